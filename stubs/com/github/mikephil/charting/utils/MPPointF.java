/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: a point (here the
 * marker view's offset from the selected entry).
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
