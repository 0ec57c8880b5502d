/*
 * Stand-in for MPAndroidChart (old API), which the registry does not serve: only the classes and
 * members that the result screen calls.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The entries of a pie, one slice each, and the colours the slices take in turn. */
public class PieDataSet {
    private final List<Entry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
