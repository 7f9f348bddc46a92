/*
 * Receives the outcome of submitWeeklyAvailability and posts SuccessRunnable or ErrorRunnable to
 * the main looper. The task it keeps is how those runnables reach the SlotCallback and the
 * presenter context.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.manager.VOneAvailabilityManager;

public class UpdateSlotsCallback implements VOneAvailabilityManager.SendCallback {
    public final UpdateSlotsTask task;

    public UpdateSlotsCallback(UpdateSlotsTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(new SuccessRunnable(this));
    }

    @Override
    public void onError() {
        new Handler(Looper.getMainLooper()).post(new ErrorRunnable(this));
    }
}
