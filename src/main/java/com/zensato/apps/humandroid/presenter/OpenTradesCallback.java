/*
 * Listener for fetchManageReleases, started by loadRequestsAndShifts. When the releases arrive, it
 * reads the stored requests whose shifts fall in the time range and refreshes those shifts' data.
 * TradeCountdownCallback then decrements the counter shared with OpenShiftsCallback, and the call
 * that reaches zero runs loadRequestItems. A fetch error goes straight to onEmpty on the main
 * thread.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.preferences.filter.RequestsFilter;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.DTRObject;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ListCallback implementation used once the managed releases have been fetched. It fetches
 * the shift data for the requests in the range; once that is done building the list of items can start.
 *
 */
public class OpenTradesCallback implements ListCallback<DTRObject> {

    public final RequestsPresenter presenter;
    public final long startTime;
    public final long endTime;
    public final Context context;
    /**
     * This counter is shared with OpenShiftsCallback and set to 2 when both filter toggles are on,
     * or 1 otherwise.
     */
    public final AtomicInteger remaining;
    public final RequestsFilter filter;
    public final RequestsPresenter.PageCallback callback;

    public OpenTradesCallback(RequestsPresenter presenter, long startTime, long endTime, Context context,
                              AtomicInteger count, RequestsFilter filter, RequestsPresenter.PageCallback callback) {

        this.presenter = presenter;
        this.startTime = startTime;
        this.endTime = endTime;
        this.context = context;
        this.remaining = count;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void onLoaded(List<DTRObject> objects) {

        List<Long> shiftIds = new ArrayList<>();
        try {

            // The request shift ids come from the local database for the range, read after the
            // fetch has reported back.
            List<DTRObject> items = RequestsPresenter.getDatabase(presenter)
                    .getDtrObjectHelper()
                    .findPendingInShiftRange(startTime, endTime);

            for (int i = 0; i < items.size(); i++) {

                shiftIds.add(items.get(i).getShiftId());
            }
        } catch (SQLException ex) {

            // A database error is logged, and the fetch still runs with whatever ids were
            // collected.
            Logger.logException(ex);
        }

        RequestsPresenter.getTradeApi(presenter).fetchShiftDataInBackground(context, shiftIds,
                new TradeCountdownCallback(this));
    }

    @Override
    public void onError(String s) {

        // This path does not decrement the counter, so with a count of 2 the other side alone
        // cannot reach zero, and onEmpty is the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                callback.onEmpty();
            }
        });
    }
}
