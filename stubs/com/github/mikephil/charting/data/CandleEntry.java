/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: a candle's entry, of
 * which the app reads only getHigh. Its y is the middle of high and low.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    /**
     * The library's constructor also takes open and close; in both, y is the midpoint of high and
     * low.
     */
    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
