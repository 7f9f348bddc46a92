/*
 * ResultCallback for the fetchRequest started by loadShiftInfo. Both the fetched request and an
 * error message are handed to runnables on the main looper. ItemResultTask decides from the
 * request's state whether to pass it on through notifyTradeState, and ItemErrorTask sends the
 * message to onFailed.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.DTRObject;

/**
 * Handles the result of fetching a request and checks whether it can still be acted on.
 *
 */
public class ItemCallback implements ResultCallback<DTRObject> {

    public final RequestsPresenter presenter;
    public final RequestsPresenter.ObjectCallback callback;
    /**
     * When true, ItemResultTask passes on only pending requests; when false, it passes on any
     * request that is not removed.
     */
    public final boolean validateState;
    /**
     * This is the context given to notifyTradeState, which may differ from the presenter's own
     * context.
     */
    public final Context context;

    public ItemCallback(RequestsPresenter presenter, RequestsPresenter.ObjectCallback callback,
                        boolean validateState, Context context) {

        this.presenter = presenter;
        this.callback = callback;
        this.validateState = validateState;
        this.context = context;
    }

    @Override
    public void onResult(DTRObject object) {

        new Handler(Looper.getMainLooper()).post(new ItemResultTask(this, object));
    }

    @Override
    public void onError(String message) {

        new Handler(Looper.getMainLooper()).post(new ItemErrorTask(this, message));
    }
}
