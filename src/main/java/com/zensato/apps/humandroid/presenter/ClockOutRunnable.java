/*
 * Posted by ClockStatusTask when clock-in and clock-out event counts match, including a non-null
 * empty event list; reports TO_CLOCK_OUT with the item and the task's time clock.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.model.EmployeeItem;

public class ClockOutRunnable implements Runnable {

    public final ClockStatusTask task;
    public final EmployeeItem item;

    public ClockOutRunnable(ClockStatusTask task, EmployeeItem item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void run() {
        task.listener.callback.onClockAction(item, task.timeClock, ClockAction.TO_CLOCK_OUT);
    }
}
