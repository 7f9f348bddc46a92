/*
 * Gson reads a shift request from older-style JSON keyed by request_id, flag, from and to, and
 * toShiftRequest converts it to a ShiftRequest around a Shift that the caller supplies. The
 * companion also builds three comma-joined key lists from the same constants.
 */
package com.zensato.app.core.deserialization.shift

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.ISODate
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.selvavik.apps.common.extensions.toEpochSeconds

class OldShiftRequestResponse {
    @SerializedName(REQUEST_ID)
    private var requestId: Long = 0

    @SerializedName(ID)
    private var id: Long = 0
    @SerializedName(EMPLOYEE_ID)
    private var employeeId: Long = 0

    @SerializedName(FLAG)
    private var flag: Int = 0

    @SerializedName(REQUEST_TYPE)
    var requestType: Int = 0

    @SerializedName(CREATED_AT)
    private var createdAt = ISODate(0)

    @SerializedName(TO)
    private var end = ISODate(0)

    @SerializedName(FROM)
    private var start = ISODate(0)

    fun toShiftRequest(shift: Shift): ShiftRequest {
        val startDateSeconds = start.toEpochSeconds()
        val endDateSeconds = end.toEpochSeconds()
        // A zero means the key was absent, so employeeId and requestId both fall back to id. For
        // example, a missing request_id with id 7 yields request id 7, while a non-zero value that
        // is present wins.
        val employeeId = if (this.employeeId == 0L) this.id else this.employeeId
        val requestId = if (this.requestId == 0L) this.id else this.requestId
        // flag fills the status slot. This call passes eight arguments and gives no note, created
        // shift id or validity.
        return ShiftRequest(
            requestId,
            employeeId,
            shift,
            flag,
            requestType,
            startDateSeconds,
            endDateSeconds,
            createdAt.toEpochSeconds()
        )
    }

    companion object {
        private const val REQUEST_ID = "request_id"
        private const val ID = "id"
        private const val EMPLOYEE_ID = "employee_id"
        private const val FLAG = "flag"
        private const val CREATED_AT = "created_at"
        private const val TO = "to"
        private const val FROM = "from"
        private const val REQUEST_TYPE = "request_type"

        private val shiftRequestFieldsList = listOf(
            REQUEST_ID,
            ID,
            EMPLOYEE_ID,
            REQUEST_TYPE,
            CREATED_AT
        )
        /**
         * Joined once when the companion initialises, this gives
         * "request_id,id,employee_id,request_type,created_at".
         */
        @JvmStatic
        val shiftRequestFields = TextUtils.join(",", shiftRequestFieldsList)

        private val openApprovalShiftRequestFieldsList = listOf(
            REQUEST_ID,
            ID,
            EMPLOYEE_ID,
           FLAG
        )
        @JvmStatic
        val openApprovalShiftRequestFields = TextUtils.join(",", openApprovalShiftRequestFieldsList)
        private val partialShiftRequestFieldsList = arrayOf(
            EMPLOYEE_ID,
            FROM,
            TO,
            CREATED_AT
        )
        @JvmStatic
        val partialShiftRequestsFields = partialShiftRequestFieldsList.joinToString(",")
    }
}
