/*
 * Shows a chart marker popup with an x label and up to two y values for the highlighted entry. It
 * has two modes, set through the two setters. refreshContent uses series mode while seriesValues
 * is non-null. Otherwise it uses statistics mode when both statistics lists are non-null.
 * Otherwise it shows only the entry's y value. Neither setter clears the other mode's lists, so
 * once series data is set, series mode wins on every later refresh. Unit suffixes depend on
 * stationConfig through PowerFormatter and on isRadiation.
 */
package com.lanrenor.station.widget;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrenor.station.R;
import com.lanrenor.station.R2;
import com.lanrenor.station.display.PowerFormatter;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class MyMarkerView extends MarkerView {
    @BindView(R2.id.x_data)
    TextView x_data;
    @BindView(R2.id.y1_data)
    TextView y1_data;
    @BindView(R2.id.y2_data)
    TextView y2_data;

    Unbinder unbinder;
    BeanForStationConfig stationConfig;
    List<String> xLabels;
    /**
     * Row 0 holds power values and row 1 holds radiation or wind values; each row is indexed by
     * the entry's x position.
     */
    List<List<Float>> seriesValues;
    /**
     * Indexed by the entry's x position and shown in y1_data with an energy unit.
     */
    List<Float> energyValues;
    List<Float> secondaryValues;
    Context context;
    /**
     * With 1, x_data shows x+1 as a day; with 2, x+1 as a month; any other value leaves x_data
     * unchanged in statistics mode.
     */
    int dateType;
    boolean isRadiation;

    public MyMarkerView(Context context, int layoutResource, BeanForStationConfig stationConfig) {
        super(context, layoutResource);
        this.context = context;
        this.stationConfig = stationConfig;
        // Bound after super has inflated layoutResource, so the three TextViews exist in this view
        // when they are looked up.
        unbinder = ButterKnife.bind(this);
    }

    public void setSeriesData(boolean isRadiation, List<String> xLabels, List<List<Float>> seriesValues) {
        this.isRadiation = isRadiation;
        this.xLabels = xLabels;
        this.seriesValues = seriesValues;
    }

    public void setStatisticsData(int dateType, boolean isRadiation, List<Float> fadianlValues, List<Float> zhandianlValues) {
        this.dateType = dateType;
        this.isRadiation = isRadiation;
        this.energyValues = fadianlValues;
        this.secondaryValues = zhandianlValues;
    }


    @Override
    public MPPointF getOffset() {
        // Centres the marker on the point; for a 200x80 marker the offset is (-100, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight() / 2);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Candle entries show only the high value, with no decimals.
            x_data.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // Used only in the fallback branch, when neither mode has data.
            String conunt = new DecimalFormat("##0.00").format(e.getY());

            if (seriesValues != null) {
                // If e.getX() matches no index, x_data keeps the text from the previous entry.
                for (int i = 0; i < xLabels.size(); i++) {
                    // x is compared exactly to the int index, so x 3.0 matches index 3 and a
                    // fractional x matches nothing.
                    if ((e.getX()) == i) {
                        x_data.setText(xLabels.get(i));
                    }
                }
                String power = PowerFormatter.hasRealTimePowerUnit(stationConfig) ? "(kW)" : "(MW)";
                for (int j = 0; j < seriesValues.size(); j++) {
                    for (int k = 0; k < seriesValues.get(j).size(); k++) {
                        // For x 2, row 0 item 2 goes to y1_data with the power unit and row 1 item
                        // 2 goes to y2_data; rows past index 1 are never shown.
                        if (e.getX() == k && j == 0) {
                            y1_data.setText(String.format("%s%s", seriesValues.get(j).get(k), power));
                            y1_data.setTextColor(context.getResources().getColor(R.color.color_power));
                        }
                        if (e.getX() == k && j == 1) {
                            if (isRadiation) {
                                y2_data.setText(String.format("%s(W/m2)", seriesValues.get(j).get(k)));
                                y2_data.setTextColor(context.getResources().getColor(R.color.color_rbfz));
                            } else {
                                y2_data.setText(String.format("%s(m/s)", seriesValues.get(j).get(k)));
                                y2_data.setTextColor(context.getResources().getColor(R.color.station_blue));
                            }
                        }
                    }
                }
            } else if (secondaryValues != null && energyValues != null) {
                if (dateType == 1) {
                    // x is zero-based, so x 0 shows day 1 and, with dateType 2, month 1.
                    int day = (int) e.getX() + 1;
                    x_data.setText(String.format("%d日", day));
                } else if (dateType == 2) {
                    int month = (int) e.getX() + 1;
                    x_data.setText(String.format("%d月", month));
                }

                // The unit here is energy (kWh-based), while series mode uses power units (kW or
                // MW).
                String power = PowerFormatter.hasPowerUnit(stationConfig) ? "(kWh)" : "(万kWh)";
                for (int i = 0; i < energyValues.size(); i++) {
                    if ((e.getX()) == i) {
                        y1_data.setText(String.format("%s%s", energyValues.get(i), power));
                        y1_data.setTextColor(context.getResources().getColor(R.color.theme_color));
                    }
                }

                // isRadiation picks the unit and colour for y2_data: radiation is shown in MJ/m2,
                // otherwise m/s.
                for (int i = 0; i < secondaryValues.size(); i++) {
                    if ((e.getX()) == i) {
                        if (isRadiation) {
                            y2_data.setText(String.format("%s(MJ/m2)", secondaryValues.get(i)));
                            y2_data.setTextColor(context.getResources().getColor(R.color.color_rbfz));
                        } else {
                            y2_data.setText(String.format("%s(m/s)", secondaryValues.get(i)));
                            y2_data.setTextColor(context.getResources().getColor(R.color.station_blue));
                        }
                    }
                }
            } else {
                // For example, y 3.456 shows as "3.46", and y 0 shows as "0.00".
                x_data.setText(conunt);
            }
        }


        // 必须调用父类的方法
        super.refreshContent(e, highlight);
    }
}
