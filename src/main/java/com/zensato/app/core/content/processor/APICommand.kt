/*
 * Defines one unit of loading that CommandProcessor runs against the shared BootstrapData.
 */
package com.zensato.app.core.content.processor

interface APICommand {
    fun execute(bootstrapData: BootstrapData)
}
