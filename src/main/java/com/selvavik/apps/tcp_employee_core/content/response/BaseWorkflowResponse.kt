/*
 * Open base for Gson-parsed workflow responses: each field is nullable and starts as null, so a
 * key absent from the JSON leaves its field null rather than failing the parse.
 */
package com.selvavik.apps.tcp_employee_core.content.response

import com.google.gson.annotations.SerializedName

open class BaseWorkflowResponse {
    @SerializedName(WORKFLOW_STEP_COMMAND)
    val workflowCommand: String? = null

    @SerializedName(SHOULD_FINISH_WORKFLOW)
    val shouldFinishWorkflow: Boolean? = null

    @SerializedName("BlnCanCancel")
    val canCancel: Boolean? = null

    @SerializedName("BlnCanRevert")
    val canRevert: Boolean? = null

    @SerializedName("StrTitle")
    val title: String? = null

    @SerializedName(SUCCESS_MESSAGE)
    val successOperationMessage: String? = null

    /**
     * Three keys are constants so other code can refer to the same JSON names the annotations use.
     */
    companion object {
        const val WORKFLOW_STEP_COMMAND = "StrWorkflowStepCommand"
        const val SHOULD_FINISH_WORKFLOW = "BlnShouldFinishWorkflow"
        const val SUCCESS_MESSAGE = "StrClockOperationSuccessful"
    }
}
