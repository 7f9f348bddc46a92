/*
 * Posted by PositionCheckTask when the employee has no assigned positions or the lookup failed. It
 * reports failure with the localized no-positions text read through the presenter's context.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.R;

public class NoPositionRunnable implements Runnable {

    public final PositionCheckTask task;

    public NoPositionRunnable(PositionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.check.callback.onFailure(task.check.presenter.context.getString(R.string.clock_action_no_positions));
    }
}
