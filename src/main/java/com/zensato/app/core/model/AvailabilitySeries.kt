/*
 * Carries an identifier and a recurrence rule string between Android components as a Parcelable.
 * Both fields are plain strings, written and read back in the same order.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.common.extensions.readStringOrEmpty

data class AvailabilitySeries(
    val id: String,
    val rrule: String,
) : Parcelable {
    /**
     * Writes id before rrule; the Parcel constructor reads them back in this exact order, so the
     * two must be changed together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(rrule)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AvailabilitySeries> {
        override fun createFromParcel(parcel: Parcel): AvailabilitySeries {
            return AvailabilitySeries(parcel)
        }

        override fun newArray(size: Int): Array<AvailabilitySeries?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Used only by createFromParcel; reads the two strings positionally, first into id and then
     * into rrule.
     */
    constructor(parcel: Parcel) : this(
        parcel.readStringOrEmpty(),
        parcel.readStringOrEmpty()
    )
}
