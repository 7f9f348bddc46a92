/*
 * Conflicts listener started by LoadDetailsThread. It merges the conflict notes for each receiver
 * id into the map it shares with DetailsCallback, then decrements their shared counter. When the
 * count reaches zero, it builds the receiver items. Errors are posted to the main looper.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.model.DTRObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callback that collects the conflicts of the receivers and builds the receiver items
 * once all outstanding jobs are done.
 *
 */
public class ReceiverMapCallback implements TradeManager.ConflictsListener {

    public final LoadDetailsThread loadThread;
    public final HashMap<Long, List<String>> receiverNotes;
    public final AtomicInteger remaining;
    public final DTRObject object;

    public ReceiverMapCallback(LoadDetailsThread loadThread, HashMap<Long, List<String>> receiverNotes,
                               AtomicInteger remaining, DTRObject object) {

        this.loadThread = loadThread;
        this.receiverNotes = receiverNotes;
        this.remaining = remaining;
        this.object = object;
    }

    @Override
    public void onLoaded(HashMap<Long, List<String>> results) {

        // Merging happens before the decrement, so the map is complete whichever listener triggers
        // the build; a receiver id already present is overwritten.
        this.receiverNotes.putAll(results);

        // For a request that is not a trade, the counter starts at 1, so this decrement always
        // reaches zero and builds.
        if (remaining.decrementAndGet() == 0) {

            // The build runs on the thread that delivered this callback; buildReceiverItems posts
            // its own result to the main looper.
            RequestsPresenter.callBuildReceiverItems(loadThread.presenter, loadThread.context, object,
                    receiverNotes, loadThread.expanded, loadThread.callback);
        }
    }

    @Override
    public void onError(String message) {

        // The counter is not decremented here, so no build follows from this listener.
        new Handler(Looper.getMainLooper()).post(() -> notifyError(loadThread.callback, message));
    }

    public static void notifyError(ResultCallback callback, String message) {

        callback.onError(message);
    }
}
