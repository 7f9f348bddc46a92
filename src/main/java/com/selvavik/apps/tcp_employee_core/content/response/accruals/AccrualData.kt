/*
 * Holds one accrual row as an id, a description and seven nullable strings, which can be written
 * to an Android Parcel and rebuilt through CREATOR.
 */
package com.selvavik.apps.tcp_employee_core.content.response.accruals

import android.os.Parcel
import android.os.Parcelable

data class AccrualData(
    val id: Long,
    val accrued: String?,
    val taken: String?,
    val expired: String?,
    val accrualForecast: String?,
    val takenForecast: String?,
    val expiredForecast: String?,
    val remaining: String?,
    val description: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in declaration order, and createFromParcel reads them back in that order, so
     * the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(accrued)
        dest.writeString(taken)
        dest.writeString(expired)
        dest.writeString(accrualForecast)
        dest.writeString(takenForecast)
        dest.writeString(expiredForecast)
        dest.writeString(remaining)
        dest.writeString(description)
    }

    class Creator : Parcelable.Creator<AccrualData> {
        /**
         * The last string read is description, which writeToParcel always writes as non-null, so
         * the !! holds for parcels written here.
         */
        override fun createFromParcel(source: Parcel): AccrualData = AccrualData(
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<AccrualData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccrualData> = Creator()
    }

}
