/*
 * Looks up the four views the single-station warning list needs and stores them in the activity's
 * fields. Every lookup is required, so a missing id or a view of the wrong class throws while the
 * constructor runs. The layout must already be set on the activity, and unbind nulls the fields
 * exactly once.
 */
package com.lanrenor.warning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarningListForSingleStationActivity_ViewBinding implements Unbinder {
  private WarningListForSingleStationActivity target;

  @UiThread
  public WarningListForSingleStationActivity_ViewBinding(WarningListForSingleStationActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, WarningResources.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, WarningResources.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.no_more_rl = Utils.findRequiredView(source, WarningResources.id.error_rl, "field 'no_more_rl'");
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, WarningResources.id.error_tv, "field 'tv_no_data_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningListForSingleStationActivity target = this.target;
    // target is cleared first, so a second call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.no_more_rl = null;
    target.tv_no_data_show = null;
  }
}
