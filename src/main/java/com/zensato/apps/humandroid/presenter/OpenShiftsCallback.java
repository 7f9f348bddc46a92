/*
 * Listener for fetchShiftRequestsForApproval, started by loadRequestsAndShifts. When the requests
 * arrive, it reads the locally stored shifts with pending requests in the time range and refreshes
 * their shift data. ShiftCountdownCallback then decrements the counter shared with
 * OpenTradesCallback, and the call that reaches zero runs loadRequestItems. A fetch error goes
 * straight to onEmpty on the main thread.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.preferences.filter.RequestsFilter;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.Shift;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ListCallback implementation used once the shift requests awaiting approval have been fetched.
 * It fetches the shift data for the shifts in the range; once that is done building the list of items can start.
 *
 */
public class OpenShiftsCallback implements ListCallback<Shift> {

    public final RequestsPresenter presenter;
    public final long startTime;
    public final long endTime;
    public final Context context;
    /**
     * This counter is shared with OpenTradesCallback and set to 2 when both filter toggles are on,
     * or 1 otherwise.
     */
    public final AtomicInteger remaining;
    public final RequestsFilter filter;
    public final RequestsPresenter.PageCallback callback;

    public OpenShiftsCallback(RequestsPresenter presenter, long startTime, long endTime, Context context,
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
    public void onLoaded(List<Shift> shifts) {

        // The shift ids come from the local database for startTime to endTime, read after the
        // fetch has reported back.
        List<Long> shiftIds = new ArrayList<>();
        try {

            List<Shift> items = RequestsPresenter.getDatabase(presenter)
                    .getShiftRepository()
                    .getPendingRequestShifts(RequestsPresenter.getDatabase(presenter), startTime, endTime);

            for (int i = 0; i < items.size(); i++) {

                shiftIds.add(items.get(i).getId());
            }
        } catch (SQLException ex) {

            // A database error is logged and leaves the id list empty or partly filled, and the
            // fetch still runs with it.
            Logger.logException(ex);
        }

        RequestsPresenter.getTradeApi(presenter).fetchShiftDataInBackground(context, shiftIds,
                new ShiftCountdownCallback(this));
    }

    @Override
    public void onError(String s) {

        // This path does not decrement the shared counter. With a count of 2, OpenTradesCallback
        // can only take it to 1, so loadRequestItems does not run and onEmpty is the only result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                callback.onEmpty();
            }
        });
    }
}
