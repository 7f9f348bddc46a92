/*
 * Company part of the log-on payload. It carries the company id plus an employee id and a PIN,
 * each wrapped as a StringValueBody. Only the PIN is nullable.
 */
package com.selvavik.apps.tcp_employee_core.content.request

import com.google.gson.annotations.SerializedName

data class SelectedCompany(
    @SerializedName("_IntCompanyId") private val companyId: Int,
    @SerializedName("ObjCustomFieldControlModelLogOnEmployeePin") private val pinValue: StringValueBody?,
    @SerializedName("ObjCustomFieldControlModelLogOnId") private val employeeIdValue: StringValueBody
)
