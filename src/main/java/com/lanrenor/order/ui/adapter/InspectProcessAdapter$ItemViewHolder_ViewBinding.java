/*
 * Connects an InspectProcessAdapter.ItemViewHolder to the seven views of its row. The constructor
 * looks each one up by OrderResources id in the source view and stores it in the holder, and
 * unbind nulls all of them. All three point images must be present in the layout, because the
 * adapter switches their visibility for each row. unbind works only once, since a second call
 * finds target already cleared and throws IllegalStateException.
 */
package com.lanrenor.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class InspectProcessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InspectProcessAdapter.ItemViewHolder target;

  @UiThread
  public InspectProcessAdapter$ItemViewHolder_ViewBinding(
      InspectProcessAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the message names the
    // field.
    target.processName = Utils.findRequiredViewAsType(source, OrderResources.Id.process_name, "field 'processName'", TextView.class);
    target.processTime1 = Utils.findRequiredViewAsType(source, OrderResources.Id.process_time_1, "field 'processTime1'", TextView.class);
    target.processTime2 = Utils.findRequiredViewAsType(source, OrderResources.Id.process_time_2, "field 'processTime2'", TextView.class);
    target.processUser = Utils.findRequiredViewAsType(source, OrderResources.Id.process_user, "field 'processUser'", TextView.class);
    target.icPoint = Utils.findRequiredViewAsType(source, OrderResources.Id.ic_point, "field 'icPoint'", ImageView.class);
    target.icPointLast = Utils.findRequiredViewAsType(source, OrderResources.Id.ic_point_last, "field 'icPointLast'", ImageView.class);
    target.icPointLast1 = Utils.findRequiredViewAsType(source, OrderResources.Id.ic_point_last1, "field 'icPointLast1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectProcessAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, so a repeated unbind is
    // rejected.
    this.target = null;

    target.processName = null;
    target.processTime1 = null;
    target.processTime2 = null;
    target.processUser = null;
    target.icPoint = null;
    target.icPointLast = null;
    target.icPointLast1 = null;
  }
}
