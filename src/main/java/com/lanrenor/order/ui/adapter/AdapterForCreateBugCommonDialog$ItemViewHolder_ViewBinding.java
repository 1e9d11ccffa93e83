/*
 * Connects an AdapterForCreateBugCommonDialog.ItemViewHolder to the three views in its row and
 * detaches them again. The constructor looks each view up in the source view and stores it in the
 * holder. unbind nulls the holder reference and then the three fields, so it works only once per
 * binding.
 */
package com.lanrenor.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.order.OrderResources;

public class AdapterForCreateBugCommonDialog$ItemViewHolder_ViewBinding implements Unbinder {
  private AdapterForCreateBugCommonDialog.ItemViewHolder target;

  @UiThread
  public AdapterForCreateBugCommonDialog$ItemViewHolder_ViewBinding(
      AdapterForCreateBugCommonDialog.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or if the view found has
    // another type, and the message names the field.
    target.textAll = Utils.findRequiredViewAsType(source, OrderResources.Id.text_all, "field 'textAll'", TextView.class);
    target.textProvince = Utils.findRequiredViewAsType(source, OrderResources.Id.text_province, "field 'textProvince'", TextView.class);
    target.textViewGroup = Utils.findRequiredViewAsType(source, OrderResources.Id.text_stations, "field 'textViewGroup'", MultipleTextViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForCreateBugCommonDialog.ItemViewHolder target = this.target;
    // Because target is cleared on the first call, a second call reaches this check and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAll = null;
    target.textProvince = null;
    target.textViewGroup = null;
  }
}
