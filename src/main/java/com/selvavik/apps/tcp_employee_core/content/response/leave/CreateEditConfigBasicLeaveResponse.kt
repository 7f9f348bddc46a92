/*
 * Carries the basic settings for a leave form: allowed request-day values, a min and max date, an
 * edit-days flag, feature and description flags, and two display strings. Each field is filled
 * from the JSON key in its Gson @SerializedName.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The fields are non-null Kotlin types, but Gson fills them by reflection, so a missing JSON key
 * can still leave one null at runtime.
 */
data class CreateEditConfigBasicLeaveResponse(
        //Limits
        @SerializedName("ArrIntRequestDays") val requestDays: List<Int>,
        @SerializedName("DatMaxDate") val maxDate: Date,
        @SerializedName("DatMinDate") val minDate: Date,
        @SerializedName("BlnCanEditDays") val canEditDays: Boolean,

        //Conditionals
        @SerializedName("BlnCanAccessJobCode") val jobCodeEnabled: Boolean,
        @SerializedName("BlnCanEnterDescription") val descriptionEnabled: Boolean,
        @SerializedName("BlnRequiresDescription") val descriptionRequired: Boolean,
        @SerializedName("BlnCanAccessAccruals") val canAccessAccruals: Boolean,

        //Leave Name
        @SerializedName("StrTitle") val title: String,
        //Labels
        @SerializedName("StrLeaveCalendar") val leaveCalendarLabel: String
)
