/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: the bar series of a
 * chart.
 */
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    /** setDrawValues, for every data set added so far. */
    public void a(boolean enabled) {
        for (BarDataSet dataSet : getDataSets()) {
            dataSet.a(enabled);
        }
    }
}
