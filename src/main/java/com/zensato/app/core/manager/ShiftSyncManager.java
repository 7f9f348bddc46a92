/*
 * Fetches shift, break, tag and acknowledgment data through the Retrofit controllers, stores most
 * results in the local repositories and reports back through callbacks. Shift fetches work on a
 * business week, located with the saved start day and padded by one day on each side. Position ids
 * are split into batches of at most 500, and each batch becomes one request. All batches append to
 * one shared list under lock, and the reply that brings the shared countdown to zero saves
 * everything for the range. A "shifts" performance trace is started before these requests and is
 * stopped when the save runs or an error arrives. Bus events are posted through the main looper.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.MessageEvent;
import com.zensato.app.core.client.bus.RefreshEvent;
import com.zensato.app.core.client.preferences.filter.CustomFilter;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.ShiftsController;
import com.zensato.app.core.content.requests.CreateScheduleBreaksRequestBody;
import com.zensato.app.core.content.requests.DeleteScheduleBreakRequestBody;
import com.zensato.app.core.content.response.AdvancedAPIResponse;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.EmployeeBreakRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.deserialization.AcknowledgmentShift;
import com.zensato.app.core.model.EmployeeBreaks;
import com.zensato.app.core.deserialization.KtInnerObject;
import com.zensato.app.core.deserialization.ShiftEmployeeInnerObject;
import com.zensato.app.core.deserialization.shift.InnerTag;
import com.zensato.app.core.deserialization.shift.OldShiftRequestResponse;
import com.zensato.app.core.deserialization.shift.PositionTag;
import com.zensato.app.core.deserialization.shift.ShiftTagAPI;
import com.zensato.app.core.deserialization.shift.ShiftTagPatchData;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.zensato.app.core.interfaces.api.ApiListListener;
import com.zensato.app.core.model.AllBreakUpdate;
import com.zensato.app.core.model.CreateScheduleBreak;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeBreak;
import com.zensato.app.core.model.EmployeeBreakConflicts;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.ScheduleBreak;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.performance.PerformanceTracker;
import com.zensato.app.core.performance.ShiftTraceNames;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

@Instrumented
public class ShiftSyncManager {

    /**
     * Completion hooks for shift syncs. A failing multi-batch fetch can call onFailure once for
     * each batch that fails.
     */
    public interface SyncCallback {
        void onComplete();
        void onFailure();
    }

    /**
     * Monitor held by fetchShiftsBatch success handlers while they append, count down and save.
     * The synchronized methods below lock the instance itself, not this object.
     */
    public final Object lock = new Object();

    /**
     * Holds the latest acknowledgment count request so that fetchAcknowledgmentCount can cancel it
     * before issuing a new one.
     */
    public Call<LegacyAPIResponse<Long>> acknowledgmentCountCall;

    /**
     * Handed to every AppCallback and used to build error strings and resource-based errors.
     */
    @Deprecated
    public Context context;
    public RetrofitService retrofitService;
    public DatabaseManager database;
    /**
     * Set from BusProvider in the constructor rather than passed in. Posts to it go through the
     * main looper.
     */
    public com.squareup.otto.Bus bus;
    /**
     * Carries the "shifts" trace, which fetchShiftsInBatches and syncEmployeeShifts start and the
     * reply handlers stop.
     */
    public PerformanceTracker performance;

    /**
     * Passed to saveShiftsForDateRange with every shift save.
     */
    public PermissionsManager permissions;

    public ShiftSyncManager(Context context,
                            RetrofitService retrofitService,
                            DatabaseManager database,
                            PerformanceTracker performance,
                            PermissionsManager permissions) {
        this.context = context;
        this.retrofitService = retrofitService;
        this.database = database;
        this.bus = BusProvider.getBus();
        this.performance = performance;
        this.permissions = permissions;
    }

    /**
     * Fetches shifts for a batch (up to 500) of position IDs and adds them to the shared shifts list.
     * Uses AtomicInteger to track when all batches are done.
     */
    public final void fetchShiftsBatch(String positionIdsString,
                                  Date start,
                                  Date end,
                                  AtomicInteger remainingBatches,
                                  ArrayList<Shift> allShifts,
                                  int fetchMode,
                                  Employee employee,
                                  SyncCallback callback) {

        // Start and end are sent as yyyy-MM-dd in the given employee's zone, so the server sees
        // whole days even though both Dates carry times.
        retrofitService.getShiftsController().getShiftsOnPositions(
                DateTimeUtils.formatInEmployeeZone(employee, start, "yyyy-MM-dd"),
                DateTimeUtils.formatInEmployeeZone(employee, end, "yyyy-MM-dd"),
                positionIdsString,
                Shift.SHIFT_FIELDS,
                "timestamp",
                "timestamp",
                ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS,
                ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS,
                OldShiftRequestResponse.getShiftRequestFields(),
                OldShiftRequestResponse.getPartialShiftRequestsFields()
        ).enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                // Batches of one fetch share allShifts and remainingBatches, so appending,
                // counting down and the final save run as one step under lock.
                synchronized (lock) {
                    // Response timing is recorded for every batch before its data is checked.
                    performance.addResponseDurations("shifts", response);
                    ApiResponse<List<Shift>> data = response.body();
                    // With null data the handler leaves the lock and reports onFailure without
                    // counting down, so the other batches can no longer reach zero and nothing is
                    // saved.
                    if (data.getData() != null) {
                        try {
                            List<Shift> shifts = data.getData();
                            allShifts.addAll(shifts);
                            int remaining = remainingBatches.decrementAndGet();
                            // Only the batch that brings the counter to zero saves. With three
                            // batches, the first two replies just append, and the third saves
                            // every collected shift and calls onComplete.
                            if (remaining == 0) {
                                performance.startDbMeasurement("shifts");
                                database.getShiftRepository().saveShiftsForDateRange(database, permissions, allShifts, start, end, fetchMode);
                                performance.endDbMeasurement("shifts");
                                performance.putTraceAttribute("shifts", "shifts_mode", ShiftTraceNames.getTraceName(fetchMode));
                                performance.putMetricAndStop("shifts", "shifts_number", allShifts.size());
                                callback.onComplete();
                            }
                        } catch (Exception e) {
                            Logger.logError("Cannot store to database: " + e.getMessage());
                            performance.stopTraceWithError("shifts", e.getMessage());
                            callback.onFailure();
                        }
                        return;
                    }
                }
                callback.onFailure();
            }

            @Override
            public void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                Logger.logError(t.getMessage());
                performance.stopTraceWithError("shifts", t.getMessage());
                callback.onFailure();
            }
        });
    }

    /**
     * Counts acknowledgments for one business week of the given employee. The range runs from the
     * week start at weekOffset to the start of the following week, both in that employee's zone.
     */
    public void fetchAcknowledgmentCount(Employee employee, int weekOffset, ResultCallback<Long> callback) {

        final int startDay = AppPrefs.getBusinessStartDay();

        long startInSeconds = DateTimeUtils.startOfWeekForEmployee(employee, startDay, weekOffset);
        long endInSeconds = DateTimeUtils.startOfWeekForEmployee(employee, startDay, weekOffset + 1);

        // The week helpers return epoch seconds, and multiplying by 1000 gives the milliseconds
        // that Date takes.
        final Date start = new Date(startInSeconds * 1000);
        final Date end = new Date(endInSeconds * 1000);

        String dateStart = DateTimeUtils.formatInEmployeeZone(employee, start, "yyyy-MM-dd");
        String dateEnd = DateTimeUtils.formatInEmployeeZone(employee, end, "yyyy-MM-dd");

        // Cancelling the previous call stops it from running alongside the new request for a
        // possibly different week.
        if(this.acknowledgmentCountCall != null){
            this.acknowledgmentCountCall.cancel();
        }

        this.acknowledgmentCountCall = retrofitService.getShiftsController().getShiftAcknowledgementCount(employee.getId(), dateStart, dateEnd);
        this.acknowledgmentCountCall.enqueue(new AppCallback<LegacyAPIResponse<Long>>(this.context) {

            @Override
            public void onError(AppError error) {
                // Errors carrying code 4 end here, and the callback receives neither a result nor
                // an error.
                if(error.hasErrorCode(4)){
                    return;
                }
                callback.onError(error.getJoinedMessage());
            }

            @Override
            public void onSuccess(Call<LegacyAPIResponse<Long>> call, Response<LegacyAPIResponse<Long>> response) {
                callback.onResult(response.body().getData());
            }
        });
    }

    /**
     * Fetch shifts for a given week based on the fetch mode.
     * @param weekOffset The number of weeks from the present you want to fetch.
     */
    public void fetchShiftsForPeriod(final Employee employee, int weekOffset, final int fetchMode, final SyncCallback callback) {

        // Dispatches on fetchMode. Mode 0 syncs only the given employee's shifts. Mode 3 uses the
        // logged-in employee's positions, mode 6 the ids from getPositionIdsForManage, and mode 7
        // every stored position id. Any other value returns without calling the callback.
        final int startDay = AppPrefs.getBusinessStartDay();

        // Remove 24 hours to get the start of the previous day
        long startInSeconds = DateTimeUtils.startOfWeekForUser(startDay, weekOffset) - (24 * 60 * 60);
        // Add 24 hours to get the last day
        long endInSeconds = DateTimeUtils.endOfWeekForUser(startDay, weekOffset) + 24*60*60;

        // The range is padded by a day on each side. For a week starting Monday 00:00, the fetch
        // starts the previous Sunday 00:00 and ends a day after the week's end.
        final Date start = new Date(startInSeconds * 1000);
        final Date end = new Date(endInSeconds * 1000);

        // Mode 0 goes through syncEmployeeShifts with emitRefresh false, so no bus event is
        // posted.
        if(fetchMode == 0){
            syncEmployeeShifts(employee, start, end, false, 0, callback);
        }else if(fetchMode == 3){
            // Mode 3 ignores the employee argument and copies the logged-in employee's position
            // set into a list for batching.
            Employee loggedEmployee = AppPrefs.getCurrentEmployee();
            fetchShiftsInBatches(
                    new ArrayList<>(loggedEmployee.getEmployeePositionsSet()),
                    start, end, fetchMode, callback);
        }else if(fetchMode == 6){
            // Modes 6 and 7 read position ids from the database on a new thread, so their requests
            // are enqueued from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        
                        HashSet<Long> ids = database.getPositionPermissionRepository().getPositionIdsForManage(employee.getId());
                        
                        // With no ids the callback completes straight away on this background
                        // thread, and no trace is started and no request is made.
                        if(ids.isEmpty()){
                            callback.onComplete();
                            return;
                        }
                        
                        final ArrayList<Long> list = new ArrayList<Long>(ids);
                        
                        fetchShiftsInBatches(list, start, end, fetchMode, callback);

                    } catch (SQLException e) {

                        Logger.logException(e);

                        // SQL failures are reported through the main looper, unlike the empty case
                        // above.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                }
            }).start();

        }else if(fetchMode == 7){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        
                        // Mode 7 has no empty check, so an empty table still reaches
                        // fetchShiftsInBatches, which then sends one request with an empty id
                        // string.
                        HashSet<Long> ids = database.getPositionRepository().getAllIdSet();

                        final ArrayList<Long> list = new ArrayList<Long>(ids);

                        fetchShiftsInBatches(list, start, end, fetchMode, callback);

                    } catch (SQLException e) {

                        Logger.logException(e);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Fetches shifts from the server.
     */
    public void fetchShiftsForPositionIds(final ArrayList<Long> ids, final int weekOffset, final int fetchMode, final SyncCallback callback){

        // Uses the same padded week as fetchShiftsForPeriod, but the caller supplies the position
        // ids and fetchMode directly.
        final int startDay = AppPrefs.getBusinessStartDay();

        // Remove 24 hours to get the start of the previous day
        long startInSeconds = DateTimeUtils.startOfWeekForUser(startDay, weekOffset) - (24 * 60 * 60);
        // Add 24 hours to get the last day
        long endInSeconds = DateTimeUtils.endOfWeekForUser(startDay, weekOffset) + 24*60*60;

        final Date start = new Date(startInSeconds * 1000);
        final Date end = new Date(endInSeconds * 1000);

        fetchShiftsInBatches(ids, start, end, fetchMode, callback);
    }

    /**
     * Fetches the padded week for the positions in the saved default shift filter. It falls back
     * to fetchShiftsForEmployeePositions when the stored filter parses to null.
     */
    public void fetchShiftsWithDefaultFilter(final int weekOffset, final SyncCallback callback) {

        CustomFilter filter = null;

        String jsonString = AppPrefs.getString("prefs:shift_default_filter");
        Gson gson = GsonProvider.getInstance().getGson();
        Type type = new TypeToken<CustomFilter>() {}.getType();
        // When a Gson instance is available, the parse goes through GsonInstrumentation.fromJson.
        filter = (CustomFilter) (gson == null ? gson.fromJson(jsonString, type) : GsonInstrumentation.fromJson(gson, jsonString, type));

        if (filter == null) {
            fetchShiftsForEmployeePositions(weekOffset, callback);
            return;
        }

        final int startDay = AppPrefs.getBusinessStartDay();

        // Remove 24 hours to get the start of the previous day
        long startInSeconds = DateTimeUtils.startOfWeekForUser(startDay, weekOffset) - (24 * 60 * 60);
        // Add 24 hours to get the last day
        long endInSeconds = DateTimeUtils.endOfWeekForUser(startDay, weekOffset) + 24*60*60;

        final Date start = new Date(startInSeconds * 1000);
        final Date end = new Date(endInSeconds * 1000);

        // The add below works on the list returned by getPositions, so that list has to be
        // mutable.
        List<Long> positionIds = filter.getPositions();

        // Also request position id 0
        positionIds.add(Long.valueOf(0));

        // After the add, the list holds at least one id, so this check passes and the fetch runs
        // with mode 2.
        if (positionIds.size() > 0) {
            fetchShiftsInBatches(positionIds, start, end, 2, callback);
        }
    }

    /**
     * Gathers the position ids from the current employee's EmployeePosition rows and widens them
     * with getIdsInSameLocations. It then fetches the padded week for the result with mode 4. Both
     * database reads run on the calling thread.
     */
    public void fetchShiftsForEmployeePositions(int weekOffset, final SyncCallback callback) {
        try {

            final int startDay = AppPrefs.getBusinessStartDay();

            // Remove 24 hours to get the start of the previous day
            long startInSeconds = DateTimeUtils.startOfWeekForUser(startDay, weekOffset) - (24 * 60 * 60);
            // Add 24 hours to get the last day
            long endInSeconds = DateTimeUtils.endOfWeekForUser(startDay, weekOffset) + 24*60*60;

            final Date start = new Date(startInSeconds * 1000);
            final Date end = new Date(endInSeconds * 1000);

            PositionRepository positionRepository = database.getPositionRepository();
            List<Long> positionIds = new ArrayList<>();
            Employee employee = AppPrefs.getCurrentEmployee();

            List<EmployeePosition> employeePositions = database.getEmployeePositionRepository().getAllEmployeePositions(employee);

            for (int i = 0; i < employeePositions.size(); i++) {
                EmployeePosition employeePosition = employeePositions.get(i);
                positionIds.add(employeePosition.getPositionId());
            }

            List<Long> positions = positionRepository.getIdsInSameLocations(positionIds);

            if (positions.size() > 0) {
                fetchShiftsInBatches(positions, start, end, 4, callback);
            } else {
                // With no positions there is nothing to fetch, so the callback completes without a
                // trace being started.
                callback.onComplete();
            }

        } catch (SQLException e) {
            // An SQL error from either query reports onFailure on the calling thread.
            Logger.logException(e);
            callback.onFailure();
        }

    }

    /**
     * Splits the position ids into comma-joined batches of at most 500, one request each. All
     * batches share one result list and one countdown, so the last reply saves everything. The
     * shifts trace starts here and is stopped by the batch handlers.
     */
    public final void fetchShiftsInBatches(
            List<Long> positionIds,
            Date start,
            Date end, int fetchMode, SyncCallback callback
    ) {
        // The logged-in employee sets the time zone used to format the request dates.
        final Employee employee = AppPrefs.getCurrentEmployee();
        performance.startTrace("shifts");

        final int BATCH_MAX = 500;
        final ArrayList<Shift> allShifts = new ArrayList<>();

        // An empty list also takes this path and sends one request with an empty id string.
        if (positionIds.size() <= BATCH_MAX) {
            final String ids = TextUtils.join(",", positionIds);

            fetchShiftsBatch(ids, start, end, new AtomicInteger(1), allShifts, fetchMode, employee, callback);
        } else {
            // The batch count is a ceiling division. For example, 1201 ids give 1201 / 500 = 2,
            // plus one for the remainder of 201, so 3 batches covering indexes 0-499, 500-999 and
            // 1000-1200.
            int numBatches = positionIds.size() / BATCH_MAX;

            if (positionIds.size() % BATCH_MAX != 0) {
                numBatches++;
            }

            // The counter is set to the full batch count before the first request is enqueued, so
            // no reply can count down from a partial total.
            final AtomicInteger remainingBatches = new AtomicInteger(numBatches);
            // Loop through each batch and join them into comma-separated strings
            for (int i = 0; i < numBatches; i++) {
                int fromIndex = i * BATCH_MAX;
                int toIndex = fromIndex + BATCH_MAX;

                // The last batch is clamped to the list size so that subList never runs past the
                // end.
                if (toIndex > positionIds.size()) {
                    toIndex = positionIds.size();
                }

                // subList is a view on the caller's list, but it is joined into a string at once,
                // so later changes to that list do not reach the request.
                List<Long> batch = positionIds.subList(fromIndex, toIndex);
                final String ids = TextUtils.join(",", batch);

                fetchShiftsBatch(ids, start, end, remainingBatches, allShifts, fetchMode, employee, callback);
            }
        }
    }

    /**
     * Failure path for syncEmployeeShifts. It calls onFailure when a callback is given, and when
     * an event is given it posts that event to the bus on the main looper.
     */
    public final synchronized void finishSync(SyncCallback callback, final MessageEvent event){

        if(callback != null){
            callback.onFailure();
        }

        if(event != null){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }

    /**
     * Forwards a page error to an acknowledgment callback and leaves the shared countdown
     * untouched. After a failed page the count cannot reach zero, so onLoaded is not called.
     */
    public final void reportError(String errorMessage, ListCallback<AcknowledgmentShift> callback){
        if(callback != null){
            callback.onError(errorMessage);
        }
    }

    /**
     * Sends the additions and deletions as one JSON patch of wrapped tag strings, then mirrors the
     * result locally. The first returned tag set replaces the shift's stored tags, and the
     * deletions list is passed to deleteTagsByIds for this shift.
     */
    public void updateShiftTags2(final long shiftId, List<String> additions, List<String> deletions, final ApiCompletionListener apiCompletionListener) {

        List<KtInnerObject<String>> add = new ArrayList<>();

        // Each string becomes its own KtInnerObject, and an empty input list gives an empty
        // section in the patch.
        for(int i=0; i<additions.size(); i++){
            add.add(new KtInnerObject<>(additions.get(i)));
        }

        List<KtInnerObject<String>> delete = new ArrayList<>();

        for(int i = 0; i < deletions.size(); i++){
            delete.add(new KtInnerObject<>(deletions.get(i)));
        }

        ShiftTagPatchData data = new ShiftTagPatchData(add, delete);

        Gson gson = GsonProvider.getInstance().getGson();
        // The patch is serialized to a JSON string here and passed to updateShiftTags as the
        // request body argument.
        String share = gson == null ? gson.toJson(data, ShiftTagPatchData.class) : GsonInstrumentation.toJson(gson, data, ShiftTagPatchData.class);

        retrofitService.getShiftsController().updateShiftTags(shiftId, share).enqueue(new AppCallback<AdvancedAPIResponse<List<ShiftTagAPI>>>(this.context) {
            @Override
            public void onSuccess(@NonNull Call<AdvancedAPIResponse<List<ShiftTagAPI>>> call, @NonNull Response<AdvancedAPIResponse<List<ShiftTagAPI>>> response) {

                List<ShiftTagAPI> shiftTagAPIList = response.body().getData();

                try {
                    // Only the first element of the reply is used. An empty reply skips the
                    // replace, but the local deletions still run.
                    if(shiftTagAPIList.size() > 0)
                        database.getShiftTagRepository().replaceTagsForShift(shiftTagAPIList.get(0));

                    database.getShiftTagRepository().deleteTagsByIds(shiftId, deletions);
                    apiCompletionListener.onComplete();
                } catch (SQLException e) {
                    // A database failure after a successful request is reported as an error, even
                    // though the server change has already been applied.
                    apiCompletionListener.onError(AppError.fromResource(context));
                }
            }

            @Override
            public void onError(AppError error) {
                apiCompletionListener.onError(error);
            }
        });
    }

    /**
     * Posts an acknowledgment for the given date, passing the employee id as both of the first two
     * arguments. Success carries no data back, and nothing is stored locally.
     */
    public void acknowledgeShifts2(Employee employee, String date, int taxableEmployees, String notes, final VoidCallback callback) {
        retrofitService
                .getShiftsController().acknowledgeShifts(employee.getId(), employee.getId(), date, taxableEmployees, notes)
                .enqueue(new AppCallback<LegacyAPIResponse<JsonElement>>(this.context) {

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }

            @Override
            public void onSuccess(Call<LegacyAPIResponse<JsonElement>> call, Response<LegacyAPIResponse<JsonElement>> response) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Merges one acknowledgment page into the shared list and counts it off. The callback receives
     * the merged list only when the last page has arrived. The method is synchronized on the
     * instance so the append and the countdown happen as one step.
     */
    public final synchronized void collectAcknowledgments(AtomicInteger remaining, List<AcknowledgmentShift> all, HashMap<Long, AcknowledgmentShift> individual, ListCallback<AcknowledgmentShift> callback){
        // A null counter makes the call a no-op, so nothing is added or counted.
        if(remaining == null){
            return;
        }

        // A page with null data adds nothing but still counts as arrived.
        if(individual != null){

            // Only the map values are kept. Their order follows the HashMap's iteration order, not
            // the order of the ids.
            for (Map.Entry<Long, AcknowledgmentShift> pair : individual.entrySet()) {
                all.add(pair.getValue());
            }
        }

        int total = remaining.decrementAndGet();

        if(total == 0){
            if(callback != null){
                callback.onLoaded(all);
            }
        }
    }

    /**
     * Appends one reply's shifts to the shared list and saves the whole list over the range once
     * the counter reads 1. It reads the counter with get instead of decrementing it.
     * syncEmployeeShifts passes a fresh counter of 1, so its single reply saves at once.
     */
    public final synchronized void storeShifts(AtomicInteger remaining, List<Shift> all, DatabaseManager manager, List<Shift> individual, Date start, Date end, Employee employee, int fetchMode) throws Exception {
        if(remaining == null){
            return;
        }

        all.addAll(individual);

        int total = remaining.get();

        if(total == 1){
            // The trace is finished with the mode name and the shift count before the save runs. A
            // save exception propagates to the caller.
            performance.putTraceAttribute("shifts", "shifts_mode", ShiftTraceNames.getTraceName(fetchMode));
            performance.putMetricAndStop("shifts", "shifts_number", all.size());
            manager.getShiftRepository().saveShiftsForDateRange(manager, permissions, all, start, end, fetchMode);
        }
    }

    /**
     * Fetches one employee's shifts between start and end, saves them over that range with fetch
     * mode 0 and hands the fetched list to the callback. Dates are formatted in the logged-in
     * employee's zone, not the target employee's.
     */
    @Deprecated
    public void fetchEmployeeShifts(@NonNull Employee employee, final Date start, final Date end, final ListCallback<Shift> callback) {

        ShiftsController shiftsController = retrofitService.getShiftsController();

        final Employee loggedEmployee = AppPrefs.getCurrentEmployee();

        String dateStart = DateTimeUtils.formatInEmployeeZone(loggedEmployee, start, "yyyy-MM-dd");
        String dateEnd = DateTimeUtils.formatInEmployeeZone(loggedEmployee, end, "yyyy-MM-dd");

        Call<ApiResponse<List<Shift>>> shiftsCall = shiftsController.getEmployeeShiftsOld(employee.getId(), dateStart, dateEnd,
                Shift.SHIFT_FIELDS,
                "timestamp", "timestamp",
                ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS, ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS,
                OldShiftRequestResponse.getShiftRequestFields(), OldShiftRequestResponse.getPartialShiftRequestsFields());

        shiftsCall.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {

            @Override
            public void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {

                ApiResponse<List<Shift>> data = response.body();

                // Null data is reported with the shifts load error string rather than as an empty
                // list.
                if (data.getData() != null) {
                    try {
                        List<Shift> list = data.getData();
                        database.getShiftRepository().saveShiftsForDateRange(database, permissions, list, start, end, 0);
                        callback.onLoaded(list);
                    } catch (Exception e) {
                        Logger.logError("Cannot store to database: " + e.getMessage());
                        callback.onError(e.getMessage());
                    }
                } else {
                    callback.onError(context.getString(StringIds.shiftsLoadError));
                }
            }

            @Override
            public void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                // Cancelled calls end silently, so a cancellation never produces an error
                // callback.
                if (!call.isCanceled()) {
                    Logger.logError(t.getMessage());
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Downloads all employee shifts for a given range from the server and stores them into the database.
     * If emitRefresh is set, a bus event is posted when done or on error.
     */
    @Deprecated
    public final void syncEmployeeShifts(@NonNull Employee employee, final Date start, final Date end, final boolean emitRefresh, final int fetchMode, final SyncCallback callback) {

        // Starts the shifts trace, then fetches the employee's shifts and stores them through
        // storeShifts with a counter of 1, so the single reply saves immediately.
        performance.startTrace("shifts");

        final List<Shift> allShifts = new ArrayList<>();
        final AtomicInteger remainingCalls = new AtomicInteger(1);

        ShiftsController shiftsController = retrofitService.getShiftsController();

        // Unlike fetchEmployeeShifts, these dates are formatted with formatInUserZone rather than
        // an employee's zone.
        String dateStart = DateTimeUtils.formatInUserZone(start, "yyyy-MM-dd");
        String dateEnd = DateTimeUtils.formatInUserZone(end, "yyyy-MM-dd");

        Call<ApiResponse<List<Shift>>> shiftsCall = shiftsController.getEmployeeShiftsOld(employee.getId(), dateStart, dateEnd,
                Shift.SHIFT_FIELDS,
                "timestamp", "timestamp",
                ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS, ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS,
                OldShiftRequestResponse.getShiftRequestFields(), OldShiftRequestResponse.getPartialShiftRequestsFields());

        shiftsCall.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {

            @Override
            public void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {
                performance.setResponseTimestamps("shifts", response);
                ApiResponse<List<Shift>> data = response.body();

                // A reply with null data skips the store but still goes on to onComplete and the
                // refresh event.
                if (data.getData() != null) {
                    try {
                        storeShifts(remainingCalls, allShifts, database, data.getData(), start, end, employee, fetchMode);
                    } catch (Exception e) {
                        performance.stopTraceWithError("shifts", e.getMessage());
                        Logger.logError("Cannot store to database: " + e.getMessage());
                        // On a store failure, finishSync gives the caller onFailure, and it posts
                        // a MessageEvent only when emitRefresh is set. The return keeps onComplete
                        // from also firing.
                        finishSync(callback, emitRefresh ? new MessageEvent("Database corrupt. Cannot store values") : null);
                        return;
                    }
                }
                if(callback != null){
                    callback.onComplete();
                }

                // RefreshEvent is posted through the main looper, so Otto subscribers receive it
                // on the main thread.
                if(emitRefresh){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            bus.post(new RefreshEvent());
                        }
                    });
                }
            }

            @Override
            public void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {

                Logger.logError(t.getMessage());
                performance.stopTraceWithError("shifts", t.getMessage());
                // Network failures take the same finishSync route and carry the throwable's
                // message in the event.
                finishSync(callback, emitRefresh ? new MessageEvent(t.getMessage()) : null);
            }
        });
    }

    /**
     * Converts epoch seconds to Dates (1,700,000,000 s becomes 1,700,000,000,000 ms) and delegates
     * to fetchEmployeeShifts.
     */
    public void fetchEmployeeShiftsByRange(Employee employee, long startInSeconds, long endInSeconds, final ListCallback<Shift> callback){
        Date startDate = new Date(startInSeconds * 1000);
        Date endDate = new Date(endInSeconds * 1000);
        fetchEmployeeShifts(employee, startDate, endDate, callback);
    }

    /**
     * Loads one shift, sets its derived values, saves it and returns it. The second argument to
     * getShiftOld is fixed at 1.
     */
    @Deprecated
    public void fetchShift(long shiftId, final ResultCallback<Shift> callback) {

        retrofitService.getShiftsController().getShiftOld(shiftId, 1L).enqueue(new CustomCallback<ApiResponse<Shift>>() {

            @Override
            public void onSuccess(Call<ApiResponse<Shift>> call, Response<ApiResponse<Shift>> response) {

                ShiftRepository repository = database.getShiftRepository();

                if (response != null && response.body() != null) {

                    Shift shift = response.body().getData();

                    // Derived values are set before both the save and the callback, so both
                    // receive the processed shift.
                    shift.setDeserializedValues();

                    // A save failure is only logged, and the caller still receives the shift from
                    // the network.
                    try {
                        repository.saveShift(database, shift);
                    } catch (SQLException e) {
                        Logger.logException(e);
                        Logger.logError("Database corrupt. Cannot store values: " + e.getMessage());
                    }

                    callback.onResult(shift);
                } else {
                    callback.onError("Could not load shift.");
                }
            }

            @Override
            public void onError(Call<ApiResponse<Shift>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Fetches shifts with open requests for a period given in epoch seconds. The dates are sent as
     * yyyy-MM-dd in the user's zone, while the raw second values go to saveShiftsInBatch.
     */
    public void fetchShiftRequestsForApproval(final long start, final long end, final ListCallback<Shift> callback) {

        Date startDate = new Date(start * 1000);
        String dateStart = DateTimeUtils.formatInUserZone(startDate, "yyyy-MM-dd");

        Date endDate = new Date(end * 1000);
        String dateEnd = DateTimeUtils.formatInUserZone(endDate, "yyyy-MM-dd");

        Call<ApiResponse<List<Shift>>> call = retrofitService.getShiftsController().getShiftRequestsForApproval(dateStart, dateEnd,
                Shift.SHIFT_FIELDS,
                "timestamp", "timestamp",
                ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS, ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS,
                OldShiftRequestResponse.getOpenApprovalShiftRequestFields());

        call.enqueue(new CustomCallback<ApiResponse<List<Shift>>>() {

            @Override
            public void onSuccess(Call<ApiResponse<List<Shift>>> call, Response<ApiResponse<List<Shift>>> response) {

                if (response.body().getData() != null) {
                    List<Shift> shifts = response.body().getData();

                    // Storage failures are logged, and the list is delivered anyway.
                    try {
                        database.getShiftRepository().saveShiftsInBatch(database, start, end, shifts);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                    callback.onLoaded(shifts);

                } else {
                    // Null data is reported as an error with an empty message.
                    callback.onError("");
                }
            }

            @Override
            public void onError(Call<ApiResponse<List<Shift>>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Requests the tag groups for a position and keeps the inner tags of the first group whose
     * position id matches, then sorts them and returns them. With no matching group, the result is
     * an empty list.
     */
    public void fetchPositionTags(final long positionId, final ApiListListener<InnerTag> callback){
        retrofitService.getPositionController().getPositionTags(positionId).enqueue(new AppCallback<AdvancedAPIResponse<List<PositionTag>>>(this.context) {
            @Override
            public void onSuccess(@NonNull Call<AdvancedAPIResponse<List<PositionTag>>> call, @NonNull Response<AdvancedAPIResponse<List<PositionTag>>> response) {
                List<PositionTag> positionTags = response.body().getData();
                List<InnerTag> result = new ArrayList<>();

                for(int i=0; i < positionTags.size(); i++){
                    if(positionTags.get(i).getPositionId() == positionId){
                        result = positionTags.get(i).getTagsRelationship().getInnerTag();
                        break;
                    }
                }

                // Higher level first, then by name ignoring case
                Collections.sort(result, new Comparator<InnerTag>() {
                    @Override
                    public int compare(InnerTag t1, InnerTag t2) {
                        // Passing t2 before t1 gives descending level. For example, levels 2
                        // "beta", 1 "zeta" and 2 "Alpha" sort to Alpha, beta, zeta.
                        int headerComp = Integer.compare(t2.getLevel(), t1.getLevel());
                        if (headerComp != 0)
                            return headerComp;

                        // toLowerCase with no argument uses the device's default locale, so the
                        // tie-break order can vary with locale for some letters.
                        return t1.getName().toLowerCase().compareTo(t2.getName().toLowerCase());
                    }
                });

                callback.onListLoaded(result);
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Builds the create body from the shift id and the breaks, posts it and returns the server's
     * schedule breaks. Each nested break has had setDeserializedValues run on it, and nothing is
     * written to the database.
     */
    public void createScheduleBreaks(final long shiftId, List<CreateScheduleBreak> breaks, final ListCallback<EmployeeScheduleBreak> callback){

        CreateScheduleBreaksRequestBody requestBody = new CreateScheduleBreaksRequestBody(shiftId, breaks);

        retrofitService.getShiftsController().createShiftBreaks(shiftId, requestBody.getRequestBody()).enqueue(new AppCallback<LegacyAPIResponse<List<EmployeeScheduleBreak>>>(this.context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<List<EmployeeScheduleBreak>>> call, Response<LegacyAPIResponse<List<EmployeeScheduleBreak>>> response) {

                List<EmployeeScheduleBreak> scheduleBreaks = response.body().getData();

                // createScheduleBreaks, deleteScheduleBreaks and fetchShiftBreaks each run the
                // same two-level loop, so breaks returned by all three have been processed the
                // same way.
                for(int i = 0; i < scheduleBreaks.size(); i++){
                    List<ScheduleBreak> scheduleBreaks1 = scheduleBreaks.get(i).getBreaks();
                    for(int j=0; j < scheduleBreaks1.size(); j++){
                        scheduleBreaks1.get(j).setDeserializedValues();
                    }
                }
                callback.onLoaded(scheduleBreaks);
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        });

    }

    /**
     * Sends all break changes as one JSON array and ignores the reply body. It then resyncs the
     * shift's breaks from the server into the database and answers with the rows read back from
     * the repository.
     */
    public void updateBreaks(long shiftId, ArrayList<AllBreakUpdate> employeeScheduleBreaks ,final ListCallback<EmployeeBreak> callback){

        Gson gson = GsonProvider.getInstance().getGson();
        String share = gson == null ? gson.toJson(employeeScheduleBreaks) : GsonInstrumentation.toJson(gson, employeeScheduleBreaks);

        retrofitService.getShiftsController().crudBreak(shiftId, share).enqueue(new CustomCallback<ApiResponse<List<EmployeeBreaks>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<EmployeeBreaks>>> call, Response<ApiResponse<List<EmployeeBreaks>>> response) {
                // Chaining through syncEmployeeBreaks means the callback sees what the database
                // holds after the replace, not the crudBreak response.
                syncEmployeeBreaks(shiftId, new ApiCompletionListener() {
                    @Override
                    public void onComplete() {
                        try {
                            List<EmployeeBreak> employeeBreaks = database.getEmployeeBreakRepository().findByShiftId(shiftId);
                            callback.onLoaded(employeeBreaks);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            // A failed read after a successful sync is reported with an empty
                            // message.
                            callback.onError("");
                        }
                    }

                    @Override
                    public void onError(@NonNull AppError error) {
                        callback.onError(error.getJoinedMessage());
                    }
                });
            }

            @Override
            public void onError(Call<ApiResponse<List<EmployeeBreaks>>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends the break ids to delete for the shift and returns the schedule breaks in the reply,
     * processed as in createScheduleBreaks. Nothing is stored locally.
     */
    public void deleteScheduleBreaks(final long shiftId, List<Long> breakIds,  final ListCallback<EmployeeScheduleBreak> callback){

        DeleteScheduleBreakRequestBody requestBody = new DeleteScheduleBreakRequestBody(shiftId, breakIds);

        retrofitService.getShiftsController().deleteShiftBreaks(shiftId, requestBody.getRequestBody()).enqueue(new AppCallback<LegacyAPIResponse<List<EmployeeScheduleBreak>>>(this.context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<List<EmployeeScheduleBreak>>> call, Response<LegacyAPIResponse<List<EmployeeScheduleBreak>>> response) {

                List<EmployeeScheduleBreak> scheduleBreaks = response.body().getData();

                for(int i = 0; i < scheduleBreaks.size(); i++){
                    List<ScheduleBreak> scheduleBreaks1 = scheduleBreaks.get(i).getBreaks();
                    for(int j=0; j < scheduleBreaks1.size(); j++){
                        scheduleBreaks1.get(j).setDeserializedValues();
                    }
                }
                callback.onLoaded(scheduleBreaks);
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        });
    }

    /**
     * Reads the shift's schedule breaks from the server only, and the database is not touched.
     */
    public void fetchShiftBreaks(final  long shiftId, final ListCallback<EmployeeScheduleBreak> callback){
        retrofitService.getShiftsController().getShiftBreaks(shiftId).enqueue(new AppCallback<LegacyAPIResponse<List<EmployeeScheduleBreak>>>(this.context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<List<EmployeeScheduleBreak>>> call, Response<LegacyAPIResponse<List<EmployeeScheduleBreak>>> response) {
                List<EmployeeScheduleBreak> scheduleBreaks = response.body().getData();

                for(int i = 0; i < scheduleBreaks.size(); i++){
                    List<ScheduleBreak> scheduleBreaks1 = scheduleBreaks.get(i).getBreaks();
                    for(int j=0; j < scheduleBreaks1.size(); j++){
                        scheduleBreaks1.get(j).setDeserializedValues();
                    }
                }

                callback.onLoaded(scheduleBreaks);
            }

            @Override
            public void onError(AppError error) {
                callback.onError(error.getJoinedMessage());
            }
        });
    }

    /**
     * Fires four page requests at once for the user-zone week at weekOffset, with page ids startId
     * to startId + 3. For example, startId 10 asks for pages 10, 11, 12 and 13. Every reply feeds
     * collectAcknowledgments, which calls onLoaded once all four have succeeded.
     */
    public void fetchShiftAcknowledgments(Employee employee, int weekOffset, long startId, final ListCallback<AcknowledgmentShift> callback) {

        final int startDay = AppPrefs.getBusinessStartDay();
        long startInSeconds = DateTimeUtils.startOfWeekForUser(startDay, weekOffset);
        // The end is the start of the next week, so the range covers one business week without
        // padding.
        long endInSeconds = DateTimeUtils.startOfWeekForUser(startDay, weekOffset + 1);

        Date startDate = new Date(startInSeconds * 1000);
        Date endDate = new Date(endInSeconds * 1000);

        final int NO_PAGE_FETCH = 4;
        final int totalRequests = NO_PAGE_FETCH;
        // All four callbacks share one countdown and one result list. Replies merge in arrival
        // order, so the page order in the result is not fixed.
        final AtomicInteger remainingRequests = new AtomicInteger(totalRequests);

        String dateStart = DateTimeUtils.formatInUserZone(startDate,"yyyy-MM-dd");
        String dateEnd = DateTimeUtils.formatInUserZone(endDate,"yyyy-MM-dd");

        final List<AcknowledgmentShift> allAcknowledgments = new ArrayList<>();

        for(int i = 0; i < totalRequests; i++){
            Call<LegacyAPIResponse<HashMap<Long, AcknowledgmentShift>>> call = retrofitService
                    .getShiftsController().getShiftAcknowledgment(employee.getId(), dateStart, dateEnd, startId + i);

            call.enqueue(new AppCallback<LegacyAPIResponse<HashMap<Long, AcknowledgmentShift>>>(this.context) {
                @Override
                public void onSuccess(Call<LegacyAPIResponse<HashMap<Long, AcknowledgmentShift>>> call, Response<LegacyAPIResponse<HashMap<Long, AcknowledgmentShift>>> response) {
                    HashMap<Long, AcknowledgmentShift> acknowledgments = response.body().getData();
                    ShiftSyncManager.this.collectAcknowledgments(remainingRequests, allAcknowledgments, acknowledgments, callback);
                }

                @Override
                public void onError(AppError error) {
                    // A failed page reports its own error, so several failed pages lead to several
                    // onError calls.
                    ShiftSyncManager.this.reportError(error.getJoinedMessage(), callback);
                }
            });


        }

    }

    /**
     * Returns the shift's break conflicts straight from the server without storing them. Null data
     * also ends in onError with an empty message.
     */
    public void fetchBreakConflicts(long shiftId, final ListCallback<EmployeeBreakConflicts> callback){
        retrofitService.getShiftsController().getBreakConflicts(shiftId).enqueue(new CustomCallback<ApiResponse<List<EmployeeBreakConflicts>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<EmployeeBreakConflicts>>> call, Response<ApiResponse<List<EmployeeBreakConflicts>>> response) {

                // A missing body is reported as an error.
                if(response.body() == null){
                    callback.onError("");
                    return;
                }

                List<EmployeeBreakConflicts> breakConflicts = response.body().getData();

                if(breakConflicts != null){
                    callback.onLoaded(breakConflicts);
                }else{
                    callback.onError("");
                }
            }

            @Override
            public void onError(Call<ApiResponse<List<EmployeeBreakConflicts>>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Downloads the employee breaks for a shift and replaces that shift's stored breaks with them.
     * On completion the database holds the server's set, which updateBreaks relies on before
     * reading back.
     */
    public void syncEmployeeBreaks(final long shiftId, final ApiCompletionListener apiCompletionListener){

        retrofitService.getShiftsController().getEmployeeBreaks(shiftId).enqueue(new CustomCallback<ApiResponse<List<EmployeeBreaks>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<EmployeeBreaks>>> call, Response<ApiResponse<List<EmployeeBreaks>>> response) {
                if(response.body() != null){
                    EmployeeBreakRepository repository = database.getEmployeeBreakRepository();

                    try {
                        repository.replaceForShift(response.body().getData(), shiftId);
                        apiCompletionListener.onComplete();
                    } catch (SQLException e) {
                        apiCompletionListener.onError(AppError.fromException(e));
                    }
                }else{
                    // A missing body becomes an AppError with an empty message.
                    apiCompletionListener.onError(new AppError(""));
                }
            }

            @Override
            public void onError(Call<ApiResponse<List<EmployeeBreaks>>> call, Throwable t) {
                // Network failures drop the throwable and report the generic unknown error built
                // from the context.
                apiCompletionListener.onError(AppError.unknownError(context));
            }
        });
    }
}
