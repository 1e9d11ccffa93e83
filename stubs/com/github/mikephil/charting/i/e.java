/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: e = MPPointF, a
 * point (here the marker view's offset from the selected entry).
 */
package com.github.mikephil.charting.i;

public class e {
    public float x;
    public float y;

    public e(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
