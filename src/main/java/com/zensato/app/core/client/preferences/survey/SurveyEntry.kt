/*
 * Tracks one survey's progress for a screen: action counts before and after the delayed phase
 * begins, the rating if one was given, and the opt-out and completion flags. Gson uses the
 * SerializedName keys, so renaming a Kotlin property still leaves stored JSON readable. The Parcel
 * write and read orders must match field for field.
 */
package com.zensato.app.core.client.preferences.survey

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selvavik.apps.common.extensions.readStringOrEmpty
// aliased so the extensions are used instead of Parcel's own members
import com.selvavik.apps.common.extensions.readBoolean as readBooleanCompat
import com.selvavik.apps.common.extensions.writeBoolean as writeBooleanCompat

class SurveyEntry(@SerializedName("surveyHash") val surveyHash: String,
                  @SerializedName("screenKey") val screenKey: String,
                  @SerializedName("initialActionCount") var initialActionCount: Int = 0,
                  @SerializedName("delayedActionCount") var delayedActionCount: Int = NOT_SET,
                  @SerializedName("rated") var rated: Int? = null,
                  @SerializedName("optOut") var optOut: Boolean = false,
                  @SerializedName("sequenceDone") var sequenceDone: Boolean = false) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyEntry> = object : Parcelable.Creator<SurveyEntry> {
            override fun createFromParcel(parcel: Parcel): SurveyEntry {
                return SurveyEntry(parcel)
            }

            override fun newArray(size: Int): Array<SurveyEntry?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Marks that the delayed phase has not begun. initDelayedActions moves the count to 0, and
         * hasStartedDelayedActions compares against this value.
         */
        private const val NOT_SET = -1
    }

    fun increaseInitialAction() {
        initialActionCount++
    }

    /**
     * Starting from NOT_SET, one call takes the count from -1 to 0. After that,
     * hasStartedDelayedActions returns true, just as it does after initDelayedActions.
     */
    fun increaseDelayedAction() {
        delayedActionCount++
    }

    fun hasStartedDelayedActions(): Boolean {
        return delayedActionCount != NOT_SET
    }

    fun initDelayedActions() {
        delayedActionCount = 0
    }

    fun getRating(): Int? {
        return rated
    }

    /**
     * A null rating means none has been given yet, so any stored value, including 0, hides the
     * rating prompt.
     */
    fun shouldShowRating(): Boolean {
        return rated == null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(surveyHash)
        parcel.writeString(screenKey)
        parcel.writeInt(initialActionCount)
        parcel.writeInt(delayedActionCount)
        // writeValue records a type tag before the value, so a null rating survives the round
        // trip. The constructor's readValue with as? Int turns it back into null.
        parcel.writeValue(rated)
        parcel.writeBooleanCompat(optOut)
        parcel.writeBooleanCompat(sequenceDone)
    }

    constructor(parcel: Parcel) : this(
        surveyHash = parcel.readStringOrEmpty(),
        screenKey = parcel.readStringOrEmpty(),
        initialActionCount = parcel.readInt(),
        delayedActionCount = parcel.readInt(),
        rated = parcel.readValue(Int::class.java.classLoader) as? Int,
        optOut = parcel.readBooleanCompat(),
        sequenceDone = parcel.readBooleanCompat()
    )

}
