/*
 * Connects a StationItemViewHolder to the views of its row layout. The constructor looks up each
 * of twelve ids in source, checks the view's type and stores it in the matching holder field.
 * unbind clears those fields again. findRequiredViewAsType fails, naming the quoted field, when a
 * view is absent or has the wrong type, so the layout must contain all twelve ids with the
 * declared widget classes.
 */
package com.lanrenor.station.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.station.StationResources;

public class StationItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * released.
     */
    private StationItemViewHolder target;

    /**
     * Annotated to run on the UI thread. source must be the inflated row that holds all twelve
     * ids.
     */
    @UiThread
    public StationItemViewHolder_ViewBinding(StationItemViewHolder target, View source) {
        this.target = target;

        target.monitorStationName = Utils.findRequiredViewAsType(source, StationResources.id.monitor_station_name, "field 'monitorStationName'", TextView.class);
        target.ivStationIcon = Utils.findRequiredViewAsType(source, StationResources.id.iv_station_icon, "field 'ivStationIcon'", ImageView.class);
        target.tvDataInterrupt = Utils.findRequiredViewAsType(source, StationResources.id.tv_data_interrupt, "field 'tvDataInterrupt'", TextView.class);
        target.tvStationHalt = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_halt, "field 'tvStationHalt'", TextView.class);
        target.tvStationBreakdown = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_breakdown, "field 'tvStationBreakdown'", TextView.class);
        target.tvStationUncertainty = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_uncertainty, "field 'tvStationUncertainty'", TextView.class);
        target.ivRiZhaoIcon = Utils.findRequiredViewAsType(source, StationResources.id.iv_ri_zhao_icon, "field 'ivRiZhaoIcon'", ImageView.class);
        target.tvRiZhaoFuNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_zhao_fu_num, "field 'tvRiZhaoFuNum'", TextView.class);
        target.riZhaoFuText = Utils.findRequiredViewAsType(source, StationResources.id.ri_zhao_fu_zhi_text, "field 'riZhaoFuText'", TextView.class);
        target.tvRealTimePower = Utils.findRequiredViewAsType(source, StationResources.id.tv_real_time_power, "field 'tvRealTimePower'", TextView.class);
        target.tvRiGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_generating_capacity, "field 'tvRiGeneratingCapacity'", TextView.class);
        target.llItemItem = Utils.findRequiredViewAsType(source, StationResources.id.ll_item_item, "field 'llItemItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationItemViewHolder target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this object no longer holds
        // the holder.
        this.target = null;

        // After these assignments any bind call on the holder would throw a NullPointerException,
        // since bind dereferences these fields without checks.
        target.monitorStationName = null;
        target.ivStationIcon = null;
        target.tvDataInterrupt = null;
        target.tvStationHalt = null;
        target.tvStationBreakdown = null;
        target.tvStationUncertainty = null;
        target.ivRiZhaoIcon = null;
        target.tvRiZhaoFuNum = null;
        target.riZhaoFuText = null;
        target.tvRealTimePower = null;
        target.tvRiGeneratingCapacity = null;
        target.llItemItem = null;
    }
}
