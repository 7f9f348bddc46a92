/*
 * Wraps a list of EmployeeMessage values with StateConfigurationOptions. It parcels them as a
 * count, then each message's own fields, then the options as a tagged Parcelable. The creator
 * follows that same sequence to rebuild the state.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class EmployeeMessagesState(
    val employeeMessages: List<EmployeeMessage>,
    val configurationOptions: StateConfigurationOptions) : StateConfiguration(configurationOptions), Parcelable {

    companion object CREATOR : Parcelable.Creator<EmployeeMessagesState> {
        override fun createFromParcel(parcel: Parcel): EmployeeMessagesState {
            // The count written first tells the loop how many messages to read; a count of 0 gives
            // an empty list.
            val employeeMessageListSize = parcel.readInt()
            val employeeMessages = ArrayList<EmployeeMessage>(employeeMessageListSize)
            for (i in 0 until employeeMessageListSize) {
                // Messages are written without a class name, so they are read straight through
                // EmployeeMessage's creator rather than readParcelable.
                employeeMessages.add(EmployeeMessage.CREATOR.createFromParcel(parcel))
            }
            val configOptions: StateConfigurationOptions = parcel.readParcelable(EmployeeMessagesState::class.java.classLoader)!!
            return EmployeeMessagesState(employeeMessages, configOptions)
        }

        override fun newArray(size: Int): Array<EmployeeMessagesState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(employeeMessages.size)
        for (employeeMessage in employeeMessages) {
            employeeMessage.writeToParcel(dest, flags)
        }
        dest.writeParcelable(configurationOptions, flags)
    }

}
