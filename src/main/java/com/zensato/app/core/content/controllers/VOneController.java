/*
 * Declares calls to a single URL: every method POSTs a form-encoded body with one data field to
 * api/, a string of the kind ApiRequest builds as a JSON envelope around a RequestData. Because
 * the URL and the field name are the same for every method, the operation is chosen by the method
 * and module inside the data string. The Java method that is called decides only which response
 * type Retrofit parses the body into. The constants are the module names that RequestData
 * subclasses put into that envelope.
 */
package com.zensato.app.core.content.controllers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensato.app.core.content.response.ApiConfigResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.employee.EmployeeInfoResponse;
import com.zensato.app.core.model.EmployeeNote;
import com.zensato.app.core.model.FutureAvailability;
import com.zensato.app.core.model.WallPost;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// Endpoints are addressed as 'module'.method, e.g. messaging.replies
public interface VOneController {
    /**
     * Module names placed in a RequestData; for example, CreateFutureAvailability sends
     * FUTURE_AVAILABILITY with method CREATE. A typo in one of these strings reaches the server
     * unchanged instead of failing to compile.
     */
    String MESSAGING_CONVERSATION = "messaging.conversation";
    String MESSAGING_CONVERSATIONS = "messaging.conversations";
    String WEEKLY_AVAILABILITY = "availability.weekly";
    String FUTURE_AVAILABILITY = "availability.future";
    String APPROVE_AVAILABILITY = "availability.approve";
    String GET_IP = "utility.getIP";
    String STAFF_NOTE = "staff.note";
    String STAFF_INFO = "staff.employee-info";
    String STAFF_EMPLOYEES = "staff.employees";
    String API_CONFIG = "api.config";
    String STAFF_CONTACT = "staff.contact";
    String MESSAGING_WALL = "messaging.wall";

    /**
     * Same request as getIP, but the body is parsed into ApiResponse instead of LegacyAPIResponse.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<String>> getIPOld(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<LegacyAPIResponse<Object>> postReply(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<LegacyAPIResponse<Integer>> deleteConversations(@Field("data") String stringData);

    /**
     * Values are left as raw JsonObject entries keyed by Long, so the caller does the field
     * mapping.
     */
    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<HashMap<Long, JsonObject>>> getWeeklyAvailability(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<String>> updateWeeklyAvailability(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<HashMap<Long, FutureAvailability>>> getFutureAvailability(@Field("data") String stringData);

    /**
     * The body is parsed as a bare Long inside ApiResponse.
     */
    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<Long>> createFutureAvailability(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<String>> updateFutureAvailability(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<String>> approveAvailability(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<LegacyAPIResponse<String>> getIP(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<LegacyAPIResponse<EmployeeNote>> employeeNoteCRUD(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/")
    Call<LegacyAPIResponse<EmployeeInfoResponse>> getEmployeeInfo(
            @Field("data") String employeeInfoRequest);

    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<JsonElement>> assignUnassignPosition(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<ApiConfigResponse>> getApiConfig(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<JsonElement>> registerPushToken(@Field("data") String stringData);

    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<List<WallPost>>> getWallMessages(@Field("data") String stringData);

    /**
     * Creates and deletes wall posts and comments; the request data names the action.
     */
    @FormUrlEncoded
    @POST("api/")
    Call<ApiResponse<JsonElement>> postDeleteWallMessages(@Field("data") String stringData);
}
