/*
 * Retrofit calls on the me resource that fetch the current user's Employee record or hit the
 * logout subpath, which returns an untyped JsonElement.
 */
package com.zensato.app.core.content.controllers;

import com.google.gson.JsonElement;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.model.Employee;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MeController {

    String ME = "me";

    @GET(ME)
    Call<LegacyAPIResponse<Employee>> getMe();

    @GET(ME + "/logout")
    Call<LegacyAPIResponse<JsonElement>> logoutUser();
}
