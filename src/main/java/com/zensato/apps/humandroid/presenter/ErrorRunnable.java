/*
 * UpdateSlotsCallback posts this to the main thread when weekly submission fails. It reports the
 * context string for StringIds.errorMessage because SendCallback's onError carries no message.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.StringIds;

public class ErrorRunnable implements Runnable {
    public final UpdateSlotsCallback callback;

    public ErrorRunnable(UpdateSlotsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.callback.onError(callback.task.presenter.context.getString(StringIds.errorMessage));
    }
}
