/*
 * Bundles a break type label, the selected break's text and id, a disabled flag and a list of
 * ObjectData breaks to choose from, and writes them all to a Parcel. The list is stored as a count
 * followed by the fields of each ObjectData, so the reader must consume exactly that many entries
 * before it reads the id and the flag.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class BreakTypeData(
    val breakTypeLabel: String,
    val selectedBreakText: String,
    val breakList: List<ObjectData>,
    val selectedBreakId: Int,
    val isDisabled: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(breakTypeLabel)
        dest.writeString(selectedBreakText)
        // This size prefix tells createFromParcel how many ObjectData records follow. For an empty
        // list only the 0 is written, with no records after it.
        dest.writeInt(breakList.size)
        for (objectData in breakList) {
            objectData.writeToParcel(dest, flags)
        }
        dest.writeInt(selectedBreakId)
        dest.writeInt(if (isDisabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BreakTypeData> {
            override fun createFromParcel(parcel: Parcel): BreakTypeData {
                val breakTypeLabel = parcel.readString()!!
                val selectedBreakText = parcel.readString()!!
                val breakListSize = parcel.readInt()
                val breakList = ArrayList<ObjectData>(breakListSize)
                // Example: a stored size of 2 reads two id and name pairs, and the int after them
                // is taken as selectedBreakId. A negative size would make the ArrayList
                // constructor throw IllegalArgumentException.
                repeat(breakListSize) {
                    breakList.add(ObjectData.CREATOR.createFromParcel(parcel))
                }
                val selectedBreakId = parcel.readInt()
                val disabled = parcel.readInt() != 0

                return BreakTypeData(
                    breakTypeLabel,
                    selectedBreakText,
                    breakList,
                    selectedBreakId,
                    disabled
                )
            }

            override fun newArray(size: Int): Array<BreakTypeData?> = arrayOfNulls(size)
        }
    }
}
