/*
 * Wraps the list of employee requests found under the ArrEmployeeRequests JSON key.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName

data class EmployeeLeaveGroup(
        @SerializedName("ArrEmployeeRequests") val arrEmployeeRequests: List<EmployeeRequest>
)
