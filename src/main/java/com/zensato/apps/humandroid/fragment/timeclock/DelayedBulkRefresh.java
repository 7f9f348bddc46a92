/*
 * Posted by BulkConfirmCallback; when run, it sends the batched ids' approval change through the
 * presenter and routes the reply to a BulkUpdateCallback that holds this object.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

public class DelayedBulkRefresh implements Runnable {
    public final BulkConfirmCallback confirm;

    public DelayedBulkRefresh(BulkConfirmCallback confirm) {
        this.confirm = confirm;
    }

    @Override
    public void run() {
        confirm.fragment.presenter.loadTimeClockStatus(
                confirm.ids, confirm.approve, new BulkUpdateCallback(this));
    }
}
