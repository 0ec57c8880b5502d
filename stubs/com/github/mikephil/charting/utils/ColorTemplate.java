/*
 * Stand-in for MPAndroidChart (old API), which the registry does not serve: only the classes and
 * members that the result screen calls.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** Green, red, amber, blue and purple, in that order. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(46, 125, 50), Color.rgb(198, 40, 40), Color.rgb(249, 168, 37),
            Color.rgb(21, 101, 192), Color.rgb(106, 27, 154)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
