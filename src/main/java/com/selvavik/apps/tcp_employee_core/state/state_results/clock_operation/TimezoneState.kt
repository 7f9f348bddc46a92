/*
 * Holds the selectable TCPTimezone entries, the id of the default entry and the shared state
 * configuration, and parcels them. The list goes first, as a count followed by the entries, then
 * the default id, then the configuration. createFromParcel reads them back in that same order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class TimezoneState(val tcpTimezones: List<TCPTimezone>, val defaultId : String, val configurationOptions: StateConfigurationOptions): StateConfiguration(configurationOptions), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tcpTimezones.size)
        tcpTimezones.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(defaultId)
        configurationOptions.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TimezoneState> {
        override fun createFromParcel(parcel: Parcel): TimezoneState {
            val timezoneList : List<TCPTimezone> = mutableListOf<TCPTimezone>().let {
                // The count is read inside let before any timezone body, so it must stay the first
                // value in the parcel.
                val size = parcel.readInt()
                for(i in 0 until size)  { it.add(TCPTimezone.CREATOR.createFromParcel(parcel)) }
                it.toList()
            }

            // Arguments are evaluated in the order written, so defaultId is read before the
            // configuration, matching writeToParcel.
            return TimezoneState(timezoneList, defaultId = parcel.readString()!!, configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel))
        }
        override fun newArray(size: Int): Array<TimezoneState?> {
            return arrayOfNulls(size)
        }
    }
}
