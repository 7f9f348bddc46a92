/*
 * Presenter for the request, trade and open-shift screens. It loads requests, their receivers and
 * trade candidates, refreshing them through the manager classes, and turns them into list items
 * with the item factories. Results are delivered through the callback interfaces declared here.
 * Database reads run on new threads or on helper runnables in this package, which reach the
 * presenter's dependencies through the static accessors and call-through methods. Most results are
 * posted to the main looper with a Handler. The two request filters are stored in AppPrefs as Gson
 * JSON under fixed keys.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.zensato.app.core.client.preferences.filter.IncomingRequestsFilter;
import com.zensato.app.core.client.preferences.filter.RequestsFilter;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.deserialization.trade.ReleaseCandidate;
import com.zensato.app.core.extensions.EmployeeItemExtensionsKt;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeSelectItem;
import com.zensato.apps.humandroid.adapter.items.IconOrTextItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.SelectableShiftItem;
import com.zensato.apps.humandroid.adapter.items.TradeReceiverItem;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.testing.EmployeeCell;
import com.zensato.apps.humandroid.ui.TradeStatusResolver;
import com.zensato.apps.humandroid.ui.item_factories.DtrItemFactory;
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory;
import com.zensato.apps.humandroid.ui.item_factories.TradeItemFactory;
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskSummary;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;
import com.xwray.groupie.Item;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestsPresenter {

    public Context context;

    /**
     * Local store read by every loader, mostly through the static getDatabase accessor.
     */
    public DatabaseManager database;
    /**
     * Handles request actions and fetches: approve, cancel, reject, drop, create, candidates,
     * conflicts and releases.
     */
    public TradeManager manager;
    /**
     * Used only to fetch open-shift requests awaiting approval in loadRequestsAndShifts.
     */
    public ShiftSyncManager requestManager;
    public ChangeMediator changeMediator;
    public PermissionsManager permissions;
    /**
     * Refreshes shift data through fetchShiftDataInBackground before the list builds.
     */
    public ShiftsManager tradeApi;

    public RequestsPresenter(
            Context context,
            DatabaseManager database,
            TradeManager manager,
            ShiftSyncManager requestManager,
            ChangeMediator changeMediator,
            PermissionsManager permissions,
            ShiftsManager tradeApi
    ) {

        this.context = context;
        this.database = database;
        this.manager = manager;
        this.requestManager = requestManager;
        this.changeMediator = changeMediator;
        this.permissions = permissions;
        this.tradeApi = tradeApi;
    }

    /**
     * These static accessors let the helper tasks read the presenter's dependencies; each returns
     * the field as is.
     */
    public static DatabaseManager getDatabase(RequestsPresenter presenter) {

        return presenter.database;
    }

    public static ChangeMediator getChangeMediator(RequestsPresenter presenter) {

        return presenter.changeMediator;
    }

    public static Context getContext(RequestsPresenter presenter) {

        return presenter.context;
    }

    public static ShiftsManager getTradeApi(RequestsPresenter presenter) {

        return presenter.tradeApi;
    }

    public static PermissionsManager getPermissions(RequestsPresenter presenter) {

        return presenter.permissions;
    }

    public static TradeManager getManager(RequestsPresenter presenter) {

        return presenter.manager;
    }

    /**
     * These static call-through methods let the callbacks re-enter the presenter; they run on the
     * caller's thread and add no posting.
     */
    public static void callBuildReceiverItems(RequestsPresenter presenter, Context context, DTRObject object,
                                              HashMap conflicts, boolean detailsVisible, ResultCallback callback) {

        presenter.buildReceiverItems(context, object, conflicts, detailsVisible, callback);
    }

    public static void callOpenTradeOrRelease(RequestsPresenter presenter, Context context, boolean positionOwner,
                                              boolean receiverItemsOnly, DTRObject dtrObject,
                                              TradeCallback callback) {

        presenter.openTradeOrRelease(context, positionOwner, receiverItemsOnly, dtrObject, callback);
    }

    public static void callLoadRequestItems(RequestsPresenter presenter, Context context, RequestsFilter filter,
                                            long startTime, long endTime, PageCallback callback) {

        presenter.loadRequestItems(context, filter, startTime, endTime, callback);
    }

    public static void callNotifyTradeState(RequestsPresenter presenter, Context context, DTRObject object,
                                            ObjectCallback callback) {

        presenter.notifyTradeState(context, object, callback);
    }

    public static void callLoadIncomingRequests(RequestsPresenter presenter, Context context, List requests,
                                                long localId, PagedCallback callback) {

        presenter.loadIncomingRequests(context, requests, localId, callback);
    }

    /**
     * onTradeLoaded gets a group with a null item for a list, or a null group with a single item
     * when loadTradeReceiversList finds a confirmed receiver of the current employee.
     */
    public interface TradeCallback {

        void onTradeLoaded(ItemGroup group, CustomShiftItem tradeItem);
        void onError(String message);
    }

    public interface SimpleCallback {

        void onSuccess();
        void onFailure();
    }

    public interface ResponseCallback {

        void onSuccess();
        void onError(String message);
    }

    public interface ObjectCallback {

        void onLoaded(DTRObject item);
        void onFailed(String message);
    }

    /**
     * A null message in onTradeChanged comes from a missing or filtered request; ShiftRequestsTask
     * supplies a message.
     */
    public interface SwapCallback {

        void onTradeChanged(long shiftId, @Nullable String message);
        void onError(String message);
        void onItemLoaded(CustomShiftItem item);
    }

    public interface FilterCallback {

        void onSuccess();
        void onError(String message);
    }

    public interface PositionsCallback {

        void onPositions(List<Position> positions);
    }

    /**
     * onEmpty covers both "nothing to show" and fetch errors in loadRequestsAndShifts.
     */
    public interface PageCallback {

        void onEmpty();
        void onLoaded(ItemGroup groups, ItemGroup headers);
    }

    public interface PagedCallback {

        void onLoaded(ItemGroup groups, ItemGroup headers);
        void onError(String message);
    }

    public interface ApprovalCallback {

        void onApproved();
        void onError(String message);
    }

    public interface DetailCallback {

        void onRemoved(DTRObject item);
        void onKept();
    }

    public interface ItemsCallback {

        void onItemsLoaded(ItemGroup group);
        void onEmpty();
    }

    public interface RequestOpenCalculateListener {
        void onError();
        void onShiftDetails(long shiftId);
        void onRequestApprove(long requestId);
        void onRequestDetails(long requestId);
    }

    /**
     * Open-shift rows go straight to shift details with no database access. Any other row is read
     * on a new thread, and its admin status is mapped on the main thread: -2 gives onError, 2
     * gives onRequestApprove, and 3, 4 or 6 give onRequestDetails. Any other state, such as 5,
     * calls no listener method.
     */
    public void calculateState(final CustomShiftItem item, final RequestOpenCalculateListener listener) {
        if (item.isShowOpen()) {
            listener.onShiftDetails(item.getItemId());
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DTRObject object;
                try {
                    object = database.getDtrObjectHelper().getById(item.getItemId());
                } catch (SQLException e) {
                    // A database error and a missing request both report onError on the main
                    // thread.
                    new Handler(Looper.getMainLooper()).post(listener::onError);
                    return;
                }
                if (object == null) {
                    new Handler(Looper.getMainLooper()).post(listener::onError);
                    return;
                }
                // The status is resolved on the worker thread, and only the branching is posted.
                final int state = TradeStatusResolver.resolveStatusForAdmin(database, object, AppPrefs.getBusinessPrefs());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (state == -2) {
                            listener.onError();
                        } else if (state == 2) {
                            listener.onRequestApprove(item.getItemId());
                        } else if (state == 3 || state == 4 || state == 6) {
                            listener.onRequestDetails(item.getItemId());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the calling thread; openRequest calls it on a new thread. It collects the shift ids
     * of the request's receivers so their data can be refreshed, and RefreshCallback then opens
     * the request whether the refresh succeeded or not.
     */
    public final void loadTradeReceivers(final DTRObject object, final Context context, final boolean positionOwner,
                                         final boolean itemsOnly, final TradeCallback callback) {

        List<Long> shiftIds = new ArrayList<>();

        try {
            List<TradeReceiver> receivers = database.getTradeReceiverRepository()
                    .findByObjectId(object.getId());
            int i;

            for (i = 0; i < receivers.size(); i++) {

                shiftIds.add(receivers.get(i).getShiftId());
            }
        } catch (SQLException ex) {

            // A database error is logged and leaves the id list empty or partly filled; the fetch
            // and the opening still go ahead.
            Logger.logException(ex);
        }

        tradeApi.fetchShiftDataInBackground(context, shiftIds,
                new RefreshCallback(this, context, positionOwner,
                        itemsOnly, object, callback));
    }

    @Deprecated()
    public void loadReceiverItems(final Context context, final boolean detailsVisible,
                                  final long tradeId, final ResultCallback<ItemGroup> callback) {

        // The id is the request id, and the ItemGroup arrives on the main looper, or an error
        // does.
        new LoadDetailsThread(this, tradeId, callback, context, detailsVisible).start();
    }

    public void loadPendingRequests(final Context context, final long shiftId, final PagedCallback callback) {

        // LoadPendingTask does the database work on this new thread.
        new Thread(new LoadPendingTask(this, context, shiftId, callback)).start();
    }

    /**
     * A trade refreshes its receivers' shift data on a new thread before it opens; any other
     * request opens at once from the calling thread.
     */
    public void openRequest(final Context context, final boolean positionOwner, final boolean receiverItemsOnly,
                            final DTRObject dtrObject, final TradeCallback callback) {

        if (dtrObject.isTrade()) {

            new Thread(() -> loadTradeReceivers(dtrObject, context, positionOwner, receiverItemsOnly, callback)).start();
        } else {

            openTradeOrRelease(context, positionOwner, receiverItemsOnly, dtrObject, callback);
        }
    }

    /**
     * Chooses between the full receiver list and the receiver item group; both branches start
     * their own thread, so this can be called from the main thread.
     */
    public final void openTradeOrRelease(final Context context, final boolean positionOwner,
                                         final boolean receiverItemsOnly, final DTRObject dtrObject,
                                         final TradeCallback callback) {

        // If we only want receiver items then we can skip loading the list of matching receivers.
        if (!receiverItemsOnly) {

            loadTradeReceiversList(context, positionOwner, dtrObject, callback);
        } else {

            // Receiver items are built with details hidden, and the TradeCallback receives the
            // group with a null trade item.
            loadReceiverItems(context, false, dtrObject.getId(),
                    new ResultCallback<ItemGroup>() {
                        @Override
                        public void onResult(ItemGroup group) {

                            callback.onTradeLoaded(group, null);
                        }

                        @Override
                        public void onError(String message) {

                            callback.onError(message);
                        }
                    });
        }
    }

    /**
     * Reads the filter's positions on the calling thread and calls onPositions synchronously. On a
     * database error the exception is only logged, and the callback is never called.
     */
    public void loadPositions(RequestsFilter filter, PositionsCallback callback) {

        List<Position> positions;

        try {

            positions = database.getPositionRepository()
                    .findByIds(filter.getPositions());

            callback.onPositions(positions);
        } catch (SQLException ex) {

            Logger.logException(ex);
        }
    }

    /**
     * Builds the manager's list page from local data on a worker thread. It makes header chips for
     * an active filter, then items for requests in the range whose shift position is in the filter
     * and whose status survives the filter rules. When both show-open and my-response are set, it
     * adds open shifts with pending requests. Items are sorted by start time, and items plus
     * header are posted to onLoaded.
     */
    @WorkerThread
    public final void loadRequestItems(final Context context, final RequestsFilter filter,
                                       final long startTime, final long endTime,
                                       final PageCallback callback) {

        Employee employee = AppPrefs.getCurrentEmployee();
        AdminBusinessResponse response = AppPrefs.getBusinessPrefs();

        // No callback is called on this early return.
        if (filter == null || employee == null || employee.getId() == 0) {

            return;
        }

        List<Long> positionsToShow = filter.getPositions();
        ItemGroup items = new ItemGroup();
        ItemGroup header = new ItemGroup();

        try {

            int i;
            // When every position is selected, the header stays empty; otherwise it starts with
            // the pending chip followed by one chip per active toggle.
            boolean allPositions = filter.isAllSelected(database.getPositionRepository()
                    .getAllIdSet());

            if (!allPositions) {

                header.addItem(IconOrTextItem.createPendingItem(context));
            }

            if (!allPositions) {

                // Add filter summaries to the header.
                if (filter.isShowOpen()) {

                    header.addItem(new IconOrTextItem(context.getString(R.string.open_shifts)));
                }

                if (filter.isShowRequests()) {

                    header.addItem(new IconOrTextItem(context.getString(R.string.requests)));
                }

                if (filter.isMyResponse()) {

                    header.addItem(new IconOrTextItem(context.getString(R.string.my_response)));
                }

                if (filter.isPendingEmployee()) {

                    header.addItem(new IconOrTextItem(context.getString(R.string.employee_approval)));
                }

                // The selected positions are summarized into the header after the toggle chips.
                FilterPresenter.addFilterSummaries(context, positionsToShow, header, database);
            }

            // Run through the list of requests (DTRs) and build a list of items.
            if (filter.isShowRequests()) {

                int state;
                DTRObject object;
                List<DTRObject> items2 = database.getDtrObjectHelper()
                        .findPendingInShiftRange(startTime, endTime);
                DtrItemFactory factory = DtrItemFactory.createForList(2,
                        database, permissions, items2);

                for (i = 0; i < items2.size(); i++) {

                    object = items2.get(i);

                    // The position check comes first, so statuses are resolved only for requests
                    // on positions being shown.
                    if (positionsToShow.contains(object.getShiftPositionId())) {

                        state = TradeStatusResolver.resolveStatusForAdmin(database, object, response);

                        // Unlike ReleaseLookupTask, this list drops requests whose status resolves
                        // to -2.
                        if (state == -2) {
                            continue;
                        }

                        // For example, state 4 with my-response off is skipped, and state 3
                        // survives this check but meets the next one.
                        if (!filter.isMyResponse() &&
                                (state == 2 || state == 4)) {
                            continue;
                        }

                        if (!filter.isPendingEmployee() && state == 3) {
                            continue;
                        }

                        // The state is set before createItem builds the row.
                        object.setCalculatedState(state);

                        CustomShiftItem item = factory.createItem(context, object.getId(), object);

                        items.addItem(item);
                    }
                }
            }

            // Run through the list of open shifts and build a list of items.
            if (filter.isShowOpen() && filter.isMyResponse()) {

                Shift shift;
                List<Shift> shifts = database.getShiftRepository()
                        .getPendingRequestShifts(database, startTime, endTime);
                BaseShiftItemFactory builder = BaseShiftItemFactory.createForShifts(6,
                        database, permissions, shifts);

                for (i = 0; i < shifts.size(); i++) {

                    shift = shifts.get(i);

                    // Open shifts are kept only when their position is in the filter's list.
                    if (positionsToShow.contains(shift.getPosition())) {

                        // The open slot count marks the row as an open shift, which opens its requests.
                        CustomShiftItem openItem = builder.buildItem(context, shift.getId(), shift);
                        openItem.setTotalCount(shift.getOpenSlots());
                        items.addItem(openItem);
                    }
                }
            }
        } catch (SQLException ex) {

            // After a database error the items built so far are still sorted and delivered through
            // onLoaded.
            Logger.logException(ex);
        }

        // Sort by start date
        Collections.sort(items.getItems(), new Comparator<Item>() {

            @Override
            public int compare(Item o1, Item o2) {

                long shiftStart1, shiftStart2;

                // Items that are not CustomShiftItems count as 0 and so sort ahead of every shift
                // row.
                shiftStart1 = o1 instanceof CustomShiftItem ? ((CustomShiftItem) o1).getShift().getStartTStamp() : 0;
                shiftStart2 = o2 instanceof CustomShiftItem ? ((CustomShiftItem) o2).getShift().getStartTStamp() : 0;

                return Long.compare(shiftStart1, shiftStart2);
            }
        });

        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                callback.onLoaded(items, header);
            }
        });
    }

    /**
     * Computes the week's range and builds the list from local data on a new thread, without
     * refreshing from the server. For example, a week starting at 1000 seconds while the clock
     * reads 1500 seconds starts at 1500, and the end stays unchanged.
     */
    public void loadRequestsForPeriod(final Context context, final int weekIndex, final PageCallback callback) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                int startDay = AppPrefs.getBusinessStartDay();

                long startTime = DateTimeUtils.startOfWeekForUser(startDay, weekIndex);
                long endTime = DateTimeUtils.endOfWeekForUser(startDay, weekIndex);
                // Don't start before the current time.
                if (startTime <= System.currentTimeMillis() / 1000) {

                    // The comparison divides System.currentTimeMillis() by 1000, so the week
                    // bounds are handled as seconds.
                    startTime = System.currentTimeMillis() / 1000;
                }

                RequestsFilter filter = getRequestsFilter();

                loadRequestItems(context, filter, startTime, endTime, callback);
            }
        }).start();
    }

    /**
     * The id goes to fetchRequest, and includeStatus becomes ItemCallback's validateState.
     */
    public void loadShiftInfo(final Context context, final boolean includeStatus,
                              final long shiftId, final ObjectCallback callback) {

        manager.fetchRequest(shiftId, new ItemCallback(this, callback, includeStatus, context));
    }

    /**
     * Refreshes the request's shift and then calls onLoaded on the main thread with the same
     * object, whether the refresh succeeded or failed; the object itself is not reloaded.
     */
    @Deprecated()
    public final void notifyTradeState(final Context context, final DTRObject object,
                                       final ObjectCallback callback) {

        List<Long> shiftIds = new ArrayList<>();
        shiftIds.add(object.getShiftId());

        tradeApi.fetchShiftDataInBackground(context, shiftIds, new ApiCompletionListener() {

            @Override
            public void onComplete() {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onLoaded(object);
                    }
                });
            }

            @Override
            public void onError(AppError ex) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onLoaded(object);
                    }
                });
            }
        });
    }

    @Deprecated()
    public void loadShiftRequest(final long shiftId, final SwapCallback callback) {

        // ShiftLookupTask loads the shift and its pending requests on this new thread.
        new Thread(new ShiftLookupTask(this, shiftId, callback)).start();
    }

    public void loadRequestDetail(final long requestId, final boolean employeeView, final SwapCallback callback) {

        // employeeView is passed as ReleaseLookupTask's managerView, so true selects the admin
        // status.
        new Thread(new ReleaseLookupTask(this, requestId, callback, employeeView)).start();
    }

    public void saveIncomingFilter(IncomingRequestsFilter filter) {

        Gson gson = GsonProvider.getInstance().getGson();
        // Stored as JSON under the key that getIncomingRequestsFilter reads back.
        AppPrefs.saveString("prefs:incoming_requests_filter", gson.toJson(filter, IncomingRequestsFilter.class));
    }

    public void saveRequestsFilter(RequestsFilter filter) {

        Gson gson = GsonProvider.getInstance().getGson();
        // Stored as JSON under the key that getRequestsFilter reads back.
        AppPrefs.saveString("prefs:requests_filter", gson.toJson(filter, RequestsFilter.class));
    }

    /**
     * Builds the incoming requests page on the thread that delivered SyncCallback. Requests are
     * sorted by shift start and filtered. Each month that starts a new run of rows gets a section
     * header, and items plus header chips are posted to onLoaded. With no stored filter or no
     * current employee, it returns without any callback.
     */
    public final void loadIncomingRequests(final Context context, final List<DTRObject> requests,
                                           final long localId, final PagedCallback callback) {

        Employee employee = AppPrefs.getCurrentEmployee();
        IncomingRequestsFilter filter = getIncomingRequestsFilter();

        if (filter == null || employee == null || employee.getId() == 0) {

            return;
        }

        // The caller's list is sorted in place, so its order changes.
        Collections.sort(requests, new Comparator<DTRObject>() {

            @Override
            public int compare(DTRObject o1, DTRObject o2) {

                return Long.compare(o1.getShiftStart(), o2.getShiftStart());
            }
        });

        CustomShiftItem item;
        int state;
        int i;
        // -1 means no section header has been added yet, so the first listed request always gets
        // one.
        int currentMonth = -1;
        int newMonth;
        DTRObject request;
        AdminBusinessResponse response = AppPrefs.getBusinessPrefs();
        Calendar cal = Calendar.getInstance();
        ItemGroup items = new ItemGroup();
        ItemGroup header = new ItemGroup();
        boolean allSelected = filter.isAllSelected();

        if (!allSelected) {

            header.addItem(IconOrTextItem.createPendingItem(context));

            if (filter.isShowExpired()) {

                header.addItem(new IconOrTextItem(context.getString(R.string.expired)));
            }

            if (filter.isShowPending()) {

                header.addItem(new IconOrTextItem(context.getString(R.string.pending)));
            }
        }

        // Holds the ids already listed, so only the first copy of a request id that passes every
        // check is shown.
        HashSet<Long> rebuiltRequests = new HashSet<>(); // Prevents duplicates
        DtrItemFactory factory = DtrItemFactory.createForList(2,
                database, permissions, requests);

        // Run through the list of requests (DTRs) and build a list of items.
        for (i = 0; i < requests.size(); i++) {

            request = requests.get(i);

            // For example, a localId of 42 keeps only requests on shift 42, while -1 keeps all of
            // them.
            if (localId != -1 && request.getShiftId() != localId) {

                continue; // If we're looking for a specific shift and this isn't it...
            }

            if (rebuiltRequests.contains(request.getId())) {

                continue; // Dedupe
            }

            if (request.getInitiator() == employee.getId()) {

                continue; // Skip the employee's own requests.
            }

            // Only non-expired pending requests are hidden when show-pending is off; expired ones
            // are governed by the next check alone.
            if (!filter.isShowPending() && !request.isExpired() && request.isPending()) {

                continue;
            }

            if (!filter.isShowExpired() && request.isExpired()) {

                continue;
            }

            state = TradeStatusResolver.resolveStatus(database, request, employee, response);

            // States -2, -1 and 1 are never listed here.
            if (state == -2 || state == -1 || state == 1) {

                continue;
            }

            if (!TradeStatusResolver.canConfirm(response, employee, request)) {

                continue;
            }

            request.setCalculatedState(state);

            // The id is recorded only after every check has passed, so a skipped copy does not
            // block a later copy of the same id.
            rebuiltRequests.add(request.getId());

            item = factory.createItem(context, request.getId(), request);

            // Shift start is in seconds, so it is multiplied by 1000L to get milliseconds without
            // int overflow.
            cal.setTimeInMillis(request.getShiftStart() * 1000L);
            // Year and month together, so that a new year also starts a new header.
            newMonth = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);

            // Since the list is sorted ascending, newMonth never decreases. For example, month 11
            // of year Y gives 12Y+11, then month 0 of year Y+1 gives 12Y+12, which is larger, so a
            // header is added.
            if (currentMonth == -1 || currentMonth < newMonth) {

                SectionHeaderItem dateHeader = new SectionHeaderItem();
                // The header carries the first listed request's shift start in that month, not the
                // first day of the month.
                dateHeader.setBeginDate(cal.getTime());
                items.addItem(dateHeader);

                currentMonth = newMonth;
            }

            items.addItem(item);
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                callback.onLoaded(items, header);
            }
        });
    }

    public void handleItemAction(final DTRObject request, final Item item,
                                 final ApprovalCallback callback) {

        // ItemActionTask picks the id and calls approveRequest2 on this new thread.
        new Thread(new ItemActionTask(this, item, request, callback)).start();
    }

    /**
     * Cancels the request and resets the mediator on the listener's thread. On the main thread, a
     * removed request refreshes the shift group and calls onRemoved; otherwise onKept is called.
     * An error also ends in onKept, so the callback cannot tell a failure from a request that was
     * kept.
     */
    @Deprecated()
    public void refreshRequest(final DTRObject object, final DetailCallback callback) {

        manager.cancelRequest2(object.getId(), new ResultCallback<DTRObject>() {

            @Override
            public void onResult(final DTRObject object) {

                changeMediator.resetTargetOne();

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        if (object.isRemoved()) {

                            changeMediator.getShiftGroup().refresh();

                            callback.onRemoved(object);
                        } else {

                            callback.onKept();
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onKept();
                    }
                });
            }
        });
    }

    /**
     * Drops the shift and relays success or failure to the main thread; unlike submitRequest and
     * submitResponse, it touches no mediator state.
     */
    public void confirmShift(Shift shift, SimpleCallback callback) {

        manager.dropShift2(shift.getId(), new TradeManager.ActionListener() {

            @Override
            public void onSuccess() {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onFailure() {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onFailure();
                    }
                });
            }
        });
    }

    public void submitRequest(boolean isDropShift, long shiftId, String startDate, String endDate,
                              SimpleCallback callback) {

        manager.createReleaseOrTrade(isDropShift, shiftId, startDate, endDate, new TradeManager.ActionListener() {

            @Override
            public void onSuccess() {

                // The shift group is refreshed on the listener's thread before onSuccess is
                // posted.
                changeMediator.getShiftGroup().refresh();

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onFailure() {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onFailure();
                    }
                });
            }
        });
    }

    public void submitResponse(DTRObject object, String message, ResponseCallback callback) {

        Employee employee = AppPrefs.getCurrentEmployee();

        // The rejection carries the current employee; on success the mediator is reset before
        // onSuccess is posted.
        manager.rejectRequest2(object, message, employee, new TradeManager.TradeResultListener() {

            @Override
            public void onSuccess() {

                changeMediator.resetTargetOne();

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onError(String message) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onError(message);
                    }
                });
            }
        });
    }

    /**
     * Builds the receiver item group for a request on a worker thread. It resolves the request's
     * state, creates a TradeItemFactory in one of two modes chosen by detailsVisible, and wraps
     * each receiver whose employee was found in a TradeReceiverItem. Each item gets that
     * receiver's conflict notes and an enabled state. Trade receivers keep database order, while
     * others are inserted by status and title. The group, or the generic error on a database
     * failure, is posted to the main looper.
     */
    @Deprecated()
    @WorkerThread
    public final void buildReceiverItems(final Context context, final DTRObject object,
                                         final HashMap<Long, List<String>> conflicts,
                                         final boolean detailsVisible, final ResultCallback<ItemGroup> callback) {

        try {

            List<TradeReceiver> tradeReceivers = database.getTradeReceiverRepository()
                    .findByObjectId(object.getId());
            ItemGroup group = new ItemGroup();
            Employee employee = AppPrefs.getCurrentEmployee();
            AdminBusinessResponse response = AppPrefs.getBusinessPrefs();

            int state = TradeStatusResolver.resolveStatus(database, object, employee, response);
            int i;

            // A state of -2 leaves the request's calculated state unset.
            if (state != -2) {

                object.setCalculatedState(state);
            }

            TradeItemFactory tradeFactory = TradeItemFactory
                    .create(detailsVisible ? 2 : 3,
                            database, permissions, object, tradeReceivers);

            for (i = 0; i < tradeReceivers.size(); i++) {

                TradeReceiver receiver = tradeReceivers.get(i);

                TradeItemFactory.RequestItemData data = tradeFactory.createItem(context, receiver.getId(), receiver);
                if (!data.getAdditionalItemData().getEmployeeFound()) {

                    // Skip items that couldn't be built.
                    continue;
                }

                CustomShiftItem shiftItem = data.getCustomShiftItem();
                TradeReceiverItem item = new TradeReceiverItem(shiftItem);
                item.setShiftId(receiver.getId());
                // Conflicts are keyed by receiver id, and a receiver with no entry gets null
                // notes.
                item.setNotes(conflicts.get(receiver.getId()));
                item.setDetailsVisible(object.isTrade());
                item.setExpanded(detailsVisible);
                item.setStatusCode(receiver.getConfirmed());
                // For example, an unexpired, unconfirmed receiver with detailsVisible false is
                // disabled, while a confirmed one stays enabled.
                item.setEnabled(!receiver.isExpired() && (detailsVisible || receiver.isConfirmed()));

                // Receivers of anything but a trade are ordered by status, then by title.
                if (!object.isTrade()) {

                    // Every item in the group is a TradeReceiverItem, so the cast holds. The scan stops
                    // at the first item with the same status whose title sorts at or after this
                    // one, ignoring case, and inserts there. Meeting a lower status stops the scan
                    // with index j, placing the item before it. Index -1, from no match, appends
                    // the item.
                    int j, statusCode, index = -1;

                    // For example, take group statuses [2, 2, 1] with titles B, D, A. A new
                    // status-2 item C stops at D (index 1) and goes between B and D. A new
                    // status-1 item Z passes A and is appended, so higher statuses stay first.
                    for (j = 0; j < group.getItems().size(); j++) {

                        statusCode = receiver.getConfirmed();
                        TradeReceiverItem item2 = (TradeReceiverItem) group.getItem(j);

                        if (item2.getStatusCode() == statusCode) {

                            int compare = item2.getTitle().compareToIgnoreCase(item.getTitle());

                            if (compare == 0 || compare > 0) {

                                index = j;
                                break;
                            }
                        } else if (item2.getStatusCode() < statusCode) {

                            index = j;
                            break;
                        }
                    }

                    if (index > -1) {

                        group.insertItem(index, item);
                        continue;
                    }
                }

                group.addItem(item);
            }

            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {

                    callback.onResult(group);
                }
            });
        } catch (SQLException ex) {

            Logger.logException(ex);

            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {

                    // The generic error string is read from the presenter's context on the main
                    // thread.
                    callback.onError(getContext(RequestsPresenter.this).getString(R.string.error));
                }
            });
        }
    }

    /**
     * When both filters are stored, onSuccess is called at once on the calling thread. A missing
     * incoming filter is saved with its defaults right away. A missing requests filter is built on
     * a new thread only when setup is true. Without setup, onSuccess is still called even though
     * the requests filter may remain unsaved.
     */
    public void checkFilters(final boolean setup, final FilterCallback callback) {

        RequestsFilter filter = getRequestsFilter();
        IncomingRequestsFilter incoming = getIncomingRequestsFilter();

        if (filter != null && incoming != null) {

            callback.onSuccess();
            return;
        }

        if (incoming == null) {

            IncomingRequestsFilter inFilter = new IncomingRequestsFilter();
            saveIncomingFilter(inFilter);
        }

        if (setup && filter == null) {

            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {

                        Employee current = AppPrefs.getCurrentEmployee();
                        RequestsFilter saveFilter = new RequestsFilter();
                        // Employees who can modify or supervise get every position; others get
                        // only the positions they manage.
                        HashSet<Long> positionIds = Employee.checkModifyOrSupervise(current)
                                ? getDatabase(RequestsPresenter.this).getPositionRepository()
                                    .getAllIdSet()
                                : getDatabase(RequestsPresenter.this).getPositionPermissionRepository()
                                    .getPositionIdsForManage(current.getId());

                        saveFilter.setPositions(new ArrayList<>(positionIds));
                        saveRequestsFilter(saveFilter);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {

                                callback.onSuccess();
                            }
                        });
                    } catch (SQLException se) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {

                                // This path returns a fixed English message rather than a string
                                // resource.
                                callback.onError("Database corrupt. Cannot read values");
                            }
                        });
                    }
                }
            }).start();
        } else {

            callback.onSuccess();
        }
    }

    public void loadTradeList(final Context context, final long shiftId,
                              final PagedCallback callback) {

        // When the releases arrive, RefreshTradesCallback goes on to loadPendingRequests with the
        // same shiftId and callback.
        manager.fetchAvailableReleases(new RefreshTradesCallback(this, context, shiftId, callback));
    }

    /**
     * Returns null when nothing has been stored; otherwise the value is parsed by Gson, which
     * throws on malformed JSON.
     */
    @Nullable
    public IncomingRequestsFilter getIncomingRequestsFilter() {

        String stored = AppPrefs.getString("prefs:incoming_requests_filter");

        if (stored == null) {

            return null;
        }

        Gson gson = GsonProvider.getInstance().getGson();
        return gson.fromJson(stored, IncomingRequestsFilter.class);
    }

    /**
     * Runs on the calling thread. It computes the week's range, starts the request fetch, the
     * open-shift fetch or both, and lets their countdown callbacks run loadRequestItems once every
     * started fetch has reported back.
     */
    public void loadRequestsAndShifts(final Context context, final int weekIndex,
                                 final PageCallback callback) {

        int startDay = AppPrefs.getBusinessStartDay();

        long startTime = DateTimeUtils.startOfWeekForUser(startDay, weekIndex);
        long endTime = DateTimeUtils.endOfWeekForUser(startDay, weekIndex);
        // Don't start before the current time.
        if (startTime <= System.currentTimeMillis() / 1000) {

            startTime = System.currentTimeMillis() / 1000;
        }

        RequestsFilter filter = getRequestsFilter();

        // With no stored filter or both toggles off there is nothing to fetch, and onEmpty is
        // called directly on the calling thread.
        if (filter == null || (!filter.isShowRequests() && !filter.isShowOpen())) {

            callback.onEmpty();
            return;
        }

        // For example, with both toggles on the count is 2: the trades side and the shifts side
        // each decrement once, and the second to finish builds the page.
        AtomicInteger count = new AtomicInteger((filter.isShowRequests() && filter.isShowOpen()) ? 2 : 1);

        if (filter.isShowRequests()) {

            manager.fetchManageReleases(startTime, endTime,
                    new OpenTradesCallback(this, startTime,
                            endTime, context, count, filter,
                            callback));
        }

        if (filter.isShowOpen()) {

            requestManager.fetchShiftRequestsForApproval(startTime, endTime,
                    new OpenShiftsCallback(this, startTime,
                            endTime, context, count, filter,
                            callback));
        }
    }

    public void loadReleaseCandidates(final long shiftId, final ItemsCallback callback) {

        // The candidates are filtered and turned into employee rows on a new thread; an
        // SQLException there ends in callback.onEmpty.
        manager.fetchReleaseCandidates(shiftId, new TradeManager.ReleaseCandidatesListener() {

            @Override
            public void onLoaded(final List<ReleaseCandidate> responses) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            AdminBusinessResponse prefs = AppPrefs.getBusinessPrefs();
                            boolean warning;
                            int i, j;
                            List<List<String>> warnings;
                            List<Long> ids = new ArrayList<>();

                            for (i = 0; i < responses.size(); i++) {

                                // An employee is kept only when every conflict group carries an
                                // allowed code; any disallowed code clears the flag.
                                warning = true; // Assume it's fine until proven otherwise.
                                warnings = responses.get(i).getGetConflictGroups();

                                for (j = 0; j < warnings.size(); j++) {

                                    try {

                                        // The first string of each conflict group is read as the
                                        // code; a non-numeric code is logged and neither keeps nor
                                        // drops the employee.
                                        int code = Integer.parseInt(warnings.get(j).get(0));

                                        if (!ReleaseCandidate.isAllowedConflict(code, prefs)) {

                                            warning = false;
                                        }
                                    } catch (NumberFormatException ex) {

                                        // Log and move on.
                                        Logger.logException(ex);
                                    }
                                }

                                if (warning) {

                                    ids.add(responses.get(i).getEmployeeId());
                                }
                            }

                            List<EmployeeItem> employees = getDatabase(RequestsPresenter.this).getEmployeeItemRepository()
                                    .findProfileItems(ids);
                            HashMap<Long, List<Position>> positions = ConversationLoader.load(RequestsPresenter.this.database,
                                    ids, false, false).getPositionMap();

                            Collections.sort(employees, new Comparator<EmployeeItem>() {

                                @Override
                                public int compare(EmployeeItem o1, EmployeeItem o2) {

                                    // Names are compared lower-cased in the default locale, so
                                    // "ann" and "Bob" sort as ann, bob.
                                    return o1.getEmployee().getDisplayFirstLast().toLowerCase()
                                            .compareTo(o2.getEmployee().getDisplayFirstLast().toLowerCase());
                                }
                            });

                            ItemGroup items = new ItemGroup();

                            for (i = 0; i < employees.size(); i++) {

                                EmployeeSelectItem employeeItem = new EmployeeSelectItem();
                                EmployeeItem employee = employees.get(i);

                                employeeItem.setEmployeeItem(employee);
                                employeeItem.setClickable(true);

                                List<Position> empPositions = positions.get(employees.get(i).getEmployee().getId());

                                if (empPositions == null) {

                                    // An employee with no positions gets an empty list, which
                                    // gives an empty subtitle.
                                    empPositions = new ArrayList<>();
                                }

                                EmployeeItemExtensionsKt.applyFirstPositionColor(employee, empPositions);

                                List<String> positionNames = new ArrayList<>();
                                for (j = 0; j < empPositions.size(); j++) {

                                    positionNames.add(empPositions.get(j).getName());
                                }

                                // For example, positions Cook and Host give the subtitle "Cook |
                                // Host".
                                employeeItem.setSubtitle(TextUtils.join(" | ", positionNames));
                                employeeItem.setHelper(new EmployeeCell(employee.getEmployeeId(), 1));
                                items.addItem(employeeItem);
                            }

                            new Handler(Looper.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {

                                    callback.onItemsLoaded(items);
                                }
                            });
                        } catch (SQLException ex) {

                            // The error is logged and reported as onEmpty through this listener's
                            // own onEmpty.
                            Logger.logException(ex);

                            // This onEmpty belongs to the listener, and it posts callback.onEmpty
                            // to the main looper.
                            onEmpty();
                        }
                    }
                }).start();
            }

            @Override
            public void onEmpty() {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onEmpty();
                    }
                });
            }
        });
    }

    /**
     * Returns null when nothing has been stored; callers such as loadRequestsAndShifts treat null
     * as no filter.
     */
    public RequestsFilter getRequestsFilter() {

        String stored = AppPrefs.getString("prefs:requests_filter");

        if (stored == null) {

            return null;
        }

        Gson gson = GsonProvider.getInstance().getGson();
        return gson.fromJson(stored, RequestsFilter.class);
    }

    /**
     * Builds the trade's receiver list on a new thread, sorted by shift start. With positionOwner
     * set, only the current employee's receivers that were not rejected are kept, and the first
     * confirmed one ends the load with that single item. Otherwise every buildable receiver
     * becomes a collapsed, disabled TradeReceiverItem, and the group is posted to onTradeLoaded.
     */
    public final void loadTradeReceiversList(final Context context, final boolean positionOwner,
                                             final DTRObject object, final TradeCallback callback) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                int i;
                List<TradeReceiver> tradeWithReceivers;

                try {

                    tradeWithReceivers = getDatabase(RequestsPresenter.this).getTradeReceiverRepository()
                            .findByObjectId(object.getId());
                } catch (SQLException ex) {

                    Logger.logException(ex);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {

                            callback.onError("Database corrupt. Cannot read values");
                        }
                    });

                    return;
                }

                // With no receivers the thread ends without calling the callback.
                if (tradeWithReceivers == null || tradeWithReceivers.size() == 0) {

                    return;
                }

                Employee employee = AppPrefs.getCurrentEmployee();

                TradeItemFactory tradeFactory = TradeItemFactory.create(positionOwner
                                ? 4 : 1,
                        getDatabase(RequestsPresenter.this), getPermissions(RequestsPresenter.this),
                        object, tradeWithReceivers);

                ItemGroup group = new ItemGroup();

                // Sort the receivers by shift start.
                Collections.sort(tradeWithReceivers, new Comparator<TradeReceiver>() {

                    @Override
                    public int compare(TradeReceiver o1, TradeReceiver o2) {

                        return Long.compare(o1.getShiftStart(), o2.getShiftStart());
                    }
                });

                for (i = 0; i < tradeWithReceivers.size(); i++) {

                    TradeReceiver receiver = tradeWithReceivers.get(i);

                    TradeItemFactory.RequestItemData data = tradeFactory
                            .createItem(context, receiver.getId(), receiver);

                    // With positionOwner set, only the current employee's receivers that weren't rejected count.
                    if (positionOwner) {

                        // For example, a receiver belonging to another employee, or a rejected
                        // one, is skipped before its item is read.
                        if (receiver.getEmployee() != employee.getId() || receiver.isRejected()) {

                            continue;
                        }
                    }

                    if (!data.getAdditionalItemData().getEmployeeFound()) {

                        // Skip items that couldn't be built.
                        continue;
                    }

                    CustomShiftItem item = data.getCustomShiftItem();

                    if (positionOwner) {

                        // A confirmed receiver ends the scan at once, and any items already in the
                        // group are not delivered.
                        if (receiver.isConfirmed()) {

                            new Handler(Looper.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {

                                    callback.onTradeLoaded(null, item);
                                }
                            });

                            return;
                        }

                        group.addItem(item);
                    } else {

                        TradeReceiverItem shiftItem2 = new TradeReceiverItem(item);
                        shiftItem2.setShiftId(receiver.getId());
                        shiftItem2.setExpanded(false);
                        shiftItem2.setStatusCode(receiver.getConfirmed());
                        // Rows in this list are collapsed and disabled, so they only display the
                        // receivers.
                        shiftItem2.setEnabled(false);
                        group.addItem(shiftItem2);
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onTradeLoaded(group, null);
                    }
                });
            }
        }).start();
    }

    /**
     * Computes the week's range, clamped to now, and asks for trade candidates for customShiftId.
     * ShiftTradeCallback then runs BuildItemsTask, which marks an item checked when its shift user
     * id is in selectedIds.
     */
    public void loadShiftTasks(final Context context, final HashSet<Long> selectedIds,
                               int weekIndex, long customShiftId, ListCallback<SelectableShiftItem> callback) {

        int startDay = AppPrefs.getBusinessStartDay();

        long startTime = DateTimeUtils.startOfWeekForUser(startDay, weekIndex);
        long endTime = DateTimeUtils.endOfWeekForUser(startDay, weekIndex);
        // Don't start before the current time.
        if (startTime <= System.currentTimeMillis() / 1000) {

            startTime = System.currentTimeMillis() / 1000;
        }

        Employee employee = AppPrefs.getCurrentEmployee();
        // The summary is built for the current employee and formats each shift's tasks in
        // BuildItemsTask.
        ShiftTaskSummary taskSummary = new ShiftTaskSummary(employee);

        manager.fetchTradeCandidates(context, customShiftId, startTime, endTime,
                new ShiftTradeCallback(this, employee, context, taskSummary,
                        selectedIds, callback));
    }
}
