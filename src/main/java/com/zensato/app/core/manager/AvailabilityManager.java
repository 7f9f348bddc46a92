/*
 * Reads and writes an employee's weekly and future availability through asynchronous Retrofit
 * calls, reporting results to listener callbacks rather than returning them. Every request is
 * built the same way: a RequestData object is encoded with RetrofitService.OLD_KEY into a data
 * string and sent through the controller from mService. Writes run as chains in which each step
 * starts only from the previous call's success branch, and most chains that finish with success
 * also call approveAvailability. The signed-in employee and business settings come from
 * PrefHelper, and weekly results are cached there as JSON under the WeeklyAvailability class name.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zensato.app.core.R;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.FutureAvailability;
import com.zensato.app.core.model.WeeklyAvailability;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

public class AvailabilityManager {

    /**
     * Source of the VOneController; every method asks it for the controller again instead of
     * keeping one.
     */
    private RetrofitService mService;
    /**
     * Used only to resolve string resources for error messages passed to listeners.
     */
    private Context mContext;

    public AvailabilityManager(Context context, RetrofitService retrofitService) {
        mContext = context;
        mService = retrofitService;
    }

    /**
     * Loads the current employee's weekly entries and delivers them sorted by day id. When the
     * business setting for approving availability is on, the work is handed to getApprovedWeekly
     * so each day also gets an approval status.
     */
    public void getWeeklyAvailability(final BaseListLoadListener<WeeklyAvailability> listener) {
        VOneController vOneController = mService.getvOneController();
        // Held in a final local so the anonymous callback can pass it on to getApprovedWeekly.
        final long employeeId = PrefHelper.getCurrentEmployee().getId();
        RequestData.WeeklyAvailabilityRequest weeklyAvailabilityRequest = new RequestData.WeeklyAvailabilityRequest("availability.weekly", employeeId);
        String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, weeklyAvailabilityRequest);
        vOneController.getWeeklyAvailability(data).enqueue(new CustomCallback<ApiResponse<HashMap<Long, JsonObject>>>() {

            @Override
            protected void onSuccess(Call<ApiResponse<HashMap<Long, JsonObject>>> call, Response<ApiResponse<HashMap<Long, JsonObject>>> response) {
                if (response != null && response.body() != null) {
                    HashMap<Long, JsonObject> data = response.body().getData();
                    AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();
                    // Calls getApproveAvailability on the business prefs without a null check,
                    // unlike approveAvailability.
                    if (!adminBusinessResponse.getApproveAvailability()) {
                        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
                        // Serialized before the loop below strips fields, so the cached JSON still
                        // holds each entry's "id" and "day".
                        final String jsonData = gson.toJson(data);
                        PrefHelper.putString(WeeklyAvailability.class.getName(), jsonData);

                        List<WeeklyAvailability> availabilities = new ArrayList<>();
                        Collection<JsonObject> entries = data.values();
                        for (JsonObject jsonObject : entries) {
                            // JsonObject.remove returns the removed element, so every entry must
                            // carry "id"; without it getAsInt is called on null and throws.
                            int availabilityId = jsonObject.remove("id").getAsInt();
                            // Only the remaining fields reach the WeeklyAvailability constructor,
                            // and the removal alters the objects in the response map itself.
                            jsonObject.remove("day");
                            WeeklyAvailability weeklyAvailability = new WeeklyAvailability(availabilityId, jsonObject);
                            weeklyAvailability.setDeserializedValues();
                            availabilities.add(weeklyAvailability);
                        }
                        // Ascending by day id, so a day with id 1 comes before one with id 3
                        // whatever the map's iteration order was.
                        Collections.sort(availabilities, new Comparator<WeeklyAvailability>() {
                            @Override
                            public int compare(WeeklyAvailability o1, WeeklyAvailability o2) {
                                return o1.getDayId() - o2.getDayId();
                            }
                        });
                        listener.onListLoaded(availabilities);
                    } else {
                        // Hands over the response map while it is still untouched, since the
                        // stripping loop runs only in the other branch.
                        getApprovedWeekly(employeeId, data, listener);
                    }

                } else {
                    // Reached when the response or its body is null.
                    listener.onError(mContext.getString(R.string.error_data_fetch));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<HashMap<Long, JsonObject>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Fetches the approved weekly entries, then marks each of the employee's own sorted days with
     * status 1 or 0 by comparing it slot by slot with the approved day at the same position.
     */
    public void getApprovedWeekly(long employeeId, final HashMap<Long, JsonObject> weeklyAvailability, final BaseListLoadListener<WeeklyAvailability> listener) {
        VOneController vOneController = mService.getvOneController();
        RequestData.GetApprovedWeeklyAvailability weeklyAvailabilityRequest = new RequestData.GetApprovedWeeklyAvailability("availability.weekly", employeeId);
        String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, weeklyAvailabilityRequest);
        vOneController.getWeeklyAvailability(data).enqueue(new CustomCallback<ApiResponse<HashMap<Long, JsonObject>>>() {

            @Override
            protected void onSuccess(Call<ApiResponse<HashMap<Long, JsonObject>>> call, Response<ApiResponse<HashMap<Long, JsonObject>>> response) {
                if (response != null && response.body() != null) {
                    HashMap<Long, JsonObject> approvedData = response.body().getData();
                    Gson gson = GsonProvider.getInstance().getNullNotSerialized();
                    // Caches the employee's own map, not the approved one, under the same key that
                    // getWeeklyAvailability uses.
                    final String jsonData = gson.toJson(weeklyAvailability);
                    PrefHelper.putString(WeeklyAvailability.class.getName(), jsonData);

                    List<WeeklyAvailability> availabilities = new ArrayList<>();
                    Collection<JsonObject> entries = weeklyAvailability.values();
                    for (JsonObject jsonObject : entries) {
                        int availabilityId = jsonObject.remove("id").getAsInt();
                        jsonObject.remove("day");
                        WeeklyAvailability weeklyAvailability = new WeeklyAvailability(availabilityId, jsonObject);
                        weeklyAvailability.setDeserializedValues();
                        availabilities.add(weeklyAvailability);
                    }
                    Collections.sort(availabilities, new Comparator<WeeklyAvailability>() {
                        @Override
                        public int compare(WeeklyAvailability o1, WeeklyAvailability o2) {
                            return o1.getDayId() - o2.getDayId();
                        }
                    });

                    // Approved entries are built with populateAvailabilityApprovedStatus rather
                    // than setDeserializedValues, so they carry the per-slot flag and approved
                    // values read below.
                    List<WeeklyAvailability> approvedWeekly = new ArrayList<>();
                    Collection<JsonObject> approvedEntries = approvedData.values();
                    for (JsonObject jsonObject : approvedEntries) {
                        int availabilityId = jsonObject.remove("id").getAsInt();
                        jsonObject.remove("day");

                        WeeklyAvailability weeklyAvailability = new WeeklyAvailability(availabilityId, jsonObject);
                        weeklyAvailability.populateAvailabilityApprovedStatus();
                        approvedWeekly.add(weeklyAvailability);
                    }
                    Collections.sort(approvedWeekly, new Comparator<WeeklyAvailability>() {
                        @Override
                        public int compare(WeeklyAvailability o1, WeeklyAvailability o2) {
                            return o1.getDayId() - o2.getDayId();
                        }
                    });

                    // Pairs days by list position after both lists are sorted by day id, so
                    // approvedWeekly must have at least as many entries as availabilities or
                    // get(i) throws IndexOutOfBoundsException.
                    for (int i = 0; i < availabilities.size(); i++) {
                        WeeklyAvailability actual = availabilities.get(i);
                        WeeklyAvailability approved = approvedWeekly.get(i);
                        // Checks slot indices 1 through 96. The final status is 0 only if some
                        // slot has differing flags while the approved value is above 0; the loop
                        // stops at the first such slot. Otherwise the status ends as 1.
                        for (int j = 1; j <= 96; j++) {
                            WeeklyAvailability.AvailableStatus actualStatus = actual.getApprovedStatus(j);
                            WeeklyAvailability.AvailableStatus approvedStatus = approved.getApprovedStatus(j);
                            // Example: slot 1 has equal flags and approved 0, so status becomes 1
                            // and the loop goes on; slot 2 has different flags and approved 2, so
                            // status becomes 0 and the loop stops. If every slot has equal flags
                            // and approved values above 0, status is set to 1 only when j reaches
                            // 96.
                            if (actualStatus.flag != approvedStatus.flag || approvedStatus.approved <= 0) {
                                if (actualStatus.flag == approvedStatus.flag || approvedStatus.approved <= 0) {
                                    actual.setStatus(1);
                                    continue;
                                } else {
                                    actual.setStatus(0);
                                    break;
                                }
                            } else {
                                //update all status when approved value has same value for all whole day
                                if(j == 96){
                                    actual.setStatus(1);
                                    break;
                                } else {
                                    continue;
                                }

                            }
                        }
                    }
                    listener.onListLoaded(availabilities);
                } else {
                    listener.onError(mContext.getString(R.string.error_data_fetch));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<HashMap<Long, JsonObject>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Loads future availability entries for the current employee in a window that starts now, and
     * delivers them sorted by date.
     */
    public void getFutureAvailability(final BaseListLoadListener<FutureAvailability> listener) {
        VOneController vOneController = mService.getvOneController();
        final long employeeId = PrefHelper.getCurrentEmployee().getId();
        long cd = System.currentTimeMillis();
        String startDate = DateUtil.formatDate(new Date(cd), "MMM dd, yyyy");
        // Adding 31,449,600,000 ms moves the end date 364 days ahead, since a day is 86,400,000
        // ms. Both dates are sent as text in the "MMM dd, yyyy" pattern.
        String endDate = DateUtil.formatDate(new Date(cd + 31449600000L), "MMM dd, yyyy");
        RequestData.FutureAvailabilityRequest futureAvailabilityRequest = new RequestData.FutureAvailabilityRequest("availability.future", employeeId, startDate, endDate);
        String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, futureAvailabilityRequest);
        vOneController.getFutureAvailability(data).enqueue(new CustomCallback<ApiResponse<HashMap<Long, FutureAvailability>>>() {

            @Override
            protected void onSuccess(Call<ApiResponse<HashMap<Long, FutureAvailability>>> call, Response<ApiResponse<HashMap<Long, FutureAvailability>>> response) {
                if (response != null && response.body() != null) {
                    HashMap<Long, FutureAvailability> data = response.body().getData();
                    List<FutureAvailability> futureAvailability = new ArrayList<>();
                    Set<Map.Entry<Long, FutureAvailability>> entries = data.entrySet();
                    // Entries are not parsed by hand here. Each value is finished with
                    // setDeserializedValues and given its map key as its availability id.
                    for (Map.Entry<Long, FutureAvailability> entry : entries) {
                        FutureAvailability value = entry.getValue();
                        value.setDeserializedValues();
                        value.setAvailabilityId(entry.getKey());
                        futureAvailability.add(value);
                    }
                    // Orders by getDate using explicit less-than and greater-than tests.
                    // Collections.sort is stable, so entries with equal dates keep the HashMap's
                    // iteration order, which is unspecified.
                    Collections.sort(futureAvailability, new Comparator<FutureAvailability>() {
                        @Override
                        public int compare(FutureAvailability lhs, FutureAvailability rhs) {
                            if (lhs.getDate() < rhs.getDate()) {
                                return -1;
                            } else if (lhs.getDate() > rhs.getDate()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    listener.onListLoaded(futureAvailability);
                } else {
                    listener.onError(mContext.getString(R.string.error_data_fetch));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<HashMap<Long, FutureAvailability>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * First step of a chain: create the entry, then resetFutureAvailability sends the unavailable
     * slots, then, if any scheduled slots exist, updateAfterCreateFutureAvailability sends them.
     * The listener gets exactly one onSuccess or onError at the end of whichever step stops the
     * chain.
     */
    public void createFutureAvailability(long mAdminId,
                                         String notes,
                                         final ArrayList<String> scheduledSlots,
                                         final ArrayList<String> unavailableSlots,
                                         final CreatedAndUpdatedFutureAvailability listener) {
        VOneController controller = mService.getvOneController();
        RequestData.CreateFutureAvailability createAvailability = new RequestData.CreateFutureAvailability(mAdminId, notes);
        final String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, createAvailability);
        controller.createFutureAvailability(data).enqueue(new CustomCallback<ApiResponse<Long>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Long>> call,
                                     Response<ApiResponse<Long>> response) {
                if(response != null && response.body() != null) {
                    // Reset the slots on create, then update the slots
                    Long availabilityId = response.body().getData();
                    // The argument order switches here: this method takes scheduled then
                    // unavailable slots, but resetFutureAvailability takes unavailable then
                    // scheduled. The Long id is unboxed, so a body whose data is null throws
                    // NullPointerException.
                    resetFutureAvailability(availabilityId, unavailableSlots, scheduledSlots, listener);
                } else {
                    listener.onError(mContext.getString(R.string.update_availability_error));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Long>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends the unavailable slots for an existing entry with update code 2. It then either
     * continues with the scheduled slots or ends the chain.
     */
    public void resetFutureAvailability(long availabilityId,
                                        final ArrayList<String> unavailableSlots,
                                        final ArrayList<String> scheduledSlots,
                                        final CreatedAndUpdatedFutureAvailability listener) {
        VOneController controller = mService.getvOneController();

        // An empty list still produces a request, with the slot string "[]".
        StringBuffer timeSlotsJsonString = getTimeSlotsJsonString(unavailableSlots);

        RequestData.UpdateFutureAvailability weeklyAvailability = new RequestData.UpdateFutureAvailability(
                availabilityId, timeSlotsJsonString.toString(), 2);
        final String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, weeklyAvailability);
        controller.updateFutureAvailability(data).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                // Only a null response or body counts as failure here; unlike the update and
                // delete steps, empty data is not checked.
                if(response != null && response.body() != null) {
                    // With no scheduled slots the chain ends here, and the listener is told of
                    // success before the approval request is sent.
                    if(scheduledSlots.size() > 0) {
                        updateAfterCreateFutureAvailability(availabilityId, scheduledSlots, listener);
                    } else {
                        listener.onSuccess();
                        approveAvailability();
                    }
                } else {
                    listener.onError(mContext.getString(R.string.update_availability_error));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                // Passes on getLocalizedMessage where the other failure branches use getMessage.
                listener.onError(t.getLocalizedMessage());
            }
        });

    }

    @NonNull
    private StringBuffer getTimeSlotsJsonString(ArrayList<String> unavailableSlots) {
        StringBuffer timeSlotsJsonString = new StringBuffer("[");
        for (int i = 0; i < unavailableSlots.size(); i++) {
            timeSlotsJsonString.append("\"")
                    .append(unavailableSlots.get(i))
                    .append("\"");
            if (i != unavailableSlots.size() - 1) {
                timeSlotsJsonString.append(",");
            }
        }
        timeSlotsJsonString.append("]");
        return timeSlotsJsonString;
    }

    /**
     * Sends the scheduled slots with update code 1 as the last step of the create chain. Success
     * needs non-empty response data, not just a body.
     */
    private void updateAfterCreateFutureAvailability(long availabilityId,
                                                     ArrayList<String> scheduledSlots,
                                                     final CreatedAndUpdatedFutureAvailability listener) {
        VOneController controller = mService.getvOneController();

        StringBuffer timeSlotsJsonString = getTimeSlotsJsonString(scheduledSlots);

        RequestData.UpdateFutureAvailability weeklyAvailability = new RequestData.UpdateFutureAvailability(
                    availabilityId, timeSlotsJsonString.toString(), 1);
        final String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, weeklyAvailability);
        controller.updateFutureAvailability(data).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if(response != null && response.body() != null) {
                    if(!TextUtils.isEmpty(response.body().getData())) {
                        listener.onSuccess();
                        approveAvailability();
                    } else {
                        listener.onError(mContext.getString(R.string.update_availability_error));
                    }
                } else {
                    listener.onError(mContext.getString(R.string.update_availability_error));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends the whole slot range 1 to 96 for one day as a single code 2 request. For dayId 3 the
     * slot string is {"3":["1","96"]}.
     */
    private void sendAvailableSlots(int dayId, final SendWeeklyAvailability listener) {
        StartEndSlots startEndSlots = new StartEndSlots();
        startEndSlots.setStart(1);
        startEndSlots.setEnd(96);
        // The value after the colon is produced by StartEndSlots.toString.
        StringBuffer timeSlotsJsonString = new StringBuffer("{")
                .append("\"").append(dayId).append("\":").append(startEndSlots)
                .append("}");

        VOneController controller = mService.getvOneController();

        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        RequestData.SendWeeklyAvailability weeklyAvailability = new RequestData.SendWeeklyAvailability(currentEmployee.getId(), timeSlotsJsonString.toString(), 2, dayId);
        final String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, weeklyAvailability);
        controller.updateWeeklyAvailability(data).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (response != null && response.body() != null) {
                    if(!TextUtils.isEmpty(response.body().getData())) {
                        listener.onSuccess();
                        approveAvailability();
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Sends each slot range for the day as its own request, one after another. The counter starts
     * at the number of ranges. The list must not be empty, because the first request reads
     * slots.get(0).
     */
    public void sendUnavailableSlots(int dayId, List<StartEndSlots> slots, final SendWeeklyAvailability listener) {

        AtomicInteger atomicInteger = new AtomicInteger(slots.size());

        sendSlotsOneByOne(dayId, slots, 0, atomicInteger, listener);
    }

    /**
     * Sends the range at position, and only from that request's success branch starts the request
     * for position + 1. The requests never overlap, and their order follows the list.
     */
    private void sendSlotsOneByOne(final int dayId,
                                   final List<StartEndSlots> slots,
                                   final int position,
                                   final AtomicInteger requestCounter,
                                   final SendWeeklyAvailability listener) {
        VOneController controller = mService.getvOneController();

        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        // The current employee is read again for every range, so each request uses whoever
        // PrefHelper holds at that moment.
        StartEndSlots startEndSlots = slots.get(position);
        StringBuffer timeSlotsJsonString = new StringBuffer("{")
                .append("\"").append(dayId).append("\":").append(startEndSlots)
                .append("}");
        RequestData.SendWeeklyAvailability weeklyAvailability = new RequestData.SendWeeklyAvailability(currentEmployee.getId(), timeSlotsJsonString.toString(), 1, dayId);
        final String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, weeklyAvailability);
        controller.updateWeeklyAvailability(data).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (response != null && response.body() != null) {
                    if(!TextUtils.isEmpty(response.body().getData())) {
                        // With three ranges the counter goes 3→2 after the first response, 2→1
                        // after the second and 1→0 after the third. Only the third triggers
                        // onSuccess and approveAvailability.
                        if(requestCounter.decrementAndGet() == 0) {
                            listener.onSuccess();
                            approveAvailability();
                        } else {
                            // Each step passes the same counter and list on; the counter reaching
                            // zero is what ends the recursion.
                            sendSlotsOneByOne(dayId, slots, position + 1, requestCounter, listener);
                        }
                    } else {
                        // A failure stops the chain. Ranges already sent stay on the server, and
                        // the listener is not told which one failed.
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError();
            }
        });

    }

    /**
     * Sends the delete request through the same updateFutureAvailability endpoint as slot updates.
     * Success needs non-empty response data. Unlike the write chains, no approval request follows.
     */
    public void deleteAvailability(long availabilityId, final CreatedAndUpdatedFutureAvailability listener) {
        VOneController controller = mService.getvOneController();

        RequestData.DeleteFutureAvailability deleteAvailability = new RequestData.DeleteFutureAvailability(availabilityId);
        final String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, deleteAvailability);
        controller.updateFutureAvailability(data).enqueue(new CustomCallback<ApiResponse<String>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if(response != null && response.body() != null) {
                    if(!TextUtils.isEmpty(response.body().getData())) {
                        listener.onSuccess();
                    } else {
                        listener.onError(mContext.getString(R.string.delete_availability_error));
                    }
                } else {
                    listener.onError(mContext.getString(R.string.delete_availability_error));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Writes one day in two stages: first the full range 1 to 96 as code 2, then, if slots is not
     * empty, each given range as code 1. The listener hears once, from whichever stage finishes or
     * fails.
     */
    public void sendWeeklySlotsForDay(final int dayId,
                                      final List<StartEndSlots> slots,
                                      final SendWeeklyAvailability listener) {

        // Both stages call approveAvailability on success, so a day with ranges sends two approval
        // requests.
        sendAvailableSlots(dayId, new SendWeeklyAvailability() {
            @Override
            public void onSuccess() {
                // The size check is what keeps an empty list away from sendUnavailableSlots and
                // its get(0).
                if (slots.size() > 0) {
                    sendUnavailableSlots(dayId, slots, new SendWeeklyAvailability() {
                        @Override
                        public void onSuccess() {
                            listener.onSuccess();
                        }

                        @Override
                        public void onError() {
                            listener.onError();
                        }
                    });
                } else {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * Asks for the current employee's availability to be approved, but only when the cached
     * business settings exist and have approval turned on. Nothing is reported back to any
     * listener; outcomes are only logged through Dump.
     */
    public void approveAvailability() {
        AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();
        // A null business setting or approval turned off skips the request without a log entry.
        if (adminBusinessResponse != null && adminBusinessResponse.getApproveAvailability()) {
            VOneController controller = mService.getvOneController();

            Employee currentEmployee = PrefHelper.getCurrentEmployee();

            RequestData.ApproveAvailability approveAvailability = new RequestData.ApproveAvailability(currentEmployee.getId());
            String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, approveAvailability);
            controller.approveAvailability(data).enqueue(new CustomCallback<ApiResponse<String>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                    if (response != null && response.body() != null) {
                        // Logs the response data as info; what the server returns is not checked.
                        Dump.info(response.body().getData());
                    } else {
                        Dump.error("There was error sending for approval");
                    }
                }

                @Override
                protected void onError(Call<ApiResponse<String>> call, Throwable t) {
                    Dump.error(t.getMessage());
                }
            });
        }
    }

    /**
     * Callback for the weekly slot writes; failures carry no message.
     */
    public interface SendWeeklyAvailability {

        void onSuccess();

        void onError();
    }

    /**
     * One inclusive-looking pair of slot indices for a day; both fields default to 0 until set.
     */
    public static class StartEndSlots {

        private int start;
        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        @Override
        public String toString() {
            // Renders the pair as a JSON array of two strings, so start 4 and end 10 give
            // ["4","10"]. Both request builders insert this text directly into the slot string.
            return "[\"" + start + "\",\"" + end + "\"]";
        }
    }

    /**
     * Callback for future-availability create, update and delete; failures carry a message from a
     * string resource or from the throwable.
     */
    public interface CreatedAndUpdatedFutureAvailability {
        void onSuccess();
        void onError(String message);
    }
}
