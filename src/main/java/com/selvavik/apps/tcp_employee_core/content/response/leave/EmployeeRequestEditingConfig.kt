/*
 * Holds six edit permissions that Gson reads from JSON, and makes them Parcelable so they can be
 * passed between Android components. writeToParcel writes each flag as the int 1 or 0. The nested
 * Creator reads the flags back in the same order. The framework reaches the Creator through the
 * static CREATOR field.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmployeeRequestEditingConfig(

    @SerializedName("BlnCanEditDate")
    val canEditDate : Boolean,

    @SerializedName("BlnCanEditFMLA")
    val canEditFMLA : Boolean,

    @SerializedName("BlnCanEditHours")
    val canEditHours : Boolean,

    @SerializedName("BlnCanEditJobCode")
    val canEditJobCode : Boolean,

    @SerializedName("BlnCanEditLeaveGroup")
    val canEditLeaveGroup : Boolean,

    @SerializedName("BlnCanEditStartTime")
    val canEditStartTime : Boolean

) : Parcelable {

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Parcel values carry no names, so this write order must match the read order in
     * createFromParcel. Reordering either side would swap permissions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (canEditDate) 1 else 0)
        dest.writeInt(if (canEditFMLA) 1 else 0)
        dest.writeInt(if (canEditHours) 1 else 0)
        dest.writeInt(if (canEditJobCode) 1 else 0)
        dest.writeInt(if (canEditLeaveGroup) 1 else 0)
        dest.writeInt(if (canEditStartTime) 1 else 0)
    }

    class Creator : Parcelable.Creator<EmployeeRequestEditingConfig> {
        override fun createFromParcel(parcel: Parcel): EmployeeRequestEditingConfig = with(parcel) {
            // Arguments are positional, so the nth readInt fills the nth parameter. Any nonzero
            // int, not only 1, reads as true.
            EmployeeRequestEditingConfig(
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EmployeeRequestEditingConfig?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which Android requires for Parcelable
         * classes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeRequestEditingConfig> = Creator()
    }
}
