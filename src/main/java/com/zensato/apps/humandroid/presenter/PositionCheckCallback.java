/*
 * Bridges LocationPresenter's restriction check to a StringCallback. An allowed action starts a
 * PositionCheckTask on a new thread, a refusal is forwarded to onSuccess with the remote value,
 * and an error goes to onFailure.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.model.Employee;

public class PositionCheckCallback implements LocationPresenter.ClockRestrictionListener {

    public final TimeClockPresenter2 presenter;
    public final TimeClockPresenter2.StringCallback callback;
    public final Employee employee;

    public PositionCheckCallback(
            TimeClockPresenter2 presenter,
            TimeClockPresenter2.StringCallback callback,
            Employee employee
    ) {
        this.presenter = presenter;
        this.callback = callback;
        this.employee = employee;
    }

    @Override
    public void onCanPerformAction() {
        // The task reads preferences and the database, so it runs on its own thread; it later
        // reaches callback from the main thread.
        new Thread(new PositionCheckTask(this)).start();
    }

    @Override
    public void onNotAllowed(String remoteValue) {
        callback.onSuccess(remoteValue);
    }

    @Override
    public void onError(String error) {
        callback.onFailure(error);
    }
}
