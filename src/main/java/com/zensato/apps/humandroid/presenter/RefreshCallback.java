/*
 * Listener for the receivers' shift data fetch started by loadTradeReceivers. Success and failure
 * both post to the main looper and call openTradeOrRelease with the same arguments. The request
 * therefore opens with refreshed shift data when the fetch worked and with the stored data when it
 * did not.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.zensato.app.core.model.DTRObject;
import com.selvavik.apps.common.content.AppError;

/**
 * ApiCompletionListener implementation that reopens the request on the main thread once
 * the shift data of the trade receivers has been fetched, whether or not the fetch succeeded.
 *
 */
public class RefreshCallback implements ApiCompletionListener {

    public final RequestsPresenter presenter;
    public final Context context;
    /**
     * When true, loadTradeReceiversList keeps only the current employee's receivers that were not
     * rejected.
     */
    public final boolean positionOwner;
    /**
     * When true, openTradeOrRelease builds receiver items through loadReceiverItems instead of the
     * receiver list.
     */
    public final boolean itemsOnly;
    public final DTRObject object;
    public final RequestsPresenter.TradeCallback callback;

    public RefreshCallback(RequestsPresenter presenter, Context context, boolean positionOwner,
                           boolean itemsOnly, DTRObject object, RequestsPresenter.TradeCallback callback) {

        this.presenter = presenter;
        this.context = context;
        this.positionOwner = positionOwner;
        this.itemsOnly = itemsOnly;
        this.object = object;
        this.callback = callback;
    }

    @Override
    public void onComplete() {

        // openTradeOrRelease is started from the main thread, and both of its branches move the
        // database work onto a new thread.
        new Handler(Looper.getMainLooper()).post(() -> retryLoad(context, positionOwner,
                itemsOnly, object, callback));
    }

    @Override
    public void onError(AppError error) {

        new Handler(Looper.getMainLooper()).post(() -> retryLoadError(context, positionOwner,
                itemsOnly, object, callback));
    }

    /**
     * The parameters carry the same values as the fields; the lambdas pass them through.
     */
    public final void retryLoad(Context context, boolean positionOwner, boolean itemsOnly,
                                DTRObject object, RequestsPresenter.TradeCallback callback) {

        RequestsPresenter.callOpenTradeOrRelease(presenter, context, positionOwner, itemsOnly, object, callback);
    }

    public final void retryLoadError(Context context, boolean positionOwner, boolean itemsOnly,
                                     DTRObject object, RequestsPresenter.TradeCallback callback) {

        // Do the best we can with the receiver data we already have.
        RequestsPresenter.callOpenTradeOrRelease(presenter, context, positionOwner, itemsOnly, object, callback);
    }
}
