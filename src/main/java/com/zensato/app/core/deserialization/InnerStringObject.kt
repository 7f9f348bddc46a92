/*
 * A Parcelable wrapper around one string id, which toString also returns; the CREATOR rebuilds it
 * from a parcel.
 */
package com.zensato.app.core.deserialization

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.common.extensions.readStringOrEmpty

open class InnerStringObject(`in` : Parcel) : Parcelable {

    /**
     * The id is read in the constructor, so the parcel must hold exactly the single string that
     * writeToParcel writes.
     */
    val id: String = `in`.readStringOrEmpty()

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    override fun toString(): String {
        return id
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InnerStringObject> = object : Parcelable.Creator<InnerStringObject> {
            override fun createFromParcel(`in`: Parcel): InnerStringObject? {
                return InnerStringObject(`in`)
            }

            override fun newArray(size: Int): Array<InnerStringObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
