/*
 * Carries the missed-break question text from StrQuestionOnMissedBreak, plus the fields it
 * inherits from BaseWorkflowResponse.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class MissedBreakEntryQuestionObject(
    @SerializedName("StrQuestionOnMissedBreak")
    val question : String
) : BaseWorkflowResponse()
