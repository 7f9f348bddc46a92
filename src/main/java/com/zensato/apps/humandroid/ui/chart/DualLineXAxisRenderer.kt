/*
 * Draws x-axis labels as two stacked lines. The first line sits at the usual label position and
 * the second sits one text height plus 6 px lower. Every label must contain "|", because the
 * second part is read without a check.
 */
package com.zensato.apps.humandroid.ui.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class DualLineXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float,
    ) {
        // The label carries two lines separated by "|"; the second is drawn below the first.
        val lines = formattedLabel.split("|")
        Utils.drawXAxisValue(c, lines[0], x, y, mAxisLabelPaint, anchor, angleDegrees)
        // The offset uses the paint's text size, which renderAxisLabels sets from the axis before
        // any label is drawn.
        Utils.drawXAxisValue(c, lines[1], x, y + mAxisLabelPaint.textSize + 6, mAxisLabelPaint, anchor, angleDegrees)
    }

    override fun renderAxisLabels(canvas: Canvas) {
        // Labels are skipped when the axis is disabled or its labels are turned off.
        if (!mXAxis.isEnabled || !mXAxis.isDrawLabelsEnabled) {
            return
        }

        val customAnchor = MPPointF.getInstance(0f, 0f)
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize
        mAxisLabelPaint.color = mXAxis.textColor
        // An anchor x of 0.5 centres each line on its x position.
        customAnchor.x = 0.5f
        customAnchor.y = 1f

        // Labels start four y-offsets below the content area, which leaves room for the second
        // line.
        drawLabels(canvas, mViewPortHandler.contentBottom() + 4 * mXAxis.yOffset, customAnchor)
    }
}
