// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.highlight;

/** A touched bar: its x value and the part of its stack (-1 for a bar of one value). */
public class Highlight {
    private final float x;
    private final int stackIndex;

    public Highlight(float x, int stackIndex) {
        this.x = x;
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
