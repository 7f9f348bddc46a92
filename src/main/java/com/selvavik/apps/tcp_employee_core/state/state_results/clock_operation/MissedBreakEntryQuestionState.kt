/*
 * Carries the question asked about a missed break entry plus its configuration options, as a
 * parcelable data class whose generated equals, hashCode and copy use only these two properties.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

data class MissedBreakEntryQuestionState(
    override val stateQuestion: String,
    override val stateConfiguration: StateConfigurationOptions
): QuestionState(
    stateQuestion = stateQuestion,
    stateConfiguration = stateConfiguration
), Parcelable {
    class MissedBreakEntryQuestionStateCreator : Parcelable.Creator<MissedBreakEntryQuestionState> {
        override fun createFromParcel(parcel: Parcel): MissedBreakEntryQuestionState {
            val question = parcel.readString()!!
            val config = StateConfigurationOptions.CREATOR.createFromParcel(parcel)

            return MissedBreakEntryQuestionState(stateQuestion = question, stateConfiguration = config)
        }

        override fun newArray(size: Int): Array<MissedBreakEntryQuestionState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the question before the options; createFromParcel reads in that same order, and
     * changing one side without the other would misalign the reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stateQuestion)
        stateConfiguration.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * Exposed as a static field so that Android can find the creator by reflection.
         */
        @JvmField
        val CREATOR = MissedBreakEntryQuestionStateCreator()
    }
}
