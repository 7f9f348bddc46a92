/*
 * Gson-mapped survey settings that name a screen, a build range, trigger counts, display texts and
 * targets.
 */
package com.zensato.app.core.deserialization

import com.google.gson.annotations.SerializedName

class SurveyResponse(
    @SerializedName("screen_identifier") val screenId: String,
    @SerializedName("min_build") val minSdk: Int,
    @SerializedName("max_build") private val rawMaxSdk: Int,
    @SerializedName("initial_trigger_action_count") val triggerActionCount: Int,
    @SerializedName("delayed_trigger_action_count") val delayedCount: Int,
    @SerializedName("rating_title") val ratingTitle: String,
    @SerializedName("survey_title") val surveyTitle: String,
    @SerializedName("survey_description") val surveyDescription: String,
    @SerializedName("button_label") val buttonLabel: String,
    @SerializedName("survey_data") val surveyTargets: List<SurveyTarget>
) {
    /**
     * A stored max_build of 0 is read as no upper bound: 0 gives Int.MAX_VALUE, while 30 stays 30.
     */
    val maxSdk get() = when {
        rawMaxSdk == 0 -> Int.MAX_VALUE
        else -> rawMaxSdk
    }
}
