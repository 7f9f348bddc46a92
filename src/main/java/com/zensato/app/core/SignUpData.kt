/*
 * Holds the seven text fields entered during sign-up, so Android can pass them between components
 * as a Parcelable. writeToParcel writes the fields in declaration order. The Parcel constructor
 * reads them back in that same order and puts an empty string in place of any null. CREATOR is
 * what Android calls to rebuild instances and arrays.
 */
package com.zensato.app.core

import android.os.Parcel
import android.os.Parcelable

data class SignUpData(
        var fullName: String = "",
        var email: String = "",
        var password: String = "",
        var companyName: String = "",
        var howMany: String = "",
        var industry: String = "",
        var phone: String = ""
) : Parcelable {
    /**
     * Reads must follow the order of the writes in writeToParcel, because the Parcel has no field
     * names; swapping two reads would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(companyName)
        parcel.writeString(howMany)
        parcel.writeString(industry)
        parcel.writeString(phone)
    }

    /**
     * Returning 0 says the Parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignUpData> {
        override fun createFromParcel(parcel: Parcel): SignUpData {
            return SignUpData(parcel)
        }

        override fun newArray(size: Int): Array<SignUpData?> {
            return arrayOfNulls(size)
        }
    }
}
