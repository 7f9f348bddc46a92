/*
 * Holds the title and the skip-button text of a break prompt and sends them through a Parcel,
 * writing the skip text first and the title second.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class BreakPrompt(
    val skipThisStepButtonText: String,
    val title: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(skipThisStepButtonText)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BreakPrompt> {
            override fun createFromParcel(parcel: Parcel): BreakPrompt {
                // Both strings are read with non-null assertions in the order they were written.
                // Because both fields are strings, swapping the order on one side would quietly
                // exchange the title and the button text.
                return BreakPrompt(
                    skipThisStepButtonText = parcel.readString()!!,
                    title = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BreakPrompt?> = arrayOfNulls(size)
        }
    }
}
