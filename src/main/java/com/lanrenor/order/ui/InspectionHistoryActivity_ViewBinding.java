/*
 * Binds an InspectionHistoryActivity's refresh layout, recycler view, empty-state container and
 * empty-state text to views under a given root, and clears them in unbind. Because unbind clears
 * the stored target first, it may run only once per construction.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectionHistoryActivity_ViewBinding implements Unbinder {
  private InspectionHistoryActivity target;

  @UiThread
  public InspectionHistoryActivity_ViewBinding(InspectionHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so the layout must keep all four ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, OrderResources.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, OrderResources.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rl_no_data_root = Utils.findRequiredViewAsType(source, OrderResources.id.rl_no_data_root, "field 'rl_no_data_root'", RelativeLayout.class);
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, OrderResources.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rl_no_data_root = null;
    target.tv_no_data_show = null;
  }
}
