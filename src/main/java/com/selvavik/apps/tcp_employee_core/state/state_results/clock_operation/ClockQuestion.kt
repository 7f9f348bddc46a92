/*
 * Holds a question text and configuration options, passing the options to StateConfiguration and
 * keeping its own reference for parceling. The parcel layout is the question string followed by
 * the options written inline, and the CREATOR reads them in that order. The class is open, and
 * ClockQuestionState extends it with its own CREATOR.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

open class ClockQuestion: StateConfiguration, Parcelable {
    companion object CREATOR : Parcelable.Creator<ClockQuestion> {
        override fun createFromParcel(parcel: Parcel): ClockQuestion {
            return ClockQuestion(parcel.readString()!!,
                    StateConfigurationOptions.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ClockQuestion?> {
            return arrayOfNulls(size)
        }
    }

    val question :String
    val configuration : StateConfigurationOptions
    constructor(question: String, configuration: StateConfigurationOptions): super (configuration) {
        this.question = question
        this.configuration = configuration
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        configuration.writeToParcel(dest, flags)
    }
}
