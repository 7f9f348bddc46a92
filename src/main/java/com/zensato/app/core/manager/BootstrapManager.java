/*
 * Loads the data a screen needs by starting several manager requests and counting the replies that
 * come back over the shared event bus. Each request started adds one to an AtomicInteger, and each
 * DataLoadedEvent takes one off; when the count reaches zero the BootstrapListener gets
 * onLoadComplete. The first DataErrorEvent ends the run with onLoadError instead. A run starts
 * with fetchStationScreenData, which sends a fixed set of seven requests, or with setListener
 * followed by a chain of load calls that each return this. A null counter means no run is active,
 * so late events are ignored.
 */
package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.LeaveType;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BootstrapManager {

	private TerminalManager terminalManager;
	private TimeClockManager timeClockManager;
	private PreferencesManager preferencesManager;
	private StaffManager staffManager;
	private PositionManager positionManager;
	private LocationManager locationManager;
	private ShiftsManager mShiftsManager;
    private ConfigManager mConfigManager;
    private AccountManager mAccountManager;
    private LeaveManager mLeaveManager;

	/**
	 * Count of replies still awaited in the current run; null when no run is active, which makes
	 * both subscribers return early.
	 */
	private AtomicInteger counter;
	BootstrapListener listener;
	/**
	 * Start time in milliseconds, set only by fetchStationScreenData and used for the elapsed time
	 * logged on completion.
	 */
	private long started;

	/**
	 * With this constructor the shift, config, leave and account managers stay null, so the load
	 * calls that check for them do nothing and add nothing to the counter.
	 */
	public BootstrapManager(TerminalManager terminalManager, StaffManager staffManager, TimeClockManager timeClockManager,
                            PreferencesManager preferencesManager, PositionManager positionManager, LocationManager locationManager) {
			this.terminalManager = terminalManager;
			this.staffManager = staffManager;
			this.timeClockManager = timeClockManager;
			this.preferencesManager = preferencesManager;
			this.positionManager = positionManager;
			this.locationManager = locationManager;

			BusProvider.getEventBus().register(this);
	}

	public BootstrapManager(TerminalManager terminalManager,
							StaffManager staffManager,
							TimeClockManager timeClockManager,
					  		PreferencesManager preferencesManager,
							PositionManager positionManager,
							LocationManager locationManager,
							ShiftsManager shiftsManager,
                            ConfigManager configManager,
							LeaveManager leaveManager,
							AccountManager accountManager) {
		this.terminalManager = terminalManager;
		this.staffManager = staffManager;
		this.timeClockManager = timeClockManager;
		this.preferencesManager = preferencesManager;
		this.positionManager = positionManager;
		this.locationManager = locationManager;
		this.mShiftsManager = shiftsManager;
		this.mConfigManager = configManager;
		this.mLeaveManager = leaveManager;
		this.mAccountManager = accountManager;

		BusProvider.getEventBus().register(this);
	}

	public void fetchStationScreenData(BootstrapListener listener) {
        this.listener = listener;
        // Seven matches the seven requests below, so completion needs one DataLoadedEvent for each
        // of them.
        counter = new AtomicInteger(7);

        started = System.currentTimeMillis();
        Dump.info("Started : " + started);

        terminalManager.getAllTerminals();
		timeClockManager.getAllTimeClockLocations();
        preferencesManager.fetchBusinessSettings();
		positionManager.getAllPositions();
        locationManager.getAllLocations();
		staffManager.getAllEmployees();
		// Unlike loadWeekTimeClocks, this path passes null and skips the account and
		// time-clock-setting checks.
		timeClockManager.getWeekTimeClocks(null);
	}

	public void setListener(BootstrapListener listener) {
		// Starts a new run at zero; the load calls that follow raise it. Most of them call
		// incrementAndGet without a null check, so this must come first.
		this.counter = new AtomicInteger();
		this.listener = listener;
	}

	public BootstrapManager loadTerminals() {
		counter.incrementAndGet();
		terminalManager.getAllTerminals();

		return this;
	}

	public BootstrapManager loadTimeClockLocations() {
		counter.incrementAndGet();
		timeClockManager.getAllTimeClockLocations();

		return this;
	}

	public BootstrapManager loadBusinessSettings() {
		Employee currentEmployee = PrefHelper.getCurrentEmployee();
		// Fetches only when there is no signed-in employee or the group id is below 6 (group 5
		// fetches, group 6 skips). The counter rises only when the request is really sent, so a
		// skipped fetch is never waited on.
		if (currentEmployee == null || currentEmployee.getGroupId() < 6) {
			counter.incrementAndGet();
			preferencesManager.fetchBusinessSettings();
		}
        return this;
    }

	public BootstrapManager loadPositions() {
		counter.incrementAndGet();
		positionManager.getAllPositions();

        return this;
    }

	public BootstrapManager loadLocations() {
		// Creates the counter if no run is active, so this call can start a chain without
		// setListener.
		if (counter == null) {
			counter = new AtomicInteger();
		}
		counter.incrementAndGet();
		locationManager.getAllLocations();

        return this;
    }

	public BootstrapManager loadAllEmployees() {
		counter.incrementAndGet();
		staffManager.getAllEmployees();

		return this;
    }

	public BootstrapManager loadWeekTimeClocks() {
		AdminBusinessResponse prefs = PrefHelper.getBusinessPrefs();
		// Skipped for restricted accounts and when the business prefs turn the time clock off;
		// missing prefs count as enabled.
		if (!Employee.restrictAccount(PrefHelper.getCurrentEmployee())) {
            if (prefs == null || prefs.getTimeClockEnabled()) {
                counter.incrementAndGet();
                int startOfWeek = PrefHelper.getStartOfWeek();
                // Bounds of the current week (offset 0) from the stored start-of-week value. They
                // are treated as seconds and scaled by 1000, so 1700000000 becomes a Date at
                // 1700000000000 ms.
                long start = DateUtil.getWeekStart(startOfWeek, 0);
                long end = DateUtil.getWeekEnd(startOfWeek, 0);
                Employee currentEmployee = PrefHelper.getCurrentEmployee();
                timeClockManager.getTimeclocksByDate(new Date(start * 1000L), new Date(end * 1000L), currentEmployee);
            }
        }

		return this;
	}

	public BootstrapManager loadWeekShifts() {
		if (mShiftsManager != null) {
			counter.incrementAndGet();
			mShiftsManager.getWeekShifts(null, 0);
		}
		return this;
	}

	public BootstrapManager loadLeaveTypes() {
		if (mLeaveManager != null) {
			counter.incrementAndGet();
			// The leave manager answers through a listener rather than the bus, so both outcomes
			// call onDataLoaded directly on the main thread. A failed leave type load still counts
			// as done and never aborts the run.
			mLeaveManager.getAllLeaveTypes(new LeaveManager.LeaveTypeListener() {
				@Override
				public void loaded(List<LeaveType> leaveTypes) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							onDataLoaded(new DataLoadedEvent());
						}
					});
				}

				@Override
				public void onError() {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							onDataLoaded(new DataLoadedEvent());
						}
					});
				}
			});
		}
		return this;
	}

	public BootstrapManager loadApiConfig() {
		if (this.mConfigManager != null) {
			counter.incrementAndGet();
			this.mConfigManager.getApiConfig();
		}
        return this;
    }

	public BootstrapManager loadMeData() {
		counter.incrementAndGet();
		// No null check here, so this needs the ten-argument constructor.
		mAccountManager.fetchMe();
		return this;
	}

	/**
	 * Any DataLoadedEvent on the bus counts, whichever component posted it. Completion fires only
	 * when the count reaches exactly zero with a listener set. Nulling the counter afterwards
	 * makes events that arrive later do nothing.
	 */
	@Subscribe
	public void onDataLoaded(DataLoadedEvent event) {
		if (counter == null) {
			return;
		}

		if (counter.decrementAndGet() == 0 && listener != null) {
			listener.onLoadComplete();

			Dump.info("Complete: " + (System.currentTimeMillis() - started));
			counter = null;
		}
	}

	/**
	 * The first error ends the run: the listener gets the message and the counter is nulled, so
	 * replies still outstanding and any later errors are ignored.
	 */
	@Subscribe
	public void onError(DataErrorEvent event) {
		if (counter == null) {
			return;
		}

		if (listener != null) {
			listener.onLoadError(event.getError());
		}

		counter = null;
	}

	public interface BootstrapListener {
		void onLoadComplete();
		void onLoadError(String error);
	}
}
