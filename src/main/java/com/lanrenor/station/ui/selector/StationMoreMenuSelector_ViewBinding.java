/*
 * Wires up the popup selector's views: ButterKnife.bind in the StationMoreMenuSelector constructor
 * creates this class. It looks up each required view by id in the inflated layout, casts it into
 * the matching selector field, and gives the four clickable views one shared click handler. unbind
 * undoes this once, nulling the selector's view fields and removing the click listeners.
 */
package com.lanrenor.station.ui.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.station.StationResources;

public class StationMoreMenuSelector_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been released.
   */
  private StationMoreMenuSelector target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View menuCommunicationStateView;
  private View menuDeviceStatusView;
  private View buttonResetView;
  private View buttonOkView;

  @UiThread
  public StationMoreMenuSelector_ViewBinding(final StationMoreMenuSelector target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, StationResources.IdRes2.menu_communication_state, "field 'menuCommunicationState' and method 'onMenuClick'");
    // castView checks that the view is a TextView before it is assigned, and reports the field
    // name if the type does not match.
    target.menuCommunicationState = Utils.castView(view, StationResources.IdRes2.menu_communication_state, "field 'menuCommunicationState'", TextView.class);
    menuCommunicationStateView = view;
    // The debouncing listener drops clicks that follow too closely. Each click that gets through
    // reaches onMenuClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.IdRes2.menu_device_status, "field 'menuDeviceStatus' and method 'onMenuClick'");
    target.menuDeviceStatus = Utils.castView(view, StationResources.IdRes2.menu_device_status, "field 'menuDeviceStatus'", TextView.class);
    menuDeviceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    // The list and layout views are only looked up and typed; they get no listeners here.
    target.communicationStateList = Utils.findRequiredViewAsType(source, StationResources.IdRes2.communication_state_list, "field 'communicationStateList'", RecyclerView.class);
    target.deviceStatusList = Utils.findRequiredViewAsType(source, StationResources.IdRes2.device_status_list, "field 'deviceStatusList'", RecyclerView.class);
    view = Utils.findRequiredView(source, StationResources.IdRes2.button_reset, "field 'buttonReset' and method 'onMenuClick'");
    target.buttonReset = Utils.castView(view, StationResources.IdRes2.button_reset, "field 'buttonReset'", TextView.class);
    buttonResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.IdRes2.button_ok, "field 'buttonOk' and method 'onMenuClick'");
    target.buttonOk = Utils.castView(view, StationResources.IdRes2.button_ok, "field 'buttonOk'", TextView.class);
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, StationResources.IdRes2.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationMoreMenuSelector target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the selector's references to every bound view.
    target.menuCommunicationState = null;
    target.menuDeviceStatus = null;
    target.communicationStateList = null;
    target.deviceStatusList = null;
    target.buttonReset = null;
    target.buttonOk = null;
    target.llLayout = null;

    // Detaches each handler so the views stop calling into the selector, then forgets the view.
    menuCommunicationStateView.setOnClickListener(null);
    menuCommunicationStateView = null;
    menuDeviceStatusView.setOnClickListener(null);
    menuDeviceStatusView = null;
    buttonResetView.setOnClickListener(null);
    buttonResetView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
