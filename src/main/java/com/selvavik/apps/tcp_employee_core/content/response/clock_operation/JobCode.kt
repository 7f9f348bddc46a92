/*
 * Models a job code that extends ChangingCode with an id-and-description label and a default flag,
 * and that can pass through an Android Parcel. writeToParcel and the Creator must keep the same
 * field order (id, name, label, flag), or values are read into the wrong fields.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import android.os.Parcel
import android.os.Parcelable

class JobCode(
    val codeId: Long,
    val codeName: String,
    val codeIdAndDescription: String,
    val default: Boolean,
) : ChangingCode(codeId, codeName), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeLong(codeId)
        dest.writeString(codeName)
        dest.writeString(codeIdAndDescription)
        // The Boolean is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero int as true.
        dest.writeInt((if (default) 1 else 0))
    }

    class Creator : Parcelable.Creator<JobCode> {
        override fun createFromParcel(parcel: Parcel): JobCode {
            var code: JobCode
            code = JobCode(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            return code
        }

        override fun newArray(i: Int): Array<JobCode?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form Android looks up when it rebuilds a
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JobCode> = Creator()
    }
}
