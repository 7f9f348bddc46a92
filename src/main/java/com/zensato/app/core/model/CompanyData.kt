/*
 * Carries a company's name and domain between Android components as a Parcelable. The two strings
 * are written and read back in the same order.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable

data class CompanyData(
    val companyName: String,
    val domain: String,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Order matters: companyName first, then domain, matching createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(companyName)
        out.writeString(domain)
    }

    class Creator : Parcelable.Creator<CompanyData> {
        /**
         * The !! throws if a parcel holds a null string in either position.
         */
        override fun createFromParcel(source: Parcel): CompanyData = CompanyData(
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<CompanyData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyData> = Creator()
    }
}
