/*
 * Holds a filter of position ids and a sort field that is read and written both by Gson and by
 * Parcel. Only positionIds and sortBy can change and go through the Parcel. sortDirection and
 * types are built by their initializers on each construction. equals and hashCode both use all
 * four fields, so the two stay consistent.
 */
package com.zensato.app.core.client.preferences.filter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selvavik.apps.common.extensions.readStringOrEmpty

class ManageAvailabilityFilter(
    @SerializedName("positionIds")
    var positionIds: List<Long>,
    @SerializedName("sortBy")
    var sortBy: String
) : Parcelable {

    @SerializedName("sortDirection")
    val sortDirection: String = "ascending"


    @SerializedName("types")
    val types = listOf(1)

    /**
     * An empty id list means no position is selected.
     */
    fun areAllPositionsOff(): Boolean {
        return positionIds.isEmpty()
    }

    /**
     * After this, a filter with ids [3, 7] has no ids, sortBy is "start_time", and
     * areAllPositionsOff returns true.
     */
    fun clearFilter() {
        positionIds = ArrayList()
        sortBy = "start_time"
    }

    /**
     * Must read in the same order that writeToParcel writes: first the id list, then the sort
     * string.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<Long>().apply {
            parcel.readList(this, Long::class.java.classLoader)
        },
        parcel.readStringOrEmpty()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ManageAvailabilityFilter

        if (positionIds != other.positionIds) return false
        if (sortBy != other.sortBy) return false
        if (sortDirection != other.sortDirection) return false
        if (types != other.types) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, combined with the usual multiplier of 31.
        var result = positionIds.hashCode()
        result = 31 * result + sortBy.hashCode()
        result = 31 * result + sortDirection.hashCode()
        result = 31 * result + types.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(positionIds)
        parcel.writeString(sortBy)
    }

    companion object CREATOR : Parcelable.Creator<ManageAvailabilityFilter> {
        override fun createFromParcel(parcel: Parcel): ManageAvailabilityFilter {
            return ManageAvailabilityFilter(parcel)
        }

        override fun newArray(size: Int): Array<ManageAvailabilityFilter?> {
            return arrayOfNulls(size)
        }
    }
}
