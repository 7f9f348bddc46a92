/*
 * Holds a shift template's id, position, start and end offsets and favorite flag, and can be
 * parceled to pass between Android components. The id 0 marks the special none template, which
 * getNoneShiftTemplate produces and isNoneTemplate detects.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable

class ShiftTemplate : Parcelable {

    /**
     * This is also 0 for a template built with the no-arg constructor, so such a template counts
     * as the none template too.
     */
    var id: Long = 0
    var position: Long = 0
    var startOffset: Long = 0
    var endOffset: Long = 0
    var favorite: Boolean = false

    constructor()

    /**
     * Reads in the same order writeToParcel writes, and any nonzero byte becomes true for
     * favorite.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        position = parcel.readLong()
        startOffset = parcel.readLong()
        endOffset = parcel.readLong()
        favorite = parcel.readByte().toInt() != 0
    }

    /**
     * Only reached through getNoneShiftTemplate, and every other field keeps its default of 0 or
     * false.
     */
    private constructor(noneId: Long) {
        id = noneId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Joins the two already formatted strings with a spaced hyphen, so 09:00 and 17:00 give 09:00
     * - 17:00.
     */
    fun getDisplayTime(startTime: String, endTime: String): String = "$startTime - $endTime"

    fun isNoneTemplate(): Boolean {
        return id == ShiftTemplate.NONE_SHIFT_TEMPLATE_ID
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(position)
        parcel.writeLong(startOffset)
        parcel.writeLong(endOffset)
        parcel.writeByte((if (favorite) 1 else 0).toByte())
    }

    companion object {

        const val NONE_SHIFT_TEMPLATE_ID = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<ShiftTemplate> = object : Parcelable.Creator<ShiftTemplate> {
            override fun createFromParcel(parcel: Parcel): ShiftTemplate {
                return ShiftTemplate(parcel)
            }

            override fun newArray(size: Int): Array<ShiftTemplate?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun getNoneShiftTemplate(): ShiftTemplate {
            return ShiftTemplate(NONE_SHIFT_TEMPLATE_ID)
        }
    }
}
