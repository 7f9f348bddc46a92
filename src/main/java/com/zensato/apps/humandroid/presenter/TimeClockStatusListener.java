/*
 * Receives the employee's current time clock from getTimeClockStatus and hands it to a new
 * ClockStatusTask thread. That task chooses the clock action and calls the callback on the main
 * thread. Errors skip that thread: they are logged and passed to callback.onError on whichever
 * thread the manager reports them.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;

import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TimeClock;
import com.selvavik.apps.common.logging.Logger;

public class TimeClockStatusListener implements ResultCallback<TimeClock> {
    public final TimeClockPresenter2 presenter;
    public final Employee employee;
    public final Context context;
    public final TimeClockPresenter2.ClockActionCallback callback;

    public TimeClockStatusListener(
            TimeClockPresenter2 presenter,
            Employee employee,
            Context context,
            TimeClockPresenter2.ClockActionCallback callback
    ) {
        this.presenter = presenter;
        this.employee = employee;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(TimeClock timeClock) {
        new Thread(new ClockStatusTask(this, timeClock)).start();
    }

    @Override
    public void onError(String error) {
        Logger.logError("Could not read employee timeclock status");
        callback.onError(error);
    }
}
