/*
 * Stand-in for MPAndroidChart (old API), which the registry does not serve: only the classes and
 * members that the result screen calls.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Writes a value as a percentage with one decimal. */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
