/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: one bar.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
