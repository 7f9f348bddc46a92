/*
 * Turns a shift's employee breaks into list item data, one item per break in input order. Each
 * item gets a paid or unpaid break icon, a "start - end" time range and a parenthesised duration.
 * The builder keeps no state, so one instance serves many calls; the staff load use case calls it
 * once per listed employee with that employee's breaks.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_details

import android.content.Context
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.util.DateUtil
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.ui.DateViewUtils

class BreakItemsBuilder {

    fun buildBreakItems(
        context: Context,
        scheduleBreaks: List<EmployeeBreak>
    ): ArrayList<EmployeeBreakItemData> {
        val breakItems = arrayListOf<EmployeeBreakItemData>()

        for (i in scheduleBreaks.indices) {
            val scheduleBreak = scheduleBreaks[i]
            val isPaid = scheduleBreak.isPaidBreak

            // VectorDrawableCompat.create returns null when the resource cannot be inflated, so an
            // item may carry no icon.
            val vectorDrawable: VectorDrawableCompat? = VectorDrawableCompat.create(
                context.resources,
                if (isPaid) StyleIds.ic_break_paid else StyleIds.ic_break_unpaid,
                null
            )

            val startTimestamp = scheduleBreak.startTimestamp()
            val endTimestamp = scheduleBreak.endTimestamp()
            val formattedTime = DateViewUtils.formatTimeInContext(context, startTimestamp) + " - " +
                    DateViewUtils.formatTimeInContext(context, endTimestamp)

            val durationText = formatDuration(startTimestamp, endTimestamp)
            breakItems.add(EmployeeBreakItemData(scheduleBreak, durationText, formattedTime, vectorDrawable))
        }

        return breakItems
    }

    // Builds the duration text with leading and trailing whitespace trimmed, in parentheses
    private fun formatDuration(startTimestamp: Long, endTimestamp: Long): String {
        // Both timestamps are multiplied by 1000 for the duration helper.
        val elapsedDuration = DateUtil.getReadableDurationString(
            startTimestamp * 1000,
            endTimestamp * 1000
        )

        var startIndex = 0
        var endIndex = elapsedDuration.length - 1
        var isStillInWhiteSpace = true

        // The loop first walks forward past characters up to ' ', which includes control
        // characters, then walks back from the end. For example, " 1h 5m " stops with startIndex 1
        // and endIndex 5, giving "1h 5m".
        while (startIndex <= endIndex) {
            val startChar = if (isStillInWhiteSpace) elapsedDuration[startIndex] else elapsedDuration[endIndex]
            val isWhiteSpace = startChar <= ' '

            if (!isStillInWhiteSpace) {
                if (!isWhiteSpace) break
                endIndex--
            } else if (!isWhiteSpace) {
                isStillInWhiteSpace = false
            } else {
                startIndex++
            }
        }

        // An empty or all-whitespace duration leaves startIndex past endIndex, so the result is
        // "()".
        return "(${elapsedDuration.subSequence(startIndex, endIndex + 1)})"
    }
}
