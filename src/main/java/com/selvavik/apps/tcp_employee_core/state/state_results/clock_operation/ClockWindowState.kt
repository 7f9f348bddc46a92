/*
 * Describes a clock window and writes it to a Parcel. It holds four dates for the earliest
 * clock-in, the latest clock-out and the missed in and out times, plus four behaviour flags and
 * the shared options. The write order is dates, then flags, then options, and createFromParcel
 * reads them back in exactly that sequence.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions
import java.util.Date

class ClockWindowState(
    val minDateIn: Date,
    val maxDateOut: Date,
    val missedDateIn: Date,
    val missedDateOut: Date,
    val editable: Boolean,
    val flexible: Boolean,
    val dateRangeLocked: Boolean,
    val autoSubmit: Boolean,
    private val options: StateConfigurationOptions
) : StateConfiguration(options), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Dates go through Java serialization. The reader casts each readSerializable result back
        // to Date, so a null or an object of another type in that slot makes the cast throw.
        dest.writeSerializable(minDateIn)
        dest.writeSerializable(maxDateOut)
        dest.writeSerializable(missedDateIn)
        dest.writeSerializable(missedDateOut)

        // Each flag is written as the int 1 or 0 and is read back as true for any nonzero value.
        dest.writeInt(if (editable) 1 else 0)
        dest.writeInt(if (flexible) 1 else 0)
        dest.writeInt(if (dateRangeLocked) 1 else 0)
        dest.writeInt(if (autoSubmit) 1 else 0)

        // The options are written last, to match the final constructor argument that the CREATOR
        // reads.
        options.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClockWindowState> {
            override fun createFromParcel(parcel: Parcel): ClockWindowState {
                return ClockWindowState(
                    minDateIn = parcel.readSerializable() as Date,
                    maxDateOut = parcel.readSerializable() as Date,
                    missedDateIn = parcel.readSerializable() as Date,
                    missedDateOut = parcel.readSerializable() as Date,
                    editable = parcel.readInt() != 0,
                    flexible = parcel.readInt() != 0,
                    dateRangeLocked = parcel.readInt() != 0,
                    autoSubmit = parcel.readInt() != 0,
                    options = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ClockWindowState?> = arrayOfNulls(size)
        }
    }
}
