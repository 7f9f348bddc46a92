/*
 * Gives survey data as a JSONObject, by URL or by token, through Kotlin suspend calls. Only the
 * token lookup declares JSONException.
 */
package com.calrelor.surveymonkeyandroidsdk.repository;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

public interface SurveyRepository {
    public Object getResponse(String url, Continuation<? super JSONObject> $completion);
    public Object getResponseByToken(String token, Continuation<? super JSONObject> $completion) throws JSONException;
}
