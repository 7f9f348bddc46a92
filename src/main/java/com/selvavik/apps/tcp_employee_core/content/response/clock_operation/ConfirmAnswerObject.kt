/*
 * Workflow response carrying the acknowledgement message that Gson reads from the
 * StrQuestionOnClockOperationAcknowledgement JSON key.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class ConfirmAnswerObject(
    @SerializedName("StrQuestionOnClockOperationAcknowledgement")
    val confirmAnswerMessage: String
): BaseWorkflowResponse()
