/*
 * Connects StationHeaderItemView's annotated fields and click handler to an inflated header
 * layout. The constructor looks up each view by id, casts it to the field's type and assigns it to
 * the target. For the four menu rows it also installs a debounced click listener that calls
 * target.onClick. unbind reverses all of this: it clears every field on the target and removes the
 * listeners, after which the binding cannot be used again. ButterKnife.bind in createView finds
 * this class by its name, so the class name and constructor signature must match what ButterKnife
 * looks up.
 */
package com.lanrenor.station.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.station.StationResources;

public class StationHeaderItemView_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private StationHeaderItemView target;

    /**
     * Kept only so that unbind can remove the click listeners installed on these four rows.
     */
    private View stationTypeView, stationNameView, realPowerView, moreView;


    /**
     * Must run on the main thread because it touches views. Each findRequired call throws if the
     * id is missing from source or the view has the wrong type, and the quoted description names
     * the field in the error message.
     */
    @UiThread
    public StationHeaderItemView_ViewBinding(final StationHeaderItemView target, View source) {
        this.target = target;

        target.tvYearPowerGenerate = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_year_power_generate, "field 'tvYearPowerGenerate'", TextView.class);
        target.tvStationAboveNum = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_station_above_num, "field 'tvStationAboveNum'", TextView.class);
        target.tvZhaungJiSummaryCapacity = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_zhaung_ji_summary_capacity, "field 'tvZhaungJiSummaryCapacity'", TextView.class);
        target.tvStationNum = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_station_num, "field 'tvStationNum'", TextView.class);
        target.tvZhaungJiCapacity = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_zhaungji_capacity, "field 'tvZhaungJiCapacity'", TextView.class);
        target.tvStationPower = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_station_power, "field 'tvStationPower'", TextView.class);
        target.tvRiZhaoFu = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_ri_zhao_fu, "field 'tvRiZhaoFu'", TextView.class);
        target.tvRiZhao = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_ri_zhao, "field 'tvRiZhao'", TextView.class);
        target.tvRiGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_ri_generating_capacity, "field 'tvRiGeneratingCapacity'", TextView.class);
        target.tvMonthGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_month_generating_capacity, "field 'tvMonthGeneratingCapacity'", TextView.class);
        target.tvYearGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_year_generating_capacity, "field 'tvYearGeneratingCapacity'", TextView.class);
        target.tvRiGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_ri_generating_capacity_kwh, "field 'tvRiGeneratingCapacity_kwh'", TextView.class);
        target.tvMonthGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_month_generating_capacity_kwh, "field 'tvMonthGeneratingCapacity_kwh'", TextView.class);
        target.tvYearGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_year_generating_capacity_kwh, "field 'tvYearGeneratingCapacity_kwh'", TextView.class);
        target.llStationDetailBg = Utils.findRequiredViewAsType(source, StationResources.IdRes2.ll_station_detail_bg, "field 'llStationDetailBg'", LinearLayout.class);
        target.ivRiZhaoFuIcon = Utils.findRequiredViewAsType(source, StationResources.IdRes2.iv_ri_zhao_fu_icon, "field 'ivRiZhaoFuIcon'", ImageView.class);
        target.ll_total = Utils.findRequiredViewAsType(source, StationResources.IdRes2.ll_total, "field 'll_total'", LinearLayout.class);
        target.header_ll = Utils.findRequiredViewAsType(source, StationResources.IdRes2.header_ll, "field 'header_ll'", LinearLayout.class);
        target.llMenu11 = Utils.findRequiredViewAsType(source, StationResources.IdRes2.ll_menu11, "field 'llMenu11'", LinearLayout.class);

        // The view is first found as a plain View so one reference serves both the cast field and
        // the listener. The description names both the field and the handler method for error
        // messages.
        View view = Utils.findRequiredView(source, StationResources.IdRes2.rl_station_type11, "field 'rlStationType11' and method 'onClick'");
        target.rlStationType11 = Utils.castView(view, StationResources.IdRes2.rl_station_type11, "field 'rlStationType11'", RelativeLayout.class);
        stationTypeView = view;
        // DebouncingOnClickListener ignores extra clicks that arrive before it re-enables, so
        // rapid taps reach onClick once. All four rows go to the same onClick, which tells them
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, StationResources.IdRes2.rl_station_name11, "field 'rlStationName11' and method 'onClick'");
        target.rlStationName11 = Utils.castView(view, StationResources.IdRes2.rl_station_name11, "field 'rlStationName11'", RelativeLayout.class);
        stationNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, StationResources.IdRes2.rl_real_time_power11, "field 'rlRealTimePower11' and method 'onClick'");
        target.rlRealTimePower11 = Utils.castView(view, StationResources.IdRes2.rl_real_time_power11, "field 'rlRealTimePower11'", RelativeLayout.class);
        realPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, StationResources.IdRes2.rl_more11, "field 'rlMore11' and method 'onClick'");
        target.rlMore11 = Utils.castView(view, StationResources.IdRes2.rl_more11, "field 'rlMore11'", RelativeLayout.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // refresh uses these labels only for selected state and text, so they get no listeners.
        target.tvRealPower11 = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_real_power11, "field 'tvRealPower11'", TextView.class);
        target.tvMore11 = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_more11, "field 'tvMore11'", TextView.class);
        target.tvStationName11 = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_station_name11, "field 'tvStationName11'", TextView.class);
        target.tvStationType11 = Utils.findRequiredViewAsType(source, StationResources.IdRes2.tv_station_type11, "field 'tvStationType11'", TextView.class);
    }

    /**
     * Subclasses that override this must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so the nulling below still has a
        // reference. A second unbind finds null and throws.
        StationHeaderItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling header_ll here makes the checks in updateType and getHeaderHeight behave as they
        // did before createView. setCollapsed and refresh need a new createView before they are
        // used again.
        target.tvYearPowerGenerate = null;
        target.tvStationAboveNum = null;
        target.tvZhaungJiSummaryCapacity = null;
        target.tvStationNum = null;
        target.tvZhaungJiCapacity = null;
        target.tvStationPower = null;
        target.tvRiZhaoFu = null;
        target.tvRiZhao = null;
        target.tvRiGeneratingCapacity = null;
        target.tvMonthGeneratingCapacity = null;
        target.tvYearGeneratingCapacity = null;
        target.tvRiGeneratingCapacity_kwh = null;
        target.tvMonthGeneratingCapacity_kwh = null;
        target.tvYearGeneratingCapacity_kwh = null;
        target.llStationDetailBg = null;
        target.ivRiZhaoFuIcon = null;
        target.ll_total = null;
        target.header_ll = null;
        target.llMenu11 = null;
        target.rlStationType11 = null;
        target.rlStationName11 = null;
        target.rlRealTimePower11 = null;
        target.rlMore11 = null;
        target.tvRealPower11 = null;
        target.tvMore11 = null;
        target.tvStationName11 = null;
        target.tvStationType11 = null;

        // Removing the listeners drops each view's reference to the target held by its anonymous
        // listener, and the saved views are then released too.
        stationTypeView.setOnClickListener(null);
        stationTypeView = null;

        stationNameView.setOnClickListener(null);
        stationNameView = null;

        realPowerView.setOnClickListener(null);
        realPowerView = null;

        moreView.setOnClickListener(null);
        moreView = null;
    }

}
