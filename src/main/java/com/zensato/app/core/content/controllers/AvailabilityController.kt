/*
 * Declares Retrofit calls for employee availability under the employees/availability path. They
 * list and fetch slots, create, update and delete single slots and recurring series, and approve
 * or reject them. Most calls send form-encoded fields, deleteSeries sends a caller-built body, and
 * every call returns a Call wrapping an AdvancedAPIResponse. The paths have no leading slash, so
 * they resolve under the base URL's path.
 */
package com.zensato.app.core.content.controllers

import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.AvailabilityRequest
import com.zensato.app.core.model.AvailabilitySeries
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface AvailabilityController {

    /**
     * ids and jiraFields go out as single strings, so joining several values is left to the
     * caller; the bracketed key is sent as written.
     */
    @POST("$AVAILABILITY/multiple")
    @FormUrlEncoded
    fun getMultipleAvailability(
        @Field("ids") ids: String,
        @Field("include_deleted") includeDeleted: Int,
        @Field("fields[availability]") jiraFields: String
    ): Call<AdvancedAPIResponse<List<Availability>>>

    @POST(AVAILABILITY)
    @FormUrlEncoded
    fun getPostAvailability(
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String,
        @Field("employee_ids") employeeIds: String
    ): Call<AdvancedAPIResponse<List<Availability>>>

    /**
     * Overload of the call above on the same endpoint, adding company, a type filter and a
     * selection of returned fields.
     */
    @POST(AVAILABILITY)
    @FormUrlEncoded
    fun getPostAvailability(
        @Field("company_id") companyId: String,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String,
        @Field("employee_ids") employeeIds: String,
        @Field("types") types: String,
        @Field("fields[availability]") fields: String
    ): Call<AdvancedAPIResponse<List<Availability>>>

    /**
     * type and overlapping_type are sent as plain integers and passed through unchanged.
     */
    @POST("$AVAILABILITY/create")
    @FormUrlEncoded
    fun createAvailability(
        @Field("company_id") companyId: Long,
        @Field("employee_id") employeeId: Long,
        @Field("type") type: Int,
        @Field("start_datetime") startDatetime: String,
        @Field("end_datetime") endDatetime: String,
        @Field("note") note: String,
        @Field("overlapping_type") overlappingType: Int
    ): Call<AdvancedAPIResponse<Availability>>

    /**
     * The id is placed into the path, so Retrofit URL-encodes it.
     */
    @DELETE("$AVAILABILITY/{id}")
    fun deleteAvailability(
        @Path("id") id: String
    ): Call<AdvancedAPIResponse<Availability>>

    @FormUrlEncoded
    @PUT("$AVAILABILITY/{id}")
    fun updateAvailabilitySlot(
        @Path("id") id: String,
        @Field("start_datetime") startDatetime: String,
        @Field("end_datetime") endDatetime: String,
        @Field("overlapping_type") overlappingType: Int
    ): Call<AdvancedAPIResponse<Availability>>

    /**
     * A null positionIds leaves the position_ids field out of the form rather than sending it
     * empty.
     */
    @POST("$AVAILABILITY/requests")
    @FormUrlEncoded
    fun getPostManageAvailabilityList(
        @Field("page") page: Int,
        @Field("per_page") perPage: Int,
        @Field("position_ids") positionIds: String?,
        @Field("types") types: String,
        @Field("sort_by") sortBy: String,
        @Field("sort_direction") sortDirection: String,
        @Field("fields[availability]") fields: String,
    ): Call<AdvancedAPIResponse<List<AvailabilityRequest>>>

    /**
     * The rrule text is sent unchanged, and the response is the created series rather than a slot.
     */
    @POST("$AVAILABILITY/series")
    @FormUrlEncoded
    fun createAvailabilitySeries(
        @Field("company_id") companyId: Long,
        @Field("employee_id") employeeId: Long,
        @Field("type") type: Int,
        @Field("start_datetime") startDatetime: String,
        @Field("end_datetime") endDatetime: String,
        @Field("rrule") rrule: String,
        @Field("note") note: String,
        @Field("overlapping_type") overlappingType: Int
    ): Call<AdvancedAPIResponse<AvailabilitySeries>>

    @HTTP(method = "DELETE", path = "$AVAILABILITY/series/{id}", hasBody = true)
    fun deleteSeries(
        @Path("id") id: String,
        @Body postBody: RequestBody
    ): Call<AdvancedAPIResponse<Availability>>

    /**
     * Same form shape as updateAvailabilitySlot plus update_from_slot_id, sent to the series path.
     */
    @FormUrlEncoded
    @PUT("$AVAILABILITY/series/{id}")
    fun updateAvailabilitySeries(
        @Path("id") id: String,
        @Field("update_from_slot_id") updateFromSlotId: String,
        @Field("start_datetime") startDatetime: String,
        @Field("end_datetime") endDatetime: String,
        @Field("overlapping_type") overlappingType: Int
    ): Call<AdvancedAPIResponse<Availability>>

    /**
     * The includes and fields[series] query is fixed in the path, so only the id varies between
     * calls.
     */
    @GET("$AVAILABILITY/{id}?includes=series&&fields[series]=id,rrule")
    fun getAvailabilitySlot(
        @Path("id") id: String
    ): Call<AdvancedAPIResponse<Availability>>

    /**
     * Approving and rejecting a single slot take the id as a form field rather than in the path,
     * and both answer with a list.
     */
    @FormUrlEncoded
    @PUT("$AVAILABILITY/approve")
    fun approveSlot(
        @Field("id") id: String,
        @Field("fields[availability]") fields: String
    ): Call<AdvancedAPIResponse<List<Availability>>>

    /**
     * A null rejectedNote leaves rejected_note out of the form.
     */
    @FormUrlEncoded
    @PUT("$AVAILABILITY/reject")
    fun rejectSlot(
        @Field("id") id: String,
        @Field("rejected_note") rejectedNote: String?,
        @Field("fields[availability]") fields: String
    ): Call<AdvancedAPIResponse<List<Availability>>>

    @FormUrlEncoded
    @PUT("$AVAILABILITY/series/approve/{id}")
    fun approveSeries(
        @Path("id") id: String,
        @Field("type") type: Int,
        @Field("approve_from_slot_id") approveFromSlotId: String,
        @Field("fields[availability]") fields: String
    ): Call<AdvancedAPIResponse<List<Availability>>>

    /**
     * Either nullable field is left out of the form when it is null.
     */
    @FormUrlEncoded
    @PUT("$AVAILABILITY/series/reject/{id}")
    fun rejectSeries(
        @Path("id") id: String,
        @Field("type") type: Int,
        @Field("rejected_from_slot_id") rejectFromSlotId: String?,
        @Field("rejected_note") rejectNoTe: String?,
        @Field("fields[availability]") fields: String
    ): Call<AdvancedAPIResponse<List<Availability>>>
}

/**
 * File-private, so this shared prefix is visible only to this interface.
 */
private const val AVAILABILITY = "employees/availability"
