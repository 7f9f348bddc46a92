/*
 * Carries one leave request between Android components as a Parcelable. writeToParcel flattens the
 * fields in declaration order, and the CREATOR's createFromParcel reads them back in that same
 * order. The two lists must change together, because a mismatch shifts every later read.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.leave

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class EmployeeLeave(
    val requestId: Long,
    val startTime: Date,
    val hoursRequested: String,
    val requestType: String,
    val requestTypeDescription: String,
    val employeeName: String,
    val status: LeaveStatus,
    val noticeDays: Int,
    val level1Status: LeaveStatus,
    val level2Status: LeaveStatus,
    val level3Status: LeaveStatus,
    val canEdit: Boolean,
    val canDelete: Boolean,
    val canCancel: Boolean,
    val dateSubmittedText: String,
    val description: String,
    val response: String,
    val dateRequestedFormatted: String
): Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which is where the Android framework
         * looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeLeave> = object : Parcelable.Creator<EmployeeLeave> {
            // Reads the fields in the exact order writeToParcel writes them. Statuses are rebuilt
            // with valueOf, which throws on a name that is not a LeaveStatus constant, and any
            // nonzero int becomes true.
            override fun createFromParcel(parcel: Parcel) = EmployeeLeave(
                parcel.readLong(),
                parcel.readSerializable() as Date,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                LeaveStatus.valueOf(parcel.readString() as String),
                parcel.readInt(),
                LeaveStatus.valueOf(parcel.readString() as String),
                LeaveStatus.valueOf(parcel.readString() as String),
                LeaveStatus.valueOf(parcel.readString() as String),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String
            )
            override fun newArray(size: Int): Array<EmployeeLeave?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(requestId)
        // Date goes through Java serialization, so createFromParcel casts the result back to Date.
        dest.writeSerializable(startTime)
        dest.writeString(hoursRequested)
        dest.writeString(requestType)
        dest.writeString(requestTypeDescription)
        dest.writeString(employeeName)
        // Statuses travel as constant names, so reading depends on LeaveStatus keeping these
        // names.
        dest.writeString(status.name)
        dest.writeInt(noticeDays)
        dest.writeString(level1Status.name)
        dest.writeString(level2Status.name)
        dest.writeString(level3Status.name)
        // Booleans are encoded as 1 or 0 ints.
        dest.writeInt(if (canEdit) 1 else 0)
        dest.writeInt(if (canDelete) 1 else 0)
        dest.writeInt(if (canCancel) 1 else 0)
        dest.writeString(dateSubmittedText)
        dest.writeString(description)
        dest.writeString(response)
        dest.writeString(dateRequestedFormatted)
    }
}
