// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
