/*
 * Loads position permissions for the current employee held in BootstrapData, through the
 * permission manager.
 */
package com.zensato.app.core.content.processor

class PositionPermissionsCommand : APICommand {
    override fun execute(bootstrapData: BootstrapData) {
        bootstrapData.permissionManager.loadPositionPermissions(bootstrapData.current, true, null)
    }
}
