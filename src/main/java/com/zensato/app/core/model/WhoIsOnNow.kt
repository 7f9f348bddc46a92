/*
 * Describes one employee entry, filled by Gson from mostly snake_case JSON keys and passed between
 * Android components as a Parcelable. Private fields keep the raw avatar string, schedule name,
 * late duration and three TimeObject times, and public getters turn them into non-null values,
 * using empty strings or 0 when data is absent. The parcel constructor and writeToParcel must
 * handle the eleven fields in the same order, or restored objects get shifted values.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.TimeObject
import com.zensato.app.core.util.BitmapUtils

class WhoIsOnNow() : CoreModel(), Parcelable {

    @SerializedName("employee_id")
    var employeeId: Long = 0

    @SerializedName("employee_name")
    var employeeName: String? = null

    @SerializedName("employee_avatar_url")
    private var avatarUrl: String? = null

    @SerializedName("schedule_id")
    var scheduleId: Long = 0

    @SerializedName("schedule_name")
    private var scheduleName: String? = null

    @SerializedName("schedule_color")
    var color = 0

    @SerializedName("clockin_time")
    private var inTime: TimeObject? = null

    @SerializedName("lateDuration")
    private var lateDuration: String? = null

    @SerializedName("shift_start")
    private var shiftStart: TimeObject? = null

    @SerializedName("shift_end")
    private var shiftEnd: TimeObject? = null

    @SerializedName("timeclock_id")
    var timeClockId: Long = 0

    /**
     * Rebuilds the object by reading fields in exactly the order writeToParcel writes them;
     * TimeObject's class loader is passed so its Parcelable creator can be found.
     */
    constructor(parcel: Parcel) : this() {
        employeeId = parcel.readLong()
        employeeName = parcel.readString()
        avatarUrl = parcel.readString()
        scheduleId = parcel.readLong()
        scheduleName = parcel.readString()
        color = parcel.readInt()
        inTime = parcel.readParcelable(TimeObject::class.java.classLoader)
        lateDuration = parcel.readString()
        shiftStart = parcel.readParcelable(TimeObject::class.java.classLoader)
        shiftEnd = parcel.readParcelable(TimeObject::class.java.classLoader)
        timeClockId = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    val employeeAvatarUrl: String?
        get() {
            // Looks up the LARGE entry in what BitmapUtils.parseSizeMap returns for the raw avatar
            // string.
            return BitmapUtils.parseSizeMap(avatarUrl)[BitmapUtils.ImageSize.LARGE]
        }

    /**
     * An employee counts as late when lateDuration is neither null nor empty, so any non-empty
     * text, even "0", makes this true.
     */
    fun isLate(): Boolean {
        return !TextUtils.isEmpty(lateDuration)
    }

    val lateDurationValue: String
        get() {
            return if (isLate()) lateDuration.orEmpty() else ""
        }

    val scheduleNameValue: String
        get() {
            return scheduleName ?: ""
        }

    /**
     * Gives the clock-in timestamp, or 0 when the JSON had no clockin_time; the two shift getters
     * below follow the same rule.
     */
    val clockInTime: Long
        get() {
            return if (inTime != null) inTime!!.timestamp else 0
        }

    val shiftStartTime: Long
        get() {
            return if (shiftStart != null) shiftStart!!.timestamp else 0
        }

    val shiftEndTime: Long
        get() {
            return if (shiftEnd != null) shiftEnd!!.timestamp else 0
        }

    /**
     * The write order must mirror the parcel constructor; null TimeObjects are allowed because
     * writeParcelable records a null that readParcelable later returns as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(employeeId)
        parcel.writeString(employeeName)
        parcel.writeString(avatarUrl)
        parcel.writeLong(scheduleId)
        parcel.writeString(scheduleName)
        parcel.writeInt(color)
        parcel.writeParcelable(inTime, flags)
        parcel.writeString(lateDuration)
        parcel.writeParcelable(shiftStart, flags)
        parcel.writeParcelable(shiftEnd, flags)
        parcel.writeLong(timeClockId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhoIsOnNow> = object : Parcelable.Creator<WhoIsOnNow> {
            override fun createFromParcel(parcel: Parcel): WhoIsOnNow {
                return WhoIsOnNow(parcel)
            }

            override fun newArray(size: Int): Array<WhoIsOnNow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
