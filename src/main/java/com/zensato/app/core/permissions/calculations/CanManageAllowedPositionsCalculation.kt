/*
 * Decides whether the current user can manage a given employee's positions. Primary permission
 * returns true without any database read. Otherwise the employee's positions are loaded on the IO
 * dispatcher and compared with the permissions manager's position ids.
 */
package com.zensato.app.core.permissions.calculations

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isPrimaryPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CanManageAllowedPositionsCalculation(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager
) {
    fun getPermission() = permissionHandler.permissionResult

    suspend fun canManageEmployeePositions(employeeId: Long): Boolean {
        // True if the user can manage all positions (privileged permission)
        if (getPermission().isPrimaryPermission()) {
            // This is a cheap operation
            return true
        }
        return withContext(Dispatchers.IO) {
            try {
                val employeePositionPermissions = persistence.employeePositionRepository.getAllEmployeePositions(employeeId)
                val employeePositions = employeePositionPermissions.map { it.positionId }

                // True when the manager holds at least one position the employee lacks: {1,2,3}
                // minus {1,2} leaves {3}, so true; if the employee holds all of them, the answer
                // is false.
                val manages = permissionHandler.positionIds.minus(employeePositions.toSet())
                withContext(Dispatchers.Main) {
                    manages.isNotEmpty()
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    false
                }
            }
        }
    }


}
