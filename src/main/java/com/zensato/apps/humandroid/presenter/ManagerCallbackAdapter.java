/*
 * Bridges StaffManager.AssignCallback results from updateEmployeeAssignments onto the main thread.
 * Success posts a PostSuccessRunnable and failure a PostErrorRunnable, and both read the presenter
 * and DoneCallback stored here.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.manager.StaffManager;

public class ManagerCallbackAdapter implements StaffManager.AssignCallback {
    /**
     * PostErrorRunnable reads this presenter's context to build the error message.
     */
    public final EmployeePresenter presenter;
    public final EmployeePresenter.DoneCallback callback;

    public ManagerCallbackAdapter(EmployeePresenter presenter, EmployeePresenter.DoneCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(new PostSuccessRunnable(this));
    }

    @Override
    public void onFailure() {
        new Handler(Looper.getMainLooper()).post(new PostErrorRunnable(this));
    }
}
