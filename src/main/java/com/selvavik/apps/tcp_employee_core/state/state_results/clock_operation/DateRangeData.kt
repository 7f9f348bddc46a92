/*
 * Holds a selected date id, a list of ObjectData entries, a label and a display value, and
 * flattens them into a Parcel. The list is written as a count followed by each entry.
 * createFromParcel reads that count, rebuilds exactly that many ObjectData records, and then reads
 * the two strings.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class DateRangeData(
    val selectedDateId : Int,
    val dates : List<ObjectData>,
    val label : String,
    val displayValue : String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedDateId)
        // The size prefix tells the reader how many records follow; for example, three dates write
        // 3 and then three ObjectData bodies.
        parcel.writeInt(dates.size)
        dates.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeString(label)
        parcel.writeString(displayValue)
    }
    companion object CREATOR : Parcelable.Creator<DateRangeData> {
        override fun createFromParcel(parcel: Parcel): DateRangeData {
            val selectedDateId = parcel.readInt()
            val dateSize = parcel.readInt()
            // A count of 0 skips the loop and yields an empty read-only copy, so the label is read
            // next.
            val dateList : List<ObjectData> = mutableListOf<ObjectData>().run {
                for(i in 0 until dateSize ) {
                    add(i,ObjectData.CREATOR.createFromParcel(parcel))
                }

                this.toList()
            }
            val label = parcel.readString()!!
            val dateValue = parcel.readString()!!
            return DateRangeData(selectedDateId,
                dateList,label, dateValue)
        }

        override fun newArray(size: Int): Array<DateRangeData?> {
            return arrayOfNulls(size)
        }
    }

}
