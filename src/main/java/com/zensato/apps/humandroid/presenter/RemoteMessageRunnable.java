/*
 * Posted by PositionCheckTask when business prefs do not require a position; it reports the
 * remote-requirement message, possibly null, through onFailure.
 */
package com.zensato.apps.humandroid.presenter;

public class RemoteMessageRunnable implements Runnable {

    public final PositionCheckTask task;
    public final String message;

    public RemoteMessageRunnable(PositionCheckTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        task.check.callback.onFailure(message);
    }
}
