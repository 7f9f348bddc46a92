/*
 * Builds the notice shown when a shift request is too close to its cutoff, reading the minimum
 * seconds from the availability resolver on each call.
 */
package com.zensato.apps.humandroid.use_cases.shifts.requests

import android.content.Context
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.R

class RequestCutoffMessage(private val permissionHandler: PermissionsManager) {

    /**
     * Formats a message indicating the cutoff time for shift requests.
     */
    fun formatCutoffMessage(context: Context, requestTime: Long): String {
        val cutoffTime = permissionHandler.availabilityResolver.getShiftRequestMinimalSeconds()
        // A request time below the cutoff gives the formatted notice, and anything else gives an
        // empty string. For example, with a cutoff of 3600 and a request time of 1800, the notice
        // shows 3600 seconds as a duration; a request time of exactly 3600 gives "".
        return if (requestTime < cutoffTime) {
            context.getString(R.string.shift_notice_cannot_cancel).format(
                DateTimeUtils.formatDurationSeconds(cutoffTime)
            )
        } else {
            ""
        }
    }
}
