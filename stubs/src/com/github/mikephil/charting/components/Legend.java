// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.components;

/** The key of the data sets; this stand-in draws none, whether enabled or not. */
public class Legend extends ComponentBase {
}
