/*
 * Gson model of a clock setup step: a title, whether a note is required or allowed, and min and
 * max dates bounding missed clock-in and missed clock-out entries.
 */
package com.selvavik.apps.tcp_employee_core.content.response

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Gson fills these non-null properties by reflection, so a missing key can still leave null in
 * them.
 */
data class ClockConfigurationResponse(
    @SerializedName(WORKFLOW_STEP_TITLE) val workflowStepTitle: String,
    @SerializedName("BlnShouldRequireNote") val requireNote: Boolean,
    @SerializedName("BlnShouldAllowNote") val allowNote: Boolean,
    @SerializedName("DatMinMissedInDate") val minMissedInDate: Date,
    @SerializedName("DatMaxMissedInDate") val maxMissedInDate: Date,
    @SerializedName("DatMinMissedOutDate") val minMissedOutDate: Date,
    @SerializedName("DatMaxMissedOutDate") val maxMissedOutDate: Date
) {

    companion object {
        const val WORKFLOW_STEP_TITLE = "StrWorkflowStepTitle"
    }

}
