/*
 * Describes a text custom field: its label and value, optional option list and pattern, error
 * text, length limits, placeholder, hint and state configuration. It writes itself to an Android
 * Parcel and is rebuilt from one. writeToParcel and createFromParcel must keep the same field
 * order, because a Parcel is read back sequentially. The configuration options go last in both.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class CustomTextField(
    val id: Long,
    val label: String,
    val value: String,
    val options: List<String>?,
    val regex: Regex?,
    val errorMessage: String?,
    val maxLength: Int,
    val minLength: Int,
    val placeholder: String?,
    val hint: String?,
    private val configurationOptions: StateConfigurationOptions
) : StateConfiguration(configurationOptions), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(label)
        dest.writeString(value)
        dest.writeStringList(options)
        // The regex is stored as a Serializable, and createFromParcel casts it back to Regex?, so
        // a null pattern round-trips as null.
        dest.writeSerializable(regex)
        dest.writeString(errorMessage)
        dest.writeInt(maxLength)
        dest.writeInt(minLength)
        dest.writeString(placeholder)
        dest.writeString(hint)
        // The configuration options are written after every field, so createFromParcel must read
        // them last.
        configurationOptions.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CustomTextField> {
        override fun createFromParcel(parcel: Parcel): CustomTextField {
            // Kotlin evaluates named arguments in the order they are written, so this argument
            // order is the read order and must match writeToParcel.
            return CustomTextField(
                id = parcel.readLong(),
                label = parcel.readString()!!,
                value = parcel.readString()!!,
                options = parcel.createStringArrayList(),
                regex = parcel.readSerializable() as Regex?,
                errorMessage = parcel.readString(),
                maxLength = parcel.readInt(),
                minLength = parcel.readInt(),
                placeholder = parcel.readString(),
                hint = parcel.readString(),
                configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomTextField?> {
            return arrayOfNulls(size)
        }
    }
}
