/*
 * Holds a language and country pair plus a pending-change flag, which Gson reads and writes under
 * fixed JSON keys and Android can pass between components as a Parcelable. The flag's JSON key is
 * defaultValue.
 */
package com.zensato.app.core.client.preferences.locale

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selvavik.apps.common.extensions.readStringOrEmpty as readNonNullString
import java.util.Locale

@Deprecated("This class is no longer used with the introduction of the LocaleState in the MainActivity.")
class AppLocale(
    @SerializedName("language") private val language: String,
    @SerializedName("country") private val country: String,
    @SerializedName("defaultValue") var pendingChange: Boolean
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them: language, country, then one
     * byte. Any nonzero byte becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readNonNullString(),
        parcel.readNonNullString(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Builds a new Locale on every read.
     */
    val locale get() = Locale(language, country)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(country)
        parcel.writeByte(if (pendingChange) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppLocale> {
        override fun createFromParcel(parcel: Parcel): AppLocale {
            return AppLocale(parcel)
        }

        override fun newArray(size: Int): Array<AppLocale?> {
            return arrayOfNulls(size)
        }
    }

}
