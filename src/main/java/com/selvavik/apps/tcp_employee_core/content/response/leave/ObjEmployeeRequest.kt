/*
 * Holds one leave request record that Gson fills from the JSON keys named in SerializedName, and
 * that can be handed between Android components as a Parcelable. writeToParcel writes the fields
 * in declaration order and the Parcel constructor reads them back in that same order, so a field
 * added or moved must change in both places. Android rebuilds instances through CREATOR, which
 * hands the parcel to the secondary constructor.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.LongStringItem
import java.util.Date

data class ObjEmployeeRequest(
    @SerializedName("BlnRequireResponse")
    val requireResponse: Boolean,
    @SerializedName("DatDateRequested")
    val dateRequested: Date,
    @SerializedName("HrmHours")
    val hours: String?,
    @SerializedName("IntDays")
    val days: Int,
    @SerializedName("IntRequestType")
    val requestType: Long,
    @SerializedName("LngRecordId")
    val recordId: Long,
    @SerializedName("ObjLongStringItemEmployee")
    val employee: LongStringItem,
    @SerializedName("ObjLongStringItemJobCode")
    val jobCode: LongStringItem,
    @SerializedName("ObjLongStringItemLeaveCalendar")
    val leaveCalendar: LongStringItem?,
    @SerializedName("ObjLongStringItemLeaveGroup")
    val leaveGroup: LongStringItem,
    @SerializedName("ObjLongStringItemFmlaCase")
    val fmlaCase: LongStringItem?,
    @SerializedName("StrDescription")
    val description: String?,
    @SerializedName("StrQuestion")
    val question: String,
    @SerializedName("TimStartTime")
    val startTime: String
) : Parcelable {

    /**
     * Reads each value in the order writeToParcel wrote it. The int flag turns back into a boolean
     * by testing for nonzero. A null read for employee, jobCode, leaveGroup, question or startTime
     * throws NullPointerException at the !! assertion. Null reads for hours, leaveCalendar,
     * fmlaCase and description pass straight through.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readSerializable() as Date,
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable<LongStringItem>(
            ObjEmployeeRequest::class.java.classLoader
        )!!,
        parcel.readParcelable<LongStringItem>(
            ObjEmployeeRequest::class.java.classLoader
        )!!,
        parcel.readParcelable(
            ObjEmployeeRequest::class.java.classLoader
        ),
        parcel.readParcelable<LongStringItem>(
            ObjEmployeeRequest::class.java.classLoader
        )!!,
        parcel.readParcelable(
            ObjEmployeeRequest::class.java.classLoader
        ),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is stored as 1 and false as 0, which the constructor decodes with != 0.
        parcel.writeInt(if (requireResponse) 1 else 0)
        // The Date goes in as a Serializable, so the reading side has to cast readSerializable
        // back to Date.
        parcel.writeSerializable(dateRequested)
        parcel.writeString(hours)
        parcel.writeInt(days)
        parcel.writeLong(requestType)
        parcel.writeLong(recordId)
        parcel.writeParcelable(employee, flags)
        parcel.writeParcelable(jobCode, flags)
        // leaveCalendar and fmlaCase may be null; writeParcelable records the null, and
        // readParcelable then returns null for it.
        parcel.writeParcelable(leaveCalendar, flags)
        parcel.writeParcelable(leaveGroup, flags)
        parcel.writeParcelable(fmlaCase, flags)
        parcel.writeString(description)
        parcel.writeString(question)
        parcel.writeString(startTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ObjEmployeeRequest> {
        override fun createFromParcel(parcel: Parcel): ObjEmployeeRequest {
            return ObjEmployeeRequest(parcel)
        }

        override fun newArray(size: Int): Array<ObjEmployeeRequest?> {
            return arrayOfNulls(size)
        }
    }

}
