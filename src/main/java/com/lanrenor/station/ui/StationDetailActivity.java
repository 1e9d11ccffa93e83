/*
 * Shows the detail screen for a single station. initViews reads the station code, name and config
 * from the intent extras, initListeners puts the name in the title, and initData asks the
 * presenter to load the detail by code. The presenter answers through showStationDetail, which
 * colors the screen by station type, draws the hourly output and resource chart, and fills the
 * summary figures, the work-order count and the alarm counts. The code, name, config and the
 * station type taken from the response are shared state that the click handler later passes on to
 * the tendency, warning-list and order-list screens.
 */
package com.lanrenor.station.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.util.DateUtils;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.station.R2;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.contract.StationDetailContact;
import com.lanrenor.station.display.PowerFormatter;
import com.lanrenor.station.display.StationChartHelper;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationDetailBean;
import com.lanrenor.station.presenter.StationDetailPresenter;
import com.github.mikephil.charting.charts.CombinedChart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.router.Router;

/*
电站详情
 */
public class StationDetailActivity extends BaseMvpActivity<StationDetailContact.Presenter> implements StationDetailContact.StationDetailView {

    /**
     * Views bound from the layout by ButterKnife using R2 ids; applyStationStyle later recolors
     * most of the icons and value texts below to match the station type.
     */
    @BindView(R2.id.ll_station_detail_bg)
    LinearLayout llStationDetailBg;
    @BindView(R2.id.iv_zhuang_ji_icon)
    ImageView ivZhuangJiIcon;
    @BindView(R2.id.tv_station_num)
    TextView tvStationNum;
    @BindView(R2.id.iv_zhaungji_capacity_icon)
    ImageView ivZhuangJiCapacityIcon;
    @BindView(R2.id.tv_zhaungji_capacity)
    TextView tvZhuangJiCapacity;
    @BindView(R2.id.iv_station_power_icon)
    ImageView ivStationPowerIcon;
    @BindView(R2.id.tv_station_power)
    TextView tvStationPower;
    @BindView(R2.id.iv_ri_zhao_fu_icon)
    ImageView ivRiZhaoFuIcon;
    @BindView(R2.id.tv_ri_zhao_fu)
    TextView tvRiZhaoFu;
    @BindView(R2.id.tv_ri_zhao_text)
    TextView tvRiZhaoText;
    @BindView(R2.id.tv_ri_generating_capacity)
    TextView tvRiGeneratingCapacity;
    @BindView(R2.id.tv_ri_generating_capacity_kwh)
    TextView tvRiGeneratingCapacity_kwh;
    @BindView(R2.id.tv_month_generating_capacity)
    TextView tvMonthGeneratingCapacity;
    @BindView(R2.id.tv_month_generating_capacity_kwh)
    TextView tvMonthGeneratingCapacity_kwh;
    @BindView(R2.id.tv_year_generating_capacity)
    TextView tvYearGeneratingCapacity;
    @BindView(R2.id.tv_year_generating_capacity_kwh)
    TextView tvYearGeneratingCapacity_kwh;
    /**
     * Holds the chart; updateResourceChart hides it when the response has no hourly points.
     */
    @BindView(R2.id.ll_paint)
    LinearLayout llPaint;
    @BindView(R2.id.chart)
    CombinedChart chart;
    @BindView(R2.id.tv_dealing_work_order)
    TextView tvDealingWorkOrder;
    @BindView(R2.id.tv_level1)
    TextView tvLevel1;
    @BindView(R2.id.tv_level2)
    TextView tvLevel2;
    @BindView(R2.id.tv_level3)
    TextView tvLevel3;
    @BindView(R2.id.tv_level4)
    TextView tvLevel4;
    @BindView(R2.id.tv_alarm_total)
    TextView tvAlarmTotal;
    /**
     * Per-level alarm row, hidden when the alarm total is zero and shown otherwise.
     */
    @BindView(R2.id.ll_alarm_detail_num)
    LinearLayout ll_alarm_detail_num;
    /**
     * Its height is switched to wrap content whenever at least one alarm exists.
     */
    @BindView(R2.id.li_alarm_total_num)
    LinearLayout li_alarm_total_num;
    @BindView(R2.id.rl_check_tendency)
    RelativeLayout rlCheckTendency;
    @BindView(R2.id.rl_alarm_total)
    RelativeLayout rlAlarmTotal;
    @BindView(R2.id.rl_dealing_work_order)
    RelativeLayout rlDealingWorkOrder;
    @BindView(R2.id.left_text)
    TextView left_text;
    @BindView(R2.id.right_text)
    TextView right_text;
    @BindView(R2.id.left_icon)
    ImageView left_icon;
    @BindView(R2.id.right_icon)
    ImageView right_icon;
    /**
     * Divider lines whose background is swapped for a blue or yellow line drawable by station
     * type.
     */
    @BindView(R2.id.line1)
    View ivLine1;
    @BindView(R2.id.line2)
    View ivLine2;



    /**
     * Stays 0 when the intent carries no extras or no such key.
     */
    private int stationCode; //电站代码
    private String stationName; //电站名称
    /**
     * Filled only from the loaded detail, so it is null until showStationDetail runs and an alarm
     * click before then passes null on.
     */
    private String stationType; //电站资源类型
    /**
     * May be null; it is passed as is to PowerFormatter, the chart helper and the tendency screen.
     */
    private BeanForStationConfig stationConfig;

    @Override
    protected StationDetailContact.Presenter createPresenter() {
        // The presenter gets this activity as its view so that it can call back showStationDetail.
        return new StationDetailPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return StationResources.layout.activity_station_detail;
    }

    @Override
    protected int getTitleResId() {
        return StationResources.string.station_detail_title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // getExtras returns null when nothing was attached; in that case all three fields keep
        // their defaults.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            stationCode = data.getInt("stationCode");
            stationName = data.getString("stationName");
            stationConfig = data.getParcelable("stationConfig");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The title is only replaced when a station name was provided.
        if (stationName != null)
            setTitleText(stationName);
    }

    @Override
    protected void initData() {
        // The loaded result comes back asynchronously through showStationDetail.
        presenter.loadStationDetail(stationCode);
    }

    @OnClick({R2.id.rl_check_tendency, R2.id.rl_alarm_total,R2.id.rl_dealing_work_order})
    public void onClick(View v) {
        // One handler serves the three rows, so it branches on the clicked view's id.
        int id = v.getId();
        if (id == StationResources.id.rl_check_tendency) {
            Intent tendencyDatilIntent = new Intent(this, TendencyDetailActivity.class);
            // Forwards the same code, name and config so that the tendency screen describes the
            // same station.
            tendencyDatilIntent.putExtra("stationCode", stationCode);
            tendencyDatilIntent.putExtra("stationName", stationName);
            tendencyDatilIntent.putExtra("stationConfig",stationConfig);
            startActivity(tendencyDatilIntent);
        } else if (id == StationResources.id.rl_alarm_total) {
            Bundle bundle = new Bundle();
            // The warning module takes the code as a string, and the type may still be null if the
            // detail has not loaded.
            bundle.putString("param_station_code", String.valueOf(stationCode));
            bundle.putString("param_station_type", stationType);
            // Opens the warning list through the router by path rather than by an explicit Intent.
            Router.getInstance().navigateWithBundle("/module_warning/WarningListForSingleStationActivity", bundle);
        } else if (id == StationResources.id.rl_dealing_work_order) {
            Intent orderListIntent = new Intent(this, StationOrderListActivity.class);
            orderListIntent.putExtra("stationCode", stationCode);
            startActivity(orderListIntent);
        }
    }

    @Override
    public void showStationDetail(StationDetailBean datas) {
        // Stores the type first so alarm navigation can use it, then styles, charts and fills the
        // figures, all from the same response.
        stationType = datas.getStationType();
        applyStationStyle(datas);
        updateResourceChart(datas);
        bindStationData(datas);
    }

    /**
     * Only type "0" counts as wind here; any other value, including an unknown one, gets the
     * yellow style.
     */
    private void applyStationStyle(StationDetailBean datas){
        //电站类型  0  风电站 ；1  光电站
        boolean isWindStation = datas.getStationType().equals("0");

        // For example, type "0" selects the blue color and blue line, while "1" selects yellow for
        // both.
        int stationColor = isWindStation ? StationResources.color.station_blue : StationResources.color.station_yellow;
        int stationLineBg = isWindStation ? StationResources.drawable.blue_line : StationResources.drawable.yellow_line;
        if(isWindStation){
            ivZhuangJiIcon.setImageResource(StationResources.drawable.station_num_blue);
            ivZhuangJiCapacityIcon.setImageResource(StationResources.drawable.zhji_capacity_blue);
            ivStationPowerIcon.setImageResource(StationResources.drawable.station_power_blue);
            ivRiZhaoFuIcon.setImageResource(StationResources.drawable.wind_blue);
            llStationDetailBg.setBackgroundResource(StationResources.drawable.bg_station_detail_blue);
        }else {
            ivZhuangJiIcon.setImageResource(StationResources.drawable.station_num_yellow);
            ivZhuangJiCapacityIcon.setImageResource(StationResources.drawable.zhji_capacity_yellow);
            ivStationPowerIcon.setImageResource(StationResources.drawable.station_power_yellow);
            ivRiZhaoFuIcon.setImageResource(StationResources.drawable.sun_yellow);
            llStationDetailBg.setBackgroundResource(StationResources.drawable.bg_station_detail_yellow);
        }
        // The one chosen color is applied to every value and unit text so the whole summary block
        // matches the station type.
        tvStationNum.setTextColor(ResourceUtils.getColor(stationColor));
        tvZhuangJiCapacity.setTextColor(ResourceUtils.getColor(stationColor));
        tvStationPower.setTextColor(ResourceUtils.getColor(stationColor));
        tvRiZhaoFu.setTextColor(ResourceUtils.getColor(stationColor));
        tvRiGeneratingCapacity.setTextColor(ResourceUtils.getColor(stationColor));
        tvMonthGeneratingCapacity.setTextColor(ResourceUtils.getColor(stationColor));
        tvYearGeneratingCapacity.setTextColor(ResourceUtils.getColor(stationColor));
        tvRiGeneratingCapacity_kwh.setTextColor(ResourceUtils.getColor(stationColor));
        tvMonthGeneratingCapacity_kwh.setTextColor(ResourceUtils.getColor(stationColor));
        tvYearGeneratingCapacity_kwh.setTextColor(ResourceUtils.getColor(stationColor));

        ivLine1.setBackgroundResource(stationLineBg);
        ivLine2.setBackgroundResource(stationLineBg);
    }

    //更新资源趋势曲线模块
    private void updateResourceChart(StationDetailBean datas){
        if (datas == null) return;
        // When the config declares a real-time power unit, power is charted in kW with values
        // scaled by 1000; otherwise values are plotted as delivered, labeled MW.
        boolean hasWindRealTimePowerUnit = PowerFormatter.hasRealTimePowerUnit(stationConfig);
        // Only "1" counts as solar here, so a type other than "0" or "1" gets the yellow style but
        // the wind-speed legend.
        boolean isLightStation = datas.getStationType().equals("1");

        // The legend is set before the empty check, so it stays filled even when the chart is
        // hidden.
        left_icon.setBackgroundResource(StationResources.drawable.oelec03);
        left_text.setText(String.format("功率(%s)", hasWindRealTimePowerUnit ? "kW" : "MW"));
        if(isLightStation){
            right_icon.setBackgroundResource(StationResources.drawable.oelec02);
            right_text.setText(StationResources.string.sun_current);
        }else {
            right_icon.setBackgroundResource(StationResources.drawable.oelec04);
            right_text.setText("风速(m/s)");
        }

        List<StationDetailBean.ResourcesAndOutputPowerBean> resources = datas.getResourcesAndOutputPower();
        // Without hourly points the chart block is hidden and no chart update is made.
        if (resources == null || resources.size() == 0) {
            llPaint.setVisibility(View.GONE);
            return;
        }

        llPaint.setVisibility(View.VISIBLE);
        List<String> xAxisValues = new ArrayList<>();
        for (StationDetailBean.ResourcesAndOutputPowerBean resourceItem : resources) {
            // A missing timestamp is replaced with "0.0" before it is turned into an hour label,
            // which keeps one label for each point.
            xAxisValues.add(DateUtils.getHourLabel(resourceItem.getUtc() == null ? "0.0" : resourceItem.getUtc()));
        }

        // Two decimals by default; a two-entry real-time power array whose second entry is at most
        // 2 overrides it, so "1" gives one decimal, while "3" or a three-entry array keeps two.
        int realTimePowerDecimalNumber = 2;
        if (stationConfig != null &&
                stationConfig.getRealTimePower() != null) {
            String[] realTimePowerUnit = stationConfig.getRealTimePower();
            int realCapacityLength = realTimePowerUnit.length;
            // The length checked and the digit count both come from the real-time power array; a
            // non-numeric entry throws NumberFormatException.
            if(realCapacityLength==2 && Integer.parseInt(realTimePowerUnit[1]) <= 2){
                realTimePowerDecimalNumber = Integer.parseInt(realTimePowerUnit[1]);
            }
        }

        List<Float> valuesPower = new ArrayList<>();
        for (StationDetailBean.ResourcesAndOutputPowerBean resourceItem : resources) {
            // A missing output value is plotted as 0.
            String realTimePower =  resourceItem.getOutputPower() == null ? "0.0" :  resourceItem.getOutputPower();

            if(hasWindRealTimePowerUnit){
                BigDecimal temp = new BigDecimal(realTimePower);
                BigDecimal MWTokWUnit = new BigDecimal(Double.toString(1000d));

                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP; for example, 1.23456 MW times 1000
                // is 1234.56000, which becomes "1234.6" at one decimal or "1234.56" at two.
                realTimePower = temp.multiply(MWTokWUnit).setScale(realTimePowerDecimalNumber,4).toString();
            }
            // Parsing a non-numeric value throws NumberFormatException; in MW mode the value is
            // parsed without rounding.
            valuesPower.add(Float.valueOf(realTimePower));
        }

        List<Float> valuesResource = new ArrayList<>();
        for (StationDetailBean.ResourcesAndOutputPowerBean resourceItem : resources) {
            // A missing resource value is plotted as 0 so the two series stay the same length as
            // the labels.
            valuesResource.add(resourceItem.getResource() == null ? Float.valueOf("0.0") : Float.valueOf(resourceItem.getResource()));
        }

        // Series order is power, then resource; the color and name lists below follow the same
        // order and must keep matching indices.
        List<List<Float>> seriesData = new ArrayList<>();
        seriesData.add(valuesPower);
        seriesData.add(valuesResource);

        List<Integer> seriesColor = new ArrayList<>();
        seriesColor.add(getResources().getColor(StationResources.color.color_power));
        // The resource series uses the solar color for type "1" and the blue station color
        // otherwise.
        if(isLightStation){
            seriesColor.add(getResources().getColor(StationResources.color.color_rbfz));
        }else {
            seriesColor.add(getResources().getColor(StationResources.color.station_blue));
        }
        List<String> seriesName = new ArrayList<>();
        seriesName.add(String.format("功率(%s)", hasWindRealTimePowerUnit ? "kW" : "MW"));
        if(isLightStation){
            seriesName.add("瞬时辐照(W/m2)");
        }else {
            seriesName.add("风速(m/s)");
        }
        // A new helper is built on each update around the same chart view.
        StationChartHelper chartHelper = new StationChartHelper(getApplicationContext(), chart);
        chartHelper.updateMultiChart(isLightStation, xAxisValues, seriesData, seriesName, seriesColor, stationConfig);
    }

    //更新模块一的数据
    private void bindStationData(StationDetailBean datas) {
        // An empty or null unit count shows "--".
        if(TextUtils.isEmpty(datas.getStationUnitCount())){
            tvStationNum.setText("--");    //接入机组
        } else {
            tvStationNum.setText(String.valueOf(datas.getStationUnitCount()));    //接入机组
        }
        // Capacity and power formatting, including units, is left to PowerFormatter using the
        // station config.
        tvZhuangJiCapacity.setText(PowerFormatter.formatRealCapacity(datas.getStationCapacity(),stationConfig));    //装机容量
        tvStationPower.setText(PowerFormatter.formatRealTimePower(datas.getStationPower(),stationConfig)); //电站功率


        // The type is parsed as an integer, so a non-numeric type throws; for any type other than
        // 0 or 1, both resource texts keep their previous content.
        if (Integer.valueOf(datas.getStationType()) == 0) { //风电站
            tvRiZhaoText.setText("平均风速");
            if(TextUtils.isEmpty(datas.getDayResources())){
                tvRiZhaoFu.setText("--");
            }else {
                tvRiZhaoFu.setText(String.format("%sm/s", datas.getDayResources()));
            }
        } else if (Integer.valueOf(datas.getStationType()) == 1) {  //光伏电站
            tvRiZhaoText.setText("日曝辐值");
            if(TextUtils.isEmpty(datas.getDayResources())){
                tvRiZhaoFu.setText("--");
            }else {
                tvRiZhaoFu.setText(String.format(getString(StationResources.string.ri_zhao_fu), datas.getDayResources()));
            }
        }

        String[] powerUnitArray;
        // splitPower gives a value and unit pair, or null, which shows "--" in both texts; the
        // same pattern repeats for the month and year totals.
        powerUnitArray = PowerFormatter.splitPower(datas.getDayPower(), stationConfig);
        tvRiGeneratingCapacity.setText(powerUnitArray == null ? "--" : powerUnitArray[0]);
        tvRiGeneratingCapacity_kwh.setText(powerUnitArray == null ? "--" : powerUnitArray[1]);
        powerUnitArray = PowerFormatter.splitPower(datas.getMonthPower(), stationConfig);
        tvMonthGeneratingCapacity.setText(powerUnitArray == null ? "--" : powerUnitArray[0]);
        tvMonthGeneratingCapacity_kwh.setText(powerUnitArray == null ? "--" : powerUnitArray[1]);
        powerUnitArray = PowerFormatter.splitPower(datas.getYearPower(), stationConfig);
        tvYearGeneratingCapacity.setText(powerUnitArray == null ? "--" : powerUnitArray[0]);
        tvYearGeneratingCapacity_kwh.setText(powerUnitArray == null ? "--" : powerUnitArray[1]);


        // With no count, the row shows "0" and is disabled; otherwise it is enabled unless the
        // count string equals "0".
        if (datas.getWorkOrderCount() == null){
            tvDealingWorkOrder.setText(String.format(getString(StationResources.string.dealing_work_order), "0"));
            rlDealingWorkOrder.setEnabled(false);
        } else {
            if (datas.getWorkOrderCount().equals("0")){ //不可点击
                rlDealingWorkOrder.setEnabled(false);
            } else {  //可点击
                rlDealingWorkOrder.setEnabled(true);
            }

            tvDealingWorkOrder.setText(String.format(getString(StationResources.string.dealing_work_order), datas.getWorkOrderCount()));
        }

        List<StationDetailBean.AlertSummaryBean> alertSummary = datas.getAlertSummary();

        int alarmTotal = 0;
        int alarmLevel1 = 0;
        int alarmLevel2 = 0;
        int alarmLevel3 = 0;
        int alarmLevel4 = 0;
        // Every entry adds to the total, even levels outside 1 to 4, but each level keeps only the
        // last matching count; entries (1,3), (2,5), (1,2) give a total of 10 with level 1 at 2
        // and level 2 at 5.
        for (int i=0;i<alertSummary.size();i++){
            alarmTotal += alertSummary.get(i).Count;

            if(alertSummary.get(i).Level == 1){
                alarmLevel1 = alertSummary.get(i).Count;
            }else if(alertSummary.get(i).Level == 2){
                alarmLevel2 = alertSummary.get(i).Count;
            }else if(alertSummary.get(i).Level == 3){
                alarmLevel3 = alertSummary.get(i).Count;
            }else if(alertSummary.get(i).Level == 4){
                alarmLevel4 = alertSummary.get(i).Count;
            }
        }

        // Level texts are only made visible here, for counts above zero, and are never hidden by
        // this method.
        if(alarmLevel1 > 0){
            tvLevel1.setVisibility(View.VISIBLE);
            tvLevel1.setText(String.format(getString(StationResources.string.station_alarm_level1),String.valueOf(alarmLevel1)));
        }
        if(alarmLevel2 > 0){
            tvLevel2.setVisibility(View.VISIBLE);
            tvLevel2.setText(String.format(getString(StationResources.string.station_alarm_level2),String.valueOf(alarmLevel2)));
        }
        if(alarmLevel3 > 0){
            tvLevel3.setVisibility(View.VISIBLE);
            tvLevel3.setText(String.format(getString(StationResources.string.station_alarm_level3),String.valueOf(alarmLevel3)));
        }
        if(alarmLevel4 > 0){
            tvLevel4.setVisibility(View.VISIBLE);
            tvLevel4.setText(String.format(getString(StationResources.string.station_alarm_level4),String.valueOf(alarmLevel4)));
        }

        tvAlarmTotal.setText(String.format(getString(StationResources.string.station_alarm_total),String.valueOf(alarmTotal)));
        // With no alarms the row cannot be clicked and the per-level detail is hidden.
        if(alarmTotal == 0){
            rlAlarmTotal.setEnabled(false);
            ll_alarm_detail_num.setVisibility(View.GONE);
        } else {
            rlAlarmTotal.setEnabled(true);
            ll_alarm_detail_num.setVisibility(View.VISIBLE);
            // The casts require li_alarm_total_num to sit in a RelativeLayout and tvAlarmTotal in
            // a LinearLayout, otherwise a ClassCastException is thrown.
            RelativeLayout.LayoutParams linearParam = (RelativeLayout.LayoutParams) li_alarm_total_num.getLayoutParams();
            linearParam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            li_alarm_total_num.setLayoutParams(linearParam);
            LinearLayout.LayoutParams tvParam = (LinearLayout.LayoutParams) tvAlarmTotal.getLayoutParams();
            // Layout margins are in pixels, so this is 10 px whatever the screen density.
            tvParam.topMargin = 10;
            tvAlarmTotal.setLayoutParams(tvParam);
        }
    }

}
