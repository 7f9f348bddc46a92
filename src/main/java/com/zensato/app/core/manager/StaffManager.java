/*
 * Keeps staff data on the device in step with the server. Each public method enqueues an
 * asynchronous Retrofit call, and most write the returned employees, skills or position
 * assignments into the local database before they report to the caller. Results reach callers
 * through several callback types, and loadEmployees can also post events to the bus on the main
 * thread. loadEmployees saves the time of its last completed store in preferences and uses it to
 * request only changes on later calls. assignPositions and handleAssignResult share the
 * pendingCount field, which holds the state of one position update at a time.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zensato.app.core.client.bus.AppErrorEvent;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.MessageEvent;
import com.zensato.app.core.client.bus.RefreshEvent;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.StaffController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.AvatarDeleteRequestBody;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.CompletionListener;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.util.EmployeeCreateData;
import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.EmployeeSettings;
import com.zensato.app.core.model.Skills;
import com.zensato.app.core.performance.PerformanceTracker;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.EmployeeDetails;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.squareup.otto.Bus;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@Instrumented
public class StaffManager {

    public Context context;
    public RetrofitService retrofitService;
    public DatabaseManager database;
    /**
     * Not injected: the constructor takes it from BusProvider.
     */
    public Bus bus;
    public PerformanceTracker performanceTracker;

    // Number of assign/unassign requests still waiting for a result
    public AtomicInteger pendingCount;

    /**
     * Reports the result of deleteProfileImage2; each request ends in one of these two methods.
     */
    public interface DeleteImageCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Deletes an employee's avatar using a request body built from the id and a second argument of
     * 1L. Success is judged by the shape of the returned data. A JSON primitive counts as deleted,
     * and an object, array or JSON null counts as failure. Both outcomes, and any network error,
     * are written through Logger.logError.
     */
    public void deleteProfileImage2(final long employeeId, final DeleteImageCallback resultCallback) {
        RequestBody body = new AvatarDeleteRequestBody(employeeId, 1L).getRequestBody();
        retrofitService.getStaffController().deleteProfileImage(employeeId, body).enqueue(new AppCallback<LegacyAPIResponse<JsonElement>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<JsonElement>> call, Response<LegacyAPIResponse<JsonElement>> response) {
                if (response.body().getData().isJsonPrimitive()) {
                    Logger.logError("Profile picture deleted");
                    resultCallback.onSuccess();
                } else {
                    Logger.logError("Error deleting");
                    resultCallback.onFailure();
                }
            }

            @Override
            public void onError(AppError appError) {
                Logger.logError(appError.getJoinedMessage());
                resultCallback.onFailure();
            }
        });
    }

    /**
     * pendingCount is not set here and stays null until assignPositions runs.
     */
    public StaffManager(Context context, RetrofitService retrofitService, DatabaseManager database, PerformanceTracker performanceTracker) {
        this.context = context;
        this.retrofitService = retrofitService;
        this.database = database;
        this.performanceTracker = performanceTracker;
        this.bus = BusProvider.getBus();
    }

    /**
     * Loads the employees
     *
     * @param showErrorEvents - flag to specify whether we want to post the bus events from inside this call
     */
    public void loadEmployees(final boolean showErrorEvents, @Nullable final ApiCompletionListener listener) {
        // The "employees" trace started here is ended on every path. Success ends it with
        // putMetricAndStop, a database exception with stopTraceWithError, and a network error with
        // stopTrace and the error as status.
        performanceTracker.startTrace("employees");
        // A value of 0 means no store has completed yet, and that selects the full fetch below.
        final long lastEmployeeRefresh = AppPrefs.getPrefs().getLong("pref:last_employee_refresh", 0);
        Call<LegacyAPIResponse<List<Employee>>> request;
        // The full load sends "0,1" as its first argument, while the incremental load sends the
        // saved epoch millis as an ISO UTC string and 1L. Both ask for the same employee field set
        // and the "small,profile" images.
        if (lastEmployeeRefresh == 0) {
            request = retrofitService.getStaffController().getEmployees("0,1", Employee.FIELDS_EMPLOYEE, "small,profile");
        } else {
            String lastRefreshString = DateTimeUtils.formatIsoUtc(lastEmployeeRefresh);
            request = retrofitService.getStaffController().getEmployees(lastRefreshString, 1L, Employee.FIELDS_EMPLOYEE, "small,profile");
        }
        request.enqueue(new AppCallback<LegacyAPIResponse<List<Employee>>>(context) {

            @Override
            public void onSuccess(@NonNull Call<LegacyAPIResponse<List<Employee>>> call, @NonNull final Response<LegacyAPIResponse<List<Employee>>> response) {
                // Records the response timing on the same "employees" trace before the database
                // measurement starts.
                performanceTracker.setResponseTimestamps("employees", response);
                // The refresh time is taken now but saved only once the store completes, so a
                // failed store is fetched again on the next incremental load.
                final long refreshTime = System.currentTimeMillis();
                final LegacyAPIResponse<List<Employee>> responseBody = response.body();

                // The catch sees only exceptions that propagate out of the saveEmployees call
                // itself. The refresh time is not saved on that path.
                try {
                    performanceTracker.startDbMeasurement("employees");
                    database.getEmployeeRepository().saveEmployees(database, responseBody.getData(), new CompletionListener() {
                        @Override
                        public void onComplete() {
                            AppPrefs.saveLong("pref:last_employee_refresh", refreshTime);
                            // onComplete is not assumed to run on the main thread, so finishing
                            // the trace, posting to the bus and notifying the listener are all
                            // posted to the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    performanceTracker.endDbMeasurement("employees");
                                    // The metric is the number of employees in this response,
                                    // which is the list that was just stored, and not a count read
                                    // from the database.
                                    performanceTracker.putMetricAndStop("employees",
                                            "employee_number", responseBody.getData().size());
                                    // The same flag also gates the RefreshEvent on success, not
                                    // only the error events.
                                    if (showErrorEvents) {
                                        bus.post(new RefreshEvent());
                                    }
                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Logger.logError("Cannot store to database: " + e.getMessage());
                    performanceTracker.stopTraceWithError("employees", e.getMessage());
                    // Bus subscribers get a generic message, and the listener gets an
                    // unknown-error AppError instead of the exception, both on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (showErrorEvents) {
                                bus.post(new MessageEvent("Database corrupt. Cannot store values"));
                            }
                            if (listener != null) {
                                listener.onError(AppError.unknownError(context));
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(final AppError appError) {
                Logger.logError(appError.getJoinedMessage());
                performanceTracker.stopTrace("employees", appError.getJoinedMessage());
                // The same AppError object reaches both the bus, wrapped in an AppErrorEvent, and
                // the listener, and both are delivered on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (showErrorEvents) {
                            bus.post(new AppErrorEvent(appError));
                        }
                        if (listener != null) {
                            listener.onError(appError);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches one employee by id and stores it. The callback gets the employee only after the save
     * completes, so a caller that reads the database next will find it. A database exception
     * replaces the result with the fixed "Database corrupt" message even though the server call
     * succeeded. No Handler post is made here, so the callback runs on whichever thread invokes
     * it.
     */
    public void loadEmployee(final long employeeId, final ResultCallback<Employee> callback) {
        retrofitService.getStaffController().getEmployee(employeeId).enqueue(new AppCallback<LegacyAPIResponse<Employee>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<Employee>> call, Response<LegacyAPIResponse<Employee>> response) {
                final Employee employee = response.body().getData();
                try {
                    // Save into the local database as well
                    database.getEmployeeRepository().saveEmployee(database, employee, new CompletionListener() {
                        @Override
                        public void onComplete() {
                            callback.onResult(employee);
                        }
                    });
                } catch (Exception e) {
                    Logger.logError("Database corrupt. Cannot store values: " + e.getMessage());
                    callback.onError("Database corrupt. Cannot store values");
                }
            }

            @Override
            public void onError(AppError appError) {
                Logger.logError(appError.getJoinedMessage());
                callback.onError(appError.getJoinedMessage());
            }
        });
    }

    /**
     * Creates the employee on the server; the caller gets it once it is saved locally. Position
     * ids go as "[3, 7]", and no list at all when there are none.
     */
    public void createEmployee(EmployeeCreateData data, final ResultCallback<Employee> callback) {
        String positions = data.positionIds == null || data.positionIds.isEmpty() ? null
                : "[" + TextUtils.join(", ", data.positionIds) + "]";
        // sendActivation is sent as the integer 1 or 0, not as a boolean.
        retrofitService.getStaffController().createEmployee(data.firstName, data.lastName, data.email,
                data.cellPhone, positions, data.sendActivation ? 1 : 0)
                .enqueue(new AppCallback<LegacyAPIResponse<Employee>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<Employee>> call, Response<LegacyAPIResponse<Employee>> response) {
                // As in loadEmployee, the caller hears of success only after the local save
                // completes.
                final Employee employee = response.body().getData();
                try {
                    database.getEmployeeRepository().saveEmployee(database, employee, new CompletionListener() {
                        @Override
                        public void onComplete() {
                            callback.onResult(employee);
                        }
                    });
                } catch (Exception e) {
                    Logger.logError("Database corrupt. Cannot store values: " + e.getMessage());
                    callback.onError("Database corrupt. Cannot store values");
                }
            }

            @Override
            public void onError(AppError appError) {
                // Unlike loadEmployee, the network error is passed on without being logged.
                callback.onError(appError.getJoinedMessage());
            }
        });
    }

    /**
     * Fetches every skill, replaces the stored skills in one batch, and returns the list sorted by
     * name without regard to case. A failed database write is only logged, so the caller still
     * gets the fetched list while the stored skills may stay as they were. The callback may be
     * null, and then the result is dropped.
     */
    public void loadSkills(final ResultCallback<List<Skills>> callback) {
        retrofitService.getSkillsController().getSkills().enqueue(new AppCallback<LegacyAPIResponse<List<Skills>>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<List<Skills>>> call, Response<LegacyAPIResponse<List<Skills>>> response) {
                final List<Skills> skills = response.body().getData();
                try {
                    database.getSkillsRepository().batchReplaceSkills(skills);
                } catch (Exception e) {
                    Logger.logException(e);
                }

                // Sorts the fetched list in place after the save. For example, "beta", "Alpha",
                // "gamma" becomes "Alpha", "beta", "gamma".
                Collections.sort(skills, new Comparator<Skills>() {
                    @Override
                    public int compare(Skills lhs, Skills rhs) {
                        return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
                    }
                });
                if (callback != null) {
                    callback.onResult(skills);
                }
            }

            @Override
            public void onError(AppError appError) {
                if (callback != null) {
                    callback.onError(appError.getJoinedMessage());
                }
            }
        });
    }

    /**
     * A single result for a whole assignPositions call, which may cover two server requests.
     */
    public interface AssignCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Applies one successful assign or unassign response to the local employee-position table and
     * counts it against pendingCount. Assign needs the Employee objects, so it loads them by id
     * first, while unassign deletes by position id and employee id alone. A missing body or a
     * failed lookup clears pendingCount and fails the whole operation at once. Clearing the field
     * makes the other request's callback skip its result. SQL errors while writing are only logged
     * and still count as a finished request.
     */
    public final void handleAssignResult(boolean isAssign, Response<ApiResponse<JsonElement>> response, ArrayList<Long> employeeIds, long positionId, AssignCallback callback) {
        if (response == null || response.body() == null) {
            pendingCount = null;
            callback.onFailure();
            return;
        }

        HashMap<Long, Employee> employeesMap = null;

        if (isAssign) {
            // Get these employee info from db by ids
            List<Employee> employees = null;
            try {
                employees = database.getEmployeeRepository().findByIds(employeeIds);
            } catch (SQLException e) {
                pendingCount = null;
                callback.onFailure();
                return;
            }

            // Maps each stored employee by its id. A requested id with no local row gets null from
            // the get below, and that null is passed into EmployeePosition.
            employeesMap = new HashMap<>();
            for (int i = 0; i < employees.size(); i++) {
                employeesMap.put(employees.get(i).getId(), employees.get(i));
            }
        }

        try {
            // Save the new assignments into DB
            for (int i = 0; i < employeeIds.size(); i++) {
                if (isAssign) {
                    EmployeePosition ep = new EmployeePosition(employeesMap.get(employeeIds.get(i)), positionId);
                    database.getEmployeePositionRepository().saveOrUpdate(ep);
                } else {
                    database.getEmployeePositionRepository().deleteAssignment(positionId, employeeIds.get(i));
                }
            }
        } catch (SQLException e) {
            Logger.logException(e);
        }

        // Worked example: when both lists are non-empty the count starts at 2. The first response
        // brings it to 1 and nothing fires. The second brings it to 0, clears the field and calls
        // onSuccess once.
        if (pendingCount.decrementAndGet() == 0) {
            pendingCount = null;
            callback.onSuccess();
        }
    }

    /**
     * Sends the assign and unassign requests for one position in parallel and reports a single
     * combined result. If both lists are empty it succeeds at once without sending anything.
     */
    public void assignPositions(@NonNull final ArrayList<Long> assignIds,
                                @NonNull final ArrayList<Long> unassignIds,
                                final long positionId, final AssignCallback callback) {

        if (assignIds.size() == 0 && unassignIds.size() == 0) {
            callback.onSuccess();
            return;
        }

        // The count matches the number of requests sent. For example, assignIds [5, 9] with an
        // empty unassignIds gives 1, and non-empty lists on both sides give 2.
        pendingCount = assignIds.size() > 0 && unassignIds.size() > 0 ? new AtomicInteger(2) : new AtomicInteger(1);

        if (assignIds.size() > 0) {
            // The ids are sent as one comma-separated string, so [5, 9] becomes "5,9".
            String names = TextUtils.join(",", assignIds);
            RequestData.PositionAssignEmployees ae = new RequestData.PositionAssignEmployees("UPDATE", "staff.employees", names, positionId);
            retrofitService.getvOneController().assignUnassignPosition(ApiRequest.generateRequest(ae))
                    .enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
                        @Override
                        public void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                            // A null counter means the operation has already succeeded or failed,
                            // so this late response does not call the callback again.
                            if (pendingCount != null) {
                                handleAssignResult(true, response, assignIds, positionId, callback);
                            }
                        }

                        @Override
                        public void onError(Call<ApiResponse<JsonElement>> call, Throwable t) {
                            // The first network failure clears the counter and fails the
                            // operation. The other request's result is then ignored, even if it
                            // succeeds.
                            if (pendingCount != null) {
                                pendingCount = null;
                                callback.onFailure();
                            }
                        }
                    });
        }

        // Follows the same flow as the assign branch, but uses PositionUnassignEmployees and
        // passes isAssign false, so handleAssignResult deletes rows instead of saving them.
        if (unassignIds.size() > 0) {
            String names = TextUtils.join(",", unassignIds);
            RequestData.PositionUnassignEmployees ae = new RequestData.PositionUnassignEmployees("UPDATE", "staff.employees", names, positionId);
            retrofitService.getvOneController().assignUnassignPosition(ApiRequest.generateRequest(ae))
                    .enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
                        @Override
                        public void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                            if (pendingCount != null) {
                                handleAssignResult(false, response, unassignIds, positionId, callback);
                            }
                        }

                        @Override
                        public void onError(Call<ApiResponse<JsonElement>> call, Throwable t) {
                            if (pendingCount != null) {
                                pendingCount = null;
                                callback.onFailure();
                            }
                        }
                    });
        }
    }

    /**
     * Sends settings JSON for the employee saved as current in preferences, not for a given id. On
     * success it replaces that saved employee with the server's copy. Nothing is written to the
     * database here, unlike in updateEmployee.
     */
    public void saveEmployeeSettings(JSONObject obj, final VoidCallback callback) {
        Employee employee = AppPrefs.getCurrentEmployee();
        long id = employee.getId();
        retrofitService.getStaffController().updateEmployeeSettings(id, obj == null ? obj.toString() : JSONObjectInstrumentation.toString(obj))
                .enqueue(new CustomCallback<ApiResponse<Employee>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                        if (response == null || response.body() == null) {
                            // A missing response or body is reported with an empty message, so
                            // callers cannot count on the text to describe the failure.
                            callback.onError("");
                            return;
                        }
                        final Employee registeredEmployee = response.body().getData();
                        // Runs on the server's copy before that copy is saved to preferences as
                        // the current employee.
                        registeredEmployee.setDeserializedValues();
                        AppPrefs.saveCurrentEmployee(registeredEmployee);
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Call<ApiResponse<Employee>> call, Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Sends edited details to one of five endpoints. On success it stores the returned employee in
     * the database, and in preferences too when that employee is the signed-in one. The endpoint
     * depends on whether the current user passes checkForManagerPermission, whether their groupId
     * is 4, and whether the edit targets their own id. Each endpoint takes a different subset of
     * the detail fields.
     */
    public void updateEmployee(EmployeeDetails employeeDetails, final ResultCallback<Employee> resultCallback) {
        StaffController controller = retrofitService.getStaffController();
        // One callback object is built first and shared by whichever of the five requests is sent.
        CustomCallback<ApiResponse<Employee>> callback = new CustomCallback<ApiResponse<Employee>>() {
            @Override
            public void onSuccess(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                final Employee registeredEmployee = response.body().getData();
                // A body with no data is reported as an error with an empty message.
                if (registeredEmployee != null) {
                    try {
                        database.getEmployeeRepository().saveEmployee(database, registeredEmployee, new CompletionListener() {
                            @Override
                            public void onComplete() {
                                // Preferences are updated only when the edited id matches the
                                // signed-in one. For example, a manager signed in as 7 who edits
                                // employee 42 leaves preferences unchanged.
                                if (AppPrefs.getCurrentEmployee().getId() == registeredEmployee.getId()) {
                                    AppPrefs.saveCurrentEmployee(registeredEmployee);
                                }
                                resultCallback.onResult(registeredEmployee);
                            }
                        });
                    } catch (Exception e) {
                        Logger.logError("Database corrupt. Cannot store values: " + e.getMessage());
                        resultCallback.onError("Database corrupt. Cannot store values");
                    }
                } else {
                    resultCallback.onError("");
                }
            }

            @Override
            public void onError(Call<ApiResponse<Employee>> call, Throwable t) {
                resultCallback.onError(t.getMessage());
            }
        };

        // Routing: with manager permission, a self-edit by a groupId other than 4 uses
        // managerUpdateSelf, a groupId-4 self-edit uses updateSchedulerSelf, a groupId-4 edit of
        // someone else uses updateSchedulerEmployee, and any other edit of someone else uses
        // updateManagerEmployee. Without the permission, every edit uses updateEmployee.
        Employee currentEmployee = AppPrefs.getCurrentEmployee();
        if (Employee.checkForManagerPermission(currentEmployee)) {
            // This is the only endpoint that sends every detail field, including active, approved,
            // sortKey, lastSyncTime and phone.
            if ((employeeDetails.getEmployeeId() == currentEmployee.getId())
                    && (currentEmployee.getGroupId() != 4L)) {
                // Manager is editing himself
                controller.managerUpdateSelf(employeeDetails.getEmployeeId(),
                        employeeDetails.getTitle(),
                        employeeDetails.getMiddleName(),
                        employeeDetails.getEmail(),
                        employeeDetails.getNickName(),
                        employeeDetails.getDepartment(),
                        employeeDetails.getJobTitle(),
                        employeeDetails.getCity(),
                        employeeDetails.getZipCode(),
                        employeeDetails.getFirstName(),
                        employeeDetails.getLastName(),
                        employeeDetails.getAddressLine1(),
                        employeeDetails.getAddressLine2(),
                        employeeDetails.getHomePhone(),
                        employeeDetails.getCreatedAt(),
                        employeeDetails.getUpdatedAt(),
                        employeeDetails.getPhotoUrl(),
                        employeeDetails.getActive(),
                        employeeDetails.getApproved(),
                        employeeDetails.getLastLoginTime(),
                        employeeDetails.getColor(),
                        employeeDetails.getWorkArea(),
                        employeeDetails.getWorkLocation(),
                        employeeDetails.getSortKey(),
                        employeeDetails.getLastSyncTime(),
                        employeeDetails.getPhone(),
                        employeeDetails.getMobile(),
                        employeeDetails.getPendingCount(),
                        employeeDetails.getRoleId(),
                        employeeDetails.getSiteId(),
                        employeeDetails.getTeamId(),
                        employeeDetails.getWeeklyHours(),
                        employeeDetails.getDailyHours(),
                        employeeDetails.getVacationDays(),
                        employeeDetails.getStatus(),
                        employeeDetails.getOvertimeLimit(),
                        employeeDetails.getBreakCount(),
                        employeeDetails.getCustomFieldsJson()).enqueue(callback);
            } else {
                // Reached when the target is another employee or when the current user's groupId
                // is 4.
                if (currentEmployee.getGroupId() == 4L) {
                    // Both groupId-4 endpoints leave out sortKey, lastSyncTime and phone. Only
                    // this self variant sends active and approved, and the other-employee variant
                    // leaves them out.
                    if (employeeDetails.getEmployeeId() == currentEmployee.getId()) {
                        // Editing himself from scheduler app
                        controller.updateSchedulerSelf(employeeDetails.getEmployeeId(),
                                employeeDetails.getTitle(),
                                employeeDetails.getMiddleName(),
                                employeeDetails.getEmail(),
                                employeeDetails.getNickName(),
                                employeeDetails.getDepartment(),
                                employeeDetails.getJobTitle(),
                                employeeDetails.getCity(),
                                employeeDetails.getZipCode(),
                                employeeDetails.getFirstName(),
                                employeeDetails.getLastName(),
                                employeeDetails.getAddressLine1(),
                                employeeDetails.getAddressLine2(),
                                employeeDetails.getHomePhone(),
                                employeeDetails.getCreatedAt(),
                                employeeDetails.getUpdatedAt(),
                                employeeDetails.getPhotoUrl(),
                                employeeDetails.getActive(),
                                employeeDetails.getApproved(),
                                employeeDetails.getLastLoginTime(),
                                employeeDetails.getColor(),
                                employeeDetails.getWorkArea(),
                                employeeDetails.getWorkLocation(),
                                employeeDetails.getMobile(),
                                employeeDetails.getPendingCount(),
                                employeeDetails.getRoleId(),
                                employeeDetails.getSiteId(),
                                employeeDetails.getTeamId(),
                                employeeDetails.getWeeklyHours(),
                                employeeDetails.getDailyHours(),
                                employeeDetails.getVacationDays(),
                                employeeDetails.getStatus(),
                                employeeDetails.getOvertimeLimit(),
                                employeeDetails.getBreakCount(),
                                employeeDetails.getCustomFieldsJson()
                        ).enqueue(callback);
                    } else {
                        // Editing other people using Scheduler app
                        controller.updateSchedulerEmployee(employeeDetails.getEmployeeId(),
                                employeeDetails.getTitle(),
                                employeeDetails.getMiddleName(),
                                employeeDetails.getEmail(),
                                employeeDetails.getNickName(),
                                employeeDetails.getDepartment(),
                                employeeDetails.getJobTitle(),
                                employeeDetails.getCity(),
                                employeeDetails.getZipCode(),
                                employeeDetails.getFirstName(),
                                employeeDetails.getLastName(),
                                employeeDetails.getAddressLine1(),
                                employeeDetails.getAddressLine2(),
                                employeeDetails.getHomePhone(),
                                employeeDetails.getCreatedAt(),
                                employeeDetails.getUpdatedAt(),
                                employeeDetails.getPhotoUrl(),
                                employeeDetails.getLastLoginTime(),
                                employeeDetails.getColor(),
                                employeeDetails.getWorkArea(),
                                employeeDetails.getWorkLocation(),
                                employeeDetails.getMobile(),
                                employeeDetails.getPendingCount(),
                                employeeDetails.getRoleId(),
                                employeeDetails.getSiteId(),
                                employeeDetails.getTeamId(),
                                employeeDetails.getWeeklyHours(),
                                employeeDetails.getDailyHours(),
                                employeeDetails.getVacationDays(),
                                employeeDetails.getStatus(),
                                employeeDetails.getOvertimeLimit(),
                                employeeDetails.getBreakCount(),
                                employeeDetails.getCustomFieldsJson()
                        ).enqueue(callback);
                    }
                } else {
                    // Editing other people using manager app
                    controller.updateManagerEmployee(employeeDetails.getEmployeeId(),
                            employeeDetails.getTitle(),
                            employeeDetails.getMiddleName(),
                            employeeDetails.getEmail(),
                            employeeDetails.getNickName(),
                            employeeDetails.getDepartment(),
                            employeeDetails.getJobTitle(),
                            employeeDetails.getCity(),
                            employeeDetails.getZipCode(),
                            employeeDetails.getFirstName(),
                            employeeDetails.getLastName(),
                            employeeDetails.getAddressLine1(),
                            employeeDetails.getAddressLine2(),
                            employeeDetails.getHomePhone(),
                            employeeDetails.getCreatedAt(),
                            employeeDetails.getUpdatedAt(),
                            employeeDetails.getPhotoUrl(),
                            employeeDetails.getLastLoginTime(),
                            employeeDetails.getColor(),
                            employeeDetails.getWorkArea(),
                            employeeDetails.getWorkLocation(),
                            employeeDetails.getSortKey(),
                            employeeDetails.getLastSyncTime(),
                            employeeDetails.getPhone(),
                            employeeDetails.getMobile(),
                            employeeDetails.getPendingCount(),
                            employeeDetails.getRoleId(),
                            employeeDetails.getSiteId(),
                            employeeDetails.getTeamId(),
                            employeeDetails.getWeeklyHours(),
                            employeeDetails.getDailyHours(),
                            employeeDetails.getVacationDays(),
                            employeeDetails.getStatus(),
                            employeeDetails.getOvertimeLimit(),
                            employeeDetails.getBreakCount(),
                            employeeDetails.getCustomFieldsJson()
                    ).enqueue(callback);
                }
            }
        } else {
            // Users without manager permission always reach this endpoint, whatever the target id.
            // It sends only the profile fields up to lastLoginTime plus the custom fields JSON, so
            // color, work area, hours and the other scheduling values are not sent.
            controller.updateEmployee(employeeDetails.getEmployeeId(),
                    employeeDetails.getTitle(),
                    employeeDetails.getMiddleName(),
                    employeeDetails.getEmail(),
                    employeeDetails.getNickName(),
                    employeeDetails.getDepartment(),
                    employeeDetails.getJobTitle(),
                    employeeDetails.getCity(),
                    employeeDetails.getZipCode(),
                    employeeDetails.getFirstName(),
                    employeeDetails.getLastName(),
                    employeeDetails.getAddressLine1(),
                    employeeDetails.getAddressLine2(),
                    employeeDetails.getHomePhone(),
                    employeeDetails.getCreatedAt(),
                    employeeDetails.getUpdatedAt(),
                    employeeDetails.getPhotoUrl(),
                    employeeDetails.getActive(),
                    employeeDetails.getApproved(),
                    employeeDetails.getLastLoginTime(),
                    employeeDetails.getCustomFieldsJson()
            ).enqueue(callback);
        }
    }

    /**
     * Serializes the settings with the shared Gson and sends them for the given employee id.
     * saveEmployeeSettings, by contrast, always targets the current employee and takes a prepared
     * JSONObject. The returned employee goes only to the callback, and neither preferences nor the
     * database is updated.
     */
    public void updateEmployeeSettings2(long employeeId, EmployeeSettings settings, final ResultCallback<Employee> callback) {
        Gson gson = GsonProvider.getInstance().getGson();
        String settingsString = gson == null ? gson.toJson(settings, EmployeeSettings.class) : GsonInstrumentation.toJson(gson, settings, EmployeeSettings.class);

        retrofitService.getStaffController().updateEmployeeSettings(employeeId, settingsString)
                .enqueue(new CustomCallback<ApiResponse<Employee>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                        if (response == null || response.body() == null) {
                            callback.onError("");
                            return;
                        }
                        final Employee registeredEmployee = response.body().getData();
                        // As in saveEmployeeSettings, this runs before the callback receives the
                        // employee.
                        registeredEmployee.setDeserializedValues();
                        callback.onResult(registeredEmployee);
                    }

                    @Override
                    public void onError(Call<ApiResponse<Employee>> call, Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });

    }
}
