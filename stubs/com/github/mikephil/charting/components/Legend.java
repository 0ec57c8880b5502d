/*
 * Stand-in for MPAndroidChart (old API), which the registry does not serve: only the classes and
 * members that the result screen calls.
 */
package com.github.mikephil.charting.components;

/** The stand-in draws no legend, so its settings change nothing drawn. */
public class Legend {
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    public void setPosition(LegendPosition position) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }
}
