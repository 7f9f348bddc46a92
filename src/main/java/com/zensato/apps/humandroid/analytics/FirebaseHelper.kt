/*
 * Turns app actions into Firebase Analytics events: each method fills a new Bundle with properties
 * and passes it to logEvent under a fixed event name. The user, group and company ids live in
 * mutable fields. setUser and setStore set them, clearUserData resets them to 0, and each event
 * reads them at the moment it is built. An event logged before setUser, or after clearUserData,
 * therefore reports 0 for those ids. Durations come in as milliseconds and are sent as whole
 * seconds.
 */
package com.zensato.apps.humandroid.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseHelper(val context: Context) : MetricEvents {

    /**
     * Obtained once from the given context when the helper is constructed; every event is logged
     * through this one instance.
     */
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * These ids start at 0 and are sent as 0 until setUser or setStore run; groupId is reported
     * under the key role rather than a group key.
     */
    private var companyId: Long = 0
    private var userId: Long = 0
    private var groupId: Long = 0

    /**
     * Sends user id and role only; no company id is attached to this event.
     */
    override fun monthViewTapped(action: String, tab: String) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("role", groupId)
        properties.putString("action", action)
        properties.putString("tab", tab)
        firebaseAnalytics.logEvent("s_month_view_tapped", properties)
    }

    override fun shiftOpened(from: String, assignee: String, daysAhead: String) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        properties.putLong("role", groupId)
        properties.putString("from", from)
        properties.putString("assignee", assignee)
        properties.putString("days_in_ahead", daysAhead)
        firebaseAnalytics.logEvent("s_shift_oppened", properties)
    }

    override fun userRated(rating: Int, openCount: Int, days: Float) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        properties.putLong("role", groupId)
        // Each value keeps its own Bundle type here: the rating and open count as Int, the days as
        // Float.
        properties.putInt("rating", rating)
        properties.putInt("app_opened_to_rating", openCount)
        properties.putFloat("days_to_rated", days)
        firebaseAnalytics.logEvent("d_user_rated_the_app", properties)
    }

    /**
     * Only the user id and the occurrence, sent as rating_group, go with this event; there is no
     * company id or role.
     */
    override fun ratingInitialized(occurrence: Int) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putInt("rating_group", occurrence)
        firebaseAnalytics.logEvent("d_rating_widget_initialized", properties)
    }

    override fun userLogout(type: Int, daysAhead: String) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        properties.putLong("role", groupId)
        properties.putInt("logout_type", type)
        // The daysAhead argument is what gets sent under the key time_since_login.
        properties.putString("time_since_login", daysAhead)
        firebaseAnalytics.logEvent("l_user_logout", properties)
    }

    override fun timeClocksSummaryOpened() {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("role", groupId)
        firebaseAnalytics.logEvent("tc_summary_info_tapped", properties)
    }

    override fun appOpened() {
        // An empty Bundle is logged, so this event carries no ids and does not depend on setUser
        // having run.
        firebaseAnalytics.logEvent("l_app_opened", Bundle())
    }

    override fun createAccount() {
        firebaseAnalytics.logEvent("on_create_account_tapped", Bundle())
    }

    /**
     * Unlike the later sign-up steps, this builds its own Bundle with no user or company id, only
     * time, button and industry; for example, a duration of 4500 ms is sent as time_passed 4.
     */
    override fun signUpFirstStep(duration: Long, button: String, industryName: String) {
        val properties = Bundle()
        properties.putLong("time_passed", toSeconds(duration))
        properties.putString("button_tapped", button)
        properties.putString("industry", industryName)
        firebaseAnalytics.logEvent("on_signup_first_step_finished", properties)
    }

    override fun signUpSecondStep(duration: Long, button: String, industryName: String) {
        // Takes the shared sign-up Bundle, which already holds both ids, time and button, and adds
        // industry to it before logging.
        val properties = getSignUpProperties(duration, button)
        properties.putString("industry", industryName)
        firebaseAnalytics.logEvent("on_signup_second_step_finish_tapped", properties)
    }

    override fun signUpFinal(duration: Long, button: String) {
        firebaseAnalytics.logEvent("on_signup_final_step_finished", getSignUpProperties(duration, button))
    }

    override fun addNewPosition(duration: Long, button: String) {
        firebaseAnalytics.logEvent("on_add_new_position_finished", getSignUpProperties(duration, button))
    }

    override fun addNewEmployee(duration: Long, button: String) {
        firebaseAnalytics.logEvent("on_add_new_employee_finished", getSignUpProperties(duration, button))
    }

    override fun addNewShift(duration: Long, button: String) {
        firebaseAnalytics.logEvent("on_create_shift_finished", getSignUpProperties(duration, button))
    }

    override fun trialEnded() {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        properties.putLong("role", groupId)
        firebaseAnalytics.logEvent("g_trial_ended_block_screen", properties)
    }

    /**
     * Only the cached fields are reset; the id handed to firebaseAnalytics.setUserId in setUser is
     * not changed by this method.
     */
    override fun clearUserData() {
        userId = 0
        groupId = 0
        companyId = 0
    }

    /**
     * Shared by the second and final sign-up steps and by the add position, employee and shift events. It
     * carries user and company id but no role.
     */
    private fun getSignUpProperties(duration: Long, buttonTapped: String): Bundle {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        properties.putLong("time_passed", toSeconds(duration))
        properties.putString("button_tapped", buttonTapped)
        return properties
    }

    /**
     * Carries all three cached ids together with the version string given by the caller.
     */
    override fun userActive(version: String) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("role", groupId)
        properties.putString("version", version)
        properties.putLong("company_id", companyId)
        firebaseAnalytics.logEvent("l_user_active", properties)
    }

    /**
     * Integer division truncates toward zero, so 1999 ms becomes 1 and 999 ms becomes 0.
     */
    private fun toSeconds(duration: Long) = duration/1000L

    override fun setUser(userId: Long, groupId: Long) {
        this.userId = userId
        // Firebase receives the id as its decimal string, so 42 becomes "42"; groupId is only kept
        // locally and sent later as role.
        firebaseAnalytics.setUserId(userId.toString() + "")
        this.groupId = groupId
    }

    /**
     * The value stored here is what later events report as company_id.
     */
    override fun setStore(id: Long) {
        companyId = id
    }

    override fun pushReceived(firebaseId: String, type: Int) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        // The id string is passed through unchanged as notification_id, next to the Int type.
        properties.putString("notification_id", firebaseId)
        properties.putInt("notification_type", type)
        firebaseAnalytics.logEvent("pn_push_received", properties)
    }

    override fun submitAvailability(type: Boolean, isHourly: Boolean, daysAhead: String) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        properties.putLong("role", groupId)
        // A true type is sent as "weekly" and false as "future"; isHourly goes in as a Boolean.
        properties.putString("availability_type", if (type) "weekly" else "future")
        properties.putBoolean("hourly", isHourly)
        properties.putString("days_in_ahead", daysAhead)
        firebaseAnalytics.logEvent("a_availability_submit", properties)
    }

    override fun editNewBreaks(action: String, breakType: String) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        properties.putLong("role", groupId)
        properties.putString("action_update", action)
        properties.putString("break_type", breakType)
        firebaseAnalytics.logEvent("s_shift_edit_breaks", properties)
    }

    /**
     * Sends the old and new filter strings and the settings state as strings, and the two counts
     * as Int under custom_pos_nb and custom_pos_diff_loc, together with all three ids.
     */
    override fun filterEvents(oldFilter: String, newFilter: String, selectedPositions: Int, fromDiffLocations: Int, settingsState: String) {
        val properties = Bundle()
        properties.putLong("user_id", userId)
        properties.putLong("company_id", companyId)
        properties.putLong("role", groupId)
        properties.putString("old_filter", oldFilter)
        properties.putString("new_filter", newFilter)
        properties.putInt("custom_pos_nb", selectedPositions)
        properties.putInt("custom_pos_diff_loc", fromDiffLocations)
        properties.putString("setting_state", settingsState)
        firebaseAnalytics.logEvent("s_filter_change", properties)
    }
}
