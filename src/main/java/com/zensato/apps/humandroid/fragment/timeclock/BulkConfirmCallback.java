/*
 * Holds the clock ids, the approve-or-unapprove choice and an own-clock flag for a confirmed bulk
 * change. On confirm it posts a DelayedBulkRefresh to the main looper half a second later.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.os.Handler;
import android.os.Looper;

import com.zensato.apps.humandroid.ui.DateViewUtils;

public class BulkConfirmCallback implements DateViewUtils.ConfirmCallback {
    public final TimeClockListFragment fragment;
    /**
     * Ids joined with a comma and a space, as built by showBulkConfirmDialog.
     */
    public final String ids;
    public final boolean approve;
    public final boolean ownClock;

    public BulkConfirmCallback(
            TimeClockListFragment fragment, String ids, boolean approve, boolean ownClock
    ) {
        this.fragment = fragment;
        this.ids = ids;
        this.approve = approve;
        this.ownClock = ownClock;
    }

    @Override
    public void onConfirm() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DelayedBulkRefresh(this), 500);
    }
}
