/*
 * Decides which step must come before a clock-out by walking a chain of checks against the
 * business settings. It also wraps business-settings fetching from PreferencesManager.
 * checkNotesSetting starts the chain: notes check, then remote check, then GPS check. Each step
 * either calls one listener method and stops, or hands on to the next, so each pass ends in
 * exactly one listener call. determineTimeClockPosition separately picks the position id to clock
 * out of.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.TimeClock;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Provides a layer of abstraction over the Preference Manager
 */
public class PreferencesPresenter
{
    PreferencesManager mPreferencesManager;
    AppPersistence mPersistence;
    TimeClockManager mTimeClockManager;

    public PreferencesPresenter(AppPersistence persistence, PreferencesManager preferencesManager, TimeClockManager timeClockManager)
    {
        mPersistence = persistence;
        mPreferencesManager = preferencesManager;
        mTimeClockManager = timeClockManager;
        // Registering on the Otto bus is what lets the @Subscribe methods below receive
        // DataLoadedEvent and DataErrorEvent.
        BusProvider.getEventBus().register(this);
    }

    @Subscribe
    public void onDataLoaded(DataLoadedEvent e)
    {

    }

    @Subscribe
    public void onError(DataErrorEvent e)
    {

    }

    /**
     * Outcomes of the clock-out check chain; each pass through the chain calls exactly one of
     * these.
     */
    public interface BusinessResponseListener
    {
        void onError(String message);
        void gpsNeeded();
        void remoteNeeded();
        void openNotes();
        void proceedToClockOut(TimeClock tc);
    }

    /**
     * When notes are not required, both the notes and the remote checks are skipped. For example,
     * requireNotes false with requireRemote true goes straight to the GPS check.
     */
    public void checkNotesSetting(AdminBusinessResponse businessResponse, TimeClock activeTimeClock, Employee currentEmployee, final BusinessResponseListener listener)
    {
        if (!businessResponse.getRequireNotes())
            checkForGPS(businessResponse, activeTimeClock, currentEmployee, listener);
        else
            checkForExistingNotes(businessResponse, activeTimeClock, currentEmployee, listener);
    }

    private void checkForExistingNotes(AdminBusinessResponse businessResponse, TimeClock activeTimeClock,
                                       Employee currentEmployee, final BusinessResponseListener listener)
    {
        // A missing timeclock ends the chain with onError before any event is read.
        if(activeTimeClock == null)
        {
            listener.onError("No active timeclock found.");
            return;
        }

        List<Event> existingEvents =  activeTimeClock.getEvents();

        // A timeclock with no events always needs notes.
        if(existingEvents == null || existingEvents.size() == 0)
            listener.openNotes();
        else
        {
            //Check if notes have already been submitted
            for(int i = 0; i < existingEvents.size(); i++)
            {
                // One event of type 3 is enough to move on to the remote check. If the loop finds
                // none, openNotes is called after it.
                if(existingEvents.get(i).getType() == 3L)
                {
                    checkForRemote(businessResponse, activeTimeClock, currentEmployee, listener);
                    return;
                }
            }

            listener.openNotes();
        }
    }

    /**
     * Checks the returned settings to see if Remote is enabled and if the User has completed the restriction process.
     * Kicks to the next check (GPS) if settings are disabled.
     */
    public void checkForRemote(AdminBusinessResponse businessResponse, TimeClock activeTimeClock, Employee currentEmployee, final BusinessResponseListener listener)
    {
        // Reached from the notes check or called directly, so it repeats the null check on the
        // timeclock.
        if(activeTimeClock == null)
        {
            listener.onError("No active timeclock found.");
            return;
        }

        //Not requiring remote for timesheets. Go to the next check (GPS).
        if(!businessResponse.getRequireRemote())
        {
            checkForGPS(businessResponse, activeTimeClock, currentEmployee, listener);
        }
        else
        {
            List<Event> existingEvents =  activeTimeClock.getEvents();

            if(existingEvents.size() == 0)
            {
                listener.remoteNeeded();
            }
            else
            {
                // Any event of type 4 passes on to the GPS check. For example, events of types [3]
                // lead to remoteNeeded, while [3, 4] lead to the GPS check.
                for(int i = 0; i < existingEvents.size(); i++)
                {
                    if(existingEvents.get(i).getType() == 4L)
                    {
                        checkForGPS(businessResponse, activeTimeClock, currentEmployee, listener);
                        return;
                    }
                }

                //Remote is needed for pending timeclock
                listener.remoteNeeded();
            }
        }
    }

    /**
     * Checks the returned settings to see if GPS is enabled
     * Notifies the listener if so
     */
    public void checkForGPS(AdminBusinessResponse businessResponse, TimeClock activeTimeClock, Employee currentEmployee, final BusinessResponseListener listener)
    {
        // When reached straight from checkNotesSetting, the timeclock has not been null-checked,
        // so proceedToClockOut may receive null.
        if(businessResponse.getRequireTimeClockGPS())
            listener.gpsNeeded();
        else
        {
            //No security restrictions present, proceeding.
            listener.proceedToClockOut(activeTimeClock);
        }
    }

    public void refreshSettings()
    {
        // Starts a fetch and gives this caller no result.
        mPreferencesManager.fetchBusinessSettings();
    }

    public void refreshSettings(final BaseObjectLoadListener<AdminBusinessResponse> listener)
    {
        mPreferencesManager.fetchBusinessSettings(new BaseObjectLoadListener<AdminBusinessResponse>()
        {
            @Override
            public void onEntityLoaded(final AdminBusinessResponse entity)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onEntityLoaded(entity);
                    }
                });

            }

            @Override
            public void onError(String errorMessage)
            {
                // Failures are reported as onEntityLoaded(null), and the error message is dropped,
                // so listeners must treat null as failure.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onEntityLoaded(null);
                    }
                });
            }
        });
    }

    /**
     * Determines the most accurate Position to clockout of
     */
    public long determineTimeClockPosition(Position openClockInPosition, TimeClock activeTimeClock, List<Position> availablePositions)
    {
        // Returns the first match in priority order: the open clock-in position, then the
        // timeclock's stored position if it is non-zero, then the only available position, and
        // otherwise 0. For example, with no open position, a stored position of 0 and two
        // available positions, the result is 0. activeTimeClock must not be null whenever
        // openClockInPosition is null.
        if(openClockInPosition != null)
            return openClockInPosition.getId();

        if(activeTimeClock.getTimeClockPosition() != 0)
            return activeTimeClock.getTimeClockPosition();

        if(availablePositions != null && availablePositions.size() == 1)
            return availablePositions.get(0).getId();

        return 0;
    }
}
