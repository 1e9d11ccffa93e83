/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: the chart's
 * description; the app only turns it off (setEnabled(false)), and the stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
