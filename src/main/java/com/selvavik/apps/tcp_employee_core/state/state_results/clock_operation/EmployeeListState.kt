/*
 * Wraps a list of CoverEmployee records and the shared state configuration so the list can pass
 * through a Parcel. writeToParcel writes the employee count, each employee's own parcel form, and
 * then the configuration. createFromParcel reads the count, rebuilds that many employees with
 * CoverEmployee.CREATOR, and then reads the configuration.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CoverEmployee
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

/**
 * configurationOptions defaults to a freshly built StateConfigurationOptions when the caller
 * passes none.
 */
class EmployeeListState(val employees : List<CoverEmployee>, val configurationOptions: StateConfigurationOptions =
    StateConfigurationOptions()): StateConfiguration(configurationOptions), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(employees.size)

        employees.forEach {
            it.writeToParcel(dest, flags)
        }
        configurationOptions.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<EmployeeListState> {
        override fun createFromParcel(parcel: Parcel): EmployeeListState {
            val employeeCount = parcel.readInt()
            // A count of 0 gives an empty list, and the configuration is then read straight after
            // the count.
            val employeeList : List<CoverEmployee> = mutableListOf<CoverEmployee>().run {
                for(i in 0 until employeeCount ) {
                    add(CoverEmployee.CREATOR.createFromParcel(parcel))
                }
                this.toList()
            }
            val configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            return EmployeeListState(
                employeeList,
                configurationOptions
            )
        }

        override fun newArray(size: Int): Array<EmployeeListState?> {
            return arrayOfNulls(size)
        }
    }

}
