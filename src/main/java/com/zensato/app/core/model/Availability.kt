/*
 * Holds one availability entry as an ORMLite table row that can also be passed between Android
 * components as a Parcelable. Each time is kept twice: as an ISODate in start_time and end_time,
 * and as epoch millis in the stored columns. setDeserializedValues copies the ISODate values into
 * the millis fields and setSerializedValues copies them back, so whichever side changed must be
 * synced before the other side is read. equals and hashCode use the same twelve persisted fields
 * and ignore series, deleted_by and the ISODate copies.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zensato.app.core.deserialization.ISODate
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.selvavik.apps.common.extensions.readStringOrEmpty

/**
 * Note: the start_time and end_time columns are stored in [startTimeInMillis] and
 * [endTimeInMillis].
 */
@DatabaseTable
class Availability : CoreModel, Parcelable {
    /**
     * Has no database column and is not written to the parcel, so it is lost on a database reload
     * and on a parcel round trip; only code inside this class can assign it.
     */
    var deleted_by: Long? = null
        private set

    /**
     * Is neither a column nor parcelled, so after a database load or an unparcel rRule stays null
     * until a series is attached again.
     */
    var series: AvailabilitySeries? = null


    constructor()

    /**
     * Reads in the exact order writeToParcel writes: id, status, employee and company ids, title,
     * note, start and end millis, series_id, updated_by, rejected_note, type. A field added on one side
     * must be added on the other at the same position.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readStringOrEmpty()
        status = parcel.readInt()
        employee_id = parcel.readLong()
        company_id = parcel.readLong()
        title = parcel.readStringOrEmpty()
        note = parcel.readStringOrEmpty()
        startTimeInMillis = parcel.readLong()
        endTimeInMillis = parcel.readLong()
        // writeToParcel turns a null or empty series_id into an empty string, so a null comes back
        // as an empty string here, as does a null rejected_note.
        series_id = parcel.readString()
        // A null updated_by is written as 0, so it comes back as 0 rather than null.
        updated_by = parcel.readLong()
        rejected_note = parcel.readString()
        type = parcel.readInt()

        // Rebuilds start_time and end_time from the millis just read. Without this they stay at
        // ISODate(0), and because writeToParcel writes from the ISODate fields, the next parcel
        // would carry zeros.
        setSerializedValues()
    }

    // Start and End Time are handled by ISODate
    var start_time: ISODate = ISODate(0)
    /**
     * Neither ISODate property is a database column; both stay at 0 millis until they are set or
     * rebuilt by setSerializedValues.
     */
    var end_time: ISODate = ISODate(0)
    @DatabaseField(columnName = TYPE)
    var type: Int = 0
    /**
     * The string id is the primary key, stored under the availability_id column name rather than
     * id.
     */
    @DatabaseField(id = true, columnName = AVAILABILITY_ID)
    var id: String = ""
    @DatabaseField(columnName = TITLE)
    var title: String = ""
    @DatabaseField(columnName = NOTE)
    var note: String = ""
    @DatabaseField(columnName = STATUS)
    var status: Int = 0
    @DatabaseField(columnName = EMPLOYEE_ID)
    var employee_id: Long = 0
    @DatabaseField(columnName = COMPANY_ID)
    var company_id: Long = 0
    /**
     * Stored copy of start_time. For example, a row loaded from the database has startTimeInMillis
     * filled, but start_time stays ISODate(0) until setSerializedValues runs.
     */
    @DatabaseField(columnName = START_TIME)
    var startTimeInMillis = 0L
    @DatabaseField(columnName = END_TIME)
    var endTimeInMillis = 0L
    @DatabaseField(columnName = SERIES_ID)
    var series_id: String? = null
    /**
     * Returns the series rrule only when a series is attached and its rrule is non-empty; an empty
     * rrule yields null, not an empty string.
     */
    val rRule: String?
        get() {
            return if (series != null && !TextUtils.isEmpty(series!!.rrule)) {
                series!!.rrule
            } else null
        }

    @DatabaseField(columnName = UPDATED_BY)
    var updated_by: Long? = null

    @DatabaseField(columnName = REJECTED_NOTE)
    var rejected_note: String? = null


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Availability

        if (id != other.id) return false
        if (status != other.status) return false
        if (employee_id != other.employee_id) return false
        if (company_id != other.company_id) return false
        if (title != other.title) return false
        if (note != other.note) return false
        if (series_id != other.series_id) return false
        if (startTimeInMillis != other.startTimeInMillis) return false
        if (endTimeInMillis != other.endTimeInMillis) return false
        if (updated_by != other.updated_by) return false
        if (rejected_note != other.rejected_note) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status
        result = 31 * result + employee_id.hashCode()
        result = 31 * result + company_id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + (series_id?.hashCode() ?: 0)
        result = 31 * result + startTimeInMillis.hashCode()
        result = 31 * result + endTimeInMillis.hashCode()
        result = 31 * result + (updated_by?.hashCode() ?: 0)
        result = 31 * result + (rejected_note?.hashCode() ?: 0)
        result = 31 * result + type
        return result
    }

    /**
     * Call this once start_time and end_time have been filled and before the row is saved, so that
     * the stored columns hold the same instants.
     */
    fun setDeserializedValues() {
        startTimeInMillis = start_time.time
        endTimeInMillis = end_time.time
    }

    /**
     * Call this after the millis fields are loaded from the database or a parcel, so that the
     * ISODate fields match them.
     */
    fun setSerializedValues() {
        start_time = ISODate(startTimeInMillis)
        end_time = ISODate(endTimeInMillis)
    }

    val isPending: Boolean
        get() = status == PENDING

    val isApproved: Boolean
        get() = status == APPROVED

    val isRejected: Boolean
        get() = status == REJECTED

    /**
     * True only for type 2; the default type 0 and TYPE_UNAVAILABLE (1) both give false.
     */
    val isPreferred: Boolean
        get() = type == TYPE_PREFERRED

    /**
     * Writes the times from the ISODate fields, not the millis fields, so millis changed without a
     * call to setSerializedValues are not carried. Nulls are normalized: series_id and
     * rejected_note become empty strings and updated_by becomes 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Same order as read by the Parcel constructor
        parcel.writeString(id)
        parcel.writeInt(status)
        parcel.writeLong(employee_id)
        parcel.writeLong(company_id)
        parcel.writeString(title)
        parcel.writeString(note)
        parcel.writeLong(start_time.time)
        parcel.writeLong(end_time.time)
        parcel.writeString(if (TextUtils.isEmpty(series_id)) "" else series_id)
        parcel.writeLong(updated_by ?: 0)
        parcel.writeString(if (!TextUtils.isEmpty(rejected_note)) rejected_note else "")
        parcel.writeInt(type)

    }

    companion object {
        /**
         * Status values checked by isPending, isApproved and isRejected; any other status makes
         * all three false.
         */
        const val PENDING = 0

        const val APPROVED = 1

        const val REJECTED = 2

        const val TYPE_UNAVAILABLE = 1

        const val TYPE_PREFERRED = 2

        const val AVAILABILITY_ID = "availability_id"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Availability> {
            override fun createFromParcel(parcel: Parcel): Availability {
                return Availability(parcel)
            }

            override fun newArray(size: Int): Array<Availability?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Comma-separated field names, including rrule and deleted_by, which have no column in
         * this class.
         */
        const val FIELDS =
                "id,status,employee_id,company_id,start_time,end_time,title,note,series_id,rrule,updated_by,rejected_note,deleted_by,type"
        private const val ID = "id"
        const val STATUS = "status"
        const val EMPLOYEE_ID = "employee_id"
        const val COMPANY_ID = "company_id"
        const val START_TIME = "start_time"
        const val END_TIME = "end_time"
        const val SERIES_ID = "series_id"
        const val TITLE = "title"
        const val NOTE = "note"
        const val RRULE = "rrule"
        const val UPDATED_BY = "updated_by"
        const val DELETED_BY = "deleted_by"
        const val REJECTED_NOTE = "rejected_note"
        const val TYPE = "type"
    }
}
