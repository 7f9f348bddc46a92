/*
 * Keeps the missed-punch confirmation text private and exposes it only with each pipe turned into
 * a line break.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class MissedPunchConfirmationObject(
    @SerializedName("StrMissedPunchConfirmationMessage")
    private val missedPunchInformationMessage : String
) : BaseWorkflowResponse() {

    val missedPunchMessage : String
        get() {
            // This is recomputed on every read: "Saved|Check times" gives two lines, and text with
            // no pipe comes back unchanged.
            return missedPunchInformationMessage.replace("|","\n")
        }
}
