/*
 * Posted by ClockStatusTask when the status lookup returned no time clock; it reports TO_CLOCK_IN
 * with a null clock, so the callback must accept a null currentTimeClock.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.model.EmployeeItem;

public class ClockInWithoutItemRunnable implements Runnable {

    public final ClockStatusTask task;
    public final EmployeeItem item;

    public ClockInWithoutItemRunnable(ClockStatusTask task, EmployeeItem item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void run() {
        task.listener.callback.onClockAction(item, null, ClockAction.TO_CLOCK_IN);
    }
}
