/*
 * Posted to the main thread by ClockStatusTask when the clock's events hold fewer clock-ins than
 * clock-outs; hands the item and the task's time clock to the callback as TO_CLOCK_IN.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.model.EmployeeItem;

public class ClockInRunnable implements Runnable {

    public final ClockStatusTask task;
    public final EmployeeItem item;

    public ClockInRunnable(ClockStatusTask task, EmployeeItem item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void run() {
        task.listener.callback.onClockAction(item, task.timeClock, ClockAction.TO_CLOCK_IN);
    }
}
