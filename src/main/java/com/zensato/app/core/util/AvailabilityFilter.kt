/*
 * Holds four status toggles for filtering availabilities, with a copy constructor and Parcelable
 * support that writes and reads one byte per flag in a fixed order. statusCodes turns the flags
 * into a list of codes, in which the three approval states merge into a single code. equals and
 * hashCode both use all four flags, so filters with the same flags act as equal keys in sets and
 * maps.
 */
package com.zensato.app.core.util

import android.os.Parcel
import android.os.Parcelable

class AvailabilityFilter(var isApproved: Boolean, var isPending: Boolean, var isRejected: Boolean, var isPreferred: Boolean): Parcelable {

    constructor(filter: AvailabilityFilter): this(filter.isApproved, filter.isPending, filter.isRejected, filter.isPreferred)

    /**
     * Reads the bytes in the same order writeToParcel writes them: approved, pending, rejected,
     * preferred. Changing the order on either side would shift every flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Example: with only isPending and isPreferred set, this gives [1, 2]. With all flags false it
     * gives an empty list. Code 1 appears at most once, even when all three status flags are set.
     */
    val statusCodes: List<Int>
        get() {
            val statusCodes = ArrayList<Int>()

            if (hasAnyStatus) {
                statusCodes.add(1)
            }

            if (isPreferred) {
                statusCodes.add(2)
            }

            return statusCodes
        }

    val hasAnyStatus: Boolean
        get() = isApproved || isPending || isRejected

    /**
     * Leaves isPreferred as it is, so that flag stays independent of the three statuses.
     */
    fun setAll(value: Boolean) {
        isApproved = value
        isPending = value
        isRejected = value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isApproved) 1 else 0)
        parcel.writeByte(if (isPending) 1 else 0)
        parcel.writeByte(if (isRejected) 1 else 0)
        parcel.writeByte(if (isPreferred) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailabilityFilter) return false

        if (isApproved != other.isApproved) return false
        if (isPending != other.isPending) return false
        if (isRejected != other.isRejected) return false
        if (isPreferred != other.isPreferred) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isApproved.hashCode()
        result = 31 * result + isPending.hashCode()
        result = 31 * result + isRejected.hashCode()
        result = 31 * result + isPreferred.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvailabilityFilter(approved=$isApproved, pending=$isPending, rejected=$isRejected, preferred=$isPreferred)"
    }

    fun isAllStatuses(): Boolean {
        return isApproved && isPending && isRejected
    }

    companion object CREATOR: Parcelable.Creator<AvailabilityFilter> {
        override fun createFromParcel(parcel: Parcel): AvailabilityFilter {
            return AvailabilityFilter(parcel)
        }

        override fun newArray(size: Int): Array<AvailabilityFilter?> {
            return arrayOfNulls(size)
        }
    }
}
