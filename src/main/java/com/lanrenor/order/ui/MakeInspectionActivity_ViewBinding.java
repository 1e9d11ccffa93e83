/*
 * Finds this screen's views by id, stores them in the activity's fields, and sends taps on the
 * station row, deadline row and commit button to the activity's onClick through a debouncing
 * listener. The device-type row is only assigned, so its taps reach the listener the activity
 * attaches itself. unbind undoes all of this and may run once; a second call throws
 * IllegalStateException.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class MakeInspectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MakeInspectionActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View rlStationNameView;

  private View rlDeadlineView;

  private View btnCommitView;

  @UiThread
  public MakeInspectionActivity_ViewBinding(MakeInspectionActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the error raised when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, OrderResources.Id.rl_station_name, "field 'rlStationName' and method 'onClick'");
    target.rlStationName = Utils.castView(view, OrderResources.Id.rl_station_name, "field 'rlStationName'", RelativeLayout.class);
    rlStationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set here; the activity attaches its own in initListeners.
    target.rlDeviceType = Utils.findRequiredViewAsType(source, OrderResources.Id.rl_device_type, "field 'rlDeviceType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, OrderResources.Id.rl_deadline, "field 'rlDeadline' and method 'onClick'");
    target.rlDeadline = Utils.castView(view, OrderResources.Id.rl_deadline, "field 'rlDeadline'", RelativeLayout.class);
    rlDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, OrderResources.Id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtDeadline = Utils.findRequiredViewAsType(source, OrderResources.Id.edt_deadline, "field 'edtDeadline'", TextView.class);
    target.edtStationType = Utils.findRequiredViewAsType(source, OrderResources.Id.edt_station_type, "field 'edtStationType'", TextView.class);
    target.edtStationName = Utils.findRequiredViewAsType(source, OrderResources.Id.edt_station_name, "field 'edtStationName'", TextView.class);
    target.edtXunJianName = Utils.findRequiredViewAsType(source, OrderResources.Id.edt_xun_jian_name, "field 'edtXunJianName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeInspectionActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStationName = null;
    target.rlDeviceType = null;
    target.rlDeadline = null;
    target.btnCommit = null;
    target.edtDeadline = null;
    target.edtStationType = null;
    target.edtStationName = null;
    target.edtXunJianName = null;

    // The listeners are removed, so these views no longer call into the activity.
    rlStationNameView.setOnClickListener(null);
    rlStationNameView = null;
    rlDeadlineView.setOnClickListener(null);
    rlDeadlineView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
