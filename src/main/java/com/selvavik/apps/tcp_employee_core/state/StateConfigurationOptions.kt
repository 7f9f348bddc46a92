/*
 * Carries the per-step options of a workflow screen, builds them from a workflow response, and
 * writes them to and reads them from a Parcel. The create helper first copies every field from the
 * base response through the secondary constructor, then replaces the title with the step's title.
 * writeToParcel and StateConfigurationOptionsCreator must keep the same field order, because the
 * Parcel holds no field names.
 */
package com.selvavik.apps.tcp_employee_core.state

import android.os.Parcel
import android.os.Parcelable

import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse
import com.selvavik.apps.tcp_employee_core.content.response.ClockConfigurationResponse

class StateConfigurationOptions(
    val canCancel: Boolean = false,
    val canRevert: Boolean = false,
    var title: String = "",
    val successOperationMessage: String? = null,
    val workflowCommand: String? = null,
    val shouldFinishWorkflow: Boolean? = null
) : Parcelable {

    companion object {
        fun create(baseWorkflowResponse: BaseWorkflowResponse, stepResponse: ClockConfigurationResponse?): StateConfigurationOptions {
            val stateConfigurationOptions = StateConfigurationOptions(baseWorkflowResponse)
            // Overwrites the base title even when stepResponse is null, so a base title "Pay" with
            // no step response ends up as "".
            stateConfigurationOptions.title = stepResponse?.workflowStepTitle ?: ""
            return stateConfigurationOptions
        }

        @JvmField val CREATOR = StateConfigurationOptionsCreator()
    }

    /**
     * Null flags become false and a null title becomes an empty string, while the other nullable
     * fields pass through unchanged.
     */
    constructor(baseWorkflowResponse: BaseWorkflowResponse) : this(
        canCancel = baseWorkflowResponse.canCancel ?: false,
        canRevert = baseWorkflowResponse.canRevert ?: false,
        title = baseWorkflowResponse.title ?: "",
        successOperationMessage = baseWorkflowResponse.successOperationMessage,
        workflowCommand = baseWorkflowResponse.workflowCommand,
        shouldFinishWorkflow = baseWorkflowResponse.shouldFinishWorkflow
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as ints, with 1 for true and 0 for false.
        dest.writeInt(if (canCancel) 1 else 0)
        dest.writeInt(if (canRevert) 1 else 0)
        dest.writeString(title)
        dest.writeString(successOperationMessage)
        dest.writeString(workflowCommand)
        // A leading 0 marks a null value; otherwise 1 is followed by the value itself
        if (shouldFinishWorkflow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (shouldFinishWorkflow) 1 else 0)
        }
    }

    class StateConfigurationOptionsCreator: Parcelable.Creator<StateConfigurationOptions> {
        override fun createFromParcel(parcel: Parcel): StateConfigurationOptions {
            return StateConfigurationOptions(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<StateConfigurationOptions?> {
            return arrayOfNulls(size)
        }
    }
}
