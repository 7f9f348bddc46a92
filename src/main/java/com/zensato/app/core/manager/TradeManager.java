/*
 * Sends trade and release requests to the server and mirrors their results into the local
 * database. Each operation enqueues a Retrofit call and reports back through a small listener
 * interface. Results that change a request or shift are written to or removed from the database
 * before success is reported, and failures while storing them are logged rather than passed on.
 * Approvals reload the affected shifts through the sync manager. Trade candidate loading is handed
 * to a callback that merges shifts, tags and tasks via countDownAndNotify. Each of the three
 * release list fetches keeps its in-flight call, so a new fetch cancels the previous one.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.TradeController;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.deserialization.trade.ReleaseCandidate;
import com.zensato.app.core.deserialization.trade.TradeCandidate;
import com.zensato.app.core.deserialization.trade.TradeConflict;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftTag;
import com.zensato.app.core.model.ShiftTask;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

public class TradeManager {

    /**
     * Supplies the localized error strings passed to listeners.
     */
    public Context context;
    public RetrofitService tradeService;
    public DatabaseManager database;
    /**
     * Reloads single shifts after an approval, through loadShiftAndNotify.
     */
    public ShiftSyncManager shiftLoader;
    /**
     * Fetches shifts and their tag and task data for trade candidates, driven by
     * TradeCandidatesCallback.
     */
    public ShiftsManager dataSource;
    public PermissionsManager permissionChecker;
    /**
     * Guards the result handling of the three release list fetches.
     */
    public final Object lock = new Object();

    /**
     * Each holds the latest call of its release list fetch so the next fetch of the same list can
     * cancel it; a cancelled call's error is not reported.
     */
    public Call<ApiResponse<List<DTRObject>>> manageReleaseCall;
    public Call<ApiResponse<List<DTRObject>>> availableReleaseCall;
    public Call<ApiResponse<List<DTRObject>>> requestedReleaseCall;

    /**
     * Receives the merged trade candidate result from countDownAndNotify, or an error message from
     * a failed candidate or shift fetch.
     */
    public interface TradeCandidatesListener {
        void onCandidatesLoaded(@NonNull List<TradeCandidate> sortedCandidates, @NonNull List<Shift> mergedCandidateShifts,
                                @NonNull HashMap<Long, List<ShiftTag>> mergedTagsShiftId, Map<Long, List<ShiftTask>> tasksMap);

        void onError(String error);
    }

    public TradeManager(Context context, RetrofitService tradeService, DatabaseManager database, ShiftSyncManager loader, ShiftsManager dataSource, PermissionsManager permissionChecker) {
        this.context = context;
        this.tradeService = tradeService;
        this.database = database;
        this.shiftLoader = loader;
        this.dataSource = dataSource;
        this.permissionChecker = permissionChecker;
    }

    /**
     * Used for approvals; for a trade it is wrapped so success is reported after both shift
     * reloads have finished.
     */
    public interface RequestListener {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Approves a request on the server, then stores the returned request and reloads the shifts it
     * affects. An unconfirmed result is stored and reported at once. A confirmed one is added;
     * then a trade reloads the request's shift and the first confirmed receiver's shift, while a
     * non-trade reloads the request's shift alone.
     */
    public void approveRequest2(final long id, long shiftId, final RequestListener listener) {
        tradeService.getTradeController().approveRequest(id, String.valueOf(shiftId)).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            public void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                // A missing body or data reports an action error; otherwise the request is
                // deserialized before its receivers are read.
                if (response.body() != null && response.body().getData() != null) {
                    final DTRObject dtrObject = response.body().getData();

                    dtrObject.setDeserializedValues();
                    List<TradeReceiver> shifts = dtrObject.getTradeReceivers();

                    try {
                        // If storing throws, the exception is logged and the flow continues to the
                        // shift reload below, even for an unconfirmed result.
                        if (!dtrObject.isConfirmed()) {
                            database.getDtrObjectHelper().storeDtrObject(database, dtrObject);
                            listener.onSuccess();
                            return;
                        } else {
                            database.getDtrObjectHelper().addDtrObject(database, dtrObject);
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }

                    if (dtrObject.isTrade()) {
                        for (int i = 0; i < shifts.size(); i++) {
                            if (shifts.get(i).isConfirmed()) {
                                // Counts the two shift reloads so the caller hears success once,
                                // after both: the first success takes 2 to 1, the second takes 1
                                // to 0 and notifies. An error from either reload is forwarded
                                // directly.
                                final AtomicInteger remaining = new AtomicInteger(2);
                                final RequestListener both = new RequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        if (remaining.decrementAndGet() == 0 && listener != null) {
                                            listener.onSuccess();
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        listener.onError(error);
                                    }
                                };

                                loadShiftAndNotify(dtrObject.getShiftId(), both);
                                // Deserialized values are set on the receiver before its shift ID
                                // is read for the second reload.
                                shifts.get(i).setDeserializedValues();
                                loadShiftAndNotify(shifts.get(i).getShiftId(), both);
                                // Only the first confirmed receiver is used.
                                break;
                            }
                        }
                    } else {
                        loadShiftAndNotify(dtrObject.getShiftId(), listener);
                    }
                } else {
                    listener.onError(context.getString(StringIds.action_error));
                }
            }

            @Override
            public void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                Logger.logError(t.getMessage());
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Loads one shift through the sync manager. Success and errors are forwarded at once.
     */
    public final void loadShiftAndNotify(long shiftId, final RequestListener listener) {
        // The loaded shift itself is not passed on; the listener learns only that the load
        // finished.
        shiftLoader.fetchShift(shiftId, new ResultCallback<Shift>() {
            @Override
            public void onResult(Shift shift) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Receives conflict descriptions grouped by trade user ID.
     */
    public interface ConflictsListener {
        void onLoaded(HashMap<Long, List<String>> conflicts);

        void onError(String error);
    }

    @Deprecated
    public void fetchTradeConflicts(long initiatorId, final ConflictsListener callback) {
        tradeService.getTradeController().getTradeConflicts(initiatorId).enqueue(new CustomCallback<ApiResponse<List<List<TradeConflict>>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<List<TradeConflict>>>> call, Response<ApiResponse<List<List<TradeConflict>>>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    callback.onError(context.getString(StringIds.load_error));
                    return;
                }

                try {
                    DTRObject request = database.getDtrObjectHelper().getById(initiatorId);

                    if (request == null) {
                        callback.onError(context.getString(StringIds.load_error));
                        return;
                    }

                    HashMap<Long, List<String>> conflicts = new HashMap<>();

                    List<List<TradeConflict>> response_ = response.body().getData();
                    for (int i = 0; i < response_.size(); i++) {
                        for (int k = 0; k < response_.get(i).size(); k++) {
                            TradeConflict conflict = response_.get(i).get(k);
                            // Conflicts of the initiator are skipped; for example with initiator
                            // 3, a conflict for employee 3 is dropped and one for employee 8 is
                            // kept.
                            if (conflict.getEmployeeId() != request.getInitiator()) {
                                long tradeUserQrshiftId = conflict.getTradeUserId();
                                List<String> conflictList = conflicts.get(tradeUserQrshiftId);

                                // Each description is kept once per trade user: conflicts Overlap,
                                // Overlap and Overtime for trade user 4 leave Overlap and Overtime
                                // under key 4.
                                if (conflictList == null) {
                                    conflictList = new ArrayList<>();
                                    conflictList.add(conflict.getDescription());
                                } else {
                                    if (conflictList.size() == 0 || !conflictList.contains(conflict.getDescription())) {
                                        conflictList.add(conflict.getDescription());
                                    }
                                }
                                // Some shift may have multiple conflicts, so we need to keep it grouped
                                conflicts.put(tradeUserQrshiftId, conflictList);
                            }
                        }
                    }


                    callback.onLoaded(conflicts);
                    return;
                } catch (SQLException ex) {
                    Logger.logException(ex);
                }

                // Reached only when the database lookup threw; the success path returns above.
                callback.onError(context.getString(StringIds.load_error));
            }

            @Override
            public void onError(Call<ApiResponse<List<List<TradeConflict>>>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    public interface TradeResultListener {
        void onSuccess();

        void onError(String error);
    }

    @Deprecated
    public void fetchRequest(long requestId, final ResultCallback<DTRObject> callback) {
        tradeService.getTradeController().getRequest(requestId).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            public void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    DTRObject request = response.body().getData();

                    try {
                        request.setDeserializedValues();
                        database.getDtrObjectHelper().storeDtrObject(database, request);
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }

                    callback.onResult(request);
                    return;
                }

                callback.onError(context.getString(StringIds.load_error));
            }

            @Override
            public void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    @Deprecated
    public void cancelRequest2(final long id, final ResultCallback<DTRObject> callback) {
        tradeService.getTradeController().cancelRequest(id).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            public void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    DTRObject dtrObject = response.body().getData();

                    try {
                        database.getDtrObjectHelper().addDtrObject(database, dtrObject);
                    } catch (SQLException ex) {
                        Logger.logException(ex);
                    }

                    callback.onResult(dtrObject);
                } else {
                    callback.onError(context.getString(StringIds.action_error));
                }
            }

            @Override
            public void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Asks the server to drop a shift. When the response status is 1 it deletes the shift from the
     * local database and reports success. Any other status, a null response or a network error
     * reports failure.
     */
    public void dropShift2(final long id, final ActionListener listener) {
        tradeService.getShiftsController().dropShift(id).enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
            @Override
            public void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                if (response != null) {
                    ApiResponse<JsonElement> answer = response.body();
                    // Only status 1 counts as an accepted drop; with any other status the shift
                    // stays in the local database.
                    if (answer.getStatus() == 1) {
                        ShiftRepository shiftiDao = database.getShiftRepository();
                        try {
                            // A failed local delete is logged, but success is still reported.
                            shiftiDao.deleteShift(database, id);
                        } catch (Exception ex) {
                            Logger.logError("Database corrupt. Cannot read values: " + ex.getMessage());
                        }

                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onError(Call<ApiResponse<JsonElement>> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    /**
     * Creates a release or a trade for a shift, with both paths using the same response callback.
     * The returned request is stored locally and success is reported, while a missing body or a
     * network error reports failure. The receivers string goes to the server as given.
     */
    public void createReleaseOrTrade(boolean isRelease, long shiftId, String receivers, String reason, final ActionListener listener) {
        CustomCallback<ApiResponse<DTRObject>> responseCallback = new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            public void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                listener.onFailure();
            }

            @Override
            public void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response == null || response.body() == null) {
                    listener.onFailure();
                    return;
                }

                DTRObject dtrObject = response.body().getData();

                try {
                    database.getDtrObjectHelper().storeDtrObject(database, dtrObject);
                } catch (Exception ex) {
                    Logger.logException(ex);
                }

                listener.onSuccess();
            }
        };

        // Make the request
        TradeController controller = tradeService.getTradeController();
        // The release endpoint gets 0L and the trade endpoint 1L as the final argument; both
        // enqueue responseCallback.
        if (isRelease) {
            controller.createRelease(shiftId, reason, receivers, 0L).enqueue(responseCallback);
        } else {
            controller.createTrade(shiftId, reason, receivers, 1L).enqueue(responseCallback);
        }
    }

    /**
     * Reports the outcome without a message; server and network failures both arrive as onFailure.
     */
    public interface ActionListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Rejects a request for the current employee. It looks up that employee's receiver entries for
     * the request in the local database and sends their IDs, with the note, as one comma-separated
     * string. On success the request object passed in is saved again, not the server's reply.
     */
    public void rejectRequest2(final DTRObject request, String note, Employee currentEmployee, final TradeResultListener listener) {
        // An empty note is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(note)) {
            note = null;
        }

        List<TradeReceiver> tradeReceivers = null;
        try {
            tradeReceivers = database.getTradeReceiverRepository().findByObjectAndEmployee(request.getId(), currentEmployee.getId());
        } catch (SQLException ex) {
            Logger.logException(ex);
            listener.onError("Database corrupt. Cannot read values");
            return;
        }

        // With no receiver entry for this employee there is nothing to reject, and the caller gets
        // an error with an empty message.
        if (tradeReceivers == null || tradeReceivers.size() == 0) {
            listener.onError("");
            return;
        }

        List<String> tradeReceiverIds = new ArrayList<>();
        for (int i = 0; i < tradeReceivers.size(); i++) {
            tradeReceiverIds.add(String.valueOf(tradeReceivers.get(i).getId()));
        }

        // Receivers with IDs 12 and 15 produce "12,15".
        String nextValue = android.text.TextUtils.join(",", tradeReceiverIds);

        tradeService.getTradeController().rejectRequest(request.getId(), nextValue, note).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            public void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                // The stored object is the request passed in; the response body is not read.
                try {
                    database.getDtrObjectHelper().addDtrObject(database, request);
                } catch (SQLException ex) {
                    Logger.logException(ex);
                }

                listener.onSuccess();
            }

            @Override
            public void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Loads the available release list, syncs it into the local database under the current
     * employee's ID, then hands the list to the callback. The method is synchronized, so
     * cancelling the previous call and storing the new one happen together. Result handling runs
     * under the shared lock, so the release syncs do not overlap.
     */
    public synchronized void fetchAvailableReleases(final ListCallback<DTRObject> callback) {
        // A cancelled call's error callback sees isCanceled() and reports nothing, so a superseded
        // fetch does not surface a failure.
        if (availableReleaseCall != null) {
            availableReleaseCall.cancel();
        }

        CustomCallback<ApiResponse<List<DTRObject>>> netCallback = new CustomCallback<ApiResponse<List<DTRObject>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<DTRObject>>> call, Response<ApiResponse<List<DTRObject>>> response) {
                synchronized (lock) {
                    if (response.body().getData() == null) {
                        callback.onError("");
                        return;
                    }

                    List<DTRObject> list = response.body().getData();

                    try {
                        // Sync failures are logged and the server list is still delivered.
                        database.getDtrObjectHelper().batchSyncDtrObjects(database, AppPrefs.getCurrentEmployee().getId(), list);
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }

                    callback.onLoaded(list);
                }
            }

            @Override
            public void onError(Call<ApiResponse<List<DTRObject>>> call, Throwable t) {
                synchronized (lock) {
                    if (!call.isCanceled()) {
                        callback.onError(t.getMessage());
                    }
                }
            }
        };

        availableReleaseCall = tradeService.getTradeController().getAvailableTradeRelease();
        availableReleaseCall.enqueue(netCallback);
    }

    /**
     * Follows the same cancel-and-replace pattern as fetchAvailableReleases, for the manage list
     * over a date range; the result is synced through batchSyncPending with the same range.
     */
    public synchronized void fetchManageReleases(final long startTimestamp, final long endTimestamp, final ListCallback<DTRObject> callback) {
        // cancel the old call
        if (manageReleaseCall != null) {
            manageReleaseCall.cancel();
        }

        // Timestamps are in seconds: multiplying by 1000 gives milliseconds for Date, e.g. 86400
        // becomes 86400000. Each end is then formatted as a day string in the user's zone.
        String start = DateTimeUtils.formatInUserZone(new Date(startTimestamp * 1000L), "yyyy-MM-dd");
        String end = DateTimeUtils.formatInUserZone(new Date(endTimestamp * 1000L), "yyyy-MM-dd");

        CustomCallback<ApiResponse<List<DTRObject>>> netCallback = new CustomCallback<ApiResponse<List<DTRObject>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<DTRObject>>> call, Response<ApiResponse<List<DTRObject>>> response) {
                synchronized (lock) {
                    // A body without data reports an error with an empty message, and no sync
                    // runs.
                    if (response.body().getData() == null) {
                        callback.onError("");
                        return;
                    }

                    List<DTRObject> list = response.body().getData();

                    try {
                        // The sync receives the same second-based range that bounded the request.
                        database.getDtrObjectHelper().batchSyncPending(database, list, startTimestamp, endTimestamp);
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }

                    callback.onLoaded(list);
                }
            }

            @Override
            public void onError(Call<ApiResponse<List<DTRObject>>> call, Throwable t) {
                synchronized (lock) {
                    if (!call.isCanceled()) {
                        callback.onError(t.getMessage());
                    }
                }
            }
        };

        manageReleaseCall = tradeService.getTradeController().getManageTradeRelease(start, end);
        manageReleaseCall.enqueue(netCallback);
    }

    /**
     * Loads the requested release list for a date range and syncs it for the current employee and
     * range. Unlike the other two release fetches, it posts both the result and the error to the
     * main thread through a Handler.
     */
    public synchronized void fetchRequestedReleasesOld(final long startTimestamp, final long endTimestamp, final ListCallback<DTRObject> callback) {
        // cancel the old call
        if (requestedReleaseCall != null) {
            requestedReleaseCall.cancel();
        }

        String start = DateTimeUtils.formatInUserZone(new Date(startTimestamp * 1000L), "yyyy-MM-dd");
        String end = DateTimeUtils.formatInUserZone(new Date(endTimestamp * 1000L), "yyyy-MM-dd");

        CustomCallback<ApiResponse<List<DTRObject>>> netCallback = new CustomCallback<ApiResponse<List<DTRObject>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<DTRObject>>> call, Response<ApiResponse<List<DTRObject>>> response) {
                synchronized (lock) {
                    // Here a body without data ends the handler without calling back at all,
                    // unlike the other two release fetches.
                    if (response.body().getData() == null) {
                        return;
                    }

                    final List<DTRObject> list = response.body().getData();

                    try {
                        database.getDtrObjectHelper().batchSyncShiftRange(database, AppPrefs.getCurrentEmployee().getId(), startTimestamp, endTimestamp, list);
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }

                    // Deliver the result on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(list);
                        }
                    });

                }
            }

            @Override
            public void onError(Call<ApiResponse<List<DTRObject>>> call, Throwable t) {
                synchronized (lock) {
                    if (!call.isCanceled()) {
                        // Deliver the error on the main thread
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(t.getMessage());
                            }
                        });
                    }
                }
            }
        };

        requestedReleaseCall = tradeService.getTradeController().getRequestedTradeReleaseOld(start, end, 0L);
        requestedReleaseCall.enqueue(netCallback);
    }

    /**
     * Requests trade candidates for a shift over a day range formatted in the current employee's
     * zone, not the user zone the release fetches use. TradeCandidatesCallback then loads the
     * candidates' shifts, tags and tasks before the listener is called.
     */
    public void fetchTradeCandidates(Context context, long shiftId, long start, long end, final TradeCandidatesListener listener) {
        Employee e = AppPrefs.getCurrentEmployee();
        String startTime = DateTimeUtils.formatInEmployeeZone(e, new Date(start * 1000L), "yyyy-MM-dd");
        String endTime = DateTimeUtils.formatInEmployeeZone(e, new Date(end * 1000L), "yyyy-MM-dd");

        tradeService.getShiftsController().
                getTradeCandidates(shiftId, startTime, endTime)
                .enqueue(new TradeCandidatesCallback(this, listener, context));
    }

    public interface ReleaseCandidatesListener {
        void onLoaded(List<ReleaseCandidate> candidates);

        void onEmpty();
    }

    /**
     * Delivers the release candidates from the server, or calls onEmpty when the response, its
     * body or its data is null, and also on network errors. Failures therefore reach the caller as
     * onEmpty.
     */
    public void fetchReleaseCandidates(long shiftId, final ReleaseCandidatesListener listener) {
        tradeService.getShiftsController().
                getReleaseCandidates(shiftId).enqueue(new CustomCallback<ApiResponse<List<ReleaseCandidate>>>() {
            @Override
            public void onSuccess(Call<ApiResponse<List<ReleaseCandidate>>> call, Response<ApiResponse<List<ReleaseCandidate>>> response) {
                if (response != null) {
                    ApiResponse<List<ReleaseCandidate>> answer = response.body();

                    List<ReleaseCandidate> c = answer != null ? answer.getData() : null;

                    if (c != null) {
                        listener.onLoaded(c);
                        return;
                    }
                }

                listener.onEmpty();
            }

            @Override
            public void onError(Call<ApiResponse<List<ReleaseCandidate>>> call, Throwable t) {
                listener.onEmpty();
            }
        });
    }

    /**
     * Joins the two loads of a candidate fetch: each finished load calls this once, and the
     * listener is called by the call that brings the counter to zero. Starting from 2, the first
     * call leaves 1 and returns, and the second reaches 0 and delivers candidates, shifts, tags
     * and tasks. decrementAndGet makes the check atomic, so two loads finishing on different
     * threads cannot both deliver, and neither can miss delivery.
     */
    public final void countDownAndNotify(
            AtomicInteger remaining,
            List<TradeCandidate> candidates,
            List<Shift> shifts,
            HashMap<Long, List<ShiftTag>> tags,
            Map<Long, List<ShiftTask>> tasks,
            TradeCandidatesListener listener
    ) {
        if (remaining.decrementAndGet() == 0) {
            listener.onCandidatesLoaded(
                    candidates,
                    shifts,
                    tags,
                    tasks
            );
        }
    }
}
