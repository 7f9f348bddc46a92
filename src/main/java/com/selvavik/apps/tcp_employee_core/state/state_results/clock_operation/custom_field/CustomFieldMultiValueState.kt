/*
 * Describes a custom field whose value is picked from lists, parcelled with its configuration
 * options. It carries a label and current value, optional lists of custom dates and of CustomTime
 * choices, optional initial, minimum and maximum dates, and a public input type code. Each
 * nullable list is written as a presence flag, then a count and the entries. The creator mirrors
 * that sequence exactly before reading the dates, the code and the options.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions
import java.util.Date

class CustomFieldMultiValueState(
    val recordId: Long,
    val label: String,
    val value: String,
    val customDates: List<CustomDate>?,
    val choices: List<CustomTime>?,
    val initialDate: Date?,
    val minDate: Date?,
    val maxDate: Date?,
    val inputType: Int,
    private val configurationOptions: StateConfigurationOptions
): StateConfiguration(configurationOptions), Parcelable {
    class CustomFieldMultiValueStateCreator : Parcelable.Creator<CustomFieldMultiValueState> {
        override fun createFromParcel(parcel: Parcel): CustomFieldMultiValueState {
            val id = parcel.readLong()
            val label = parcel.readString()!!
            val value = parcel.readString()!!

            var customDates: MutableList<CustomDate>? = null
            // A zero flag means the list was null and nothing else was written for it, so the
            // count is read only when the flag is nonzero; for example, two dates are written as
            // 1, 2, then each date's two strings.
            val hasValuesTwo = parcel.readInt()
            if (hasValuesTwo != 0) {
                val length = parcel.readInt()
                customDates = MutableList(length) {
                    CustomDate.CREATOR.createFromParcel(parcel)
                }
            }

            // The choices use the same flag, count and entries layout and sit after the dates, so
            // the two blocks must keep this order.
            var choices: MutableList<CustomTime>? = null
            val hasValues = parcel.readInt()
            if (hasValues != 0) {
                val length = parcel.readInt()
                choices = MutableList(length) {
                    CustomTime.CREATOR.createFromParcel(parcel)
                }
            }

            // The serialized dates follow the lists, and null values come back as null through the
            // nullable casts.
            val initialDate = parcel.readSerializable() as Date?
            val minDate =  parcel.readSerializable() as Date?
            val maxDate =  parcel.readSerializable() as Date?

            val inputType = parcel.readInt()

            val config = StateConfigurationOptions.CREATOR.createFromParcel(parcel)

            return CustomFieldMultiValueState(
                recordId = id,
                label = label,
                value = value,
                customDates = customDates,
                choices = choices,
                initialDate = initialDate,
                minDate = minDate,
                maxDate = maxDate,
                inputType = inputType,
                configurationOptions = config
            )
        }

        override fun newArray(size: Int): Array<CustomFieldMultiValueState?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(recordId)
        dest.writeString(label)
        dest.writeString(value)
        if(customDates == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(customDates.size)
            customDates.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // An empty list still writes flag 1 and count 0, so it reads back as an empty list rather
        // than null.
        if(choices == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(choices.size)
            choices.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeSerializable(initialDate)
        dest.writeSerializable(minDate)
        dest.writeSerializable(maxDate)
        dest.writeInt(inputType)
        configurationOptions.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = CustomFieldMultiValueStateCreator()
    }
}
