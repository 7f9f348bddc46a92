/*
 * Holds the question text shown during a clock operation, read from a workflow response.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.zensato.app.tcp.content.response.BaseWorkflowResponse

data class ClockQuestionObject(
    @SerializedName("StrQuestionOnClockOperation")
    val question: String
) : BaseWorkflowResponse()
