/*
 * Stand-in for MPAndroidChart (old API), which the registry does not serve: only the classes and
 * members that the result screen calls.
 */
package com.github.mikephil.charting.data;

/** One value of a data set, at an x index. */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
