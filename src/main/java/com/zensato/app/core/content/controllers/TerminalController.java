/*
 * Retrofit interface for a form-encoded clock-out POST. The terminal key goes into the URL path,
 * the id and IP address go into form fields, and the reply is an ApiResponse of String.
 */
package com.zensato.app.core.content.controllers;

import com.zensato.app.core.content.response.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TerminalController {
    String TERMINAL = "terminal";

    @FormUrlEncoded
    @POST(TERMINAL + "/clockout/{terminal_key}")
    Call<ApiResponse<String>> terminalClockOut(@Path("terminal_key") String secret,
                                               @Field("id") long id,
                                               @Field("ip") String ipAddress);
}
