/*
 * Gson reads a shift request from JSON that uses the from_date, to_date and requestor_notes keys,
 * and toShiftRequest turns it into a ShiftRequest around a Shift that the caller supplies. Dates
 * arrive as ISODate values and leave as epoch seconds. A date the JSON omits keeps its ISODate(0)
 * default.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.ISODate
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.selvavik.apps.common.extensions.toEpochSeconds

class NewShiftRequestResponse {
    @SerializedName(ID)
    var id: Long = 0
    @SerializedName(EMPLOYEE_ID)
    var employeeId: Long = 0
    @SerializedName(SHIFT_ID)
    var shiftId: Long = 0
    @SerializedName(REQUEST_TYPE)
    var requestType: Int = 0
    @SerializedName(STATUS)
    var status: Int = 0
    @SerializedName(CREATED_AT)
    private var createdAt = ISODate(0)
    @SerializedName(TO_DATE)
    private var endDate = ISODate(0)
    @SerializedName(FROM_DATE)
    private var startDate = ISODate(0)
    @SerializedName(REQUESTER_NOTE)
    var requesterNote: String? = null
    @SerializedName(CREATED_SHIFT_ID)
    var createdShiftId: Long? = null
    /**
     * Defaults to true when the JSON has no is_valid key, because Gson keeps the values that field
     * initializers set.
     */
    @SerializedName(IS_VALID)
    private var isValid: Boolean = true

    /**
     * The Shift comes from the caller, and shiftId is not read here. A null requesterNote becomes
     * an empty string and a null createdShiftId becomes 0, so the ShiftRequest gets no null for
     * either.
     */
    fun toShiftRequest(shift: Shift): ShiftRequest {
        val startDateSeconds = startDate.toEpochSeconds()
        val endDateSeconds = endDate.toEpochSeconds()
        return ShiftRequest(
            id,
            employeeId,
            shift,
            status,
            requestType,
            startDateSeconds,
            endDateSeconds,
            createdAt.toEpochSeconds(),
            requesterNote ?: "",
            createdShiftId ?: 0L,
            isValid
        )
    }

    companion object {
        private const val ID = "id"
        private const val EMPLOYEE_ID = "employee_id"
        private const val SHIFT_ID = "shift_id"
        private const val REQUEST_TYPE = "request_type"
        private const val STATUS = "status"
        private const val FROM_DATE = "from_date"
        private const val TO_DATE = "to_date"
        private const val CREATED_AT = "created_at"
        private const val IS_VALID = "is_valid"
        /**
         * The constant is spelled REQUESTER, but Gson matches the key string requestor_notes.
         */
        private const val REQUESTER_NOTE = "requestor_notes"
        private const val CREATED_SHIFT_ID = "created_shift_id"
    }
}
