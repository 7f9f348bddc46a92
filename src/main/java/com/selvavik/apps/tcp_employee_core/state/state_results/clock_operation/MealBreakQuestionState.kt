/*
 * Holds the text of a meal break question with its configuration options as a parcelable data
 * class, so equals, hashCode and copy are built from these two properties.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

data class MealBreakQuestionState(
    override val stateQuestion: String,
    override val stateConfiguration: StateConfigurationOptions
): QuestionState(
    stateQuestion = stateQuestion,
    stateConfiguration = stateConfiguration
), Parcelable {
    class MealBreakQuestionStateCreator : Parcelable.Creator<MealBreakQuestionState> {
        override fun createFromParcel(parcel: Parcel): MealBreakQuestionState {
            // Reads the question and then the options, mirroring writeToParcel; the string is
            // asserted non-null because the writer stores the non-null question property.
            val question = parcel.readString()!!
            val config = StateConfigurationOptions.CREATOR.createFromParcel(parcel)

            return MealBreakQuestionState(stateQuestion = question, stateConfiguration = config)
        }

        override fun newArray(size: Int): Array<MealBreakQuestionState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stateQuestion)
        stateConfiguration.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = MealBreakQuestionStateCreator()
    }
}
