/*
 * Holds an id and text pair and writes it into an Android Parcel so it can pass between
 * components; writeToParcel and createFromParcel must keep the same field order, id first and then
 * text.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class AttestationItem(
    val id: Int,
    val text: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttestationItem> {
            override fun createFromParcel(parcel: Parcel): AttestationItem {
                // The text is read with a non-null assertion, so a parcel that carries a null
                // string in that slot throws NullPointerException instead of building an item.
                return AttestationItem(
                    id = parcel.readInt(),
                    text = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AttestationItem?> = arrayOfNulls(size)
        }
    }
}
