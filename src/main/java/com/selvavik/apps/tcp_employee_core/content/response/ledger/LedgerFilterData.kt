/*
 * Carries a ledger filter (id, date range, period values and description) across Android
 * components by writing it to a Parcel and rebuilding it through CREATOR.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class LedgerFilterData(
    val id: String,
    val endDate: Date,
    val startDate: Date,
    val selectedPeriod: Int,
    val description: String,
    val selectedPeriodOptionValue: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Parcels hold no field names, so this write order must match the read order in
     * createFromParcel exactly. Both dates go through Java serialization.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(endDate)
        dest.writeSerializable(startDate)
        dest.writeInt(selectedPeriod)
        dest.writeString(description)
        dest.writeInt(selectedPeriodOptionValue)
    }

    companion object CREATOR : Parcelable.Creator<LedgerFilterData> {
        override fun createFromParcel(parcel: Parcel): LedgerFilterData {
            // If either string in the parcel is null, the !! throws here, so id and description
            // must never be written as null.
            return LedgerFilterData(
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LedgerFilterData?> {
            return arrayOfNulls(size)
        }
    }
}
