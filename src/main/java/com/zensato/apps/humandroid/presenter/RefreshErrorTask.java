/*
 * Posted to the main looper by RefreshTradesCallback when fetchAvailableReleases fails. It reports
 * the generic error string to the PagedCallback, and the pending requests are not loaded on this
 * path.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.R;

/**
 * Handles failure to fetch the available releases.
 *
 */
public class RefreshErrorTask implements Runnable {

    public final RefreshTradesCallback tradesCallback;

    public RefreshErrorTask(RefreshTradesCallback tradesCallback) {

        this.tradesCallback = tradesCallback;
    }

    @Override
    public void run() {

        tradesCallback.callback.onError(RequestsPresenter.getContext(tradesCallback.presenter)
                .getString(R.string.error));
    }
}
