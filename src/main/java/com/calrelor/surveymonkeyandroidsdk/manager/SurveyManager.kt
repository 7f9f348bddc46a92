package com.calrelor.surveymonkeyandroidsdk.manager

import android.app.Activity
import com.calrelor.surveymonkeyandroidsdk.SMFeedbackActivity
import com.calrelor.surveymonkeyandroidsdk.repository.SurveyRepository
import com.calrelor.surveymonkeyandroidsdk.utils.SMNetworkUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Only an open collector hands the fetched html to the activity. A closed collector or a failed
 * fetch still opens it with just the url.
 */
class SurveyManager(private val surveyRepository: SurveyRepository) {

    /**
     * Only the first pipeParams object reaches the url; any further ones are ignored. Returns null
     * when the repository got no response.
     */
    internal suspend fun getDataFromServer(smId: String, vararg pipeParams: JSONObject): JSONObject? {
        // Before we show survey, we should know the collectors survey status
        // For this, we make a network call to get survey html data
        val url = SMNetworkUtils.buildURL(smId, if (pipeParams.isNotEmpty()) pipeParams[0] else null)
        return surveyRepository.getResponse(url)
    }

    internal suspend fun startSMFeedbackActivityForResult(activity: Activity, requestCode: Int,
                                                         smId: String, vararg pipeParams: JSONObject) {

        val data = getDataFromServer(smId, *pipeParams)

        try {
            val params = if (pipeParams.isNotEmpty()) pipeParams[0] else null
            if (data != null) {
                // Fetching survey status
                val jsonObject = data.getJSONObject("survey_status")
                val html = data.getString("html")

                if (!jsonObject.getBoolean("collector_closed")) {
                    // Collector is open, so we'll show our survey
                    // Build a url to the survey
                    val url = SMNetworkUtils.buildURL(smId, params)

                    // Start the SMFeedbackActivity and display our survey
                    SMFeedbackActivity.startActivityForResult(requestCode, url, html, activity)
                } else {
                    // Collector is closed, start without the survey html
                    SMFeedbackActivity.startActivityForResult(requestCode,
                        SMNetworkUtils.buildURL(smId, params), null, activity)
                }
            } else {
                // With no response at all, the activity still opens with the survey url and no
                // html.
                SMFeedbackActivity.startActivityForResult(requestCode, SMNetworkUtils.buildURL(smId, params), null, activity)
            }
        } catch (e: JSONException) {
            // JSON errors are printed and the activity still opens with the survey url and no html.
            e.printStackTrace()
            SMFeedbackActivity.startActivityForResult(requestCode,
                SMNetworkUtils.buildURL(smId, if (pipeParams.isNotEmpty()) pipeParams[0] else null), null, activity)
        }
    }
}
