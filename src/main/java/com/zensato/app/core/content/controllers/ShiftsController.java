/*
 * Declares the Retrofit endpoints the app uses for shift data. It covers listing shifts in
 * schedule, employee, open, multiple and approval modes, and single lookups. It also covers
 * creating, updating and deleting shifts, and their sub-resources: breaks, requests, trade
 * candidates, acknowledgements, tags and tasks. Retrofit generates the implementation from the
 * annotations, and each method only builds a Call that is sent once the caller executes or
 * enqueues it. Relative paths resolve against the base URL of the Retrofit instance. Responses
 * come back in four different wrapper types, so the wrapper a caller must unpack varies from
 * method to method.
 */
package com.zensato.app.core.content.controllers;

import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.zensato.app.core.content.response.AdvancedAPIResponse;
import com.zensato.app.core.content.response.AdvancedMetadataAPIResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.AcknowledgmentShift;
import com.zensato.app.core.model.EmployeeBreaks;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.deserialization.employee.EmployeeConflicts;
import com.zensato.app.core.deserialization.shift.NewShiftRequestResponse;
import com.zensato.app.core.deserialization.shift.OldShiftRequestResponse;
import com.zensato.app.core.deserialization.shift.ShiftTagAPI;
import com.zensato.app.core.deserialization.shift.ShiftTaskAPI;
import com.zensato.app.core.deserialization.shift.ShiftTaskDetailsAPI;
import com.zensato.app.core.deserialization.shift.tasks.TaskChangeStatusResponse;
import com.zensato.app.core.deserialization.trade.ReleaseCandidate;
import com.zensato.app.core.deserialization.trade.TradeCandidate;
import com.zensato.app.core.model.EmployeeBreakConflicts;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftTemplate;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShiftsController {

    /**
     * Annotation values must be constant expressions, and concatenations such as SHIFTS +
     * "?mode=open" still are. Changing this moves every endpoint built from it, but not the
     * literal "shifts/..." paths.
     */
    String SHIFTS = "shifts";

    @GET(SHIFTS + "?mode=schedule")
    Call<ApiResponse<List<Shift>>> getShiftsOnPositions(@Query("start_date") String startDate, @Query("end_date") String endDate, @Query("schedule") String sites, @Query("fields[shift]") String fields, @Query("fields[start_date]") String startDateFields, @Query("fields[end_date]") String endDateFields, @Query("fields[employees]") String employeesFields, @Query("fields[employeesOnCall]") String onCallEmployees, @Query("fields[requests]") String shiftRequestsFields, @Query("fields[partial_requests]") String partialRequestsFields);

    /**
     * Paging uses explicit start_limit and end_limit bounds. As primitive ints they are always
     * sent, unlike the nullable String selectors.
     */
    @GET(SHIFTS + "?mode=open")
    Call<LegacyAPIResponse<List<Shift>>> getOpenShiftsPaged(@Query("start_date") String startDate, @Query("end_date") String endDate, @Query("start_limit") int fromLimit, @Query("end_limit") int toLimit, @Query("fields[shift]") String fields, @Query("fields[start_date]") String startDateFields, @Query("fields[end_date]") String endDateFields, @Query("fields[employees]") String employeesFields, @Query("fields[employeesOnCall]") String onCallEmployees, @Query("fields[requests]") String shiftRequestsFields, @Query("fields[partial_requests]") String partialRequestsFields);

    @GET(SHIFTS)
    @VisibleForTesting
    Call<ApiResponse<List<Shift>>> getShifts(@Query("start_date") String startDate, @Query("end_date") String endDate, @Query("mode") String mode, @Query("fields[shift]") String fields, @Query("fields[start_date]") String startDateFields, @Query("fields[end_date]") String endDateFields, @Query("fields[employees]") String employeesFields, @Query("fields[employeesOnCall]") String onCallEmployees);

    /**
     * Sends the same request as getEmployeeShifts, and only the response wrapper differs
     * (ApiResponse here, LegacyAPIResponse there). Switching between the two changes how the
     * caller reads the body, not what goes out.
     */
    @Deprecated
    @GET(SHIFTS + "?mode=employee")
    Call<ApiResponse<List<Shift>>> getEmployeeShiftsOld(@Query("employees") long userId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("fields[shift]") String fields, @Query("fields[start_date]") String startDateFields, @Query("fields[end_date]") String endDateFields, @Query("fields[employees]") String employeesFields, @Query("fields[employeesOnCall]") String onCallEmployees, @Query("fields[requests]") String shiftRequestsFields, @Query("fields[partial_requests]") String partialRequestsFields);

    /**
     * Mirrors getShift except for the ApiResponse wrapper. Because check_required_skills=1 is
     * fixed in the path, every call asks for it.
     */
    @Deprecated
    @GET("shifts/{id}?check_required_skills=1")
    Call<ApiResponse<Shift>> getShiftOld(@Path("id") long shiftId, @Query("detailed") long detailed);

    /**
     * The shift ids travel as one String, so the caller must join them before passing them.
     */
    @GET("shifts/clear")
    @VisibleForTesting
    Call<ApiResponse<String>> clearShifts(@Query("shifts") String shifts);

    /**
     * A POST with no body, where the path id is the only input.
     */
    @POST("shifts/{shift_id}/breaks/conflicts")
    Call<ApiResponse<List<EmployeeBreakConflicts>>> getBreakConflicts(@Path("shift_id") long shiftId);

    @GET("shifts/{id}/tradelist_v2")
    Call<ApiResponse<List<ReleaseCandidate>>> getReleaseCandidates(@Path("id") long shiftId);

    /**
     * Shares the tradelist_v2 endpoint with getReleaseCandidates. The fixed swap=1 and a date
     * window change the element type to TradeCandidate.
     */
    @GET("shifts/{id}/tradelist_v2?swap=1")
    Call<ApiResponse<List<TradeCandidate>>> getTradeCandidates(@Path("id") long shiftId, @Query("start_date") String startDate, @Query("end_date") String endDate);

    @FormUrlEncoded
    @PATCH("shifts/{shift_id}/tags")
    Call<AdvancedAPIResponse<List<ShiftTagAPI>>> updateShiftTags(@Path("shift_id") Long shiftId, @Field("tags") String tags);

    /**
     * Shares the user and date window with getShiftAcknowledgment, which is paged by page number
     * and returns a map keyed by Long.
     */
    @GET("shifts/acknowledgements_count")
    Call<LegacyAPIResponse<Long>> getShiftAcknowledgementCount(@Query("user") long userId, @Query("start_date") String startDate, @Query("end_date") String endDate);

    @GET("shifts/acknowledgements")
    Call<LegacyAPIResponse<HashMap<Long, AcknowledgmentShift>>> getShiftAcknowledgment(@Query("user") long userId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("page") long page);

    /**
     * The acknowledged shifts go as one String field, and status is a number whose values are not
     * defined here.
     */
    @FormUrlEncoded
    @POST("shifts/acknowledgements")
    Call<LegacyAPIResponse<JsonElement>> acknowledgeShifts(@Field("employee") long userId, @Field("acknowledged_by") long eid, @Field("shifts") String shiftId, @Field("status") long status, @Field("reason") String reason);

    /**
     * Takes a raw RequestBody, so the caller chooses the media type and serialization. The reply
     * has the same shape as getShiftBreaks.
     */
    @POST("shifts/{shift_id}/shiftbreaks")
    Call<LegacyAPIResponse<List<EmployeeScheduleBreak>>> createShiftBreaks(@Path("shift_id") long shiftId, @Body RequestBody body);

    @GET("shifts/{shift_id}/shiftbreaks")
    Call<LegacyAPIResponse<List<EmployeeScheduleBreak>>> getShiftBreaks(@Path("shift_id") long shiftId);

    @FormUrlEncoded
    @PUT("shifts/requests/{id}")
    Call<ApiResponse<InnerObject>> cancelOpenRequest(@Path("id") long id, @Field("type") String type, @Field("mode") String mode, @Field("partial_request") Integer partial_request);

    /**
     * The wrapper's second type argument holds metadata as an untyped JsonElement, which the
     * caller interprets.
     */
    @GET("shifts/{shift_id}/requests")
    Call<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>, JsonElement>> getAllOpenShiftRequests(@Path("shift_id") long shiftId);

    /**
     * Creation posts to .../partial/requests, updating uses the singular
     * .../partial/request/{request_id}, and approve/reject uses the plural form with an id. All
     * three paths must stay exactly as written.
     */
    @FormUrlEncoded
    @POST("shifts/{shift_id}/partial/requests")
    Call<AdvancedAPIResponse<NewShiftRequestResponse>> createPartialShiftRequest(@Path("shift_id") long shiftId, @Field("from") String from, @Field("to") String to, @Field("requestor_notes") String requestorNotes);

    @FormUrlEncoded
    @PUT("shifts/{shift_id}/partial/request/{request_id}")
    Call<AdvancedAPIResponse<NewShiftRequestResponse>> updatePartialShiftRequest(@Path("shift_id") long shiftId, @Path("request_id") long requestId, @Field("from") String from, @Field("to") String to, @Field("requestor_notes") String requestorNotes);

    /**
     * requestId is a String here but a long in updatePartialShiftRequest. create_leftovers is a
     * primitive int and is always sent.
     */
    @FormUrlEncoded
    @PUT("shifts/{shift_id}/partial/requests/{request_id}")
    Call<AdvancedAPIResponse<List<OldShiftRequestResponse>>> approveRejectPartialRequest(@Path("shift_id") long shiftId, @Path("request_id") String requestId, @Field("create_leftovers") int createLeftovers, @Field("mode") String mode, @Field("notes") String notes);

    /**
     * A POST with no fields or body, where only the shift id identifies the action.
     */
    @POST("shifts/{id}/requests")
    Call<LegacyAPIResponse<JsonElement>> sendOpenShiftAction(@Path("id") long shiftId);

    @FormUrlEncoded
    @PUT("shifts/requests/{id}")
    Call<LegacyAPIResponse<JsonElement>> approveRejectOpenRequest(@Path("id") long shiftId, @Field("type") String type, @Field("mode") String mode, @Field("notes") String notes);

    /**
     * The argument named shiftRequestId fills the {id} segment of shifts/{id}/drop.
     */
    @POST("shifts/{id}/drop")
    Call<ApiResponse<JsonElement>> dropShift(@Path("id") long shiftRequestId);

    /**
     * Several methods issue PUT shifts/{id}, each with its own field subset. Every primitive long
     * here is always sent, so repeat settings cannot be left out by omission. Only repeat_cycle
     * and repeat_until drop out when null.
     */
    @FormUrlEncoded
    @PUT("shifts/{id}")
    Call<ApiResponse<Shift>> setShiftRepeat(@Path("id") long shiftId, @Field("repeat") long repeat, @Field("repeat_cycle") String repeatCycle, @Field("repeat_cycle_step") long repeatCycleStep, @Field("repeat_cycle_on") long repeatOnDay, @Field("repeat_staff") long repeatStaff, @Field("repeat_until") String repeatEndDate);

    /**
     * Either String may be null to send only the other.
     */
    @FormUrlEncoded
    @PUT("shifts/{id}")
    Call<LegacyAPIResponse<Shift>> removeAssignedOnCallFromShift(@Path("id") long shiftId, @Field("remove") String remove, @Field("removeOnCall") String removeOnCall);

    /**
     * All seven update_* fields are primitive longs and always go out together.
     */
    @FormUrlEncoded
    @PUT("shifts/{id}")
    Call<ApiResponse<Shift>> setUpdateSeries(@Path("id") long shiftId, @Field("update_series") long series, @Field("update_staff") long staff, @Field("update_time") long time, @Field("update_type") long type, @Field("update_notes") long notes, @Field("update_schedule") long schedule, @Field("update_tasks") long tasks);

    /**
     * The field name on the wire is ignore_skill_requirement_check, whatever the Java parameter is
     * called.
     */
    @FormUrlEncoded
    @PUT("shifts/{id}")
    Call<ApiResponse<Shift>> addRemoveEmployeeFromShift(@Path("id") long shiftId, @Field("add") String add, @Field("remove") String remove, @Field("ignore_skill_requirement_check") int checkRequiredSkills);

    /**
     * The argument named employeeId fills the shift {id} segment, as in the other PUT shifts/{id}
     * methods.
     */
    @FormUrlEncoded
    @PUT("shifts/{id}")
    Call<ApiResponse<Shift>> addRemoveOnCall(@Path("id") long employeeId, @Field("addOnCall") String addOnCall, @Field("removeOnCall") String removeOnCall);

    /**
     * The LegacyAPIResponse counterpart of the deprecated getEmployeeShiftsOld.
     */
    @GET(SHIFTS + "?mode=employee")
    Call<LegacyAPIResponse<List<Shift>>> getEmployeeShifts(@Query("employees") long userId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("fields[shift]") String fields, @Query("fields[start_date]") String startDateFields, @Query("fields[end_date]") String endDateFields, @Query("fields[employees]") String employeesFields, @Query("fields[employeesOnCall]") String onCallEmployees, @Query("fields[requests]") String shiftRequestsFields, @Query("fields[partial_requests]") String partialRequestsFields);

    /**
     * One of five createShift overloads, all POSTing to shifts with different field sets. Java
     * picks one at compile time by argument types.
     */
    @FormUrlEncoded
    @POST(SHIFTS)
    @VisibleForTesting
    Call<ApiResponse<Shift>> createShift(@Field("start_date") String startDate, @Field("start_time") String startTime, @Field("end_date") String endDate, @Field("end_time") String endTime, @Field("employee_id") long employeeId);

    /**
     * employee_id is a String here but a long elsewhere. needed and do_not_initiate_conflicts are
     * always sent.
     */
    @FormUrlEncoded
    @POST(SHIFTS)
    @VisibleForTesting
    Call<ApiResponse<Shift>> createShift(@Field("start_date") String startDate, @Field("start_time") String startTime, @Field("end_date") String endDate, @Field("end_time") String endTime, @Field("schedule") long schedule, @Field("employee_id") String employeeId, @Field("type") int positionType, @Field("needed") int openNumber, @Field("do_not_initiate_conflicts") int do_not_initiate_conflicts);

    /**
     * All requested ids travel in the single ids String.
     */
    @GET(SHIFTS + "?mode=multiple")
    Call<ApiResponse<List<Shift>>> getMultipleShifts(@Query("ids") String shiftIds, @Query("fields[shift]") String fields, @Query("fields[start_date]") String startDateFields, @Query("fields[end_date]") String endDateFields, @Query("fields[employees]") String employeesFields, @Query("fields[employeesOnCall]") String onCallEmployees, @Query("fields[requests]") String shiftRequestsFields, @Query("fields[partial_requests]") String partialRequestsFields);

    /**
     * detailed is a primitive long and always sent.
     */
    @GET(SHIFTS + "/{id}?check_required_skills=1")
    Call<LegacyAPIResponse<Shift>> getShift(@Path("id") long shiftId, @Query("detailed") long detailed);

    /**
     * schedule is an int here, while the other overloads take it as a long.
     */
    @FormUrlEncoded
    @POST(SHIFTS)
    Call<ApiResponse<Shift>> createShift(@Field("start_date") String startDate, @Field("start_time") String startTime, @Field("end_date") String endDate, @Field("end_time") String endTime, @Field("confirmed") int confirmed, @Field("schedule") int schedule, @Field("employee_id") long employeeId);

    /**
     * Overload resolution example: passing four Strings then the int values 1 and 5 resolves here
     * rather than to the (long scheduleId, long employeeId) overload, because int is more specific
     * than long. In that case 1 goes out as confirmed. Passing 1L and 5L selects the
     * schedule/employee overload instead.
     */
    @FormUrlEncoded
    @POST(SHIFTS)
    Call<ApiResponse<Shift>> createShift(@Field("start_date") String startDate, @Field("start_time") String startTime, @Field("end_date") String endDate, @Field("end_time") String endTime, @Field("confirmed") int confirmed, @Field("schedule") long scheduleId);

    /**
     * Sends title, location and notes with no employee, and a null title or notes is omitted.
     */
    @FormUrlEncoded
    @POST(SHIFTS)
    Call<ApiResponse<Shift>> createShift(@Field("start_date") String start_date, @Field("start_time") String start_time, @Field("end_date") String end_date, @Field("end_time") String end_time, @Field("schedule") long scheduleId, @Field("title") String title, @Field("location") long locationId, @Field("notes") String notes);

    /**
     * The only createShift overload that returns AdvancedAPIResponse.
     */
    @FormUrlEncoded
    @POST(SHIFTS)
    Call<AdvancedAPIResponse<Shift>> createShift(@Field("start_date") String startDate, @Field("start_time") String startTime, @Field("end_date") String endDate, @Field("end_time") String endTime, @Field("schedule") long scheduleId, @Field("employee_id") long employeeId);

    /**
     * Every long, including location, needed, open_slots_type and type, is sent on each call,
     * while null Strings are omitted.
     */
    @FormUrlEncoded
    @PUT(SHIFTS + "/{id}")
    Call<ApiResponse<Shift>> updateShift(@Path("id") long shiftId, @Field("start_date") String startDate, @Field("start_time") String startTime, @Field("end_date") String endDate, @Field("end_time") String endTime, @Field("title") String title, @Field("notes") String notes, @Field("location") long locationId, @Field("needed") long needed, @Field("open_slots_type") long open_slots_type, @Field("type") long type);

    @FormUrlEncoded
    @PUT(SHIFTS + "/{id}")
    Call<ApiResponse<Shift>> updateShiftTimes(@Path("id") long shiftId, @Field("start_date") String startDate, @Field("start_time") String startTime, @Field("end_date") String endDate, @Field("end_time") String endTime);

    /**
     * Sends only the schedule field, carrying the new position.
     */
    @FormUrlEncoded
    @PUT(SHIFTS + "/{id}")
    Call<ApiResponse<Shift>> updateShiftPosition(@Path("id") long shiftId, @Field("schedule") long newPosition);

    @DELETE(SHIFTS + "/{id}")
    Call<ApiResponse<String>> deleteShift(@Path("id") long shiftId);

    @HTTP(method = "DELETE", path = SHIFTS + "/{shift_id}", hasBody = true)
    Call<ApiResponse<String>> deleteShift(@Path("shift_id") long shiftId, @Body RequestBody body);

    @HTTP(method = "DELETE", path = SHIFTS + "/{shift_id}/shiftbreaks", hasBody = true)
    Call<LegacyAPIResponse<List<EmployeeScheduleBreak>>> deleteShiftBreaks(@Path("shift_id") Long shiftId, @Body RequestBody body);

    /**
     * A single POST carries every break change in one breaks String.
     */
    @FormUrlEncoded
    @POST(SHIFTS + "/{shift_id}/breaks")
    Call<ApiResponse<List<EmployeeBreaks>>> crudBreak(@Path("shift_id") long shiftId, @Field("breaks") String breaks);

    @GET("shifts/{id}/breaks")
    Call<ApiResponse<List<EmployeeBreaks>>> getEmployeeBreaks(@Path("id") long shiftId);

    /**
     * Unlike the other list queries, this one has no partial_requests selector.
     */
    @GET(SHIFTS + "?mode=openapproval")
    Call<ApiResponse<List<Shift>>> getShiftRequestsForApproval(@Query("start_date") String startDate, @Query("end_date") String endDate, @Query("fields[shift]") String fields, @Query("fields[start_date]") String startDateFields, @Query("fields[end_date]") String endDateFields, @Query("fields[employees]") String employeesFields, @Query("fields[employeesOnCall]") String onCallEmployees, @Query("fields[requests]") String requestsFields);

    /**
     * A GET whose options travel as query parameters. The longs are always sent, and a null
     * message is left out.
     */
    @GET(SHIFTS + "/publish")
    Call<LegacyAPIResponse<String>> getShiftPublish(@Query("shifts") String shiftIds, @Query("notify") long notify, @Query("dont_delete_acknowledgements") long dontDeleteAcknowledgements, @Query("message") String message);

    // Shift template endpoint
    @GET("fe/shifts/templates")
    Call<AdvancedAPIResponse<List<ShiftTemplate>>> getShiftTemplates();

    /**
     * Lives under fe/ rather than shifts/. The positionId query is bound from the argument named
     * location, and a null Long is omitted.
     */
    @GET("fe/conflicts")
    Call<AdvancedAPIResponse<EmployeeConflicts>> getConflicts(@Query("positionId") Long location, @Query("from") String startDate, @Query("to") String endDate);

    /**
     * status is an int whose values are not defined here.
     */
    @FormUrlEncoded
    @POST("mobile/employee-task/{task_id}/activity")
    Call<AdvancedAPIResponse<TaskChangeStatusResponse>> changeTaskStatus(@Path("task_id") String taskId, @Field("status") int status);

    /**
     * shift_ids is one path segment String, so several ids must be joined by the caller.
     */
    @GET("mobile/shifts/{shift_ids}/tasks/employees")
    Call<AdvancedAPIResponse<List<ShiftTaskAPI>>> getTasksForShifts(@Path("shift_ids") String shiftId);

    /**
     * Retrofit throws when building the request if the boxed Long is null.
     */
    @GET("mobile/shifts/{shift_id}/tasks_details")
    Call<AdvancedAPIResponse<List<ShiftTaskDetailsAPI>>> getShiftTasksDetails(@Path("shift_id") Long shiftId);

    /**
     * Returns the same ShiftTagAPI list type as updateShiftTags, so reading and updating tags
     * yield matching data.
     */
    @GET("shifts/{shift_ids}/tags")
    Call<AdvancedAPIResponse<List<ShiftTagAPI>>> getShiftTags(@Path("shift_ids") String shiftId);
}
