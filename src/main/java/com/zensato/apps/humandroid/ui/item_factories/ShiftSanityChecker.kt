/*
 * Checks that every shift's position and shift-employee records are present in the database before
 * items are built, and returns false on the first failure. Each failure is reported to analytics a
 * second later. The report is posted to the main looper after 1000 ms, and a new thread then
 * re-runs the database query to describe whether the problem persisted.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.analytics.AnalyticsTracker

class ShiftSanityChecker(val persistence: DatabaseManager) {

    @WorkerThread
    fun checkSanity(analyticsReporter: AnalyticsTracker, shifts: List<Shift>): Boolean {
        val shiftIds = arrayListOf<Long>()
        // Distinct positions, so the set compares directly with the repository's result.
        val positions = hashSetOf<Long>()
        shifts.forEach { shift ->
            shiftIds.add(shift.id)
            if (!positions.contains(shift.position)) {
                positions.add(shift.position)
            }
        }
        val foundPositions = findValidPositionIds(positions)
        // Any position id the repository does not return makes the sets differ, so the employee
        // check is skipped and false is returned at once.
        if (positions != foundPositions) {
            reportDelayed(analyticsReporter, "factory_sanity_shift") {
                val newFoundPositions = findValidPositionIds(positions)
                // Example: positions {5, 7}, a first lookup of {5} and a later lookup of {5, 7}
                // give "position_missing:none;state_change:1".
                val status = if (positions == newFoundPositions) {
                    "none"
                } else if (newFoundPositions.isEmpty()) {
                    "all"
                } else {
                    "some"
                }
                "position_missing:$status;state_change:${newFoundPositions.size - foundPositions.size}"
            }
            return false
        }
        fetchShiftEmployees(shiftIds).firstOrNull { shiftEmployee ->
            shiftEmployee.shiftMissing()
        }?.let { missingEmployee ->
            reportDelayed(analyticsReporter, "factory_sanity_shift") {
                // Matches by equality with the earlier record; the status is "still_missing" only
                // if that record is found again and still lacks its shift, otherwise "found".
                val newFoundEmployee = fetchShiftEmployees(shiftIds).firstOrNull { it == missingEmployee }
                val status = if (newFoundEmployee != null && newFoundEmployee.shiftMissing()) {
                    "still_missing"
                } else {
                    "found"
                }
                "shift_employee_missing;$status"
            }
            return false
        }
        return true
    }

}

private fun ShiftSanityChecker.fetchShiftEmployees(shiftIds: ArrayList<Long>) =
        persistence.shiftEmployeeRepository.findByShiftIds(shiftIds)

private fun ShiftSanityChecker.findValidPositionIds(positions: HashSet<Long>): HashSet<Long> {
    val foundPositions = persistence.positionRepository.findByIdSet(positions)
    return foundPositions.map { position -> position.id }.toHashSet()
}

private fun ShiftSanityChecker.reportDelayed(
    analyticsReporter: AnalyticsTracker,
    eventType: String,
    getDescription: () -> String
) {
    // The delayed callback runs on the main thread, so the database work inside getDescription is
    // moved to a separate thread below.
    Handler(Looper.getMainLooper())
        .postDelayed({
            postAnalyticsAsync(getDescription, analyticsReporter, eventType)
        }, 1000)
}

private fun ShiftSanityChecker.postAnalyticsAsync(getDescription: () -> String, analyticsReporter: AnalyticsTracker, eventType: String) {
    Thread {
        postAnalytics(getDescription, analyticsReporter, eventType)
    }.start()
}

private fun ShiftSanityChecker.postAnalytics(getDescription: () -> String, analyticsReporter: AnalyticsTracker, eventType: String) {
    val info = getDescription.invoke()
    analyticsReporter.trackEngagementEvent(eventType, info)
}
