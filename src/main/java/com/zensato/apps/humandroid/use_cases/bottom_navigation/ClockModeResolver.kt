package com.zensato.apps.humandroid.use_cases.bottom_navigation

import com.zensato.app.core.permissions.ClockType
import com.zensato.app.core.permissions.PermissionsManager

class ClockModeResolver {

    /**
     * Resolves the clock mode: 0 for the Humanity clock, 1 for the TCP clock and 2 for any other clock type.
     */
    fun resolveClockMode(permissionHandler: PermissionsManager): ClockMode {
        // Any other clock type maps to 2, which neither isHumanityMode nor isTcpMode accepts.
        return when (permissionHandler.timesheetResolver.clockPermission().moduleType) {
            ClockType.HUMANITY_CLOCK -> ClockMode(0)
            ClockType.TCP_CLOCK -> ClockMode(1)
            else -> ClockMode(2)
        }
    }

    companion object
}
