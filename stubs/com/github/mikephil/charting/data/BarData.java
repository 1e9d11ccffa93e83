/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: the bar series of a
 * chart.
 */
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    /** For every data set added so far. */
    public void setDrawValues(boolean enabled) {
        for (BarDataSet dataSet : getDataSets()) {
            dataSet.setDrawValues(enabled);
        }
    }
}
