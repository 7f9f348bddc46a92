/*
 * Posted by PositionCheckTask when no business preferences are stored; it reports failure to the
 * caller's StringCallback with an empty reason.
 */
package com.zensato.apps.humandroid.presenter;

public class EmptyRemoteMessageRunnable implements Runnable {

    public final PositionCheckTask task;

    public EmptyRemoteMessageRunnable(PositionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.check.callback.onFailure("");
    }
}
