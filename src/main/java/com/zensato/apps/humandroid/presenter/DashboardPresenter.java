/*
 * Gathers the data behind a dashboard screen: notification counts, the current employee's time
 * clock state, who is on now, upcoming and paged shifts, open shifts and training progress. Each
 * loader hands its work to one of the injected managers. When the manager answers, the loader
 * builds UI items and posts the result or error to its listener on the main looper. The
 * shift-and-clock path runs getNewDashboardShiftAndTimeClock, finishCreatingShifts, makeShiftItems
 * and makeShiftsForDashboard. When the business has the time clock on, it then runs
 * getTimeClockItem, getPreTimeClockAndTimeClock and getTimeClockDetails before one result is
 * delivered. The current employee and business settings are read from PrefHelper on each call
 * rather than kept in fields.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.DashboardManager;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.model.TrainingProgress;
import com.zensato.app.core.model.WhoIsOnNow;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.DashboardShifClockItem;
import com.zensato.apps.humandroid.adapter.items.DashboardTimeClockItem;
import com.zensato.apps.humandroid.adapter.items.DashboardTraining;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.ui.ShiftItemFactory;
import com.xwray.groupie.Item;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DashboardPresenter {

    public static final int LOADING = 0;
    public static final int FINISHED = 1;

    private DashboardManager mDashboardManager;
    private ShiftsManager mShiftsManager;
    private DTRManager mDTRManager;
    private AppPersistence mAppPersistence;
    private TimeClockManager mTimeClockManager;
    private Context mContext;

    /**
     * Stores the context used to build items and the managers the loaders delegate to; the
     * argument named reportsManager is kept as mDTRManager.
     */
    public DashboardPresenter(Context context, AppPersistence appPersistence, DashboardManager dashboardManager, DTRManager reportsManager, TimeClockManager timeClockManager, ShiftsManager shiftsManager) {
        mContext = context;
        mAppPersistence = appPersistence;
        mDashboardManager = dashboardManager;
        mDTRManager = reportsManager;
        mTimeClockManager = timeClockManager;
        mShiftsManager = shiftsManager;
    }

    /**
     * Receives the notification counts and the han flag, or a bare error;
     * getDashboardNotifications calls it only from the main looper.
     */
    public interface NotificationsListener{
        void sendNotification(final int pending, final int messages, final int leave, final boolean han);
        void onError();
    }

    /**
     * Adapts the manager's notification callback to the presenter's listener. Counts and errors
     * are forwarded unchanged, but each call is re-posted to the main thread so the listener may
     * touch views.
     */
    public void getDashboardNotifications(final NotificationsListener listener) {
        mDashboardManager.fetchNotifications(new DashboardManager.NotificationsListener() {
            @Override
            public void sendNotification(final int pending, final int messages, final int leave, final boolean han) {
                // Posting to the main looper queues the call even when already on the main thread,
                // so the listener runs after the current message finishes.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.sendNotification(pending, messages, leave, han);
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
     * Receives the built time clock item, or the manager's error message as given.
     */
    public interface TimeClockListener{
        void onTimeClockLoaded(DashboardTimeClockItem dashboardTimeClockItem);
        void onError(String errorMessage);
    }

    /**
     * Fetches the current employee's time clock, stores it locally and turns its events into the
     * OpenMode the dashboard offers next; shouldShowPreTimeClock is copied untouched into the
     * item.
     */
    private void getTimeClockDetails(final TimeClockListener listener, final boolean shouldShowPreTimeClock) {

        // Precondition: a current employee must be stored in preferences, since its id is read
        // straight away on the next call.
        final Employee mCurrentEmployee = PrefHelper.getCurrentEmployee();

        mTimeClockManager.getTimeClockStatus(mCurrentEmployee.getId(), new BaseObjectLoadListener<TimeClock>() {
            @Override
            public void onEntityLoaded(final TimeClock timeclock) {

                // The item is built before the null check, so a missing time clock still reaches
                // the listener as an item holding a null time clock and the pre-clock flag.
                final DashboardTimeClockItem dashboardTimeClockItem = new DashboardTimeClockItem();
                dashboardTimeClockItem.setTimeClock(timeclock);
                dashboardTimeClockItem.setShouldShowPreClockIn(shouldShowPreTimeClock);

                if (timeclock != null) {
                    // Runs before the save and before getEvents, so both work on the values it
                    // sets.
                    timeclock.setDeserializedValues();

                    // A failed local save is only logged; the mode is still derived and the item
                    // still delivered.
                    try {
                        mAppPersistence.getTimeClockRepository().saveOrUpdate(timeclock);
                    } catch (SQLException e) {
                        Dump.error("Database corrupt. Cannot store values");
                    }

                    if (timeclock.getEvents() != null) {
                        List<Event> events = timeclock.getEvents();
                        // Type 1 events count into clockInCount and type 2 into breakOutCount; any
                        // other type is ignored.
                        int clockInCount = 0;
                        int breakOutCount = 0;
                        for (int i = 0; i < events.size(); i++) {
                            if (events.get(i).getType() == 2) {
                                breakOutCount++;
                            } else if (events.get(i).getType() == 1) {
                                clockInCount++;
                            }
                        }

                        // Equal counts, including an empty list where both are 0, keep
                        // TO_CLOCK_OUT because the checks below match only strictly greater or
                        // smaller. Events typed 1, 2, 1 give counts 2 and 1, so TO_BREAK_OUT wins.
                        // When getEvents is null no mode is set here at all.
                        if (clockInCount == breakOutCount) {
                            dashboardTimeClockItem.setMode(OpenMode.TO_CLOCK_OUT);
                        }
                        if (clockInCount > breakOutCount) {
                            dashboardTimeClockItem.setMode(OpenMode.TO_BREAK_OUT);
                        } else if (clockInCount < breakOutCount) {
                            dashboardTimeClockItem.setMode(OpenMode.TO_CLOCK_IN);
                        }

                    }



                } else {
                    // With no time clock returned, the item offers clocking in.
                    dashboardTimeClockItem.setMode(OpenMode.TO_CLOCK_IN);
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeClockLoaded(dashboardTimeClockItem);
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
     * When either on-my-way setting is on, a pre-time-clock action is sent first and the time
     * clock is loaded after it answers. shouldShowPreClockIn ends up true only when that action
     * fails; it is false on success or when both settings are off.
     */
    public void getPreTimeClockAndTimeClock(final AdminBusinessResponse response, final TimeClockListener listener) {

        if (response.getOnMyWayMandatory() || response.getOnMyWayPreference()) {

            final Employee mCurrentEmployee = PrefHelper.getCurrentEmployee();

            mTimeClockManager.preTimeClockAction(mCurrentEmployee.getId(), true, new TimeClockManager.PreTimeClockListener() {
                @Override
                public void onPreTimeClock() {
                    getTimeClockDetails(listener, false);
                }

                @Override
                public void onError() {
                    getTimeClockDetails(listener, true);
                }
            });

        } else {
            getTimeClockDetails(listener, false);
        }

    }

    /**
     * Delivers who is on now split in two: entries not late go to outList and late ones to
     * lateList.
     */
    public interface OnNowListener{
        void onNowLoaded(final ArrayList<WhoIsOnNow> outList, final ArrayList<WhoIsOnNow> lateList);
        void onError();
    }

    /**
     * Starts a new thread only to issue the manager call. The split keeps the manager's order
     * within each list, and a null list yields two empty lists rather than an error.
     */
    public void getWhoIsOnNow(final OnNowListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mDashboardManager.getWhoIsOnNow(new DashboardManager.WhoIsOnNowListener() {
                    @Override
                    public void sendWhoIsOnNow(final List<WhoIsOnNow> list) {
                        final ArrayList<WhoIsOnNow> outList = new ArrayList<>();
                        final ArrayList<WhoIsOnNow> lateList = new ArrayList<>();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                if (!list.get(i).isLate()) {
                                    outList.add(list.get(i));
                                } else {
                                    lateList.add(list.get(i));
                                }
                            }
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onNowLoaded(outList, lateList);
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
        }).start();
    }

    /**
     * Receives the combined shift and time clock item, or a bare error from any step of that load.
     */
    public interface GloriousItemLoaderListener {
        void onSuccess(DashboardShifClockItem item);
        void onError();
    }

    /**
     * Loads the employee's upcoming shifts and builds their items, adding the time clock state
     * when it is enabled; the whole load ends in one onSuccess or one onError.
     */
    public void getNewDashboardShiftAndTimeClock(final GloriousItemLoaderListener listener) {

        // Business settings are read once on the calling thread and shared by every later step of
        // this load.
        final AdminBusinessResponse response = PrefHelper.getBusinessPrefs();

        new Thread(new Runnable() {
            @Override
            public void run() {
                mShiftsManager.getNewShiftsForDashboard(PrefHelper.getCurrentEmployee(), new ShiftsManager.ShiftsEventsLoader() {
                    @Override
                    public void onShiftsLoaded(final List<Shift> list) {

                        // Times are compared in seconds. A shift ending exactly at currentTime is
                        // kept, any shift already ended is dropped, and kept shifts retain the
                        // manager's order.
                        long currentTime = DateUtil.getCalendarInEmployeeTimeZone().getTimeInMillis()/1000;

                        final ArrayList<Shift> realShifts = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getEndTStamp() >= currentTime) {
                                realShifts.add(list.get(i));
                            }
                        }

                        // With break rules on, the first kept shift is fetched again on its own
                        // and replaces index 0. If that fetch fails the listed copy is used, so
                        // both outcomes go on to finishCreatingShifts.
                        if (realShifts.size() > 0 && response.isBreakRulesEnabled()) {
                            mShiftsManager.getOneShift(realShifts.get(0).getId(), new BaseObjectLoadListener<Shift>() {
                                @Override
                                public void onEntityLoaded(Shift entity) {
                                    realShifts.set(0, entity);
                                    finishCreatingShifts(realShifts, response, listener);
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    finishCreatingShifts(realShifts, response, listener);
                                }
                            });
                        } else {
                            finishCreatingShifts(realShifts, response, listener);
                        }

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
        }).start();
    }

    /**
     * Turns the kept shifts into dashboard items, then scans them to pick the next, current or
     * late shift before optionally adding the time clock.
     */
    private void finishCreatingShifts(final List<Shift> list, final AdminBusinessResponse response, final GloriousItemLoaderListener listener) {

        makeShiftItems(list, true, new ShiftItemsLoader() {
            @Override
            public void onSuccess(final RecyclerItem shiftItem) {

                final DashboardShifClockItem dashboardShifClockItem = new DashboardShifClockItem();
                dashboardShifClockItem.setShifts(shiftItem);

                //DATA SETTED HERE TO MAKE THE STRIP AND ALL

                for (int i = 0; i < shiftItem.getItemCount(); i++) {
                    // Only CustomShiftItem entries with a non-empty badge take part. States are
                    // tested in the order scheduled, clocked in, on break, so an item matching
                    // several goes to the first. Every matching item calls its setter, so two
                    // scheduled items both call setNextShift in list order.
                    Item item = shiftItem.getItem(i);
                    if (item instanceof CustomShiftItem) {
                        CustomShiftItem customShiftItem = (CustomShiftItem) item;
                        if (!TextUtils.isEmpty(customShiftItem.getBadgeText())) {
                            Shift shift = customShiftItem.getShift();
                            if (customShiftItem.isScheduled(mContext)) {
                                dashboardShifClockItem.setNextShift(mContext, shift);
                            } else if (customShiftItem.isClockedIn(mContext)) {
                                dashboardShifClockItem.setCurrentShift(shift);
                            } else if (customShiftItem.isOnBreak(mContext)) {
                                dashboardShifClockItem.setLateShift(shift);
                            }
                        }
                    }
                }

                // With the time clock enabled, getTimeClockItem delivers the result once the clock
                // loads; otherwise it is posted right away with the clock flag off. A null
                // response counts as time clock off.
                if (response != null && response.getTimeClockEnabled()) {

                    dashboardShifClockItem.setTimeClockIsOn(true);

                    getTimeClockItem(listener, response, dashboardShifClockItem);

                } else {
                    dashboardShifClockItem.setTimeClockIsOn(false);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(dashboardShifClockItem);
                        }
                    });
                }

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
     * Loads a further page of the employee's shifts and builds items with isOnDashboard false, so
     * no item gets break details. Both success and errors are re-posted to the main thread.
     */
    public void seeMoreShiftOnDashboard(final int newPage, final ShiftItemsLoader listener) {

        mShiftsManager.getEmployeeShiftsForDashboard(newPage, new ShiftsManager.ShiftsEventsLoader() {
            @Override
            public void onShiftsLoaded(final List<Shift> list) {

                makeShiftItems(list, false, new ShiftItemsLoader() {
                    @Override
                    public void onSuccess(final RecyclerItem shifts) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(shifts);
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
     * makeShiftItems calls this on whatever thread the time clock fetch answers on, while the
     * public methods that take it post to the main thread.
     */
    public interface ShiftItemsLoader{
        void onSuccess(RecyclerItem recyclerItem);
        void onError();
    }

    /**
     * Loads a page of open shifts for the current employee, passing a new empty list as the second
     * argument, and posts the built items to the main thread.
     */
    public void getOpenShifts(final int page, final ShiftItemsLoader listener) {

        final Employee employee = PrefHelper.getCurrentEmployee();

        mShiftsManager.getOpenShiftsPagingMFStyle(page, new ArrayList<>(), employee, new ShiftsManager.ShiftsEventsLoader() {
            @Override
            public void onShiftsLoaded(final List<Shift> list) {

                final RecyclerItem recyclerItem = makeOpenShiftItems(list);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(recyclerItem);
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
     * Works like getOpenShifts but through the manager's dashboard query, which takes only the
     * page.
     */
    public void getOpenShiftsDashboard(final int page, final ShiftItemsLoader listener) {

        mShiftsManager.getOpenShiftsForDashboard(page, new ShiftsManager.ShiftsEventsLoader() {
            @Override
            public void onShiftsLoaded(final List<Shift> list) {

                final RecyclerItem recyclerItem = makeOpenShiftItems(list);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(recyclerItem);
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
     * Builds shift items, first loading time clocks when the business has the time clock on. Items
     * are then built only after that load completes, and a load error reports onError instead of
     * items. Break details are requested only when isOnDashboard and break rules are both true.
     */
    @WorkerThread
    private void makeShiftItems(final List<Shift> shifts, final boolean isOnDashboard, final ShiftItemsLoader loader) {

        final AdminBusinessResponse response = PrefHelper.getBusinessPrefs();
        if (response.getTimeClockEnabled()) {
            // The calendar is taken in the employee's time zone and moved back one day before its
            // day start is computed.
            Calendar start = DateUtil.getCalendarInEmployeeTimeZone(PrefHelper.getCurrentEmployee());
            start.add(Calendar.DAY_OF_MONTH, -1);
            // If yesterday starts at S seconds, the range below runs from S*1000 to
            // (S+172800)*1000 milliseconds, since Date takes milliseconds.
            long startTStamp = DateUtil.getStartOfDay(start);

            // Timeclocks from the start of yesterday over the next two days
            mTimeClockManager.getTimeclocksByDate(new Date(startTStamp*1000), new Date((startTStamp+172800)*1000), new BaseListLoadListener<TimeClock>() {
                @Override
                public void onListLoaded(List<TimeClock> list) {
                    loader.onSuccess(makeShiftsForDashboard(shifts, isOnDashboard && response.isBreakRulesEnabled()));
                }

                @Override
                public void onError(String s) {
                    loader.onError();
                }
            });
        } else {
            loader.onSuccess(makeShiftsForDashboard(shifts, isOnDashboard && response.isBreakRulesEnabled()));
        }

    }

    /**
     * Keeps only shifts ending now or later, in list order, building each through a factory
     * created with 2. An empty or fully past list gives an empty RecyclerItem.
     */
    private RecyclerItem makeShiftsForDashboard(List<Shift> shifts, boolean showBreakDetails) {

        long currentTime = DateUtil.getCalendarInEmployeeTimeZone().getTimeInMillis() / 1000;


        RecyclerItem recyclerItem = new RecyclerItem();
        ShiftItemFactory shiftItemFactory = ShiftItemFactory.createFactory(2, mAppPersistence);
        boolean addedFirstItem = false;

        for (int i = 0; i < shifts.size(); i++) {
            if (shifts.get(i).getEndTStamp() >= currentTime) {
                // Configuration 1 wraps only that one build and is removed right after, so later
                // items lack it. For shifts past, A, B with showBreakDetails, A gets it, B does
                // not, and the past one is skipped.
                if (!addedFirstItem && showBreakDetails) {
                    addedFirstItem = true;
                    // Only the first upcoming shift is built with break details
                    shiftItemFactory.addConfiguration(1);
                    CustomShiftItem item = shiftItemFactory.buildItem(mContext, shifts.get(i).getId(), shifts.get(i));
                    shiftItemFactory.removeConfiguration(1);
                    recyclerItem.addItem(item);
                } else {
                    recyclerItem.addItem(shiftItemFactory.buildItem(mContext, shifts.get(i).getId(), shifts.get(i)));
                }
            }
        }

        return recyclerItem;
    }

    /**
     * Builds one item per open shift with no time filter, calling setDeserializedValues on each
     * shift in the given list before building it; the factory is created with 1.
     */
    @WorkerThread
    private RecyclerItem makeOpenShiftItems(List<Shift> list) {

        final RecyclerItem recyclerItem = new RecyclerItem();
        final ShiftItemFactory shiftItemFactory = ShiftItemFactory.createFactory(1, mAppPersistence);

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDeserializedValues();
            recyclerItem.addItem(shiftItemFactory.buildItem(mContext, list.get(i).getId(), list.get(i)));
        }
        return recyclerItem;
    }

    /**
     * Loads the time clock state and, on the main thread, copies its mode, time clock and
     * on-my-way flag plus the business settings into the dashboard item before delivering it. A
     * time clock error becomes the parameterless onError, so its message is not passed on.
     */
    @WorkerThread
    private void getTimeClockItem(final GloriousItemLoaderListener listener, final AdminBusinessResponse response, final DashboardShifClockItem item) {
        getPreTimeClockAndTimeClock(response, new TimeClockListener() {
            @Override
            public void onTimeClockLoaded(final DashboardTimeClockItem oldItem) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        item.setOpenMode(oldItem.getMode());
                        item.setTimeClock(mContext,oldItem.getTimeClock());
                        item.setMustShowOnMyWay(oldItem.isShouldShowPreClockIn());
                        item.setAdminBussines(response);
                        listener.onSuccess(item);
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

    public interface TrainingStatusLoader{
        void onSuccess(DashboardTraining item);
        void onError();
    }

    /**
     * Loads training progress for the current employee; a null progress is shown as 0 completed of
     * 0 total rather than as an error.
     */
    public void getTrainingProgress(final TrainingStatusLoader loader) {
        final Employee e = PrefHelper.getCurrentEmployee();
        mDashboardManager.getUserProgress(e.getId(), new DashboardManager.TrainingProgressListener() {
            @Override
            public void onSuccess(TrainingProgress trainingProgress) {
                final DashboardTraining training = new DashboardTraining();
                training.setCompleted(trainingProgress != null ? trainingProgress.getCompleted() : 0);
                training.setTotal(trainingProgress != null ? trainingProgress.getTotal() : 0);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loader.onSuccess(training);
                    }
                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loader.onError();
                    }
                });
            }
        });
    }

    /**
     * Cancels only the shift manager's ongoing requests; loads running through the other managers
     * are not stopped. The message is logged at error level.
     */
    public void cancelPendingShiftRequests() {
        Dump.error("Cancelling...");
        mShiftsManager.cancelAllOngoing();
    }
}
