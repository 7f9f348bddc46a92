/*
 * Reports to analytics which time clock tab the user entered, together with whether Clair is
 * available. The tab position is first mapped to a name. For the manage tab the Clair flag is
 * always reported as n/a. For the other tabs the flag comes from the current employee's Clair
 * access state.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.ViewModel
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.use_cases.clair.ClairAccessState
import com.zensato.apps.humandroid.use_cases.clair.ClairEligibility

class TimeClockAnalyticsViewModel(
    permissionHandler: PermissionsManager,
    private val analyticsReporter: AnalyticsTracker
) : ViewModel() {

    private val clairAccessUseCase = ClairEligibility(permissionHandler)
    /**
     * Read once, when the view model is created.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    // Maps a tab position to the name reported to analytics
    fun getShiftTabName(position: Int): String {
        // Any position other than 0 or 1 falls through to manage, including negative ones; for
        // example, 2 or -1 gives manage.
        return when (position) {
            0 -> "clock"
            1 -> "my"
            else -> "manage"
        }
    }

    fun reportTabAnalytics(position: Int) {
        val shiftTabName = getShiftTabName(position)

        // Returns early, so the manage tab never resolves the access state.
        if (shiftTabName == "manage") {
            analyticsReporter.trackTimeclockModuleEntered(shiftTabName, "n/a")
            return
        }

        // Any state but NOT_ALLOWED counts as enabled; for example, position 1 with a first-time
        // user reports my with yes.
        val isClairEnabled =
            clairAccessUseCase.resolveAccessState(currentEmployee) != ClairAccessState.NOT_ALLOWED
        analyticsReporter.trackTimeclockModuleEntered(
            shiftTabName,
            if (isClairEnabled) "yes" else "n/a"
        )
    }
}
