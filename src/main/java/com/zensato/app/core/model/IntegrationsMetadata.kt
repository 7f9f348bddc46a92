/*
 * Carries an optional status code from JSON and through a Parcel, where a leading flag marks
 * whether the value is present.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntegrationsMetadata(
        @SerializedName("clair_status") val clairStatus: Int?) : Parcelable {

    /**
     * A status of 3 writes 1 and then 3, while null writes a single 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag, followed by the value when there is one
        if (clairStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(clairStatus)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IntegrationsMetadata> = object : Parcelable.Creator<IntegrationsMetadata> {

            override fun createFromParcel(p: Parcel): IntegrationsMetadata {
                // Reads the flag first, and any nonzero flag means a value follows, so this must
                // mirror the order used by writeToParcel.
                val clairStatus = if (p.readInt() == 0) null else p.readInt()
                return IntegrationsMetadata(clairStatus)
            }

            override fun newArray(size: Int): Array<IntegrationsMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int { return 0 }
}
