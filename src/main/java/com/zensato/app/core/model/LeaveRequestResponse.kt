/*
 * Gson target for one leave request, which toLeave turns into a Leave.
 */
package com.zensato.app.core.model

import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.ISODate
import com.selvavik.apps.common.extensions.toEpochSeconds

class LeaveRequestResponse {

    companion object {
        private const val ID = "id"
        private const val EMPLOYEE_ID = "employee_id"
        private const val STATUS = "status"
        private const val START_DATETIME = "start_datetime"
        private const val END_DATETIME = "end_datetime"
        private const val LEAVE_TYPE = "leave_type"
        private const val IS_HOURLY = "is_hourly"
    }

    @SerializedName(ID)
    var id: Long = 0

    @SerializedName(EMPLOYEE_ID)
    var employeeId: Long = 0

    @SerializedName(STATUS)
    var status: Int = 0

    /**
     * Stays ISODate(0) when the key is missing from the JSON.
     */
    @SerializedName(START_DATETIME)
    var startDatetime: ISODate = ISODate(0)

    @SerializedName(END_DATETIME)
    var endDatetime: ISODate = ISODate(0)

    @SerializedName(LEAVE_TYPE)
    var leaveType: LeaveTypeRequestResponse? = null

    @SerializedName(IS_HOURLY)
    var isHourly: Boolean = false

    private fun hourlyAsInt() = if (isHourly) 1 else 0

    /**
     * Arguments are positional, so their order must match the Leave constructor; isHourly becomes
     * 1 or 0, and a missing leaveType gives a null name.
     */
    fun toLeave() = Leave(
            id,
            employeeId,
            status,
            startDatetime.toEpochSeconds(),
            endDatetime.toEpochSeconds(),
            hourlyAsInt(),
            leaveType?.name
    )
}
