/*
 * Completion listener for the request shift data refresh started by OpenTradesCallback. Success
 * and failure both decrement the counter shared with the open-shift side. The call that reaches
 * zero runs loadRequestItems on the thread that delivered it, so a failed refresh still lets the
 * page build from stored data.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.selvavik.apps.common.content.AppError;

/**
 * Simple callback to handle the number of outstanding jobs for trades that are currently loading.
 *
 */
public class TradeCountdownCallback implements ApiCompletionListener {

    public final OpenTradesCallback openTrades;

    public TradeCountdownCallback(OpenTradesCallback openTrades) {

        this.openTrades = openTrades;
    }

    @Override
    public void onComplete() {

        // For example, with only requests shown the count starts at 1, so this call takes it to 0
        // and builds the page.
        if (openTrades.remaining.decrementAndGet() == 0) {

            RequestsPresenter.callLoadRequestItems(openTrades.presenter, openTrades.context, openTrades.filter,
                    openTrades.startTime, openTrades.endTime, openTrades.callback);
        }
    }

    @Override
    public void onError(AppError error) {

        if (openTrades.remaining.decrementAndGet() == 0) {

            RequestsPresenter.callLoadRequestItems(openTrades.presenter, openTrades.context, openTrades.filter,
                    openTrades.startTime, openTrades.endTime, openTrades.callback);
        }
    }
}
