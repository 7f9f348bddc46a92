/*
 * Decides whether the rate-us widget may show, using a stored postpone timestamp that the first
 * call sets and a stored show flag.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import com.zensato.app.core.util.AppPrefs

class RateUsPostponeChecker {
    fun shouldShowRateUsWidget(): Boolean {
        val now = System.currentTimeMillis()

        val rateUsPostponeTime =
            AppPrefs.getLong("prefs:postpone_show_rate_us_widget")

        // A stored value of 0 means no postpone time yet. The call sets it five days ahead
        // (1000*60*60*24*5 = 432,000,000 ms), turns the flag on and returns false.
        if (rateUsPostponeTime == 0L) {
            AppPrefs.saveLong(
                "prefs:postpone_show_rate_us_widget",
                System.currentTimeMillis() + 1000L * 60L * 60L * 24L * 5L
            )

            AppPrefs.saveBoolean("prefs:show_rate_us_widget", true)

            return false
        } else if (now > rateUsPostponeTime &&
            AppPrefs.getBooleanDefaultTrue("prefs:show_rate_us_widget")
        ) {
            return true
        }

        return false
    }
}
