/*
 * Sends each app analytics event to several backends at once, the Segment, Firebase and New Relic
 * helpers, all held as MetricEvents. The constructor runs startAnalytics, which fills the helper
 * list, and every public method then loops over that list in registration order. Several methods
 * first derive values from stored preferences or the clock, such as days since login or since a
 * shift started, and format them as strings with up to two decimals before forwarding. User and
 * company identity are read from PrefHelper when called, so logCurrentUser only reports what is
 * already saved there.
 */
package com.zensato.apps.humandroid.analytics

import android.content.Context
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.PrefHelper
import java.text.DecimalFormat

class AnalyticsReporter(val context: Context) {
    private var segmentHelper: SegmentHelper? = null
    private var firebaseHelper: FirebaseHelper? = null
    private var newRelicHelper: NewRelicHelper? = null
    /**
     * Filled with the three helpers in the order Segment, Firebase, New Relic; each event reaches
     * them in that order.
     */
    private var analyticHelpers: ArrayList<MetricEvents>? = null

    init {
        startAnalytics()
    }

    /**
     * Each helper is created only while its field is null, so a repeated call adds no duplicates
     * to the list.
     */
    fun startAnalytics() {
        if (analyticHelpers == null) {
            analyticHelpers = ArrayList()
        }
        if (segmentHelper == null) {
            segmentHelper = SegmentHelper(context, "YOUR_SEGMENT_WRITE_KEY")
            analyticHelpers?.add(segmentHelper!!)
        }
        if (firebaseHelper == null) {
            firebaseHelper = FirebaseHelper(context)
            analyticHelpers?.add(firebaseHelper!!)
        }
        if (newRelicHelper == null) {
            newRelicHelper = NewRelicHelper()
            analyticHelpers?.add(newRelicHelper!!)
        }
    }

    fun appRated(rating: Int) {
        val appOpenedCount = PrefHelper.getInt("prefs:app_opened_count")
        val firstLoginTime = PrefHelper.getLong("prefs:first_login_time")
        // Milliseconds since first login divided by 86,400,000 ms per day, kept as a fraction:
        // 129,600,000 ms gives 1.5 days.
        val daysToRated = (System.currentTimeMillis() - firstLoginTime).toFloat() / 86400000L
        analyticHelpers?.forEach {
            it.userRated(rating, appOpenedCount, daysToRated)
        }
    }

    fun appRatedOccurrence(occurrence: Int) {
        analyticHelpers?.forEach {
            it.ratingInitialized(occurrence)
        }
    }

    fun userLogout(type: Int) {
        // Both times are cut to whole seconds before subtracting. Multiplying by 100 before the
        // integer division by 86,400 keeps hundredths of a day and truncates the rest: 100,000 s
        // gives 115, so result is 1.15.
        val loginTime = (System.currentTimeMillis() / 1000) - (PrefHelper.getLong("prefs:user_login_time") / 1000)
        val diff = loginTime * 100 / 86400
        val result = diff / 100.0
        // The #.## pattern drops trailing zeros, so 1.5 days is sent as "1.5" and 2.0 days as "2".
        val df = DecimalFormat("#.##")
        val timePassedSinceLogin = df.format(result)
        analyticHelpers?.forEach {
            it.userLogout(type, timePassedSinceLogin)
        }
    }

    fun logCurrentUser() {
        // Sends the user before the company, one call each.
        setUser()
        setStore()
    }

    fun monthViewTapped(action: String, tab: String) {
        analyticHelpers?.forEach {
            it.monthViewTapped(action, tab)
        }
    }

    fun shiftOpened(from: String, shift: Shift, working: HashSet<Long>) {
        // Same truncated hundredths-of-a-day arithmetic as userLogout, applied to seconds since
        // startTStamp. A shift that has not started yet gives a negative value.
        val result = ((System.currentTimeMillis() / 1000 - shift.startTStamp) * 100 / 86400) / 100.0
        val employee = PrefHelper.getCurrentEmployee()

        // The first match wins: the current employee being among the working ids gives "my" even
        // for an open shift, and "colleague" needs at least one other working id.
        val available = when {
            working.contains(employee.id) -> "my"
            shift.isOpenShift -> "open"
            working.size > 0 -> "colleague"
            else -> "empty"
        }

        val df = DecimalFormat("#.##")
        // Holds the formatted days since shift start, not an employee.
        val stringAssignedEmp = df.format(result)
        analyticHelpers?.forEach {
            it.shiftOpened(from, available, stringAssignedEmp)
        }
    }

    fun weekTimeClocks() {
        analyticHelpers?.forEach {
            it.timeClocksSummaryOpened()
        }
    }

    fun appOpened() {
        analyticHelpers?.forEach {
            it.appOpened()
        }
    }

    fun createAccount() {
        analyticHelpers?.forEach {
            it.createAccount()
        }
    }

    fun signUpFirst(duration: Long, button: String, industry: String) {
        analyticHelpers?.forEach {
            it.signUpFirstStep(duration, button, industry)
        }
    }

    fun signUpSecond(duration: Long, button: String, industry: String) {
        analyticHelpers?.forEach {
            it.signUpSecondStep(duration, button, industry)
        }
    }

    fun signUpFinal(duration: Long, button: String) {
        analyticHelpers?.forEach {
            it.signUpFinal(duration, button)
        }
    }

    fun addNewPosition(duration: Long, button: String) {
        analyticHelpers?.forEach {
            it.addNewPosition(duration, button)
        }
    }

    fun addNewEmployee(duration: Long, button: String) {
        analyticHelpers?.forEach {
            it.addNewEmployee(duration, button)
        }
    }

    fun addNewShift(duration: Long, button: String) {
        analyticHelpers?.forEach {
            it.addNewShift(duration, button)
        }
    }

    fun trialEnded() {
        analyticHelpers?.forEach {
            it.trialEnded()
        }
    }

    fun clearCurrentUser() {
        analyticHelpers?.forEach {
            it.clearUserData()
        }
    }

    fun setUser() {
        // The employee is read from prefs on every call; its id and groupId are passed to each
        // helper.
        val currentEmployee = PrefHelper.getCurrentEmployee()
        analyticHelpers?.forEach {
            it.setUser(currentEmployee.id, currentEmployee.groupId)
        }
    }

    fun setStore() {
        val business = PrefHelper.getBusinessPrefs()
        analyticHelpers?.forEach {
            it.setStore(business.companyId)
        }
    }

    fun userActive(version: String) {
        analyticHelpers?.forEach {
            it.userActive(version)
        }
    }

    fun pushReceived(id: String, type: Int) {
        analyticHelpers?.forEach {
            it.pushReceived(id, type)
        }
    }

    fun submitAvailability(type: Boolean, isHourly: Boolean, time: Long) {
        val timePassedUntilEnabled: String
        // A time of 0 is sent as the literal "-1.00". Formatted values never end in ".00" (the
        // pattern would give "-1"), so this string stays distinguishable.
        if (time == 0L) {
            timePassedUntilEnabled = "-1.00"
        } else {
            // time is in seconds and the difference is taken as time minus now, so a future time
            // yields a positive day count: 172,800 s ahead gives "2".
            val timePassed = time - (System.currentTimeMillis() / 1000)
            val result = (timePassed * 100 / 86400) / 100.0
            val df = DecimalFormat("#.##")
            timePassedUntilEnabled = df.format(result)
        }
        analyticHelpers?.forEach {
            it.submitAvailability(type, isHourly, timePassedUntilEnabled)
        }
    }


    fun editNewBreaks(action: String, breakType: String) {
        analyticHelpers?.forEach {
            it.editNewBreaks(action, breakType)
        }
    }

    fun filterChangeEvent(
        oldFilter: Int,
        newFilter: Int,
        selectedPositions: Int,
        fromDiffLocations: Boolean,
        viewAll: Boolean,
        samePosition: Boolean
    ) {
        // At most one of the three flags is true. When none is, both inputs are false, and that
        // case falls through to "(0, 0)".
        val viewAllSelect: Boolean = viewAll && samePosition
        val viewAllUnselect: Boolean = viewAll && !samePosition
        val viewAllPositionSelect: Boolean = !viewAll && samePosition


        val viewAllSamePosition =
            if (viewAllSelect) {
                "(1, 1)" //the "View All" is selected and "the same position" is selected
            } else if (viewAllUnselect) {
                "(1, 0)" //the "View All" is selected and "the same position" is unselected
            } else if (viewAllPositionSelect) {
                "(0, 1)" //the "View All" is unselected and "the same position" is selected
            } else {
                "(0, 0)" //the "View All" is unselected and "the same position" is unselected
            }

        val old = selectedFilterConstant(oldFilter)
        val new = selectedFilterConstant(newFilter)
        analyticHelpers?.forEach {
            it.filterEvents(
                old, new, selectedPositions, if (fromDiffLocations) {
                    1
                } else {
                    0
                }, viewAllSamePosition
            )
        }
    }

    // Maps a schedule filter id to the name reported to analytics
    private fun selectedFilterConstant(selectedFilter: Int): String {
        // Only ids 1, 2, 3 and 5 have names; 4 and any other value are reported as "custom".
        return when (selectedFilter) {
            1 -> {
                "all_shifts"
            }
            2 -> {
                "my_positions"
            }
            3 -> {
                "my_locations"
            }
            5 -> {
                "i_manage"

            }
            else -> {
                "custom"
            }
        }
    }

    /**
     * Fixed labels for the button and from arguments passed into the methods above.
     */
    companion object {
        const val BUTTON_SAVE = "Save"
        const val BUTTON_SKIP = "Skip"
        const val ACTION_BACK = "Back"
        const val ACTION_CONTINUE = "Continue"
        const val FROM_TIME_CLOCK = "Time Clock"
        const val FROM_SCHEDULE = "Schedule"
        const val FROM_DASHBOARD = "Dashboard"
        const val FROM_SHIFT_DETAILS = "Shift Details"
        const val FROM_LEAVE_CONFLICTS = "Leave Conflicts"
        const val FROM_TRADE_DETAILS = "Trade Details"
        const val FROM_NOTIFICATIONS = "Notifications"
    }
}
