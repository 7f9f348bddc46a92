/*
 * Retrofit calls for the positions resource that list positions, fetch one, fetch its tags, and
 * create, update and delete positions. The list calls carry include_default_location_info=1
 * through their path constant, and Retrofit appends the @Query parameters after it. The writes use
 * two encodings: update is a form, while create takes a prebuilt RequestBody whose content type
 * the caller sets.
 */
package com.zensato.app.core.content.controllers;

import com.google.gson.JsonElement;
import com.zensato.app.core.content.response.AdvancedAPIResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.shift.PositionTag;
import com.zensato.app.core.model.Position;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PositionController {


    String POSITIONS = "positions";
    /**
     * The query string is part of the relative URL, so both getPositions overloads send it
     * alongside their filters, for example
     * positions?include_default_location_info=1&updated_at=....
     */
    String POSITIONS_WITH_DEFAULT_LOCATION = "positions?include_default_location_info=1";

    @GET(POSITIONS_WITH_DEFAULT_LOCATION)
    Call<LegacyAPIResponse<List<Position>>> getPositions(@Query("updated_at") String startTime,
                                                         @Query("include_deleted") long includeDeleted,
                                                         @Query("fields[location]") String includeLocationFields,
                                                         @Query("fields[positions]") String fieldPositions);

    @GET(POSITIONS_WITH_DEFAULT_LOCATION)
    Call<LegacyAPIResponse<List<Position>>> getPositions(@Query("fields[location]") String includeLocationFields,
                                                         @Query("fields[positions]") String fields);

    /**
     * The id here is a String, while update and delete take a long, so callers convert the id
     * before calling.
     */
    @GET(POSITIONS + "/{id}")
    Call<ApiResponse<Position>> getPosition(@Path("id") String id);

    /**
     * Tags come wrapped in AdvancedAPIResponse, a third envelope type. Because the id is a boxed
     * Long, a null id makes Retrofit throw while it builds the request.
     */
    @GET(POSITIONS + "/{id}/tags")
    Call<AdvancedAPIResponse<List<PositionTag>>> getPositionTags(@Path("id") Long id);

    /**
     * All four arguments are primitives, so id, name, location and color are always present; color
     * and location go into the form body as numbers.
     */
    @FormUrlEncoded
    @PUT(POSITIONS + "/{id}")
    Call<LegacyAPIResponse<Position>> updatePosition(@Path("id") long id,
                                                     @Field("name") String name,
                                                     @Field("location") long location,
                                                     @Field("color") long color);

    @POST(POSITIONS)
    Call<LegacyAPIResponse<Position>> createPosition(@Body RequestBody body);

    @DELETE(POSITIONS + "/{id}")
    Call<LegacyAPIResponse<JsonElement>> deletePosition(@Path("id") long id);


}
