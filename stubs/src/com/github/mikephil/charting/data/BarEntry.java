// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.data;

/** A bar of one value, or a stacked bar whose parts are drawn bottom to top. */
public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    /** The stack parts, or null for a bar of one value. */
    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] values) {
        float total = 0f;
        for (float v : values) total += v;
        return total;
    }
}
