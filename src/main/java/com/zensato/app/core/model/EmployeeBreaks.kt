/*
 * Describes one employee break, with start and end dates and a paid flag, and can be passed
 * between Android components as a Parcelable. The parcel constructor reads the fields in the same
 * order that writeToParcel writes them, and dates travel as epoch milliseconds.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Values for paid. isPaidBreak matches only PAID_BREAK, so any other value counts as unpaid.
 */
const val UNPAID_BREAK = 0
const val PAID_BREAK = 1

data class EmployeeBreaks(
    var id: Long = 0,
    var employee_id: Long = 0,
    var start: Date,
    var end: Date,
    var paid: Int = 0
) : CoreModel(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        Date(parcel.readLong()),
        Date(parcel.readLong()),
        parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(employee_id)
        parcel.writeLong(start.time)
        parcel.writeLong(end.time)
        parcel.writeInt(paid)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isPaidBreak(): Boolean {
        return paid == PAID_BREAK
    }

    fun isFake(): Boolean {
        // True while id still holds its default of 0.
        return id == 0L
    }

    fun startTimestamp(): Long {
        // Converts milliseconds to whole seconds, dropping the remainder; for example 1500 ms
        // gives 1.
        return start.time / 1000
    }

    fun endTimestamp(): Long {
        return end.time / 1000
    }

    companion object CREATOR : Parcelable.Creator<EmployeeBreaks> {
        override fun createFromParcel(parcel: Parcel): EmployeeBreaks {
            return EmployeeBreaks(parcel)
        }

        override fun newArray(size: Int): Array<EmployeeBreaks?> {
            return arrayOfNulls(size)
        }
    }
}
