/*
 * Groups the data gathered for a break at clock-out and flattens it into a Parcel. Each nested
 * value writes its own fields inline. Each of the three nullable values (breakPrompt, stopTime,
 * durationTime) is preceded by a 1 or 0 presence int, so createFromParcel must read in exactly the
 * same sequence.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class GatherBreakOnClockOut(
    val breakPrompt: BreakPrompt?,
    val breakSelector: BreakSelector,
    val clockInData: ClockData,
    val clockOutData: ClockData,
    val breakTypes: BreakTypeData,
    val dateRange: DateRangeData,
    val startTime: TimeData,
    val stopTime: TimeData?,
    val durationTime: TimeData?,
    val shouldShowConfirmation: Boolean) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GatherBreakOnClockOut> {
        override fun createFromParcel(parcel: Parcel): GatherBreakOnClockOut {
            return GatherBreakOnClockOut(
                    if (parcel.readInt() != 0) BreakPrompt.CREATOR.createFromParcel(parcel) else null,
                    BreakSelector.CREATOR.createFromParcel(parcel),
                    ClockData.CREATOR.createFromParcel(parcel),
                    ClockData.CREATOR.createFromParcel(parcel),
                    BreakTypeData.CREATOR.createFromParcel(parcel),
                    DateRangeData.CREATOR.createFromParcel(parcel),
                    TimeData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) TimeData.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) TimeData.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GatherBreakOnClockOut?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write layout: a presence int and BreakPrompt, the five required values, a presence int
        // and stopTime, a presence int and durationTime, then the confirmation flag as 1 or 0.
        val breakPromptNotNull = breakPrompt != null
        val stopTimeNotNull = stopTime != null
        val durationTimeNotNull = durationTime != null
        if (breakPromptNotNull) {
            dest.writeInt(1)
            breakPrompt!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // These five values are non-null and written with no marker, so their number and order
        // here must match the creator.
        breakSelector.writeToParcel(dest, flags)
        clockInData.writeToParcel(dest, flags)
        clockOutData.writeToParcel(dest, flags)
        breakTypes.writeToParcel(dest, flags)
        dateRange.writeToParcel(dest, flags)
        startTime.writeToParcel(dest, flags)
        if (stopTimeNotNull) {
            dest.writeInt(1)
            stopTime!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (durationTimeNotNull) {
            dest.writeInt(1)
            durationTime!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (shouldShowConfirmation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
