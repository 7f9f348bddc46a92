/*
 * Describes a custom field that carries a label, a value and options, plus optional lists of dates
 * and times, along with its state configuration. It writes itself to an Android Parcel and is
 * rebuilt from one. Each nullable list is stored as a presence flag, then its size, then each item
 * written by that item's own writeToParcel. createFromParcel must consume the parcel in the same
 * order: the scalar fields, the date list, the time list, and the configuration options last.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class CustomTimesField(
    val id: Long,
    val label: String,
    val value: String,
    val options: List<String>?,
    val customFields: List<CustomDate>?,
    val times: List<CustomTime>?,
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
        // Each nullable list is written as a presence flag, followed by its size and items
        if (customFields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customFields.size)
            for (customField in customFields) {
                customField.writeToParcel(dest, flags)
            }
        }
        if (times == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(times.size)
            for (time in times) {
                time.writeToParcel(dest, flags)
            }
        }
        configurationOptions.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CustomTimesField> {
        override fun createFromParcel(parcel: Parcel): CustomTimesField {
            // Fields are read into locals in write order before the constructor call, so the
            // parcel position stays in step.
            val id = parcel.readLong()
            val label = parcel.readString()!!
            val value = parcel.readString()!!
            val options = parcel.createStringArrayList()
            // A flag of 0 means null. Any other flag is followed by a size and that many items, so
            // an empty list written as 1 then 0 comes back as an empty list, not null.
            val customFields: ArrayList<CustomDate>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CustomDate>(size)
                for (index in 0 until size) {
                    // Each CustomDate reads its own fields, which leaves the parcel positioned at
                    // the next item.
                    list.add(CustomDate.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val times: ArrayList<CustomTime>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CustomTime>(size)
                for (index in 0 until size) {
                    list.add(CustomTime.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return CustomTimesField(
                id = id,
                label = label,
                value = value,
                options = options,
                customFields = customFields,
                times = times,
                configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomTimesField?> {
            return arrayOfNulls(size)
        }
    }
}
