/*
 * Holds the fixed strings sent as analytics event names and event property keys, grouped by area,
 * plus integer codes for logout types. They sit in a companion object as compile-time constants,
 * so callers read them as AnalyticsConstants.NAME without an instance.
 */
package com.zensato.apps.humandroid.analytics

class AnalyticsConstants {

    companion object {

        //API
        const val DAYS_TO_RATED = "days_to_rated"
        const val RATING_GROUP = "rating_group"

        const val COMPANY_ID = "company_id"
        const val GROUP_ID = "role"

        const val USER_ID = "user_id"
        const val IDENTIFY = "identify"

        const val ACTION = "action"
        const val ACTION_ADD = "add"
        const val ACTION_EDIT = "edit"
        const val ACTION_DELETE = "delete"
        const val ACTION_UPDATE = "action_update"

        const val TAB = "tab"
        const val FROM = "from"
        const val RATING = "rating"
        const val INDUSTRY = "industry"
        const val TIME_PASSED = "time_passed"
        const val ASSIGNEE = "assignee"
        const val BREAK_TYPE = "break_type"
        const val HOURLY = "hourly"
        const val TYPE = "logout_type"
        const val BREAK_TYPE_PAID = "paid"
        const val DAYS_IN_AHEAD = "days_in_ahead"
        const val BREAK_TYPE_UNPAID = "unpaid"
        const val APP_VERSION = "version"
        const val OLD_FILTER = "old_filter"
        const val NEW_FILTER = "new_filter"
        const val SETTING_STATE = "setting_state"
        const val NOTIFICATION_ID = "notification_id"
        const val NOTIFICATION_TYPE = "notification_type"
        const val NUMBER_OF_EMPLOYEES = "number_of_employees"
        const val TIME_SINCE_LOGIN = "time_since_login"
        const val NUMBER_OF_SELECTED_POSITION = "custom_pos_nb"
        const val POSITION_FROM_DIFF_LOCATION = "custom_pos_diff_loc"
        const val AVAILABILITY_TYPE = "availability_type"

        //GENERAL AUTH
        const val CREATE_ACCOUNT = "on_create_account_tapped"
        const val FIRST_SIGN_UP = "on_signup_first_step_finished"
        const val SECOND_SIGN_UP = "on_signup_second_step_finish_tapped"
        const val FINAL_SIGN_UP = "on_signup_final_step_finished"
        const val TRAIL_ENDED = "g_trial_ended_block_screen"

        const val ADD_NEW_POSITION_SIGN_UP = "on_add_new_position_finished"
        const val ADD_NEW_EMPLOYEE_SIGN_UP = "on_add_new_employee_finished"
        const val ADD_NEW_SHIFT_SIGN_UP = "on_create_shift_finished"

        //LOGS
        const val APP_OPENED = "l_app_opened"
        const val USER_ACTIVE = "l_user_active"
        const val USER_LOGOUT = "l_user_logout"
        const val APP_OPENED_TO_RATING = "app_opened_to_rating"

        //RATING
        const val RATING_INITIALIZED = "d_rating_widget_initialized"
        const val RATED_APP = "d_user_rated_the_app"

        //ANALYTICS
        const val SHIFT_OPENED = "s_shift_oppened"
        const val FILTER_CHANGE = "s_filter_change"
        const val BREAKS_EDIT = "s_shift_edit_breaks"
        const val BUTTON_TAPPED = "button_tapped"

        const val WEEK_TIME_CLOCKS = "tc_summary_info_tapped"

        const val AVAILABILITY_SUBMIT = "a_availability_submit"

        const val MONTH_VIEW_TAPPED = "s_month_view_tapped"

        //PUSH
        const val PUSH_RECEIVED = "pn_push_received"

        //LOGOUT TYPES
        const val TOKEN_EXPIRED_LOGOUT = 3
        const val USER_ACTION_LOGOUT = 1
        const val TRIAL_EXPIRED_LOGOUT = 2
    }
}
