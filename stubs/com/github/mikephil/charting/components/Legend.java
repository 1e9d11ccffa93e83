/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: the legend's
 * settings. The app turns the legend off (setEnabled(false)); the stand-in keeps the settings
 * and draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Each enum here has one value, while the library's also have TOP and CENTER, LEFT and RIGHT,
     * and VERTICAL.
     */
    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean wordWrap;
    private boolean drawInside;

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }

    /** Inside the chart's plot area rather than beside it. */
    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }
}
