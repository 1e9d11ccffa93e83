/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: the left or right Y
 * axis; a data set is drawn against the one its AxisDependency names.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
