/*
 * Loads locations through the location manager when the command is executed.
 */
package com.zensato.app.core.content.processor

class LocationsCommand : APICommand {
    override fun execute(bootstrapData: BootstrapData) {
        bootstrapData.locationManager.loadLocations()
    }
}
