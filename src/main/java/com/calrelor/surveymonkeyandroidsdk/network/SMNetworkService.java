/*
 * Retrofit interface with two Kotlin suspend calls, each fetching a response body as a String.
 */
package com.calrelor.surveymonkeyandroidsdk.network;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface SMNetworkService {
    /**
     * With encoded=true the token is inserted without escaping, so any slashes in it become
     * separate path segments.
     */
    @GET("{token}")
    Object getResponseByToken(@Path(value = "token", encoded = true) String token, Continuation<? super String> $completion);

    @GET
    Object getResponse(@Url String url, Continuation<? super String> $completion);
}
