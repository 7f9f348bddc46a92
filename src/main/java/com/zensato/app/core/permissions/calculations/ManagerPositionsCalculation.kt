/*
 * Computes the allowed positions for access type 1 through the shared getResult, with no target
 * employee id, so the default zero is used.
 */
package com.zensato.app.core.permissions.calculations

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.permissions.AllowedPositions
import com.zensato.app.core.permissions.PermissionsManager

class ManagerPositionsCalculation(
    persistence: DatabaseManager,
    permissionHandler: PermissionsManager
): AllowedPositionsCalculation(persistence, permissionHandler) {
    suspend fun calculate(): AllowedPositions {
        return getResult(1)
    }
}
