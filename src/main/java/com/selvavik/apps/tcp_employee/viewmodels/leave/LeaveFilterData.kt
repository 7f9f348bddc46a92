/*
 * Holds the filter state for leave lists: four status flags that default to true, an optional
 * selected calendar and the calendars on offer. It is Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same order: four flag ints, the selected calendar, a count, then each
 * calendar.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendar

data class LeaveFilterData(var approved: Boolean = true,
                           var canceled: Boolean = true,
                           var denied: Boolean = true,
                           var pending: Boolean = true,
                           var selectedCalendar: LeaveCalendar? = null,
                           var availableCalendars: List<LeaveCalendar> = ArrayList()) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; any nonzero flag int becomes
     * true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(LeaveFilterData::class.java.classLoader),
            readCalendars(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is stored as 1 or 0.
        parcel.writeInt((if (approved)1 else 0))
        parcel.writeInt((if (canceled)1 else 0))
        parcel.writeInt((if (denied)1 else 0))
        parcel.writeInt((if (pending)1 else 0))
        parcel.writeParcelable(selectedCalendar, flags)
        // The count goes first so readCalendars knows how many entries follow; two calendars write
        // 2 and then two parcelables.
        parcel.writeInt(availableCalendars.size)
        availableCalendars.forEach{ calendar -> parcel.writeParcelable(calendar, flags) }
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TcpLeaveFilterData(approved=$approved, canceled=$canceled, denied=$denied, pending=$pending" +
                ", selectedCalendar=$selectedCalendar, availableCalendars=$availableCalendars)"
    }

    /**
     * Android looks up a field named CREATOR to rebuild instances, so the companion takes that
     * name and implements Parcelable.Creator.
     */
    companion object CREATOR : Parcelable.Creator<LeaveFilterData> {
        override fun createFromParcel(parcel: Parcel): LeaveFilterData {
            return LeaveFilterData(parcel)
        }

        override fun newArray(size: Int): Array<LeaveFilterData?> {
            return arrayOfNulls(size)
        }

        // Reads the count followed by each calendar, as written by writeToParcel
        private fun readCalendars(parcel: Parcel): List<LeaveCalendar> {
            val size = parcel.readInt()
            val calendars = ArrayList<LeaveCalendar?>(size)
            var i = 0
            // Runs once per stored entry, so a count of 0 gives an empty list.
            while (i != size) {
                calendars.add(parcel.readParcelable(LeaveFilterData::class.java.classLoader))
                i++
            }
            // readParcelable returns a nullable value, so the list is built with nullable elements
            // and then cast to the non-null element type without checking each entry.
            @Suppress("UNCHECKED_CAST")
            return calendars as List<LeaveCalendar>
        }
    }
}
