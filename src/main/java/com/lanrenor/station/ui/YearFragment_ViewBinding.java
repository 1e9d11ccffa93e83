/*
 * Binds the views of a YearFragment's layout into its fields, routes clicks on three of them to
 * its onClick, and undoes all of this on unbind. The constructor looks up each id in the source
 * view and casts the result to the field's type, failing at once if a view is missing or has the
 * wrong type. The three clickable views are also kept in this object so unbind can detach their
 * listeners. unbind must run only once after construction, since a second call finds the target
 * already cleared and throws.
 */
package com.lanrenor.station.ui;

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

import com.lanrenor.common.widget.NoScrollGridView;
import com.lanrenor.station.StationResources;
import com.github.mikephil.charting.charts.CombinedChart;

public class YearFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind recognizes a
     * repeated call.
     */
    private YearFragment target;

    /**
     * Views that received click listeners, kept here so unbind can remove those listeners after
     * the target's fields are nulled.
     */
    private View tvMonthYearView;
    private View ivMonthLeftView;
    private View ivMonthRightView;

    @UiThread
    public YearFragment_ViewBinding(final YearFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view is not a
        // NoScrollGridView; the quoted text names the field in the error message.
        target.tabRecyclerView = Utils.findRequiredViewAsType(source, StationResources.id.tab_recycler_view, "field 'tabRecyclerView'", NoScrollGridView.class);

        View view;
        // The month/year label and the left and right arrows share one pattern: find the view,
        // cast it into the target field, remember it, and pass each click, with the clicked view
        // itself, to target.onClick.
        view = Utils.findRequiredView(source, StationResources.id.tv_month_year, "field 'tvMonthYear' and method 'onClick'");
        target.tvMonthYear = Utils.castView(view, StationResources.id.tv_month_year, "field 'tvMonthYear'", TextView.class);
        tvMonthYearView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so rapid taps do not call onClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        view = Utils.findRequiredView(source, StationResources.id.iv_month_left, "field 'ivMonthLeft' and method 'onClick'");
        target.ivMonthLeft = Utils.castView(view, StationResources.id.iv_month_left, "field 'ivMonthLeft'", ImageView.class);
        ivMonthLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        view = Utils.findRequiredView(source, StationResources.id.iv_month_right, "field 'ivMonthRight' and method 'onClick'");
        target.ivMonthRight = Utils.castView(view, StationResources.id.iv_month_right, "field 'ivMonthRight'", ImageView.class);
        ivMonthRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        target.chart = Utils.findRequiredViewAsType(source, StationResources.id.chart, "field 'chart'", CombinedChart.class);

        target.llChart = Utils.findRequiredViewAsType(source, StationResources.id.ll_chart, "field 'llChart'", LinearLayout.class);
        target.left_icon = Utils.findRequiredViewAsType(source, StationResources.id.left_icon, "field 'left_icon'", ImageView.class);
        target.left_text = Utils.findRequiredViewAsType(source, StationResources.id.left_text, "field 'left_text'", TextView.class);
        target.right_icon = Utils.findRequiredViewAsType(source, StationResources.id.right_icon, "field 'right_icon'", ImageView.class);
        target.right_text = Utils.findRequiredViewAsType(source, StationResources.id.right_text, "field 'right_text'", TextView.class);

        target.tvResourceNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_resource_num, "field 'tvResourceNum'", TextView.class);
        target.tvResourceDescribe = Utils.findRequiredViewAsType(source, StationResources.id.tv_resource_describe, "field 'tvResourceDescribe'", TextView.class);
        target.tvEnergyConsumptionNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_energy_consumption_num, "field 'tvEnergyConsumptionNum'", TextView.class);
        target.rlPlanComplete = Utils.findRequiredViewAsType(source, StationResources.id.rl_plan_complete, "field 'rlPlanComplete'", RelativeLayout.class);
        target.tvPowerIndicatoNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_power_indicator_num, "field 'tvPowerIndicatoNum'", TextView.class);
        target.tvFulfillmentRatio = Utils.findRequiredViewAsType(source, StationResources.id.tv_fulfillment_ratio_of_plan, "field 'tvFulfillmentRatio'", TextView.class);
        target.lostPowerContainer = Utils.findRequiredViewAsType(source, StationResources.id.ll_lost_item_container, "field 'lostPowerContainer'", LinearLayout.class);

        target.tv_loss_power_summary = Utils.findRequiredViewAsType(source,StationResources.id.tv_loss_power_summary,"field 'tv_loss_power_summary'",TextView.class);

        target.tv_energy_consumption = Utils.findRequiredViewAsType(source,StationResources.id.tv_energy_consumption,"field 'tv_energy_consumption'",TextView.class);
        target.tv_energy_consumption_describe = Utils.findRequiredViewAsType(source,StationResources.id.tv_energy_consumption_describe,"field 'tv_energy_consumption_describe'",TextView.class);
        // view_divider is taken as a plain View, so no cast or type check applies.
        target.view_divider=Utils.findRequiredView(source,StationResources.id.view_divider,"field 'view_divider'");

        target.rl_energy_consumption=Utils.findRequiredViewAsType(source,StationResources.id.rl_energy_consumption,"field 'rl_energy_consumption'",RelativeLayout.class);
        // The field rl_power_indicator is filled from the ll_power_indicator id and typed as
        // LinearLayout, so that layout element must be a LinearLayout or binding fails.
        target.rl_power_indicator=Utils.findRequiredViewAsType(source,StationResources.id.ll_power_indicator,"field 'rl_power_indicator'",LinearLayout.class);



    }

    @Override
    @CallSuper
    public void unbind() {
        YearFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before touching the fields means a second unbind call throws instead of
        // working on the fragment again.
        this.target = null;

        // Nulling every bound field releases the fragment's references to its destroyed view
        // hierarchy.
        target.tabRecyclerView = null;
        target.tvMonthYear = null;
        target.ivMonthLeft = null;
        target.ivMonthRight = null;
        target.chart = null;

        target.llChart = null;
        target.left_icon = null;
        target.left_text = null;
        target.right_icon = null;
        target.right_text = null;

        target.tvResourceNum = null;
        target.tvResourceDescribe = null;
        target.tvEnergyConsumptionNum = null;
        target.rlPlanComplete = null;
        target.tvPowerIndicatoNum = null;
        target.tvFulfillmentRatio = null;
        target.lostPowerContainer = null;

        target.tv_loss_power_summary=null;

        target.tv_energy_consumption=null;
        target.tv_energy_consumption_describe=null;
        target.view_divider=null;
        target.rl_energy_consumption=null;
        target.rl_power_indicator=null;

        // Each anonymous listener captures the target fragment, so detaching it ends the view's
        // hold on the fragment; the stored view references are then dropped too.
        tvMonthYearView.setOnClickListener(null);
        tvMonthYearView = null;
        ivMonthLeftView.setOnClickListener(null);
        ivMonthLeftView = null;
        ivMonthRightView.setOnClickListener(null);
        ivMonthRightView = null;
    }
}
