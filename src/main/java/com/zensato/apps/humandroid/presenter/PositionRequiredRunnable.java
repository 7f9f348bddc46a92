/*
 * Posted by PositionCheckTask when positions are required and the employee has at least one; it
 * passes the remote-requirement message, which may be null, to onFailure.
 */
package com.zensato.apps.humandroid.presenter;

public class PositionRequiredRunnable implements Runnable {

    public final PositionCheckTask task;
    public final String message;

    public PositionRequiredRunnable(PositionCheckTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        task.check.callback.onFailure(message);
    }
}
