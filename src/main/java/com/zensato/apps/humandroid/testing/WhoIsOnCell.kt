/*
 * Describes an employee in a who-is-on list by status, and can be passed in a Parcel that stores
 * only the employee id and the status.
 */
package com.zensato.apps.humandroid.testing

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.common.testing.TestDescriptor

class WhoIsOnCell(val employeeId: Long, val status: Int) : TestDescriptor(), Parcelable {

    override fun describe(): String {
        // Status 1 gives whoIsOnNow, 2 gives whoIsLate, and any other value gives whoIsOnLeave.
        return when (status) {
            1 -> "cell.whoIsOnNow.$employeeId"
            2 -> "cell.whoIsLate.$employeeId"
            else -> "cell.whoIsOnLeave.$employeeId"
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the id before the status, and createFromParcel must read them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(employeeId)
        dest.writeInt(status)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable lookup expects to
         * find it.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WhoIsOnCell> {
        override fun createFromParcel(parcel: Parcel) =
            WhoIsOnCell(
                parcel.readLong(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<WhoIsOnCell?> = arrayOfNulls(size)
    }

}
