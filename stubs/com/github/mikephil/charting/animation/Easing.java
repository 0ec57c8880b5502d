/*
 * Stand-in for MPAndroidChart (old API), which the registry does not serve: only the classes and
 * members that the result screen calls.
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
