/*
 * Gson maps the ArrEmployeeRequestGroups JSON array into a list of EmployeeLeaveGroup entries.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName

data class EmployeeLeaveResponse(

    @SerializedName("ArrEmployeeRequestGroups")
    val arrEmployeeRequestGroups : List<EmployeeLeaveGroup>


)
