package com.zensato.app.core.util

import android.content.Context
import com.scottyab.rootbeer.RootBeer

class RootDetector {
    companion object {
        /**
         * Runs all checks and returns only those that flagged the device, keyed by check name.
         */
        fun getFlaggedChecks(context: Context): Map<String, Boolean> {
            val rootBeer = RootBeer(context)
            // Only entries whose check returned true survive the filter, so an empty map means
            // nothing was flagged.
            return mapOf(
                "rootManagementApps" to rootBeer.detectRootManagementApps(),
                "dangerousApps" to rootBeer.detectPotentiallyDangerousApps(),
                "suBinary" to rootBeer.checkForBinary("su"),
                "rwPaths" to rootBeer.checkForRWPaths(),
                "testKeys" to rootBeer.detectTestKeys(),
                "suExists" to rootBeer.checkSuExists(),
                "magisk" to rootBeer.checkForMagiskBinary(),
            ).filter { it.value }
        }

        /**
         * True if any check flagged the device.
         */
        fun isRooted(context: Context): Boolean {
            // Every call runs all checks again, because results are not cached.
            return getFlaggedChecks(context).isNotEmpty()
        }
    }
}
