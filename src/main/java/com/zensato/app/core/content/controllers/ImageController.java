/*
 * Retrofit interface that posts a raw request body to the picture upload path and returns the
 * response body unparsed.
 */
package com.zensato.app.core.content.controllers;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImageController {
    String PICTURE = "app/timeclock/picture.php";

    @POST(PICTURE)
    Call<ResponseBody> uploadImage(@Body RequestBody uploadFile);
}
