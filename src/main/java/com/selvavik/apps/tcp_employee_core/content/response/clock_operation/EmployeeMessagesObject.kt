/*
 * Wraps the MessageData that Gson deserializes from the ObjViewMessagesData key of a workflow
 * response.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class EmployeeMessagesObject(
    @SerializedName("ObjViewMessagesData")
    val messageData : MessageData
) : BaseWorkflowResponse()
