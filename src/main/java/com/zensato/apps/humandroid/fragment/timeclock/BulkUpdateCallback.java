/*
 * Handles the reply to a bulk approval change and reaches the fragment through
 * refresh.confirm.fragment. On success it records the analytics event, reloads the whole list and,
 * when the batch held the logged-in user's own clock and a listener is set, calls onClockChanged.
 * On failure it shows the generic update error in a snackbar. Both paths first return early if the
 * fragment reports itself invalid.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.model.TimeClock;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public class BulkUpdateCallback implements TimeClockPresenter2.TimeClockCallback {
    public final DelayedBulkRefresh refresh;

    public BulkUpdateCallback(DelayedBulkRefresh refresh) {
        this.refresh = refresh;
    }

    @Override
    public void onLoaded(TimeClock clock) {
        if (refresh.confirm.fragment.isInvalidForApprove()) {
            return;
        }

        refresh.confirm.fragment.analytics.trackRequestApproval(
                "Time Clock", refresh.confirm.approve);

        refresh.confirm.fragment.loadTimeClocks();

        if (refresh.confirm.fragment.listener != null &&
                refresh.confirm.ownClock) {
            refresh.confirm.fragment.listener.onClockChanged();
        }
    }

    @Override
    public void onError(String error) {
        if (refresh.confirm.fragment.isInvalidForApprove()) {
            return;
        }

        Snackbar.make(refresh.confirm.fragment.binding.container,
                refresh.confirm.fragment.getString(ResourceIds2.error_updating_time_clock),
                Snackbar.LENGTH_LONG).show();
    }
}
