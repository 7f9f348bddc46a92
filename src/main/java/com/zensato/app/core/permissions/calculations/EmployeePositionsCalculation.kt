/*
 * Computes allowed positions for access type 11, using the employee id fixed at construction,
 * which getResult loads as the target employee.
 */
package com.zensato.app.core.permissions.calculations

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.permissions.AllowedPositions
import com.zensato.app.core.permissions.PermissionsManager

class EmployeePositionsCalculation(
    persistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    private val employeeId: Long
): AllowedPositionsCalculation(persistence, permissionHandler) {
    suspend fun calculate(): AllowedPositions {
        return getResult(11, employeeId)
    }
}
