/*
 * Builds list items for the shift trade, release and open-shift request screens, and passes user
 * actions on those requests to the two managers. Most methods follow one path: a manager call or a
 * repository read supplies raw data, a worker thread turns it into Groupie items using the
 * logged-in employee and business settings from PrefHelper, and the result or error is posted to
 * the caller's listener through a main-looper Handler. Two filters, saved as JSON strings through
 * PrefHelper, decide what the incoming and manage lists show; generateFilters creates missing ones
 * and needs to run before those lists load. Timestamps are treated as seconds since the epoch.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.deserialization.trade.ReleaseCandidate;
import com.zensato.app.core.deserialization.trade.TradeCandidate;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.IncomingRequestsFilter;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.RequestsFilter;
import com.zensato.app.core.util.TimeZoneUtils;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.DayItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeItemView;
import com.zensato.apps.humandroid.adapter.items.FilterItem;
import com.zensato.apps.humandroid.adapter.items.OpenRequesterItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.RequestCandidateItem;
import com.zensato.apps.humandroid.adapter.items.TradeCandidateItem;
import com.zensato.apps.humandroid.fragment.droptraderelease.ManageRequestsFragment;
import com.zensato.apps.humandroid.ui.RequestItemFactory;
import com.zensato.apps.humandroid.ui.ShiftItemFactory;
import com.zensato.apps.humandroid.ui.TradeStateUtil;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class DTRPresenter {
    /**
     * Used from worker threads and main-looper posts alike to read string resources and to build
     * item views.
     */
    Context mContext;
    /**
     * Source of every database read here; its repositories throw SQLException, which the methods
     * turn into a listener error or a logged trace.
     */
    AppPersistence mAppPersistence;

    /**
     * Server side of trade and release requests: candidates, creation, drop, cancel, decline,
     * accept, approve, reject, conflicts and list fetches.
     */
    private DTRManager mTdrManager;
    /**
     * Server side of shifts: open-shift request lists, approving or rejecting those requests, and
     * re-fetching a single shift.
     */
    private ShiftsManager mShiftsManager;

    /**
     * Only stores the collaborators; no work starts until one of the load or action methods is
     * called.
     */
    public DTRPresenter(Context context, AppPersistence appPersistence, DTRManager manager, ShiftsManager shiftsManager){
        mContext = context;
        mAppPersistence = appPersistence;

        mTdrManager = manager;
        mShiftsManager = shiftsManager;
    }

    /**
     * Loads the shifts the selected shift could be traded for in the week at weekOffset and
     * returns one item per offered shift, sorted by start. The manager callback is left quickly:
     * item building and the repository reads move to a new thread, and the result or error is
     * posted to the main looper. selectedShiftUserIds marks items picked before a reload so the
     * selection survives it.
     */
    public void getTradeCandidate(final HashSet<Long> selectedShiftUserIds, int weekOffset, long selectedShift, final BaseListLoadListener<TradeCandidateItem> listener){
        int startOfWeekPref = PrefHelper.getStartOfWeek();

        // Week bounds follow the user's start-of-week preference, so the same offset gives a
        // different window for a Sunday-start and a Monday-start user.
        long from = DateUtil.getWeekStart(startOfWeekPref, weekOffset);
        long to = DateUtil.getWeekEnd(startOfWeekPref, weekOffset);

        // Raises the lower bound to the current second. Example: weekOffset 0 with now at
        // Wednesday noon sends Wednesday noon as from, while to stays the end of the week.
        if (from <= (System.currentTimeMillis() / 1000)) {
            from = (System.currentTimeMillis() / 1000);
        }

        mTdrManager.getTradeCandidate(selectedShift, from, to, new DTRManager.TradeCandidateLoaderListener() {
            @Override
            public void sendCandidates(final List<TradeCandidate> candidateList) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Read once before the loop; setDeserializedValues runs before the
                            // time zone id is read for every label below.
                            Employee currentEmployee = PrefHelper.getCurrentEmployee();
                            currentEmployee.setDeserializedValues();

                            // One bulk read keyed by employee id, so the inner loop finds each
                            // employee in memory instead of querying once per shift.
                            LongSparseArray<EmployeeItem> allEmployeeItems = mAppPersistence.getEmployeeItemRepository().getEmployeeItemArray();

                            final List<TradeCandidateItem> data = new ArrayList<>();

                            TradeCandidate tradeCandidate;
                            long employeeId;
                            List<TradeCandidate.InnerCandidateShift> shifts;
                            // Flattens the candidates: an employee offering three shifts yields
                            // three items, each pointing at that employee's item.
                            for (int i = 0; i < candidateList.size(); i++) {
                                tradeCandidate = candidateList.get(i);
                                employeeId = tradeCandidate.getEmployeeInner().getId();
                                shifts = tradeCandidate.getInnerShifts();

                                for (int j = 0; j < shifts.size(); j++) {
                                    TradeCandidate.InnerCandidateShift shift = shifts.get(j);

                                    TradeCandidateItem item = new TradeCandidateItem();
                                    EmployeeItem employeeItem = allEmployeeItems.get(employeeId);

                                    // An employee missing from the local table still yields an
                                    // item with the placeholder from getNoInfoItem, so no offered
                                    // shift is dropped from the list.
                                    if (employeeItem == null) {
                                        employeeItem = EmployeeItem.getNoInfoItem(mContext);
                                    }
                                    // Sets the position color on the employee item; the same item
                                    // object from the array is reused for every shift of that
                                    // employee.
                                    UiUtils.setEmployeePositionColor(employeeItem, mAppPersistence.getEmployeePositionRepository(), mAppPersistence.getPositionRepository());

                                    item.setEmployeeItem(employeeItem);
                                    item.setShiftId(shift.getId());

                                    long startTstamp = shift.getShiftStartTS();
                                    long endTstamp = shift.getShiftEndTS();
                                    // The day name and the day number both come from the start
                                    // timestamp, in the logged-in employee's time zone.
                                    String displayDay = DateViewUtils.formatWeekdayForZone(currentEmployee.getTimeZoneId(), startTstamp);
                                    String displayDate = DateViewUtils.formatDayForZone(currentEmployee.getTimeZoneId(), startTstamp);

                                    // Label is the two times joined by " - ", both formatted in
                                    // the employee's zone with the context's time settings.
                                    String time = new StringBuffer()
                                            .append(DateViewUtils.formatTimeForZoneAndContext(mContext, currentEmployee.getTimeZoneId(), startTstamp))
                                            .append(" - ")
                                            .append(DateViewUtils.formatTimeForZoneAndContext(mContext, currentEmployee.getTimeZoneId(), endTstamp)).toString();

                                    item.setDisplayTime(time);
                                    item.setDisplayDay(displayDay);
                                    item.setDisplayDate(displayDate);
                                    item.setUserShiftId(shift.getShiftUserId());
                                    item.setStartTS(startTstamp);
                                    item.setEndTS(endTstamp);

                                    // The earlier selection is matched by shift user id, not by
                                    // shift id, so an item is marked only when that exact
                                    // assignment was picked.
                                    if (selectedShiftUserIds.contains(shift.getShiftUserId())) {
                                        item.setSelected(true);
                                    }

                                    data.add(item);
                                }
                            }

                            // Ascending by start timestamp; Long.compare gives the order without
                            // the overflow risk of subtracting two longs. The size check only
                            // skips sorting an empty list.
                            if (data.size() > 0) {
                                Collections.sort(data, new Comparator<TradeCandidateItem>() {
                                    @Override
                                    public int compare(TradeCandidateItem shiftItem, TradeCandidateItem t1) {
                                        return Long.compare(shiftItem.getStartTS(), t1.getStartTS());
                                    }
                                });
                            }

                            // Posting to the main looper lets the listener update views directly.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onListLoaded(data);
                                }
                            });
                        } catch (SQLException e) {
                            // A database failure is logged and shown with the generic
                            // data_load_error text, not the exception message.
                            e.printStackTrace();

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(mContext.getString(R.string.data_load_error));
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onError(final String errorMessage) {
                // Manager errors keep their own message and are only moved onto the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Loads the employees the shift could be released to, keeps only those whose every conflict
     * the business settings allow, and returns them as selectable rows with their position names.
     * The manager callback hands the filtering and repository reads to a new thread.
     */
    public void getReleaseCandidate(long shiftId, final TradeReleaseCandidateLoaderInterface listener) {
        mTdrManager.getTradeReleaseCandidate(shiftId, new DTRManager.TradeReleaseCandidateLoaderListener() {
            @Override
            public void sendCandidates(final List<ReleaseCandidate> releaseCandidateList) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();


                            ReleaseCandidate candidate;
                            boolean euProhibited;
                            List<List<String>> candidateConflicts;
                            List<Long> employeeIds = new ArrayList<>();

                            for (int i = 0; i < releaseCandidateList.size(); i++) {
                                // Each candidate starts as eligible; one disallowed conflict
                                // excludes them. A candidate with an empty conflict list stays
                                // eligible.
                                euProhibited = true;

                                candidate = releaseCandidateList.get(i);
                                candidateConflicts = candidate.getGetConflictGroups();

                                for (int j = 0; j < candidateConflicts.size(); j++) {
                                    try {
                                        // Only the first string of each conflict group is used: it
                                        // is parsed as an integer and checked with
                                        // isAllowedConflict against the business prefs.
                                        if (!ReleaseCandidate.isAllowedConflict(Integer.parseInt(candidateConflicts.get(j).get(0)), businessResponse)) {
                                            euProhibited = false;
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (euProhibited) {
                                    employeeIds.add(releaseCandidateList.get(i).getEmployeeId());
                                }
                            }

                            // Only kept ids are read, in one call; the rows that come back, not
                            // the candidate list, drive the loop below.
                            List<EmployeeItem> employeeItems = mAppPersistence.getEmployeeItemRepository().findProfileItems(employeeIds);
                            List<Position> allPositions = mAppPersistence.getPositionRepository().getAll();

                            // Position lookup by id, built once so each employee's linked
                            // positions resolve without more queries.
                            Map<Long, Position> positionHashMap = new HashMap<>();

                            for (int i = 0; i < allPositions.size(); i++) {
                                positionHashMap.put(allPositions.get(i).getId(), allPositions.get(i));
                            }

                            final RecyclerItem data = new RecyclerItem();

                            for (int i = 0; i < employeeItems.size(); i++) {
                                EmployeeItemView itemView = new EmployeeItemView();
                                EmployeeItem item = employeeItems.get(i);
                                itemView.setEmployeeItem(item);
                                itemView.setIsSelectable(true);

                                // One query per employee for its position links; links to
                                // positions missing from the map are left out of the name list.
                                List<EmployeePosition> employeePositions = mAppPersistence.getEmployeePositionRepository().getAllEmployeePositions(employeeItems.get(i).getEmployee());
                                List<String> positionNames = new ArrayList<>();

                                for (int j = 0; j < employeePositions.size(); j++) {
                                    Position position = positionHashMap.get(employeePositions.get(j).getPositionId());

                                    if (position != null) {
                                        positionNames.add(position.getName());
                                    }
                                }

                                // Color comes from the first linked position only; it is 0 when
                                // the employee has no links or the first link's position is
                                // unknown, even if a later one is known.
                                if (employeePositions.size() > 0) {
                                    Position position = positionHashMap.get(employeePositions.get(0).getPositionId());
                                    item.setFirstPositionColor(position != null ? (int) position.getColor() : 0);
                                } else {
                                    item.setFirstPositionColor(0);
                                }

                                // Names are joined with ", ", for example two positions give "A,
                                // B"; an employee with no known positions gets an empty string.
                                itemView.setEmployeePositionName(TextUtils.join(", ", positionNames));

                                data.addItem(itemView);
                            }

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.loadItems(data);
                                }
                            });
                        } catch (SQLException e) {
                            e.printStackTrace();
                            // Calls the anonymous listener's own onError, which posts to the main
                            // looper, so a database failure reaches the caller the same way a
                            // server failure does.
                            onError();
                        }
                    }
                }).start();
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * Release candidate results: loadItems on success, and onError without a message for both
     * server and database failures.
     */
    public interface TradeReleaseCandidateLoaderInterface {
        void loadItems(RecyclerItem items);
        void onError();
    }

    /**
     * Sends a new trade or release for the shift with toEmployees and the message forwarded
     * unchanged; the manager only signals success or failure, and both are relayed on the main
     * looper.
     */
    public void createTradeRelease(boolean isTrade, long shiftId, String toEmployees, String message, final TradeCreatedListener listener) {
        mTdrManager.createTradeRelease(isTrade, shiftId, toEmployees, message, new DTRManager.TradeCreatedLoaderListener() {
            @Override
            public void tradeCreated() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.tradeCreated();
                    }
                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * Creates a drop for the shift; only its id is sent to the manager.
     */
    public void createDrop(Shift shift, final TradeCreatedListener listener) {
        mTdrManager.createDropRelease(shift.getId(), new DTRManager.TradeCreatedLoaderListener() {
            @Override
            public void tradeCreated() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.tradeCreated();
                    }
                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * Decline outcome; onError carries the manager's message unchanged.
     */
    public interface TradeReleaseDeclineListener {
        void onTradeReleaseDeclined();
        void onError(String errorMessage);
    }

    /**
     * A successful call is not enough: the returned entity must be marked removed, otherwise the
     * caller gets onError. Error text from the manager is dropped because this listener's onError
     * takes no message.
     */
    public void cancelTradeRelease(final DTRObject object, final TradeReleaseCancelListener listener) {
        mTdrManager.cancelTradeRelease(object.getId(), new BaseObjectLoadListener<DTRObject>() {
            @Override
            public void onEntityLoaded(final DTRObject entity) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (entity.isRemoved()) {
                            listener.onTradeReleaseCanceled(entity);
                        } else {
                            listener.onError();
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        });
    }

    /**
     * The logged-in employee is read at call time and passed to the manager with the request and
     * reason.
     */
    public void declineTradeRelease(final DTRObject object, String reason, final TradeReleaseDeclineListener listener) {
        Employee loggedInEmpl = PrefHelper.getCurrentEmployee();
        mTdrManager.declineTradeRelease(object, reason, loggedInEmpl, new DTRManager.TradeReleaseDeclineListener() {
            @Override
            public void onDecline() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTradeReleaseDeclined();
                    }
                });
            }

            @Override
            public void onError(final String errorMessage) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Cancel outcome; a success hands back the entity returned by the manager.
     */
    public interface TradeReleaseCancelListener {
        void onTradeReleaseCanceled(DTRObject object);
        void onError();
    }

    /**
     * Shared by createTradeRelease and createDrop; neither callback carries data.
     */
    public interface TradeCreatedListener {
        void tradeCreated();
        void onError();
    }

    /**
     * Refreshes available requests from the server, then builds the list from the database through
     * loadAvailableTradeRelease; the list given to onListLoaded is not used. A fetch error shows
     * data_load_error instead of the server message. shiftId -1 lists requests for every shift.
     */
    public void getAvailableTradeRelease(final long shiftId, final TradeReleasesListListener listener) {
        mTdrManager.fetchAvailableTrades(new BaseListLoadListener<DTRObject>() {
            @Override
            public void onListLoaded(List<DTRObject> list) {
                loadAvailableTradeRelease(shiftId, listener);
            }

            @Override
            public void onError(String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(mContext.getString(R.string.data_load_error));
                    }
                });
            }
        });
    }

    /**
     * Runs on the caller's thread, which is the worker thread started by
     * loadAvailableTradeRelease, and turns stored requests into a month-grouped list plus filter
     * chips, posting both in one callback.
     */
    private void sendObjects(final List<DTRObject> objects, final long requestedShiftId, final TradeReleasesListListener listener) {
        final Employee loggedInEmpl = PrefHelper.getCurrentEmployee();
        IncomingRequestsFilter filter = getIncomingRequestsFilter();

        // Needs a saved incoming filter and a logged-in employee with a non-zero id before any
        // item is built.
        if (filter == null || loggedInEmpl == null || loggedInEmpl.getId() == 0) {
            //Bad data?
            return;
        }
        // Sorts the passed list in place, ascending by shift start.
        Collections.sort(objects, new Comparator<DTRObject>() {
            @Override
            public int compare(DTRObject dtrObject, DTRObject t1) {
                return Long.compare(dtrObject.getShiftStart(), t1.getShiftStart());
            }
        });

        final AdminBusinessResponse business = PrefHelper.getBusinessPrefs();
        Calendar startTimeCal = Calendar.getInstance();

        final RecyclerItem data = new RecyclerItem();
        RecyclerItem filters = new RecyclerItem();

        // Chips appear only when the incoming filter is narrowed: a header first, then one chip
        // for each enabled option.
        if (!filter.isAllSelected()) {
            filters.addItem(FilterItem.getFilterHeader(mContext));

            if (filter.isShowExpired()) {
                filters.addItem(new FilterItem(mContext.getString(R.string.expired)));
            }

            if (filter.isShowPending()) {
                filters.addItem(new FilterItem(mContext.getString(R.string.pending_label)));
            }
        }
        // -1 means no month section has been opened yet.
        int currentMonth = -1;

        // Ids already listed; a request that appears twice in the input is listed once.
        final HashSet<Long> objectIds = new HashSet<>();
        RequestItemFactory requestFactory = RequestItemFactory.createFactory(1, mAppPersistence);
        DTRObject object;
        for (int i = 0; i < objects.size(); i++) {
            object = objects.get(i);

            // requestedShiftId -1 keeps requests for every shift; any other value keeps only that
            // shift's requests.
            if (!(requestedShiftId == -1 || object.getShiftId() == requestedShiftId))
                continue;

            if (objectIds.contains(object.getId())) {
                continue;
            }

            // Requests started by the logged-in employee are left out of this list.
            if (object.getInitiator() == loggedInEmpl.getId()) {
                continue;
            }

            // Pending requests that have not expired are hidden unless pending is shown, and
            // expired ones are hidden unless expired is shown. An expired pending request is
            // therefore governed only by the expired option.
            if (!filter.isShowPending() && !object.isExpired() && object.isPending()) {
                continue;
            }

            if (!filter.isShowExpired() && object.isExpired()) {
                continue;
            }

            // The state depends on the object, the employee and the business settings; states -2,
            // -1 and 1 drop the request, and any other value is stored on the object before its
            // item is built.
            int state = TradeStateUtil.getObjectState(mAppPersistence, object, loggedInEmpl, business);

            switch (state) {
                case -2:
                case -1:
                case 1:
                    continue;
            }

            // A further TradeStateUtil check on business, employee and request; a false result
            // drops the request before its id is recorded.
            if (!TradeStateUtil.sanityCheckManagerBefore(business, loggedInEmpl, object)) {
                continue;
            }

            object.setCalculatedState(state);

            // The id is recorded only after every check has passed.
            objectIds.add(object.getId());

            // Factory type 1 is created once per call and reused for every request item.
            CustomShiftItem item = requestFactory.buildItem(mContext, object.getId(), object);

            // Converts the shift start from seconds to milliseconds for the Calendar.
            startTimeCal.setTimeInMillis(object.getShiftStart() * 1000L);

            int month = startTimeCal.get(Calendar.MONTH);

            // A header is added whenever the month value changes. This relies on the ascending sort
            // at 441. The month is read in the device's default time zone.
            if (currentMonth == -1 || currentMonth != month) {
                currentMonth = month;

                // Month headers are DayItems with setDayItem(false), dated with the start of the
                // first request in that month.
                DayItem header = new DayItem();
                header.setDayItem(false);
                header.setDate(startTimeCal.getTime());
                data.addItem(header);
            }

            data.addItem(item);
        }

        // Data and chips go out in one callback so the list and its chips update together.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.sendTradesAndReleases(data, filters);
            }
        });
    }

    /**
     * Incoming list results: the items with month headers, and the chip row, which is empty when
     * the filter shows everything.
     */
    public interface TradeReleasesListListener {
        void sendTradesAndReleases(RecyclerItem data, RecyclerItem filters);
        void onError(String message);
    }

    /**
     * Chooses the confirmation view. Without hasManageClose the receivers are built by
     * getShiftTradeItems; with it the approval rows are loaded without the conflict overlay.
     * loadApprovalData already posts to the main looper, so its listener is called directly, and
     * acceptedTrade is null on that path.
     */
    public void loadConfirmationItems(final boolean forSourceEmployee, boolean hasManageClose, final DTRObject object, final ShiftTradesListListener listener) {
        if (!hasManageClose) {
            getShiftTradeItems(forSourceEmployee, object, listener);
        } else {
            loadApprovalData(false, object.getId(), new BaseObjectLoadListener<RecyclerItem>() {
                @Override
                public void onEntityLoaded(RecyclerItem entity) {
                    listener.onLoadedShiftTrades(entity, null);
                }

                @Override
                public void onError(String message) {
                    listener.onError(message);
                }
            });
        }
    }

    /**
     * Builds the receiver items of a request. For the source employee a confirmed receiver is
     * reported alone as the accepted trade.
     */
    private void getShiftTradeItems(final boolean forSourceEmployee, final DTRObject dtrObject, final ShiftTradesListListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TradeReceiver> receivers;

                try {
                    // A failed receiver read posts a database error and ends the thread.
                    receivers = mAppPersistence.getTradeReceiverRepository().findByObjectId(dtrObject.getId());
                } catch (SQLException e) {
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                    return;
                }

                // Everything below needs at least one receiver.
                if (receivers != null && receivers.size() != 0) {
                    Employee loggedInEmpl = PrefHelper.getCurrentEmployee();

                    // The employee's time zone id indexes TimeZoneUtils.timezones; the resulting
                    // zone and a Calendar in it format the source employee's shift item.
                    int tzId = loggedInEmpl.getTimeZoneId();
                    TimeZone tz = TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]);

                    Calendar shiftStartCal = Calendar.getInstance(tz);

                    final RecyclerItem items = new RecyclerItem();
                    LongSparseArray<EmployeeItem> employeeItems;
                    LongSparseArray<Position> positions;

                    try {
                        employeeItems = mAppPersistence.getEmployeeItemRepository().getEmployeeItemArray();
                        positions = mAppPersistence.getPositionRepository().getAllPositionArray();

                        // Receivers are ordered by their own shift start, so the rows follow the
                        // calendar.
                        Collections.sort(receivers, new Comparator<TradeReceiver>() {
                            @Override
                            public int compare(TradeReceiver tradeReceiver, TradeReceiver t1) {
                                return Long.compare(tradeReceiver.getShiftStart(), t1.getShiftStart());
                            }
                        });
                        TradeReceiver receiver;

                        for (int i = 0; i < receivers.size(); i++) {
                            receiver = receivers.get(i);

                            // For the source employee only their own receiver rows that are not
                            // rejected are shown, built as shift items; every other receiver is
                            // skipped by the continue.
                            if (forSourceEmployee) {
                                if (receiver.getEmployee() == loggedInEmpl.getId() && !receiver.isRejected()) {
                                    Shift shift = new Shift();
                                    // A partial Shift from the receiver's shift fields gives the
                                    // item builder its id, start, end and position.
                                    shift.setPartialData(receiver.getShiftId(), receiver.getShiftStart(), receiver.getShiftEnd(), receiver.getShiftPositionId());

                                    CustomShiftItem.Builder builder = new CustomShiftItem.Builder(mContext, receiver.getId(), shift)
                                            .withDefaults(mContext, shiftStartCal, tz, shift);

                                    // Position text is added only for trades.
                                    if (dtrObject.isTrade()) {
                                        builder.setPosition(mContext, positions.get(receiver.getShiftPositionId()));
                                    }

                                    final CustomShiftItem finalAcceptedTrade = builder.build();

                                    // A confirmed receiver ends the whole load: it is posted alone
                                    // as acceptedTrade with a null list, and later receivers are
                                    // not examined.
                                    if (receiver.isConfirmed()) {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onLoadedShiftTrades(null, finalAcceptedTrade);
                                            }
                                        });

                                        return;
                                    }

                                    items.addItem(finalAcceptedTrade);

                                }
                                continue;
                            }

                            // Other viewers get one candidate row per receiver whose employee is
                            // stored locally; receivers with an unknown employee are skipped.
                            RequestCandidateItem item = new RequestCandidateItem();
                            item.setReceiverId(receiver.getId());
                            EmployeeItem employee = employeeItems.get(receiver.getEmployee());

                            if (employee == null) {
                                continue;
                            }

                            UiUtils.setEmployeePositionColor(employee, mAppPersistence.getEmployeePositionRepository(), mAppPersistence.getPositionRepository());
                            item.setEmployeeItem(employee);

                            Position position = positions.get(receiver.getShiftPositionId());

                            // Position and shift data are filled only for trades; release rows
                            // show the employee and status.
                            if (dtrObject.isTrade()) {
                                item.setPositionData(mContext, position);
                                item.setShiftData(mContext, tzId, dtrObject.isTrade(), receiver);
                            }
                            // Rows here are read-only: no conflict overlay and not enabled for
                            // selection.
                            item.setOverlayEnabled(false);
                            item.setStatus(mContext, receiver);
                            item.setConfirmed(receiver.getConfirmed());
                            item.setEnabled(false);

                            items.addItem(item);
                        }
                    } catch (SQLException e) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("Database corrupt. Cannot read values");
                            }
                        });
                        return;
                    }


                    // The list, which is empty if every receiver was skipped, is posted with a
                    // null acceptedTrade.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadedShiftTrades(items, null);
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * receivers is null when acceptedTrade is set, and acceptedTrade is null when a list is sent.
     */
    public interface ShiftTradesListListener {
        void onLoadedShiftTrades(RecyclerItem receivers, CustomShiftItem acceptedTrade);
        void onError(String message);
    }

    /**
     * Works out which receiver to accept from the tapped item, on a new thread because one case
     * reads the database, then asks the manager to accept it and relays the outcome on the main
     * looper.
     */
    public void acceptTradeRequest(final DTRObject dtrObject, final Item item, final TradeReleaseAcceptListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long receiverId = 0;

                if (item instanceof CustomShiftItem) {
                    // For a trade the CustomShiftItem's item id is taken as the receiver id,
                    // matching the receiver id used when getShiftTradeItems builds these items.
                    if (dtrObject.isTrade()) {
                        receiverId = ((CustomShiftItem) item).getItemId();
                    } else {
                        try {
                            // For a release the receiver is looked up by request and current
                            // employee, and the first match is used.
                            List<TradeReceiver> receivers = mAppPersistence.getTradeReceiverRepository().findByObjectAndEmployee(dtrObject.getId(), PrefHelper.getCurrentEmployee().getId());

                            receiverId = receivers.size() > 0 ? receivers.get(0).getId() : 0;
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (item instanceof RequestCandidateItem) {
                    // A candidate row carries the receiver id set when the row was built.
                    receiverId = ((RequestCandidateItem) item).getReceiverId();
                }

                // 0 means no receiver was resolved, whether from no match, a database error or
                // another item type; it is reported as update_error without contacting the server.
                if (receiverId == 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(mContext.getString(R.string.update_error));
                        }
                    });

                    return;
                }

                mTdrManager.acceptTradeRelease(dtrObject.getId(), receiverId, new DTRManager.TradeReleaseActionListener() {
                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAccepted();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final String errorMessage) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(errorMessage);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    public interface TradeReleaseAcceptListener {
        void onAccepted();
        void onError(String errorMessage);
    }

    /**
     * Refreshes managed trade and release requests and open-shift requests for the week from the
     * server, then builds the list from the database once every enabled fetch has finished. Which
     * fetches run depends on the saved manage filter.
     */
    public void getManageRequests(final int weekOffset, final ManageTradeReleaseListener listener) {
        int startOfWeekPref = PrefHelper.getStartOfWeek();
        long start = DateUtil.getWeekStart(startOfWeekPref, weekOffset);
        final long stop = DateUtil.getWeekEnd(startOfWeekPref, weekOffset);

        // Same clamp as getTradeCandidate: the window starts no earlier than the current second.
        if (start <= (System.currentTimeMillis() / 1000)) {
            start = (System.currentTimeMillis() / 1000);
        }

        final long finalStart = start;
        final RequestsFilter filter = getRequestsFilter();

        // With both sources filtered out there is nothing to load, so onError is called at once on
        // the calling thread.
        if (!filter.isShowRequests() && !filter.isShowOpen()) {
            listener.onError();
            return;
        }
        // Counts fetches still running: 2 when both kinds are shown, else 1. Each success
        // decrements it, and only the one that reaches 0 builds the list. Example: requests finish
        // first, 2 to 1, nothing happens; open shifts finish, 1 to 0, loadRequestsForManage runs.
        final AtomicInteger counter = new AtomicInteger((filter.isShowRequests() && filter.isShowOpen()) ? 2 : 1);

        if (filter.isShowRequests()) {
            mTdrManager.fetchManageTrades(start, stop, new BaseListLoadListener<DTRObject>() {
                @Override
                public void onListLoaded(List<DTRObject> list) {
                    if (counter.decrementAndGet() == 0) {
                        loadRequestsForManage(filter, finalStart, stop, listener);
                    }
                }

                @Override
                public void onError(String message) {
                    // An error is reported at once without decrementing, so the other fetch cannot
                    // bring the counter to 0 and the list is not built in this load.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                }
            });
        }

        if (filter.isShowOpen()) {
            mShiftsManager.getOpenShiftRequests(start, stop, new BaseListLoadListener<Shift>() {
                @Override
                public void onListLoaded(List<Shift> list) {
                    if (counter.decrementAndGet() == 0) {
                        loadRequestsForManage(filter, finalStart, stop, listener);
                    }
                }

                @Override
                public void onError(String message) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                }
            });
        }
    }

    /**
     * Same week window and filter as getManageRequests, but skips the server and builds from
     * stored data on a new thread.
     */
    public void loadRequestsFromDB(final int weekOffset, final ManageTradeReleaseListener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                int startOfWeekPref = PrefHelper.getStartOfWeek();
                long start = DateUtil.getWeekStart(startOfWeekPref, weekOffset);
                final long stop = DateUtil.getWeekEnd(startOfWeekPref, weekOffset);

                if (start <= (System.currentTimeMillis() / 1000)) {
                    start = (System.currentTimeMillis() / 1000);
                }

                final RequestsFilter filter = getRequestsFilter();

                loadRequestsForManage(filter, start, stop, listener);
            }
        }).start();
    }

    /**
     * Builds the manage list from the database: filter chips when the filter is narrowed, stored
     * requests in the window, and open shifts with requests, then sorts everything by shift start
     * and posts list and chips together. Needs a worker thread because of the reads.
     */
    @WorkerThread
    private void loadRequestsForManage(final RequestsFilter filter, final long start, final long end, final ManageTradeReleaseListener listener) {
        final Employee loggedInEmpl = PrefHelper.getCurrentEmployee();
        final AdminBusinessResponse business = PrefHelper.getBusinessPrefs();

        if (filter == null || loggedInEmpl == null || loggedInEmpl.getId() == 0) {
            //Bad data?
            return;
        }
        // Position ids the user chose; a request or shift outside them is not listed.
        final List<Long> filteredPositions = filter.getPositions();
        final RecyclerItem data = new RecyclerItem();

        RecyclerItem filterItems = new RecyclerItem();

        try {
            LongSparseArray<Position> all = mAppPersistence.getPositionRepository().getAllPositionArray();

            // Chips show only when the filter differs from showing everything, judged against all
            // stored positions; location and position chips are added by CustomFilterPresenter.
            if (!filter.isAllSelected(all)) {
                filterItems.addItem(FilterItem.getFilterHeader(mContext));

                if (filter.isShowOpen()) {
                    filterItems.addItem(new FilterItem(mContext.getString(R.string.open_shift_filter)));
                }

                if (filter.isShowRequests()) {
                    filterItems.addItem(new FilterItem(mContext.getString(R.string.trade_and_release)));
                }

                if (filter.isMyResponse()) {
                    filterItems.addItem(new FilterItem(mContext.getString(R.string.need_my_response)));
                }

                if (filter.isPendingEmployee()) {
                    filterItems.addItem(new FilterItem(mContext.getString(R.string.employee_respond)));
                }

                CustomFilterPresenter.addLocationsPositionsToFilter(mContext, filteredPositions, filterItems, mAppPersistence);
            }

            if (filter.isShowRequests()) {
                List<DTRObject> objects = mAppPersistence.getDTRObjectRepository().findPendingInShiftRange(start, end);

                DTRObject object;
                RequestItemFactory requestFactory = RequestItemFactory.createFactory(1, mAppPersistence);

                for (int i = 0; i < objects.size(); i++) {
                    object = objects.get(i);

                    // Requests are matched on their shift's position id.
                    if (!filteredPositions.contains(object.getShiftPositionId())) {
                        continue;
                    }

                    // The simple state decides visibility: 2 and 4 need isMyResponse, 3 needs
                    // isPendingEmployee, -2 is dropped, and any other value is kept.
                    int stateSimple = TradeStateUtil.getSimpleState(mAppPersistence, object, business);
                    switch (stateSimple) {
                        case 2:
                        case 4:
                            if (!filter.isMyResponse()) {
                                continue;
                            }
                            break;
                        case 3:
                            if (!filter.isPendingEmployee()) {
                                continue;
                            }
                            break;
                        case -2:
                            continue;
                    }

                    object.setCalculatedState(stateSimple);

                    data.addItem(requestFactory.buildItem(mContext, object.getId(), object));
                }
            }

            // Open shifts are listed only when both the open-shift source and isMyResponse are on,
            // and only for filtered positions; factory type 3 builds their items.
            if (filter.isShowOpen() && filter.isMyResponse()) {
                List<Shift> shifts = mAppPersistence.getShiftRepository().getShiftsWithRequestsBetween(mAppPersistence, start, end);
                ShiftItemFactory shiftFactory = ShiftItemFactory.createFactory(3, mAppPersistence);

                Shift shift;
                for (int i = 0; i < shifts.size(); i++) {
                    shift = shifts.get(i);

                    if (filteredPositions.contains(shift.getPosition())) {
                        data.addItem(shiftFactory.buildItem(mContext, shift.getId(), shift));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError();
                }
            });
            return;
        }

        // Sorts the list returned by getItems by each item's shift start; items that are not
        // CustomShiftItems get 0 and, since Collections.sort is stable, stay at the front in their
        // original order.
        Collections.sort(data.getItems(), new Comparator<Item>() {
            @Override
            public int compare(Item o1, Item o2) {
                long start1 = o1 instanceof CustomShiftItem ? ((CustomShiftItem) o1).getShift().getStartTStamp() : 0;
                long start2 = o2 instanceof CustomShiftItem ? ((CustomShiftItem) o2).getShift().getStartTStamp() : 0;

                return Long.compare(start1, start2);
            }
        });

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onManageLoaded(data, filterItems);
            }
        });
    }

    /**
     * Returns the manage filter saved as JSON, or null when none has been saved yet;
     * generateFilters creates one.
     */
    public RequestsFilter getRequestsFilter() {
        String json = PrefHelper.getString("prefs:requests_filter");

        if (json == null) {
            return null;
        }

        return GsonProvider.getInstance().getNullNotSerialized().fromJson(json, RequestsFilter.class);
    }

    /**
     * Stores the filter as JSON under the key getRequestsFilter reads, replacing any earlier one.
     */
    public void saveRequestsFilter(final RequestsFilter filter) {
        PrefHelper.putString("prefs:requests_filter", GsonProvider.getInstance().getNullNotSerialized().toJson(filter, RequestsFilter.class));
    }

    /**
     * Manage list results: items sorted by shift start and the chip row; onError has no message.
     */
    public interface ManageTradeReleaseListener {
        void onManageLoaded(RecyclerItem data, RecyclerItem filters);
        void onError();
    }

    /**
     * Makes sure both filters exist. A missing incoming filter is saved with defaults on the
     * calling thread. A manage filter is created only when generateForShiftsRequests is true and
     * none exists; then a new thread fills it with position ids and posts onFilterGenerated. The
     * early returns call the listener directly on the calling thread.
     */
    public void generateFilters(final boolean generateForShiftsRequests, final RequestsFilterSetup listener) {
        final RequestsFilter filter = getRequestsFilter();
        final IncomingRequestsFilter incomingFilter = getIncomingRequestsFilter();

        if (filter != null && incomingFilter != null) {
            listener.onFilterGenerated();
            return;
        }

        if (incomingFilter == null) {
            saveIncomingRequestsFilter(new IncomingRequestsFilter());
        }

        if (!generateForShiftsRequests || filter != null) {
            listener.onFilterGenerated();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Employee loggedInEmpl = PrefHelper.getCurrentEmployee();

                    RequestsFilter newFilter = new RequestsFilter();

                    HashSet<Long> positionIds;

                    // Employees passing checkModifyOrSupervise get every position id; others get
                    // the ids getPositionIdsForManage returns for them.
                    if (Employee.checkModifyOrSupervise(loggedInEmpl)) {
                        positionIds = mAppPersistence.getPositionRepository().getAllIdSet();
                    } else {
                        positionIds = mAppPersistence.getPermissionRepository().getPositionIdsForManage(loggedInEmpl.getId());
                    }

                    // Only positions are set; other filter fields keep the values a new
                    // RequestsFilter starts with.
                    newFilter.setPositions(new ArrayList<>(positionIds));
                    saveRequestsFilter(newFilter);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFilterGenerated();
                        }
                    });
                } catch (SQLException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    public interface RequestsFilterSetup {
        void onFilterGenerated();
        void onError(String message);
    }

    /**
     * Resolves the filter's position ids to Position rows and hands them to the listener directly,
     * with no thread switch.
     */
    public void loadFilterData(RequestsFilter filters, final FilterDataLoadListener listener) {
        try {
            // Runs on the calling thread and queries the database. A database error prints the
            // trace and is reported through onError.
            List<Position> positions = mAppPersistence.getPositionRepository().findByIds(filters.getPositions());
            listener.onFilterInfo(positions);
        } catch (SQLException e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    public interface FilterDataLoadListener {
        void onFilterInfo(List<Position> positions);
        void onError();
    }

    /**
     * Reads the requests available to the current employee on a new thread; sendObjects then runs
     * on that same thread and does its own posting.
     */
    public void loadAvailableTradeRelease(final long shiftId, final TradeReleasesListListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<DTRObject> objects = mAppPersistence.getDTRObjectRepository().getAvailableForEmployee(mAppPersistence, PrefHelper.getCurrentEmployee().getId());
                    sendObjects(objects, shiftId, listener);
                } catch (SQLException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(mContext.getString(R.string.data_load_error));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Builds the approval rows for one request: conflicts come from the server first, then the
     * request, its receivers and employee data are read from the database. checkEmployeeConflicts
     * turns on the conflict overlay and lets unconfirmed receivers be selected.
     */
    public void loadApprovalData(final boolean checkEmployeeConflicts, final long dtrId, final BaseObjectLoadListener<RecyclerItem> listener) {
        mTdrManager.fetchConflicts(dtrId, new DTRManager.ConflictsLoadListener() {
            @Override
            public void onConflictsAcquired(final HashMap<Long, List<String>> conflictMap) {
                try {
                    final DTRObject object = mAppPersistence.getDTRObjectRepository().getById(dtrId);
                    // A request missing from the database is reported as a load error.
                    if (object == null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(mContext.getString(R.string.data_load_error));
                            }
                        });
                        return;
                    }
                    List<TradeReceiver> receivers = mAppPersistence.getTradeReceiverRepository().findByObjectIdSorted(object.getId());
                    final RecyclerItem data = new RecyclerItem();

                    LongSparseArray<EmployeeItem> employeeItems = mAppPersistence.getEmployeeItemRepository().getEmployeeItemArray();
                    LongSparseArray<Position> positions = mAppPersistence.getPositionRepository().getAllPositionArray();

                    Employee loggedInEmpl = PrefHelper.getCurrentEmployee();
                    AdminBusinessResponse business = PrefHelper.getBusinessPrefs();

                    int timeZoneId = loggedInEmpl.getTimeZoneId();
                    int state = TradeStateUtil.getObjectState(mAppPersistence, object, loggedInEmpl, business);

                    // -2 leaves the object's previous calculated state untouched.
                    if (state != -2) {
                        object.setCalculatedState(state);
                    }

                    for (int i = 0; i < receivers.size(); i++) {
                        TradeReceiver receiver = receivers.get(i);

                        RequestCandidateItem item = new RequestCandidateItem();
                        item.setReceiverId(receiver.getId());
                        EmployeeItem employee = employeeItems.get(receiver.getEmployee());

                        if (employee == null) {
                            continue;
                        }

                        UiUtils.setEmployeePositionColor(employee, mAppPersistence.getEmployeePositionRepository(), mAppPersistence.getPositionRepository());

                        item.setEmployeeItem(employee);

                        Position position = positions.get(receiver.getShiftPositionId());

                        if (object.isTrade()) {
                            item.setPositionData(mContext, position);
                            item.setShiftData(mContext, timeZoneId, object.isTrade(), receiver);
                        }

                        // Conflicts are keyed by employee id; an employee absent from the map gets
                        // null.
                        item.setConflicts(conflictMap.get(receiver.getEmployee()));
                        item.setOverlayEnabled(checkEmployeeConflicts);

                        // Status text is shown when conflicts are not being checked, or when the
                        // receiver has expired.
                        if (!checkEmployeeConflicts || receiver.isExpired()) {
                            item.setStatus(mContext, receiver);
                        }

                        item.setConfirmed(receiver.getConfirmed());
                        // Expired rows are never enabled; otherwise a row is enabled in conflict
                        // mode, or outside it only when confirmed. Example: an unexpired
                        // unconfirmed receiver is enabled only when checkEmployeeConflicts is
                        // true.
                        item.setEnabled(!receiver.isExpired() && (checkEmployeeConflicts || receiver.isConfirmed()));

                        // Non-trade receivers are grouped by confirmation status and ordered by employee name
                        if (!object.isTrade()) {
                            // Finds the first row to insert before: same status with a name not
                            // smaller, ignoring case, or a lower status. Example: rows [1 Ann, 1
                            // Cid, 0 Bob]; a new 1 Bea stops at Cid and goes to index 1; a new 0
                            // Al passes both status-1 rows and stops at Bob, index 2.
                            int insertAt = -1;
                            for (int j = 0; j < data.getItems().size(); j++) {
                                int status = receiver.getConfirmed();

                                // The cast holds because only RequestCandidateItems are added to
                                // data here.
                                RequestCandidateItem itemAtj = (RequestCandidateItem) data.getItem(j);

                                if (itemAtj.getConfirmed() == status) {
                                    int cmp = itemAtj.getEmployeeItem().getEmployee().getDisplayFirstLast().compareToIgnoreCase(employee.getEmployee().getDisplayFirstLast());

                                    if (cmp == 0 || cmp > 0) {
                                        insertAt = j;
                                        break;
                                    }

                                    continue;
                                }

                                if (itemAtj.getConfirmed() < status) {
                                    insertAt = j;
                                    break;
                                }
                            }

                            // -1 means no such row was found, so the row is appended after the
                            // rest.
                            if (insertAt > -1) {
                                data.addItemAtPosition(insertAt, item);
                                continue;
                            }
                        }

                        data.addItem(item);

                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEntityLoaded(data);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(mContext.getString(R.string.data_load_error));
                        }
                    });
                }
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(message);
                    }
                });
            }
        });
    }

    /**
     * Sends the chosen receiver ids; the returned request is not used, and only success or the
     * error message reaches the caller.
     */
    public void approveRequests(final DTRObject object, HashSet<Long> selectedReceivers, final BaseActionListener listener) {
        mTdrManager.approveRequests(object.getId(), selectedReceivers, new BaseObjectLoadListener<DTRObject>() {
            @Override
            public void onEntityLoaded(DTRObject entity) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onActionSuccess();
                    }
                });

            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(message);
                    }
                });

            }
        });
    }

    /**
     * Rejects the request as a whole; only success or the error message is relayed.
     */
    public void declineRequests(final DTRObject object, final BaseActionListener listener){
        mTdrManager.rejectRequests(object.getId(), new BaseObjectLoadListener<DTRObject>() {
            @Override
            public void onEntityLoaded(DTRObject entity) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onActionSuccess();
                    }
                });
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(message);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds one request row after a change. A request missing from the database removes its
     * row; forManageListing picks the simple state used by the manage list, otherwise the
     * per-employee state.
     */
    public void reloadTradeReleaseItem(final long dtrId, final boolean forManageListing, final RequestReloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DTRObject object = mAppPersistence.getDTRObjectRepository().getById(dtrId);
                    if (object == null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRemoveItem(dtrId, null);
                            }
                        });
                        return;
                    }
                    RequestItemFactory requestFactory = RequestItemFactory.createFactory(1, mAppPersistence);
                    Employee loggedInEmpl = PrefHelper.getCurrentEmployee();
                    AdminBusinessResponse business = PrefHelper.getBusinessPrefs();

                    int state;

                    if (forManageListing) {
                        state = TradeStateUtil.getSimpleState(mAppPersistence, object, business);
                    } else {
                        state = TradeStateUtil.getObjectState(mAppPersistence, object, loggedInEmpl, business);
                    }

                    // With state -2 the row is still rebuilt, keeping the object's previous
                    // calculated state.
                    if (state != -2) {
                        // Only a ManageRequestsFragment listener applies the saved manage filter:
                        // state 3 is removed unless isPendingEmployee, and states 2 and 4 unless
                        // isMyResponse, matching loadRequestsForManage so a reloaded row follows
                        // the same rules as the list.
                        if (listener instanceof ManageRequestsFragment) {
                            RequestsFilter filter = getRequestsFilter();

                            if (filter.isPendingEmployee() || state != 3) {
                                if (filter.isMyResponse() || (state != 2 && state != 4)) {
                                    object.setCalculatedState(state);
                                } else {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onRemoveItem(dtrId, null);
                                        }
                                    });

                                    return;
                                }
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemoveItem(dtrId, null);
                                    }
                                });

                                return;
                            }
                        } else {
                            object.setCalculatedState(state);
                        }
                    }

                    // Built with the same factory type as the list rows so the reloaded row
                    // matches the others.
                    final CustomShiftItem customShiftItem = requestFactory.buildItem(mContext, object.getId(), object);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReloadedRequest(customShiftItem);
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(mContext.getString(R.string.data_load_error));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Rebuilds an open-shift row and decides on the main looper whether it stays: an open shift
     * with pending requests is reloaded, an open shift with none is removed with
     * shift_no_more_requests, and a shift that is no longer open is removed with all_slots_filled.
     */
    public void reloadOpenItem(final long shiftId, final RequestReloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Shift shift = mAppPersistence.getShiftRepository().getById(shiftId);

                    if (shift == null) {
                        listener.onError(mContext.getString(R.string.could_not_load_this_shift));
                        return;
                    }

                    final CustomShiftItem item = ShiftItemFactory
                            .createFactory(3, mAppPersistence)
                            .buildItem(mContext, shift.getId(), shift);

                    final List<ShiftRequest> requests = mAppPersistence.getShiftRequestRepository().findPendingByShiftId(shift.getId());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (item.getShift().isOpenShift()) {
                                if (requests.size() > 0) {
                                    listener.onReloadedRequest(item);
                                    return;
                                }
                                listener.onRemoveItem(shiftId, mContext.getString(R.string.shift_no_more_requests));
                                return;

                            }

                            listener.onRemoveItem(shiftId, mContext.getString(R.string.all_slots_filled));
                        }
                    });

                } catch (SQLException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(mContext.getString(R.string.data_load_error));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Lists employees with pending requests for the shift, each with joined position names and the
     * first position's color, on a new thread.
     */
    public void loadRequesters(final long shiftId, final BaseListLoadListener<OpenRequesterItem> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<OpenRequesterItem> data = new ArrayList<>();
                    List<ShiftRequest> requests = mAppPersistence.getShiftRequestRepository().findPendingByShiftId(shiftId);

                    LongSparseArray<EmployeeItem> employees = mAppPersistence.getEmployeeItemRepository().getEmployeeItemArray();
                    LongSparseArray<Position> positions = mAppPersistence.getPositionRepository().getAllPositionArray();

                    ShiftRequest request;

                    for (int i = 0; i < requests.size(); i++) {
                        request = requests.get(i);

                        // Requests with employee id 0 are skipped, and so are employees not stored
                        // locally.
                        if (request.getEmployeeId() == 0) {
                            continue;
                        }

                        EmployeeItem employee = employees.get(request.getEmployeeId());

                        if (employee != null) {
                            List<EmployeePosition> employeePositions = mAppPersistence.getEmployeePositionRepository().getAllEmployeePositions(employee.getEmployee());

                            List<String> posStrings = new ArrayList<>();

                            for (int j = 0; j < employeePositions.size(); j++) {
                                Position pos = positions.get(employeePositions.get(j).getPositionId());

                                if (pos == null) {
                                    continue;
                                }

                                posStrings.add(pos.getName());
                            }

                            // Color comes from the first linked position only and is 0 when there
                            // are no links or that position is unknown.
                            if (employeePositions.size() > 0) {
                                Position firstPos = positions.get(employeePositions.get(0).getPositionId());
                                long color = firstPos != null ? firstPos.getColor() : 0;
                                employee.setFirstPositionColor((int) color);
                            } else {
                                employee.setFirstPositionColor(0);
                            }

                            String empPositions = TextUtils.join(", ", posStrings);

                            data.add(new OpenRequesterItem(request.getRequestId(), employee, empPositions));
                        }

                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onListLoaded(data);
                        }
                    });
                } catch (SQLException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(mContext.getString(R.string.data_load_error));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * approve chooses the action string "approve", otherwise "reject"; on success the same item is
     * handed back.
     */
    public void openRequestAction(final OpenRequesterItem item, boolean approve, final BaseObjectLoadListener<OpenRequesterItem> listener) {
        mShiftsManager.approveRejectOpen(item.getRequestId(), approve ? "approve" : "reject", new BaseActionListener() {
            @Override
            public void onActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEntityLoaded(item);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });

    }

    /**
     * Refreshes one shift from the server; the loaded shift is not passed on, only success or the
     * error message.
     */
    public void reFetchShift(long shiftId, final BaseActionListener listener) {
        mShiftsManager.getOneShift(shiftId, new BaseObjectLoadListener<Shift>() {
            @Override
            public void onEntityLoaded(Shift entity) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onActionSuccess();
                    }
                });
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(message);
                    }
                });
            }
        });
    }

    /**
     * Refreshes one request and decides on the main looper what to show. A removed request gives
     * request_removed. For the manage list a pending request is returned, a confirmed or rejected
     * one gives no_more_pending_for_request, and any other gives data_load_error. Outside it every
     * request that is not removed is returned. Server errors go to onShowDialog, not onError.
     */
    public void reFetchRequest(final boolean forManageListing, long requestId, final RequestDetailsReFetchListener listener) {
        mTdrManager.getOneRequest(requestId, new BaseObjectLoadListener<DTRObject>() {
            @Override
            public void onEntityLoaded(final DTRObject entity) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (entity.isRemoved()) {
                            listener.onShowDialog(mContext.getString(R.string.request_removed));
                            return;
                        }

                        if (forManageListing) {
                            if (entity.isPending()) {
                                listener.onDataFetched(entity);
                                return;
                            }

                            if (entity.isConfirmed() || entity.isRejected()) {
                                listener.onShowDialog(mContext.getString(R.string.no_more_pending_for_request));
                                return;
                            }

                            listener.onShowDialog(mContext.getString(R.string.data_load_error));
                            return;
                        }

                        listener.onDataFetched(entity);
                    }
                });
            }

            @Override
            public void onError(final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShowDialog(message);
                    }
                });
            }
        });
    }

    /**
     * Re-fetch results; onShowDialog receives both status messages and server errors.
     */
    public interface RequestDetailsReFetchListener {
        void onDataFetched(DTRObject object);
        void onShowDialog(String message);
        void onError(String message);
    }

    /**
     * Reload results; onRemoveItem takes the request or shift id and an optional message, null
     * when the row leaves silently.
     */
    public interface RequestReloadListener {
        void onReloadedRequest(CustomShiftItem item);
        void onError(String message);
        void onRemoveItem(long id, @Nullable String message);
    }

    /**
     * Null when no incoming filter has been saved; generateFilters saves a default one.
     */
    @Nullable
    public IncomingRequestsFilter getIncomingRequestsFilter() {
        String json = PrefHelper.getString("prefs:incoming_requests_filter");

        if (json == null) {
            return null;
        }

        return GsonProvider.getInstance().getNullNotSerialized().fromJson(json, IncomingRequestsFilter.class);
    }

    /**
     * Stores the incoming filter as JSON under the key getIncomingRequestsFilter reads.
     */
    public void saveIncomingRequestsFilter(final IncomingRequestsFilter filter) {
        PrefHelper.putString("prefs:incoming_requests_filter", GsonProvider.getInstance().getNullNotSerialized().toJson(filter, IncomingRequestsFilter.class));
    }
}
