/*
 * Looks up the selector's views in the inflated layout, assigns them to its bound fields, and
 * sends clicks on the three tab labels and the two buttons to onMenuClick through
 * DebouncingOnClickListener. The clickable views are also kept here so that unbind can detach
 * their listeners.
 */
package com.lanrenor.warning.ui.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

/**
 * Holds the target and the five clickable views until unbind clears them.
 */
public class WarningMoreMenuSelector_ViewBinding implements Unbinder {
  private WarningMoreMenuSelector target;

  private View menuStationView;
  private View menuDeviceTypeView;
  private View menuDurationTimeView;
  private View buttonResetView;
  private View buttonOkView;

  @UiThread
  public WarningMoreMenuSelector_ViewBinding(final WarningMoreMenuSelector target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, WarningResources.id.menu_station, "field 'menuStation' and method 'onMenuClick'");
    target.menuStation = Utils.castView(view, WarningResources.id.menu_station, "field 'menuStation'", TextView.class);
    menuStationView = view;
    // Debouncing drops a second click that arrives immediately after the first, so rapid taps
    // don't run onMenuClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.menu_device_type, "field 'menuDeviceType' and method 'onMenuClick'");
    target.menuDeviceType = Utils.castView(view, WarningResources.id.menu_device_type, "field 'menuDeviceType'", TextView.class);
    menuDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.menu_duration_time, "field 'menuDurationTime' and method 'onMenuClick'");
    target.menuDurationTime = Utils.castView(view, WarningResources.id.menu_duration_time, "field 'menuDurationTime'", TextView.class);
    menuDurationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.stationList = Utils.findRequiredViewAsType(source, WarningResources.id.station_list, "field 'stationList'", RecyclerView.class);
    target.deviceTypeList = Utils.findRequiredViewAsType(source, WarningResources.id.device_type_list, "field 'deviceTypeList'", RecyclerView.class);
    target.durationTimeList = Utils.findRequiredViewAsType(source, WarningResources.id.duration_time_list, "field 'durationTimeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, WarningResources.id.button_reset, "field 'buttonReset' and method 'onMenuClick'");
    target.buttonReset = Utils.castView(view, WarningResources.id.button_reset, "field 'buttonReset'", TextView.class);
    buttonResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_ok, "field 'buttonOk' and method 'onMenuClick'");
    target.buttonOk = Utils.castView(view, WarningResources.id.button_ok, "field 'buttonOk'", TextView.class);
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningMoreMenuSelector target = this.target;
    // A second unbind finds target already null and throws, so the views are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the selector; any code that still uses these
    // fields after unbind will meet null.
    target.menuStation = null;
    target.menuDeviceType = null;
    target.menuDurationTime = null;
    target.stationList = null;
    target.deviceTypeList = null;
    target.durationTimeList = null;
    target.buttonReset = null;
    target.buttonOk = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // selector.
    menuStationView.setOnClickListener(null);
    menuStationView = null;
    menuDeviceTypeView.setOnClickListener(null);
    menuDeviceTypeView = null;
    menuDurationTimeView.setOnClickListener(null);
    menuDurationTimeView = null;
    buttonResetView.setOnClickListener(null);
    buttonResetView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
