/*
 * Describes one employee leave request that Gson fills from the annotated JSON keys, and lets the
 * whole request pass through a Parcel. writeToParcel and the Parcel constructor walk the fields in
 * declaration order. They turn the boolean into an int and send the Date through Java
 * serialization. Each of the five LongStringItem fields is handled by that type's own writer and
 * CREATOR. Parcel data has no field names, so any field change must be made in both places at the
 * same position.
 */
package com.zensato.app.tcp.content.response.leave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zensato.app.tcp.content.response.LongStringItem
import java.util.Date

data class ObjEmployeeRequest(@SerializedName("BlnRequireResponse")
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
                              val leaveCalendar: LongStringItem,
                              @SerializedName("ObjLongStringItemLeaveGroup")
                              val leaveGroup: LongStringItem,
                              @SerializedName("ObjLongStringItemFmlaCase")
                              val fmlaCase: LongStringItem,
                              @SerializedName("StrDescription")
                              val description: String?,
                              @SerializedName("StrQuestion")
                              val question: String,
                              @SerializedName("TimStartTime")
                              val startTime: String): Parcelable {

    // Only hours and description may come back null; question and startTime use !!, so a null
    // written for either throws on read.
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readSerializable() as Date,
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        LongStringItem.CREATOR.createFromParcel(parcel),
        LongStringItem.CREATOR.createFromParcel(parcel),
        LongStringItem.CREATOR.createFromParcel(parcel),
        LongStringItem.CREATOR.createFromParcel(parcel),
        LongStringItem.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is written as 1 or 0, and the constructor turns any nonzero int back into
        // true.
        out.writeInt(if (requireResponse) 1 else 0)
        // Date is Serializable, so it goes in as a serialized object, and the reader casts
        // readSerializable's result back to Date.
        out.writeSerializable(dateRequested)
        out.writeString(hours)
        out.writeInt(days)
        out.writeLong(requestType)
        out.writeLong(recordId)
        // Each nested item writes its own fields inline. The constructor reads them back with
        // LongStringItem.CREATOR in the same order: employee, jobCode, leaveCalendar, leaveGroup,
        // fmlaCase.
        employee.writeToParcel(out, flags)
        jobCode.writeToParcel(out, flags)
        leaveCalendar.writeToParcel(out, flags)
        leaveGroup.writeToParcel(out, flags)
        fmlaCase.writeToParcel(out, flags)
        out.writeString(description)
        out.writeString(question)
        out.writeString(startTime)
    }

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
