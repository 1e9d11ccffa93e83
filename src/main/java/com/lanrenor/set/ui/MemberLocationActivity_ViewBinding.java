/*
 * Connects MemberLocationActivity to its inflated layout. The constructor finds the progress bar,
 * status text and map view by id in source and stores them in the activity's fields. It also
 * routes clicks on the fab view through a DebouncingOnClickListener to onClick. unbind reverses
 * this by nulling the fields and the click listener, and it throws IllegalStateException if it
 * runs a second time.
 */
package com.lanrenor.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lanrenor.set.AppResourceIds;

public class MemberLocationActivity_ViewBinding implements Unbinder {
  private MemberLocationActivity target;

  private View fabView;

  @UiThread
  public MemberLocationActivity_ViewBinding(final MemberLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.progressBar = Utils.findRequiredViewAsType(source, AppResourceIds.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.info_tv = Utils.findRequiredViewAsType(source, AppResourceIds.id.info_tv, "field 'info_tv'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, AppResourceIds.id.mv, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, AppResourceIds.id.fab, "method 'onClick'");
    fabView = view;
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
    MemberLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.info_tv = null;
    target.mMapView = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
