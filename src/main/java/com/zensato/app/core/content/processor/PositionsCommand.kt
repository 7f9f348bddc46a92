/*
 * Loads positions through the position manager when the command is executed.
 */
package com.zensato.app.core.content.processor

class PositionsCommand : APICommand {
    override fun execute(bootstrapData: BootstrapData) {
        bootstrapData.positionManager.loadPositions(true, null)
    }
}
