/*
 * Holds one option's text, read from the JSON field StrText, and lets it pass through an Android
 * Parcel. writeToParcel and createFromParcel must keep the same single-string order.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StringSelectItemOption(
    @SerializedName("StrText")
    val option: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(option)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StringSelectItemOption> {
        override fun createFromParcel(parcel: Parcel): StringSelectItemOption {
            // The !! means a null string in the parcel throws NullPointerException here.
            return StringSelectItemOption(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StringSelectItemOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static CREATOR field by name when it unparcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StringSelectItemOption> = Creator()
    }
}
