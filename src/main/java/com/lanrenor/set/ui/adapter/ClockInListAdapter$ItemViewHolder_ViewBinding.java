/*
 * Butter Knife binder that fills the six TextView fields of a ClockInListAdapter.ItemViewHolder
 * from its item view and clears them again. The constructor looks up each view in source by
 * resource ID. Unbind may run once per binder and drops every reference it set.
 */
package com.lanrenor.set.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.set.AppResourceIds;

public class ClockInListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private ClockInListAdapter.ItemViewHolder target;

  @UiThread
  public ClockInListAdapter$ItemViewHolder_ViewBinding(ClockInListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by ID inside source and casts it to TextView. The quoted field
    // name only describes a view that is missing or has the wrong type.
    target.name_tv = Utils.findRequiredViewAsType(source, AppResourceIds.id.name_tv, "field 'name_tv'", TextView.class);
    target.look_more_tv = Utils.findRequiredViewAsType(source, AppResourceIds.id.look_more_tv, "field 'look_more_tv'", TextView.class);
    target.left_time1_tv = Utils.findRequiredViewAsType(source, AppResourceIds.id.left_time1_tv, "field 'left_time1_tv'", TextView.class);
    target.left_time2_tv = Utils.findRequiredViewAsType(source, AppResourceIds.id.left_time2_tv, "field 'left_time2_tv'", TextView.class);
    target.right_time1_tv = Utils.findRequiredViewAsType(source, AppResourceIds.id.right_time1_tv, "field 'right_time1_tv'", TextView.class);
    target.right_time2_tv = Utils.findRequiredViewAsType(source, AppResourceIds.id.right_time2_tv, "field 'right_time2_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind throws instead of clearing an already
    // cleared holder.
    this.target = null;

    // Dropping the view references means the holder no longer points at its views after unbinding.
    target.name_tv = null;
    target.look_more_tv = null;
    target.left_time1_tv = null;
    target.left_time2_tv = null;
    target.right_time1_tv = null;
    target.right_time2_tv = null;
  }
}
