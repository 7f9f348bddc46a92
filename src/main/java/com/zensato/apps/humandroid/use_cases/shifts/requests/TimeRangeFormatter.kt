/*
 * Joins two timestamps, each formatted by DateViewUtils.formatTimeInContext, into one "start -
 * end" string, the same join BreakItemsBuilder writes inline.
 */
package com.zensato.apps.humandroid.use_cases.shifts.requests

import android.content.Context
import com.zensato.apps.humandroid.ui.DateViewUtils

class TimeRangeFormatter {

    /**
     * Formats a time range between two timestamps.
     */
    fun formatTimeRange(context: Context, startTime: Long, endTime: Long): String {
        return DateViewUtils.formatTimeInContext(context, startTime) + " - " +
                DateViewUtils.formatTimeInContext(context, endTime)
    }
}
