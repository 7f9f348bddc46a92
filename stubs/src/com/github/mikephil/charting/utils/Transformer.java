// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the view port, for the value ranges the chart shows. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void setRanges(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax > xMin ? xMax : xMin + 1f;
        this.yMin = yMin;
        this.yMax = yMax > yMin ? yMax : yMin + 1f;
    }

    public float pixelX(float x) {
        return viewPortHandler.contentLeft()
                + (x - xMin) / (xMax - xMin) * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
    }

    public float pixelY(float y) {
        return viewPortHandler.contentBottom()
                - (y - yMin) / (yMax - yMin) * (viewPortHandler.contentBottom() - viewPortHandler.contentTop());
    }

    /** The value at a pixel column. */
    public float valueX(float pixelX) {
        return xMin + (pixelX - viewPortHandler.contentLeft())
                / (viewPortHandler.contentRight() - viewPortHandler.contentLeft()) * (xMax - xMin);
    }
}
