/*
 * Pairs a date string with its display form and parcels both as two strings, written and read in
 * the order date, then formattedDate.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field

import android.os.Parcel
import android.os.Parcelable

data class CustomDate(val date: String, val formattedDate: String) : Parcelable {
    class CustomDateCreator : Parcelable.Creator<CustomDate> {
        override fun createFromParcel(parcel: Parcel): CustomDate {
            // Both reads are asserted non-null because the writer stores only the two non-null
            // properties.
            return CustomDate(date = parcel.readString()!!, formattedDate = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CustomDate?> = arrayOfNulls<CustomDate>(size)
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(formattedDate)
    }

    companion object {
        @JvmField
        val CREATOR = CustomDateCreator()
    }
}
