/*
 * Presents employee shifts to the UI. It asks the sync and shift managers to publish, acknowledge,
 * fetch and load shifts and their breaks, then turns the results into Groupie list items and hands
 * them back through the caller's callbacks. Most asynchronous calls post their outcome to the main
 * looper. The item-building loaders loadAcknowledgmentShifts, loadShiftsByType and loadShiftsPage
 * instead call back on whatever thread delivers the fetchShiftsByIds result. Loaders sort shifts
 * by start time, look up positions in the local database, and group rows under month headers whose
 * counters tally their rows; addShiftSection also cuts a section to a page size and adds a footer
 * for the rest. The instance registers on the event bus when constructed, and it counts down
 * pendingLoads as RefreshEvent posts arrive.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.MessageEvent;
import com.zensato.app.core.client.bus.RefreshEvent;
import com.zensato.app.core.client.preferences.filter.CustomFilter;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.ShiftEmployeeRepository;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.deserialization.AcknowledgmentShift;
import com.zensato.app.core.deserialization.ShiftEmployeeInnerObject;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.manager.ShiftManager2;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.model.CreateScheduleBreak;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeBreak;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.adapter.items.CountTextItem;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.ReminderCountItem;
import com.zensato.apps.humandroid.adapter.items.ShiftItem;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.otto.Subscribe;
import com.xwray.groupie.Item;
import com.xwray.groupie.viewbinding.BindableItem;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@Instrumented
public class ShiftPresenter2 {

    public Context context;
    /**
     * Local database, used for position lookups by id, stored breaks, and the shift repositories
     * read by loadShiftItem.
     */
    public DatabaseManager database;
    /**
     * Used for acknowledgments, acknowledgment lists, schedule breaks and single-shift fetches.
     */
    public ShiftSyncManager shiftService;
    /**
     * Used here only to publish shifts.
     */
    public ShiftManager2 employeeManager;
    /**
     * Its fetchShiftsByIds drives every reload and every item-building loader in this class.
     */
    public ShiftsManager shiftManager;
    /**
     * Counter of outstanding RefreshEvent posts. Null means no batch is being tracked, and
     * onShiftsLoaded resets it to null once it reaches zero.
     */
    public AtomicInteger pendingLoads;
    /**
     * Gives access to the shift group, whose refreshShift is called after publishing and after a
     * failed reload following an acknowledgment.
     */
    public ChangeMediator changeMediator;
    /**
     * Handed to BaseShiftItemFactory so that the built shift items can take the user's permissions
     * into account.
     */
    public PermissionsManager permissions;

    public ShiftPresenter2(Context context, DatabaseManager database, ShiftSyncManager shiftService, ShiftManager2 employeeManager, ShiftsManager shiftManager, ChangeMediator changeMediator, PermissionsManager permissions) {
        this.context = context;
        this.database = database;
        this.shiftService = shiftService;
        this.employeeManager = employeeManager;
        this.shiftManager = shiftManager;
        this.changeMediator = changeMediator;
        this.permissions = permissions;
        // Registering on the shared bus is what routes RefreshEvent and MessageEvent posts to the
        // @Subscribe methods below.
        BusProvider.getBus().register(this);
    }

    /**
     * Reads the saved custom shift filter as JSON from preferences. It falls back to the default
     * filter when the custom one is absent or isEmpty() reports it empty, and it may return null
     * when neither preference yields a filter.
     */
    @Nullable
    public static CustomFilter getShiftFilter() {
        // Get previous filter
        Type type = new TypeToken<CustomFilter>() {}.getType();
        // The custom filter is stored as a JSON string under this key and is parsed with the
        // shared Gson instance through the instrumented fromJson wrapper.
        String customFilter = AppPrefs.getString("prefs:shift_custom_filter");
        Gson gson = GsonProvider.getInstance().getGson();
        CustomFilter filter = (CustomFilter) (gson == null ? gson.fromJson(customFilter, type) : GsonInstrumentation.fromJson(gson, customFilter, type));

        // Both a missing filter and an empty one trigger the fallback, so an empty saved filter is
        // never returned while a default one exists.
        if (filter == null || filter.isEmpty()) {
            String defaultFilter = AppPrefs.getString("prefs:shift_default_filter");
            filter = (CustomFilter) (gson == null ? gson.fromJson(defaultFilter, type) : GsonInstrumentation.fromJson(gson, defaultFilter, type));
        }
        return filter;
    }

    /**
     * Outcome of publishShifts. Both methods are always invoked on the main looper.
     */
    public interface ActionCallback {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Publishes the shifts through employeeManager, reloads those same ids so the local copies
     * reflect the publish, refreshes the shift group, and then reports on the main looper. A
     * publish failure skips the reload and reports only the error.
     */
    public void publishShifts(final List<Long> shiftIds, long startDate, boolean sendSms, String sms, final ActionCallback callback) {
        employeeManager.publishShifts(shiftIds, startDate, sendSms, sms, new VoidCallback() {
            @Override
            public void onSuccess() {

                // Copies the ids into an ArrayList because fetchShiftsByIds is called with an
                // ArrayList, while the caller may pass any List.
                ArrayList<Long> refreshIds = new ArrayList<>(shiftIds);

                shiftManager.fetchShiftsByIds(refreshIds, new ListCallback<Shift>() {
                    @Override
                    public void onLoaded(List<Shift> result) {
                        // The shift group is refreshed before the success callback is posted, so
                        // the UI it drives is already updated when the caller hears of success.
                        changeMediator.getShiftGroup().refreshShift();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        // A failed reload still refreshes the shift group and reports onSuccess,
                        // because the publish call itself had already succeeded.
                        changeMediator.getShiftGroup().refreshShift();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String error) {
                // The error string from the publish is passed through unchanged, posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Counts down one RefreshEvent per tracked load. With pendingLoads at 3, three events bring it
     * to 0 and the field is set to null, after which the null guard ignores further events.
     */
    @Subscribe
    public void onShiftsLoaded(RefreshEvent event) {
        if (pendingLoads == null) return;
        if (pendingLoads.decrementAndGet() == 0) {
            pendingLoads = null;
            // Reaching zero ends the tracked batch
        }
    }

    public interface ShiftCallback {
        void onShiftLoaded(Shift shift);

        void onError(String error);
    }

    @Subscribe
    public void onError(MessageEvent event) {
    }

    /**
     * shiftCount receives whatever int the caller supplies. requestShiftAcknowledgment supplies
     * the acknowledge status in that slot.
     */
    public interface ShiftsCallback {
        void onShiftsLoaded2(List<Long> shiftIds, int shiftCount);

        void onError(String error);
    }

    /**
     * Sends the current employee's acknowledgment for the given shifts as one comma-joined id
     * string; for example, ids 4 and 9 become "4,9". ShiftReloadCallback then reloads those shifts
     * and reports on the main looper.
     */
    public void requestShiftAcknowledgment(final List<Long> shiftIds, final int acknowledgeStatus, final String address, final ShiftsCallback callback) {

        Employee employee = AppPrefs.getCurrentEmployee();
        String shiftIdsString = TextUtils.join(",", shiftIds);

        // acknowledgeStatus goes in as the count argument, so onShiftsLoaded2 later receives the
        // status as its shiftCount.
        shiftService.acknowledgeShifts2(employee, shiftIdsString, acknowledgeStatus, address, new ShiftReloadCallback(this, shiftIds, callback, acknowledgeStatus));
    }

    /**
     * Continuation chain for an acknowledgment: a success reloads the acknowledged shifts, then
     * posts the outcome; a failure posts the error. Static nested classes carry the state through
     * explicit owner references.
     */
    private static class ShiftReloadCallback implements VoidCallback {
        private final ShiftPresenter2 presenter;
        /**
         * Raw list of the acknowledged shift ids. It is copied into an ArrayList before the reload
         * and passed back unchanged to onShiftsLoaded2.
         */
        private final List ids;
        private final ShiftsCallback callback;
        /**
         * Holds the acknowledge status passed in by requestShiftAcknowledgment.
         */
        private final int count;

        public ShiftReloadCallback(ShiftPresenter2 presenter, List ids, ShiftsCallback callback, int count) {
            this.presenter = presenter;
            this.ids = ids;
            this.callback = callback;
            this.count = count;
        }

        @Override
        public void onSuccess() {
            ArrayList<Long> refreshIds = new ArrayList<>(ids);
            // The reload is only attempted after the server accepted the acknowledgment.
            presenter.shiftManager.fetchShiftsByIds(refreshIds, new ShiftLoadCallback(this));
        }

        @Override
        public void onError(final String error) {
            // A failed acknowledgment never triggers a reload. Only the error reaches the caller.
            new Handler(Looper.getMainLooper()).post(new NotifyErrorRunnable(this, error));
        }

        /**
         * Handles the reload after an acknowledgment. Both outcomes end in onShiftsLoaded2, so the
         * caller cannot tell a failed reload from a good one; only the failure path refreshes the
         * shift group.
         */
        private static class ShiftLoadCallback implements ListCallback<Shift> {
            private final ShiftReloadCallback owner;

            public ShiftLoadCallback(ShiftReloadCallback owner) {
                this.owner = owner;
            }

            @Override
            public void onLoaded(List<Shift> data) {
                // The reloaded shift list itself is not passed on; only the original ids and count
                // are.
                new Handler(Looper.getMainLooper()).post(new NotifySuccessRunnable(this));
            }

            @Override
            public void onError(String error) {
                // A reload failure is turned into the success notification, preceded by a
                // shift-group refresh.
                new Handler(Looper.getMainLooper()).post(new NotifyRefreshFailureRunnable(this));
            }

            private static class NotifySuccessRunnable implements Runnable {
                private final ShiftLoadCallback owner;

                public NotifySuccessRunnable(ShiftLoadCallback owner) {
                    this.owner = owner;
                }

                @Override
                public void run() {
                    // owner.owner reaches the ShiftReloadCallback that holds the ids, count and
                    // caller callback.
                    owner.owner.callback.onShiftsLoaded2(owner.owner.ids, owner.owner.count);
                }
            }

            private static class NotifyRefreshFailureRunnable implements Runnable {
                private final ShiftLoadCallback owner;

                public NotifyRefreshFailureRunnable(ShiftLoadCallback owner) {
                    this.owner = owner;
                }

                @Override
                public void run() {
                    // Refreshes the shift group first, then reports success with the original ids
                    // and count.
                    owner.owner.presenter.changeMediator.getShiftGroup().refreshShift();
                    owner.owner.callback.onShiftsLoaded2(owner.owner.ids, owner.owner.count);
                }
            }
        }

        private static class NotifyErrorRunnable implements Runnable {
            private final ShiftReloadCallback owner;
            private final String error;

            public NotifyErrorRunnable(ShiftReloadCallback owner, String error) {
                this.owner = owner;
                this.error = error;
            }

            @Override
            public void run() {
                // Runs on the main looper and hands the acknowledgment error to the caller
                // unchanged.
                owner.callback.onError(error);
            }
        }
    }

    /**
     * requestMore is true when fewer than 20 non-null acknowledgment shifts arrived. shiftIds
     * holds the ids of the shifts that became items.
     */
    public interface ItemsCallback {
        void onItemsLoaded(List<Item> items, List<Long> shiftIds, boolean requestMore);

        void onError(String error);
    }

    /**
     * Load the employee's acknowledgment shifts and convert them to ShiftItem format.
     *
     * @param startDay      Day used to pick the week we want to load shifts for.
     * @param type          Filter for which type of shifts we want to load.
     * @param callback      Callback to receive the converted shifts to ShiftItem format.
     * @param listener      Callbacks for different shift interactions.
     *
     * @see Shift
     * @see com.zensato.apps.humandroid.adapter.items.ShiftItem
     * @see com.xwray.groupie.Item
     */
    public void loadEmployeeShifts(final int startDay, final long type, final ItemsCallback callback, final ShiftItem.ShiftActionListener listener) {
        // List of shift ids we need to load
        final List shiftIds = new ArrayList();

        // Fetches acknowledgments for the current employee. AcknowledgmentCallback fills the same
        // shiftIds list that is later handed to onItemsLoaded.
        Employee employee = AppPrefs.getCurrentEmployee();
        shiftService.fetchShiftAcknowledgments(employee, startDay, type, new AcknowledgmentCallback(this, type, startDay, shiftIds, listener, callback));
    }

    /**
     * Callback object for handling loading shifts and readying them into ShiftItem format.
     *
     * @see ListCallback
     *
     */
    private static class AcknowledgmentCallback implements ListCallback<AcknowledgmentShift> {
        private final long type;
        /**
         * The day passed to loadEmployeeShifts. onLoaded shadows it with a local holding the
         * business start day, so it is read as this.startDay there.
         */
        private final int startDay;
        /**
         * Filled in onLoaded with the id of each shift that becomes a ShiftItem, in sorted order.
         */
        private final List shiftIds;
        private final ShiftItem.ShiftActionListener listener;
        private final ItemsCallback callback;
        private final ShiftPresenter2 presenter;

        public AcknowledgmentCallback(ShiftPresenter2 presenter, long type, int startDay, List shiftIds, ShiftItem.ShiftActionListener listener, ItemsCallback callback) {
            this.presenter = presenter;
            this.type = type;
            this.startDay = startDay;
            this.shiftIds = shiftIds;
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onError(String error) {
            // Fetch errors are posted to the main looper and reported without any items.
            new Handler(Looper.getMainLooper()).post(new DeliverErrorRunnable(this, error));
        }

        @Override
        public void onLoaded(List<AcknowledgmentShift> data) {
            List<AcknowledgmentShift> shifts = new ArrayList<>();
            List<Long> positionIDs = new ArrayList<>();
            for(int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    shifts.add(data.get(i));
                    positionIDs.add(data.get(i).getPositionId());
                }
            }

            List<Item> groupList = new ArrayList<>();

            // Add header item
            if (type == 1L && shifts.size() > 0) {
                // The business start day and the requested day together choose the week; its start
                // and end timestamps are in seconds.
                int startDay = AppPrefs.getBusinessStartDay();
                long beginTimestamp = DateTimeUtils.startOfWeekForUser(startDay, this.startDay);
                long endTimestamp = DateTimeUtils.endOfWeekForUser(startDay, this.startDay);

                SimpleDateFormat dayFormatter = new SimpleDateFormat("MMMM d, yyyy", DateViewUtils.getLocale());
                // Seconds are scaled to milliseconds for Date. The header text reads as the
                // formatted start date, " - ", then the formatted end date.
                String startDate = dayFormatter.format(new Date(beginTimestamp * 1000));
                String endDate = dayFormatter.format(new Date(endTimestamp * 1000));

                SectionHeaderItem dateHeaderItem = new SectionHeaderItem();
                dateHeaderItem.setBeginTime(startDate + " - " + endDate);
                groupList.add(dateHeaderItem);
            }

            // Computed on the non-null count before the acknowledge filter. For example, 19 shifts
            // give true and 20 give false.
            boolean requestMore = shifts.size() < 20;

            // Sorted before items are built, so both the rows and the shiftIds list follow start
            // order.
            Collections.sort(shifts, new ShiftTimeComparator());
            try {
                // One query maps every position id. A shift whose position is not found gets a
                // null position from get.
                LongSparseArray<Position> posSparseArray = presenter.database.getPositionRepository().mapByIds(positionIDs);

                boolean is24HoursFormat = DateViewUtils.is24HourFormat(presenter.context);
                Employee employee = AppPrefs.getCurrentEmployee();
                for (int i = 0; i < shifts.size(); i++) {
                    // Only shifts where isEmployeesAcknowledge(employee) is true become rows and
                    // contribute an id.
                    if(shifts.get(i).isEmployeesAcknowledge(employee)) {
                        ShiftItem shiftItem = new ShiftItem(is24HoursFormat);
                        shiftItem.setShift(shifts.get(i));
                        shiftItem.setPosition(posSparseArray.get(shifts.get(i).getPositionId()));
                        this.shiftIds.add(shifts.get(i).getShiftId());
                        shiftItem.setListener(listener);
                        groupList.add(shiftItem);
                    }
                }
            } catch (SQLException e) {
                // On a database error the failure is logged and groupList is still delivered,
                // holding the header and any rows added before the exception.
                Logger.logError("Database corrupt. Cannot read values: " + e.getMessage());
            }

            // Notify observers with result
            new Handler(Looper.getMainLooper()).post(new DeliverItemsRunnable(this, groupList, requestMore));
        }

        private static class DeliverErrorRunnable implements Runnable {
            private final AcknowledgmentCallback owner;
            private final String error;

            public DeliverErrorRunnable(AcknowledgmentCallback owner, String error) {
                this.owner = owner;
                this.error = error;
            }

            @Override
            public void run() {
                // Runs on the main looper and reports the acknowledgment-fetch error unchanged.
                owner.callback.onError(this.error);
            }
        }

        private static class DeliverItemsRunnable implements Runnable {
            private final AcknowledgmentCallback owner;
            private final List items;
            private final boolean requestMore;

            public DeliverItemsRunnable(AcknowledgmentCallback owner, List items, boolean requestMore) {
                this.owner = owner;
                this.items = items;
                this.requestMore = requestMore;
            }

            @Override
            public void run() {
                // Delivers the same shiftIds list instance that onLoaded filled, together with the
                // built items.
                owner.callback.onItemsLoaded(this.items, this.owner.shiftIds, this.requestMore);
            }
        }

        /**
         * Orders the items by start: -1 when left starts before right, 1 when after, 0 when both
         * start at the same time.
         */
        private static class ShiftTimeComparator implements Comparator<AcknowledgmentShift> {
            @Override
            public int compare(AcknowledgmentShift leftItem, AcknowledgmentShift rightItem) {
                // Collections.sort is stable, so shifts that start at the same time keep their
                // fetched order.
                int outcome = 0;
                if(leftItem.getStartTS() < rightItem.getStartTS()) {
                    outcome = -1;
                }
                else if(leftItem.getStartTS() > rightItem.getStartTS()) {
                    outcome = 1;
                }
                return outcome;
            }
        }
    }

    /**
     * Reads the stored breaks for a shift. On SQLException it logs and returns an empty list, so
     * callers see a failure the same way as a shift with no breaks.
     */
    public List<EmployeeBreak> getBreaksFromDb(Long shiftId) {
        try {
            return database.getEmployeeBreakRepository().findByShiftId(shiftId);
        } catch (SQLException e) {
            Logger.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Reloads the given shifts and keeps those where the current employee has no entry with a
     * status other than -1. It groups them by month under type-7 ReminderCountItem headers and
     * calls back on the fetch callback's thread.
     */
    public void loadAcknowledgmentShifts(ArrayList<Long> shiftIds, final ShiftItem.ShiftActionListener listener, final ListCallback<BindableItem> callback) {
        shiftManager.fetchShiftsByIds(shiftIds, new ListCallback<Shift>() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onLoaded(List<Shift> data) {
                // Null or empty results produce an empty list, and no database work is done.
                if (data == null || data.isEmpty()) {
                    callback.onLoaded(new ArrayList<BindableItem>());
                    return;
                }

                Employee employee = AppPrefs.getCurrentEmployee();

                // Sort Shifts by the shift time
                Collections.sort(data, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                ArrayList<BindableItem> dataItems = new ArrayList<>();
                ArrayList<AcknowledgmentShift> acknowledgmentShifts = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    int j;
                    // Stops at the first entry for the current employee whose status is not -1.
                    // Reaching the end means none exists: for entries [(other, 0), (me, -1)], j
                    // ends at 2 and the shift is kept.
                    for (j = 0; j < data.get(i).getShiftEmployees().size(); j++) {
                        if (((ShiftEmployeeInnerObject) data.get(i).getShiftEmployees().get(j)).getId() == employee.getId() && ((ShiftEmployeeInnerObject) data.get(i).getShiftEmployees().get(j)).getAcknowledgementStatus() != -1) {
                            break;
                        }
                    }
                    // No acknowledged entry for the current employee
                    if (j == data.get(i).getShiftEmployees().size()) {
                        // setDeserializedValues runs on the Shift before its id, dates, position
                        // and employees are copied into the acknowledgment view.
                        AcknowledgmentShift acknowledgmentShift = new AcknowledgmentShift();
                        data.get(i).setDeserializedValues();
                        acknowledgmentShift.setShiftId(data.get(i).getId());
                        acknowledgmentShift.setEndDate(data.get(i).getEndDate());
                        acknowledgmentShift.setPositionId(data.get(i).getPosition());
                        acknowledgmentShift.setStartDate(data.get(i).getStartDate());
                        acknowledgmentShift.setShiftEmployees(data.get(i).getShiftEmployees());
                        acknowledgmentShifts.add(acknowledgmentShift);
                    }
                }

                // Sort Shifts by the shift time
                Collections.sort(acknowledgmentShifts, new Comparator<AcknowledgmentShift>() {
                    // Re-sorts the converted list by its own start timestamp, using explicit
                    // comparisons that return -1, 0 or 1.
                    @Override
                    public int compare(AcknowledgmentShift o1, AcknowledgmentShift o2) {
                        int outcome = 0;
                        if(o1.getStartTS() < o2.getStartTS()) {
                            outcome = -1;
                        }
                        else if(o1.getStartTS() > o2.getStartTS()) {
                            outcome = 1;
                        }
                        return outcome;
                    }
                });

                try {
                    // Position ids are gathered in the same order as acknowledgmentShifts for a
                    // single lookup.
                    List<Long> positionIdList = new ArrayList<>();
                    for (int i = 0; i < acknowledgmentShifts.size(); i++) {
                        Long positionId = acknowledgmentShifts.get(i).getPositionId();
                        positionIdList.add(positionId);
                    }
                    LongSparseArray<Position> positions = database.getPositionRepository().mapByIds(positionIdList);

                    // Combine the shifts with position data
                    boolean is24HoursFormat = DateViewUtils.is24HourFormat(context);
                    // The "MMMM" pattern gives only the month name, so the same month in different
                    // years produces the same header title.
                    SimpleDateFormat formatter = new SimpleDateFormat("MMMM",
                            DateViewUtils.getLocale());
                    Employee currentEmployee = AppPrefs.getCurrentEmployee();

                    // Month titles that already have a header. A title is added here the moment
                    // its header is created.
                    HashSet<String> usedHeaders = new HashSet<>();
                    ShiftItem shiftItem;

                    // The outer loop opens a header for a new month, and the inner loop consumes
                    // that month's contiguous run. With shifts in March, March and April, the
                    // result is March (count 2), two rows, April (count 1), one row.
                    for (int i = 0; i < acknowledgmentShifts.size(); ) {
                        String title = formatter.format(acknowledgmentShifts.get(i).getStartDate().getTime());
                        if (!usedHeaders.contains(title)) {
                            usedHeaders.add(title);
                            // The header is added to dataItems before its type and text are set.
                            // It is the same object, so the later setters still apply.
                            ReminderCountItem header = new ReminderCountItem();
                            header.setCount(0);
                            dataItems.add(header);
                            header.setType(7);
                            header.setText(title);

                            for (; i < acknowledgmentShifts.size(); i++) {
                                String shiftTitle = formatter.format(acknowledgmentShifts.get(i).getStartTS());
                                if (!usedHeaders.contains(shiftTitle)) {
                                    break;
                                }
                                // Only shifts passing the acknowledge check become rows and bump
                                // the header count. A month whose shifts all fail this check still
                                // shows a header with count 0.
                                if(acknowledgmentShifts.get(i).isEmployeesAcknowledge(currentEmployee)) {
                                    shiftItem = new ShiftItem(is24HoursFormat);
                                    shiftItem.setShift(acknowledgmentShifts.get(i));
                                    shiftItem.setPosition(positions.get(acknowledgmentShifts.get(i).getPositionId()));
                                    header.increment();
                                    shiftItem.setListener(listener);
                                    dataItems.add(shiftItem);
                                }
                            }
                        }
                    }

                } catch (SQLException e) {
                    // A database error is logged, and the items built so far are still delivered
                    // below.
                    Logger.logError("Database corrupt. Cannot read values: " + e.getMessage());
                }

                // Called directly, with no main-looper hop, on the thread that delivered the fetch
                // result.
                callback.onLoaded(dataItems);
            }
        });
    }

    /**
     * Reloads the shifts, splits them into regular, on-call and open lists, and builds one
     * ItemGroup with a paged section for each. The totals only decide whether each section gets a
     * "more" footer.
     */
    public void loadShiftsByType(ArrayList<Long> shiftIds, final int regularShiftTotal, int openShiftTotal, int onCallTotal, final ResultCallback<ItemGroup> callback) {
        shiftManager.fetchShiftsByIds(shiftIds, new ListCallback<Shift>() {
            @Override
            public void onLoaded(List<Shift> data) {
                Employee employee = AppPrefs.getCurrentEmployee();

                // Split shifts by type
                List<Shift> openShifts = new ArrayList<>();
                List<Shift> oncallShifts = new ArrayList<>();
                List<Shift> regularShifts = new ArrayList<>();

                // setDeserializedValues runs before isOpenShift and isEmployeeOnCall read the
                // shift.
                for (int i = 0; i < data.size(); i++) {
                    Shift shift = data.get(i);
                    shift.setDeserializedValues();
                    // An open shift on which the employee is on call lands in both the open and
                    // the on-call lists. A non-open on-call shift goes only to on-call, and every
                    // other shift goes to regular.
                    if (shift.isOpenShift()) {
                        openShifts.add(shift);

                        if (shift.isEmployeeOnCall(employee.getId())) {
                            oncallShifts.add(shift);
                        }
                    } else if (shift.isEmployeeOnCall(employee.getId())) {
                        oncallShifts.add(shift);
                    } else {
                        regularShifts.add(shift);
                    }
                }

                // Sort the shifts
                Collections.sort(regularShifts, new Comparator<Shift>() {
                    // Each list is sorted by start timestamp, because addShiftSection relies on
                    // each month forming one contiguous run.
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                Collections.sort(oncallShifts, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                Collections.sort(openShifts, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                // Sections are appended as regular, then on-call, then open, with page sizes 20,
                // 10 and 30 and types 1, 2 and 3. For example, 35 regular shifts with
                // regularShiftTotal 35 yield 20 rows and a footer showing 15.
                ItemGroup items = new ItemGroup();
                addShiftSection(regularShifts, regularShiftTotal, 20, 1, items);
                addShiftSection(oncallShifts, onCallTotal, 10, 2, items);
                addShiftSection(openShifts, openShiftTotal, 30, 3, items);
                // Delivered on the fetch callback's thread, not posted to the main looper.
                callback.onResult(items);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Loads a single section for one shift type. Null or empty results yield an empty ItemGroup.
     */
    public void loadShiftsPage(ArrayList<Long> shiftIds, final int total, final int type, final ResultCallback<ItemGroup> callback) {
        shiftManager.fetchShiftsByIds(shiftIds, new ListCallback<Shift>() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onLoaded(List<Shift> data) {
                if (data == null || data.isEmpty()) {
                    callback.onResult(new ItemGroup());
                    return;
                }

                // The shifts are sorted in place by start timestamp, which gives addShiftSection
                // the month runs it expects.
                Collections.sort(data, new Comparator<Shift>() {
                    @Override
                    public int compare(Shift o1, Shift o2) {
                        return Long.compare(o1.getStartTStamp(), o2.getStartTStamp());
                    }
                });

                ItemGroup items = new ItemGroup();
                // Type 7 uses total as its page size, so the footer condition total > pageSize is
                // false. Any other type shows 20 rows; for example, total 45 gives 20 rows and a
                // footer of 25.
                int pageSize = type == 7 ? total : 20;
                addShiftSection(data, total, pageSize, type, items);
                callback.onResult(items);
            }
        });
    }

    /**
     * Fetch the shift breaks data.
     *
     * @param scheduleId ID used to fetch the shift breaks data.
     * @param callback   Callback used to receive the fetched data.
     */
    public void fetchScheduleBreakAsync(final long scheduleId, final ListCallback<EmployeeScheduleBreak> callback) {
        shiftService.fetchShiftBreaks(scheduleId, new ListCallback<EmployeeScheduleBreak>() {
            @Override
            public void onLoaded(final List<EmployeeScheduleBreak> breaks) {
                // Posted so the caller's callback always runs on the main looper, whichever thread
                // shiftService reports on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(breaks);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                // Errors take the same main-looper hop, carrying the error string unchanged.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Create schedule shift breaks for given shift.
     *
     * @param shiftId             Shift ID used to create the breaks.
     * @param scheduleBreakObject Break objects to be created.
     * @param callback            Callback used to deliver created break.
     * @see CreateScheduleBreak
     * @see EmployeeScheduleBreak
     * @see ListCallback#onLoaded(List)
     * @see ListCallback#onError(String)
     */
    public void createScheduleBreaks(final long shiftId, final List<CreateScheduleBreak> scheduleBreakObject, final ListCallback<EmployeeScheduleBreak> callback) {
        shiftService.createScheduleBreaks(shiftId, scheduleBreakObject, new ListCallback<EmployeeScheduleBreak>() {
            @Override
            public void onLoaded(final List<EmployeeScheduleBreak> result) {
                // The created breaks are forwarded as received, on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(result);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                // A failed create is reported on the main looper with the service's error string.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Delete schedule shift breaks with given ids.
     *
     * @param shiftId          Shift ID the breaks belong to.
     * @param scheduleBreakIds IDs of the breaks to be deleted.
     * @param callback         Callback used to deliver the resulting breaks.
     * @see EmployeeScheduleBreak
     * @see ListCallback#onLoaded(List)
     */
    public void deleteScheduleBreaks(final long shiftId, List<Long> scheduleBreakIds, final ListCallback<EmployeeScheduleBreak> callback) {
        shiftService.deleteScheduleBreaks(shiftId, scheduleBreakIds, new ListCallback<EmployeeScheduleBreak>() {
            @Override
            public void onLoaded(final List<EmployeeScheduleBreak> breaks) {
                // The breaks list returned by the delete call is forwarded as received, on the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(breaks);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                // A failed delete is reported on the main looper with the service's error string.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Fetches one shift through shiftService and posts either the result or the error to the main
     * looper.
     */
    public void fetchShift(long shiftId, final ResultCallback<Shift> callback) {
        shiftService.fetchShift(shiftId, new ResultCallback<Shift>() {
            @Override
            public void onResult(final Shift data) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(data);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * onEmpty covers three cases: no active shift, no next shift, or a database error while
     * looking them up.
     */
    public interface ItemCallback {
        void onLoaded(CustomShiftItem item);

        void onEmpty();
    }

    /**
     * Runs the repository queries on a new thread and posts the outcome to the main looper. Only
     * SQLException is caught; it is turned into onEmpty.
     */
    public void loadShiftItem(Employee employee, final ItemCallback callback) {
        // Keep everything on the background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ShiftEmployeeRepository shiftEmployeeRepository = database.getShiftEmployeeRepository();
                    ShiftRepository shiftRepository = database.getShiftRepository();
                    // The next shift may be null; the null check below handles that case together
                    // with the active shift.
                    final Shift nextShift = shiftRepository.getNextShift(shiftEmployeeRepository, employee);
                    Shift active = null;
                    // The active shift ids for this employee are looked up alongside the next
                    // shift.
                    HashSet<Long> activeIds = shiftRepository.getActiveShiftIds(employee, database);
                    // Only the first active shift is shown.
                    for (Long id : activeIds) {
                        // HashSet iteration order is not defined, so when there are several active
                        // ids, which one is loaded is not fixed. The break stops after one lookup.
                        active = database.getShiftRepository().getById(id);
                        break;
                    }

                    // onEmpty is sent only when both lookups came up empty.
                    if (nextShift == null && active == null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onEmpty();
                            }
                        });
                        return;
                    }

                    // An active shift takes precedence over the next upcoming one.
                    final Shift show = active == null ? nextShift : active;
                    // The item is built on the background thread and only the finished item is
                    // posted.
                    final CustomShiftItem shiftItem = BaseShiftItemFactory.createForShift(2, database, permissions, show).buildItem(context, show.getId(), show);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(shiftItem);
                        }
                    });
                } catch (SQLException e) {
                    // The exception is logged, and the caller sees the same onEmpty as when no
                    // shift exists.
                    Logger.logException(e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onEmpty();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Appends month-headed rows for sorted shifts to outCache, stopping after pageSize rows in
     * all. It adds a CountTextItem footer with the remainder when total exceeds pageSize.
     */
    private void addShiftSection(List<Shift> shifts, int total, int pageSize, int type, ItemGroup outCache) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM",
                DateViewUtils.getLocale());

        // Type 3 builds its items with factory type 1; every other type uses type 2.
        int itemType = type == 3 ? 1 : 2;
        // The factory is created before the empty check, so it is built even when shifts is empty.
        BaseShiftItemFactory factory = BaseShiftItemFactory.createForShifts(itemType, database, permissions, shifts);

        // An empty list adds nothing to outCache, not even a footer, whatever total says.
        if (shifts.isEmpty()) {
            return;
        }

        HashSet<String> usedHeaders = new HashSet<>();

        CustomShiftItem shiftItem;
        // The shifts must be sorted by start time, as every caller sorts them first, so each month
        // is one contiguous run. The outer loop only advances i inside a new month's run.
        for (int i = 0; i < shifts.size(); ) {
            // Start timestamps are in seconds and are scaled to milliseconds for the formatter.
            String title = formatter.format(shifts.get(i).getStartTStamp() * 1000);
            if (!usedHeaders.contains(title)) {
                usedHeaders.add(title);

                ReminderCountItem header = new ReminderCountItem();
                header.setCount(0);
                header.setType(type);
                header.setText(title);

                outCache.addItem(header);

                // Consumes rows until the month changes or the page limit is hit. A row is added
                // to its header's count as it is appended.
                for (; i < shifts.size(); ) {
                    String shiftTitle = formatter.format(shifts.get(i).getStartTStamp() * 1000);
                    if (!usedHeaders.contains(shiftTitle)) {
                        break;
                    }
                    shiftItem = factory.buildItem(context, shifts.get(i).getId(), shifts.get(i));
                    header.increment();
                    outCache.addItem(shiftItem);

                    // i is the global index, so the limit counts rows across all headers. With
                    // pageSize 20, 12 March shifts and 15 April shifts give 12 March rows and 8
                    // April rows, and the April header counts 8.
                    if (++i == pageSize) {
                        break;
                    }
                }

                // Propagates the page-limit stop out of the outer loop, so no further month
                // headers are added.
                if (i == pageSize) {
                    break;
                }
            }
        }

        // The footer compares the caller's total with pageSize, not with the rows actually shown.
        // For example, total 45 with pageSize 20 gives a footer count of 25.
        if (total > pageSize) {
            CountTextItem footer = new CountTextItem();
            footer.setCount(total - pageSize);
            // Types 1 and 2 get footer position 0 and type 3 gets 1. Any other type leaves the
            // position unset.
            if (type == 1 || type == 2) {
                footer.setPosition(0);
            } else if (type == 3) {
                footer.setPosition(1);
            }
            outCache.addItem(footer);
        }
    }
}
