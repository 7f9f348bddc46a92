/*
 * Subclass of ClockQuestion that stores the same question and options again under its own names
 * and bases equality, hashing and toString on those fields. Its parcel layout matches the
 * parent's, question then inline options. Its CREATOR builds a ClockQuestionState, so the
 * companion used when unparceling decides which type comes back.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class ClockQuestionState : ClockQuestion{
    companion object CREATOR : Parcelable.Creator<ClockQuestionState> {
        override fun createFromParcel(parcel: Parcel): ClockQuestionState {
            return ClockQuestionState(parcel.readString()!!,
                    StateConfigurationOptions.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ClockQuestionState?> {
            return arrayOfNulls(size)
        }
    }

    val stateQuestion : String
    val stateConfiguration : StateConfigurationOptions
    constructor(stateQuestion: String, stateConfiguration: StateConfigurationOptions): super (stateQuestion, stateConfiguration) {
        this.stateQuestion = stateQuestion
        this.stateConfiguration = stateConfiguration
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality requires the other object to be a ClockQuestionState too; a plain ClockQuestion
     * with equal fields is not equal to this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ClockQuestionState) return false

        if (stateQuestion != other.stateQuestion) return false
        if (stateConfiguration != other.stateConfiguration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stateQuestion.hashCode()
        // The question's hash times 31 plus the options' hash, covering the same two fields that
        // equals compares.
        result = 31 * result + stateConfiguration.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClockQuestionState(stateQuestion=$stateQuestion, stateConfiguration=$stateConfiguration)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stateQuestion)
        stateConfiguration.writeToParcel(dest, flags)
    }
}
