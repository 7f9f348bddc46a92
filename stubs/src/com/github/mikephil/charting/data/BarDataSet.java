// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** One series of bars; stack part i takes colour i. */
public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.GRAY);
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Values are not written on the bars by this stand-in, so there is nothing to switch. */
    public void setDrawValues(boolean enabled) {
    }
}
