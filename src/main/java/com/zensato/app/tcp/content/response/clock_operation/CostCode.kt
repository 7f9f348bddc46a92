/*
 * A cost code that is a ChangingCode and can cross Android component boundaries as a Parcel,
 * written and read field by field.
 */
package com.zensato.app.tcp.content.response.clock_operation

import android.os.Parcel
import android.os.Parcelable

class CostCode(val codeId: Long, val codeName: String, val codeDescription: String?) :
    ChangingCode(
        codeId,
        codeName
    ), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(codeId)
        out.writeString(codeName)
        out.writeString(codeDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CostCode> {
        override fun createFromParcel(parcel: Parcel): CostCode {
            // Reads in the exact order writeToParcel writes: id, name, description; only the
            // description may come back null.
            return CostCode(parcel.readLong(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<CostCode?> {
            return arrayOfNulls(size)
        }
    }

}
