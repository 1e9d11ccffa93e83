/*
 * Binds InspectionTrackRecordActivity's views and its fab click. The constructor looks up each
 * required view in source and assigns it to the target's fields, and unbind reverses that. unbind
 * may run only once; a second call finds target null and throws IllegalStateException.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lanrenor.order.OrderResources;

public class InspectionTrackRecordActivity_ViewBinding implements Unbinder {
  private InspectionTrackRecordActivity target;

  private View fabView;

  @UiThread
  public InspectionTrackRecordActivity_ViewBinding(final InspectionTrackRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and names the field in the
    // message.
    target.progressBar_ll = Utils.findRequiredView(source, OrderResources.id.progressBar_ll, "field 'progressBar_ll'");
    target.progressBar = Utils.findRequiredViewAsType(source, OrderResources.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.info_tv = Utils.findRequiredViewAsType(source, OrderResources.id.info_tv, "field 'info_tv'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, OrderResources.id.mv, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, OrderResources.id.fab, "method 'onClick'");
    fabView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, so a
    // double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionTrackRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar_ll = null;
    target.progressBar = null;
    target.info_tv = null;
    target.mMapView = null;

    // Removing the listener drops the fab's reference to the activity.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
