/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: what the chart's
 * parts (axes, legend, description) share: whether they are shown.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
