/*
 * Runs on the main thread after ClockStatusTask finds more clock-in events than clock-out events,
 * and hands the task's employee item and time clock to the status listener's callback as
 * TO_BREAK_OUT.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.model.EmployeeItem;

public class BreakOutRunnable implements Runnable {

    public final ClockStatusTask task;
    public final EmployeeItem item;

    public BreakOutRunnable(ClockStatusTask task, EmployeeItem item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void run() {
        task.listener.callback.onClockAction(item, task.timeClock, ClockAction.TO_BREAK_OUT);
    }
}
