package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.R;

/**
 * Runnable that reports a database error while loading a shift.
 *
 */
public class ShiftErrorTask implements Runnable {

    public final ShiftLookupTask lookupTask;

    public ShiftErrorTask(ShiftLookupTask lookupTask) {

        this.lookupTask = lookupTask;
    }

    @Override
    public void run() {

        lookupTask.callback.onError(RequestsPresenter.getContext(lookupTask.presenter).getString(R.string.error));
    }
}
