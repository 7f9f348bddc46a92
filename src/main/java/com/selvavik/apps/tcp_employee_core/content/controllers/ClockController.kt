/*
 * Retrofit interface for the clock operation flow: clocking in and out, breaks, missed punches,
 * choosing codes, work profiles and covered employees, attestations and yes/no questions. Every
 * method returns a Call<JsonElement>, so the caller runs the call and reads the raw JSON itself.
 * Most routes use the clockOperation/0 prefix, with 0 fixed in the id segment. Routes that pick a
 * record put its id in that segment instead. The Start calls take no arguments, and the later
 * Submit and Confirm calls carry only the data for their own step, so nothing in these signatures
 * links one call to the next.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.ChangingCodeFilterBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.CustomFieldRequestBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.FilterData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.LaborStandardsRequestBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.QrScannerBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitBreakOnClockOutBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitEmployeeAttestationBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.TimezoneBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.TrackedFieldBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.UploadPhotoBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Prefix with the id segment fixed at 0. For example, gatherBreakInfo resolves to
 * clockOperation/0/GetGatherBreakInfo relative to the Retrofit base URL.
 */
private const val CLOCK_OPERATION = "clockOperation/0"
private const val CLOCK_OPERATION_NO_ID = "clockOperation"

interface ClockController {
    @GET("$CLOCK_OPERATION/GetGatherBreakInfo")
    fun gatherBreakInfo(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitPhoto")
    fun uploadPhoto(@Body body: UploadPhotoBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitTimeZone")
    fun selectTimezone(@Body body: TimezoneBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION_NO_ID/{costCodeId}/SubmitCostCode")
    fun submitCostCode(@Path("costCodeId") costCodeId: Long): Call<JsonElement>

    @POST("$CLOCK_OPERATION_NO_ID/{jobCodeId}/SubmitJobCode")
    fun submitJobCode(@Path("jobCodeId") jobCodeId: Long): Call<JsonElement>

    @POST("$CLOCK_OPERATION_NO_ID/{recordId}/SubmitWorkProfile")
    fun submitWorkProfile(@Path("recordId") recordId: Long): Call<JsonElement>

    @POST("$CLOCK_OPERATION_NO_ID/{recordId}/SubmitCoveredEmployee")
    fun submitCoveredEmployee(@Path("recordId") recordId: Long): Call<JsonElement>

    /**
     * Same method and path as clockOut below, so both names send the same bodiless POST.
     */
    @POST("$CLOCK_OPERATION/StartClockOut")
    fun startClockOut(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/StartClockIn")
    fun startClockIn(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/StartMissedClockIn")
    fun startMissedClockIn(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/StartMissedClockOut")
    fun startMissedClockOut(): Call<JsonElement>

    /**
     * This request is identical to startClockOut, and clockIn is likewise identical to
     * startClockIn.
     */
    @POST("$CLOCK_OPERATION/StartClockOut")
    fun clockOut(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/StartClockIn")
    fun clockIn(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/Revert")
    fun revert(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/Cancel")
    fun cancel(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/StartChangeJobCode")
    fun startChangeJobCode(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/StartChangeCostCode")
    fun startChangeCostCode(): Call<JsonElement>

    /**
     * This route uses its own QrCodeClockOperation/0 prefix instead of CLOCK_OPERATION, so
     * changing that constant does not move it.
     */
    @POST("QrCodeClockOperation/0/PerformClockOperation")
    fun qrScannerCodeClockOperation(@Body body: QrScannerBody): Call<JsonElement>

    /**
     * Covered employees are filtered with a FilterData body. Work profiles, cost codes and job
     * codes below all share ChangingCodeFilterBody and differ only in path.
     */
    @POST("$CLOCK_OPERATION/FilteredData")
    fun filterCoverEmployees(@Body body: FilterData): Call<JsonElement>

    @POST("$CLOCK_OPERATION/FilterWorkProfiles")
    fun filterWorkProfiles(@Body body: ChangingCodeFilterBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION/FilterCostCodes")
    fun filterCostCode(@Body body: ChangingCodeFilterBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION/FilterJobCodes")
    fun filterJobCodes(@Body body: ChangingCodeFilterBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION/ReturnFromBreak")
    fun returnFromBreak(): Call<JsonElement>

    /**
     * The date, time and note go out as query parameters on a POST with no body. Retrofit escapes
     * spaces and ampersands in the note, an empty note still sends note=, and a null note is left out.
     */
    @POST("$CLOCK_OPERATION/SubmitMissedDateAndTime")
    fun submitMissedDateAndTime(
        @Query("formattedDate") formattedDate: String,
        @Query("formattedTime") formattedTime: String,
        @Query("note") note: String?
    ): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitAttestation")
    fun submitEmployeeAttestation(@Body body: SubmitEmployeeAttestationBody): Call<JsonElement>

    /**
     * The break id fills the path segment. For example, breakId 3 posts to
     * clockOperation/3/StartBreak.
     */
    @POST("$CLOCK_OPERATION_NO_ID/{breakId}/StartBreak")
    fun startBreak(@Path("breakId") breakId: Long): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitBreakOnClockOut")
    fun submitBreakOnClockOut(@Body body: SubmitBreakOnClockOutBody): Call<JsonElement>

    /**
     * Reuses SubmitBreakOnClockOutBody, so a change to that class alters both this request and
     * submitBreakOnClockOut.
     */
    @POST("$CLOCK_OPERATION/SubmitGatherMissedBreak")
    fun submitMissedBreakEntry(@Body body: SubmitBreakOnClockOutBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitTrackedFields")
    fun submitTrackField(@Body body: TrackedFieldBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitCustomField")
    fun submitCustomField(@Body body: CustomFieldRequestBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitLaborStandards")
    fun submitLaborStandards(@Body body: LaborStandardsRequestBody): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitAttestationAcknowledgement")
    fun submitAttestationAcknowledgement(): Call<JsonElement>

    /**
     * The Boolean goes out as response=true or response=false in the query string of a bodiless
     * POST. answerMealBreakQuestion, answerMissedBreakEntryQuestion and answerClockQuestion send
     * their answer the same way.
     */
    @POST("$CLOCK_OPERATION/SubmitPhotoAttestation")
    fun submitAttestation(@Query("response") response: Boolean): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitQuestionOnClockOperationAcknowledgement")
    fun confirmQuestionAnswer(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/ConfirmMissedPunch")
    fun confirmMissedPunch(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/ConfirmMissedPunchSummary")
    fun confirmMissedPunchSummary(): Call<JsonElement>

    /**
     * Apart from gatherBreakInfo, this is the only GET in the interface, so switching it to POST
     * would change the request the server receives.
     */
    @GET("$CLOCK_OPERATION/SkipMissedBreakEntry")
    fun skipMissedBreakEntry(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitQuestionOnMealBreak")
    fun answerMealBreakQuestion(@Query("response") response: Boolean): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitMissedBreakQuestion")
    fun answerMissedBreakEntryQuestion(@Query("response") response: Boolean): Call<JsonElement>

    @POST("$CLOCK_OPERATION/ConfirmEmployee")
    fun confirmEmployee(): Call<JsonElement>

    /**
     * The Gson converter serialises the ids as a JSON array body, for example [12, 15].
     */
    @POST("$CLOCK_OPERATION/SubmitMessagesRead")
    fun submitReadMessages(@Body body: List<Long>): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitShortenMissedPunch")
    fun submitShortenMissedPunch(): Call<JsonElement>

    @POST("$CLOCK_OPERATION/SubmitQuestionOnClockOperation")
    fun answerClockQuestion(@Query("response") response: Boolean): Call<JsonElement>
}
