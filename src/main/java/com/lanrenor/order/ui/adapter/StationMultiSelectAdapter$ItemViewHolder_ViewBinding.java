/*
 * Connects the views of a StationMultiSelectAdapter.ItemViewHolder to its fields by id, and
 * releases them on unbind. Each lookup fails if the view is missing or has the wrong type, naming
 * the field in the message.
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

public class StationMultiSelectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StationMultiSelectAdapter.ItemViewHolder target;

  @UiThread
  public StationMultiSelectAdapter$ItemViewHolder_ViewBinding(StationMultiSelectAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.textAll = Utils.findRequiredViewAsType(source, OrderResources.Id.text_all, "field 'textAll'", TextView.class);
    target.textProvince = Utils.findRequiredViewAsType(source, OrderResources.Id.text_province, "field 'textProvince'", TextView.class);
    // The station tags live in a MultipleTextViewGroup, the custom view the adapter attaches its
    // tag click listener to.
    target.textViewGroup = Utils.findRequiredViewAsType(source, OrderResources.Id.text_stations, "field 'textViewGroup'", MultipleTextViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationMultiSelectAdapter.ItemViewHolder target = this.target;
    // this.target is nulled before the fields are cleared, so calling unbind twice throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAll = null;
    target.textProvince = null;
    target.textViewGroup = null;
  }
}
