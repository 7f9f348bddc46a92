/*
 * Declares the Retrofit service for staff records: listing and fetching employees, editing
 * profiles and settings, shift tasks, pre-clock-in, clock in and out, activation, data export,
 * avatars, push-token registration, notes and creation. Retrofit turns each abstract method into
 * an HTTP request whose path is resolved against the client's base URL, so every path here is
 * relative and built from the constants below. Each method returns an unexecuted Call that the
 * caller must execute or enqueue, and replies come back wrapped in either ApiResponse or
 * LegacyAPIResponse depending on the endpoint. Many methods share one path and differ only in the
 * fields or query parameters they send.
 */
package com.zensato.app.core.content.controllers;

import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.ImageUploadResponse;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.deserialization.employee.ActivationResponse;
import com.zensato.app.core.deserialization.employee.LeaveTypesResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeNote;
import com.zensato.app.core.model.PersonalDataLink;
import com.zensato.app.core.model.PositionPermission;
import com.zensato.app.core.model.Task;
import com.zensato.app.core.model.TimeClock;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StaffController {

    /**
     * Interface constants are implicitly public static final compile-time constants, which is what
     * lets them, and concatenations such as EMPLOYEES + "/{id}", appear inside annotation values.
     */
    String EMPLOYEES = "employees";

    // Read-only staff endpoint.
    String EMPLOYEES_READ = "fe/employees";

    /**
     * Singular base segment, used only by the avatar and push-contact endpoints below; every other
     * endpoint builds on the plural EMPLOYEES.
     */
    String EMPLOYEE = "employee";

    /**
     * The getEmployees overloads are told apart by parameter count and types, so Java picks one at
     * compile time: two longs select this plain listing, four longs the next, six arguments with a
     * String fourth the delta fetch, and leading Strings the EMPLOYEES_READ variants. The long
     * flags are always sent, since a primitive cannot be null and skipped.
     */
    @GET(EMPLOYEES)
    Call<ApiResponse<List<Employee>>> getEmployees(
        @Query("with_custom_fields") long withCustomFields,
        @Query("with_settings") long withSettings);

    /**
     * For example getEmployees(1, 1, 0, 1) requests
     * employees?with_custom_fields=1&with_settings=1&scheduler_users=0&check_permission=1, with
     * query keys in parameter order.
     */
    @GET(EMPLOYEES)
    Call<ApiResponse<List<Employee>>> getEmployees(
            @Query("with_custom_fields") long withCustomFields,
            @Query("with_settings") long withSettings,
            @Query("scheduler_users") long scheduler_users,
            @Query("check_permission") long permission);

    /**
     * updatedAt is a String, so passing null makes Retrofit leave updated_at out entirely, whereas
     * include_deleted and the other long flags are always present.
     */
    @GET(EMPLOYEES)
    Call<ApiResponse<List<Employee>>> getEmployees(
            @Query("with_custom_fields") long withCustomFields,
            @Query("with_settings") long withSettings,
            @Query("scheduler_users") long scheduler_users,
            @Query("updated_at") String updatedAt,
            @Query("include_deleted") long includeDeleted,
            @Query("check_permission") long permission);

    /**
     * Returns LegacyAPIResponse rather than ApiResponse, so callers unwrap a different envelope.
     * Any String argument left null is dropped from the query.
     */
    @GET(EMPLOYEES_READ)
    Call<LegacyAPIResponse<List<Employee>>> getEmployees(
            @Query("filter[updated_at]") String updatedAt,
            @Query("filter[include_deleted]") long includeDeleted,
            @Query("fields[employees]") String fieldsEmployees,
            @Query("fields[avatar_url]") String fieldsAvatarUrl);

    /**
     * Filters by statuses instead of update time; with three String parameters it cannot clash
     * with the four-parameter overload above.
     */
    @GET(EMPLOYEES_READ)
    Call<LegacyAPIResponse<List<Employee>>> getEmployees(
            @Query("filter[statuses]") String statuses,
            @Query("fields[employees]") String fieldsEmployees,
            @Query("fields[avatar_url]") String fieldsAvatarUrl);

    /**
     * The id fills the {id} placeholder, so getEmployee(42) issues GET employees/42.
     */
    @GET(EMPLOYEES + "/{id}")
    Call<LegacyAPIResponse<Employee>> getEmployee(
            @Path("id") long employeeId);

    /**
     * Written as a literal path instead of with EMPLOYEES, but it resolves to the same
     * employees/{id} prefix.
     */
    @GET("employees/{id}/leave-types")
    Call<LegacyAPIResponse<LeaveTypesResponse>> getEmployeeLeaveTypes(
            @Path("id") long employeeId);

    @GET(EMPLOYEES + "/tasks")
    Call<LegacyAPIResponse<List<Task>>> getTasks();

    /**
     * Shares employees/tasks with getTasks and only adds shift_id, so shiftId 7 yields
     * employees/tasks?shift_id=7.
     */
    @GET(EMPLOYEES + "/tasks")
    Call<LegacyAPIResponse<List<Task>>> getTasksForShift(
            @Query("shift_id") long shiftId);

    /**
     * Form-encoded PUT, so the three values travel in the request body, not the URL; a null ids or
     * uncheck drops that field.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/tasks")
    Call<LegacyAPIResponse<JsonElement>> updateShiftTask(
            @Field("shift") long shiftId,
            @Field("ids") String ids,
            @Field("uncheck") String uncheck);

    /**
     * This and the four update variants below all PUT employees/{id} and differ only in which form
     * fields they carry. This one is the widest: personal details, the p_email and p_phone flags,
     * eid, location, wage and the scheduling preferences. Numeric fields are primitives and always
     * written, so a birth_day of 0 is sent as 0, while a null String field is left out of the
     * body.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/{id}")
    Call<ApiResponse<Employee>> managerUpdateSelf(
            @Path("id") long employeeId,
            @Field("first_name") String firstName,
            @Field("middle_name") String middleName,
            @Field("last_name") String lastName,
            @Field("nick_name") String nickName,
            @Field("username") String username,
            @Field("email") String email,
            @Field("home_phone") String homePhone,
            @Field("cell_phone") String mobile,
            @Field("address") String address,
            @Field("city") String city,
            @Field("state") String state,
            @Field("zip") String zip,
            @Field("job_title") String jobTitle,
            @Field("birth_day") long birthDay,
            @Field("birth_month") long birthMonth,
            @Field("gender") String gender,
            @Field("p_email") int showEmail,
            @Field("p_phone") int showPhone,
            @Field("timezone_id") long timeZone,
            @Field("addschedule") String avail,
            @Field("removeschedule") String removeAvail,
            @Field("notes") String privateNote,
            @Field("eid") String eid,
            @Field("location") long location,
            @Field("wage") String wage,
            @Field("work_start_date") String workStartDate,
            @Field("employee_type") int employeeType,
            @Field("pay_type") int payType,
            @Field("pref_mtimebshifts") int prefMTimeBShifts,
            @Field("undertime") int prefUndertime,
            @Field("overtime") int prefOvertime,
            @Field("monthly_undertime") int monthlyUndertime,
            @Field("monthly_overtime") int monthlyOvertime,
            @Field("daily_overtime") int dailyOvertime,
            @Field("max_days_row") int maxDaysRow,
            @Field("pref_shift_autoconfirm") int prefShiftAutoconfirm,
            @Field("custom") String customFields);

    /**
     * GET on the same preclockin path that sendPreClockIn POSTs to; neither sends any form field.
     */
    @GET(EMPLOYEES + "/{id}/preclockin")
    Call<LegacyAPIResponse<InnerObject>> getPreClockIn(
            @Path("id") long userId);

    @POST(EMPLOYEES + "/{id}/preclockin")
    Call<LegacyAPIResponse<InnerObject>> sendPreClockIn(
            @Path("id") long userId);

    /**
     * Profile-only update: personal fields, visibility flags and timezone, with none of the
     * availability, notes, wage or scheduling fields.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/{id}")
    Call<ApiResponse<Employee>> updateEmployee(
            @Path("id") long userId,
            @Field("first_name") String firstName,
            @Field("middle_name") String middleName,
            @Field("last_name") String lastName,
            @Field("nick_name") String nickName,
            @Field("username") String username,
            @Field("email") String email,
            @Field("home_phone") String homePhone,
            @Field("cell_phone") String mobile,
            @Field("address") String address,
            @Field("city") String city,
            @Field("state") String state,
            @Field("zip") String zip,
            @Field("job_title") String jobTitle,
            @Field("birth_day") long birthDay,
            @Field("birth_month") long birthMonth,
            @Field("gender") String gender,
            @Field("p_email") int showEmail,
            @Field("p_phone") int showPhone,
            @Field("timezone_id") long timeZone,
            @Field("custom") String customFields);

    /**
     * Sends a single settings field; with userId 5 and settings "x" the request is PUT employees/5
     * with body settings=x.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/{id}")
    Call<ApiResponse<Employee>> updateEmployeeSettings(
            @Path("id") long userId,
            @Field("settings") String settings);

    /**
     * Differs from managerUpdateSelf only by leaving out p_email and p_phone. The String parameter
     * named employeeId maps to the eid field, not to the path id.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/{id}")
    Call<ApiResponse<Employee>> updateManagerEmployee(
            @Path("id") long userId,
            @Field("first_name") String firstName,
            @Field("middle_name") String middleName,
            @Field("last_name") String lastName,
            @Field("nick_name") String nickName,
            @Field("username") String username,
            @Field("email") String email,
            @Field("home_phone") String homePhone,
            @Field("cell_phone") String mobile,
            @Field("address") String address,
            @Field("city") String city,
            @Field("state") String state,
            @Field("zip") String zip,
            @Field("job_title") String jobTitle,
            @Field("birth_day") long birthDay,
            @Field("birth_month") long birthMonth,
            @Field("gender") String gender,
            @Field("timezone_id") long timeZone,
            @Field("addschedule") String avail,
            @Field("removeschedule") String removeAvail,
            @Field("notes") String privateNote,
            @Field("eid") String employeeId,
            @Field("location") long location,
            @Field("wage") String wage,
            @Field("work_start_date") String workStartDate,
            @Field("employee_type") int employeeType,
            @Field("pay_type") int payType,
            @Field("pref_mtimebshifts") int prefMTimeBShifts,
            @Field("undertime") int prefUndertime,
            @Field("overtime") int prefOvertime,
            @Field("monthly_undertime") int monthlyUndertime,
            @Field("monthly_overtime") int monthlyOvertime,
            @Field("daily_overtime") int dailyOvertime,
            @Field("max_days_row") int maxDaysRow,
            @Field("pref_shift_autoconfirm") int prefShiftAutoconfirm,
            @Field("custom") String customFields);

    /**
     * Narrowest staff-editing variant: no p_email, p_phone, eid, location or wage, but
     * availability, notes and scheduling preferences are kept.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/{id}")
    Call<ApiResponse<Employee>> updateSchedulerEmployee(
            @Path("id") long userId,
            @Field("first_name") String firstName,
            @Field("middle_name") String middleName,
            @Field("last_name") String lastName,
            @Field("nick_name") String nickName,
            @Field("username") String username,
            @Field("email") String email,
            @Field("home_phone") String homePhone,
            @Field("cell_phone") String mobile,
            @Field("address") String address,
            @Field("city") String city,
            @Field("state") String state,
            @Field("zip") String zip,
            @Field("job_title") String jobTitle,
            @Field("birth_day") long birthDay,
            @Field("birth_month") long birthMonth,
            @Field("gender") String gender,
            @Field("timezone_id") long timeZone,
            @Field("addschedule") String avail,
            @Field("removeschedule") String removeAvail,
            @Field("notes") String privateNote,
            @Field("work_start_date") String workStartDate,
            @Field("employee_type") int employeeType,
            @Field("pay_type") int payType,
            @Field("pref_mtimebshifts") int prefMTimeBShifts,
            @Field("undertime") int prefUndertime,
            @Field("overtime") int prefOvertime,
            @Field("monthly_undertime") int monthlyUndertime,
            @Field("monthly_overtime") int monthlyOvertime,
            @Field("daily_overtime") int dailyOvertime,
            @Field("max_days_row") int maxDaysRow,
            @Field("pref_shift_autoconfirm") int prefShiftAutoconfirm,
            @Field("custom") String customFields);

    /**
     * Like updateSchedulerEmployee plus the p_email and p_phone flags; eid, location and wage are
     * still absent.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/{id}")
    Call<ApiResponse<Employee>> updateSchedulerSelf(
            @Path("id") long userId,
            @Field("first_name") String firstName,
            @Field("middle_name") String middleName,
            @Field("last_name") String lastName,
            @Field("nick_name") String nickName,
            @Field("username") String username,
            @Field("email") String email,
            @Field("home_phone") String homePhone,
            @Field("cell_phone") String mobile,
            @Field("address") String address,
            @Field("city") String city,
            @Field("state") String state,
            @Field("zip") String zip,
            @Field("job_title") String jobTitle,
            @Field("birth_day") long birthDay,
            @Field("birth_month") long birthMonth,
            @Field("gender") String gender,
            @Field("p_email") int showEmail,
            @Field("p_phone") int showPhone,
            @Field("timezone_id") long timeZone,
            @Field("addschedule") String avail,
            @Field("removeschedule") String removeAvail,
            @Field("notes") String privateNote,
            @Field("work_start_date") String workStartDate,
            @Field("employee_type") int employeeType,
            @Field("pay_type") int payType,
            @Field("pref_mtimebshifts") int prefMTimeBShifts,
            @Field("undertime") int prefUndertime,
            @Field("overtime") int prefOvertime,
            @Field("monthly_undertime") int monthlyUndertime,
            @Field("monthly_overtime") int monthlyOvertime,
            @Field("daily_overtime") int dailyOvertime,
            @Field("max_days_row") int maxDaysRow,
            @Field("pref_shift_autoconfirm") int prefShiftAutoconfirm,
            @Field("custom") String customFields);

    @GET(EMPLOYEES + "/{id}/manage-positions")
    Call<LegacyAPIResponse<List<PositionPermission>>> getPositionPermissions(
            @Path("id") long userId);

    /**
     * Clock-in is a POST while clock-out below is a PUT on a sibling path; coordinates and photo
     * are Strings, so a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST(EMPLOYEES + "/{id}/clockin")
    Call<LegacyAPIResponse<TimeClock>> clockIn(
            @Path("id") long employeeId,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("photo") String photo);

    /**
     * scheduleId is a primitive long, so the schedule field is always sent, even as 0.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/{id}/clockout")
    Call<LegacyAPIResponse<TimeClock>> clockOut(
            @Path("id") long userId,
            @Field("notes") String notes,
            @Field("schedule") long scheduleId,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("photo") String photo);

    /**
     * No employee id appears in the path; activation code and credentials all travel in the form
     * body.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/activate")
    Call<LegacyAPIResponse<ActivationResponse>> activateEmployee(
            @Field("activation_code") String activation_code,
            @Field("username") String username,
            @Field("password") String password,
            @Field("email") String email,
            @Field("first_name") String first_name,
            @Field("last_name") String last_name);

    @GET(EMPLOYEES + "/export")
    Call<LegacyAPIResponse<PersonalDataLink>> loadPersonalData();

    @HTTP(method = "DELETE", path = EMPLOYEE + "/{id}/avatar", hasBody = true)
    Call<LegacyAPIResponse<JsonElement>> deleteProfileImage(
            @Path("id") long employeeId,
            @Body RequestBody body);

    /**
     * Register and delete share employee/contact and both take a caller-built RequestBody; only
     * the HTTP method differs.
     */
    @POST(EMPLOYEE + "/contact")
    Call<LegacyAPIResponse<JsonElement>> registerPushToken(
            @Body RequestBody body);

    @HTTP(method = "DELETE", path = EMPLOYEE + "/contact", hasBody = true)
    Call<LegacyAPIResponse<JsonElement>> deletePushToken(
            @Body RequestBody body);

    /**
     * Same employees/{id} PUT as the profile updates, but with only the language field and a
     * LegacyAPIResponse envelope.
     */
    @FormUrlEncoded
    @PUT(EMPLOYEES + "/{id}")
    Call<LegacyAPIResponse<Employee>> updateLanguage(@Path("id") long userId, @Field("language") String language);

    /**
     * Creation uses fname and lname keys, unlike the first_name and last_name keys of the update
     * methods.
     */
    @FormUrlEncoded
    @POST(EMPLOYEES)
    Call<LegacyAPIResponse<Employee>> createEmployee(
            @Field("fname") String first_name,
            @Field("lname") String last_name,
            @Field("email") String email,
            @Field("cell_phone") String cell_phone,
            @Field("positions") String positions,
            @Field("send_activation") int send_activation);

    @GET(EMPLOYEES + "/{id}/notes")
    Call<LegacyAPIResponse<List<EmployeeNote>>> getEmployeeNotes(@Path("id") long userId);

    /**
     * The employee id goes out twice: in the employee/{id}/avatar path and again as the form field
     * id.
     */
    @FormUrlEncoded
    @POST(EMPLOYEE + "/{id}/avatar")
    Call<ApiResponse<ImageUploadResponse>> uploadAvatar(
        @Path("id") long employeeId,
        @Field("photo") String photo,
        @Field("id") long id);

    @FormUrlEncoded
    @POST(EMPLOYEES)
    @VisibleForTesting
    Call<ApiResponse<Employee>> createEmployee(
            @Field("fname") String first_name,
            @Field("lname") String last_name,
            @Field("email") String email,
            @Field("cell_phone") String cell_phone,
            @Field("positions") String positions,
            @Field("send_activation") int send_activation,
            @Field("status") int status,
            @Field("group") int group,
            @Field("password") String password);
}
