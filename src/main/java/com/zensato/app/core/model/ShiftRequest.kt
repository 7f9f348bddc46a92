/*
 * Models one employee's request for a shift. ORMLite stores it with a foreign reference to its
 * Shift, and Android components pass it around as a Parcelable. An instance comes from one of
 * three places: the full-value constructor, the fake full-shift placeholder constructor, or
 * ORMLite through the empty constructor. The parcel form carries the id and the scalar fields in a
 * fixed order, which writeToParcel and the Parcel constructor must share.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.selvavik.apps.common.extensions.readBoolean
import com.selvavik.apps.common.extensions.readStringOrEmpty
import com.selvavik.apps.common.extensions.writeBoolean

@DatabaseTable
class ShiftRequest : CoreModel, Parcelable {

    @DatabaseField(generatedId = true)
    private var id: Long = 0

    @DatabaseField(columnName = REQUEST_ID_COLUMN)
    var requestId: Long = 0
        private set

    @DatabaseField(columnName = EMPLOYEE_ID_COLUMN)
    var employeeId: Long = 0
        private set

    /**
     * Reads through the lateinit shift, so it throws until shift has been assigned, for example on
     * an instance built only from a parcel.
     */
    val shiftId: Long
        get() = shift.id

    @DatabaseField(columnName = SHIFT_ID_COLUMN, foreign = true)
    lateinit var shift: Shift

    /**
     * Not annotated as a database column, so it lives only in memory and in the parcel; rows
     * loaded by ORMLite start with 0.
     */
    var status = 0
        private set

    @DatabaseField(columnName = REQUEST_TYPE_COLUMN)
    private var requestType = 0

    @DatabaseField
    var createdShiftId: Long = 0
        private set

    @DatabaseField(columnName = START_TIME_COLUMN)
    var startTimeTS: Long = 0

    @DatabaseField(columnName = END_TIME_COLUMN)
    var endTimeTS: Long = 0

    @DatabaseField(columnName = CREATED_TIME_COLUMN)
    var createdTimeTS: Long = 0

    /**
     * requestType is compared against TYPE_FULL (1) and TYPE_PARTIAL (2). Any other value, such as
     * the default 0, makes both this and isPartialRequest false.
     */
    val isFullRequest: Boolean
        get() = requestType == TYPE_FULL

    val isPartialRequest: Boolean
        get() = requestType == TYPE_PARTIAL

    @DatabaseField
    var requesterNote: String = ""

    @DatabaseField
    var valid: Boolean = true
        private set

    @DatabaseField(columnName = REJECTED_COLUMN)
    var isRejected: Boolean = false

    /**
     * Used by ORMLite, which fills the annotated fields afterwards; shift stays uninitialized
     * until then.
     */
    constructor()

    /**
     * Creates a fake full-shift request placeholder.
     */
    constructor(employeeId: Long, shift: Shift, rejected: Boolean) {
        // FAKE_REQUEST (-1) marks this as a placeholder rather than a stored request; status,
        // times and note keep their defaults.
        requestId = FAKE_REQUEST
        this.employeeId = employeeId
        this.shift = shift
        this.isRejected = rejected
        requestType = TYPE_FULL
    }

    constructor(
        requestId: Long, employeeId: Long, shift: Shift, status: Int, requestType: Int, startTimeSeconds: Long = 0,
        endTimeSeconds: Long = 0, createTimeSeconds: Long = 0, requesterNote: String = "", createdShiftId: Long = 0,
        valid: Boolean = true
    ) {
        this.requestId = requestId
        this.employeeId = employeeId
        this.shift = shift
        this.status = status
        this.requestType = requestType
        this.createdShiftId = createdShiftId
        // Timestamps are stored exactly as passed, with no unit conversion; the default of 0
        // leaves them unset.
        startTimeTS = startTimeSeconds
        endTimeTS = endTimeSeconds
        createdTimeTS = createTimeSeconds
        this.requesterNote = requesterNote
        this.valid = valid
    }

    override fun describeContents() = 0

    /**
     * Parcel data is read back by position, so the field order here must match the Parcel
     * constructor exactly; the shift reference is not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(requestId)
        dest.writeLong(employeeId)
        dest.writeBoolean(isRejected)
        dest.writeInt(requestType)
        dest.writeLong(createdShiftId)
        dest.writeLong(startTimeTS)
        dest.writeLong(endTimeTS)
        dest.writeLong(createdTimeTS)
        dest.writeInt(status)
        dest.writeString(requesterNote)
        dest.writeBoolean(valid)
    }

    /**
     * Mirrors the writeToParcel order; a new field must be added at the same position in both.
     */
    constructor(parcel: Parcel) {
        id = parcel.readLong()
        requestId = parcel.readLong()
        employeeId = parcel.readLong()
        isRejected = parcel.readBoolean()
        requestType = parcel.readInt()
        createdShiftId = parcel.readLong()
        startTimeTS = parcel.readLong()
        endTimeTS = parcel.readLong()
        createdTimeTS = parcel.readLong()
        status = parcel.readInt()
        requesterNote = parcel.readStringOrEmpty()
        valid = parcel.readBoolean()
    }

    companion object {

        const val REQUEST_ID_COLUMN = "request_id"
        const val EMPLOYEE_ID_COLUMN = "employee_id"
        const val SHIFT_ID_COLUMN = "shift_id"
        const val START_TIME_COLUMN = "start_time"
        const val END_TIME_COLUMN = "end_time"
        const val CREATED_TIME_COLUMN = "created_time"
        const val REJECTED_COLUMN = "rejected"
        const val REQUEST_TYPE_COLUMN = "request_type"
        private const val FAKE_REQUEST = -1L

        const val APPROVE = "approve"
        const val REJECT = "reject"

        const val FLAG_PENDING = 0
        const val FLAG_REJECTED = 99

        const val TYPE_FULL = 1
        const val TYPE_PARTIAL = 2

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftRequest> = object : Parcelable.Creator<ShiftRequest> {
            // Android uses this Creator to rebuild requests, and it delegates to the Parcel
            // constructor.
            override fun createFromParcel(parcel: Parcel): ShiftRequest = ShiftRequest(parcel)

            override fun newArray(size: Int): Array<ShiftRequest?> = arrayOfNulls(size)
        }
    }
}
