/*
 * Wraps a list of TCPBreak entries with the shared options as a StateConfiguration that can be
 * written to a Parcel. The list is written as a size followed by each break's own fields, then the
 * options, and the CREATOR reads the same sequence back.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class TcpBreaksState(
    val tcpBreaks: List<TCPBreak>,
    private val configurationOptions: StateConfigurationOptions
) : StateConfiguration(configurationOptions), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells the reader how many TCPBreak records come before the options. An empty
        // list writes only the 0.
        dest.writeInt(tcpBreaks.size)
        for (tcpBreak in tcpBreaks) {
            tcpBreak.writeToParcel(dest, flags)
        }
        configurationOptions.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TcpBreaksState> {
            override fun createFromParcel(parcel: Parcel): TcpBreaksState {
                val tcpBreaksSize = parcel.readInt()
                val tcpBreaks = ArrayList<TCPBreak>(tcpBreaksSize)
                // Example: a size of 3 reads three records through TCPBreak.CREATOR, and the data
                // after them is parsed as options. If the count did not match the records, the
                // options would be misread.
                repeat(tcpBreaksSize) {
                    tcpBreaks.add(TCPBreak.CREATOR.createFromParcel(parcel))
                }

                return TcpBreaksState(
                    tcpBreaks = tcpBreaks,
                    configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TcpBreaksState?> = arrayOfNulls(size)
        }
    }
}
