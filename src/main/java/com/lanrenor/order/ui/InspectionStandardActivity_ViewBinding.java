/*
 * Attaches InspectionStandardActivity's list, empty-state container and empty-state text to views
 * under the given root, and detaches them in unbind, which throws if run a second time.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class InspectionStandardActivity_ViewBinding implements Unbinder {
  private InspectionStandardActivity target;

  @UiThread
  public InspectionStandardActivity_ViewBinding(InspectionStandardActivity target, View source) {
    this.target = target;

    target.eList = Utils.findRequiredViewAsType(source, OrderResources.id.eList, "field 'eList'", ListView.class);
    target.rl_no_data_root = Utils.findRequiredViewAsType(source, OrderResources.id.rl_no_data_root, "field 'rl_no_data_root'", RelativeLayout.class);
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, OrderResources.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionStandardActivity target = this.target;
    // The stored target is cleared before the fields, so any later unbind reaches the null check
    // and fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eList = null;
    target.rl_no_data_root = null;
    target.tv_no_data_show = null;
  }
}
