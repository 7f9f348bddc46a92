/*
 * Models a person's birthday for passing between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must list the same five fields in the same order.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable

data class Birthday(
    var id: Long = 1,
    var human_readable: String = "",
    var birth_month: Int = 0,
    var birth_day: Int = 0,
    var is_today: Boolean) : CoreModel(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(human_readable)
        out.writeInt(birth_month)
        out.writeInt(birth_day)
        // Parcel has no boolean write here, so the flag is stored as an int, 1 for true and 0 for
        // false.
        out.writeInt(if (is_today) 1 else 0)
    }

    class Creator : Parcelable.Creator<Birthday> {
        /**
         * Reads fields in write order; any non-zero int becomes true for is_today.
         */
        override fun createFromParcel(source: Parcel): Birthday = Birthday(
            source.readLong(),
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<Birthday?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Birthday> = Creator()
    }
}
