/*
 * Connects the row views of an InspectionHistoryAdapter.ItemViewHolder to its fields, and later
 * releases them. The constructor finds each view by id inside source and assigns it to the
 * holder's package-visible field. findRequiredViewAsType fails when a view is missing or has the
 * wrong type, and the quoted field name identifies which one. unbind clears every field and can
 * run only once.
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

public class InspectionHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InspectionHistoryAdapter.ItemViewHolder target;

  @UiThread
  public InspectionHistoryAdapter$ItemViewHolder_ViewBinding(InspectionHistoryAdapter.ItemViewHolder target,
      View source) {
    // The holder is kept so that unbind can clear the same fields later.
    this.target = target;

    target.name1_tv = Utils.findRequiredViewAsType(source, OrderResources.Id.name1_tv, "field 'name1_tv'", TextView.class);
    target.name2_tv = Utils.findRequiredViewAsType(source, OrderResources.Id.name2_tv, "field 'name2_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, OrderResources.Id.state_tv, "field 'state_tv'", TextView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, OrderResources.Id.desc_tv, "field 'desc_tv'", TextView.class);
    // iv_ll is looked up as a plain View, since the holder only toggles its visibility.
    target.iv_ll = Utils.findRequiredView(source, OrderResources.Id.iv_ll, "field 'iv_ll'");
    target.iv_1 = Utils.findRequiredViewAsType(source, OrderResources.Id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, OrderResources.Id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, OrderResources.Id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, OrderResources.Id.iv_4, "field 'iv_4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionHistoryAdapter.ItemViewHolder target = this.target;
    // Reading and nulling this.target first makes a second unbind throw, instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.name1_tv = null;
    target.name2_tv = null;
    target.state_tv = null;
    target.desc_tv = null;
    target.iv_ll = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
  }
}
