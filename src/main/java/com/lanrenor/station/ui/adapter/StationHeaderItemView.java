/*
 * Builds the summary header shown above a station list: it inflates a layout, binds its views
 * through ButterKnife, and fills them with wind or photovoltaic figures from a summary bean,
 * formatted by PowerFormatter. headerType chooses a wind-only, PV-only or mixed header. In mixed
 * mode, a tap on the detail area swaps between the two sets of figures, and windMode tracks which
 * set is shown. A row of four menu items shows the selection counts from the menu bean and passes
 * taps to a MenuClickListener. setData and updateType only store state; drawing happens in
 * refresh, which runs from bindView, or from updateType once the views exist.
 */
package com.lanrenor.station.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.common.widget.recycler.BaseRecyclerAdapter;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.display.PowerFormatter;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationMenuSelectBean;
import com.lanrenor.station.net.response.StationRTSSummaryBean;

public class StationHeaderItemView implements BaseRecyclerAdapter.FooterProvider {

    /**
     * Chooses the branch in refresh: 0 draws only wind data, 1 draws only PV data, and any other
     * value draws the mixed header, which shows the type menu item and enables the tap toggle.
     */
    private int headerType;
    private StationRTSSummaryBean summaryBean;
    private StationMenuSelectBean menuSelectBean;
    /**
     * Passed to every PowerFormatter call. It is set only by updateType, so it stays null until
     * that method is called.
     */
    private BeanForStationConfig stationConfig;

    /**
     * Records which half a mixed header currently shows. It starts on wind, is read by refresh and
     * flipped by the tap listener, and is ignored when headerType is 0 or 1.
     */
    private boolean windMode = true;

    /**
     * May be null; onClick then drops menu taps.
     */
    private MenuClickListener listener;

    public interface MenuClickListener {

        void onStationTypeClick();

        void onStationNameClick();

        void onRealPowerClick();

        void onMoreClick();
    }

    /**
     * No views are bound yet, and nothing is drawn until createView and then bindView run.
     */
    public StationHeaderItemView(int headerType, MenuClickListener listener) {
        this.headerType = headerType;
        this.listener = listener;
    }

    /**
     * Background and tap target of the detail area. Its drawable shows wind or PV, single or
     * mixed, and in mixed mode its click listener toggles windMode.
     */
    @BindView(StationResources.IdRes2.ll_station_detail_bg)
    LinearLayout llStationDetailBg;

    /**
     * 光伏日曝辐值或风电平均风速
     */
    @BindView(StationResources.IdRes2.tv_ri_zhao_fu)
    TextView tvRiZhaoFu;

    @BindView(StationResources.IdRes2.iv_ri_zhao_fu_icon)
    ImageView ivRiZhaoFuIcon;

    /**
     * 年总发电量
     */
    @BindView(StationResources.IdRes2.tv_year_power_generate)
    TextView tvYearPowerGenerate;

    /**
     * 装机容量总和
     */
    @BindView(StationResources.IdRes2.tv_zhaung_ji_summary_capacity)
    TextView tvZhaungJiSummaryCapacity;

    /**
     * 电站数量
     */
    @BindView(StationResources.IdRes2.tv_station_above_num)
    TextView tvStationAboveNum;

    /**
     * Caption for tvRiZhaoFu; the bind methods set it to the wind label or the PV label.
     */
    @BindView(StationResources.IdRes2.tv_ri_zhao)
    TextView tvRiZhao;

    @BindView(StationResources.IdRes2.tv_station_num)
    TextView tvStationNum;

    @BindView(StationResources.IdRes2.tv_zhaungji_capacity)
    TextView tvZhaungJiCapacity;

    /**
     * 当前输出功率
     */
    @BindView(StationResources.IdRes2.tv_station_power)
    TextView tvStationPower;

    /**
     * 日总发电量
     */
    @BindView(StationResources.IdRes2.tv_ri_generating_capacity)
    TextView tvRiGeneratingCapacity;

    /**
     * 月总发电量
     */
    @BindView(StationResources.IdRes2.tv_month_generating_capacity)
    TextView tvMonthGeneratingCapacity;

    /**
     * 年总发电量
     */
    @BindView(StationResources.IdRes2.tv_year_generating_capacity)
    TextView tvYearGeneratingCapacity;

    /**
     * Unit part of the day figure: the bind methods put the second element of splitPower's result
     * here and the first element into tvRiGeneratingCapacity.
     */
    @BindView(StationResources.IdRes2.tv_ri_generating_capacity_kwh)
    TextView tvRiGeneratingCapacity_kwh;

    @BindView(StationResources.IdRes2.tv_month_generating_capacity_kwh)
    TextView tvMonthGeneratingCapacity_kwh;

    @BindView(StationResources.IdRes2.tv_year_generating_capacity_kwh)
    TextView tvYearGeneratingCapacity_kwh;

    /**
     * Collapsible section; setCollapsed switches its height between 0 and wrap-content.
     */
    @BindView(StationResources.IdRes2.ll_total)
    LinearLayout ll_total;

    /**
     * Serves as the test for whether views exist in updateType and getHeaderHeight, because
     * ButterKnife fills it only during createView.
     */
    @BindView(StationResources.IdRes2.header_ll)
    LinearLayout header_ll;

    @BindView(StationResources.IdRes2.ll_menu11)
    LinearLayout llMenu11;

    @BindView(StationResources.IdRes2.rl_station_type11)
    RelativeLayout rlStationType11;

    @BindView(StationResources.IdRes2.rl_station_name11)
    RelativeLayout rlStationName11;

    @BindView(StationResources.IdRes2.rl_real_time_power11)
    RelativeLayout rlRealTimePower11;

    @BindView(StationResources.IdRes2.rl_more11)
    RelativeLayout rlMore11;

    @BindView(StationResources.IdRes2.tv_real_power11)
    TextView tvRealPower11;

    @BindView(StationResources.IdRes2.tv_more11)
    TextView tvMore11;

    @BindView(StationResources.IdRes2.tv_station_name11)
    TextView tvStationName11;

    @BindView(StationResources.IdRes2.tv_station_type11)
    TextView tvStationType11;

    @Override
    public View createView(ViewGroup parent) {
        // The layout is inflated with a null root, so the root's layout_* attributes are not
        // applied here. bind then fills every @BindView field through the matching _ViewBinding
        // class.
        View view = LayoutInflater.from(parent.getContext()).inflate(StationResources.LayoutRes2.station_headerview_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindView(View footerView) {
        // Redraws from whatever setData and updateType last stored, each time the adapter binds
        // the header.
        refresh();
    }

    /**
     * 折叠展开
     */
    public void setCollapsed(boolean isCollapsed) {
        // Requires createView to have run, because ll_total is null before binding. A height of 0
        // hides the section while keeping it in the layout; the MATCH_PARENT width is kept in both
        // cases.
        if (isCollapsed) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ll_total.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_total.setLayoutParams(params);
        }
    }

    /**
     * Only stores the beans; the screen changes on the next bindView or updateType. A null summary
     * leaves the figures as they were, and a null menu bean leaves the menu state untouched.
     */
    public void setData(StationRTSSummaryBean summaryBean, StationMenuSelectBean menuSelectBean) {
        this.summaryBean = summaryBean;
        this.menuSelectBean = menuSelectBean;
    }

    private void refresh() {
        // Each branch sets the background and figures. The single-type cases also hide the type
        // menu item and remove the toggle listener, so moving from mixed to a single type stops
        // the tap swap.
        switch (headerType) {
            // 仅风电
            case 0:
                rlStationType11.setVisibility(View.GONE);
                bindWindData(true);
                llStationDetailBg.setOnClickListener(null);
                break;
            // 仅光伏
            case 1:
                rlStationType11.setVisibility(View.GONE);
                bindSunData(true);
                llStationDetailBg.setOnClickListener(null);
                break;
            default:
                rlStationType11.setVisibility(View.VISIBLE);
                // Redraws the half last shown, so a refresh does not undo an earlier toggle.
                if (windMode) {
                    bindWindData(false);
                } else {
                    bindSunData(false);
                }
                llStationDetailBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Draws the other half first, then flips the flag. For example, from wind
                        // (true) a tap draws PV and stores false, and the next tap draws wind and
                        // stores true.
                        if (windMode) {
                            bindSunData(false);
                            windMode = false;
                        } else {
                            bindWindData(false);
                            windMode = true;
                        }
                    }
                });
                break;
        }

        // With no menu bean, the four menu items keep their previous selected state and text.
        if (menuSelectBean != null) {
            // -1 means nothing is chosen in that menu. Any other value marks both the row and its
            // label as selected, so their state drawables change.
            if (menuSelectBean.stationTypeIsSelect != -1) {
                rlStationType11.setSelected(true);
                tvStationType11.setSelected(true);
            } else {
                rlStationType11.setSelected(false);
                tvStationType11.setSelected(false);
            }
            if (menuSelectBean.stationPowerIsSelect != -1) {
                rlRealTimePower11.setSelected(true);
                tvRealPower11.setSelected(true);
            } else {
                rlRealTimePower11.setSelected(false);
                tvRealPower11.setSelected(false);
            }
            if (menuSelectBean.stationSelectName != -1) {
                rlStationName11.setSelected(true);
                tvStationName11.setSelected(true);
                // The count is appended in parentheses; for example, stationSelectName 3 gives the
                // station-name string followed by "(3)". The else branch restores the plain label
                // from its resource id.
                tvStationName11.setText(ResourceUtils.getString(StationResources.Strings.text_station_name) + "(" + menuSelectBean.stationSelectName + ")");
            } else {
                rlStationName11.setSelected(false);
                tvStationName11.setSelected(false);
                tvStationName11.setText(StationResources.Strings.text_station_name);
            }
            if (menuSelectBean.stationSelectMore != -1) {
                rlMore11.setSelected(true);
                tvMore11.setSelected(true);
                tvMore11.setText(ResourceUtils.getString(StationResources.Strings.text_warning_button_more) + "(" + menuSelectBean.stationSelectMore + ")");
            } else {
                rlMore11.setSelected(false);
                tvMore11.setSelected(false);
                tvMore11.setText(StationResources.Strings.text_warning_button_more);
            }
        }
    }

    @OnClick({StationResources.IdRes2.rl_station_type11,
            StationResources.IdRes2.rl_station_name11,
            StationResources.IdRes2.rl_real_time_power11,
            StationResources.IdRes2.rl_more11})
    public void onClick(View view) {
        // Dispatches by view id to the matching listener method; any id other than the four menu
        // rows does nothing.
        int id = view.getId();
        if (id == StationResources.IdRes2.rl_station_type11) {
            if (null != listener) {
                listener.onStationTypeClick();
            }
        } else if (id == StationResources.IdRes2.rl_station_name11) {
            if (null != listener) {
                listener.onStationNameClick();
            }
        } else if (id == StationResources.IdRes2.rl_real_time_power11) {
            if (null != listener) {
                listener.onRealPowerClick();
            }
        } else if (id == StationResources.IdRes2.rl_more11) {
            if (null != listener) {
                listener.onMoreClick();
            }
        }
    }

    private void bindSunData(boolean onlySun) {
        // The background is set before the null check, so the mode is visible even before any
        // summary arrives.
        llStationDetailBg.setBackgroundResource(onlySun ?
                StationResources.Drawables.station_above_sun_only : StationResources.Drawables.station_above_sun);
        if (null == summaryBean) {
            return;
        }
        // Both bind methods fill these three totals from the same fields, so a toggle changes only
        // the PV-specific rows below.
        tvYearPowerGenerate.setText(PowerFormatter.formatPower(summaryBean.yearGen, stationConfig));
        tvZhaungJiSummaryCapacity.setText(PowerFormatter.formatRealCapacity(summaryBean.stationCapacity, stationConfig));
        tvStationAboveNum.setText(summaryBean.stationUnitCount == null ? "--" : summaryBean.stationUnitCount);

        tvRiZhao.setText("日曝辐值");
        ivRiZhaoFuIcon.setImageResource(StationResources.Drawables.sun_white);
        // A missing value becomes "--"; a present value gets the unit appended, for example 12.5
        // becomes "12.5MJ/m2".
        tvRiZhaoFu.setText(summaryBean.pvResourceValue == null ? "--" : summaryBean.pvResourceValue + "MJ/m2");
        tvStationNum.setText(summaryBean.pvStationUnit == null ? "--" : summaryBean.pvStationUnit);
        tvZhaungJiCapacity.setText(PowerFormatter.formatRealCapacity(summaryBean.pvStationCapacity, stationConfig));
        tvStationPower.setText(PowerFormatter.formatRealTimePower(summaryBean.pvOutputPower, stationConfig));

        // A null result from splitPower puts "--" in both the value view and the unit view.
        // Otherwise element 0 is the value and element 1 goes to the _kwh view.
        String[] datas = PowerFormatter.splitPower(summaryBean.pvDayGen, stationConfig);
        tvRiGeneratingCapacity.setText(datas == null ? "--" : datas[0]);
        tvRiGeneratingCapacity_kwh.setText(datas == null ? "--" : datas[1]);

        datas = PowerFormatter.splitPower(summaryBean.pvMonthGen, stationConfig);
        tvMonthGeneratingCapacity.setText(datas == null ? "--" : datas[0]);
        tvMonthGeneratingCapacity_kwh.setText(datas == null ? "--" : datas[1]);

        datas = PowerFormatter.splitPower(summaryBean.pvYearGen, stationConfig);
        tvYearGeneratingCapacity.setText(datas == null ? "--" : datas[0]);
        tvYearGeneratingCapacity_kwh.setText(datas == null ? "--" : datas[1]);
    }

    /**
     * Mirrors bindSunData using the wind fields; onlyWind selects the single-type background
     * instead of the mixed one.
     */
    private void bindWindData(boolean onlyWind) {
        llStationDetailBg.setBackgroundResource(onlyWind ?
                StationResources.Drawables.station_above_wind_only : StationResources.Drawables.station_above_wind);
        if (null == summaryBean) {
            return;
        }
        tvYearPowerGenerate.setText(PowerFormatter.formatPower(summaryBean.yearGen, stationConfig));
        tvZhaungJiSummaryCapacity.setText(PowerFormatter.formatRealCapacity(summaryBean.stationCapacity, stationConfig));
        tvStationAboveNum.setText(summaryBean.stationUnitCount == null ? "--" : summaryBean.stationUnitCount);

        tvRiZhao.setText("平均风速");
        ivRiZhaoFuIcon.setImageResource(StationResources.Drawables.station_above_wind_white);
        // For example, 6.3 is shown as "6.3m/s" and null as "--".
        tvRiZhaoFu.setText(summaryBean.windResourceValue == null ? "--" : summaryBean.windResourceValue + "m/s");
        tvStationNum.setText(summaryBean.windStationUnit == null ? "--" : summaryBean.windStationUnit);
        tvZhaungJiCapacity.setText(PowerFormatter.formatRealCapacity(summaryBean.windStationCapacity, stationConfig));
        tvStationPower.setText(PowerFormatter.formatRealTimePower(summaryBean.windOutputPower, stationConfig));

        String[] datas = PowerFormatter.splitPower(summaryBean.windDayGen, stationConfig);
        tvRiGeneratingCapacity.setText(datas == null ? "--" : datas[0]);
        tvRiGeneratingCapacity_kwh.setText(datas == null ? "--" : datas[1]);

        datas = PowerFormatter.splitPower(summaryBean.windMonthGen, stationConfig);
        tvMonthGeneratingCapacity.setText(datas == null ? "--" : datas[0]);
        tvMonthGeneratingCapacity_kwh.setText(datas == null ? "--" : datas[1]);

        datas = PowerFormatter.splitPower(summaryBean.windYearGen, stationConfig);
        tvYearGeneratingCapacity.setText(datas == null ? "--" : datas[0]);
        tvYearGeneratingCapacity_kwh.setText(datas == null ? "--" : datas[1]);
    }

    /**
     * Replaces the type and the formatting config, then redraws at once if the views exist (else
     * bindView draws with them). windMode is not reset, so a mixed header keeps whichever mode it
     * last showed.
     */
    public void updateType(int type, BeanForStationConfig config) {
        headerType = type;
        stationConfig = config;
        if (header_ll != null) {
            refresh();
        }
    }

    public int getHeaderHeight() {
        // Returns 0 before createView. After binding, it returns the last measured height, which
        // is 0 until a layout pass has measured the view.
        if (header_ll == null) {
            return 0;
        }
        return header_ll.getMeasuredHeight();
    }
}
