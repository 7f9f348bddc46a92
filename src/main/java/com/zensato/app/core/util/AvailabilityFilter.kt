package com.zensato.app.core.util

import android.os.Parcel
import android.os.Parcelable

class AvailabilityFilter(var approved: Boolean, var pending: Boolean, var rejected: Boolean, var preferred: Boolean): Parcelable {

    /**
     * Copies the four flags, so later changes to either filter leave the other unchanged.
     */
    constructor(filter: AvailabilityFilter): this(filter.approved, filter.pending, filter.rejected, filter.preferred)

    /**
     * Reads the flags in the exact order writeToParcel writes them; reordering either side
     * silently swaps values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Approved, pending and rejected collapse into the single code 1, and preferred adds 2; with
     * every flag false the list is empty.
     */
    fun getStatusCodes(): List<Int> {
        val statusCodes = ArrayList<Int>()

        if (hasAnyStatus()) {
            statusCodes.add(1)
        }

        if (preferred) {
            statusCodes.add(2)
        }

        return statusCodes
    }

    fun hasAnyStatus(): Boolean {
        return approved || pending || rejected
    }

    /**
     * Leaves preferred unchanged, so only the statuses behind code 1 change.
     */
    fun setAll(value: Boolean) {
        approved = value
        pending = value
        rejected = value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (approved) 1 else 0)
        parcel.writeByte(if (pending) 1 else 0)
        parcel.writeByte(if (rejected) 1 else 0)
        parcel.writeByte(if (preferred) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailabilityFilter) return false

        if (approved != other.approved) return false
        if (pending != other.pending) return false
        if (rejected != other.rejected) return false
        if (preferred != other.preferred) return false

        return true
    }

    override fun hashCode(): Int {
        var result = approved.hashCode()
        result = 31 * result + pending.hashCode()
        result = 31 * result + rejected.hashCode()
        result = 31 * result + preferred.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvailabilityFilter(approved=$approved, pending=$pending, rejected=$rejected, preferred=$preferred)"
    }

    fun isAllStatuses(): Boolean {
        return approved && pending && rejected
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
