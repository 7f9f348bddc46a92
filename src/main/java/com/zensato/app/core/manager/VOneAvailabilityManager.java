/*
 * Reads and writes an employee's weekly and future availability through the VOne controller. Every
 * request body is built by ApiRequest.generateRequestDataString with RetrofitService.OLD_KEY.
 * Loading weekly availability turns per-day JSON objects into WeeklyAvailability items sorted by
 * day id and caches the raw JSON in AppPrefs. When the business settings require approval, a
 * second request fetches the approved data, and each day's status is worked out by comparing slot
 * flags. Writes are chains of callbacks: a future request is created, then updated with type 2 and
 * optionally with type 1. A weekly day is first sent as the full range of slots 1 to 96, and then
 * its ranges are sent one at a time; successful weekly writes trigger sendForApproval.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.FutureAvailability;
import com.zensato.app.core.model.WeeklyAvailability;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Availability
 * 1. Weekly availability
 * 2. Weekly availability approved
 * 3. Future availability request
 * 4. Approve future availability
 * 5. Approve weekly availability
 *
 */
public class VOneAvailabilityManager {

    /**
     * Outcome callback for future-availability operations. onError receives either a localized
     * error string or the network Throwable's message, and the latter can be null.
     */
    public interface AvailabilityListener {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Outcome callback for weekly writes. onError carries no detail, so the caller cannot tell one
     * kind of failure from another.
     */
    public interface SendCallback {
        void onSuccess();

        void onError();
    }

    /**
     * Used only to resolve the error strings that are passed to listeners.
     */
    public Context context;

    public RetrofitService retrofitService;

    public VOneAvailabilityManager(Context context, RetrofitService retrofitService) {
        this.context = context;
        this.retrofitService = retrofitService;

    }

    /**
     * Does nothing unless cached business settings exist and require approval, and it reports
     * results only to the log, never to a caller. It runs after a full-day write and again after
     * the last chunk succeeds, so submitWeeklyAvailability with ranges sends it twice.
     */
    public void sendForApproval() {

        AdminBusinessResponse response = AppPrefs.getBusinessPrefs();
        if(response != null && response.getApproveAvailability()) {
            VOneController vOneController = retrofitService.getvOneController();
            Employee employee = AppPrefs.getCurrentEmployee();
            // The employee is whoever AppPrefs holds as current, not a value passed in by the
            // caller.
            RequestData.ApproveAvailability requestData = new RequestData.ApproveAvailability(employee.getId());
            vOneController.approveAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<String>>() {
                @Override
                public void onError(Call<ApiResponse<String>> call, Throwable t) {
                    Logger.logError(t.getMessage());
                }

                @Override
                public void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                    if (response != null && response.body() != null) {
                        String data = response.body().getData();
                        Logger.logTrace(data);
                    } else {
                        Logger.logError("There was error sending for approval");
                    }
                }
            });
        }

    }

    /**
     * Holds a pair of slot numbers sent for one day; sendWeeklyAvailability uses 1 to 96 for the
     * whole day.
     */
    public static class TimeRange {
        public int start;

        public int end;

        /**
         * Stores the given value in start, which toString writes second.
         */
        public void setEnd(int start) {
            this.start = start;
        }

        /**
         * Stores the given value in end, which toString writes first. For example, setStart(1)
         * followed by setEnd(96) renders as ["1","96"].
         */
        public void setStart(int end) {
            this.end = end;
        }

        @Override
        public String toString() {
            // Renders a two-element JSON array of quoted numbers, with the value given to setStart
            // first.
            return "[\"" + end + "\",\"" + start + "\"]";
        }
    }

    /**
     * A chain of three steps that share one listener. First the request is created for the date.
     * Then approveFutureAvailability sends statusIds as type 2. Finally, only when dayIds is
     * non-empty, sendFutureAvailabilityStatus sends dayIds as type 1. The listener hears onSuccess
     * only after the last step that runs, and any failure stops the chain at that step.
     */
    public void createFutureAvailability(final long employeeId, final String date, final ArrayList<String> dayIds, final ArrayList<String> statusIds, final AvailabilityListener listener) {
        VOneController vOneController = retrofitService.getvOneController();
        RequestData.CreateFutureAvailability requestData = new RequestData.CreateFutureAvailability(employeeId, date);
        vOneController.createFutureAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<Long>>() {
            @Override
            public void onSuccess(Call<ApiResponse<Long>> call, Response<ApiResponse<Long>> response) {
                // A null id counts as a failure, because the later steps need it.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    Long availabilityId = response.body().getData();
                    // Passes statusIds and then dayIds, matching the parameter order of
                    // approveFutureAvailability.
                    approveFutureAvailability(availabilityId, statusIds, dayIds, listener);
                } else {
                    listener.onError(context.getString(StringIds.error_saving_availability));
                }
            }

            @Override
            public void onError(Call<ApiResponse<Long>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Deletion goes through the update endpoint with a delete payload. Success requires a
     * non-empty status string in the body; an empty or missing one is reported as a delete error.
     */
    public void deleteFutureAvailability(final long avdId, final AvailabilityListener listener) {
        VOneController vOneController = retrofitService.getvOneController();
        RequestData.DeleteFutureAvailability requestData = new RequestData.DeleteFutureAvailability(avdId);
        vOneController.updateFutureAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            public void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError(t.getMessage());
            }

            @Override
            public void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (response != null && response.body() != null) {
                    String status = response.body().getData();
                    if (!TextUtils.isEmpty(status)) {
                        listener.onSuccess();
                    } else {
                        listener.onError(context.getString(StringIds.error_deleting_availability));
                    }
                } else {
                    listener.onError(context.getString(StringIds.error_deleting_availability));
                }
            }
        });
    }

    /**
     * Called by loadWeeklyAvailability when approval is required, with the unapproved map it has
     * just loaded. It fetches the approved view and builds both lists sorted by day id. It then
     * sets each existing day's status from a slot-by-slot comparison and returns the existing
     * list.
     */
    public void loadApprovedWeeklyAvailability(final long employeeId, final HashMap<Long, JsonObject> existingWeeklyAvailability, final ListCallback<WeeklyAvailability> weeklyAvailabilityListCallback) {
        VOneController vOneController = retrofitService.getvOneController();
        RequestData.GetApprovedWeeklyAvailability requestData = new RequestData.GetApprovedWeeklyAvailability("availability.weekly", employeeId);
        vOneController.getWeeklyAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<HashMap<Long, JsonObject>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<HashMap<Long, JsonObject>>> call, Response<ApiResponse<HashMap<Long, JsonObject>>> response) {
                if (response != null && response.body() != null) {
                    HashMap<Long, JsonObject> future = response.body().getData();

                    Gson gson = GsonProvider.getInstance().getGson();
                    String jsonData = (gson == null ? gson.toJson(existingWeeklyAvailability) : GsonInstrumentation.toJson(gson, existingWeeklyAvailability));
                    // The raw existing map is cached before the loop below removes id and day from
                    // its objects, so the stored JSON keeps both fields.
                    AppPrefs.saveString(WeeklyAvailability.class.getName(), jsonData);

                    List<WeeklyAvailability> existing = new ArrayList<>();
                    Iterator<JsonObject> existingIterator = existingWeeklyAvailability.values().iterator();
                    while (existingIterator.hasNext()) {
                        JsonObject object = existingIterator.next();
                        // Removing id and day here also changes the objects inside the caller's
                        // map.
                        int id = object.remove("id").getAsInt();
                        object.remove("day");

                        WeeklyAvailability weeklyAvailability = new WeeklyAvailability(id, object);
                        // Existing entries are prepared with setDeserializedValues, while approved
                        // entries use populateAvailabilityApprovedStatus; both lists are then read
                        // through getApprovedStatus.
                        weeklyAvailability.setDeserializedValues();
                        existing.add(weeklyAvailability);
                    }
                    // Sorting both lists by day id lets index i pair the same day in each list.
                    Collections.sort(existing, (weeklyAvail, weeklyAvail2) -> weeklyAvail.getDayId() - weeklyAvail2.getDayId());

                    List<WeeklyAvailability> availabilities = new ArrayList<>();
                    Iterator<JsonObject> iterator = future.values().iterator();
                    while (iterator.hasNext()) {
                        JsonObject object = iterator.next();
                        int id = object.remove("id").getAsInt();
                        object.remove("day");

                        WeeklyAvailability weeklyAvailability = new WeeklyAvailability(id, object);
                        weeklyAvailability.populateAvailabilityApprovedStatus();
                        availabilities.add(weeklyAvailability);
                    }
                    Collections.sort(availabilities, (weeklyAvailability, t1) -> weeklyAvailability.getDayId() - t1.getDayId());


                    // Pairs days by position and walks slots 1 to 96. The status ends as 0 at the
                    // first slot whose flags differ while the approved slot has approved > 0.
                    // Otherwise it ends as 1, because slot 96 sets 1 in every other branch. For
                    // example, if the flags match on every slot and each approved value is 1,
                    // nothing is set until j = 96, which sets 1.
                    for (int i = 0; i < existing.size(); i++) {
                        WeeklyAvailability existingWeekly = existing.get(i);
                        WeeklyAvailability futureWeekly = availabilities.get(i);

                        for (int j = 1; j <= 96; j++) {
                            WeeklyAvailability.AvailableStatus oldAvailableStatus = existingWeekly.getApprovedStatus(j);
                            WeeklyAvailability.AvailableStatus newAvailableStatus = futureWeekly.getApprovedStatus(j);

                            // With the same flag, an approved slot waits for the last slot to set
                            // 1, while an unapproved slot sets 1 at once.
                            if (oldAvailableStatus.flag == newAvailableStatus.flag) {
                                if (newAvailableStatus.approved > 0) {
                                    if (j == 96) {
                                        existingWeekly.setStatus(1);
                                        break;
                                    }
                                } else {
                                    existingWeekly.setStatus(1);
                                }
                            } else {
                                // A different flag on an approved slot settles the day as 0 and
                                // stops the loop; on an unapproved slot the day stays at 1 for
                                // now.
                                if (newAvailableStatus.approved > 0) {
                                    existingWeekly.setStatus(0);
                                    break;
                                } else {
                                    existingWeekly.setStatus(1);
                                }
                            }
                        }
                    }

                    // The callback receives the existing list with the computed statuses, not the
                    // approved list.
                    weeklyAvailabilityListCallback.onLoaded(existing);
                } else {
                    weeklyAvailabilityListCallback.onError(context.getString(StringIds.error_loading_availability));
                }
            }

            @Override
            public void onError(Call<ApiResponse<HashMap<Long, JsonObject>>> call, Throwable t) {
                weeklyAvailabilityListCallback.onError(t.getMessage());
            }
        });
    }

    /**
     * Requests the current employee's future availability from today through 364 days ahead and
     * returns it sorted by date.
     */
    public void loadFutureAvailability(final ListCallback<FutureAvailability> futureAvailabilityListCallback) {
        VOneController vOneController = retrofitService.getvOneController();
        long employeeId = AppPrefs.getCurrentEmployee().getId();
        long now = System.currentTimeMillis();
        // Both dates are formatted in the user's zone. The end offset of 31449600000 ms equals 364
        // × 86,400,000 ms.
        String startDate = DateTimeUtils.formatInUserZone(new Date(now), "MMM dd, yyyy");
        // 364 days ahead
        String endDate = DateTimeUtils.formatInUserZone(new Date(31449600000L + now), "MMM dd, yyyy");
        RequestData.FutureAvailabilityRequest requestData = new RequestData.FutureAvailabilityRequest("availability.future", employeeId, startDate, endDate);
        vOneController.getFutureAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<HashMap<Long, FutureAvailability>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<HashMap<Long, FutureAvailability>>> call, Response<ApiResponse<HashMap<Long, FutureAvailability>>> response) {
                if (response != null && response.body() != null) {
                    HashMap<Long, FutureAvailability> future = response.body().getData();
                    List<FutureAvailability> requests = new ArrayList<>();
                    Iterator<Map.Entry<Long, FutureAvailability>> iterator = future.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Long, FutureAvailability> entry = iterator.next();
                        FutureAvailability request = entry.getValue();
                        request.setDeserializedValues();
                        // The map key is stored on each item as its availability id.
                        request.setAvailabilityId(entry.getKey());
                        requests.add(request);
                    }

                    // Sorts ascending by date using explicit comparisons. Collections.sort is
                    // stable, so items with equal dates keep the HashMap iteration order, which is
                    // unspecified.
                    Collections.sort(requests, (t, t1) -> {
                        if (t.getDate() < t1.getDate()) {
                            return -1;
                        } else if (t.getDate() > t1.getDate()) {
                            return 1;
                        }
                        return 0;
                    });
                    futureAvailabilityListCallback.onLoaded(requests);
                } else {
                    futureAvailabilityListCallback.onError(context.getString(StringIds.error_loading_availability));
                }
            }

            @Override
            public void onError(Call<ApiResponse<HashMap<Long, FutureAvailability>>> call, Throwable t) {
                futureAvailabilityListCallback.onError(t.getMessage());
            }
        });
    }

    /**
     * Quotes each value and joins the values with commas; for example, the list 2, 5 gives
     * ["2","5"], and an empty list gives []. Values are written verbatim between the quotes.
     */
    @NonNull
    public final StringBuffer buildJsonArray(ArrayList<String> statusIds) {
        StringBuffer buf = new StringBuffer().append("[");
        for (int i = 0; i < statusIds.size(); i++) {
            String status = statusIds.get(i);
            buf.append("\"").append(status).append("\"");
            if (i != statusIds.size() - 1) {
                buf.append(",");
            }
        }
        buf.append("]");

        return buf;
    }

    /**
     * Entry point for weekly availability. If there are no cached business settings or approval is
     * off, it caches the raw map, strips id and day from each object, and returns the items sorted
     * by day id. Otherwise it hands the raw map to loadApprovedWeeklyAvailability, which does its
     * own caching and parsing.
     */
    public void loadWeeklyAvailability(final ListCallback<WeeklyAvailability> weeklyAvailabilityListCallback) {
        VOneController vOneController = retrofitService.getvOneController();
        // Read once here and reused by the approved-data request inside the callback.
        final long employeeId = AppPrefs.getCurrentEmployee().getId();
        RequestData.WeeklyAvailabilityRequest requestData = new RequestData.WeeklyAvailabilityRequest("availability.weekly", employeeId);
        vOneController.getWeeklyAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<HashMap<Long, JsonObject>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<HashMap<Long, JsonObject>>> call, Response<ApiResponse<HashMap<Long, JsonObject>>> response) {
                if (response != null && response.body() != null) {
                    HashMap<Long, JsonObject> future = response.body().getData();

                    AdminBusinessResponse businessPrefs = AppPrefs.getBusinessPrefs();
                    // A missing settings object is treated the same as approval being off.
                    if (businessPrefs == null || !businessPrefs.getApproveAvailability()) {
                        Gson gson = GsonProvider.getInstance().getGson();
                        String jsonData = (gson == null ? gson.toJson(future) : GsonInstrumentation.toJson(gson, future));
                        // Saved under the WeeklyAvailability class name before the loop strips id
                        // and day, so the cached JSON still contains both fields.
                        AppPrefs.saveString(WeeklyAvailability.class.getName(), jsonData);

                        List<WeeklyAvailability> availabilities = new ArrayList<>();
                        Iterator<JsonObject> iterator = future.values().iterator();
                        while (iterator.hasNext()) {
                            JsonObject object = iterator.next();
                            int id = object.remove("id").getAsInt();
                            object.remove("day");

                            WeeklyAvailability weeklyAvailability = new WeeklyAvailability(id, object);
                            weeklyAvailability.setDeserializedValues();
                            availabilities.add(weeklyAvailability);
                        }
                        Collections.sort(availabilities, (weeklyAvailability, t1) -> weeklyAvailability.getDayId() - t1.getDayId());
                        weeklyAvailabilityListCallback.onLoaded(availabilities);
                    } else {
                        loadApprovedWeeklyAvailability(employeeId, future, weeklyAvailabilityListCallback);
                    }
                } else {
                    weeklyAvailabilityListCallback.onError(context.getString(StringIds.error_loading_availability));
                }
            }

            @Override
            public void onError(Call<ApiResponse<HashMap<Long, JsonObject>>> call, Throwable t) {
                weeklyAvailabilityListCallback.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends statusIds as a JSON-array string with type 2. Any non-null body counts as success
     * here, whereas the type 1 step also needs a non-empty status. When dayIds is empty, the chain
     * ends here with onSuccess.
     */
    public void approveFutureAvailability(final long availabilityId, ArrayList<String> statusIds, final ArrayList<String> dayIds, final AvailabilityListener listener) {
        VOneController vOneController = retrofitService.getvOneController();

        StringBuffer buf = buildJsonArray(statusIds);
        RequestData.UpdateFutureAvailability requestData = new RequestData.UpdateFutureAvailability(availabilityId, buf.toString(), 2);
        vOneController.updateFutureAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            public void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (response != null && response.body() != null) {
                    if (dayIds.size() > 0) {
                        sendFutureAvailabilityStatus(availabilityId, dayIds, listener);
                    } else {
                        listener.onSuccess();
                    }
                } else {
                    listener.onError(context.getString(StringIds.error_saving_availability));
                }
            }

            @Override
            public void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Writes the whole day with type 2; for day 3 the body is {"3":["1","96"]}. Success requires a
     * non-empty status, after which the callback runs first and sendForApproval runs second.
     */
    public final void sendWeeklyAvailability(int dayId, final SendCallback callback) {
        //Default: the whole day (slots 1 to 96)
        TimeRange range = new TimeRange();
        range.setStart(1);
        range.setEnd(96);

        StringBuffer buf = new StringBuffer().append("{").append("\"").append(dayId).append("\"").append(":").append(range).append("}");
        VOneController vOneController = retrofitService.getvOneController();
        Employee employee = AppPrefs.getCurrentEmployee();
        RequestData.SendWeeklyAvailability requestData = new RequestData.SendWeeklyAvailability(employee.getId(), buf.toString(), 2, dayId);
        vOneController.updateWeeklyAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            public void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (response != null && response.body() != null) {
                    String status = response.body().getData();
                    if (!TextUtils.isEmpty(status)) {
                        callback.onSuccess();
                        sendForApproval();
                    } else {
                        callback.onError();
                    }
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onError(Call<ApiResponse<String>> call, Throwable t) {
                callback.onError();
            }
        });
    }

    /**
     * Sends data[idx] as type 1 and, on success, calls itself with idx + 1, so chunks go strictly
     * one after another. count starts at the number of ranges; with 3 ranges it drops to 2, then
     * 1, then 0, and only 0 triggers onSuccess and sendForApproval. data must be non-empty and
     * count must not exceed data.size(), otherwise data.get(idx) throws. Any failure stops the
     * chain, and the later ranges are not sent.
     */
    public final void sendWeeklyAvailabilityChunk(final int dayId, final List<TimeRange> data, final int idx, final AtomicInteger count, final SendCallback callback) {
        VOneController vOneController = retrofitService.getvOneController();
        Employee employee = AppPrefs.getCurrentEmployee();

        final TimeRange range = data.get(idx);

        StringBuffer buf = new StringBuffer().append("{").append("\"").append(dayId).append("\"")
                .append(":").append(range.toString()).append("}");

        RequestData.SendWeeklyAvailability requestData = new RequestData.SendWeeklyAvailability(employee.getId(), buf.toString(), 1, dayId);
        vOneController.updateWeeklyAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            public void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (response != null && response.body() != null) {
                    String status = response.body().getData();
                    if (!TextUtils.isEmpty(status)) {
                        int remainingCall = count.decrementAndGet();
                        if (remainingCall == 0) {
                            //all chunks written
                            callback.onSuccess();
                            sendForApproval();
                        } else {
                            //keep writing
                            sendWeeklyAvailabilityChunk(dayId, data, idx + 1, count, callback);
                        }
                    } else {
                        callback.onError();
                    }
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onError(Call<ApiResponse<String>> call, Throwable t) {
                callback.onError();
            }
        });
    }


    /**
     * Starts the chunk chain at index 0 with a counter equal to the list size. Callers must pass a
     * non-empty list; submitWeeklyAvailability checks this first.
     */
    public void sendAllWeeklyAvailability(int dayId, List<TimeRange> timeRanges, final SendCallback callback) {
        sendWeeklyAvailabilityChunk(dayId, timeRanges, 0, new AtomicInteger(timeRanges.size()), callback);
    }


    /**
     * Works in two phases: sendWeeklyAvailability first writes the full day, and then, if
     * timeRanges is non-empty, each range is sent in order. The caller's callback fires once,
     * either after the last phase that runs or on the first failure. Nothing undoes the full-day
     * write when a later range fails.
     */
    public void submitWeeklyAvailability(final int dayId, final List<TimeRange> timeRanges, final SendCallback callback) {
        sendWeeklyAvailability(dayId,
                new SendCallback() {
                    @Override
                    public void onSuccess() {
                        if (timeRanges.size() > 0) {
                            sendAllWeeklyAvailability(dayId, timeRanges, new SendCallback() {
                                @Override
                                public void onSuccess() {
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError() {
                                    callback.onError();
                                }
                            });
                        } else {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                }
        );
    }

    /**
     * Sends the given ids as a type 1 JSON array; createFutureAvailability's chain passes dayIds
     * here. Success requires a non-empty status string.
     */
    public final void sendFutureAvailabilityStatus(final long availabilityId, final ArrayList<String> statusIds, final AvailabilityListener listener) {
        VOneController vOneController = retrofitService.getvOneController();

        StringBuffer buf = buildJsonArray(statusIds);
        RequestData.UpdateFutureAvailability requestData = new RequestData.UpdateFutureAvailability(availabilityId, buf.toString(), 1);
        vOneController.updateFutureAvailability(ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData)).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            public void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError(t.getMessage());
            }

            @Override
            public void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (response != null && response.body() != null) {
                    String status = response.body().getData();
                    if (!TextUtils.isEmpty(status)) {
                        listener.onSuccess();
                    } else {
                        listener.onError(context.getString(StringIds.error_saving_availability));
                    }
                } else {
                    listener.onError(context.getString(StringIds.error_saving_availability));
                }
            }
        });
    }

}
