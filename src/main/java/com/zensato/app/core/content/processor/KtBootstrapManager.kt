/*
 * Keeps the long-lived managers and, on each call, combines them with the given employee into a
 * BootstrapData that backs a new CommandProcessor. Each processor registers itself on the bus and
 * keeps its own counter. The caller adds commands to it and then calls processCommands.
 */
package com.zensato.app.core.content.processor

import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.manager.EmployeePermissionManager
import com.zensato.app.core.manager.LocationManager2
import com.zensato.app.core.manager.PositionManager
import com.zensato.app.core.manager.StaffManager
import com.zensato.app.core.manager.TimeClockManager2
import com.zensato.app.core.model.Employee

/**
 * Holds the managers needed to build a [CommandProcessor].
 */
class KtBootstrapManager (val staffManager: StaffManager,
                          val positionManager: PositionManager,
                          val locationManager: LocationManager2,
                          val timeClockManager: TimeClockManager2,
                          val permissionManager: EmployeePermissionManager) {

    /**
     * Returns a fresh processor on every call, because a processor unregisters from the bus after
     * its outcome and cannot be reused.
     */
    fun getCommandProcessor(current: Employee,
                            listener: ApiCompletionListener): CommandProcessor {

        val data = BootstrapData(current,
                staffManager,
                positionManager,
                locationManager,
                timeClockManager,
                permissionManager)

        return CommandProcessor(data, listener)
    }
}
