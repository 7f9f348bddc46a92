/*
 * Immutable bundle of the current employee and five managers. KtBootstrapManager builds one per
 * processor, and the same instance is passed to every command's execute.
 */
package com.zensato.app.core.content.processor

import com.zensato.app.core.manager.EmployeePermissionManager
import com.zensato.app.core.manager.LocationManager2
import com.zensato.app.core.manager.PositionManager
import com.zensato.app.core.manager.StaffManager
import com.zensato.app.core.manager.TimeClockManager2
import com.zensato.app.core.model.Employee

data class BootstrapData(
        val current: Employee,
        val staffManager: StaffManager,
        val positionManager: PositionManager,
        val locationManager: LocationManager2,
        val timeClockManager: TimeClockManager2,
        val permissionManager: EmployeePermissionManager
)
