/*
 * Defines one Retrofit GET that asks the geocode/json path to resolve a free-text address into a
 * GoogleMapsResponse.
 */
package com.zensato.app.core.content.controllers;

import com.zensato.app.core.content.response.GoogleMapsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapsController {

    String GEOCODE = "geocode/json";

    @GET(GEOCODE)
    Call<GoogleMapsResponse> getGeocodeLocation(@Query("address") String address);


}
