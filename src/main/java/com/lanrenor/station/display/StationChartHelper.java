/*
 * Configures an MPAndroidChart CombinedChart for station statistics: either bars on the left Y
 * axis with a line on the right, or exactly two lines split across both axes. Each public update
 * method first resets the chart's look and installs a new MyMarkerView carrying the same values.
 * It then sets up the X axis labels, builds the data, and redraws with invalidate. The axis fields
 * are taken from the chart in the constructor, so they and the chart.getXAxis() calls inside the X
 * axis setup refer to the same axes. createBarData also changes the X axis limits as a side
 * effect.
 */
package com.lanrenor.station.display;

import android.content.Context;
import android.graphics.Color;

import com.lanrenor.station.StationResources;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.widget.MyMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class StationChartHelper {

    private CombinedChart chart;
    private Context context;

    /**
     * Cached once, so later setup calls change these same axis objects rather than fetching new
     * ones.
     */
    private YAxis leftAxis;//y轴左

    private YAxis rightAxis;//y轴右
    private XAxis xAxis;//x轴

    /**
     * The chart must already exist, because its axes are read here and kept for all later calls.
     */
    public StationChartHelper(Context context, CombinedChart chart) {
        this.chart = chart;
        this.context = context;
        leftAxis = this.chart.getAxisLeft();
        rightAxis = this.chart.getAxisRight();
        xAxis = this.chart.getXAxis();
    }

    // 通用图表，左右两个Y轴
    private void setupDualAxisChart(int type,boolean isShowUnit,List<Float> barValues, List<Float> lineValues, BeanForStationConfig beanForStationConfig) {
        // 图表描述
        Description description = chart.getDescription();
        description.setEnabled(false);

        // Bars are drawn first, so lines appear on top of them.
        chart.setDrawOrder(new DrawOrder[] {DrawOrder.BAR, DrawOrder.LINE});
        // The listener bodies are empty, so selecting a value does nothing beyond the chart's own
        // highlight and marker.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // 图表背景
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        // 突出整个柱形，在点击柱形某部分时，是否也根据点击处高亮整个柱形
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBorders(false);
        // 设置自定义Marker
        MyMarkerView mv = new MyMarkerView(context, StationResources.LayoutRes2.chat_marker, beanForStationConfig);
        // The marker receives the same bar and line lists that become chart data, plus type and
        // isShowUnit, so its popup can show the values at the touched index.
        mv.setStatisticsData(type, isShowUnit, barValues, lineValues);
        mv.setChartView(chart);
        chart.setMarker(mv);
        // 底部图例
        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        // 底部
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 居中
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        // 水平排列
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // Because the legend is disabled here, the layout settings above take effect only if it is
        // enabled again.
        legend.setEnabled(false);

        rightAxis.setDrawGridLines(false);
        // Both Y axes start at 0, so negative values fall below the visible range.
        rightAxis.setAxisMinimum(0f);

        // Y轴左侧
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        // The 500 ms X axis animation replays on every update, because setup runs each time.
        chart.animateX(500);
    }

    /**
     * Same chart setup as setupDualAxisChart, except the marker gets the X labels and the list of
     * series instead of separate bar and line lists.
     */
    private void setupMultiSeriesChart(boolean isShowUnit, List<String> xValues,List<List<Float>> values, BeanForStationConfig beanForStationConfig) {
        // 图表描述
        Description description = chart.getDescription();
        description.setEnabled(false);

        chart.setDrawOrder(new DrawOrder[] {DrawOrder.BAR, DrawOrder.LINE});
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // 图表背景
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        // 突出整个柱形，在点击柱形某部分时，是否也根据点击处高亮整个柱形
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBorders(false);
        // 设置自定义Marker
        MyMarkerView mv = new MyMarkerView(context, StationResources.LayoutRes2.chat_marker, beanForStationConfig);
        mv.setSeriesData(isShowUnit, xValues,values);
        mv.setChartView(chart);
        chart.setMarker(mv);
        // 底部图例
        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        // 底部
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 居中
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        // 水平排列
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);

        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        // Y轴左侧
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        chart.animateX(500);
    }

    // 通用，X轴设为0没有返回空字符串的Formatter
    public void setupXAxisPlain(final List<String> xValues) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setDrawGridLines(false);
        // Asks for one label fewer than the number of entries, without forcing that count.
        xAxis.setLabelCount(xValues.size() - 1, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is cast to int and wrapped by the list size, so position 7 with 7
                // labels shows label 0. An empty xValues makes the modulo throw
                // ArithmeticException.
                return xValues.get((int) value % xValues.size());
            }
        });
        chart.invalidate();
    }

    public void setupXAxisFiltered(final List<String> xValues) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(xValues.size() - 1, false);
        // Every label must parse as an integer, or Integer.valueOf throws. Labels not divisible by
        // 5 are blanked, so with labels "1" to "12" only "5" and "10" are drawn.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // 只显示能被5整除的标签
                if(Integer.valueOf(xValues.get((int) value % xValues.size())) % 5 != 0){
                    return "";
                }
                return xValues.get((int) value % xValues.size());
            }
        });
        chart.invalidate();
    }

    // 通用，X轴设为0没有返回空字符串的Formatter
    public void setupXAxisHourly(final List<String> xValues) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 24 keeps labelled positions at least 24 apart, for example 0, 24 and 48,
        // whatever label count is requested.
        xAxis.setGranularity(24f);
        xAxis.setGranularityEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(xValues.size() - 1, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xValues.get((int) value % xValues.size());
            }
        });
        chart.invalidate();
    }

    // 创建LineData
    private LineData createLineData(List<Float> values, String label, int colorId, int yIndex) {
        LineData lineData = new LineData();

        ArrayList<Entry> yVals = new ArrayList<>();
        // Each value becomes an Entry whose x is its index, matching the index-based X axis
        // labels.
        for (int i = 0; i < values.size(); i++) {
            yVals.add(new Entry(i, values.get(i)));
        }

        LineDataSet lineDataSet = new LineDataSet(yVals, label);
        lineDataSet.setColor(colorId);
        lineDataSet.setCircleColor(colorId);
        lineDataSet.setValueTextColor(colorId);
        // The fill alpha is 0, so any fill is fully transparent.
        lineDataSet.setFillColor(Color.argb(0, 255, 255, 255));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(10f);

        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // yIndex 1 ties the line to the left axis and 2 to the right. Any other value leaves the
        // data set's default dependency.
        if (yIndex == 1) {
            lineDataSet.setAxisDependency(AxisDependency.LEFT);
        } else if (yIndex == 2) {
            lineDataSet.setAxisDependency(AxisDependency.RIGHT);
        }

        lineData.addDataSet(lineDataSet);
        return lineData;
    }

    // 创建LineData，第一条曲线用左Y轴，第二条用右Y轴
    private LineData createLineDataMulti(List<List<Float>> value, List<String> label, List<Integer> colorId) {
        LineData lineData = new LineData();
        // Only exactly two series are built, and a null list or any other count returns an empty
        // LineData. label and colorId need at least two elements each.
        if(value!= null && value.size() == 2){
            for (int i = 0; i < value.size(); i++) {
                ArrayList<Entry> yVals = new ArrayList<>();
                // The inner index j is the x position, so both series use the same X indices from
                // 0 even if their lengths differ.
                for(int j=0; j<value.get(i).size(); j++){
                    yVals.add(new Entry(j, value.get(i).get(j)));
                }

                LineDataSet lineDataSet = new LineDataSet(yVals, label.get(i));
                lineDataSet.setColor(colorId.get(i));
                lineDataSet.setCircleColor(colorId.get(i));
                lineDataSet.setValueTextColor(colorId.get(i));
                lineDataSet.setFillColor(Color.argb(0, 255, 255, 255));
                lineDataSet.setLineWidth(1f);
                lineDataSet.setDrawValues(false);
                lineDataSet.setValueTextSize(10f);

                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                if (i == 0) {
                    lineDataSet.setAxisDependency(AxisDependency.LEFT);
                } else if (i == 1) {
                    lineDataSet.setAxisDependency(AxisDependency.RIGHT);
                }

                lineData.addDataSet(lineDataSet);
            }
        }

        return lineData;
    }

    // 创建BarData
    private BarData createBarData(List<Float> values, String label, int barColor) {
        BarData barData = new BarData();

        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new BarEntry(i, values.get(i)));
        }

        BarDataSet barDataSet = new BarDataSet(entries, label);
        barDataSet.setColor(barColor);
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueTextColor(barColor);

        // 左侧y轴
        barDataSet.setAxisDependency(AxisDependency.LEFT);
        barDataSet.setHighLightColor(context.getResources().getColor(StationResources.ColorRes.theme_color));
        barData.addDataSet(barDataSet);
        barData.setDrawValues(false);

        // X轴两端各留半个柱宽
        xAxis.setAxisMinimum(-0.5f);
        // Padding by half a bar keeps the first and last bars fully inside the axis; for example,
        // 7 values give limits of -0.5 and 6.5.
        xAxis.setAxisMaximum(values.size()-0.5f);
        return barData;
    }

    /**
     * 更新图表 保留所有
     */
    public void updateSingleChart(int type, boolean isShowUnit,List<String> xValues,
                            List<Float> barFloatList, List<Float> lineFloatList, String barLabel,
                            String lineLabel, int barColor, int lineColor, BeanForStationConfig beanForStationConfig) {

        // Chart setup runs before the data is set, and the X axis setup then installs the label
        // formatter.
        setupDualAxisChart(type, isShowUnit, barFloatList, lineFloatList,beanForStationConfig);
        setupXAxisPlain(xValues);
        CombinedData combinedData = new CombinedData();

        combinedData.setData(createBarData(barFloatList, barLabel, barColor));
        // The line uses yIndex 2, so it scales against the right axis while the bars use the left,
        // and each series gets its own scale.
        combinedData.setData(createLineData(lineFloatList, lineLabel, lineColor, 2));

        // setData replaces any earlier CombinedData, and invalidate then redraws the chart.
        chart.setData(combinedData);
        chart.invalidate();
    }

    /**
     * 更新图表
     */
    public void updateFilteredChart(int type,boolean isShowUnit,List<String> xValues,
                                        List<Float> barFloatList, List<Float> lineFloatList, String barLabel,
                                        String lineLabel, int barColor, int lineColor, BeanForStationConfig beanForStationConfig) {

        // Differs from updateSingleChart only in the X axis formatter, which blanks labels not
        // divisible by 5.
        setupDualAxisChart(type,isShowUnit,barFloatList, lineFloatList,beanForStationConfig);
        //需过滤X轴
        setupXAxisFiltered(xValues);
        CombinedData combinedData = new CombinedData();

        combinedData.setData(createBarData(barFloatList, barLabel, barColor));
        combinedData.setData(createLineData(lineFloatList, lineLabel, lineColor, 2));

        chart.setData(combinedData);
        chart.invalidate();
    }

    /**
     * 更新图表
     */
    public void updateMultiChart(boolean isShowUnit,List<String> xValues, List<List<Float>> lineFloatList, List<String> lineLabel, List<Integer> lineColor, BeanForStationConfig beanForStationConfig) {

        // No bar data is built here, so this path leaves the X axis minimum and maximum as they
        // were; only bar updates set them.
        setupMultiSeriesChart(isShowUnit, xValues, lineFloatList,beanForStationConfig);
        setupXAxisHourly(xValues);
        CombinedData combinedData = new CombinedData();
        // lineFloatList must hold exactly two series for any line to appear.
        combinedData.setData(createLineDataMulti(lineFloatList, lineLabel,lineColor));
        chart.setData(combinedData);
        chart.invalidate();
    }
}
