/*
 * Shows one month of a power station's data in an Android fragment: a chart of daily generation
 * against daily solar or wind resource, summary indicators, a list of generation losses, and
 * arrows plus a picker to move between months. loadData asks a TendencyMonthPresenter for two
 * results, month history and lost power, which come back through showMonthHistory and
 * showMonthLostPower in either order. A lost-power result that arrives first is held in
 * lostPowerBean and drawn once the history arrives, so the loss list is drawn only after history
 * for the same request. Each history response also resets the navigation state (selected month,
 * earliest month, begin date) that the arrow and picker handlers read.
 */
package com.lanrenor.station.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.R;
import com.lanrenor.common.util.DateUtils;
import com.lanrenor.common.util.DateUtils2;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.common.widget.NoScrollGridView;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.contract.MonthFragmentContact;
import com.lanrenor.station.display.PowerFormatter;
import com.lanrenor.station.display.PowerValue;
import com.lanrenor.station.display.StationChartHelper;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.MonthHistoryBean;
import com.lanrenor.station.net.response.StationLostPowerBean;
import com.lanrenor.station.presenter.TendencyMonthPresenter;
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
import java.util.Locale;

import library.base.BaseFragment;
import library.base.IBasePresenter;

/**
 * 月电量
 */
public class MonthFragment extends BaseFragment implements MonthFragmentContact.MonthFragmentView {
    /**
     * Combined chart filled by StationChartHelper in bindChart; its container llChart stays hidden
     * until a response has daily data.
     */
    @BindView(R.id.chart)
    CombinedChart chart;

    @BindView(R.id.iv_month_left)
    ImageView ivMonthLeft;
    @BindView(R.id.iv_month_right)
    ImageView ivMonthRight;
    @BindView(R.id.tv_month_year)
    TextView tvMonthYear;
    @BindView(R.id.right_icon)
    ImageView right_icon;
    @BindView(R.id.right_text)
    TextView right_text;


    @BindView(R.id.tab_recycler_view)
    NoScrollGridView tabRecyclerView;

    @BindView(R.id.view_divider)
    View view_divider;

    // ・能源消耗
    @BindView(R.id.rl_energy_consumption)
    RelativeLayout rl_energy_consumption;

    @BindView(R.id.tv_energy_consumption)
    TextView tv_energy_consumption;
    @BindView(R.id.tv_energy_consumption_describe)
    TextView tv_energy_consumption_describe;
    @BindView(R.id.tv_energy_consumption_num)
    TextView tvEnergyConsumptionNum;

    // ・功率指标
    @BindView(R.id.ll_power_indicator)
    LinearLayout rl_power_indicator;

    @BindView(R.id.tv_resource_describe)
    TextView tvResourceDescribe;
    @BindView(R.id.tv_resource_num)
    TextView tvResourceNum;

    @BindView(R.id.tv_power_indicator_num)
    TextView tvPowerIndicatoNum;

    // ・发电损失
    @BindView(R.id.tv_loss_power_summary)
    TextView tv_loss_power_summary;

    /**
     * Holds a divider followed by one row for each loss entry; every lost-power callback empties
     * it before refilling.
     */
    @BindView(R.id.ll_lost_item_container)
    LinearLayout lostPowerContainer;

    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.left_text)
    TextView left_text;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;

    /**
     * Replaced with a new adapter on every history response in showEnergyInfo.
     */
    StationSummaryAdapter adapter;//指标

    /**
     * Station begin date as a "yyyy-MM-dd" string from the latest history response; it stays null
     * until the first response and gates the month picker.
     */
    private String beginDate;
    private BeanForStationConfig stationConfig;
    /**
     * Read from the fragment arguments; Bundle.getInt yields 0 when the key is absent.
     */
    private int stationCode;
    /**
     * Today's year and 1-based month, captured once in initData; they are the upper bound for
     * forward navigation.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Set from the history's station type before anything is drawn; it picks solar or wind labels,
     * icons and highlight colours.
     */
    private boolean isSolar;

    /**
     * Latest history result; loadData clears it, so null means history for the current request has
     * not arrived yet.
     */
    private MonthHistoryBean monthHistory;
    /**
     * Earliest month the left arrow may reach, taken from beginDate, or from today when there is
     * no begin date.
     */
    private int startYear;
    private int startMonth;
    /**
     * Lost-power result waiting for its matching history; it is non-null only while history is
     * outstanding.
     */
    private StationLostPowerBean lostPowerBean;

    @Override
    protected IBasePresenter initPresenter() {
        // Delegates to createPresenter, so a subclass can supply a different presenter by
        // overriding that method.
        return createPresenter();
    }

    /**
     * Factory that stores the station code and config under the same keys initData reads back.
     */
    public static MonthFragment newInstance(int stationCode, BeanForStationConfig stationConfig) {
        MonthFragment monthFragment = new MonthFragment();
        Bundle args = new Bundle();
        args.putInt("stationCode", stationCode);
        args.putParcelable("stationConfig", stationConfig);
        monthFragment.setArguments(args);
        return monthFragment;
    }

    protected MonthFragmentContact.Presenter createPresenter() {
        // The presenter must implement MonthFragmentContact.Presenter, because loadData casts to
        // that type.
        return new TendencyMonthPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return StationResources.layout.fragment_month;
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 0 + 1 = 1; all month values in this
        // class are 1-based.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            stationCode = bundle.getInt("stationCode");
            stationConfig = bundle.getParcelable("stationConfig");
        }
    }

    @Override
    protected void initView() {
        // The chart stays hidden until bindChart receives at least one daily entry.
        llChart.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load always targets the current month; later months come from the arrows or
        // the picker.
        loadData(currentYear, currentMonth);
    }

    /**
     * Clears both cached results before issuing the two requests, so that a response for the
     * previous month is not combined with one for the new month.
     */
    private void loadData(int year, int month) {
        if (presenter != null) {
            lostPowerBean = null;
            monthHistory = null;
            ((MonthFragmentContact.Presenter) presenter).loadMonthHistory(stationCode, year, month);
            ((MonthFragmentContact.Presenter) presenter).loadMonthLostPower(stationCode, year, month);
        }
    }

    /**
     * -1 means no history has been shown yet; the arrow handlers do nothing until showEnergyInfo
     * sets these values.
     */
    private int selectedYear = -1;
    private int selectedMonth = -1;

    /**
     * The arrows step selectedYear and selectedMonth locally and request that month; the next
     * history response then overwrites them with the year and month it reports.
     */
    @OnClick({R.id.iv_month_left, R.id.iv_month_right, R.id.tv_month_year})
    public void onClick(View view) {
        if (view.getId() == StationResources.id.iv_month_left) {
            if(selectedYear==-1||selectedMonth==-1){
                return;
            }
            // Before the start year, stepping back wraps from January to December of the previous
            // year, e.g. 2023/1 becomes 2022/12.
            if (selectedYear > startYear) {
                if (selectedMonth - 1 <= 0) {
                    selectedMonth = 12;
                    selectedYear--;
                } else {
                    selectedMonth--;
                }
                ivMonthLeft.setVisibility(View.VISIBLE);
            } else if (selectedYear == startYear) {
                if (selectedMonth > startMonth) {
                    selectedMonth--;
                } else {
                    ivMonthLeft.setVisibility(View.INVISIBLE);
                }
            }
            loadData(selectedYear, selectedMonth);
        } else if (view.getId() == StationResources.id.iv_month_right) {
            if(selectedYear==-1||selectedMonth==-1){
                return;
            }
            // Before the current year, stepping forward wraps from December to January, e.g.
            // 2022/12 becomes 2023/1, and both arrows are shown.
            if (selectedYear < currentYear) {
                if (selectedMonth + 1 > 12) {
                    selectedMonth = 1;
                    selectedYear++;
                } else {
                    selectedMonth++;
                }
                ivMonthRight.setVisibility(View.VISIBLE);
                ivMonthLeft.setVisibility(View.VISIBLE);
            } else if (selectedYear == currentYear) {
                if (selectedMonth < currentMonth) {
                    selectedMonth++;
                } else if (selectedMonth == currentMonth) {
                    ivMonthRight.setVisibility(View.INVISIBLE);
                }
            }
            loadData(selectedYear, selectedMonth);
        } else if (view.getId() == StationResources.id.tv_month_year) {
            //没有起始日期时禁止年月选择
            if(DateUtils2.isEmptyOrNull(beginDate)){
                return;
            }
            MonthPickerDialog dialog = new MonthPickerDialog(getActivity(),beginDate,"yyyy-MM-dd","month");
            dialog.setOnDateSetListener(new MonthPickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Adds one, treating monthOfYear as 0-based like DatePicker's, to get the
                    // 1-based month that loadData takes.
                    loadData(year, monthOfYear + 1);
                }
            });
            dialog.show();
        }
    }

    private void bindChart(MonthHistoryBean parcel) {
        // A null history leaves labels and chart exactly as they were.
        if(parcel==null){
            return;
        }
        left_icon.setBackgroundResource(StationResources.drawable.oelec01);
        boolean hasPowerUnit = PowerFormatter.hasPowerUnit(stationConfig);
        // The unit follows PowerFormatter.hasPowerUnit: kWh when true, otherwise 万kWh; the same
        // test also controls the value conversion below.
        left_text.setText(String.format("累计发电量(%s)", hasPowerUnit ? "kWh" : "万kWh"));
        if (isSolar) {
            right_icon.setBackgroundResource(StationResources.drawable.oelec02);
            right_text.setText("日曝幅值(MJ/m2)");
        } else {
            right_icon.setBackgroundResource(StationResources.drawable.oelec04);
            right_text.setText("平均风速(m/s)");
        }

        List<MonthHistoryBean.GenAndresourceBean> genAndresource = parcel.getGenAndresource();
        if (genAndresource != null && genAndresource.size() != 0) {
            llChart.setVisibility(View.VISIBLE);
            List<String> dates = new ArrayList<>();
            List<Float> genFloatList = new ArrayList<>();
            List<Float> resFloatList = new ArrayList<>();
            // Pre-fills one zero entry per calendar day, so days missing from the response are
            // drawn as 0 and the x-axis always covers the whole month.
            int daysInMonth = DateUtils.getDaysInMonth(parcel.getYear(), parcel.getMonth());
            for (int i = 1; i < daysInMonth + 1; i++) {
                dates.add(i + "");
                genFloatList.add(0f);
                resFloatList.add(0f);
            }
            // Decimal places for converted generation: 2 by default, or the second element of
            // realCapacity when it parses to 2 or less, e.g. {"x","1"} gives 1.
            int digital = 2;
            if (stationConfig != null && stationConfig.getRealCapacity() != null && stationConfig.getRealCapacity().length == 2
                    && Integer.parseInt(stationConfig.getRealCapacity()[1]) <= 2) {
                digital = Integer.parseInt(stationConfig.getRealCapacity()[1]);
            }
            // Each entry's date is parsed as a day number and stored at index day - 1, e.g. "15"
            // goes to index 14; a day outside 1..daysInMonth or a non-numeric date throws.
            for (int i = 0; i < genAndresource.size(); i++) {
                String eqpGen = genAndresource.get(i).getEqpGen();
                if (eqpGen == null) {
                    genFloatList.set(Integer.parseInt(genAndresource.get(i).getDate()) - 1, 0f);
                } else {
                    if (hasPowerUnit) {
                        //将单位为万度的数据转换成kWh
                        eqpGen = new BigDecimal(eqpGen).multiply(new BigDecimal(Double.toString(10000))).setScale(digital, BigDecimal.ROUND_HALF_UP).toString();
                    }
                    genFloatList.set(Integer.parseInt(genAndresource.get(i).getDate()) - 1, Float.valueOf(eqpGen));
                }
                if (genAndresource.get(i).getResource() == null) {
                    resFloatList.set(Integer.parseInt(genAndresource.get(i).getDate()) - 1, 0f);
                } else {
                    resFloatList.set(Integer.parseInt(genAndresource.get(i).getDate()) - 1, Float.valueOf(genAndresource.get(i).getResource()));
                }
            }

            // Index 0 of colors and unit belongs to generation and index 1 to the resource series;
            // updateFilteredChart relies on that order.
            final List<Integer> colors = new ArrayList<>();
            colors.add(getResources().getColor(StationResources.color.theme_color));
            if (isSolar) {
                colors.add(getResources().getColor(StationResources.color.color_rbfz));
            } else {
                colors.add(getResources().getColor(StationResources.color.station_blue));
            }

            final List<String> unit = new ArrayList<>();
            unit.add(String.format("累计发电量(%s)", hasPowerUnit ? "kWh" : "万kWh"));
            if (isSolar) {
                unit.add("日曝幅值(MJ/m2)");
            } else {
                unit.add("平均风速(m/s)");
            }

            //月图用天表示
            int month = 1;
            // Always passes the constant 1 as month, not the response's month.
            new StationChartHelper(getContext(), chart).updateFilteredChart(month, isSolar, dates, genFloatList, resFloatList, unit.get(0), unit.get(1), colors.get(0), colors.get(1), stationConfig);

        } else {
            // An empty or null daily list hides the chart area but keeps the legend labels set
            // above.
            llChart.setVisibility(View.GONE);
        }
    }


    @Override
    public void showMonthHistory(MonthHistoryBean monthHistoryBean) {
        this.monthHistory = monthHistoryBean;
        if (monthHistoryBean != null) {
            // Station type 1 is treated as solar and any other value as wind; isSolar must be set
            // here before bindChart, showEnergyInfo and any buffered loss drawing read it.
            isSolar = monthHistoryBean.getStationType() == 1;
            bindChart(monthHistoryBean);
            showEnergyInfo(monthHistoryBean);
            // Draws a lost-power result that came before this history; showMonthLostPower clears
            // the buffer once it draws.
            if (lostPowerBean != null) {
                showMonthLostPower(lostPowerBean);
            }
        }
    }

    @Override
    public void showMonthLostPower(StationLostPowerBean lostPower) {
        int emptyColor = ResourceUtils.getColor(StationResources.color.color_a6a6a6);
        int color = ResourceUtils.getColor(getHighlightColor(isSolar));
        // Old rows are removed on every call, even when the new result is only buffered.
        lostPowerContainer.removeAllViews();
        if (lostPower == null) {
            tv_loss_power_summary.setText("--");
            tv_loss_power_summary.setTextColor(emptyColor);
        } else {
            this.lostPowerBean = lostPower;
            // History for this request is still outstanding, so the result stays in lostPowerBean
            // until showMonthHistory calls back in.
            if (monthHistory == null) {
                return;
            }

            lostPowerBean = null;
            if (TextUtils.isEmpty(lostPower.getTotal())) {
                tv_loss_power_summary.setText("--");
                tv_loss_power_summary.setTextColor(emptyColor);
            } else {
                tv_loss_power_summary.setText(PowerFormatter.formatPower(lostPower.getTotal(), stationConfig));
                tv_loss_power_summary.setTextColor(color);
            }

            if (lostPower.getDataList() != null && !lostPower.getDataList().isEmpty()) {
                // A width of 0 means the container has not been laid out yet; post runs the row
                // building on a later main-thread pass.
                if (lostPowerContainer.getWidth() == 0) {
                    lostPowerContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            addLostPowerDetails(lostPower.getDataList());
                        }
                    });
                } else {
                    addLostPowerDetails(lostPower.getDataList());
                }
            }
        }
    }

    /**
     * Puts a divider before each row, including the first, so a line also separates the first row
     * from the summary above it.
     */
    private void addLostPowerDetails(List<StationLostPowerBean.LostPowerDetailBean> dataList) {
        for (StationLostPowerBean.LostPowerDetailBean data : dataList) {
            addDivider(lostPowerContainer);
            // A new LinearLayout defaults to horizontal orientation, so the three cells made by
            // addLostPowerRow sit side by side.
            LinearLayout linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setLayoutDirection(LinearLayout.HORIZONTAL);
            int padding = (int) getResources().getDimension(StationResources.dimen.dp_5);
            linearLayout.setPadding(padding, padding, padding, padding);
            addLostPowerRow(linearLayout, data.getFaultName(), data.getLostHour(), data.getLostPower());
            lostPowerContainer.addView(linearLayout, layoutParams);
        }
    }

    private void addDivider(LinearLayout linearLayout) {
        View divide = new View(linearLayout.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(StationResources.dimen.dp_1)));
        divide.setBackgroundResource(StationResources.color.ui_color_line);
        linearLayout.addView(divide, params);
    }

    private void addLostPowerRow(LinearLayout linearLayout, String faultName, String lostHour, String lostPower) {
        // Zero width with weight 1 on all three cells splits the row into equal thirds; the same
        // params object is shared by all three.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1f;
        int emptyColor = ResourceUtils.getColor(StationResources.color.color_a6a6a6);
        int color = ResourceUtils.getColor(getHighlightColor(isSolar));
        TextView name = new TextView(linearLayout.getContext());
        fillTextView(faultName, ResourceUtils.getColor(StationResources.color.text_select), name);

        TextView hour = new TextView(linearLayout.getContext());
        if (TextUtils.isEmpty(lostHour)) {
            fillTextView("--", emptyColor, hour);
        } else {
            // A non-empty hour value gets an " h" suffix, e.g. "3.5" becomes "3.5 h"; an empty one
            // shows "--" in grey.
            fillTextView(lostHour + " h", color, hour);
        }

        TextView power = new TextView(linearLayout.getContext());
        if (TextUtils.isEmpty(lostPower)) {
            fillTextView("--", emptyColor, power);
        } else {
            fillTextView(PowerFormatter.formatPower(lostPower, stationConfig), color, power);
        }
        linearLayout.addView(name, layoutParams);
        linearLayout.addView(hour, layoutParams);
        linearLayout.addView(power, layoutParams);
    }

    /**
     * Shared styling for every loss cell despite the parameter name; setTextSize(float) takes
     * scaled-pixel units.
     */
    private void fillTextView(String text, int color, TextView power) {
        power.setTextColor(color);
        power.setText(text);
        power.setTextSize(12f);
        power.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Returns a colour resource id, not a colour; callers resolve it with ResourceUtils.getColor.
     */
    private int getHighlightColor(boolean isSolar) {
        return isSolar ? StationResources.color.color_yellow11 : StationResources.color.station_blue;
    }

    private void showEnergyInfo(MonthHistoryBean historyBean) {
        // 数据明细
        view_divider.setVisibility(View.VISIBLE);
        rl_energy_consumption.setVisibility(View.VISIBLE);

        List<PowerValue> resourceList = new ArrayList<>();

        //风光资源
        if (isSolar) {
            tvResourceDescribe.setText("累计辐射");
            tvResourceNum.setText(historyBean.getResourceValue() == null ? "--" : String.format("%s MJ/m2", historyBean.getResourceValue()));
        } else {
            tvResourceDescribe.setText("平均风速");
            tvResourceNum.setText(historyBean.getResourceValue() == null ? "--" : String.format("%s m/s", historyBean.getResourceValue()));
        }
        tvResourceNum.setTextColor(ResourceUtils.getColor(historyBean.getResourceValue() == null ? StationResources.color.color_a6a6a6 : getHighlightColor(isSolar)));

        // Type 0 shows the consumption rate as a percentage plus the power indicator row; any
        // other type reuses integratedUsedGenRate as a power amount and hides that row.
        if (historyBean.getFromResourceType() == 0) {
            //能源消耗

            tv_energy_consumption.setText(ResourceUtils.getString(StationResources.string.energy_consumption));
            tv_energy_consumption_describe.setText(ResourceUtils.getString(StationResources.string.power_consumption_rate));
            tvEnergyConsumptionNum.setText(historyBean.getIntegratedUsedGenRate() == null ? "--" : historyBean.getIntegratedUsedGenRate() + " %");
            tvEnergyConsumptionNum.setTextColor(ResourceUtils.getColor(historyBean.getIntegratedUsedGenRate() == null ? StationResources.color.color_a6a6a6 : getHighlightColor(isSolar)));

            // 功率指标
            rl_power_indicator.setVisibility(View.VISIBLE);
            tvPowerIndicatoNum.setText(PowerFormatter.formatPower(historyBean.getEqpGen(), stationConfig));
            tvPowerIndicatoNum.setTextColor(ResourceUtils.getColor(historyBean.getEqpGen() == null ? StationResources.color.color_a6a6a6 : getHighlightColor(isSolar)));

            //设备可利用率
            PowerValue eqpUseRatio = new PowerValue();
            eqpUseRatio.unit = "设备可利用率";
            if (historyBean.getEqpWorkedRate() == null) {
                eqpUseRatio.value = "--";
                eqpUseRatio.precision = StationResources.color.color_a6a6a6;
            } else {
                eqpUseRatio.value = historyBean.getEqpWorkedRate() + " %";
                eqpUseRatio.precision = isSolar ? StationResources.color.station_yellow : StationResources.color.station_blue;
            }
            resourceList.add(eqpUseRatio);

            // Only solar stations add PR, so this branch yields three tiles for solar and two for
            // wind.
            if (isSolar) {
                //PR
                PowerValue havePR = new PowerValue();
                havePR.unit = "PR";
                if (historyBean.getPr() == null) {
                    havePR.value = "--";
                    havePR.precision = StationResources.color.color_a6a6a6;
                } else {
                    havePR.value = historyBean.getPr() + " %";
                    havePR.precision = StationResources.color.station_yellow;
                }
                resourceList.add(havePR);
            }

            //等效小时数
            PowerValue equivalentUtilizationHour = new PowerValue();
            equivalentUtilizationHour.unit = "等效小时数";
            if (historyBean.getEqpWorkedHour() == null) {
                equivalentUtilizationHour.value = "--";
                equivalentUtilizationHour.precision = StationResources.color.color_a6a6a6;
            } else {
                equivalentUtilizationHour.value = historyBean.getEqpWorkedHour() + " h";
                equivalentUtilizationHour.precision = isSolar ? StationResources.color.station_yellow : StationResources.color.station_blue;
            }
            resourceList.add(equivalentUtilizationHour);

        } else {
            // 电量指标
            tv_energy_consumption.setText("电量指标");
            tv_energy_consumption_describe.setText(ResourceUtils.getString(StationResources.string.power_generate_num));
            // The same field as the percentage above, here formatted as a power amount with
            // PowerFormatter.
            tvEnergyConsumptionNum.setText(PowerFormatter.formatPower(historyBean.getIntegratedUsedGenRate(), stationConfig));
            tvEnergyConsumptionNum.setTextColor(ResourceUtils.getColor(historyBean.getIntegratedUsedGenRate() == null ? StationResources.color.color_a6a6a6 : getHighlightColor(isSolar)));

            rl_power_indicator.setVisibility(View.GONE);

            // Solar stations get planned availability and PR and wind stations get equipment
            // availability; together with equivalent hours that makes three tiles for solar and
            // two for wind.
            if (isSolar) {
                //光伏展示计划可利用率和PR
                PowerValue eqpUseRatio = new PowerValue();
                eqpUseRatio.unit = "计划可利用率";
                if (historyBean.getEqpWorkedRate() == null) {
                    eqpUseRatio.value = "--";
                    eqpUseRatio.precision = StationResources.color.color_a6a6a6;
                } else {
                    eqpUseRatio.value = historyBean.getEqpWorkedRate() + " %";
                    eqpUseRatio.precision = StationResources.color.station_yellow;
                }
                resourceList.add(eqpUseRatio);

                //PR
                PowerValue havePR = new PowerValue();
                havePR.unit = "PR";
                if (historyBean.getPr() == null) {
                    havePR.value = "--";
                    havePR.precision = StationResources.color.color_a6a6a6;
                } else {
                    havePR.value = historyBean.getPr() + " %";
                    havePR.precision = StationResources.color.station_yellow;
                }
                resourceList.add(havePR);
            } else {
                //风电展示设备可利用率
                PowerValue eqpUseRatio = new PowerValue();
                eqpUseRatio.unit = "设备可利用率";
                if (historyBean.getEqpWorkedRate() == null) {
                    eqpUseRatio.value = "--";
                    eqpUseRatio.precision = StationResources.color.color_a6a6a6;
                } else {
                    eqpUseRatio.value = historyBean.getEqpWorkedRate() + " %";
                    eqpUseRatio.precision = StationResources.color.station_blue;
                }
                resourceList.add(eqpUseRatio);
            }

            //等效小时数
            PowerValue equivalentUtilizationHour = new PowerValue();
            equivalentUtilizationHour.unit = "等效小时数";
            if (historyBean.getEqpWorkedHour() == null) {
                equivalentUtilizationHour.value = "--";
                equivalentUtilizationHour.precision = StationResources.color.color_a6a6a6;
            } else {
                equivalentUtilizationHour.value = historyBean.getEqpWorkedHour() + " h";
                equivalentUtilizationHour.precision = isSolar ? StationResources.color.station_yellow : StationResources.color.station_blue;
            }
            resourceList.add(equivalentUtilizationHour);
        }
        tabRecyclerView.setVisibility(View.VISIBLE);
        adapter = new StationSummaryAdapter(getActivity(), resourceList);
        tabRecyclerView.setAdapter(adapter);

        //设置月份文字和按钮

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        beginDate = historyBean.getDateBeginDate();
        // Navigation state follows the month the server actually returned, not the month the arrow
        // handlers computed.
        selectedYear = historyBean.getYear();
        selectedMonth = historyBean.getMonth();
        if (beginDate == null) {
            // With no begin date, the current month is the earliest one, so the left arrow is
            // hidden whenever the current month is shown.
            startYear = currentYear;
            startMonth = currentMonth;
        } else {
            try {
                // E.g. "2021-03-15" gives startYear 2021 and startMonth 3; if parsing fails,
                // startYear and startMonth keep their earlier values, which start at 0.
                Date parse = sdf.parse(beginDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                startYear = calendar.get(Calendar.YEAR);
                startMonth = calendar.get(Calendar.MONTH) + 1;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //设置文字
        if (selectedYear == currentYear && selectedMonth == currentMonth) {
            // The current month is labelled "本月" and cannot be passed; other months read like
            // "2023年7月" with the right arrow shown.
            tvMonthYear.setText("本月");
            ivMonthRight.setVisibility(View.INVISIBLE);
        } else {
            tvMonthYear.setText(selectedYear + "年" + selectedMonth + "月");
            ivMonthRight.setVisibility(View.VISIBLE);
        }

        //设置按钮状态
        if (selectedYear == startYear && selectedMonth == startMonth) {
            ivMonthLeft.setVisibility(View.INVISIBLE);
        } else if (selectedYear > startYear || (selectedYear == startYear && selectedMonth > startMonth)) {
            ivMonthLeft.setVisibility(View.VISIBLE);
        }

    }

}
