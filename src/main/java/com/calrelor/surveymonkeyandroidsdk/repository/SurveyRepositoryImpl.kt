/*
 * Fetches survey pages and token data through SMNetworkService and reshapes them into JSONObjects.
 * getResponse finds the embed_data element in the returned HTML, parses the single-quoted JSON
 * after it, and returns it as survey_status along with the full html. getResponseByToken copies
 * two fields from a JSON reply.
 */
package com.calrelor.surveymonkeyandroidsdk.repository

import com.calrelor.surveymonkeyandroidsdk.network.RetrofitHelper
import com.calrelor.surveymonkeyandroidsdk.network.SMNetworkService
import org.json.JSONException
import org.json.JSONObject

class SurveyRepositoryImpl: SurveyRepository {

    private val EMBED_DATA = "embed_data"

    /**
     * Returns null only when the service returns null. If the marker is missing or its JSON fails
     * to parse, the result is an empty JSONObject with neither key.
     */
    override suspend fun getResponse(url: String): JSONObject? {
        val response = RetrofitHelper.getRetrofitInstance()
            .create(SMNetworkService::class.java)
            .getResponse(url)
        val jsonObject = JSONObject()
        if (response != null) {
            // Parse the embed_data object from the html, which contains survey_status info
            val embedDataIndex = response.indexOf("id=\"" + EMBED_DATA)

            if (embedDataIndex != -1) {
                val dataIndex = response.substring(embedDataIndex + "id=\"$EMBED_DATA".length)

                // For text like x='{"a":1}' the +1 skips the quote, so startIdx lands on the
                // brace. For endIdx the +1 keeps the closing brace, since substring's end is
                // exclusive. If a pair is absent, indexOf gives -1, the index becomes 0, and the
                // bad range is caught below.
                val startIdx = dataIndex.indexOf("\'{") + 1

                val endIdx = dataIndex.indexOf("}\'") + 1

                val surveyStatusJson = try {
                    JSONObject(dataIndex.substring(startIdx, endIdx))
                } catch (e: JSONException) {
                    null
                } catch (e: IndexOutOfBoundsException) {
                    null
                }

                if (surveyStatusJson != null) {
                    jsonObject.put("survey_status", surveyStatusJson)

                    jsonObject.put("html", response)
                }
            }
        } else return null
        return jsonObject
    }

    override suspend fun getResponseByToken(token: String): JSONObject? {
        val response = RetrofitHelper.getRetrofitInstance()
            .create(SMNetworkService::class.java)
            .getResponseByToken(token)
        // A null reply makes every put receive null. A reply that is not JSON, or one that lacks
        // either key, throws JSONException here or in get, and nothing in this method catches it.
        val jsonObject = if(response != null) JSONObject(response) else null
        val result = JSONObject()
        result.put("respondent_token", jsonObject?.get("respondent_token"))
        result.put("mashery_api_key", jsonObject?.get("mashery_api_key"))
        return result
    }
}
