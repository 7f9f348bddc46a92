/*
 * Maps the locations resource onto Retrofit calls to read one location by id, list locations with
 * optional filters, and create, update and delete them. The list calls are parsed into
 * LegacyAPIResponse, while single-item and write calls use ApiResponse, so two separate envelope
 * types come back from one resource. The {id} paths fill the path parameter from the long id
 * passed in.
 */
package com.zensato.app.core.content.controllers;

import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.model.Location;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LocationController {
    /**
     * Shared root segment, so every call here, with or without an appended {id}, targets the same
     * resource.
     */
    String LOCATIONS = "locations";

    @GET(LOCATIONS + "/{id}")
    Call<ApiResponse<Location>> getLocation(@Path("id") long locationId);

    /**
     * Incremental list that sends updated_at and include_deleted as query parameters next to the
     * field filter; because include_deleted is a long, it goes out as a number such as 1.
     */
    @GET(LOCATIONS)
    Call<LegacyAPIResponse<List<Location>>> getLocations(@Query("updated_at") String startTime,
                                                         @Query("include_deleted") long includeDeleted, @Query("fields[locations]") String includeFields);

    /**
     * Overload without the change filters that asks only for the chosen location fields.
     */
    @GET(LOCATIONS)
    Call<LegacyAPIResponse<List<Location>>> getLocations(@Query("fields[locations]") String includeFields);

    /**
     * Form-encoded create. copy_location_id is a String, and Retrofit skips a form field whose
     * value is null, so passing null leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST(LOCATIONS)
    Call<ApiResponse<Location>> createLocation(@Field("name") String name,
                                               @Field("type") int type,
                                               @Field("address") String address,
                                               @Field("country") String country,
                                               @Field("lat") String lat,
                                               @Field("lon") String lon,
                                               @Field("timezone_id") String timezoneId,
                                               @Field("copy_location_id") String copyId);

    @DELETE(LOCATIONS + "/{id}")
    Call<ApiResponse<String>> deleteLocation(@Path("id") long locationId);

    /**
     * The update form carries notes and phone_number, which the create form lacks, but it has no
     * copy_location_id; lat and lon travel as strings in both.
     */
    @FormUrlEncoded
    @PUT(LOCATIONS + "/{id}")
    Call<ApiResponse<Location>> updateLocation(@Path("id") long locationId,
                                               @Field("name") String name,
                                               @Field("type") int type,
                                               @Field("address") String address,
                                               @Field("lat") String lat,
                                               @Field("lon") String lon,
                                               @Field("country") String country,
                                               @Field("timezone_id") String timezone_id,
                                               @Field("notes") String notes,
                                               @Field("phone_number") String phoneNumber);

}
