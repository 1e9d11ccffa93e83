/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: an axis's range,
 * grid lines, label spacing and label formatter, as the chart draws them.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private Float axisMinimum;
    private Float axisMaximum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Fixes the low end instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** Fixes the high end instead of taking it from the data. */
    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The axis's low end: the fixed one, else dataMin. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    /** The axis's high end: the fixed one, else dataMax. */
    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    /** The smallest step between two labels, once enabled by setGranularityEnabled(true). */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** About count steps between labels; force = exactly count. */
    public void setLabelCount(int count, boolean force) {
        // The library clamps the count to between 2 and 25; this stub keeps any count, and
        // getLabelStep treats a count of 0 or less as 1.
        labelCount = count;
        forceLabels = force;
    }

    /** The step between labels over a range from min to max (whole unless forced). */
    public float getLabelStep(float min, float max) {
        float step = (max - min) / Math.max(labelCount, 1);
        if (!forceLabels) {
            step = Math.max(1, Math.round(step));
        }
        if (granularityEnabled) {
            step = Math.max(step, granularity);
        }
        return step > 0 ? step : 1f;
    }

    /** The first label's value: min if forced, else the first step multiple from min. */
    public float getFirstLabel(float min, float step) {
        return forceLabels ? min : (float) Math.ceil(min / step) * step + 0f;   // + 0f: no -0.0
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label for value: the formatter's, else the value itself. */
    public String getFormattedLabel(float value) {
        // With no formatter this stub writes the value itself, while the library falls back to its
        // default formatter, whose decimals follow the label step.
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
