/*
 * Carries the acknowledgement message a workflow response returns for a clock-operation question.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.zensato.app.tcp.content.response.BaseWorkflowResponse

data class ConfirmAnswerObject(
    @SerializedName("StrQuestionOnClockOperationAcknowledgement")
    val confirmAnswerMessage: String
) : BaseWorkflowResponse()
