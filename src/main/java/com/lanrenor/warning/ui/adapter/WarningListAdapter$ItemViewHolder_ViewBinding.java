/*
 * Binds the nine view fields of a WarningListAdapter.ItemViewHolder to child views of an item
 * layout and clears them again. The constructor looks up each view by id in the source view, typed
 * to the field's class, and stores it in the holder. unbind then nulls those fields and the stored
 * target, so a binding can be undone only once.
 */
package com.lanrenor.warning.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

public class WarningListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private WarningListAdapter.ItemViewHolder target;

  @UiThread
  public WarningListAdapter$ItemViewHolder_ViewBinding(WarningListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception if the id is absent or the view has
    // another type, and the quoted field name goes into that error message.
    target.warningDeviceName = Utils.findRequiredViewAsType(source, WarningResources.id.text_device_name, "field 'warningDeviceName'", TextView.class);
    target.warningDesc = Utils.findRequiredViewAsType(source, WarningResources.id.text_warning_desc, "field 'warningDesc'", TextView.class);
    target.warningCheckbox = Utils.findRequiredViewAsType(source, WarningResources.id.checkbox_select, "field 'warningCheckbox'", CheckBox.class);
    target.warningStationName = Utils.findRequiredViewAsType(source, WarningResources.id.text_station_name, "field 'warningStationName'", TextView.class);
    target.warningStatus = Utils.findRequiredViewAsType(source, WarningResources.id.text_warning_status, "field 'warningStatus'", TextView.class);
    target.warningStartTime = Utils.findRequiredViewAsType(source, WarningResources.id.text_start_time_value, "field 'warningStartTime'", TextView.class);
    target.warningDurationTime = Utils.findRequiredViewAsType(source, WarningResources.id.text_duration_time, "field 'warningDurationTime'", TextView.class);
    target.warningLevel = Utils.findRequiredViewAsType(source, WarningResources.id.icon_warning_level, "field 'warningLevel'", ImageView.class);
    target.warningStationType = Utils.findRequiredViewAsType(source, WarningResources.id.icon_station_type, "field 'warningStationType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningListAdapter.ItemViewHolder target = this.target;
    // Throwing here means each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
    target.warningDeviceName = null;
    target.warningDesc = null;
    target.warningCheckbox = null;
    target.warningStationName = null;
    target.warningStatus = null;
    target.warningStartTime = null;
    target.warningDurationTime = null;
    target.warningLevel = null;
    target.warningStationType = null;
  }
}
