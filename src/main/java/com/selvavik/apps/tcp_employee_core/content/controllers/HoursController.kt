/*
 * Retrofit calls for viewing worked hours, fetching a chosen period, approving entries, and
 * reading or saving notes on a work segment. Every call returns raw JSON except saveNote.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_employee_core.content.request.hours.SaveNoteBody
import com.selvavik.apps.tcp_employee_core.content.request.hours.ViewHoursRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both prefixes fix the id segment at 0.
 */
private const val VIEW_HOURS = "viewHours/0"
private const val WORK_SEGMENT_NOTES = "employeeManageWorkSegmentNotes/0"

interface HoursController {
    @GET("$VIEW_HOURS/GetViewHoursInformation")
    fun getHoursInfo(): Call<JsonElement>

    @POST("$VIEW_HOURS/GetDataForSpecifiedPeriod")
    fun getHourForSpecifiedPeriod(@Body body: ViewHoursRequestBody): Call<JsonElement>

    /**
     * The ids to approve are sent as a JSON array body.
     */
    @POST("$VIEW_HOURS/Approve")
    fun approve(@Body body: List<Long>): Call<JsonElement>

    @GET("$WORK_SEGMENT_NOTES/GetSegmentNotesInformation")
    fun getSegmentNotesInformation(@Query("workSegmentId") workSegmentId: Long): Call<JsonElement>

    /**
     * Typed as Call<Void>, so a successful reply carries no parsed body and the caller can only
     * check the response status.
     */
    @POST("$WORK_SEGMENT_NOTES/SaveNote")
    fun saveNote(@Body body: SaveNoteBody): Call<Void>
}
