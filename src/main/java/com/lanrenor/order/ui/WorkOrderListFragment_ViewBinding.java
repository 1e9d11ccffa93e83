/*
 * Binds the four view fields of WorkOrderListFragment to views in the inflated layout and clears
 * them again, following the ButterKnife binder pattern. The constructor looks each id up in source
 * and casts it to the field's type, failing with the quoted field name if the view is missing or
 * of another type; unbind nulls the fields and may be called only once.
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

public class WorkOrderListFragment_ViewBinding implements Unbinder {
    private WorkOrderListFragment target;

    @UiThread
    public WorkOrderListFragment_ViewBinding(WorkOrderListFragment target, View source) {
        this.target = target;

        target.refreshLayout_order = Utils.findRequiredViewAsType(source, OrderResources.Id.refreshLayout_order, "field 'refreshLayout_order'", SmartRefreshLayout.class);
        target.recycler_view_order = Utils.findRequiredViewAsType(source, OrderResources.Id.recycler_view_order, "field 'recycler_view_order'", RecyclerView.class);
        target.rl_no_data_root = Utils.findRequiredViewAsType(source, OrderResources.Id.rl_no_data_root, "field 'rl_no_data_root'", RelativeLayout.class);
        target.tv_no_data_show = Utils.findRequiredViewAsType(source, OrderResources.Id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WorkOrderListFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout_order = null;
        target.recycler_view_order = null;
        target.rl_no_data_root = null;
        target.tv_no_data_show = null;
    }
}
