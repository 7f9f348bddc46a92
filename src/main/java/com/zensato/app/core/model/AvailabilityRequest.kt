/*
 * Holds one availability request, mapped from JSON names with Gson annotations, that can also be
 * passed between Android components as a Parcelable. Each of the three times exists both as an
 * ISODate and as epoch millis. setDeserializedValues copies the ISODate values into the millis
 * fields and setSerializedValues copies them back. The attached series is written into the parcel,
 * so rRule and isSeries survive a round trip. equals and hashCode use the same eleven fields and
 * ignore series, deletedBy and the ISODate copies.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.ISODate
import com.selvavik.apps.common.extensions.readStringOrEmpty

class AvailabilityRequest : CoreModel, Parcelable {
    /**
     * The setter only assigns the field; the series value alone decides rRule and isSeries.
     */
    var series: AvailabilitySeries? = null
        set(series) {
            field = series
        }


    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them, ending with the series. A field
     * added on one side must be added at the same position on the other.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readStringOrEmpty()
        status = parcel.readInt()
        employeeId = parcel.readLong()
        companyId = parcel.readLong()
        title = parcel.readStringOrEmpty()
        note = parcel.readStringOrEmpty()
        startTimeInMillis = parcel.readLong()
        endTimeInMillis = parcel.readLong()
        createdTimeInMillis = parcel.readLong()
        // A null updated_by was written as 0, so it comes back as 0, not null; a null rejectedNote
        // likewise comes back as an empty string.
        updated_by = parcel.readLong()
        rejectedNote = parcel.readString()
        // Uses the AvailabilitySeries class loader; a null series written by writeToParcel reads
        // back as null, which keeps isSeries false.
        series = parcel.readParcelable(AvailabilitySeries::class.java.classLoader)

        // Rebuilds startTime, endTime and createdAt from the millis, because writeToParcel writes
        // from those ISODate fields.
        setSerializedValues()
    }

    // Start and End Time are handled by ISODate
    @SerializedName("id")
    var id: String = ""

    @SerializedName("start_time")
    var startTime: ISODate = ISODate(0)

    @SerializedName("end_time")
    var endTime: ISODate = ISODate(0)

    @SerializedName("created_at")
    var createdAt: ISODate = ISODate(0)

    @SerializedName("title")
    var title: String = ""

    @SerializedName("note")
    var note: String = ""

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("employee_id")
    var employeeId: Long = 0

    @SerializedName("company_id")
    var companyId: Long = 0

    /**
     * Millis mirrors of startTime, endTime and createdAt with no SerializedName; they are only in
     * step once setDeserializedValues or setSerializedValues has run.
     */
    var startTimeInMillis = 0L
    var endTimeInMillis = 0L
    var createdTimeInMillis = 0L

    /**
     * Non-null only when a series with a non-empty rrule is attached; isSeries depends on this.
     */
    val rRule: String?
        get() {
            return if (series != null && !TextUtils.isEmpty(series!!.rrule)) {
                series!!.rrule
            } else null
        }

    @SerializedName("updated_by")
    var updated_by: Long? = null

    /**
     * Only code in this class can assign it; it is not parcelled and is not part of equals.
     */
    @SerializedName("deleted_by")
    var deletedBy: Long? = null
        private set

    @SerializedName("rejected_note")
    var rejectedNote: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AvailabilityRequest

        if (id != other.id) return false
        if (status != other.status) return false
        if (employeeId != other.employeeId) return false
        if (companyId != other.companyId) return false
        if (title != other.title) return false
        if (note != other.note) return false
        if (startTimeInMillis != other.startTimeInMillis) return false
        if (endTimeInMillis != other.endTimeInMillis) return false
        if (createdTimeInMillis != other.createdTimeInMillis) return false
        if (updated_by != other.updated_by) return false
        if (rejectedNote != other.rejectedNote) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status
        result = 31 * result + employeeId.hashCode()
        result = 31 * result + companyId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + startTimeInMillis.hashCode()
        result = 31 * result + endTimeInMillis.hashCode()
        result = 31 * result + createdTimeInMillis.hashCode()
        result = 31 * result + (updated_by?.hashCode() ?: 0)
        result = 31 * result + (rejectedNote?.hashCode() ?: 0)
        return result
    }

    /**
     * Call this after the ISODate fields are filled. For example, a created_at parsed as 1000 ms
     * leaves createdTimeInMillis at 0 until this runs.
     */
    fun setDeserializedValues() {
        startTimeInMillis = startTime.time
        endTimeInMillis = endTime.time
        createdTimeInMillis = createdAt.time
    }

    fun setSerializedValues() {
        startTime = ISODate(startTimeInMillis)
        endTime = ISODate(endTimeInMillis)
        createdAt = ISODate(createdTimeInMillis)
    }

    val isPending: Boolean
        get() = status == PENDING

    val isApproved: Boolean
        get() = status == APPROVED

    val isRejected: Boolean
        get() = status == REJECTED

    /**
     * True for any request whose series has a non-empty rrule, whatever its status.
     */
    val isSeries: Boolean
        get() = rRule != null

    /**
     * Writes the times from the ISODate fields, not the millis fields, and normalizes nulls:
     * updated_by becomes 0 and rejectedNote becomes an empty string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(status)
        parcel.writeLong(employeeId)
        parcel.writeLong(companyId)
        parcel.writeString(title)
        parcel.writeString(note)
        parcel.writeLong(startTime.time)
        parcel.writeLong(endTime.time)
        parcel.writeLong(createdAt.time)
        parcel.writeLong(updated_by ?: 0)
        parcel.writeString(if (TextUtils.isEmpty(rejectedNote)) "" else rejectedNote)
        parcel.writeParcelable(series, flags)
    }

    companion object {
        /**
         * Status values compared by isPending, isApproved and isRejected; any other status leaves
         * all three false.
         */
        const val PENDING = 0

        const val APPROVED = 1

        const val REJECTED = 2

        const val AVAILABILITY_ID = "availability_id"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AvailabilityRequest> {
            override fun createFromParcel(parcel: Parcel): AvailabilityRequest {
                return AvailabilityRequest(parcel)
            }

            override fun newArray(size: Int): Array<AvailabilityRequest?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Comma-separated field names, including rrule, which comes from the attached series
         * rather than from a property of this class.
         */
        const val FIELDS =
                "id,status,employee_id,company_id,start_time,end_time,title,note,rrule,updated_by,rejected_note,deleted_by,created_at"
        private const val ID = "id"
        const val STATUS = "status"
        const val EMPLOYEE_ID = "employee_id"
        const val COMPANY_ID = "company_id"
        const val START_TIME = "start_time"
        const val CREATED_AT = "created_at"
        const val END_TIME = "end_time"
        const val TITLE = "title"
        const val NOTE = "note"
        const val RRULE = "rrule"
        const val UPDATED_BY = "updated_by"
        const val DELETED_BY = "deleted_by"
        const val REJECTED_NOTE = "rejected_note"
    }
}
