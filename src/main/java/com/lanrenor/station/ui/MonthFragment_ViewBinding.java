/*
 * Wires a month fragment's layout views into the fragment's fields and sends clicks on the
 * month-year label and the left and right arrows to the fragment's single onClick method. The
 * constructor looks up each view by id in the source view, failing when an id is missing or the
 * view has another type. It keeps its own references to the three clickable views so that unbind
 * can detach their listeners. unbind clears the fragment's view fields and those listeners, and it
 * may succeed only once, because a second call finds the target already cleared and throws.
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

public class MonthFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared; a later unbind sees null and
     * throws.
     */
    private MonthFragment target;

    /**
     * Held only so that unbind can remove the click listener; the fragment's own field for the
     * same view is cleared separately.
     */
    private View viewTvMonthYear;
    private View viewIvMonthLeft;
    private View viewIvMonthRight;

    @UiThread
    public MonthFragment_ViewBinding(final MonthFragment target, View source) {
        this.target = target;

        // Reused for each of the three clickable lookups, since each one needs both a cast into
        // the field and a listener.
        View view;
        target.tabRecyclerView = Utils.findRequiredViewAsType(source, StationResources.id.tab_recycler_view, "field 'tabRecyclerView'", NoScrollGridView.class);
        // The description string only serves as the error message if the view is missing or cannot
        // be cast.
        view = Utils.findRequiredView(source, StationResources.id.tv_month_year, "field 'tvMonthYear' and method 'onClick'");
        target.tvMonthYear = Utils.castView(view, StationResources.id.tv_month_year, "field 'tvMonthYear'", TextView.class);
        viewTvMonthYear = view;
        // ButterKnife's debouncing listener collapses taps that arrive together, including taps
        // across bound views, so that a burst produces one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All three listeners call the same onClick, so the fragment has to branch on the id of
        // the clicked view.
        view = Utils.findRequiredView(source, StationResources.id.iv_month_left, "field 'ivMonthLeft' and method 'onClick'");
        target.ivMonthLeft = Utils.castView(view, StationResources.id.iv_month_left, "field 'ivMonthLeft'", ImageView.class);
        viewIvMonthLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, StationResources.id.iv_month_right, "field 'ivMonthRight' and method 'onClick'");
        target.ivMonthRight = Utils.castView(view, StationResources.id.iv_month_right, "field 'ivMonthRight'", ImageView.class);
        viewIvMonthRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views are bound as fields only and get no listeners.
        target.chart = Utils.findRequiredViewAsType(source, StationResources.id.chart, "field 'chart'", CombinedChart.class);
        target.llChart = Utils.findRequiredViewAsType(source, StationResources.id.ll_chart, "field 'llChart'", LinearLayout.class);
        target.left_icon = Utils.findRequiredViewAsType(source, StationResources.id.left_icon, "field 'left_icon'", ImageView.class);
        target.left_text = Utils.findRequiredViewAsType(source, StationResources.id.left_text, "field 'left_text'", TextView.class);
        target.right_icon = Utils.findRequiredViewAsType(source, StationResources.id.right_icon, "field 'right_icon'", ImageView.class);
        target.right_text = Utils.findRequiredViewAsType(source, StationResources.id.right_text, "field 'right_text'", TextView.class);
        target.tvResourceNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_resource_num, "field 'tvResourceNum'", TextView.class);
        target.tvResourceDescribe = Utils.findRequiredViewAsType(source, StationResources.id.tv_resource_describe, "field 'tvResourceDescribe'", TextView.class);
        target.tvEnergyConsumptionNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_energy_consumption_num, "field 'tvEnergyConsumptionNum'", TextView.class);
        target.tvPowerIndicatoNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_power_indicator_num, "field 'tvPowerIndicatoNum'", TextView.class);
        target.tv_loss_power_summary = Utils.findRequiredViewAsType(source, StationResources.id.tv_loss_power_summary, "field 'tv_loss_power_summary'", TextView.class);
        target.lostPowerContainer = Utils.findRequiredViewAsType(source, StationResources.id.ll_lost_item_container, "field 'lostPowerContainer'", LinearLayout.class);
        target.tv_energy_consumption = Utils.findRequiredViewAsType(source, StationResources.id.tv_energy_consumption, "field 'tv_energy_consumption'", TextView.class);
        target.tv_energy_consumption_describe = Utils.findRequiredViewAsType(source, StationResources.id.tv_energy_consumption_describe, "field 'tv_energy_consumption_describe'", TextView.class);
        target.rl_power_indicator = Utils.findRequiredViewAsType(source, StationResources.id.ll_power_indicator, "field 'rl_power_indicator'", LinearLayout.class);

        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.view_divider = Utils.findRequiredView(source, StationResources.id.view_divider, "field 'view_divider'");
        target.rl_energy_consumption = Utils.findRequiredViewAsType(source, StationResources.id.rl_energy_consumption, "field 'rl_energy_consumption'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthFragment target = this.target;
        // Rejects a second unbind, which would otherwise null fields on an already released
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the target before the fields, so the binding is marked released even if a later
        // step throws.
        this.target = null;

        // Dropping these references keeps the fragment from holding onto a view hierarchy that is
        // no longer in use.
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
        target.tvPowerIndicatoNum = null;
        target.tv_loss_power_summary = null;
        target.lostPowerContainer = null;
        target.tv_energy_consumption = null;
        target.tv_energy_consumption_describe = null;
        target.rl_power_indicator = null;
        target.view_divider = null;
        target.rl_energy_consumption = null;

        // Not null-checked, because a successful constructor always assigns all three clickable
        // views.
        viewTvMonthYear.setOnClickListener(null);
        viewTvMonthYear = null;
        viewIvMonthLeft.setOnClickListener(null);
        viewIvMonthLeft = null;
        viewIvMonthRight.setOnClickListener(null);
        viewIvMonthRight = null;
    }
}
