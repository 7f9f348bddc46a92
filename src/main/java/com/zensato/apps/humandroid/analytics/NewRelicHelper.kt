/*
 * Records the same app actions as FirebaseHelper, but as New Relic custom events. Each method
 * builds a new HashMap and passes it to NewRelic.recordCustomEvent with a fixed event type. Event
 * names and property keys match the Firebase version call for call, and values are stored as boxed
 * Kotlin objects, so Int, Long, Float and Boolean each keep their type. The user, group and
 * company ids are mutable fields that setUser and setStore set and clearUserData resets to 0. They
 * are read as each event is built, so events recorded before setUser carry 0.
 */
package com.zensato.apps.humandroid.analytics

import com.newrelic.agent.android.NewRelic

import java.util.HashMap

/**
 * Takes no constructor arguments and holds no library instance; every event goes through the
 * static NewRelic entry point.
 */
class NewRelicHelper : MetricEvents {

    /**
     * All three ids default to 0 and are sent that way until setUser or setStore run; groupId
     * appears under the key role.
     */
    private var userId: Long = 0
    private var groupId: Long = 0
    private var companyId: Long = 0

    /**
     * Records user id and role only, with no company id, matching the Firebase event of the same
     * name.
     */
    override fun monthViewTapped(action: String, tab: String) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["role"] = groupId
        properties["action"] = action
        properties["tab"] = tab
        NewRelic.recordCustomEvent("s_month_view_tapped", properties)
    }

    override fun shiftOpened(from: String, assignee: String, daysAhead: String) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["company_id"] = companyId
        properties["role"] = groupId
        properties["from"] = from
        properties["assignee"] = assignee
        properties["days_in_ahead"] = daysAhead
        NewRelic.recordCustomEvent("s_shift_oppened", properties)
    }

    override fun userRated(rating: Int, openCount: Int, days: Float) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["company_id"] = companyId
        properties["role"] = groupId
        properties["rating"] = rating
        properties["app_opened_to_rating"] = openCount
        // The Float argument is boxed and stored as a Float, so days_to_rated keeps any fractional
        // part.
        properties["days_to_rated"] = days
        NewRelic.recordCustomEvent("d_user_rated_the_app", properties)
    }

    /**
     * Sends just the user id and the occurrence value, recorded as rating_group.
     */
    override fun ratingInitialized(occurrence: Int) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["rating_group"] = occurrence
        NewRelic.recordCustomEvent("d_rating_widget_initialized", properties)
    }

    override fun timeClocksSummaryOpened() {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["role"] = groupId
        NewRelic.recordCustomEvent("tc_summary_info_tapped", properties)
    }

    override fun appOpened() {
        // An empty map is recorded, so this event carries no ids and works before setUser has run.
        NewRelic.recordCustomEvent("l_app_opened", HashMap())
    }

    override fun createAccount() {
        NewRelic.recordCustomEvent("on_create_account_tapped", HashMap())
    }

    /**
     * Builds its own map with no user or company id; for example, a duration of 2500 ms is
     * recorded as time_passed 2.
     */
    override fun signUpFirstStep(duration: Long, button: String, industryName: String) {
        val properties = HashMap<String, Any>()
        properties["time_passed"] = timeToS(duration)
        properties["button_tapped"] = button
        properties["industry"] = industryName
        NewRelic.recordCustomEvent("on_signup_first_step_finished", properties)
    }

    override fun signUpSecondStep(duration: Long, button: String, industryName: String) {
        // The shared map is a mutable HashMap, so industry can be added to it before the event is
        // recorded.
        val properties = getSignUpProperties(duration, button)
        properties["industry"] = industryName
        NewRelic.recordCustomEvent("on_signup_second_step_finish_tapped", properties)
    }

    override fun signUpFinal(duration: Long, button: String) {
        NewRelic.recordCustomEvent("on_signup_final_step_finished", getSignUpProperties(duration, button))
    }

    override fun addNewPosition(duration: Long, button: String) {
        NewRelic.recordCustomEvent("on_add_new_position_finished", getSignUpProperties(duration, button))
    }

    override fun addNewEmployee(duration: Long, button: String) {
        NewRelic.recordCustomEvent("on_add_new_employee_finished", getSignUpProperties(duration, button))
    }

    override fun addNewShift(duration: Long, button: String) {
        NewRelic.recordCustomEvent("on_create_shift_finished", getSignUpProperties(duration, button))
    }

    override fun trialEnded() {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["company_id"] = companyId
        properties["role"] = groupId
        NewRelic.recordCustomEvent("g_trial_ended_block_screen", properties)
    }

    /**
     * Zeroes the three cached ids; events recorded afterwards carry 0 until setUser and setStore
     * are called again.
     */
    override fun clearUserData() {
        userId = 0
        groupId = 0
        companyId = 0
    }

    /**
     * Shared by the second and final sign-up steps and the add position, employee and shift events. It has
     * user and company id but no role.
     */
    private fun getSignUpProperties(duration: Long, buttonTapped: String): HashMap<String, Any> {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["company_id"] = companyId
        properties["time_passed"] = timeToS(duration)
        properties["button_tapped"] = buttonTapped
        return properties
    }

    override fun userActive(version: String) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["role"] = groupId
        properties["company_id"] = companyId
        properties["version"] = version
        NewRelic.recordCustomEvent("l_user_active", properties)
    }

    override fun userLogout(type: Int, daysAhead: String) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["role"] = groupId
        properties["company_id"] = companyId
        properties["logout_type"] = type
        // The daysAhead argument is recorded under the key time_since_login.
        properties["time_since_login"] = daysAhead
        NewRelic.recordCustomEvent("l_user_logout", properties)
    }

    /**
     * Integer division truncates toward zero, so 59999 ms gives 59 and anything under 1000 ms
     * gives 0.
     */
    private fun timeToS(duration: Long) = duration/1000L

    /**
     * Only stores the ids for later events; nothing is sent to New Relic by this call.
     */
    override fun setUser(userId: Long, groupId: Long) {
        this.userId = userId
        this.groupId = groupId
    }

    override fun setStore(id: Long) {
        companyId = id
    }

    override fun pushReceived(firebaseId: String, type: Int) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["company_id"] = companyId
        // firebaseId is recorded unchanged as notification_id, next to the Int type.
        properties["notification_id"] = firebaseId
        properties["notification_type"] = type
        NewRelic.recordCustomEvent("pn_push_received", properties)
    }

    override fun submitAvailability(type: Boolean, isHourly: Boolean, daysAhead: String) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["company_id"] = companyId
        properties["role"] = groupId
        // A true type becomes "weekly" and false becomes "future"; isHourly stays a Boolean value
        // in the map.
        properties["availability_type"] = if (type) "weekly" else "future"
        properties["hourly"] = isHourly
        properties["days_in_ahead"] = daysAhead
        NewRelic.recordCustomEvent("a_availability_submit", properties)
    }

    override fun editNewBreaks(action: String, breakType: String) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["company_id"] = companyId
        properties["role"] = groupId
        properties["action_update"] = action
        properties["break_type"] = breakType
        NewRelic.recordCustomEvent("s_shift_edit_breaks", properties)
    }

    /**
     * Records both filter strings and the settings state, the two Int counts under custom_pos_nb
     * and custom_pos_diff_loc, and all three cached ids.
     */
    override fun filterEvents(oldFilter: String, newFilter: String, selectedPositions: Int, fromDiffLocations: Int, settingsState: String) {
        val properties = HashMap<String, Any>()
        properties["user_id"] = userId
        properties["company_id"] = companyId
        properties["role"] = groupId
        properties["old_filter"] = oldFilter
        properties["new_filter"] = newFilter
        properties["custom_pos_nb"] = selectedPositions
        properties["custom_pos_diff_loc"] = fromDiffLocations
        properties["setting_state"] = settingsState
        NewRelic.recordCustomEvent("s_filter_change", properties)
    }
}
