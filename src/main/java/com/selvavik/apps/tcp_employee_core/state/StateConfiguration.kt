/*
 * Wraps a StateConfigurationOptions object, exposes its workflow fields with defaults for null
 * values, and makes the wrapper Parcelable by writing only the options. StateConfigurationCreator
 * rebuilds the options from the Parcel and wraps them in a plain StateConfiguration, so a parceled
 * subclass such as DefaultStateConfiguration comes back as the base type.
 */
package com.selvavik.apps.tcp_employee_core.state

import android.os.Parcel
import android.os.Parcelable

open class StateConfiguration(val stateConfigurationOptions: StateConfigurationOptions = StateConfigurationOptions()): Parcelable {

    companion object {
        @JvmField val CREATOR = StateConfigurationCreator()
    }

    fun getWorkflowCommand(): String? {
        return stateConfigurationOptions.workflowCommand
    }

    fun getShouldFinishWorkflow(): Boolean {
        // A null flag counts as false.
        return stateConfigurationOptions.shouldFinishWorkflow ?: false
    }

    fun isWorkflowCommandEmpty(): Boolean {
        val workflowCommand = getWorkflowCommand()
        // Returns true only for an empty string; a null command gives false.
        return workflowCommand != null && workflowCommand.isEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        stateConfigurationOptions.writeToParcel(dest, flags)
    }

    class StateConfigurationCreator : Parcelable.Creator<StateConfiguration> {
        override fun createFromParcel(parcel: Parcel): StateConfiguration {
            return StateConfiguration(StateConfigurationOptions.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<StateConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
