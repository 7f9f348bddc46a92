/*
 * Wraps the vOne controller's staff task calls: each method builds an ApiRequest from a
 * RequestData that names an HTTP-style method, "staff.tasks" and any ids, enqueues it, and passes
 * the result, or the throwable's message, to the given listener. Nothing is written locally, and
 * callbacks go straight to the listener with no bus or main-thread hop.
 */
package com.zensato.app.core.manager;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.model.ShiftTask;
import com.zensato.app.core.model.Task;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TaskManager {

    private RetrofitService mService;
    private AppPersistence mPersistence;

    public TaskManager(RetrofitService service, AppPersistence persistence) {
        mService = service;
        mPersistence = persistence;
    }

    /**
     * Response data of null calls neither listener method, so a caller waiting for a result is
     * never told. listener must not be null.
     */
    public void getAllTasks(final BaseListLoadListener<Task> listener) {
        mService.getvOneController()
                .getTasks(ApiRequest
                        .generateRequest(new RequestData("GET", "staff.tasks")))
                .enqueue(new CustomCallback<ApiResponse<List<Task>>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<List<Task>>> call,
                                             Response<ApiResponse<List<Task>>> response) {
                        final ApiResponse<List<Task>> wrappedTasks = response.body();

                        if (wrappedTasks.getData() != null) {
                            listener.onListLoaded(wrappedTasks.getData());
                        }
                    }

                    @Override
                    protected void onError(Call<ApiResponse<List<Task>>> call,
                                           Throwable t) {
                        listener.onError(t.getMessage());
                    }
                });
    }

    /**
     * The shift id travels inside RequestData.ShiftTasks. As in getAllTasks, null data produces no
     * callback.
     */
    public void getShiftTasks(long shiftId, final BaseListLoadListener<ShiftTask> listener) {
        mService.getvOneController()
                .getShiftTasks(ApiRequest
                        .generateRequest(new RequestData.ShiftTasks("GET",
                                "staff.tasks",
                                shiftId)))
                .enqueue(new CustomCallback<ApiResponse<List<ShiftTask>>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<List<ShiftTask>>> call,
                                             Response<ApiResponse<List<ShiftTask>>> response) {
                        final ApiResponse<List<ShiftTask>> wrappedTasks = response.body();

                        if (wrappedTasks.getData() != null) {
                            listener.onListLoaded(wrappedTasks.getData());
                        }
                    }

                    @Override
                    protected void onError(Call<ApiResponse<List<ShiftTask>>> call,
                                           Throwable t) {
                        listener.onError(t.getMessage());
                    }
                });
    }

    /**
     * Both id lists are joined with "|": [4, 7, 9] becomes "4|7|9", and an empty list becomes "".
     * The request is sent with method "UPDATE".
     */
    public void setShiftTasks(long shiftId, List<Long> taskIds, List<Long> excludedTaskIds, final BaseActionListener listener) {
        String taskIdList = TextUtils.join("|", taskIds);
        String excludedTaskIdList = TextUtils.join("|", excludedTaskIds);

        mService.getvOneController()
                .updateShiftTasks(ApiRequest
                        .generateRequest(new RequestData.TaskUpdate("UPDATE",
                                "staff.tasks",
                                shiftId,
                                taskIdList,
                                excludedTaskIdList)))
                .enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
                    @Override
                    protected void onSuccess(Call<ApiResponse<JsonElement>> call,
                                             Response<ApiResponse<JsonElement>> response) {
                        // Reported as success on any success callback; the response body is not
                        // inspected.
                        listener.onActionSuccess();
                    }

                    @Override
                    protected void onError(Call<ApiResponse<JsonElement>> call,
                                           Throwable t) {
                        listener.onError(t.getMessage());
                    }
                });
    }
}
