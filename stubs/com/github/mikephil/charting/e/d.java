/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: d = Highlight, the
 * name the marker view's refreshContent (h.a) receives it under. The chart makes its highlights
 * as this class, so the same object reaches both the marker and the value-selected listener.
 */
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.highlight.Highlight;

public class d extends Highlight {
    public d(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
