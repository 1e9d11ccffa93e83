/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: the line series of a
 * chart.
 */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
