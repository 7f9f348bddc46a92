/*
 * Builds the JSON body for viewing an employee's leave requests from
 * ViewEmployeeLeavesRequestData, turning its dates into strings and its booleans into BlnValueBody
 * wrappers for Gson.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_common.extensions.formatDate

/**
 * The primary constructor is private, so callers can only build an instance through the secondary
 * constructor below.
 */
class ViewEmployeeLeaveRequestBody private constructor(
    @SerializedName("ObjDatePeriod")
    private val datePeriod: DatePeriod,
    @SerializedName("ObjEmployeeRequestFMLACaseViewContext")
    private val fmlaCaseViewContext: EmployeeRequestFMLACaseViewContext,
    @SerializedName("ObjEmployeeRequestStatusViewContext")
    private val statusViewContext: LeaveStatusFilter
) {

    /**
     * Both dates go through formatDate from tcp_common without any check that start comes before
     * end. Both FMLA flags are fixed to true, so leaves with and without an FMLA case are always
     * requested.
     */
    constructor(data: ViewEmployeeLeavesRequestData) : this(
        datePeriod = DatePeriod(
            startDate = data.startDate.formatDate(),
            endDate = data.endDate.formatDate()
        ),
        fmlaCaseViewContext = EmployeeRequestFMLACaseViewContext(
            includeWithFMLACase = true.toBlnValue(),
            includeWithoutFMLACase = true.toBlnValue()
        ),
        statusViewContext = LeaveStatusFilter(
            includeApproved = data.approved.toBlnValue(),
            includeCanceled = data.canceled.toBlnValue(),
            includeDenied = data.denied.toBlnValue(),
            includePending = data.pending.toBlnValue()
        )
    )

}
