/*
 * Holds the employee's job codes, parsed from the ArrEmployeeJobCodes JSON array.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class JobCodeData(
    @SerializedName("ArrEmployeeJobCodes")
    val employeeJobCodes: List<EmployeeJobCode>
)
