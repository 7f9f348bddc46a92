/*
 * Completion listener for the receivers' shift data fetch started by LoadDetailsThread for a
 * trade. It shares a countdown and a notes map with ReceiverMapCallback. Whichever of the two
 * brings the count to zero builds the receiver items from the collected notes. An error is posted
 * to the main looper as the error's joined message.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.zensato.app.core.model.DTRObject;
import com.selvavik.apps.common.content.AppError;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callback for notifying that the shift data of the trade receivers has been fetched.
 *
 */
public class DetailsCallback implements ApiCompletionListener {

    public final LoadDetailsThread loadThread;
    /**
     * Starts at 2 for a trade, so the build runs only after both this fetch and the conflicts
     * fetch have completed, in either order.
     */
    public final AtomicInteger remaining;
    public final DTRObject object;
    /**
     * ReceiverMapCallback fills this same map, and it is read once the count reaches zero.
     */
    public final HashMap<Long, List<String>> receiverNotes;

    public DetailsCallback(LoadDetailsThread loadThread, AtomicInteger remaining, DTRObject object,
                           HashMap<Long, List<String>> receiverNotes) {

        this.loadThread = loadThread;
        this.remaining = remaining;
        this.object = object;
        this.receiverNotes = receiverNotes;
    }

    @Override
    public void onComplete() {

        if (remaining.decrementAndGet() == 0) {

            RequestsPresenter.callBuildReceiverItems(loadThread.presenter, loadThread.context, object,
                    receiverNotes, loadThread.expanded, loadThread.callback);
        }
    }

    @Override
    public void onError(AppError error) {

        // This path does not decrement remaining, so this listener's share of the countdown stays
        // held and only the error is reported.
        new Handler(Looper.getMainLooper()).post(() -> notifyError(loadThread.callback, error));
    }

    public static void notifyError(ResultCallback callback, AppError ex) {

        callback.onError(ex.getJoinedMessage());
    }
}
