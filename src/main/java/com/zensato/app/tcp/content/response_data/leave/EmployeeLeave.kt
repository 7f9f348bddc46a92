/*
 * Holds one employee leave request and lets Android pass it between components as a Parcelable.
 * writeToParcel writes every field in declaration order, and the private constructor reads them
 * back in exactly that order, so the two must be changed together. CREATOR is the entry point
 * Android uses to rebuild an instance through that constructor. Enum fields travel as their names
 * and booleans as ints.
 */
package com.zensato.app.tcp.content.response_data.leave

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
        val response: String): Parcelable {

        /**
         * Each read must match writeToParcel field for field, because one mismatch shifts every
         * later value. The !! throws if a string comes back null, and valueOf throws if a status
         * name is not a LeaveStatus constant.
         */
        private constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                LeaveStatus.valueOf(parcel.readString()!!),
                parcel.readInt(),
                LeaveStatus.valueOf(parcel.readString()!!),
                LeaveStatus.valueOf(parcel.readString()!!),
                LeaveStatus.valueOf(parcel.readString()!!),

                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,

                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(requestId)
                parcel.writeSerializable(startTime)
                parcel.writeString(hoursRequested)
                parcel.writeString(requestType)
                parcel.writeString(requestTypeDescription)
                parcel.writeString(employeeName)
                // Written by name for LeaveStatus.valueOf, so renaming a constant breaks reading
                // parcels written under the old name.
                parcel.writeString(status.name)
                parcel.writeInt(noticeDays)
                parcel.writeString(level1Status.name)
                parcel.writeString(level2Status.name)
                parcel.writeString(level3Status.name)
                // Parcel has no boolean field here, so true goes as 1 and false as 0, and reading
                // treats any nonzero int as true.
                parcel.writeInt(if (canEdit) 1 else 0)
                parcel.writeInt(if (canDelete) 1 else 0)
                parcel.writeInt(if (canCancel) 1 else 0)
                parcel.writeString(dateSubmittedText)
                parcel.writeString(description)
                parcel.writeString(response)
        }

        /**
         * No file descriptors are written, so 0.
         */
        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<EmployeeLeave> {
                override fun createFromParcel(parcel: Parcel) = EmployeeLeave(parcel)
                /**
                 * The array starts as all nulls for Android to fill.
                 */
                override fun newArray(size: Int): Array<EmployeeLeave?> = arrayOfNulls(size)
        }
}
