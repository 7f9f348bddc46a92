/*
 * Retrofit calls for employee leave requests: listing and viewing requests, choosing a leave
 * calendar and a request template, and saving, deleting or cancelling requests. Each call returns
 * unparsed JSON. Routes use manageRequestsEmployee with either 0 or a leave id in the id segment.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_employee_core.content.request.leave.CreateEditLeaveBody
import com.selvavik.apps.tcp_employee_core.content.request.leave.SelectLeaveCalendarBody
import com.selvavik.apps.tcp_employee_core.content.request.leave.ViewEmployeeLeaveRequestBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

private const val MANAGE_EMPLOYEE_REQUESTS = "manageRequestsEmployee/0"
private const val MANAGE_EMPLOYEE_REQUESTS_NO_ID = "manageRequestsEmployee"

interface LeaveController {
    @POST("$MANAGE_EMPLOYEE_REQUESTS/GetViewRequestsData")
    fun getViewRequestData(@Body body: ViewEmployeeLeaveRequestBody): Call<JsonElement>

    @GET("$MANAGE_EMPLOYEE_REQUESTS/GetViewRequestsInfo")
    fun getViewRequestInfo(): Call<JsonElement>

    @GET("EmployeeConfirmationAction/0/GetFeatureInformation")
    fun getFeatureConfirmation(): Call<JsonElement>

    /**
     * The empty query= is part of the fixed path, so every call sends an empty search term and no
     * argument can change it.
     */
    @GET("$MANAGE_EMPLOYEE_REQUESTS/SearchLeaveCalendars?query=")
    fun getLeaveCalendars(): Call<JsonElement>

    @POST("$MANAGE_EMPLOYEE_REQUESTS/SelectLeaveCalendar")
    fun selectLeaveCalendar(@Body body: SelectLeaveCalendarBody): Call<JsonElement>

    @POST("$MANAGE_EMPLOYEE_REQUESTS/SelectLeaveCalendarForEmployee")
    fun selectLeaveCalendarForEmployee(@Body body: SelectLeaveCalendarBody): Call<JsonElement>

    /**
     * requestedDate= is fixed as empty in the URL and only the id varies. For example, 7 gives
     * manageRequestsEmployee/7/GetAddEditEmployeeRequestInformation?requestedDate=.
     */
    @GET("$MANAGE_EMPLOYEE_REQUESTS_NO_ID/{leave_id}/GetAddEditEmployeeRequestInformation?requestedDate=")
    fun getCreateLeaveData(@Path("leave_id") leaveId: Long): Call<JsonElement>

    @GET("$MANAGE_EMPLOYEE_REQUESTS/SelectEmployeeRequestTemplate")
    fun changeLeaveTemplate(
        @Query("employeeRequestTemplateRecordId") employeeRequestTemplateRecordId: Long
    ): Call<JsonElement>

    @POST("$MANAGE_EMPLOYEE_REQUESTS/SaveEmployeeRequest")
    fun saveRequest(@Body body: CreateEditLeaveBody): Call<JsonElement>

    @GET("$MANAGE_EMPLOYEE_REQUESTS_NO_ID/{leave_id}/GetViewRequestsInfo")
    fun getLeave(@Path("leave_id") leaveId: Long): Call<JsonElement>

    /**
     * Takes an OkHttp RequestBody, so the caller supplies the raw bytes and content type instead
     * of a converter serialising an object. The confirmed flag goes in the query string, and
     * cancelRequest is built the same way.
     */
    @POST("$MANAGE_EMPLOYEE_REQUESTS/DeleteRequests")
    fun deleteRequest(@Body body: RequestBody, @Query("confirmed") confirmed: Boolean): Call<JsonElement>

    @POST("$MANAGE_EMPLOYEE_REQUESTS/Cancel")
    fun cancelRequest(@Body body: RequestBody, @Query("confirmed") confirmed: Boolean): Call<JsonElement>
}
