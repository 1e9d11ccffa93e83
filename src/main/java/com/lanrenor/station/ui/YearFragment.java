/*
 * Shows one year of a station's generation: a monthly chart of generated energy against radiation
 * or wind speed, headline indicators, a grid of rate and hour figures, and a list of lost-power
 * causes. loadYear clears both cached results and asks the presenter for the year history and the
 * lost-power data. The presenter answers through showYearHistory and showYearLostPower, and the
 * two answers may come in either order. Lost-power data that arrives first is held in
 * pendingLostPower and replayed after the history, because its colours depend on the station type
 * that the history reports. Each history also sets selectedYear, minYear and dataBeginDate, which
 * bound the arrows and the year picker.
 */
package com.lanrenor.station.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.util.DateUtils2;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.common.widget.NoScrollGridView;
import com.lanrenor.station.R2;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.display.PowerFormatter;
import com.lanrenor.station.display.PowerValue;
import com.lanrenor.station.display.StationChartHelper;
import com.lanrenor.station.contract.YearFragmentContact;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationLostPowerBean;
import com.lanrenor.station.net.response.YearHistoryBean;
import com.lanrenor.station.presenter.TendencyYearPresenter;
import com.lanrenor.station.ui.adapter.StationSummaryAdapter;
import com.lanrenor.station.widget.MonthPickerDialog;
import com.github.mikephil.charting.charts.CombinedChart;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import library.base.BaseFragment;
import library.base.IBasePresenter;

/**
 * View side of YearFragmentContact: the presenter calls showYearHistory and showYearLostPower, and
 * all rendering happens in those callbacks.
 */
public class YearFragment extends BaseFragment implements YearFragmentContact.YearFragmentView {

    /**
     * The previous and next arrows and the year label between them; showIndicators and onClick
     * change the arrows' visibility.
     */
    @BindView(R2.id.iv_month_left)
    ImageView ivMonthLeft;
    @BindView(R2.id.tv_month_year)
    TextView tvMonthYear;
    @BindView(R2.id.iv_month_right)
    ImageView ivMonthRight;
    @BindView(R2.id.tv_resource_describe)
    TextView tvResourceDescribe;
    @BindView(R2.id.tv_resource_num)
    TextView tvResourceNum;
    /**
     * Total lost power, shown as "--" in gray when the bean or its total is missing.
     */
    @BindView(R2.id.tv_loss_power_summary)
    TextView tv_loss_power_summary;
    /**
     * Holds the divider and row views built by addLostPowerRows; it is emptied on every
     * showYearLostPower call.
     */
    @BindView(R2.id.ll_lost_item_container)
    LinearLayout lostPowerContainer;
    @BindView(R2.id.tv_power_indicator_num)
    TextView tvPowerIndicatoNum;
    @BindView(R2.id.tv_fulfillment_ratio_of_plan)
    TextView tvFulfillmentRatio;
    @BindView(R2.id.tv_energy_consumption_num)
    TextView tvEnergyConsumptionNum;
    @BindView(R2.id.ll_power_indicator)
    LinearLayout rl_power_indicator;
    @BindView(R2.id.rl_energy_consumption)
    RelativeLayout rl_energy_consumption;
    /**
     * Grid of PowerValue items; a new adapter is set for each history.
     */
    @BindView(R2.id.tab_recycler_view)
    NoScrollGridView tabRecyclerView;
    @BindView(R2.id.ll_chart)
    LinearLayout llChart;
    @BindView(R2.id.chart)
    CombinedChart chart;
    @BindView(R2.id.tv_energy_consumption)
    TextView tv_energy_consumption;
    @BindView(R2.id.tv_energy_consumption_describe)
    TextView tv_energy_consumption_describe;
    @BindView(R2.id.rl_plan_complete)
    RelativeLayout rlPlanComplete;
    @BindView(R2.id.view_divider)
    View view_divider;
    /**
     * Legend icons and texts above the chart, set in updateChart whether or not the chart itself
     * is shown.
     */
    @BindView(R2.id.left_icon)
    ImageView left_icon;
    @BindView(R2.id.left_text)
    TextView left_text;
    @BindView(R2.id.right_icon)
    ImageView right_icon;
    @BindView(R2.id.right_text)
    TextView right_text;

    /**
     * History for the year last requested, or null between a request and its response;
     * showYearLostPower checks it to decide whether to render now or wait.
     */
    private YearHistoryBean yearHistory;

    /**
     * Lost-power bean that arrived before the history; showYearHistory replays it and
     * showYearLostPower clears it once rendered.
     */
    private StationLostPowerBean pendingLostPower;
    /**
     * 当前选中的年份
     */
    private int selectedYear = -1;

    /**
     * 当前年份
     */
    private int currentYear;
    /**
     * Start date of the station's data as yyyy-MM-dd, copied from each history; while it is null
     * or empty, tapping the year label does nothing.
     */
    private String dataBeginDate;

    /**
     * Lowest year the left arrow reaches: the year of dataBeginDate, or currentYear when the
     * response has no start date.
     */
    private int minYear;

    /**
     * Read from the arguments in initData and sent with every presenter request; stays 0 if no
     * arguments were set.
     */
    private int stationCode;
    /**
     * True when the last history reported station type 1; picks radiation or wind labels and
     * yellow or blue colours, and stays false until a history arrives.
     */
    private boolean isRadiationStation;
    /**
     * From the arguments; decides the power unit, the chart's decimal places and the formatting of
     * power values.
     */
    private BeanForStationConfig stationConfig;

    @Override
    protected IBasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * initData reads the code and config back under these same keys, so a fragment made without
     * this factory has code 0 and a null config.
     */
    public static YearFragment newInstance(int stationCode , BeanForStationConfig stationConfig) {
        YearFragment yearFragment = new YearFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stationCode", stationCode);
        bundle.putParcelable("stationConfig", stationConfig);
        yearFragment.setArguments(bundle);
        return yearFragment;
    }

    StationSummaryAdapter adapter;

    /**
     * The presenter is handed this view and reports back through showYearHistory and
     * showYearLostPower.
     */
    protected YearFragmentContact.Presenter createPresenter() {
        return new TendencyYearPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Uses the month layout; initView and showIndicators switch the parts for the year view.
        return StationResources.LayoutRes.fragment_month;
    }

    @Override
    protected void initData() {
        // Read once per initData call; it is the upper bound for the right arrow and the year that
        // shows the current-year label.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        Bundle args = getArguments();
        if (args != null) {
            stationCode = args.getInt("stationCode");
            stationConfig = args.getParcelable("stationConfig");
        }
    }

    @Override
    protected void initView() {
        // The chart stays hidden until a history with monthly entries arrives.
        llChart.setVisibility(View.GONE);
        rlPlanComplete.setVisibility(View.VISIBLE);
        tabRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first request is always for the current year; later requests come from the arrows or
        // the picker.
        loadYear(currentYear);
    }

    /**
     * Does nothing without a presenter. Clearing both results first stops a lost-power bean from
     * an earlier year from being replayed after the new history, and makes the new lost-power
     * answer wait for the new history.
     */
    private void loadYear(int year) {
        if (presenter == null) {
            return;
        }

        yearHistory = null;
        pendingLostPower = null;
        ((YearFragmentContact.Presenter) presenter).loadYearHistory(stationCode, year);
        ((YearFragmentContact.Presenter) presenter).loadYearLostPower(stationCode, year);
    }

    @OnClick({R2.id.iv_month_left
            , R2.id.iv_month_right
            , R2.id.tv_month_year
    })
    public void onClick(View view) {
        // Three targets: previous year, next year, and the label that opens the year picker.
        int id = view.getId();
        if (id == StationResources.IdRes.iv_month_left) {
            // selectedYear stays -1 until the first history arrives, so the arrows are ignored
            // before then.
            if (selectedYear == -1) {
                return;
            }
            // Steps back one year while above minYear and hides the arrow at minYear. Example:
            // minYear 2019 and selectedYear 2021 gives a request for 2020.
            if (selectedYear > minYear) {
                selectedYear--;
                ivMonthLeft.setVisibility(View.VISIBLE);
            } else if (selectedYear == minYear) {
                ivMonthLeft.setVisibility(View.INVISIBLE);
            }

            loadYear(selectedYear);
        } else if (id == StationResources.IdRes.iv_month_right) {
            if (selectedYear == -1) {
                return;
            }
            // Steps forward one year while below currentYear and hides the arrow at currentYear.
            // Example: currentYear 2024 and selectedYear 2022 gives a request for 2023.
            if (selectedYear < currentYear) {
                selectedYear++;
                ivMonthRight.setVisibility(View.VISIBLE);
            } else if (selectedYear == currentYear) {
                ivMonthRight.setVisibility(View.INVISIBLE);
            }

            loadYear(selectedYear);
        } else if (id == StationResources.IdRes.tv_month_year) {
            // The picker is built from the data start date, so it cannot open until a history has
            // supplied one.
            if(DateUtils2.isEmptyOrNull(dataBeginDate)) {
                return;  // 未拉取到起始时间
            }

            // Opened in year mode with the same yyyy-MM-dd pattern that showIndicators uses to
            // parse the start date.
            final MonthPickerDialog dialog = new MonthPickerDialog(getActivity(), dataBeginDate, "yyyy-MM-dd", "year");
            dialog.setOnDateSetListener(new MonthPickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Only the picked year is used; selectedYear changes later, when the history
                    // for that year reports its year.
                    loadYear(year);
                }
            });
            dialog.show();

        }
    }


    /**
     * Builds twelve monthly points for generation and for radiation or wind speed from the
     * history, then hands both series to StationChartHelper. A null history changes nothing, and
     * an empty month list hides the chart after the legend is set.
     */
    private void updateChart(YearHistoryBean historyBean) {
        if (historyBean == null) {
            return;
        }

        left_icon.setBackgroundResource(StationResources.DrawableRes.oelec01);
        left_icon.setBackgroundResource(StationResources.DrawableRes.oelec01);

        // With a power unit the label reads kWh; otherwise it reads 万kWh, and the generation
        // values below are scaled to match.
        boolean hasPowerUnit = PowerFormatter.hasPowerUnit(stationConfig);
        left_text.setText(String.format("累计发电量(%s)", hasPowerUnit ? "kWh" : "万kWh"));

        // The legend's right entry follows the station type set in showYearHistory just before
        // this call.
        if (isRadiationStation) {
            right_icon.setBackgroundResource(StationResources.DrawableRes.oelec02);
            right_text.setText("累计辐射(MJ/m2)");
        } else {
            right_icon.setBackgroundResource(StationResources.DrawableRes.oelec04);
            right_text.setText("平均风速(m/s)");
        }

        List<YearHistoryBean.GenAndresourceBean> genAndresources = historyBean.getGenAndresource();

        // A null or empty month list hides the chart, so an earlier year's chart does not stay on
        // screen.
        if (genAndresources == null || genAndresources.size() == 0) {
            llChart.setVisibility(View.GONE);
            return;
        }
        llChart.setVisibility(View.VISIBLE);

        List<String> xValues = new ArrayList<>();
        List<Float> yValues = new ArrayList<>();
        List<Float> yValues1 = new ArrayList<>();

        // One slot per month, labelled 1 to 12 and filled with 0, so months missing from the
        // response plot as zero.
        for (int i = 1; i < 13; i++) {
            xValues.add(i + "");
            yValues.add(0f);
            yValues1.add(0f);
        }

        // Decimal places for scaled generation: the second entry of realCapacity, capped at 2,
        // with 2 as the default. Example: a second entry of "1" gives 1 and "4" gives 2.
        int digits = 2;
        if (stationConfig != null && stationConfig.getRealCapacity() != null && stationConfig.getRealCapacity().length == 2) {
            digits = Integer.parseInt(stationConfig.getRealCapacity()[1]) <= 2 ? Integer.parseInt(stationConfig.getRealCapacity()[1]) : 2;
        }

        // getDate holds a month number, and its value minus one picks the slot. Example: date "3"
        // writes index 2. A later entry for the same month overwrites an earlier one.
        for (int i = 0; i < genAndresources.size(); i++) {

            String eqpGen = genAndresources.get(i).getEqpGen();

            if (eqpGen == null) {
                yValues.set(Integer.parseInt(genAndresources.get(i).getDate()) - 1, 0f);
            } else {
                if(hasPowerUnit) {
                    // Multiplies by 10000 to match the kWh label, rounding half up to digits
                    // places. Example: "1.23456" with 2 digits becomes "12345.60".
                    eqpGen = (new BigDecimal(eqpGen).multiply(new BigDecimal(Double.toString(10000)))).setScale(digits, BigDecimal.ROUND_HALF_UP).toString();
                }
                yValues.set(Integer.parseInt(genAndresources.get(i).getDate()) - 1, Float.valueOf(eqpGen));
            }

            // A null resource value plots as zero, like a missing month.
            if (genAndresources.get(i).getResource() == null) {
                yValues1.set(Integer.parseInt(genAndresources.get(i).getDate()) - 1, 0f);
            } else {
                yValues1.set(Integer.parseInt(genAndresources.get(i).getDate()) - 1, Float.valueOf(genAndresources.get(i).getResource()));
            }
        }

        // The first colour is for generation; the second, for the resource series, depends on the
        // station type.
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(StationResources.ColorRes.theme_color));
        if (isRadiationStation) {
            colors.add(getResources().getColor(StationResources.ColorRes.color_rbfz));
        } else {
            colors.add(getResources().getColor(StationResources.ColorRes.station_blue));
        }
        List<String> xAxisTitle = new ArrayList<>();
        xAxisTitle.add(String.format("累计发电量(%s)", hasPowerUnit ? "kWh" : "万kWh"));
        if (isRadiationStation) {
            xAxisTitle.add("累计辐射(MJ/m2)");
        } else {
            xAxisTitle.add("平均风速(m/s)");
        }

        // A new helper wraps the bound chart on each update and receives both series, their titles
        // and colours, and stationConfig.
        StationChartHelper chartHelper = new StationChartHelper(getContext(), chart);
        chartHelper.updateSingleChart(2, isRadiationStation, xValues, yValues, yValues1
                , xAxisTitle.get(0)
                , xAxisTitle.get(1)
                , colors.get(0)
                , colors.get(1)
                , stationConfig
        );
    }

    @Override
    public void showYearHistory(YearHistoryBean bean) {
        this.yearHistory = bean;
        if (bean != null) {
            // 电站类型 1 为辐照站
            isRadiationStation = bean.getStationType() == 1;
            updateChart(bean);
            showIndicators(bean);
            // Lost power that arrived before this history is rendered now, after
            // isRadiationStation has been set.
            if (pendingLostPower != null) {
                showYearLostPower(pendingLostPower);
            }
        }
    }

    @Override
    public void showYearLostPower(final StationLostPowerBean bean) {
        int grayColor = ResourceUtils.getColor(StationResources.ColorRes.color_a6a6a6);
        int validColor = ResourceUtils.getColor(statusColor(isRadiationStation));
        lostPowerContainer.removeAllViews();
        if (bean == null) {
            tv_loss_power_summary.setText("--");
            tv_loss_power_summary.setTextColor(grayColor);
            return;
        }

        // Kept until the history arrives; showYearHistory then calls this method again with the
        // same bean.
        pendingLostPower = bean;
        if (yearHistory == null) {
            // 未返回年历史功率数据接口时 暂不进行渲染
            return;
        }
        // Cleared once rendering goes ahead, so a later history does not render this bean again.
        pendingLostPower = null;

        // An empty or null total shows "--" in gray; otherwise PowerFormatter formats it with the
        // station config.
        if (TextUtils.isEmpty(bean.getTotal())) {
            tv_loss_power_summary.setText("--");
            tv_loss_power_summary.setTextColor(grayColor);
        } else {
            tv_loss_power_summary.setText(PowerFormatter.formatPower(bean.getTotal(), stationConfig));
            tv_loss_power_summary.setTextColor(validColor);
        }

        // With no detail list only the total is shown and the container stays empty.
        if (bean.getDataList() == null || bean.getDataList().isEmpty()) {
            return;
        }

        // Both paths end in addLostPowerRows with the same list; the bean is final so the posted
        // Runnable can read it when it runs on the UI thread.
        if (lostPowerContainer.getWidth() == 0) {
            // 未构建出原始布局之前 无法获取其组件信息 此时采用延迟添加子列表
            lostPowerContainer.post(new Runnable() {
                @Override
                public void run() {
                    addLostPowerRows(bean.getDataList());
                }
            });
        } else {
            addLostPowerRows(bean.getDataList());
        }
    }


    /**
     * Each detail becomes a divider followed by a three-column row, so the list starts with a
     * divider and has none after the last row.
     */
    private void addLostPowerRows(List<StationLostPowerBean.LostPowerDetailBean> list) {

        for (StationLostPowerBean.LostPowerDetailBean lostPowerBean : list) {

            addDivider(lostPowerContainer);

            LinearLayout row = new LinearLayout(getContext());
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A layout direction of 0 is left to right.
            rowParam.setLayoutDirection(0);
            // The dp_5 dimension in pixels, cut to an int, used as padding on all four sides of
            // each row.
            int dp2_5Px = (int) getResources().getDimension(StationResources.DimenRes.dp_5);
            row.setPadding(dp2_5Px, dp2_5Px, dp2_5Px, dp2_5Px);
            addLostPowerRow(row, lostPowerBean.getFaultName(), lostPowerBean.getLostHour(), lostPowerBean.getLostPower());
            lostPowerContainer.addView(row, rowParam);

        }
    }

    /**
     * Adds a full-width line as tall as the dp_1 dimension in pixels.
     */
    private void addDivider(LinearLayout layout) {
        View divider = new View(layout.getContext());
        LinearLayout.LayoutParams divParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(StationResources.DimenRes.dp_1));
        // The background is set from a colour resource id.
        divider.setBackgroundResource(StationResources.ColorRes.ui_color_line);
        layout.addView(divider, divParam);
    }

    /**
     * Adds three equal columns: fault name, lost hours and lost power. All three views share one
     * params object, whose width of 0 and weight of 1 split the row evenly.
     */
    private void addLostPowerRow(LinearLayout layout, String faultName, String lastHour, String lostPower) {
        LinearLayout.LayoutParams valueParam = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        valueParam.weight = 1;
        int grayColor = ResourceUtils.getColor(StationResources.ColorRes.color_a6a6a6);
        int validColor = ResourceUtils.getColor(statusColor(isRadiationStation));

        TextView text_name = new TextView(layout.getContext());
        styleText(faultName, ResourceUtils.getColor(StationResources.ColorRes.text_select), text_name);
        TextView text_lastHour = new TextView(layout.getContext());
        // Empty hours show "--" in gray; otherwise the value gets " h", so "3.5" becomes "3.5 h"
        // in the station-type colour.
        styleText(
                TextUtils.isEmpty(lastHour) ? "--" : lastHour + " h",
                TextUtils.isEmpty(lastHour) ? grayColor : validColor,
                text_lastHour);
        TextView text_lostPower = new TextView(layout.getContext());
        // Empty lost power shows "--" in gray; otherwise PowerFormatter formats it with the
        // station config.
        styleText(
                TextUtils.isEmpty(lostPower) ? "--" : PowerFormatter.formatPower(lostPower, stationConfig),
                TextUtils.isEmpty(lostPower) ? grayColor : validColor,
                text_lostPower);

        layout.addView(text_name, valueParam);
        layout.addView(text_lastHour, valueParam);
        layout.addView(text_lostPower, valueParam);
    }

    /**
     * Text size is 12 sp, because setTextSize with one argument uses scaled pixels.
     */
    private void styleText(String content, int textColor, TextView textView) {
        textView.setTextColor(textColor);
        textView.setText(content);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Returns a colour resource id, not a resolved colour; callers pass it to
     * ResourceUtils.getColor.
     */
    private int statusColor(boolean isRadiation) {
        return isRadiation ? StationResources.ColorRes.color_yellow11 : StationResources.ColorRes.station_blue;
    }

    /**
     * Fills the headline numbers and the grid, then records the start date and year from the
     * response and updates the arrows and year label. It runs for each non-null history, and it is
     * the only place that sets selectedYear, minYear and dataBeginDate.
     */
    private void showIndicators(YearHistoryBean data) {
        List<PowerValue> powerValues = new ArrayList<>();
        PowerValue value;
        // Reads the type from the data; showYearHistory has just set isRadiationStation from the
        // same field.
        if (data.getStationType() == 1) {
            tvResourceDescribe.setText("累计辐射");
            tvResourceNum.setText(data.getResourceValue() == null ? "--" : data.getResourceValue() + " MJ/m2");
        } else {
            tvResourceDescribe.setText("平均风速");
            tvResourceNum.setText(data.getResourceValue() == null ? "--" : data.getResourceValue() + " m/s");
        }

        // The colour is set only when a value exists; both branches give the same colour as
        // statusColor(isRadiationStation).
        if (data.getResourceValue() != null) {
            tvResourceNum.setTextColor(ResourceUtils.getColor(isRadiationStation ? StationResources.ColorRes.color_yellow11 : statusColor(false)));
        }

        rl_power_indicator.setVisibility(View.VISIBLE);
        // A null generation value turns the number gray; the text comes from PowerFormatter either
        // way.
        tvPowerIndicatoNum.setText(PowerFormatter.formatPower(data.getEqpGen(), stationConfig));
        tvPowerIndicatoNum.setTextColor(ResourceUtils.getColor(data.getEqpGen() == null ? StationResources.ColorRes.color_a6a6a6 : statusColor(isRadiationStation)));
        // The plan rate is shown with a "%" suffix, or "--" in gray when null.
        tvFulfillmentRatio.setText(data.getPlanGenRate() == null ? "--" : data.getPlanGenRate() + " %");
        tvFulfillmentRatio.setTextColor(ResourceUtils.getColor(data.getPlanGenRate() ==null ? StationResources.ColorRes.color_a6a6a6 : statusColor(isRadiationStation)));

        // fromResourceType 0 shows the energy-consumption block; any other value hides it but
        // keeps its space, since INVISIBLE still takes part in layout.
        if (data.getFromResourceType() == 0) {
            view_divider.setVisibility(View.VISIBLE);
            rl_energy_consumption.setVisibility(View.VISIBLE);
            tv_energy_consumption.setText(ResourceUtils.getString(StationResources.StringRes.energy_consumption));
            tv_energy_consumption_describe.setText(ResourceUtils.getString(StationResources.StringRes.power_consumption_rate));
            tvEnergyConsumptionNum.setText(data.getIntegratedUsedGenRate() == null ? "--" : data.getIntegratedUsedGenRate() + " %");
            tvEnergyConsumptionNum.setTextColor(ResourceUtils.getColor(data.getIntegratedUsedGenRate() == null ? StationResources.ColorRes.color_a6a6a6 : statusColor(isRadiationStation)));

            // In each grid item, precision holds a colour resource id, gray when the value is
            // null. With type 0, radiation stations get eqpWorkedRate, pr, stationWorkedRate and
            // eqpWorkedHour; other stations get eqpWorkedRate, eqpWorkedHour and
            // stationWorkedRate.
            value = new PowerValue();
            value.unit = "设备可利用率";
            if (data.getEqpWorkedRate() == null) {
                value.value = "--";
                value.precision = StationResources.ColorRes.color_a6a6a6;
            } else {
                value.value = data.getEqpWorkedRate() + " %";
                value.precision = isRadiationStation ? StationResources.ColorRes.station_yellow : StationResources.ColorRes.station_blue;
            }
            powerValues.add(value);
            if (isRadiationStation) {
                value = new PowerValue();
                value.unit = "PR";
                if (data.getPr() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getPr() + " %";
                    value.precision = StationResources.ColorRes.color_yellow11;
                }
                powerValues.add(value);

                value = new PowerValue();
                value.unit = "电厂可利用率";
                if (data.getStationWorkedRate() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getStationWorkedRate() + " %";
                    value.precision = StationResources.ColorRes.color_yellow11;
                }
                powerValues.add(value);

                value = new PowerValue();
                value.unit = "等效小时数";
                if (data.getEqpWorkedHour() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getEqpWorkedHour() + " h";
                    value.precision = StationResources.ColorRes.color_yellow11;
                }
                powerValues.add(value);
            } else {
                value = new PowerValue();
                value.unit = "等效小时数";
                if (data.getEqpWorkedHour() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getEqpWorkedHour() + " h";
                    value.precision = StationResources.ColorRes.station_blue;
                }
                powerValues.add(value);

                value = new PowerValue();
                value.unit = "电厂可利用率";
                if (data.getStationWorkedRate() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getStationWorkedRate() + " %";
                    value.precision = StationResources.ColorRes.station_blue;
                }
                powerValues.add(value);
            }
        } else {
            view_divider.setVisibility(View.INVISIBLE);
            rl_energy_consumption.setVisibility(View.INVISIBLE);
            tv_energy_consumption.setText("电量指标");
            // setText with an int treats it as a string resource id.
            tv_energy_consumption_describe.setText(StationResources.StringRes.power_generate_num);

            // Here radiation stations get eqpWorkedRate, pr and eqpWorkedHour, with no
            // stationWorkedRate; other stations get the same three items as in the branch above.
            value = new PowerValue();
            value.unit = "设备可利用率";
            if (data.getEqpWorkedRate() == null) {
                value.value = "--";
                value.precision = StationResources.ColorRes.color_a6a6a6;
            } else {
                value.value = data.getEqpWorkedRate() + " %";
                value.precision = isRadiationStation ? StationResources.ColorRes.station_yellow : StationResources.ColorRes.station_blue;
            }
            powerValues.add(value);
            if (isRadiationStation) {
                value = new PowerValue();
                value.unit = "PR";
                if (data.getPr() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getPr() + " %";
                    value.precision = StationResources.ColorRes.color_yellow11;
                }
                powerValues.add(value);

                value = new PowerValue();
                value.unit = "等效小时数";
                if (data.getEqpWorkedHour() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getEqpWorkedHour() + " h";
                    value.precision = StationResources.ColorRes.color_yellow11;
                }
                powerValues.add(value);
            } else {
                value = new PowerValue();
                value.unit = "等效小时数";
                if (data.getEqpWorkedHour() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getEqpWorkedHour() + " h";
                    value.precision = StationResources.ColorRes.station_blue;
                }
                powerValues.add(value);

                value = new PowerValue();
                value.unit = "电厂可利用率";
                if (data.getStationWorkedRate() == null) {
                    value.value = "--";
                    value.precision = StationResources.ColorRes.color_a6a6a6;
                } else {
                    value.value = data.getStationWorkedRate() + " %";
                    value.precision = StationResources.ColorRes.station_blue;
                }
                powerValues.add(value);
            }

        }

        // A new adapter is built for each response, so the grid shows the year just loaded.
        adapter = new StationSummaryAdapter(getActivity(), powerValues);
        tabRecyclerView.setAdapter(adapter);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        dataBeginDate = data.getDataBeginDate();
        // Taken from the response rather than from the request, so the picker and the arrows both
        // settle on the year the server reports.
        selectedYear =  data.getYear();

        // With no start date, minYear is currentYear, so the left arrow is hidden on the current
        // year and left visible on earlier years.
        if(dataBeginDate == null) {
            minYear = currentYear;
        } else {
            try {
                Date parse = format.parse(dataBeginDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(parse);
                minYear = cal.get(Calendar.YEAR);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The current year shows the label 本年 and hides the right arrow; an earlier year shows its
        // number with 年 and shows the arrow.
        if(selectedYear == currentYear) {
            tvMonthYear.setText("本年");
            ivMonthRight.setVisibility(View.INVISIBLE);
        } else if (selectedYear < currentYear) {
            tvMonthYear.setText(selectedYear + "年");
            ivMonthRight.setVisibility(View.VISIBLE);
        }

        // The left arrow is hidden at minYear and shown above it, matching the bounds that onClick
        // enforces.
        if(selectedYear == minYear) {
            ivMonthLeft.setVisibility(View.INVISIBLE);
        } else if (selectedYear > minYear) {
            ivMonthLeft.setVisibility(View.VISIBLE);
        }
    }

}
