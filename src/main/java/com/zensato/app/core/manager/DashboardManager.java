/*
 * Requests three dashboard data sets from the server through the v-one controller returned by
 * RetrofitService: notification counters, the list of who is on now, and one employee's training
 * progress. Each public method builds a request, enqueues it with a CustomCallback, and reports
 * through its own listener interface. The callback's onSuccess and onError hooks forward to the
 * listener's success method or to its onError. The methods share no mutable state beyond the
 * injected service, so they can be called in any order.
 */
package com.zensato.app.core.manager;

import com.google.gson.JsonElement;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.model.TrainingProgress;
import com.zensato.app.core.model.WhoIsOnNow;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DashboardManager {

    private RetrofitService service;
    private AppPersistence persistence;

    public DashboardManager(RetrofitService service, AppPersistence persistence) {
        this.service = service;
        this.persistence = persistence;
    }

    /**
     * Reports onError when the body or its data map is missing. Otherwise it reads each counter
     * out of the map by its string key and hands all of them to sendNotification in one call.
     */
    public void fetchNotifications(NotificationsListener listener){
        service.getvOneController().getDashboardNotifications(
                ApiRequest.generateRequest(new RequestData.DashboardNotificationsRequest("GET", "dashboard.notifications"))
        ).enqueue(new CustomCallback<ApiResponse<HashMap<String, JsonElement>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<HashMap<String, JsonElement>>> call, Response<ApiResponse<HashMap<String, JsonElement>>> response) {
                if(response.body() == null || response.body().getData() == null) {
                    listener.onError();
                    return;
                }
                JsonElement shiftTrades = response.body().getData().get("shift_trades");
                // A key absent from the map counts as 0. For example, a reply holding only
                // new_conversation_messages 5 yields shifts 0, messages 5 and vacation approvals
                // 0.
                int shifts = shiftTrades == null ? 0 : shiftTrades.getAsInt();
                JsonElement newMessages = response.body().getData().get("new_conversation_messages");
                int messages = newMessages == null ? 0 : newMessages.getAsInt();
                JsonElement vacationApproval = response.body().getData().get("vacation_approval");
                int vacationApprovals = vacationApproval == null ? 0 : vacationApproval.getAsInt();
                JsonElement tradesApproval = response.body().getData().get("trades_approval_before_after");
                JsonElement pickupsApproval = response.body().getData().get("shift_pickups_approval");
                // Either setting switches approval on: trades_approval_before_after equal to
                // exactly 1, or shift_pickups_approval above 0. Trades 0 with pickups 2 gives
                // true. Trades 0 with pickups absent gives false. Trades 2 alone also gives false,
                // since only the value 1 counts for that key.
                boolean tradeApprovalConfig = (tradesApproval != null && tradesApproval.getAsInt() == 1) ||
                        (pickupsApproval != null && pickupsApproval.getAsInt() > 0);

                listener.sendNotification(shifts, messages, vacationApprovals, tradeApprovalConfig);
            }

            @Override
            protected void onError(Call<ApiResponse<HashMap<String, JsonElement>>> call, Throwable t) {
                listener.onError();
            }
        });


    }

    public void getWhoIsOnNow(final WhoIsOnNowListener listener) {
        service.getvOneController().getWhoIsOnNow(
                ApiRequest.generateRequest(new RequestData.WhoIsOnNowRequest("GET", "dashboard.onnow"))
        ).enqueue(new CustomCallback<ApiResponse<List<WhoIsOnNow>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<WhoIsOnNow>>> call, Response<ApiResponse<List<WhoIsOnNow>>> response) {
                // A body whose data is null still takes this branch, so sendWhoIsOnNow can receive
                // a null list. Only a missing body reports onError.
                if(response != null && response.body() != null) {
                    List<WhoIsOnNow> whoIsOnNow = response.body().getData();
                    listener.sendWhoIsOnNow(whoIsOnNow);
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<WhoIsOnNow>>> call, Throwable t) {
                listener.onError();
            };
        });
    }

    public void getUserProgress(final long employeeId, final TrainingProgressListener listener){
        // The request carries the employee id. The reply is a map from employee id to progress,
        // and only this employee's entry is taken from it.
        RequestData.GetTrainingProgress requestData = new RequestData.GetTrainingProgress(employeeId);
        service.getvOneController().getTrainingProgress(ApiRequest.generateRequestDataString(
                RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<HashMap<Long,TrainingProgress>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<HashMap<Long, TrainingProgress>>> call, Response<ApiResponse<HashMap<Long, TrainingProgress>>> response) {
                ApiResponse<HashMap<Long,TrainingProgress>> result = response.body();
                if(result != null && result.getData() != null) {
                    HashMap<Long,TrainingProgress> resultMap = result.getData();
                    // The long id is boxed to Long for the lookup. When the map lacks that key,
                    // get returns null and onSuccess is called with null; for example, a map
                    // holding only id 42 queried with 7.
                    TrainingProgress trainingProgress = resultMap.get(employeeId);

                    listener.onSuccess(trainingProgress);
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<HashMap<Long, TrainingProgress>>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * The arguments arrive in the order shift trades, new messages, vacation approvals, then the
     * combined approval flag computed in fetchNotifications.
     */
    public interface NotificationsListener {
        public void sendNotification(int shiftUpdatesCount, int messageCount, int vactionCount, boolean needsApproval);
        public void onError();
    }

    public interface WhoIsOnNowListener {
        public void sendWhoIsOnNow(List<WhoIsOnNow> whoIsOnNows);
        public void onError();
    }

    public interface TrainingProgressListener {
        public void onSuccess(TrainingProgress trainingProgress);
        public void onError();
    }
}
