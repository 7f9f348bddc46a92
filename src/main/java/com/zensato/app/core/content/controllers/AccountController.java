/*
 * Describes the form-encoded token requests that Retrofit turns into HTTP calls. Every method
 * posts to the same token.php path relative to the client's base URL, and the methods differ only
 * in which credential fields they send and how the reply is parsed. Nothing is sent until the
 * returned Call is executed or enqueued.
 */
package com.zensato.app.core.content.controllers;

import com.google.gson.JsonObject;
import com.zensato.app.core.content.response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountController {

    @FormUrlEncoded
    @POST("token.php")
    Call<LoginResponse> getLogin(@Field("client_id") String clientId,
                                 @Field("client_secret") String clientSecret,
                                 @Field("grant_type") String grantType,
                                 @Field("username") String username,
                                 @Field("password") String password);

    /**
     * Sends refresh_token in place of username and password, so renewal uses the same path and the
     * same LoginResponse type as getLogin.
     */
    @FormUrlEncoded
    @POST("token.php")
    Call<LoginResponse> refreshToken(@Field("client_id") String clientId,
                                     @Field("client_secret") String clientSecret,
                                     @Field("grant_type") String grantType,
                                     @Field("refresh_token") String refreshToken);

    /**
     * Sends the same fields as getLogin but keeps the reply as a raw JsonObject, so callers read
     * it without the LoginResponse mapping.
     */
    @FormUrlEncoded
    @POST("token.php")
    Call<JsonObject> loginUser(@Field("client_id") String clientId,
                               @Field("client_secret") String clientSecret,
                               @Field("grant_type") String grantType,
                               @Field("username") String username,
                               @Field("password") String password);

    /**
     * Retrofit tells this overload apart from the one above by its parameter list; it sends an
     * access_token field instead of username and password.
     */
    @FormUrlEncoded
    @POST("token.php")
    Call<JsonObject> loginUser(@Field("client_id") String clientId,
                               @Field("client_secret") String clientSecret,
                               @Field("grant_type") String grantType,
                               @Field("access_token") String accessToken);
}
