/*
 * Sends trade, release and drop requests for shifts through the service's controllers, and turns
 * each asynchronous response into a call on one of the small listener interfaces declared here.
 * Successful results are usually written to the local database through DatabaseManager before the
 * listener is told; most storage failures are only printed and do not stop the listener call. The
 * three list fetches keep their last Call in a field, so a new fetch cancels the previous one, and
 * their callbacks lock syncObject. Accepting a trade reloads one or two changed shifts through
 * ShiftsManager and shares a counter between the reloads, so success is reported once both have
 * finished.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.zensato.app.core.R;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.TradeController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.deserialization.trade.ReleaseCandidate;
import com.zensato.app.core.deserialization.trade.TradeCandidate;
import com.zensato.app.core.deserialization.trade.TradeConflict;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Wraps the trade and release requests of the service: each call is sent, the result is cached
 * through DatabaseManager, and the outcome is passed to a listener.
 */
public class DTRManager {

    /**
     * Receives the trade candidates for one shift from getTradeCandidate. The error text is either
     * a localized load error or the message of the network failure.
     */
    public interface TradeCandidateLoaderListener {
        void sendCandidates(List<TradeCandidate> candidates);
        void onError(String errorMessage);
    }

    /**
     * Used by getTradeReleaseCandidate, which reports a null-data response and a network failure
     * the same way, without a message.
     */
    public interface TradeReleaseCandidateLoaderListener {
        void sendCandidates(List<ReleaseCandidate> candidates);
        void onError();
    }

    /**
     * Shared by createTradeRelease and createDropRelease, so tradeCreated also signals that a
     * shift was dropped.
     */
    public interface TradeCreatedLoaderListener {
        void tradeCreated();
        void onError();
    }

    /**
     * Used by acceptTradeRelease and fetchChangedShift; onSuccess may arrive only after one or two
     * shift reloads have finished.
     */
    public interface TradeReleaseActionListener {
        void onSuccess();
        void onError(String errorMessage);
    }

    /**
     * Used by declineTradeRelease; onError gets an empty string when no local receiver matches the
     * employee.
     */
    public interface TradeReleaseDeclineListener {
        void onDecline();
        void onError(String errorMessage);
    }

    /**
     * The map passed to onConflictsAcquired is keyed by employee id, and each value holds that
     * employee's distinct conflict descriptions.
     */
    public interface ConflictsLoadListener {
        void onConflictsAcquired(HashMap<Long, List<String>> conflicts);
        void onError(String errorMessage);
    }

    /**
     * Last requested-trades call, cancelled when fetchRequestedTrades runs again; it is assigned
     * only inside that synchronized method.
     */
    private Call<LegacyAPIResponse<List<DTRObject>>> mRequestedCall;
    /**
     * Last available-trades call, replaced and cancelled in the same way by fetchAvailableTrades.
     */
    private Call<ApiResponse<List<DTRObject>>> mAvailableCall;
    /**
     * Last manage-trades call, replaced and cancelled in the same way by fetchManageTrades.
     */
    private Call<ApiResponse<List<DTRObject>>> mManageCall;
    /**
     * Counter handed to the two shift reloads of an accepted trade while they are started; null
     * at all other times. It is read and changed only under syncObject.
     */
    private AtomicInteger mCounter;
    /**
     * Lock for the callback bodies and mCounter. It is a separate monitor from the instance lock
     * of the synchronized fetch methods, so starting a fetch and running a callback do not wait on
     * each other.
     */
    private final Object syncObject = new Object();

    private RetrofitService service;
    private Context mContext;
    private DatabaseManager persistence;
    private ShiftsManager mShiftsManager;

    /**
     * Only stores the collaborators; no request is sent until a method is called.
     */
    public DTRManager(Context context, RetrofitService service, DatabaseManager persistence, ShiftsManager shiftsManager) {
        mContext = context;
        this.service = service;
        this.persistence = persistence;
        mShiftsManager = shiftsManager;
    }

    public void getTradeCandidate(long shiftId, long startTS, long endTS, final TradeCandidateLoaderListener listener) {
        // Timestamps arrive in seconds and are scaled to milliseconds for Date, e.g. 1,700,000,000
        // becomes 1,700,000,000,000 ms, and are then formatted as a day string, so the time of day
        // is dropped.
        String start = DateUtil.formatDate(new Date(startTS * 1000L), "yyyy-MM-dd");
        String end = DateUtil.formatDate(new Date(endTS * 1000L), "yyyy-MM-dd");

        service.getShiftsController().getTradeCandidates(shiftId, start, end).enqueue(new CustomCallback<ApiResponse<List<TradeCandidate>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<TradeCandidate>>> call, Response<ApiResponse<List<TradeCandidate>>> response) {
                List<TradeCandidate> candidates = null;
                // The assignment inside the condition keeps the data for the call below; a
                // response whose data is null falls through to the localized load error.
                if (response != null && (candidates = response.body().getData()) != null) {
                    listener.sendCandidates(candidates);
                } else {
                    listener.onError(mContext.getString(R.string.data_load_error));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<TradeCandidate>>> call, Throwable t) {
                // The network failure's message is passed through as it is, so it may differ from
                // the localized text used above.
                listener.onError(t.getMessage());
            }
        });
    }

    public void getTradeReleaseCandidate(long shiftId, final TradeReleaseCandidateLoaderListener listener) {
        // Unlike getTradeCandidate, no date range is sent and no error message reaches the
        // listener.
        service.getShiftsController().getReleaseCandidates(shiftId).enqueue(new CustomCallback<ApiResponse<List<ReleaseCandidate>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<ReleaseCandidate>>> call, Response<ApiResponse<List<ReleaseCandidate>>> response) {
                List<ReleaseCandidate> candidates = null;
                if (response != null && (candidates = response.body().getData()) != null) {
                    listener.sendCandidates(candidates);
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<ReleaseCandidate>>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /***************************************** REQUESTED RELEASE/TRADE DTR ****************************************/
    /********************************************* REQUESTED BY ME ************************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public synchronized void fetchRequestedTrades(long start, long end, final BaseListLoadListener<DTRObject> listener) {
        // Cancelling the previous call makes its onError see isCanceled and return, so the
        // listener of an older fetch is not told about the cancellation.
        if (mRequestedCall != null) {
            mRequestedCall.cancel();
        }

        // start is a long, so start * 1000 is computed in long arithmetic; it uses the same
        // seconds-to-day conversion as getTradeCandidate.
        final String startDate = DateUtil.formatDate(new Date(start * 1000), "yyyy-MM-dd");
        final String endDate = DateUtil.formatDate(new Date(end * 1000), "yyyy-MM-dd");

        CustomCallback callback = new CustomCallback<LegacyAPIResponse<List<DTRObject>>>() {
            @Override
            protected void onSuccess(Call<LegacyAPIResponse<List<DTRObject>>> call, Response<LegacyAPIResponse<List<DTRObject>>> response) {
                synchronized (syncObject) {
                    // When data is null, an error with an empty message is delivered.
                    if (response.body().getData() != null) {
                        final List<DTRObject> dtrObjects = response.body().getData();

                        /**************************  STORE REQUESTED DTRS  **************************/
                        try {
                            // The raw second values start and end are passed here, not the
                            // formatted dates, together with the current employee's id. A failure
                            // is only printed, and the list is still delivered.
                            persistence.getDtrObjectHelper().batchSyncShiftRange(persistence,
                                    PrefHelper.getCurrentEmployee().getId(), start, end, dtrObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // In this method the listener runs on the main thread. The other two list
                        // fetches call their listener straight from the callback thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onListLoaded(dtrObjects);
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("");
                            }
                        });
                    }
                }
            }

            @Override
            protected void onError(Call<LegacyAPIResponse<List<DTRObject>>> call, final Throwable t) {
                synchronized (syncObject) {
                    // Skips reporting when this call was cancelled by a newer
                    // fetchRequestedTrades.
                    if (call.isCanceled()) {
                        return;
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(t.getMessage());
                        }
                    });
                }
            }
        };

        // The field is set before enqueue, so the next fetch can cancel this call while it is
        // still running.
        mRequestedCall = service.getTradeController().getRequestedTradeRelease(startDate, endDate, 0L);
        mRequestedCall.enqueue(callback);
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /************************************************* AVAILABLE TRADE DTR ****************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public synchronized void fetchAvailableTrades(final BaseListLoadListener<DTRObject> listener) {
        // Cancels the previous available-trades call; its onError then returns early because of
        // the isCanceled check.
        if (mAvailableCall != null) {
            mAvailableCall.cancel();
        }

        CustomCallback callback = new CustomCallback<ApiResponse<List<DTRObject>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<DTRObject>>> call, Response<ApiResponse<List<DTRObject>>> response) {
                synchronized (syncObject) {
                    if (response.body().getData() != null) {
                        final List<DTRObject> dtrObjects = response.body().getData();
                        try {
                            // Syncs the whole returned list for the current employee, with no date
                            // range, unlike the requested and manage fetches.
                            persistence.getDtrObjectHelper().batchSyncDtrObjects(persistence,
                                    PrefHelper.getCurrentEmployee().getId(), dtrObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener is called while syncObject is held. A listener that reaches
                        // code locking syncObject on the same thread re-enters the lock; on
                        // another thread it waits until this returns.
                        listener.onListLoaded(dtrObjects);
                    } else {
                        listener.onError("");
                    }
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<DTRObject>>> call, Throwable t) {
                synchronized (syncObject) {
                    if (call.isCanceled()) {
                        return;
                    }

                    listener.onError(t.getMessage());
                }
            }
        };

        mAvailableCall = service.getTradeController().getAvailableTradeRelease();
        mAvailableCall.enqueue(callback);
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /*************************************************** MANAGE TRADE DTR ****************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public synchronized void fetchManageTrades(long start, long end, final BaseListLoadListener<DTRObject> listener) {
        // Cancels the previous manage call, the same way as the other two list fetches.
        if (mManageCall != null) {
            mManageCall.cancel();
        }

        final String startDate = DateUtil.formatDate(new Date(start * 1000), "yyyy-MM-dd");
        final String endDate = DateUtil.formatDate(new Date(end * 1000), "yyyy-MM-dd");

        CustomCallback callback = new CustomCallback<ApiResponse<List<DTRObject>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<DTRObject>>> call, Response<ApiResponse<List<DTRObject>>> response) {
                synchronized (syncObject) {
                    if (response.body().getData() != null) {
                        final List<DTRObject> dtrObjects = response.body().getData();

                        /**************************  STORE MANAGE DTRS  **************************/
                        try {
                            // The pending sync gets the second values start and end but no
                            // employee id, unlike batchSyncShiftRange above.
                            persistence.getDtrObjectHelper().batchSyncPending(persistence,
                                    dtrObjects, start, end);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        listener.onListLoaded(dtrObjects);
                    } else {
                        listener.onError("");
                    }
                }
            }

            @Override
            protected void onError(Call<ApiResponse<List<DTRObject>>> call, Throwable t) {
                synchronized (syncObject) {
                    // A cancelled call produces no error for the listener.
                    if (call.isCanceled()) {
                        return;
                    }

                    listener.onError(t.getMessage());
                }
            }
        };

        // Stored before enqueue so a later fetchManageTrades can cancel it.
        mManageCall = service.getTradeController().getManageTradeRelease(startDate, endDate);
        mManageCall.enqueue(callback);
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /************************************************* DASHBOARD NOTIFICATION *************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public void fetchNotifications(final BaseObjectLoadListener<Long> listener) {
        // The trade count is read from the dashboard notification counts, expired trade requests
        // left out.
        service.getDashboardController().getDashboardNotifications(1L).enqueue(new CustomCallback<LegacyAPIResponse<HashMap<String, JsonElement>>>() {
            @Override
            protected void onSuccess(Call<LegacyAPIResponse<HashMap<String, JsonElement>>> call, Response<LegacyAPIResponse<HashMap<String, JsonElement>>> response) {
                // The data map is keyed by counter name. If "shift_trades" is absent the count
                // stays 0; e.g. a map holding "shift_trades" = 3 delivers 3.
                JsonElement dtrNumberElement = response.body().getData().get("shift_trades");

                long dtrNumber = 0;
                if (dtrNumberElement != null) {
                     dtrNumber = dtrNumberElement.getAsLong();
                }

                // The count is delivered on the callback thread without touching the local
                // database.
                listener.onEntityLoaded(dtrNumber);
            }

            @Override
            protected void onError(Call<LegacyAPIResponse<HashMap<String, JsonElement>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /***************************************** Create New DTR - RELEASE/TRADE *************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public void createTradeRelease(boolean isRelease, long itemId, String note, String requestedEmployee,
                                   final TradeCreatedLoaderListener listener) {
        // One callback serves both endpoints below, so a release and a trade are saved and
        // reported the same way.
        CustomCallback callback = new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response != null && response.body() != null) {
                    DTRObject dtrObject = response.body().getData();

                    /***************************************** SAVE CREATED TRADE/RELEASE *********************************************/
                    try {
                        // Any exception from saving is printed, and tradeCreated is still called.
                        persistence.getDtrObjectHelper().storeDtrObject(persistence, dtrObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.tradeCreated();
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                listener.onError();
            }
        };

        TradeController tradeController = service.getTradeController();
        // isRelease only chooses the endpoint; both get the item id, requested employee and note
        // in the same order.
        if (isRelease) {
            tradeController.createRelease(itemId, requestedEmployee, note, 0L).enqueue(callback);
        } else {
            tradeController.createTrade(itemId, requestedEmployee, note, 1L).enqueue(callback);
        }
    }

    public void createDropRelease(final long shiftId, final TradeCreatedLoaderListener listener) {
        service.getShiftsController().dropShift(shiftId).enqueue(new CustomCallback<ApiResponse<JsonElement>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<JsonElement>> call, Response<ApiResponse<JsonElement>> response) {
                // A null response and a non-1 status both end in the same message-less onError.
                if (response != null) {
                    // Only status 1 counts as success; any other status is reported through
                    // onError().
                    if (response.body().getStatus().intValue() == 1) {
                        // Removes the dropped shift from the local store. An SQLException is
                        // logged through Dump, and success is still reported.
                        ShiftRepository shiftRepository = persistence.getShiftRepository();
                        try {
                            shiftRepository.deleteShift(persistence, shiftId);
                        } catch (SQLException ex) {
                            Dump.error("Database corrupt. Cannot read values: " + ex.getMessage());
                        }

                        listener.tradeCreated();
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            protected void onError(Call<ApiResponse<JsonElement>> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /************************************************ CANCEL TRADE/RELEASE ****************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public void cancelTradeRelease(long requestId, final BaseObjectLoadListener<DTRObject> listener) {
        // The server returns the updated request, which is written locally with addDtrObject
        // before the listener gets it.
        service.getTradeController().cancelRequest(requestId).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    DTRObject dtr = response.body().getData();
                    try {
                        // A storage failure is printed, and the object is still delivered.
                        persistence.getDtrObjectHelper().addDtrObject(persistence, dtr);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                    listener.onEntityLoaded(dtr);
                } else {
                    // A missing body or missing data is reported with the localized update error.
                    listener.onError(mContext.getString(R.string.update_error));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /********************************* EMPLOYEE ACCEPTS TRADE/RELEASE OFFER ****************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public void acceptTradeRelease(long requestId, long receiverId, final TradeReleaseActionListener listener) {
        // The receiver id is sent as a string.
        service.getTradeController().approveRequest(requestId, String.valueOf(receiverId)).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    DTRObject object = response.body().getData();
                    // Deserialized values are filled in first, because confirmation, type and
                    // receivers are read from the object next.
                    object.setDeserializedValues();
                    List<TradeReceiver> receivers = object.getTradeReceivers();

                    try {
                        // A request that is not confirmed yet is stored and reported as successful
                        // at once, with no shift reload.
                        if (object.isConfirmed()) {
                            persistence.getDtrObjectHelper().addDtrObject(persistence, object);
                        } else {
                            persistence.getDtrObjectHelper().storeDtrObject(persistence, object);
                            listener.onSuccess();
                            return;
                        }
                    } catch (Exception e) {
                        // A failure while storing the confirmed object is printed, and the shift
                        // reloads below still run.
                        e.printStackTrace();
                    }

                    // For a trade, the first confirmed receiver is found, and both the object's
                    // shift and that receiver's shift are reloaded.
                    if (object.isTrade()) {
                        for (int i = 0; i < receivers.size(); i++) {
                            if (receivers.get(i).isConfirmed()) {
                                synchronized (syncObject) {
                                    // The counter is set to 2 before the two reloads start. Each
                                    // fetchChangedShift captures it at its start; syncObject is
                                    // re-entrant, so those nested locks on the same thread do not
                                    // block.
                                    mCounter = new AtomicInteger(2);

                                    fetchChangedShift(object.getShiftId(), listener);

                                    // The receiver's values are deserialized before its shift id
                                    // is read below.
                                    receivers.get(i).setDeserializedValues();

                                    fetchChangedShift(receivers.get(i).getShiftId(), listener);
                                    // Reset right after both reloads have captured the counter, so
                                    // a later single reload captures null and reports success
                                    // directly.
                                    mCounter = null;
                                }
                                // Only the first confirmed receiver is used. If none is confirmed,
                                // no shift is reloaded and this path calls no listener method.
                                break;
                            }
                        }
                    } else {
                        // A release changes one shift; mCounter is null here, so that single
                        // reload reports success by itself.
                        fetchChangedShift(object.getShiftId(), listener);
                    }
                } else {
                    listener.onError(mContext.getString(R.string.update_error));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                Dump.error(t.getMessage());

                // The listener is null-checked on this path; the success path above calls it
                // without a check.
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Reloads one shift into the local store and reports to the listener, either directly or
     * through the shared counter of a two-shift trade.
     */
    private void fetchChangedShift(long shiftId, final TradeReleaseActionListener listener) {
        final AtomicInteger counter;
        synchronized (syncObject) {
            // Captured at call time under the lock, so the callback later uses the counter of its
            // own acceptance even after mCounter is reset.
            counter = mCounter;
        }
        // The reload is fetched for the current employee's id.
        mShiftsManager.fetchAndStoreShift(mContext, shiftId, PrefHelper.getCurrentEmployee().getId(), new ResultCallback<Shift>() {
            @Override
            public void onResult(Shift object) {
                synchronized (syncObject) {
                    // No counter means a single reload, so its success is reported right away.
                    if (counter == null) {
                        if (listener != null) {
                            listener.onSuccess();
                        }

                        return;
                    }

                    // With two reloads the counter goes 2 → 1 with no call, then 1 → 0, where
                    // onSuccess fires once, whichever reload finishes last.
                    if (counter.decrementAndGet() == 0) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Failures do not decrement the counter, so after a failure onSuccess never fires
                // for that trade; two failed reloads give two onError calls.
                listener.onError(message);
            }
        });
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /********************************* EMPLOYEE DECLINES REQUEST FOR TRADE/RELEASE***********************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/
    public void declineTradeRelease(final DTRObject object, String note, Employee employee, final TradeReleaseDeclineListener listener) {
        // Works from the locally stored receivers of the object; the server is asked only when at
        // least one matches the employee.
        List<TradeReceiver> receivers = null;

        // An empty or null note is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(note)) {
            note = null;
        }

        try {
            receivers = persistence.getTradeReceiverRepository().findByObjectAndEmployee(object.getId(), employee.getId());
        } catch (SQLException e) {
            e.printStackTrace();
            // A database read failure stops here, and no request is sent.
            listener.onError("Database corrupt. Cannot read values");
            return;
        }

        // No matching local receiver gives an empty error message, and nothing is sent.
        if (receivers == null || receivers.size() == 0) {
            listener.onError("");
            return;
        }

        List<String> receiversList = new ArrayList<>();
        for (int i = 0; i < receivers.size(); i++) {
            receiversList.add(String.valueOf(receivers.get(i).getId()));
        }

        // Receiver record ids, not employee ids, are joined; e.g. receivers 12 and 15 become
        // "12,15".
        String requestedEmployeeIds = TextUtils.join(",", receiversList);

        service.getTradeController().rejectRequest(object.getId(), requestedEmployeeIds, note).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                try {
                    // The response body is not read; the object passed in is saved again locally,
                    // and the decline is reported even if saving fails.
                    persistence.getDtrObjectHelper().addDtrObject(persistence, object);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                listener.onDecline();
            }

            @Override
            protected void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /***************************************** REQUESTED RELEASE/TRADE DTR ****************************************/
    /******************************************* CHECK DTR CONFLICTS **********************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public void fetchConflicts(final long dtrId, final ConflictsLoadListener listener) {
        // The conflict lists from the server are merged into one map per employee, with the
        // request's initiator left out.
        service.getTradeController().getTradeConflicts(dtrId).enqueue(new CustomCallback<ApiResponse<List<List<TradeConflict>>>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<List<List<TradeConflict>>>> call, Response<ApiResponse<List<List<TradeConflict>>>> response) {
                List<List<TradeConflict>> confList;

                if (response.body() != null && response.body().getData() != null) {
                    try {
                        // The local copy of the request supplies the initiator id; if it is not
                        // stored, the error is reported and no map is built.
                        DTRObject object = persistence.getDtrObjectHelper().getById(dtrId);

                        if (object == null) {
                            listener.onError(mContext.getString(R.string.error_data_fetch));
                            return;
                        }

                        //employee id - conflict descriptions, initiator excluded
                        HashMap<Long, List<String>> conflictsMap = new HashMap<>();

                        confList = response.body().getData();
                        // Example: with initiator 7, the lists [[5:"A", 7:"B"], [5:"A", 5:"C"]]
                        // give {5: ["A", "C"]}.
                        for (int i = 0; i < confList.size(); i++) {

                            List<TradeConflict> conflicts = confList.get(i);
                            for (int j = 0; j < conflicts.size(); j++) {
                                TradeConflict conflict = conflicts.get(j);
                                long empId = conflict.getEmployeeId();

                                // The initiator's own conflicts are skipped.
                                if (empId == object.getInitiator()) {
                                    continue;
                                }

                                List<String> conflictsList = conflictsMap.get(empId);

                                // A new list starts with the first description; later ones are
                                // added only if not already present, so each description appears
                                // once per employee.
                                if (conflictsList == null) {
                                    conflictsList = new ArrayList<>();
                                    conflictsList.add(conflict.getDescription());
                                } else if (conflictsList.size() == 0 || !conflictsList.contains(conflict.getDescription())) {
                                    conflictsList.add(conflict.getDescription());
                                }

                                // The same list object is put again each time, so the put only
                                // matters when the list was just created.
                                conflictsMap.put(empId, conflictsList);
                            }
                        }

                        listener.onConflictsAcquired(conflictsMap);
                        return;
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                // Reached when the body or data is null, or when reading the local request threw
                // an SQLException.
                listener.onError(mContext.getString(R.string.error_data_fetch));
            }

            @Override
            protected void onError(Call<ApiResponse<List<List<TradeConflict>>>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**************************************************************************************************************/
    /**************************************************************************************************************/
    /***************************************** MANAGER APPROVE/REJECT DTR ******************************************/
    /**************************************************************************************************************/
    /**************************************************************************************************************/

    public void approveRequests(final long id, HashSet<Long> ids, final BaseObjectLoadListener<DTRObject> listener) {
        // The ids are joined in the set's iteration order, e.g. {4, 9} becomes "4,9" or "9,4".
        String joinedIds = TextUtils.join(",", ids);

        service.getTradeController().managerApproveRequest(id, joinedIds).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    DTRObject object = response.body().getData();

                    try {
                        // Success is reported only after the object was stored; a storage failure
                        // turns into the localized fetch error, even though the server accepted
                        // the approval.
                        persistence.getDtrObjectHelper().storeDtrObject(persistence, object);
                        listener.onEntityLoaded(object);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                listener.onError(mContext.getString(R.string.error_data_fetch));
            }

            @Override
            protected void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void rejectRequests(long id, BaseObjectLoadListener<DTRObject> listener) {
        // Unlike approveRequests, no receiver ids are sent; the whole request is rejected by its
        // id.
        service.getTradeController().managerRejectTrade(id).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    DTRObject object = response.body().getData();

                    // Only an object that comes back rejected counts as success; anything else, or
                    // a storage failure, gives the localized fetch error.
                    if (object.isRejected()) {
                        try {
                            persistence.getDtrObjectHelper().addDtrObject(persistence, object);
                            listener.onEntityLoaded(object);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                listener.onError(mContext.getString(R.string.error_data_fetch));
            }

            @Override
            protected void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void getOneRequest(final long requestId, final BaseObjectLoadListener<DTRObject> listener) {
        // Fetches one request by id, caches it, and hands it to the listener.
        service.getTradeController().getRequest(requestId).enqueue(new CustomCallback<ApiResponse<DTRObject>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<DTRObject>> call, Response<ApiResponse<DTRObject>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    DTRObject object = response.body().getData();

                    try {
                        // A storage failure is only printed; the fetched object is still
                        // delivered.
                        persistence.getDtrObjectHelper().storeDtrObject(persistence, object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    listener.onEntityLoaded(object);
                    return;
                }

                // A missing body or missing data gives the localized fetch error.
                listener.onError(mContext.getString(R.string.error_data_fetch));
            }

            @Override
            protected void onError(Call<ApiResponse<DTRObject>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
