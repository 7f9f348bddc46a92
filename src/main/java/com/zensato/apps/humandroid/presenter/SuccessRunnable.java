/*
 * Runs on the main thread once UpdateSlotsCallback posts it. It forwards success to the
 * SlotCallback held by the originating UpdateSlotsTask.
 */
package com.zensato.apps.humandroid.presenter;

public class SuccessRunnable implements Runnable {
    public final UpdateSlotsCallback callback;

    public SuccessRunnable(UpdateSlotsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.callback.onSuccess();
    }
}
