/*
 * Binds and unbinds the thirteen view fields of an order list row holder. The constructor finds
 * each view in the row's root view by its resource id and casts it to the field's widget type;
 * unbind then clears every field and the stored holder, and can run only once per binding.
 */
package com.lanrenor.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class OrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private OrderListAdapter.ItemViewHolder target;

  @UiThread
  public OrderListAdapter$ItemViewHolder_ViewBinding(OrderListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name is used only in that exception's message, so it should keep matching the holder's
    // field.
    target.imageOrderItem = Utils.findRequiredViewAsType(source, OrderResources.Id.image_order_item, "field 'imageOrderItem'", ImageView.class);
    target.nameOrderItem = Utils.findRequiredViewAsType(source, OrderResources.Id.name_order_item, "field 'nameOrderItem'", TextView.class);
    target.running_icon = Utils.findRequiredViewAsType(source, OrderResources.Id.running_icon, "field 'running_icon'", ImageView.class);
    target.timeoutIcon = Utils.findRequiredViewAsType(source, OrderResources.Id.timeout_icon, "field 'timeoutIcon'", ImageView.class);
    target.coordinateIcon = Utils.findRequiredViewAsType(source, OrderResources.Id.coordinate_icon, "field 'coordinateIcon'", ImageView.class);
    target.desOrderItem = Utils.findRequiredViewAsType(source, OrderResources.Id.des_order_item, "field 'desOrderItem'", TextView.class);
    target.statusOrderItem = Utils.findRequiredViewAsType(source, OrderResources.Id.status_order_item, "field 'statusOrderItem'", ImageView.class);
    target.timeOrderItem = Utils.findRequiredViewAsType(source, OrderResources.Id.time_order_item, "field 'timeOrderItem'", TextView.class);
    target.operationBottom = Utils.findRequiredViewAsType(source, OrderResources.Id.operation_bottom, "field 'operationBottom'", RelativeLayout.class);
    target.leftOperation = Utils.findRequiredViewAsType(source, OrderResources.Id.left_operation, "field 'leftOperation'", ImageView.class);
    target.middleOperation = Utils.findRequiredViewAsType(source, OrderResources.Id.middle_operation, "field 'middleOperation'", ImageView.class);
    target.rightOperation = Utils.findRequiredViewAsType(source, OrderResources.Id.right_operation, "field 'rightOperation'", ImageView.class);
    target.desOrderType = Utils.findRequiredViewAsType(source, OrderResources.Id.des_order_type, "field 'desOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference drops the holder's hold on the row's views; the holder object itself
    // stays usable for a new binding.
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
