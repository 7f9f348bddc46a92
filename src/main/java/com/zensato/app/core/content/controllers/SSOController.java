/*
 * Fetches, through one Retrofit GET on a utility path, the list of login domain strings wrapped in
 * ApiResponse.
 */
package com.zensato.app.core.content.controllers;

import com.zensato.app.core.content.response.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SSOController {

    String SSO_DOMAINS = "utility/special/login/domains";

    @GET(SSO_DOMAINS)
    Call<ApiResponse<List<String>>> getListOfDomains();
}
