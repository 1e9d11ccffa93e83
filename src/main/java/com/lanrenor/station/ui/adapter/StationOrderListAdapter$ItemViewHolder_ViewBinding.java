/*
 * Connects the view fields of one StationOrderListAdapter.ItemViewHolder to the child views of an
 * inflated order row, and later releases them. The constructor finds each child by its
 * StationResources.IdRes2 id, casts it and stores it in the matching holder field. unbind clears
 * the stored target and then every field. Only the first unbind call on a binding succeeds; a
 * second call throws because the target is already null.
 */
package com.lanrenor.station.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.station.StationResources;

public class StationOrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, and its null state is
   * what tells unbind that the bindings are already cleared.
   */
  private StationOrderListAdapter.ItemViewHolder target;

  @UiThread
  public StationOrderListAdapter$ItemViewHolder_ViewBinding(StationOrderListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception if the id is missing from the
    // row or the view has another type. The quoted field description is used in that error
    // message.
    target.imageOrderItem = Utils.findRequiredViewAsType(source, StationResources.IdRes2.image_order_item, "field 'imageOrderItem'", ImageView.class);
    target.nameOrderItem = Utils.findRequiredViewAsType(source, StationResources.IdRes2.name_order_item, "field 'nameOrderItem'", TextView.class);
    target.running_icon = Utils.findRequiredViewAsType(source, StationResources.IdRes2.running_icon, "field 'running_icon'", ImageView.class);
    target.timeoutIcon = Utils.findRequiredViewAsType(source, StationResources.IdRes2.timeout_icon, "field 'timeoutIcon'", ImageView.class);
    target.coordinateIcon = Utils.findRequiredViewAsType(source, StationResources.IdRes2.coordinate_icon, "field 'coordinateIcon'", ImageView.class);
    target.desOrderItem = Utils.findRequiredViewAsType(source, StationResources.IdRes2.des_order_item, "field 'desOrderItem'", TextView.class);
    target.statusOrderItem = Utils.findRequiredViewAsType(source, StationResources.IdRes2.status_order_item, "field 'statusOrderItem'", ImageView.class);
    target.timeOrderItem = Utils.findRequiredViewAsType(source, StationResources.IdRes2.time_order_item, "field 'timeOrderItem'", TextView.class);
    target.operationBottom = Utils.findRequiredViewAsType(source, StationResources.IdRes2.operation_bottom, "field 'operationBottom'", RelativeLayout.class);
    target.leftOperation = Utils.findRequiredViewAsType(source, StationResources.IdRes2.left_operation, "field 'leftOperation'", ImageView.class);
    target.middleOperation = Utils.findRequiredViewAsType(source, StationResources.IdRes2.middle_operation, "field 'middleOperation'", ImageView.class);
    target.rightOperation = Utils.findRequiredViewAsType(source, StationResources.IdRes2.right_operation, "field 'rightOperation'", ImageView.class);
    target.desOrderType = Utils.findRequiredViewAsType(source, StationResources.IdRes2.des_order_type, "field 'desOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationOrderListAdapter.ItemViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind always reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.imageOrderItem = null;
    target.nameOrderItem = null;
    target.running_icon = null;
    target.timeoutIcon = null;
    target.coordinateIcon = null;
    target.desOrderItem = null;
    target.statusOrderItem = null;
    target.timeOrderItem = null;
    target.operationBottom = null;
    target.leftOperation = null;
    target.middleOperation = null;
    target.rightOperation = null;
    target.desOrderType = null;
  }
}
