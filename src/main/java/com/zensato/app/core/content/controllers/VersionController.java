/*
 * Fetches version information for Android only: GET version?os=android, with the query fixed in
 * the path.
 */
package com.zensato.app.core.content.controllers;

import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.deserialization.VersionResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VersionController {

    String VERSION = "version";

    @GET(VERSION + "?os=android")
    Call<ApiResponse<VersionResponse>> getVersionResponse();
}
