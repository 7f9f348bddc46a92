/*
 * Builds debug strings: a location's accuracy and age, with -1 for a null location, and four
 * stored values read from AppPrefs.
 */
package com.zensato.apps.humandroid.analytics

import android.location.Location
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.extensions.getAgeMillis

class TimingDebugInfo {

    companion object {

        @JvmStatic
        fun formatLocationTiming(location: Location?) = "accuracy: ${location?.accuracy ?: -1f}, location elapsed time: ${location?.getAgeMillis() ?: -1L}"

        fun formatBootTimings(): String
        {
            // Each value comes straight from AppPrefs.getLong, with no formatting or unit
            // conversion.
            return "bootstrap time: ${AppPrefs.getLong("pref:last_bootstrap_refresh")}, employee time: ${AppPrefs.getLong("pref:last_employee_refresh")}, position time: ${AppPrefs.getLong("pref:last_position_refresh")}, location time: ${AppPrefs.getLong("pref:last_location_refresh")}"
        }
    }
}
