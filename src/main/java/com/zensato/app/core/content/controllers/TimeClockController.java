/*
 * Declares the Retrofit service for time-clock entries: reading, listing and deleting entries,
 * checking clock status, adding tips, break, location, position and note events, manual entry,
 * approval, forced clock-out and clock photo upload. Several endpoints exist twice, a @Deprecated
 * method returning ApiResponse beside one on the same path returning LegacyAPIResponse, so the
 * method chosen decides how the reply is parsed. The event methods all post to one path and differ
 * only in their form fields.
 */
package com.zensato.app.core.content.controllers;

import com.google.gson.JsonElement;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.EventResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.ImageUploadResponse;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.model.TimeClockLocation;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TimeClockController {
    String TIMECLOCKS = "timeclocks";

    String TIMECLOCK = "timeclock";

    String EVENT = "event";

    /**
     * Same GET timeclocks/{id} as getSingleTimeClock, parsed into ApiResponse instead of
     * LegacyAPIResponse.
     */
    @Deprecated
    @GET(TIMECLOCKS + "/{id}")
    Call<ApiResponse<TimeClock>> getTimeClock(@Path("id") long entryId);

    @GET(TIMECLOCKS + "/{id}")
    Call<LegacyAPIResponse<TimeClock>> getSingleTimeClock(@Path("id") long entryId);

    @DELETE(TIMECLOCKS + "/{id}")
    Call<ApiResponse<String>> deleteTimeClock(@Path("id") long entryId);

    @Deprecated
    @GET(TIMECLOCKS + "/status/{id}/{details}")
    Call<ApiResponse<TimeClock>> getTimeClockStatusOld(
            @Path("id") long employeeId,
            @Path("details") int details);

    /**
     * Both values go into the path, so getTimeClockStatus(12, 1) requests timeclocks/status/12/1;
     * the reply is raw JsonElement and the caller interprets its shape.
     */
    @GET(TIMECLOCKS + "/status/{id}/{details}")
    Call<LegacyAPIResponse<JsonElement>> getTimeClockStatus(
        @Path("id") long employeeId,
        @Path("details") int details);

    /**
     * The five create*Event methods POST to timeclocks/event/{id}, passing the event kind in type
     * and its value in a kind-specific field: tips, location, position, notes or timestamp. The
     * caller supplies the type string; nothing here ties it to the method used.
     */
    @FormUrlEncoded
    @POST(TIMECLOCKS + "/event/{id}")
    Call<LegacyAPIResponse<EventResponse>> createTipsEvent(
            @Path("id") long entryId,
            @Field("type") String tips,
            @Field("tips") String tipsValue);

    @FormUrlEncoded
    @POST(TIMECLOCKS + "/event/{id}")
    Call<LegacyAPIResponse<EventResponse>> createLocationEvent(
            @Path("id") long entryId,
            @Field("type") String location,
            @Field("location") long locationValue);

    @FormUrlEncoded
    @POST(TIMECLOCKS + "/event/{id}")
    Call<LegacyAPIResponse<EventResponse>> createPositionEvent(
            @Path("id") long entryId,
            @Field("type") String position,
            @Field("position") long positionValue);

    @FormUrlEncoded
    @POST(TIMECLOCKS + "/event/{id}")
    Call<LegacyAPIResponse<EventResponse>> createEvent(
            @Path("id") long entryId,
            @Field("type") String type,
            @Field("notes") String notes);

    @FormUrlEncoded
    @POST(TIMECLOCKS + "/event/{id}")
    Call<LegacyAPIResponse<EventResponse>> createBreakEvent(
            @Path("id") long entryId,
            @Field("type") String type,
            @Field("timestamp") long timestamp);

    @HTTP(method="DELETE", path= TIMECLOCKS + "/event/{id}", hasBody= true)
    Call<LegacyAPIResponse<EventResponse>> deleteEvent(
            @Path("id") long entryId,
            @Body RequestBody body);

    @GET(TIMECLOCKS)
    Call<ApiResponse<List<TimeClock>>> getTimeClocks();

    @Deprecated
    @GET(TIMECLOCKS)
    Call<ApiResponse<List<TimeClock>>> getTimeClocksOld(
            @Query("start_date") String dateStart,
            @Query("end_date") String dateEnd,
            @Query("employee") long employeeId);

    @GET(TIMECLOCKS)
    Call<LegacyAPIResponse<List<TimeClock>>> getTimeClocks(
            @Query("start_date") String dateStart,
            @Query("end_date") String dateEnd,
            @Query("employee") long employeeId);

    /**
     * The six-argument overloads below differ only in their fourth parameter: a long picks the
     * employee filter, a String the schedule filter.
     */
    @GET(TIMECLOCKS)
    Call<ApiResponse<List<TimeClock>>> getTimeClocks(
            @Query("start_date") String dateStart,
            @Query("end_date") String dateEnd);

    @GET(TIMECLOCKS + "/location")
    Call<LegacyAPIResponse<List<TimeClockLocation>>> getTimeClockLocations();

    @GET(TIMECLOCKS)
    Call<ApiResponse<List<TimeClock>>> getTimeClocks(
            @Query("start_date") String dateStart,
            @Query("end_date") String dateEnd,
            @Query("status") String status,
            @Query("order_by") String orderBy,
            @Query("direction") String direction);

    @GET(TIMECLOCKS)
    Call<ApiResponse<List<TimeClock>>> getTimeClocks(
            @Query("start_date") String dateStart,
            @Query("end_date") String dateEnd,
            @Query("status") String status,
            @Query("employee") long employeeId,
            @Query("order_by") String orderBy,
            @Query("direction") String direction);
    @GET(TIMECLOCKS)
    Call<ApiResponse<List<TimeClock>>> getTimeClocks(
        @Query("start_date") String dateStart,
        @Query("end_date") String dateEnd,
        @Query("status") String status,
        @Query("schedule") String scheduleId,
        @Query("order_by") String orderBy,
        @Query("direction") String direction);

    /**
     * null Strings are dropped from the form, but employee and schedule are primitive longs and
     * always sent.
     */
    @FormUrlEncoded
    @PUT(TIMECLOCKS + "/{id}")
    Call<ApiResponse<TimeClock>> updateTimeClock(
            @Path("id") long entryId,
            @Field("employee") long employeeId,
            @Field("start_date") String startDate,
            @Field("start_time") String startTime,
            @Field("end_date") String endDate,
            @Field("end_time") String endTime,
            @Field("schedule") long scheduleId,
            @Field("notes") String notes,
            @Field("tips") String tips);

    /**
     * Written as a literal path; onlyin and remote_site are longs and go with every call.
     */
    @FormUrlEncoded
    @POST("timeclock/addclocktime")
    Call<LegacyAPIResponse<String>> addTimeClock(
        @Field("employee") long employeeId,
        @Field("datein") String startWithClockDate,
        @Field("dateout") String dateOut,
        @Field("schedule") long scheduleId,
        @Field("notes") String notes,
        @Field("tips") String tips,
        @Field("remote_site") long location,
        @Field("onlyin") long isOnlyIn);

    /**
     * Unlike most ids here, clockId is a String, and action is passed through as given.
     */
    @FormUrlEncoded
    @PUT("timeclock/manage")
    Call<LegacyAPIResponse<JsonElement>> approveOrUnaproveTimeClock(
        @Field("id") String clockId,
        @Field("action") String action);

    /**
     * The form field id is filled from the employeeId parameter, not from an entry id.
     */
    @FormUrlEncoded
    @PUT("timeclock/forceclockout")
    Call<LegacyAPIResponse<String>> forceClockOut(
        @Field("id") long employeeId);

    /**
     * The base64Pic value and clock action travel as form fields; the reply wraps an
     * ImageUploadResponse.
     */
    @FormUrlEncoded
    @POST("timeclocks/picture")
    Call<LegacyAPIResponse<ImageUploadResponse>> uploadClockImage(
        @Field("photo") String base64Pic,
        @Field("action") String clockAction);
}
