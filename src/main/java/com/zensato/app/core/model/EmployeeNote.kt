/*
 * Holds one note about an employee that is read from JSON, stored as a database row and passed
 * between Android components through a Parcel. setDeserializedValues has to run before the
 * creator, updater and timestamp Long fields are read, since until then they stay 0. Throughout, 0
 * stands for absent, which getTimeForDisplay, isDeleted, isUpdated and isBlankNote rely on.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.selvavik.apps.common.extensions.readStringOrEmpty
import java.util.Date

class EmployeeNote() : CoreModel(),
    InnerObjectContainer,
    Parcelable {

    @SerializedName("id")
    @DatabaseField(id = true)
    var id: Long = 0

    @SerializedName(EMPLOYEE_ID)
    @DatabaseField(columnName = EMPLOYEE_ID)
    var employeeId: Long = 0

    @SerializedName("content")
    @DatabaseField
    var content: String = ""

    @DatabaseField
    var createdBy: Long = 0

    @DatabaseField
    var updatedBy: Long = 0

    @DatabaseField
    var createdAtMillis: Long = 0

    @DatabaseField
    var updatedAtMillis: Long = 0

    @DatabaseField
    var deletedAtMillis: Long = 0

    // Raw JSON values, converted into the fields above by setDeserializedValues()
    private var created_by: JsonElement? = null
    private var updated_by: JsonElement? = null
    private var created_at: Date? = null
    private var updated_at: Date? = null
    private var deleted_at: Date? = null

    /**
     * Raw values that are missing or not convertible give 0, and the raw fields are left
     * untouched, so calling this again yields the same results.
     */
    override fun setDeserializedValues() {
        createdBy = extractId(created_by)
        updatedBy = extractId(updated_by)
        createdAtMillis = extractTimestamp(created_at)
        updatedAtMillis = extractTimestamp(updated_at)
        deletedAtMillis = extractTimestamp(deleted_at)
    }

    /**
     * Prefers the edit time over the creation time: updatedAtMillis 5000 with createdAtMillis 2000
     * gives 5000, while 0 with 2000 gives 2000, and 0 means neither is known.
     */
    fun getTimeForDisplay(): Long = when {
        updatedAtMillis != 0L -> {
            updatedAtMillis
        }
        createdAtMillis != 0L -> {
            createdAtMillis
        }
        else -> {
            0
        }
    }

    fun isDeleted(): Boolean = deletedAtMillis != 0L

    fun isUpdated(): Boolean = updatedAtMillis != 0L

    /**
     * True only when all eight compared fields still hold their defaults, 0 and empty content; the
     * raw JSON fields are outside equals and do not affect the result.
     */
    fun isBlankNote(): Boolean =
        EmployeeNote() == this

    private fun extractId(element: JsonElement?): Long {
        // Only a numeric JSON primitive yields an id; a string such as "12", an object or JsonNull
        // gives 0.
        return if (element != null && element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
            element.asLong
        } else {
            0
        }
    }

    private fun extractTimestamp(date: Date?): Long {
        // Epoch milliseconds; a missing date gives 0, which cannot be told apart from a date
        // exactly at the epoch.
        return date?.time ?: 0
    }

    override fun describeContents(): Int { return 0 }

    /**
     * Writes eight values in a fixed order; the raw JSON fields are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(employeeId)
        parcel.writeString(content)
        parcel.writeLong(createdBy)
        parcel.writeLong(updatedBy)
        parcel.writeLong(createdAtMillis)
        parcel.writeLong(updatedAtMillis)
        parcel.writeLong(deletedAtMillis)
    }

    /**
     * Must read in exactly the order writeToParcel writes, or every later value shifts.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        employeeId = parcel.readLong()
        content = parcel.readStringOrEmpty()
        createdBy = parcel.readLong()
        updatedBy = parcel.readLong()
        createdAtMillis = parcel.readLong()
        updatedAtMillis = parcel.readLong()
        deletedAtMillis = parcel.readLong()
    }

    /**
     * Uses the same eight fields as equals, so equal notes hash alike; Int arithmetic wraps on
     * overflow.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + employeeId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createdBy.hashCode()
        result = 31 * result + updatedBy.hashCode()
        result = 31 * result + createdAtMillis.hashCode()
        result = 31 * result + updatedAtMillis.hashCode()
        result = 31 * result + deletedAtMillis.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals an EmployeeNote.
        if (javaClass != other?.javaClass) return false

        other as EmployeeNote

        if (id != other.id) return false
        if (employeeId != other.employeeId) return false
        if (content != other.content) return false
        if (createdBy != other.createdBy) return false
        if (updatedBy != other.updatedBy) return false
        if (createdAtMillis != other.createdAtMillis) return false
        if (updatedAtMillis != other.updatedAtMillis) return false
        if (deletedAtMillis != other.deletedAtMillis) return false

        return true
    }

    companion object {
        const val EMPLOYEE_ID = "employee_id"

        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeNote> = object : Parcelable.Creator<EmployeeNote> {

            override fun createFromParcel(parcel: Parcel): EmployeeNote {
                return EmployeeNote(parcel)
            }

            override fun newArray(size: Int): Array<EmployeeNote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
