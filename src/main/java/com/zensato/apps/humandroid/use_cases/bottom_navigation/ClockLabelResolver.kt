/*
 * Picks the clock label from the clock module type given by the timesheet resolver.
 */
package com.zensato.apps.humandroid.use_cases.bottom_navigation

import android.content.Context
import com.zensato.app.core.permissions.ClockType
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.R

/**
 * This class is responsible for resolving the label text for the clock feature.
 */
class ClockLabelResolver(private val permissionHandler: PermissionsManager) {

    /**
     * The module type is read again on every call. Any type besides Humanity or TCP gives an empty
     * label.
     */
    fun getClockLabel(context: Context): String =
        when (permissionHandler.timesheetResolver.clockPermission().moduleType) {
            // The Humanity clock uses the shifts navigation string.
            ClockType.HUMANITY_CLOCK -> context.getString(R.string.nav_shifts)
            ClockType.TCP_CLOCK -> context.getString(R.string.tcp_clock)
            else -> ""
        }

}
