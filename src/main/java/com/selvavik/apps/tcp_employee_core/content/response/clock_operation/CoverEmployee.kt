/*
 * Employee record id and full name, passed on as a ChangingCode and made Parcelable by hand. The
 * id is written first and the name second, and createFromParcel reads them back in that same
 * order.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class CoverEmployee(val recordId: Long, val fullName: String): ChangingCode(recordId, fullName), Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(recordId)
		parcel.writeString(fullName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR: Parcelable.Creator<CoverEmployee> {
		override fun createFromParcel(parcel: Parcel): CoverEmployee {
			// The non-null assertion throws if the parcel yields no string for the name.
			return CoverEmployee(parcel.readLong(), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<CoverEmployee?> {
			return arrayOfNulls(size)
		}
	}
}
