// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** What an axis shows: its range (NaN: taken from the data), line, grid and labels. */
public abstract class AxisBase extends ComponentBase {
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private float granularity = 1f;
    private int axisLineColor = Color.GRAY;
    private int gridColor = Color.LTGRAY;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean centerAxisLabels;
    private float[] gridDash;
    private ValueFormatter valueFormatter = new ValueFormatter() { };

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    /** Labels sit in the middle of each granularity step instead of on its start. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    /** Grid lines are drawn dashed: lineLength on, spaceLength off, starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[] {lineLength, spaceLength, phase};
    }

    public float[] getGridDash() {
        return gridDash;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
