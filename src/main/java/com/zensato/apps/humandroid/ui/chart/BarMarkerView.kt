/*
 * Shows a popup above a highlighted bar, with the value and colour found for that bar's x position
 * and stack segment. The label is hidden when no data is found or the value is zero or less.
 */
package com.zensato.apps.humandroid.ui.chart

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.ui.UiUtils

@SuppressLint("ViewConstructor")
class BarMarkerView(
    context: Context,
    private val barUniqueValues: Map<Float, Map<Int, MarkerData>>,
) : MarkerView(context, StringIds.bar_marker_view) {

    private var valueLabel: TextView = requireViewById(ResourceIds.marker_value)

    /**
     * Centres the marker horizontally on the touch point and puts its bottom edge at that point,
     * so the whole marker sits above it.
     */
    override fun getOffset() = MPPointF(-(width / 2).toFloat(), (-height).toFloat())

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Looks up by x value first and then by stack index, so each segment of a stacked bar can
        // have its own value and colour.
        val markerData = barUniqueValues[e.x]?.get(highlight.stackIndex)
        if (markerData != null && markerData.value > 0) {
            valueLabel.isVisible = true
            valueLabel.text = UiUtils.formatTwoDecimals(markerData.value)
            valueLabel.setTextColor(markerData.color)
        } else {
            valueLabel.isVisible = false
        }
        // The base MarkerView re-measures and lays out the marker here, so the size follows the
        // new text.
        super.refreshContent(e, highlight)
    }
}
