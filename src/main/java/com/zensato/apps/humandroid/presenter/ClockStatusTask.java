/*
 * Works out, on a worker thread, which clock action an employee should be offered, and posts the
 * answer to the main thread. TimeClockStatusListener starts it with the time clock returned by the
 * status lookup. The task builds the employee's item, stores the clock locally, counts its events
 * and posts at most one of the clock-action runnables, which then call the listener's callback.
 * When the clock exists but its event list is null, no runnable is posted and the callback is
 * never called.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.TimeClock;
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.List;

public class ClockStatusTask implements Runnable {

    public final TimeClockStatusListener listener;
    public final TimeClock timeClock;

    public ClockStatusTask(
            TimeClockStatusListener listener,
            TimeClock timeClock
    ) {
        this.listener = listener;
        this.timeClock = timeClock;
    }

    @Override
    public void run() {
        // The item is built before the null check, so the no-clock path still has an item to hand
        // to the callback.
        EmployeeItem item = EmployeeItemFactory.createForEmployee(
                1,
                listener.presenter.database,
                listener.employee.getId(),
                true,
                false
        )
                .buildItem(listener.context, listener.employee.getId(), null)
                .getEmployeeItem();

        if (timeClock != null) {
            timeClock.setDeserializedValues();
            try {
                // A failed save is only logged; the event counting below still runs on the
                // in-memory clock.
                listener.presenter.database.getTimeClockRepository().saveOrUpdate(timeClock);
            } catch (SQLException e) {
                Logger.logError("Database corrupt. Cannot store values");
            }

            if (timeClock.getEvents() != null) {
                List<Event> events = timeClock.getEvents();
                int clockInCount = 0, clockOutCount = 0;
                long breakInTime = 0;

                // Example: event types 1, 2, 1 give clockInCount 2 and clockOutCount 1.
                // breakInTime ends as the date of the third event, because each later type-1 event
                // overwrites it. The break branch below is then taken.
                for (int i = 0; i < events.size(); i++) {
                    if (events.get(i).getType() == 2L) {
                        clockOutCount++;
                        continue;
                    }

                    if (events.get(i).getType() == 1L) {
                        clockInCount++;
                        // Get last in
                        breakInTime = events.get(i).getDate().getTime();
                    }
                }
                if (clockInCount == clockOutCount) {
                    //Clock Out
                    new Handler(Looper.getMainLooper()).post(new ClockOutRunnable(this, item));
                } else if (clockInCount > clockOutCount) {
                    //Breakin
                    //take last break in time to show start time
                    item.setBreakStartedTS(breakInTime);
                    new Handler(Looper.getMainLooper()).post(new BreakOutRunnable(this, item));
                } else {
                    new Handler(Looper.getMainLooper()).post(new ClockInRunnable(this, item));
                }
            }

        } else {
            new Handler(Looper.getMainLooper()).post(new ClockInWithoutItemRunnable(this, item));
        }
    }
}
