/*
 * Builds the receiver item group for one request from the database and up to two asynchronous
 * jobs. It loads the DTRObject, then starts fetchTradeConflicts with a ReceiverMapCallback and,
 * for a trade only, fetches the shift data of every receiver's shift with a DetailsCallback. Both
 * listeners share one countdown and one notes map, and the one that brings the count to zero calls
 * buildReceiverItems, so the build waits for every job that was started. A missing request or a
 * database error posts an error to the callback instead.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background thread that loads a request together with the conflicts and the shift data of its receivers.
 *
 */
public class LoadDetailsThread extends Thread {

    public final RequestsPresenter presenter;
    /**
     * Holds the request id: getById and fetchTradeConflicts both receive it, and loadReceiverItems
     * passes its tradeId here.
     */
    public final long shiftId;
    public final ResultCallback<ItemGroup> callback;
    public final Context context;
    /**
     * Passed on to buildReceiverItems as detailsVisible.
     */
    public final boolean expanded;

    public LoadDetailsThread(RequestsPresenter presenter, long shiftId,
                             ResultCallback<ItemGroup> callback, Context context, boolean expanded) {

        this.presenter = presenter;
        this.shiftId = shiftId;
        this.callback = callback;
        this.context = context;
        this.expanded = expanded;
    }

    @Override
    public void run() {

        // object stays null when getById throws, so a database error takes the same path as a
        // missing request.
        DTRObject object = null;

        try {

            // Get the DTR object that we are retrieving receivers for.
            object = RequestsPresenter.getDatabase(presenter).getDtrObjectHelper().getById(shiftId);
        } catch (SQLException ex) {

            Logger.logException(ex);
            Logger.logError(ex.getLocalizedMessage());
        }

        if (object == null) {

            new Handler(Looper.getMainLooper()).post(new MissingDetailsTask(this));

            return;
        }

        // The count equals the number of jobs started: 2 for a trade (conflicts plus shift data)
        // and 1 otherwise. For a release, ReceiverMapCallback takes it from 1 to 0 and builds the
        // items.
        AtomicInteger remaining = new AtomicInteger(object.isTrade() ? 2 : 1);

        // This one map is shared by both listeners: ReceiverMapCallback merges conflict notes into
        // it, and buildReceiverItems reads them by receiver id.
        HashMap<Long, List<String>> receiverNotes = new HashMap<>();

        // The conflicts job starts before the receivers are read; the shared counter, not the
        // order of these calls, decides when the build happens.
        RequestsPresenter.getManager(presenter).fetchTradeConflicts(shiftId,
                new ReceiverMapCallback(this, receiverNotes, remaining, object));

        // Trades also need the shift data of their receivers.
        if (object.isTrade()) {

            try {

                // The receivers' shift ids are refreshed so that the items are built from current
                // shift data.
                List<TradeReceiver> tradeReceivers = RequestsPresenter.getDatabase(presenter)
                        .getTradeReceiverRepository()
                        .findByObjectId(object.getId());

                List<Long> shiftIds = new ArrayList<>();

                for (int i = 0; i < tradeReceivers.size(); i++) {

                    shiftIds.add(tradeReceivers.get(i).getShiftId());
                }

                RequestsPresenter.getTradeApi(presenter).fetchShiftDataInBackground(context, shiftIds,
                        new DetailsCallback(this, remaining, object, receiverNotes));
            } catch (SQLException ex) {

                // The conflicts job has already started. It can only take the count from 2 to 1,
                // so no build follows and the callback gets just this error.
                Logger.logException(ex);

                new Handler(Looper.getMainLooper()).post(() -> reportError(callback));
            }
        }
    }

    /**
     * This is an instance method because it reads the presenter's context for the error string.
     */
    public final void reportError(ResultCallback callback) {

        callback.onError(RequestsPresenter.getContext(presenter).getString(R.string.error));
    }
}
