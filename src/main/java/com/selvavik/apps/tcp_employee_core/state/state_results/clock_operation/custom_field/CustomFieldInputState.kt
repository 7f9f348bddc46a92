/*
 * Describes a free-form custom input field: a label, an optional regex pattern, a default value, a
 * mask and a placeholder, a minimum length and a private integer input type code, parcelled
 * together with its configuration options. writeToParcel and createFromParcel follow the same
 * nine-step order: id, label, pattern, default, minimum length, code, mask, placeholder, options.
 * Any change must be made to both.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class CustomFieldInputState(
    val recordId: Long,
    val label: String,
    val pattern: Regex?,
    val defaultValue: String?,
    val minLength: Int,
    private val inputType: Int,
    val mask: String?,
    val placeholder: String?,
    private val configurationOptions: StateConfigurationOptions
): StateConfiguration(configurationOptions), Parcelable {
    class CustomFieldInputStateCreator : Parcelable.Creator<CustomFieldInputState> {
        override fun createFromParcel(parcel: Parcel): CustomFieldInputState {
            return CustomFieldInputState(
                recordId = parcel.readLong(),
                label = parcel.readString()!!,
                pattern = parcel.readSerializable() as Regex?,
                defaultValue = parcel.readString(),
                minLength = parcel.readInt(),
                inputType = parcel.readInt(),
                mask = parcel.readString(),
                placeholder = parcel.readString(),
                configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomFieldInputState?> = arrayOfNulls(size)

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(recordId)
        dest.writeString(label)
        dest.writeSerializable(pattern)
        dest.writeString(defaultValue)
        dest.writeInt(minLength)
        dest.writeInt(inputType)
        dest.writeString(mask)
        dest.writeString(placeholder)
        configurationOptions.writeToParcel(dest, flags)
    }

    /**
     * Only codes 2 and 3 have checks here; any other code makes both checks return false.
     */
    fun isInputTypeTwo(): Boolean {
        return inputType == 2;
    }

    fun isInputTypeThree(): Boolean {
        return inputType == 3;
    }

    companion object {
        @JvmField
        val CREATOR = CustomFieldInputStateCreator()
    }
}
