/*
 * Cost code with an id, a name and an optional description, passed on as a ChangingCode and made
 * Parcelable by hand. writeToParcel writes id, name, description in that order, and
 * createFromParcel reads them back in the same order, so both must change together.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import android.os.Parcel
import android.os.Parcelable

class CostCode(val codeId: Long, val codeName: String, val codeDescription: String?): ChangingCode(codeId, codeName),
		Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(codeId)
		parcel.writeString(codeName)
		parcel.writeString(codeDescription)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR: Parcelable.Creator<CostCode> {
		override fun createFromParcel(parcel: Parcel): CostCode {
			// The name must come back non-null or this throws, while the description may be null.
			return CostCode(parcel.readLong(), parcel.readString()!!, parcel.readString())
		}

		override fun newArray(size: Int): Array<CostCode?> {
			return arrayOfNulls(size)
		}
	}
}
