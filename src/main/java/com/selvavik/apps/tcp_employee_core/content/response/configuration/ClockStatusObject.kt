/*
 * Gson-mapped clock status response that adds the status text, an optional header menu and an
 * optional break start to BaseWorkflowResponse's fields.
 */
package com.selvavik.apps.tcp_employee_core.content.response.configuration

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse
import java.util.Date

data class ClockStatusObject(
    @SerializedName("StrClockStatus")
    val clockStatus: String,
    @SerializedName("ObjHeaderMenu")
    val headerMenu: HeaderMenu?,
    @SerializedName("StrBreakStartDateTime")
    val breakStart: Date?
) : BaseWorkflowResponse()
