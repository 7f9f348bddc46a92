/*
 * Holds one bounded numeric labor entry, with an id, label, minimum and maximum, precision and an
 * optional starting value, and passes it between Android components as a Parcelable. Equality and
 * hashing cover all six properties. writeToParcel and createFromParcel must keep the same field
 * order so that a written object reads back equal.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

class LaborStandard(
    val recordId: Long,
    val label: String,
    val minValue: Double,
    val maxValue: Double,
    val precision: Int,
    val initialValue: Double?
): Parcelable {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is LaborStandard -> return false
            recordId != other.recordId -> return false
            label != other.label -> return false
            // compareTo, unlike ==, treats NaN as equal to NaN and 0.0 as unequal to -0.0, which
            // matches Double.hashCode below, so equal objects hash alike.
            minValue.compareTo(other.minValue) != 0 -> return false
            maxValue.compareTo(other.maxValue) != 0 -> return false
            precision != other.precision -> return false
            initialValue != other.initialValue -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        var result = recordId.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + minValue.hashCode()
        result = 31 * result + maxValue.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LaborStandard(recordId=$recordId, label=$label, minValue=$minValue, maxValue=$maxValue, precision=$precision, initialValue=$initialValue)"
    }

    class LaborStandardCreator : Parcelable.Creator<LaborStandard> {
        override fun createFromParcel(parcel: Parcel) = LaborStandard(
            recordId = parcel.readLong(),
            label = parcel.readString()!!,
            minValue = parcel.readDouble(),
            maxValue = parcel.readDouble(),
            precision = parcel.readInt(),
            initialValue = if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun newArray(size: Int): Array<LaborStandard?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(recordId)
        dest.writeString(label)
        dest.writeDouble(minValue)
        dest.writeDouble(maxValue)
        dest.writeInt(precision)
        if (initialValue == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(initialValue)
        }
    }

    companion object {
        @JvmField val CREATOR = LaborStandardCreator();
    }
}
