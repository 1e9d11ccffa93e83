/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: one point of a data
 * set. Its accessors go by the app's names: i() = getX, b() = getY.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getX */
    public float i() {
        return x;
    }

    /** getY */
    public float b() {
        return y;
    }
}
