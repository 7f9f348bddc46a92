/*
 * Talks to the server's leave and staff endpoints to list, create, cancel, approve or reject
 * leaves and to load leave types, forwarding each reply to a caller-supplied listener.
 * getAllLeaveTypes also mirrors the server's leave types into the local LeaveTypeRepository.
 * getLeaveTypesFromDatabase later reads that table on a worker thread, so the local copy is only
 * as current as the last successful getAllLeaveTypes. Network methods reach their listeners from
 * the CustomCallback hooks. The database read posts its result to the main looper.
 */
package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.repository.LeaveTypeRepository;
import com.zensato.app.core.deserialization.employee.LeaveTypesResponse;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.Leave;
import com.zensato.app.core.model.LeaveType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LeaveManager {

    /**
     * Mode strings a caller can pass as the mode argument of getLeaves, which forwards mode to the
     * controller unchanged.
     */
    public static final String MODE_UPCOMING = "upcoming";
    public static final String MODE_MANAGE = "manage";
    public static final String MODE_ALL = "";
    public static final String MODE_ALL_REQUESTED = "all_requested";

    private RetrofitService service;
    private AppPersistence persistence;

    public LeaveManager(RetrofitService service, AppPersistence persistence) {
        this.service = service;
        this.persistence = persistence;
    }

    /**
     * Get all leave types available for this organization
     * Types are stored in the database.
     */
    public void getAllLeaveTypes(final LeaveTypeListener listener) {
        service.getLeaveController().getLeaveTypes().enqueue(new CustomCallback<ApiResponse<List<LeaveType>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<LeaveType>>> call, Response<ApiResponse<List<LeaveType>>> response) {
                ApiResponse<List<LeaveType>> leaveResponse = response.body();
                LeaveTypeRepository leaveTypeRepository = persistence.getLeaveTypeRepository();
                List<LeaveType> leaveTypes = null;

                // A non-null list is written with storeAllLeaves. A null list deletes every stored
                // type, so the table mirrors a reply that carried no data.
                try {
                    if (leaveResponse.getData() != null) {
                        leaveTypes = leaveResponse.getData();
                        leaveTypeRepository.storeAllLeaves(leaveTypes);
                    } else {
                        leaveTypeRepository.deleteAll(leaveTypeRepository.getAll());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // leaveTypes stays null when the server sent no data, so loaded can receive null
                // here.
                listener.loaded(leaveTypes);
            }

            @Override
            protected void onError(Call<ApiResponse<List<LeaveType>>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Filters by one employee, a date range and a leave category, with no paging, unlike
     * getLeaves.
     */
    public void getEmployeeLeaves(final long employeeId, String startDate, String endDate, String leaveCategory, final LeaveLoaderListener listener) {
        service.getLeaveController().getLeaves(leaveCategory, employeeId, startDate, endDate).enqueue(new CustomCallback<ApiResponse<List<Leave>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Leave>>> call, Response<ApiResponse<List<Leave>>> response) {
                ApiResponse<List<Leave>> roleResponse = response.body();
                // When data is null, onError is called.
                if(roleResponse.getData() != null) {
                    listener.onLoad(roleResponse.getData());
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<Leave>>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Paged form: offset and size pick the window, while mode and direction are forwarded
     * unchanged. The data list goes to onListLoaded even when null. Errors pass the throwable's
     * message, which Java allows to be null.
     */
    public void getLeaves(String mode, String from, String to, long employeeId,
        String direction, int offset, int size, final BaseListLoadListener<Leave> listener) {
        service.getLeaveController().getLeaves(mode, from, to, employeeId, direction, offset, size
        ).enqueue(new CustomCallback<ApiResponse<List<Leave>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Leave>>> call, Response<ApiResponse<List<Leave>>> response) {
                listener.onListLoaded(response.body().getData());
            }

            @Override
            protected void onError(Call<ApiResponse<List<Leave>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }


    /**
     * Uses the two-argument getLeaves overload, filtering only by date range, with no employee or
     * category.
     */
    public void getWhoIsOnLeave(String startDate, String endDate, final LeaveLoaderListener listener) {
        service.getLeaveController().getLeaves(startDate, endDate).enqueue(new CustomCallback<ApiResponse<List<Leave>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<Leave>>> call, Response<ApiResponse<List<Leave>>> response) {
                ApiResponse<List<Leave>> roleResponse = response.body();
                // Null data reports onError here, as in getEmployeeLeaves.
                if(roleResponse.getData() != null) {
                    List<Leave> leaves = roleResponse.getData();
                    listener.onLoad(leaves);
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<Leave>>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Returns all LeaveTypes available in the database.
     */
    public void getLeaveTypesFromDatabase(final LeaveTypeListener listener) {

        // The repository read runs on a new thread. Both the list and the error are posted to the
        // main looper, so the listener runs on the main thread either way.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LeaveTypeRepository leaveTypeRepository = persistence.getLeaveTypeRepository();
                try {
                    final List<LeaveType> leaveTypes = leaveTypeRepository.getAll();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.loaded(leaveTypes);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                    });
                }
            }
        }).start();
    }

    public void cancelLeaves(long id, final LeaveCancelListener listener) {
        // Cancelling is an updateLeave through the two-argument overload, with the status argument
        // fixed at -2 and no comment. The response body is ignored, and any success calls
        // onCancel.
        service.getLeaveController().updateLeave(id, -2).enqueue(new CustomCallback<ApiResponse<Leave>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Leave>> call, Response<ApiResponse<Leave>> response) {
                listener.onCancel();
            }

            @Override
            protected void onError(Call<ApiResponse<Leave>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void createLeave(long employeeId, long leaveTypeId, String startDate, String endDate, boolean isFullDay,
        String startTime, String endTime, String comment, final LeaveCreateListener listener) {

        // Order follows the controller signature, with startTime before leaveTypeId and endTime
        // after it. A full-day leave is sent as is_hourly 0, any other as 1.
        service.getLeaveController().createLeave(
            startDate,
            endDate,
            startTime,
            leaveTypeId,
            endTime,
            comment,
            employeeId,
            isFullDay ? 0 : 1
        ).enqueue(new CustomCallback<ApiResponse<Leave>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Leave>> call, Response<ApiResponse<Leave>> response) {
                // The created leave in the body is not read; the listener only learns that the
                // call succeeded.
                listener.onCreate();
            }

            @Override
            protected void onError(Call<ApiResponse<Leave>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * isApprovedStatus and comment go unchanged to the three-argument updateLeave overload. The
     * outcome is reported through LeaveCreateListener, so callers get onCreate just as they do
     * from createLeave.
     */
    public void approveOrRejectLeave(long id, int isApprovedStatus, String comment, final LeaveCreateListener listener){
        service.getLeaveController().updateLeave(id, isApprovedStatus, comment).enqueue(new CustomCallback<ApiResponse<Leave>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Leave>> call, Response<ApiResponse<Leave>> response) {
                listener.onCreate();
            }

            @Override
            protected void onError(Call<ApiResponse<Leave>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void getLeaveTypesForEmployee(long employeeId, final LeaveTypesListener listener) {
        // Uses the staff controller rather than the leave controller. The listener receives the
        // employee-leave map taken from the LeaveTypesResponse payload. A missing body or data
        // gives onError with an empty message.
        service.getStaffController().getEmployeeLeaveTypes(employeeId).enqueue(new CustomCallback<ApiResponse<LeaveTypesResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<LeaveTypesResponse>> call, Response<ApiResponse<LeaveTypesResponse>> response) {
                if(response.body() != null && response.body().getData() != null) {
                    listener.onLoaded(response.body().getData().getEmployeeLeaves());
                } else {
                    listener.onError("");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<LeaveTypesResponse>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void getLeave(long leaveId, boolean isApprovable, final BaseObjectLoadListener<Leave> listener) {
        // isApprovable is sent to the server as 1 when true and 0 when false.
        service.getLeaveController().getLeave(leaveId, isApprovable ? 1 : 0).enqueue(new CustomCallback<ApiResponse<Leave>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Leave>> call, Response<ApiResponse<Leave>> response) {
                if(response.body() != null && response.body().getData() != null) {
                    Leave leave = response.body().getData();
                    // setDeserializedValues is called on the leave before the listener sees it, so
                    // onEntityLoaded receives the object after that call.
                    leave.setDeserializedValues();
                    listener.onEntityLoaded(leave);
                } else {
                    listener.onError("");
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Leave>> call, Throwable t) {
                // Both failure paths here send an empty message, so unlike the other methods in
                // this class the throwable's message is dropped.
                listener.onError("");
            }
        });
    }

    /**
     * loaded may receive null from getAllLeaveTypes when the server sent no data.
     */
    public interface LeaveTypeListener {
        public void loaded(List<LeaveType> leaveTypes);
        public void onError();
    }

    public interface LeaveLoaderListener {
        public void onLoad(List<Leave> leaves);
        public void onError();
    }

    public interface LeaveCancelListener {
        public void onCancel();
        public void onError(String error);
    }

    /**
     * Shared by createLeave and approveOrRejectLeave, so onCreate also signals a successful
     * approval or rejection.
     */
    public interface LeaveCreateListener {
        public void onCreate();
        public void onError(String error);
    }

    public interface LeaveTypesListener {
        public void onLoaded(HashMap<Long, LeaveTypesResponse.EmployeeLeave> leaveTypesEmbed);
        public void onError(String error);
    }
}
