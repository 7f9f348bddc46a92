/*
 * Describes one date or time custom field as a parcelable state configuration: an id, a label,
 * optional initial, minimum and maximum dates, and an integer input type code. The private code is
 * tested only through the isInputType checks, and the options go both to the superclass and into
 * the parcel. The parcel layout is id, label, three serialized dates, code, options, and the
 * creator reads it in that order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions
import java.util.Date

data class CustomFieldDateTimeState(
    val recordId: Long,
    val label: String,
    val initialValue: Date?,
    val minDate: Date?,
    val maxDate: Date?,
    private val inputType: Int,
    private val configurationOptions: StateConfigurationOptions
): StateConfiguration(configurationOptions), Parcelable {

    /**
     * Each check compares the stored code with one number, so a code outside 1 to 3 makes all
     * three checks return false.
     */
    fun isInputTypeOne(): Boolean {
        return inputType == 1;
    }

    fun isInputTypeTwo(): Boolean {
        return inputType == 2;
    }

    fun isInputTypeThree(): Boolean {
        return inputType == 3;
    }

    class CustomFieldDateTimeStateCreator : Parcelable.Creator<CustomFieldDateTimeState> {
        override fun createFromParcel(parcel: Parcel): CustomFieldDateTimeState {
            return CustomFieldDateTimeState(
                recordId = parcel.readLong(),
                label = parcel.readString()!!,
                initialValue = parcel.readSerializable() as Date?,
                minDate = parcel.readSerializable() as Date?,
                maxDate =  parcel.readSerializable() as Date?,
                inputType = parcel.readInt(),
                configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomFieldDateTimeState?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(recordId)
        dest.writeString(label)
        // writeSerializable accepts null and readSerializable returns it, so absent dates need no
        // presence flag.
        dest.writeSerializable(initialValue)
        dest.writeSerializable(minDate)
        dest.writeSerializable(maxDate)
        dest.writeInt(inputType)
        configurationOptions.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR = CustomFieldDateTimeStateCreator();
    }
}
