/*
 * Defines the analytics event names and property keys, and a MetricEvents implementation that
 * forwards them to Segment. setUser and setStore only store ids in fields and send nothing. Most
 * event methods then attach those stored ids as properties and pass a map to
 * SegmentTracker.trackEvent through the private track helper. The code enforces no call order, so
 * events sent before setUser or setStore, or after clearUserData, carry 0 ids.
 */
package com.zensato.apps.humandroid.analytics

import android.content.Context
import com.selvavik.apps.common.analytics.SegmentTracker

// GLOBAL EVENTS
const val USER_ID = "user_id"
const val IDENTIFY = "identify"
const val COMPANY_ID = "company_id"
const val BUTTON_TAPPED = "button_tapped"
const val TAB = "tab"
const val ACTION = "action"
const val ASSIGNEE = "assignee"
const val FROM = "from"
const val RATING = "rating"
const val INDUSTRY = "industry"
const val NUMBER_OF_EMPLOYEES = "number_of_employees"
const val DAYS_IN_AHEAD = "days in ahead"
const val TIME_PASSED = "time_passed"
const val APP_VERSION = "version"
/**
 * Group ids are reported under the key "role", not "group_id".
 */
const val GROUP_ID = "role"

const val APP_OPENED = "l_app_opened"
const val USER_ACTIVE = "l_user_active"
const val RATED_APP = "d_user_rated_the_app"

const val MONTH_VIEW_TAPPED = "s_month_view_tapped"
const val WEEK_TIME_CLOCKS = "tc_summary_info_tapped"
const val SHIFT_OPENED = "s_shift_oppened"

// SIGN UP
const val CREATE_ACCOUNT = "on_create_account_tapped"
const val FIRST_SIGN_UP = "on_signup_first_step_finished"
const val SECOND_SIGN_UP = "on_signup_second_step_finish_tapped"
const val FINAL_SIGN_UP = "on_signup_final_step_finished"
const val ADD_NEW_EMPLOYEE_SIGN_UP = "on_add_new_employee_finished"
const val ADD_NEW_POSITION_SIGN_UP = "on_add_new_position_finished"
const val ADD_NEW_SHIFT_SIGN_UP = "on_create_shift_finished"

/**
 * Sends each MetricEvents call as a Segment track event, under the event names above and the
 * property keys FirebaseHelper and NewRelicHelper use, through the common SegmentTracker.
 */
class SegmentHelper(context: Context, key: String) : MetricEvents {

    /**
     * One tracker is created per helper, using the key passed to the constructor.
     */
    private val tracker = SegmentTracker(context, key)

    /**
     * The ids stay 0 until setUser and setStore run; clearUserData sets them back to 0.
     */
    private var userId: Long = 0
    private var groupId: Long = 0
    private var companyId: Long = 0

    /**
     * Builds a HashMap from the pairs in argument order, so a repeated key keeps its last value;
     * with no pairs, an empty map is sent.
     */
    private fun track(event: String, vararg properties: Pair<String, Any?>) =
        tracker.trackEvent(event, hashMapOf(*properties))

    /**
     * Integer division truncates the duration, so 2500 becomes 2 and 999 becomes 0. The result is
     * an array so callers can spread it with * and append more pairs after it.
     */
    private fun signUpProperties(duration: Long, button: String) = arrayOf(
        USER_ID to userId, COMPANY_ID to companyId, TIME_PASSED to duration / 1000L, BUTTON_TAPPED to button
    )

    /**
     * Only stores the ids; later events read them, and no identify event is sent here.
     */
    override fun setUser(userId: Long, groupId: Long) {
        this.userId = userId
        this.groupId = groupId
    }

    override fun setStore(id: Long) {
        companyId = id
    }

    override fun appOpened() = track(APP_OPENED)

    override fun createAccount() = track(CREATE_ACCOUNT)

    /**
     * Unlike the later sign-up steps, this one sends no user or company id, only the duration,
     * button and industry.
     */
    override fun signUpFirstStep(duration: Long, button: String, industryName: String) =
        track(FIRST_SIGN_UP, TIME_PASSED to duration / 1000L, BUTTON_TAPPED to button, INDUSTRY to industryName)

    /**
     * The shared sign-up properties come first and the industry pair is appended after them.
     */
    override fun signUpSecondStep(duration: Long, button: String, industryName: String) =
        track(SECOND_SIGN_UP, *signUpProperties(duration, button), INDUSTRY to industryName)

    override fun signUpFinal(duration: Long, button: String) =
        track(FINAL_SIGN_UP, *signUpProperties(duration, button))

    override fun addNewPosition(duration: Long, button: String) =
        track(ADD_NEW_POSITION_SIGN_UP, *signUpProperties(duration, button))

    override fun addNewEmployee(duration: Long, button: String) =
        track(ADD_NEW_EMPLOYEE_SIGN_UP, *signUpProperties(duration, button))

    override fun addNewShift(duration: Long, button: String) =
        track(ADD_NEW_SHIFT_SIGN_UP, *signUpProperties(duration, button))

    override fun userActive(version: String) =
        track(USER_ACTIVE, USER_ID to userId, GROUP_ID to groupId, COMPANY_ID to companyId, APP_VERSION to version)

    /**
     * Sends the stored user, company and group ids; the event name is written inline rather than
     * taken from a constant.
     */
    override fun trialEnded() =
        track("g_trial_ended_block_screen", USER_ID to userId, COMPANY_ID to companyId, GROUP_ID to groupId)

    /**
     * Only zeroes the cached ids; the tracker is left as it is and no event is sent.
     */
    override fun clearUserData() {
        userId = 0
        groupId = 0
        companyId = 0
    }

    override fun timeClocksSummaryOpened() = track(WEEK_TIME_CLOCKS, USER_ID to userId, GROUP_ID to groupId)

    /**
     * The occurrence count is sent under the key "rating_group".
     */
    override fun ratingInitialized(occurrence: Int) =
        track("d_rating_widget_initialized", USER_ID to userId, "rating_group" to occurrence)

    override fun shiftOpened(from: String, assignee: String, daysAhead: String) =
        track(SHIFT_OPENED, USER_ID to userId, COMPANY_ID to companyId, GROUP_ID to groupId,
            FROM to from, ASSIGNEE to assignee, "days_in_ahead" to daysAhead)

    override fun userRated(rating: Int, openCount: Int, days: Float) =
        track(RATED_APP, USER_ID to userId, COMPANY_ID to companyId, GROUP_ID to groupId, RATING to rating,
            "app_opened_to_rating" to openCount, "days_to_rated" to days)

    /**
     * The daysAhead argument is sent under the key "time_since_login".
     */
    override fun userLogout(type: Int, daysAhead: String) =
        track("l_user_logout", USER_ID to userId, GROUP_ID to groupId, COMPANY_ID to companyId,
            "logout_type" to type, "time_since_login" to daysAhead)

    override fun monthViewTapped(action: String, tab: String) =
        track(MONTH_VIEW_TAPPED, USER_ID to userId, GROUP_ID to groupId, ACTION to action, TAB to tab)

    /**
     * A true type is reported as "weekly" and false as "future"; isHourly is sent as a boolean.
     */
    override fun submitAvailability(type: Boolean, isHourly: Boolean, daysAhead: String) =
        track("a_availability_submit", USER_ID to userId, COMPANY_ID to companyId, GROUP_ID to groupId,
            "availability_type" to if (type) "weekly" else "future", "hourly" to isHourly, "days_in_ahead" to daysAhead)

    override fun pushReceived(firebaseId: String, type: Int) =
        track("pn_push_received", USER_ID to userId, COMPANY_ID to companyId,
            "notification_id" to firebaseId, "notification_type" to type)

    override fun editNewBreaks(action: String, breakType: String) =
        track("s_shift_edit_breaks", USER_ID to userId, COMPANY_ID to companyId, GROUP_ID to groupId,
            "action_update" to action, "break_type" to breakType)

    /**
     * Besides the three ids, sends the old and new filter names, two counts and the settings
     * state.
     */
    override fun filterEvents(oldFilter: String, newFilter: String, selectedPositions: Int, fromDiffLocations: Int, settingsState: String) =
        track("s_filter_change", USER_ID to userId, COMPANY_ID to companyId, GROUP_ID to groupId,
            "old_filter" to oldFilter, "new_filter" to newFilter, "custom_pos_nb" to selectedPositions,
            "custom_pos_diff_loc" to fromDiffLocations, "setting_state" to settingsState)
}
