// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** A part of the chart that can be switched off, and the text it draws with. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 30f;
    private int textColor = Color.BLACK;
    private Typeface typeface;
    private float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getYOffset() {
        return yOffset;
    }
}
