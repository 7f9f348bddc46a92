/*
 * Fetches one page of leave records from the server and passes the result to a list callback. The
 * manager keeps only the Retrofit service given to its constructor. Each loadLeaves call enqueues
 * one asynchronous request. Success hands over the response body's data list, and failure hands
 * over the throwable's message.
 */
package com.zensato.app.core.manager;

import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.Leave;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LeaveManager2 {

    public RetrofitService retrofitService;

    public LeaveManager2(RetrofitService retrofitService) {
        this.retrofitService = retrofitService;
    }

    /**
     * The date range, owner, employee filter, ordering and paging values go to the controller's
     * getLeaves unchanged and in the same order.
     */
    public void loadLeaves(String date_start, String date_end, String owner, long employeeIdForFilter,
                           String orderBy, int page, int perPage, final ListCallback<Leave> callback) {
        retrofitService.getLeaveController().getLeaves(date_start, date_end, owner,
                employeeIdForFilter, orderBy, page, perPage).enqueue(new CustomCallback<ApiResponse<List<Leave>>>() {
            @Override
            public void onError(Call<ApiResponse<List<Leave>>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
            @Override
            public void onSuccess(Call<ApiResponse<List<Leave>>> call, Response<ApiResponse<List<Leave>>> response) {
                callback.onLoaded(response.body().getData());
            }
        });
    }




}
