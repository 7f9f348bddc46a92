/*
 * Holds the value and colour that BarMarkerView shows for one segment of a bar.
 */
package com.zensato.apps.humandroid.ui.chart

data class MarkerData(
    val value: Float,
    val color: Int,
)
