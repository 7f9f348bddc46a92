package com.zensato.apps.humandroid.analytics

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
const val GROUP_ID = "role"

/**
 * Callers pass these values as the literal event names. Two constants must never share a value, or
 * their events could not be told apart.
 */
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
