/*
 * Stores one tag attached to a shift as an ORMLite row and as a Parcelable, with shift id, tag id,
 * name and level. The generated database id is private and travels in the parcel after the four
 * constructor fields.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
data class ShiftTag(
    @DatabaseField(columnName = TAG_SHIFT_ID) var shiftId: Long,
    @DatabaseField(columnName = TAG_ID) var tagId: String,
    @DatabaseField(columnName = TAG_NAME) var tagName: String,
    @DatabaseField(columnName = TAG_LEVEL) var tagLevel: Int
) : CoreModel(), Parcelable {

    /**
     * No-argument constructor for ORMLite, starting from 0 and empty strings.
     */
    constructor() : this(0L, "", "", 0)
    @DatabaseField(generatedId = true)
    private var id: Long = 0

    companion object {
        const val TAG_SHIFT_ID = "shiftId"
        const val TAG_ID = "tagId"
        const val TAG_NAME = "tagName"
        const val TAG_LEVEL = "tagLevel"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftTag> = object : Parcelable.Creator<ShiftTag> {
            override fun createFromParcel(parcel: Parcel): ShiftTag = ShiftTag(parcel)

            override fun newArray(size: Int): Array<ShiftTag?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the four constructor values in writeToParcel order, turning a null string into an
     * empty one. It reads the id last because it is written last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
        id = parcel.readLong()
    }

    override fun describeContents(): Int = 0

    /**
     * Writing id after the constructor fields lets the Parcel constructor pass its first four
     * reads straight to the primary constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(shiftId)
        dest.writeString(tagId)
        dest.writeString(tagName)
        dest.writeInt(tagLevel)
        dest.writeLong(id)
    }
}
