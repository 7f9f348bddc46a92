/*
 * Connects time-clock screens to TimeClockManager (server actions) and AppPersistence (local
 * database). Each public method starts a manager request or a database read, often on a new
 * background Thread. It turns the result into model or adapter items such as EmployeeItem,
 * TimeClockItem, ManageTimeClockItem and FilterItem. Many results are posted back to the main
 * looper through a Handler before the caller's listener runs. The time-clock filters are kept as
 * JSON in PrefHelper: saveDefaultTimeClockFilter writes the default and custom filter keys, and
 * getTimeClocksForApproval reads them, so the approval list stays empty until one of those keys
 * holds a parsable filter.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.data.ClockTime;
import com.zensato.app.core.client.logging.Dump;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.repository.EmployeeItemRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectDeleteListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.model.BreakTimes;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.CustomFilterTimeClock;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.ItemReloadListener;
import com.zensato.apps.humandroid.adapter.items.FilterItem;
import com.zensato.apps.humandroid.adapter.items.ManageTimeClockItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.StaffItem;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * All fields are set once in the constructor and nothing else is stored between calls, so each
 * request carries its own listener and returns results only through that listener.
 */
public class TimeClockPresenter {

    private TimeClockManager timeClockManager;
    private AppPersistence persistence;
    private PositionPresenter mPositionPresenter;
    private StaffPresenter mStaffPresenter;
    private LocationPresenter mLocationPresenter;
    /**
     * Supplies string resources and time formatting for the items built here.
     * getTimeClocksForApproval stops without a callback when it is null.
     */
    Context context;

    public TimeClockPresenter(Context context, AppPersistence persistence, TimeClockManager timeClockManager, PositionPresenter positionPresenter, StaffPresenter staffPresenter, LocationPresenter locationPresenter) {
        this.context = context;
        this.persistence = persistence;
        this.timeClockManager = timeClockManager;
        this.mPositionPresenter = positionPresenter;
        this.mStaffPresenter = staffPresenter;
        this.mLocationPresenter = locationPresenter;
    }

    /**
     * Works out which clock action the employee can take next. The EmployeeItem is resolved
     * synchronously on the calling thread first, and a missing item ends the call through
     * onCouldNotLoad before any server request. The server status is then saved locally and its
     * events are tallied on a new thread, and the chosen OpenMode is posted to the main looper.
     */
    public void determineOpenMode(Employee employee, final StatusCheckListener listener) {
        final EmployeeItem item = getEmployeeItem(employee);

        if (item == null) {
            listener.onCouldNotLoad("Item is null");
            return;
        }

        // The manager supplies the employee's current TimeClock. A null entity means there is no
        // record, which is handled below as a plain clock-in.
        timeClockManager.getTimeClockStatus(employee.getId(), new BaseObjectLoadListener<TimeClock>() {
            @Override
            public void onEntityLoaded(final TimeClock entity) {
                // The database save and the event scan run on a separate thread, so the manager's
                // callback thread is not blocked. Only the listener calls are posted back to the
                // main thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (entity != null) {
                            // Runs before the save and the event scan, as every other loader in
                            // this class does on each fetched TimeClock before reading it.
                            entity.setDeserializedValues();

                            try {
                                // A failed save is only logged. The status decision below still
                                // uses the in-memory entity, so the UI can proceed even when local
                                // storage fails.
                                persistence.getTimeClockRepository().save(entity);
                            } catch (SQLException e) {
                                Dump.error("Database corrupt. Cannot store values");
                            }

                            if (entity.getEvents() != null) {
                                List<Event> events = entity.getEvents();
                                int clockinCount = 0;
                                int clockoutCount = 0;

                                long breakStartedTs = 0;

                                // Events of type 2 increase clockoutCount and events of type 1
                                // increase clockinCount. Any other type is ignored by the tally.
                                for (int i = 0; i < events.size(); i++) {
                                    if (events.get(i).getType() == 2L) {
                                        clockoutCount++;
                                    } else if (events.get(i).getType() == 1L) {
                                        clockinCount++;

                                        // This is overwritten on every type-1 event, so after the
                                        // loop it holds the date, in milliseconds, of the last
                                        // type-1 event in list order.
                                        breakStartedTs = events.get(i).getDate().getTime();
                                    }
                                }

                                // Example: types [1, 2] give 1 and 1, which are equal, so
                                // TO_CLOCK_OUT. Types [1, 2, 1] give 2 against 1, so TO_BREAK_OUT,
                                // and the item carries the third event's time. Fewer type-1 than
                                // type-2 events gives TO_CLOCK_IN.
                                if (clockinCount == clockoutCount) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onStatusLoaded(item, entity, OpenMode.TO_CLOCK_OUT);
                                        }
                                    });
                                } else if (clockinCount > clockoutCount) {
                                    // The item is updated before the post, so the listener reads
                                    // the break start when it receives the item.
                                    item.setBreakStartedTS(breakStartedTs);
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onStatusLoaded(item, entity, OpenMode.TO_BREAK_OUT);
                                        }
                                    });
                                } else {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onStatusLoaded(item, entity, OpenMode.TO_CLOCK_IN);
                                        }
                                    });
                                }
                            }
                        } else {
                            // With no record from the server, the listener gets a null TimeClock
                            // together with TO_CLOCK_IN.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onStatusLoaded(item, null, OpenMode.TO_CLOCK_IN);
                                }
                            });
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void onError(String error) {
                // Unlike the success path, this error is passed to the listener on whatever thread
                // the manager uses for onError, without a post to the main looper.
                Dump.error("Could not read employee timeclock status");

                listener.onCouldNotLoad(error);
            }
        });
    }

    /**
     * Loads the employee's EmployeeItem with the "large" argument and applies position colours to
     * it. Returns null when no row exists or when the query throws SQLException, and callers such
     * as determineOpenMode treat null as a load failure.
     */
    public EmployeeItem getEmployeeItem(Employee employee) {
        try {
            EmployeeItem employeeItem = persistence.getEmployeeItemRepository().getEmployeeItem(employee.getId(), "large");
            if(employeeItem != null) {
                // Colouring is applied only to a found item, since the helper needs a non-null
                // EmployeeItem.
                UiUtils.setEmployeePositionColor(employeeItem, persistence.getEmployeePositionRepository(), persistence.getPositionRepository());
            }

            return employeeItem;
        } catch (SQLException e) {
            e.printStackTrace();
            Dump.error(e.getMessage());
            return null;
        }
    }

    /**
     * Check various conditions in here
     * @param listener
     * @param employee
     */
    public void checkForConditionsAsync(final Employee employee, final ConditionCheckListener listener) {
        // The location restriction is checked first. Only when it allows the action does a
        // background thread check the business preferences. Every outcome reaches the listener:
        // sendResult with null or empty text means the action may go ahead, non-empty text is the
        // error, and restrictClockAction carries a location refusal.
        mLocationPresenter.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener(){

            @Override
            public void onCanPerformAction() {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Read on the worker thread because the position branch below queries the
                        // database.
                        AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();

                        // With no business preferences stored, nothing is required, so an empty
                        // result is sent, which ConditionCheckListener treats as success.
                        if(businessPrefs == null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.sendResult("");
                                }
                            });
                        } else if(!businessPrefs.getRequirePosition()) {
                            //Now we check require remote on checkForRemotes
                            final String result = checkForRemotes(businessPrefs);

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.sendResult(result);
                                }
                            });
                        } else {
                            //Position is required
                            List<Position> positions = new ArrayList<>();
                            try {
                                positions = persistence.getEmployeePositionRepository().getEmployeeAssignedPositions(employee.getId(), persistence.getPositionRepository());
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                            }

                            // At least one assigned position is needed before the remote check
                            // runs. A null or empty list sends the position_employee_error string
                            // instead.
                            if(positions != null && positions.size() > 0) {
                                final String result = checkForRemotes(businessPrefs);

                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.sendResult(result);
                                    }
                                });
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.sendResult(context.getString(R.string.position_employee_error));
                                    }
                                });
                            }
                        }
                    }
                });
                t.start();
            }

            @Override
            public void onNotAllowed(String message) {
                // Called directly from the location presenter's callback, not posted through a
                // Handler.
                listener.restrictClockAction(message);
            }

            @Override
            public void onError(String error) {
                // Location check errors go through sendResult as non-empty text, so the caller
                // blocks the action just as it does for a failed condition.
                listener.sendResult(error);
            }
        });
    }

    /**
     * Returns null when remote sites are not required or at least one exists. Otherwise it returns
     * the text to show: the no_remote_sites_created string when the list is null or empty, or a
     * database message when the query throws.
     */
    private String checkForRemotes(AdminBusinessResponse businessPrefs) {
        if(businessPrefs.getRequireRemote()) {
            try {
                List<Location> remoteLocations = persistence.getLocationRepository().getRemoteLocationsWithData();

                if(remoteLocations == null || remoteLocations.size() == 0) {
                    return context.getString(R.string.no_remote_sites_created);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return "Database corrupt. Cannot read values";
            }
        }
        return null;
    }

    /**
     * Sends a full clock action with explicit in and out timestamps to the manager. The TimeClock
     * returned on success, or the error text, is posted to the main looper.
     */
    public void sendClockAction(Employee employee, OpenMode openMode, long clockinTs, long clockoutTs, String singleTip, String reportedRole, String odClockinSite, String odClockoutSite, final TimeClockLoaderListener listener) {

        // An empty or null tip string becomes null, so the manager never receives an empty tip
        // value.
        timeClockManager.performClockAction(employee, openMode, clockinTs, clockoutTs, TextUtils.isEmpty(singleTip) ? null : singleTip, reportedRole, odClockinSite, odClockoutSite, new TimeClockManager.ClockToApiListener() {
            @Override
            public void onClockSuccess(final TimeClock timeClock) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeClockLoaded(timeClock);
                    }
                });
            }

            @Override
            public void onClockError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    public void startBreak(Employee employee, final TimeClockLoaderListener listener) {
        // Records a "breakin" event with no extra value. The manager reports no TimeClock, so the
        // listener receives null, as its interface comment allows.
        timeClockManager.startEvent(employee, "breakin", null, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeClockLoaded(null);
                    }
                });
            }

            @Override
            public void onClockError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    public void endBreak(Employee employee, final TimeClockLoaderListener listener) {
        // Mirrors startBreak with the "breakout" event. Success also reaches the listener as a
        // null TimeClock.
        timeClockManager.startEvent(employee, "breakout", null, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeClockLoaded(null);
                    }
                });
            }

            @Override
            public void onClockError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    public void addPosition(Employee employee, long positionId, final ClockActionPresenterListener listener) {
        // Attaches a position to the employee's current clock through startPosition under the
        // "position" name. Success is reported with an empty string.
        timeClockManager.startPosition(employee, "position", positionId, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess("");
                    }
                });
            }

            @Override
            public void onClockError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorOnClock(error);
                    }
                });
            }
        });
    }

    public void addNote(Employee employee, String note, final ClockActionPresenterListener listener) {
        // Stores the note text as a "notes" event. Any manager error text is forwarded unchanged
        // through onErrorOnClock.
        timeClockManager.startEvent(employee, "notes", note, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess("");
                    }
                });
            }

            @Override
            public void onClockError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorOnClock(error);
                    }
                });
            }
        });
    }

    public void addTips(Employee employee, String tips, final ClockActionPresenterListener listener) {
        // Uses the manager's dedicated addTips call rather than startEvent. Success posts
        // onSuccess with an empty string.
        timeClockManager.addTips(employee, tips, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess("");
                    }
                });
            }

            @Override
            public void onClockError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorOnClock(error);
                    }
                });
            }
        });
    }

    /**
     * Adds a location to the employee's open time clock. The active clock must be looked up in the
     * local database first, so the lookup and the manager call both run on a new thread.
     */
    public void addLocation(final Employee employee, final Location location, final ClockActionPresenterListener listener) {
        Thread uiThread = new Thread(new Runnable() {
            @Override
            public void run() {
                TimeClock openTimeClock = null;

                //Search timeclock record
                try {
                    // On SQLException the method reports the error and returns, so the manager is
                    // never called without a lookup result.
                    openTimeClock = persistence.getTimeClockRepository().getActiveTimeClock(employee.getId());
                } catch (SQLException e) {
                    e.printStackTrace();
                    Dump.error("Database corrupt. Cannot read values");
                    listener.onErrorOnClock("Cannot read data necessary for clock out");
                    return;
                }

                // The manager's result is posted to the main looper in both the success and the
                // error case.
                timeClockManager.addLocation(openTimeClock, location, new TimeClockManager.ClockActionListener() {
                    @Override
                    public void onClockActionSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess("");
                            }
                        });
                    }

                    @Override
                    public void onClockError(final String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onErrorOnClock(error);
                            }
                        });
                    }
                });
            }
        });
        uiThread.start();
    }

    /**
     * Fetches one time clock by id and posts either the loaded TimeClock or the error text to the
     * main looper.
     */
    public void fetchTimeClock(long id, final TimeClockLoaderListener listener) {
        timeClockManager.getTimeClock(id, new TimeClockManager.TimeClockListener() {
            @Override
            public void loadTimeClock(final TimeClock timeClock) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeClockLoaded(timeClock);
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
     * Forwards the pre-clock step for clock-in (true) or clock-out (false). The listener gets a
     * no-argument callback on the main thread for either outcome.
     */
    public void preClockIn(long employeeId, boolean clockin, final PreTimeClockInListener listener) {
        timeClockManager.preTimeClockAction(employeeId, clockin, new TimeClockManager.PreTimeClockListener() {
            @Override
            public void onPreTimeClock() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPreTimeClockIn();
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
     * Builds the current employee's time-sheet rows for the week at offset week. The week is based
     * on the stored start-of-week setting, the query range is widened by a day at each end, and
     * the results are then filtered locally.
     */
    public void loadTimeClocksClean(int week, final TimeSheetsListener mSheetsListener) {
        final int weekStart = PrefHelper.getStartOfWeek();

        // These bounds are in seconds, because the next line subtracts 86400 from them and
        // multiplies by 1000 to build Dates.
        final long start = DateUtil.getWeekStart(weekStart, week);
        final long end = DateUtil.getWeekEnd(weekStart, week);

        // Each bound is widened by 86400 seconds before it is converted to milliseconds. Example:
        // a start of 1,000,000 becomes new Date(913,600,000), so clocks stored just outside the
        // week are fetched as well.
        timeClockManager.getTimeclocksByDate(new Date((start - 86400) * 1000), new Date((end + 86400) * 1000),  new BaseListLoadListener<TimeClock>() {
            @Override
            public void onListLoaded(List<TimeClock> timeClocks) {

                // Sorts by clock-in stamp so that rows appear in chronological order. The list
                // passed by the manager is sorted in place.
                Collections.sort(timeClocks, new Comparator<TimeClock>() {
                    @Override
                    public int compare(TimeClock o1, TimeClock o2) {
                        return (int) (o1.getInTStamp() - o2.getInTStamp());
                    }
                });

                final RecyclerItem items = new RecyclerItem();

                final PositionRepository positionRepository = persistence.getPositionRepository();
                final EmployeeItemRepository employeeItemRepository = persistence.getEmployeeItemRepository();

                // Rows are built only for the logged-in employee. With no current employee the
                // method returns here and no listener callback is made.
                Employee me = PrefHelper.getCurrentEmployee();
                if (me == null) {
                    return;
                }
                try {
                    for (int c = 0; c < timeClocks.size(); c++) {
                        TimeClock clock = timeClocks.get(c);

                        clock.setDeserializedValues();

                        // The fetch is not limited to one employee, so clocks belonging to anyone
                        // else are skipped here.
                        if (clock.getTimeClockEmployee() != me.getId()) {
                            continue;
                        }

                        TimeClockItem item = new TimeClockItem();
                        item.setTimeClock(timeClocks.get(c));

                        final long positionId = timeClocks.get(c).getTimeClockPosition();

                        // Position id 0 is treated as no position, so the repository is not
                        // queried and the row has no position set.
                        if (positionId != 0) {
                            Position position = positionRepository.get(positionId);

                            if (position != null) {
                                item.setPosition(position);
                            }
                        }
                        // An employee missing from the local table still produces a row, only
                        // without an EmployeeItem.
                        EmployeeItem employeeItem = employeeItemRepository.getEmployeeItem(clock.getTimeClockEmployee(), "large");
                        if (employeeItem != null) {
                            UiUtils.setEmployeePositionColor(employeeItem, persistence.getEmployeePositionRepository(), positionRepository);
                            item.setEmployeeItem(employeeItem);
                        }
                        items.addItem(item);
                    }
                } catch (SQLException e3) {
                    e3.printStackTrace();
                    Dump.error("Database corrupt. Cannot read values: " + e3.getMessage());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mSheetsListener.onError("Database corrupt. Cannot read values");
                        }
                    });
                    return;
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mSheetsListener.onItemsLoaded(items);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mSheetsListener.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Sends a clock action through clockToAPI on a new thread. When the action is remote and a
     * location is given, the returned TimeClock also gets that location through a second manager
     * call. The listener receives exactly one success or error, posted to the main looper.
     */
    public void performClockAction(final ClockActionPresenterListener listener, final TimeClock timeClock, final Employee employee, final ClockTime inTime, final ClockTime outTime, final Position position, final Location locationToUse, final String reportedRole, final String remoteNotes, final boolean isRemote) {
        Thread uiThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing position is sent as id 0, the same value loadTimeClocksClean treats as
                // no position.
                final long positionId = position != null ? position.getId() : 0;

                timeClockManager.clockToAPI(new TimeClockManager.ClockToApiListener() {
                    @Override
                    public void onClockSuccess(final TimeClock timeClockNew) {

                        // When the caller passed no existing TimeClock, success is reported at
                        // once and the location step below is skipped, even when isRemote is true.
                        if(timeClock == null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess("");
                                }
                            });
                            return;
                        }

                        // The location is attached only for remote actions. A non-remote action,
                        // or one with no location, goes to the plain success branch.
                        if(locationToUse != null && isRemote) {
                            if(timeClockNew != null) {
                                timeClockManager.addLocation(timeClockNew, locationToUse, new TimeClockManager.ClockActionListener() {
                                    @Override
                                    public void onClockActionSuccess() {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onSuccess("");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onClockError(final String error) {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onErrorOnClock(error);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // A remote action whose response has no TimeClock cannot receive a
                                // location, so it is reported as an error instead of a success.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onErrorOnClock("Time clock response missing.");
                                    }
                                });
                                return;
                            }
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess("");
                                }
                            });
                        }
                    }

                    @Override
                    public void onClockError(final String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onErrorOnClock(error);
                            }
                        });
                    }
                }, timeClock, employee.getId(), positionId, inTime, outTime, reportedRole, remoteNotes, locationToUse);
            }
        });

        uiThread.start();
    }

    /**
     * Deletes selected time clock
     * @param timeClock
     * @param listener
     */
    public void deleteTimeClock(TimeClock timeClock, BaseObjectDeleteListener<String> listener) {
        // The manager result goes straight to the caller's listener, with no thread change here.
        timeClockManager.deleteTimeClock(timeClock, listener);
    }

    /**
     * Uploads the clock photo on a new thread and posts the manager's result to the main looper.
     */
    public void sendImage(final File file, final int openMode, final ImageUploadListener listener) {
        Thread uiThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // openMode arrives as an ordinal. Only the ordinal of TO_CLOCK_IN maps to
                // "clockin", and every other value, including TO_BREAK_OUT, uploads as "clockout".
                String mode = openMode == OpenMode.TO_CLOCK_IN.ordinal() ? "clockin" : "clockout";

                timeClockManager.uploadImage(file, mode, new TimeClockManager.ImageUploadListener() {
                    @Override
                    public void onImageUploaded(final String original) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onImageUploaded(original);
                            }
                        });
                    }

                    @Override
                    public void onUploadError(final String error) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUploadError(error);
                            }
                        });
                    }
                });
            }
        });
        uiThread.start();
    }

    /**
     * Loads all time clocks and filters them with the stored filter, limited to clocks whose
     * position the manager may see. It builds one list of ManageTimeClockItem rows and one list of
     * FilterItem chips that describe the active filter. Both lists and the filter are posted
     * together to the main looper.
     */
    public void getTimeClocksForApproval(final ManageTimeClockItem.ManageApproveTimeClock itemListener, final ManageSheetsListener listener) {
        timeClockManager.getTimeClocks(new BaseListLoadListener<TimeClock>() {
            @Override
            public void onListLoaded(List<TimeClock> timeClocks) {
                if (context == null) {
                    return;
                }

                // A missing current employee, or one with id 0, ends the method without calling
                // the listener.
                Employee me = PrefHelper.getCurrentEmployee();
                if (me == null || me.getId() == 0) {
                    return;
                }

                final RecyclerItem items = new RecyclerItem();
                final RecyclerItem filterItems = new RecyclerItem();

                //Add header and the rest of the filters
                filterItems.addItem(FilterItem.getFilterHeader(context));

                // The calendar is in the employee's time zone and is passed to
                // getManageTimeClockItem for every row.
                Calendar cal = DateUtil.getCalendarInEmployeeTimeZone();
                final LongSparseArray<Employee> employeeMap = new LongSparseArray<>();

                Gson gson2 = GsonProvider.getInstance().getNullNotSerialized();
                Type CustomFilterTimeClockType = new TypeToken<CustomFilterTimeClock>() {}.getType();

                // The custom filter takes priority. The default filter key is parsed only when the
                // custom one yields null.
                String defaultCTC = PrefHelper.getString("prefs:custom_time_clock_filter");
                // For any non-null Gson instance isGson is true, so parsing goes through
                // GsonInstrumentation.fromJson.
                boolean isGson = gson2 instanceof Gson;
                CustomFilterTimeClock ctc = (CustomFilterTimeClock) (!isGson
                        ? gson2.fromJson(defaultCTC, CustomFilterTimeClockType)
                        : GsonInstrumentation.fromJson(gson2, defaultCTC, CustomFilterTimeClockType));

                if (ctc == null) {
                    String ctcDefault = PrefHelper.getString("prefs:default_time_clock_filter");
                    ctc = (CustomFilterTimeClock) (!isGson
                            ? gson2.fromJson(ctcDefault, CustomFilterTimeClockType)
                            : GsonInstrumentation.fromJson(gson2, ctcDefault, CustomFilterTimeClockType));
                }

                // With neither filter stored, nothing is posted, which is why ManageSheetsListener
                // can mark its filter argument @NonNull.
                if (ctc == null) {
                    return;
                }

                if (ctc.isShowOnlyMy()) {
                    filterItems.addItem(new FilterItem(context.getString(R.string.my_time_clocks)));
                }

                // The date chip shows the stored display strings, for example "01/03/2024 -
                // 07/03/2024", not the millisecond bounds.
                filterItems.addItem(new FilterItem(ctc.getStartDate() + " - " + ctc.getEndDate()));
                if (ctc.isAll() == false) {
                    // Capitalizes only the first letter of the status string, so "unapproved"
                    // becomes the chip "Unapproved".
                    String filterApprovedStatus = (ctc.getStatusString().substring(0, 1).toUpperCase() + ctc.getStatusString().substring(1));
                    filterItems.addItem(new FilterItem(filterApprovedStatus));
                }

                // Holds the "+N" suffix first, and the joined names are inserted in front of it
                // later.
                StringBuilder filterEmployeeName = new StringBuilder(); //+ more
                HashSet<Long> positions = null;
                ArrayList<String> empNamesList = null;

                try {
                    List<Employee> employees = null;
                    // For a manager who passes the checkScheduling test, positions limits rows to
                    // manageable positions. For everyone else it stays null and no position filter
                    // applies.
                    if (Employee.checkScheduling(me)) {
                        positions = persistence.getPermissionRepository().getPositionIdsForManage(me.getId());
                    }

                    int maxEmployeesAdded = 0;

                    //If this stays empty, it means we are asking for *all* employees
                    if (!ctc.hasEmployees() && !ctc.hasSkills()) {
                        employees = persistence.getEmployeeRepository().getActiveEmployees();

                        for (int i = 0; i < employees.size(); i++) {
                            employeeMap.append(employees.get(i).getId(), employees.get(i));
                        }
                    } else {
                        // A skills-only filter still loads every active employee, and the skill
                        // test is applied per clock later.
                        if (ctc.hasEmployees()) {
                            employees = persistence.getEmployeeRepository().getEmployeesByIds(ctc.getEmployees());
                        } else {
                            employees = persistence.getEmployeeRepository().getActiveEmployees();
                        }

                        if (ctc.hasEmployees()) {
                            empNamesList = new ArrayList<>();
                            // Example: 5 selected employees give three names and " +2", which
                            // become the chip "Ann, Bob, Cy +2". With 2 employees
                            // maxEmployeesAdded is 2 and no suffix is added.
                            maxEmployeesAdded = 3;//Only the first 3 names are listed, the rest are counted
                            if (employees.size() > 3) {
                                filterEmployeeName.append(" +").append(employees.size() - 3);
                            } else {
                                maxEmployeesAdded = employees.size();
                            }
                        }

                        for (int i = 0; i < employees.size(); i++) {
                            employeeMap.append(employees.get(i).getId(), employees.get(i));

                            if (empNamesList != null && i < maxEmployeesAdded) {
                                // Each listed name is cut to at most 30 characters by truncateText
                                // before joining.
                                empNamesList.add(DateViewUtils.truncateText(employees.get(i).getDisplayFirstLast(), 30));
                            }
                        }
                    }
                } catch (SQLException e2) {
                    e2.printStackTrace();
                }

                if (empNamesList != null) {
                    String separator = ", ";
                    String empNames = TextUtils.join(separator, empNamesList);

                    filterEmployeeName.insert(0, empNames);
                    filterItems.addItem(new FilterItem(filterEmployeeName.toString()));
                }

                try {
                    // Position and location chips are appended by CustomFilterPresenter. A
                    // database failure there only loses those chips, and the rows are unaffected.
                    CustomFilterPresenter.addLocationsPositionsToFilter(context, ctc.getPositions(), filterItems, persistence);
                } catch (SQLException e2) {
                    e2.printStackTrace();
                }

                if (!TextUtils.isEmpty(ctc.getSkillsName())) {
                    // The stored skill names are split on ", ", each part is cut to 30 characters,
                    // and the parts are joined into one chip.
                    String[] skillsNames = TextUtils.split(ctc.getSkillsName(), ", ");

                    if (skillsNames.length > 0) {
                        for (int i = 0; i < skillsNames.length; i++) {
                            skillsNames[i] = DateViewUtils.truncateText(skillsNames[i], 30);
                        }
                        String separator = ", ";
                        String skillName = TextUtils.join(separator, skillsNames);
                        filterItems.addItem(new FilterItem(skillName));
                    }
                }

                // Null entries in the server list are skipped before any value is read from them.
                for (int i = 0; i < timeClocks.size(); i++) {
                    if (timeClocks.get(i) == null) {
                        continue;
                    }

                    TimeClock clock = timeClocks.get(i);
                    clock.setDeserializedValues();

                    //Skip positions for which I do not have access - only if I do have at least one restricted position to filter by
                    if (positions != null && !positions.contains(clock.getTimeClockPosition())) {
                        continue;
                    }

                    Employee item = employeeMap.get(clock.getTimeClockEmployee());

                    if (item != null) {
                        // With a skills filter, an employee who does not have the selected skills
                        // has all of their clocks excluded.
                        if(ctc.hasSkills() && !item.hasSkill(ctc.getSkillsIds())){
                            continue;
                        }

                        ManageTimeClockItem moment = getManageTimeClockItem(cal, clock, itemListener);

                        if (moment != null) {
                            items.addItem(moment);
                        }
                    }
                }

                // Copies the reassigned ctc into a final local so the posted Runnable can capture
                // it.
                final CustomFilterTimeClock customFilterTimeClock = ctc;

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onItemsLoaded(items, filterItems, customFilterTimeClock);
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
     * Builds one approval row on a worker thread: staff item, weekday and date labels, a duration,
     * a clock range, position and callbacks. Returns null when the staff item has no Employee, and
     * callers skip or pass on that null. Stamps are in seconds and are multiplied by 1000 wherever
     * milliseconds are needed.
     */
    @WorkerThread
    @Nullable
    private ManageTimeClockItem getManageTimeClockItem(Calendar cal, TimeClock moment, ManageTimeClockItem.ManageApproveTimeClock listener) {
        ManageTimeClockItem item = new ManageTimeClockItem();
        StaffItem staffItem = mStaffPresenter.generateStaffItem(moment.getTimeClockEmployee());

        // A null here means the employee is unknown locally, and returning null keeps rows without
        // an employee out of the list.
        if (staffItem.getEmployeeItem().getEmployee() == null) {
            return null;
        }

        PositionRepository positionRepository = persistence.getPositionRepository();
        cal.setTimeInMillis(moment.getInTStamp() * 1000);
        item.setDay(DateViewUtils.formatWeekdayForZone(moment.getInTStamp()));
        item.setDateString(DateViewUtils.formatDayForZone(moment.getInTStamp()));

        String momentDuration;

        // An out stamp of 0 marks a clock still open, so its duration runs up to the current time.
        // Example: clocked in at 09:00 and viewed at 11:30, the duration covers 2h30.
        if (moment.getOutTStamp() == 0) {
            momentDuration = DateUtil.getReadableDurationString(moment.getInTStamp() * 1000, DateUtil.getCurrentMillis());
        } else {
            momentDuration = DateUtil.getReadableDurationString(moment.getInTStamp() * 1000, moment.getOutTStamp() * 1000);
        }

        String clockin = DateViewUtils.formatTimeInContext(context, moment.getInTStamp());
        String clockView;

        // Closed clocks show both times, such as "09:00 - 17:00". Open ones show "09:00 - ..."
        // after the formatted clock-in time.
        if (moment.getOutTStamp() != 0) {
            String clockout = DateViewUtils.formatTimeInContext(context, moment.getOutTStamp());
            clockView = String.format("%s - %s", clockin, clockout);
        } else {
            clockView = String.format("%s - ...", clockin);
        }

        item.setClockDuration("• " + momentDuration);
        item.setClockTime(clockView);

        // Receives the context together with the clock, and is set after the duration and time
        // labels.
        item.setTimeClock(context, moment);

        // If the position lookup throws, the row is still returned without a position.
        try {
            item.setPosition(positionRepository.get(moment.getTimeClockPosition()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        item.setStaffItem(staffItem);

        item.setListener(listener);

        return item;
    }

    /**
     * Sends the approval flag for the clock's string id. Any failure reaches the listener through
     * onErrorOnClock with an empty string.
     */
    public void approveUnapproveTimeClock(String id, boolean approve, final ClockActionPresenterListener listener) {
        timeClockManager.approveOrUnapproveTimeClock(id, approve, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess("");
                    }
                });
            }

            @Override
            public void onClockError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorOnClock("");
                    }
                });
            }
        });
    }

    /**
     * Sets up or refreshes the stored filters on a background thread. With an existing default,
     * updateFilters moves its date window and recomputes the custom filter's dates. Otherwise a
     * first default with no employee ids is written.
     */
    public void saveDefaultTimeClockFilter(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String defaultValues = PrefHelper.getString("prefs:default_time_clock_filter");

                    // Only the presence of a stored default decides between refreshing and
                    // creating.
                    if (!TextUtils.isEmpty(defaultValues)) {//All set up. Check what could have changed.
                        updateFilters();
                    } else {
                        // An SQLException from this query skips saveDefaultFilter, so no default
                        // filter is written on this call.
                        List<Employee> employees = persistence.getEmployeeRepository().getActiveEmployees();

                        PrefHelper.saveInt("prefs:employee_in_store", employees.size());

                        saveDefaultFilter(new ArrayList<Long>());
                    }
                } catch (SQLException e) {
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                }
            }
        });
        thread.start();
    }

    /* Stores the default filter: the given employees, unapproved time clocks of the last 7 days */
    private void saveDefaultFilter(List<Long> employees){
        // Records how many active employees are stored before writing the filter. A failed query
        // is printed and the filter is still saved.
        List<Employee> employeeTemp = null;
        try {
            employeeTemp = persistence.getEmployeeRepository().getActiveEmployees();
            int employeesInStore = employeeTemp != null ? employeeTemp.size() : 0;
            PrefHelper.saveInt("prefs:employee_in_store", employeesInStore);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        CustomFilterTimeClock ctc = new CustomFilterTimeClock();

        ctc.setEmployees(employees);
        ctc.setUnapproved(true);
        ctc.setAll(false);
        ctc.setApproved(false);
        // The default filter selects unapproved clocks only, with date option 0, the same option
        // that updateCustomFilter maps to the last seven days.
        ctc.setSelectedDatesOption(0);

        Calendar cal = Calendar.getInstance();

        long endTime = cal.getTimeInMillis();

        // The window ends now and starts seven days earlier at the same time of day. Example:
        // saved on the 15th at 10:00, it runs from the 8th at 10:00 to the 15th at 10:00.
        cal.add(Calendar.DAY_OF_MONTH, -7);//one week

        long startTime = cal.getTimeInMillis();
        // The display strings are formatted from seconds in the phone's time zone, while startTime
        // and endTime keep milliseconds.
        String startDate = UiUtils.getDayMonthYearFormattedInPhoneTimezone(startTime / 1000);
        String endDate = UiUtils.getDayMonthYearFormattedInPhoneTimezone(endTime / 1000);

        ctc.setStartDate(startDate);
        ctc.setStartTime(startTime);
        ctc.setEndDate(endDate);
        ctc.setEndTime(endTime);

        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        // As with parsing, a non-null Gson always serializes through GsonInstrumentation.toJson.
        String defaultCTC = !(gson instanceof Gson) ? gson.toJson(ctc) : GsonInstrumentation.toJson(gson, ctc);
        PrefHelper.putString("prefs:default_time_clock_filter", defaultCTC);
    }

    /* Checks current default filter and updates dates according to preference */
    private void updateFilters() {
        // Rewrites the default filter with a fresh seven-day window that keeps its employee ids.
        // It then either recomputes the custom filter's dates or derives the status preference
        // from the default.
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        Type CustomFilterTimeClockType = new TypeToken<CustomFilterTimeClock>() {}.getType();

        String defaultCTC = PrefHelper.getString("prefs:default_time_clock_filter");
        boolean isGson = gson instanceof Gson;
        CustomFilterTimeClock ctcDefault = (CustomFilterTimeClock) (!isGson
                ? gson.fromJson(defaultCTC, CustomFilterTimeClockType)
                : GsonInstrumentation.fromJson(gson, defaultCTC, CustomFilterTimeClockType));

        // Re-saving the default moves its dates forward to today while the employee selection
        // carries over.
        saveDefaultFilter(ctcDefault.getEmployees());

        String timeClockValues = PrefHelper.getString("prefs:custom_time_clock_filter");
        // A stored custom filter takes over the status preference through updateCustomFilter.
        // Otherwise the default filter's flags decide it here.
        if (!TextUtils.isEmpty(timeClockValues)) {
            CustomFilterTimeClock ctc = (CustomFilterTimeClock) (!isGson
                    ? gson.fromJson(timeClockValues, CustomFilterTimeClockType)
                    : GsonInstrumentation.fromJson(gson, timeClockValues, CustomFilterTimeClockType));
            updateCustomFilter(gson, ctc);
        } else {
            // Status flags are checked in the order all, unapproved, approved and stored as 2, 0
            // and 1. If none is set, the previous value is left unchanged.
            if (ctcDefault.isAll()) {
                PrefHelper.saveInt("prefs:status_time_clock", 2);
            } else if (ctcDefault.isUnapproved()) {
                PrefHelper.saveInt("prefs:status_time_clock", 0);
            } else if (ctcDefault.isApproved()) {
                PrefHelper.saveInt("prefs:status_time_clock", 1);
            }
        }
    }

    /**
     * Recomputes a filter's start and end times from its selected date option, measured from the
     * current time. It saves the filter under the custom key and updates prefs:status_time_clock
     * with the same 2/0/1 mapping as updateFilters.
     */
    private void updateCustomFilter(Gson gson, CustomFilterTimeClock ctc) {
        Calendar cal = Calendar.getInstance();
        long start = 0;
        long end = 0;

        AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();
        // Defaults to 2 when no business preferences are stored. Otherwise the business start day
        // is passed to DateUtil.getWeekStart.
        int startOfWeek = 2;

        if (businessResponse != null) {
            startOfWeek = businessResponse.getStartDay();
        }

        // Option 0 is the seven days ending now. Options 1 to 3 start at the week start with
        // offsets 0, -1 and -2, and end six days after the calendar's resulting date. Options 4
        // and 5 are the current and previous calendar month. Options 6 and 7 are today and
        // yesterday from DateUtil's day bounds.
        switch (ctc.getSelectedDatesOption()) {
            case 0:
                end = cal.getTimeInMillis();
                cal.add(Calendar.DAY_OF_MONTH, -7);//one week
                start = cal.getTimeInMillis();
                break;
            case 1:
                // getWeekStart returns seconds, hence the multiplication by 1000. The end is taken
                // from cal after it moves six days forward.
                start = DateUtil.getWeekStart(cal, startOfWeek, 0) * 1000;
                cal.add(Calendar.DAY_OF_MONTH, 6);
                end = cal.getTimeInMillis();
                break;
            case 2:
                start = DateUtil.getWeekStart(cal, startOfWeek, -1) * 1000;
                cal.add(Calendar.DAY_OF_MONTH, 6);
                end = cal.getTimeInMillis();
                break;
            case 3:
                start = DateUtil.getWeekStart(cal, startOfWeek, -2) * 1000;
                cal.add(Calendar.DAY_OF_MONTH, 6);
                end = cal.getTimeInMillis();
                break;
            case 4:
                // The month spans from day 1 to getActualMaximum(DATE) at the current time of day.
                // Example: in a 30-day month called at 14:00, it runs from the 1st at 14:00 to the
                // 30th at 14:00.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                start = cal.getTimeInMillis();
                cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
                end = cal.getTimeInMillis();
                break;
            case 5:
                // The day is set to 1 before the month is moved back, so the month change never
                // lands on a day the previous month lacks.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.add(Calendar.MONTH, -1);
                start = cal.getTimeInMillis();
                cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
                end = cal.getTimeInMillis();
                break;
            case 6:
                start = DateUtil.getStartOfDay(cal) * 1000;
                end = DateUtil.getEndOfDay(cal) * 1000;
                break;
            case 7:
                cal.add(Calendar.DAY_OF_MONTH, -1);
                start = DateUtil.getStartOfDay(cal) * 1000;
                end = DateUtil.getEndOfDay(cal) * 1000;
                break;
            // An unknown option returns before anything is saved, leaving both the filter and the
            // status preference unchanged.
            default:
                return;
        }

        String startDate = UiUtils.getDayMonthYearFormattedInPhoneTimezone(start / 1000);
        String endDate = UiUtils.getDayMonthYearFormattedInPhoneTimezone(end / 1000);

        ctc.setStartTime(start);
        ctc.setEndTime(end);
        ctc.setStartDate(startDate);
        ctc.setEndDate(endDate);

        // The recomputed filter is saved under the custom key, which getTimeClocksForApproval
        // reads first.
        PrefHelper.putString("prefs:custom_time_clock_filter", !(gson instanceof Gson) ? gson.toJson(ctc) : GsonInstrumentation.toJson(gson, ctc));

        if (ctc.isAll()) {
            PrefHelper.saveInt("prefs:status_time_clock", 2);
        } else if (ctc.isUnapproved()) {
            PrefHelper.saveInt("prefs:status_time_clock", 0);
        } else if (ctc.isApproved()) {
            PrefHelper.saveInt("prefs:status_time_clock", 1);
        }
    }

    /**
     * The manager's result is forwarded to the listener on the manager's callback thread, without
     * a post to the main looper.
     */
    public void saveBreaks(long timeclockId, ArrayList<BreakTimes> breaks, final ClockActionPresenterListener listener) {
        timeClockManager.saveBreaks(timeclockId, breaks, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                listener.onSuccess("");
            }

            @Override
            public void onClockError(String error) {
                listener.onErrorOnClock(error);
            }
        });
    }

    /**
     * The break is identified by its in and out stamps within the clock. As with saveBreaks, the
     * callback thread is left unchanged.
     */
    public void deleteBreaks(long timeclockId, long breakInTStamp, long breakOutTStamp, final ClockActionPresenterListener listener) {
        timeClockManager.deleteBreaks(timeclockId, breakInTStamp, breakOutTStamp, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                listener.onSuccess("");
            }

            @Override
            public void onClockError(String error) {
                listener.onErrorOnClock(error);
            }
        });
    }

    /**
     * Uses the timeclock identifiers (if any) to create the various objects corresponding to this id with its own live values.
     * @param id
     * @param listener
     */
    public void getTimeClockItem(long id, final BaseObjectLoadListener<TimeClockItem> listener) {
        // Fetches the clock, then builds a TimeClockItem from local employee and position rows.
        // Success calls onEntityLoaded on the manager's callback thread, while database and
        // manager errors are posted to the main looper.
        timeClockManager.getTimeClock(id, new TimeClockManager.TimeClockListener() {
            @Override
            public void loadTimeClock(TimeClock timeClock) {
                //Database + UI work here
                try {
                    TimeClockItem timeClockItem = new TimeClockItem();

                    timeClock.setDeserializedValues();

                    timeClockItem.setTimeClock(timeClock);

                    //Load employee item
                    final long employeeId = timeClock.getEmployeeId();
                    final long positionId = timeClock.getTimeClockPosition();

                    EmployeeItem employeeItem = persistence.getEmployeeItemRepository().getEmployeeItem(employeeId, "large");
                    if(employeeItem != null) {
                        UiUtils.setEmployeePositionColor(employeeItem, persistence.getEmployeePositionRepository(), persistence.getPositionRepository());
                    } else {
                        employeeItem = EmployeeItem.getNoInfoItem(context);
                        employeeItem.setFirstPositionColor(0);
                    }

                    timeClockItem.setEmployeeItem(employeeItem);

                    // The position is looked up even when its id is 0, and whatever the repository
                    // returns, null included, is set on the item.
                    Position position = persistence.getPositionRepository().get(positionId);

                    timeClockItem.setPosition(position);

                    listener.onEntityLoaded(timeClockItem);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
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

    public void forceClockout(final TimeClock timeClock, final BaseObjectLoadListener<TimeClock> listener) {
        timeClockManager.forceClockOut(timeClock, new TimeClockManager.ClockActionListener() {
            @Override
            public void onClockActionSuccess() {
                // After a successful forced clock-out, the clock is reloaded from the local
                // repository so the listener gets the stored values rather than the stale object
                // that was passed in.
                try {
                    //Reload the clock, I'll display its values
                    final TimeClock mNewTimeClock = persistence.getTimeClockRepository().get(timeClock.getId());
                    mNewTimeClock.setDeserializedValues();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEntityLoaded(mNewTimeClock);
                        }
                    });
                } catch (SQLException exx) {
                    exx.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }

            @Override
            public void onClockError(final String error) {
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
     * Rebuilds a single approval row on a new thread using the current employee's calendar. The
     * result is posted to reloadListener, and it is null when getManageTimeClockItem finds no
     * employee.
     */
    public void reloadTimeClockItem(final TimeClock timeClock, final ManageTimeClockItem.ManageApproveTimeClock itemListener, final ItemReloadListener<ManageTimeClockItem> reloadListener) {
        Thread uiThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar cal = DateUtil.getCalendarInEmployeeTimeZone(PrefHelper.getCurrentEmployee());
                final ManageTimeClockItem item = getManageTimeClockItem(cal, timeClock, itemListener);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        reloadListener.onReloadedItem(item);
                    }
                });
            }
        });
        uiThread.start();
    }

    //region[Interfaces]

    public interface TimeClockLoaderListener {
        void onTimeClockLoaded(TimeClock timeClock);//Might be null for break procedures
        void onError(String error);
    }

    public interface ClockActionPresenterListener {
        /**
         * Every call in this class passes an empty string here.
         */
        void onSuccess(String empty);
        void onErrorOnClock(String error);
    }

    public interface StatusCheckListener {
        /**
         * timeClock is null when the server returned no record, and openMode is then TO_CLOCK_IN.
         */
        void onStatusLoaded(EmployeeItem item, TimeClock timeClock, OpenMode openMode);
        void onCouldNotLoad(String error);
    }

    public interface PreTimeClockInListener {
        void onPreTimeClockIn();
        void onError();
    }

    public interface AdditionalRequestsNeededInterface extends TimeClockLoaderListener{
        void sendClockIn();
        void sendClockOut(TimeClock timeClock);
        void showDialog(String idFile);
        void showLocationError(String message);
        void closeDialog();
    }

    public interface TimeSheetsListener {
        void onItemsLoaded(RecyclerItem items);
        void onError(String error);
    }

    public interface ManageSheetsListener {
        /**
         * filter is never null here, because getTimeClocksForApproval returns before posting when
         * no filter parses.
         */
        void onItemsLoaded(RecyclerItem items, RecyclerItem filterItems, @NonNull CustomFilterTimeClock filter);
        void onError(String error);
    }

    public interface ImageUploadListener {
        /**
         * Receives the string given by the manager's onImageUploaded after sendImage uploads the
         * file.
         */
        void onImageUploaded(String original);
        void onUploadError(String error);
    }

    /**
     * Returns if conditions to do a clock action are fulfilled.
     * If result is null or empty, everything is ok
     * Otherwise the result holds the error
     */
    public interface ConditionCheckListener {
        void sendResult(String result);
        void restrictClockAction(String message);
    }
    //endregion
}
