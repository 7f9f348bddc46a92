/*
 * Computes the allowed positions for access type 12 through the shared getResult, passing no
 * employee id so its default of zero is used.
 */
package com.zensato.app.core.permissions.calculations

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.permissions.AllowedPositions
import com.zensato.app.core.permissions.PermissionsManager

class AllPositionsCalculation(
    persistence: DatabaseManager,
    permissionHandler: PermissionsManager
): AllowedPositionsCalculation(persistence, permissionHandler) {
    suspend fun calculate(): AllowedPositions {
        return getResult(12)
    }
}
