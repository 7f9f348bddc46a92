/*
 * Declares Retrofit calls for leaves. They fetch one leave, change its status, delete it, list
 * leave types, list leaves in three query shapes, read blocked leave dates, create a leave and
 * post a caller-built body to fe/leaves/get. Responses use three envelope types:
 * LegacyAPIResponse, ApiResponse and AdvancedAPIResponse. Both fe paths use AdvancedAPIResponse.
 */
package com.zensato.app.core.content.controllers

import com.google.gson.JsonElement
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.BlockedLeave
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.LeaveRequestResponse
import com.zensato.app.core.model.LeaveType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface LeaveController {

    @GET("$LEAVES/{id}")
    fun getLeave(
        @Path("id") leaveTypeId: Long,
        @Query("conflicts") conflicts: Int
    ): Call<LegacyAPIResponse<Leave>>

    @FormUrlEncoded
    @PUT("$LEAVES/{id}")
    fun updateLeave(
        @Path("id") leaveId: Long,
        @Field("status") status: Int
    ): Call<LegacyAPIResponse<Leave>>

    /**
     * Overload of the status update that also sends a reason; both overloads call the same PUT
     * path.
     */
    @FormUrlEncoded
    @PUT("$LEAVES/{id}")
    fun updateLeave(
        @Path("id") leaveId: Long,
        @Field("status") status: Int,
        @Field("reason") reason: String
    ): Call<LegacyAPIResponse<Leave>>

    @DELETE("$LEAVES/{id}")
    fun unApproveLeave(@Path("id") leaveId: Long): Call<LegacyAPIResponse<JsonElement>>

    @GET("leave-types")
    fun getLeaveTypes(): Call<LegacyAPIResponse<List<LeaveType>>>

    @GET(LEAVES)
    fun getLeaves(
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Call<LegacyAPIResponse<List<Leave>>>

    /**
     * This overload adds mode, location, sorting and paging, and it is the only one returning
     * ApiResponse instead of LegacyAPIResponse.
     */
    @GET(LEAVES)
    fun getLeaves(
        @Query("mode") mode: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("location") locationId: Long,
        @Query("sortby") orderBy: String,
        @Query("page") page: Int,
        @Query("limit") recordsPerPage: Int
    ): Call<ApiResponse<List<Leave>>>

    /**
     * Filters by mode and user instead of by location and paging.
     */
    @GET(LEAVES)
    fun getLeaves(
        @Query("mode") mode: String,
        @Query("user_id") userId: Long,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Call<LegacyAPIResponse<List<Leave>>>

    /**
     * Resolves to fe/blocked-leave-dates, with the range sent as the from and to queries.
     */
    @GET("$FE/$BLOCKED_LEAVE_DATES")
    fun getBlockedLeaves(
        @Query("from") start: String,
        @Query("to") end: String
    ): Call<AdvancedAPIResponse<List<BlockedLeave>>>

    /**
     * is_hourly is an integer flag, and start_time and end_time are sent as given alongside the
     * dates.
     */
    @FormUrlEncoded
    @POST(LEAVES)
    fun createLeave(
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String,
        @Field("comments") comment: String,
        @Field("employee") employee: Long,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String,
        @Field("leavetype") leaveType: Long,
        @Field("is_hourly") isHourly: Int
    ): Call<LegacyAPIResponse<Leave>>

    /**
     * The body is built by the caller and sent unchanged to fe/leaves/get.
     */
    @POST("$FE/$LEAVES/get")
    fun getPendingApprovedLeaves(
        @Body postBody: RequestBody,
    ): Call<AdvancedAPIResponse<List<LeaveRequestResponse>>>
}

// Endpoints
private const val LEAVES = "leaves"
/**
 * FE and BLOCKED_LEAVE_DATES are joined into paths in the annotations above.
 */
private const val FE = "fe"
private const val BLOCKED_LEAVE_DATES = "blocked-leave-dates"

private const val LEAVE_TYPES = "leave-types"
private const val LEAVES_GET = "fe/leaves/get"
private const val BLOCKED_LEAVES = "fe/blocked-leave-dates"
