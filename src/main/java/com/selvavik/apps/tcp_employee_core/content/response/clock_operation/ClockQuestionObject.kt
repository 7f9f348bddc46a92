/*
 * Workflow response whose one field holds the clock operation question that Gson reads from
 * StrQuestionOnClockOperation.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class ClockQuestionObject(
        @SerializedName("StrQuestionOnClockOperation")
        val question: String
): BaseWorkflowResponse()
