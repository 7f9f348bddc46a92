/*
 * Worker step of loadPendingRequests. It reads the requests pending for the current employee as a
 * receiver, collects their shift ids and refreshes that shift data. SyncCallback then builds the
 * incoming list from the same request list, whether the fetch succeeded or failed. A database
 * error posts LoadErrorTask instead.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.util.AppPrefs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runnable object that's run from a background thread to load pending (incoming) requests
 * from the database and fetch the shift data for them. Once that is done the list is built.
 *
 */
public class LoadPendingTask implements Runnable {

    public final RequestsPresenter presenter;
    public final Context context;
    /**
     * -1 asks for requests on every shift; any other value makes loadIncomingRequests keep only
     * requests whose shift id equals it.
     */
    public final long shiftId;
    public final RequestsPresenter.PagedCallback callback;

    public LoadPendingTask(RequestsPresenter presenter, Context context, long shiftId, RequestsPresenter.PagedCallback callback) {

        this.presenter = presenter;
        this.context = context;
        this.shiftId = shiftId;
        this.callback = callback;
    }

    @Override
    public void run() {

        try {

            List<DTRObject> requests = RequestsPresenter.getDatabase(presenter).getDtrObjectHelper()
                    .findPendingForReceiver(RequestsPresenter.getDatabase(presenter), AppPrefs.getCurrentEmployee().getId());

            List<Long> shiftIds = new ArrayList<>();
            // A null result leaves the id list empty, and the fetch below still runs.
            if (requests != null) {

                for (int i = 0; i < requests.size(); i++) {

                    shiftIds.add(requests.get(i).getShiftId());
                }
            }

            // The fetch is started even with an empty id list, so the list build always waits for
            // its completion callback.
            RequestsPresenter.getTradeApi(presenter).fetchShiftDataInBackground(context, shiftIds,
                    new SyncCallback(this, requests));
        } catch (SQLException ex) {

            // The exception is not logged here; the callback receives only the generic error
            // string.
            new Handler(Looper.getMainLooper()).post(new LoadErrorTask(this));
        }
    }
}
