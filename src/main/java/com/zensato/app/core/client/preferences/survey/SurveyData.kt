/*
 * Carries the texts and counters needed to show one survey, and can be passed between Android
 * components as a Parcelable. It is built from a SurveyResponse paired with the SurveyTarget that
 * supplies its hash, or rebuilt from a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.zensato.app.core.client.preferences.survey

import android.os.Parcel
import android.os.Parcelable
import com.zensato.app.core.deserialization.SurveyResponse
import com.zensato.app.core.deserialization.SurveyTarget
import com.selvavik.apps.common.extensions.readStringOrEmpty

class SurveyData(private val screenKey: String,
                 var triggerCount: Int,
                 val delayedCount: Int,
                 val ratingTitle: String,
                 val surveyTitle: String,
                 val surveyDescription: String,
                 val buttonLabel: String,
                 val surveyHash: String): Parcelable {

    /**
     * Named CREATOR so Kotlin emits a static CREATOR field on SurveyData, which is where Android
     * looks for a Parcelable's factory.
     */
    companion object CREATOR : Parcelable.Creator<SurveyData> {
        override fun createFromParcel(parcel: Parcel): SurveyData {
            return SurveyData(parcel)
        }

        override fun newArray(size: Int): Array<SurveyData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is screenKey, the two ints, then five strings. The Parcel constructor reads
     * in exactly this order, so swapping any two writes shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenKey)
        parcel.writeInt(triggerCount)
        parcel.writeInt(delayedCount)
        parcel.writeString(ratingTitle)
        parcel.writeString(surveyTitle)
        parcel.writeString(surveyDescription)
        parcel.writeString(buttonLabel)
        parcel.writeString(surveyHash)
    }

    constructor(parcel: Parcel): this(
        screenKey = parcel.readStringOrEmpty(),
        triggerCount = parcel.readInt(),
        delayedCount = parcel.readInt(),
        ratingTitle = parcel.readStringOrEmpty(),
        surveyTitle = parcel.readStringOrEmpty(),
        surveyDescription = parcel.readStringOrEmpty(),
        buttonLabel = parcel.readStringOrEmpty(),
        surveyHash = parcel.readStringOrEmpty()
    )

    /**
     * Every field except surveyHash comes from the response; the hash comes from the target.
     */
    constructor(surveyResponse: SurveyResponse, surveyTarget: SurveyTarget) : this(
        screenKey = surveyResponse.screenId,
        triggerCount = surveyResponse.triggerActionCount,
        delayedCount = surveyResponse.delayedCount,
        ratingTitle = surveyResponse.ratingTitle,
        surveyTitle = surveyResponse.surveyTitle,
        surveyDescription = surveyResponse.surveyDescription,
        buttonLabel = surveyResponse.buttonLabel,
        surveyHash = surveyTarget.hash
    )

}
