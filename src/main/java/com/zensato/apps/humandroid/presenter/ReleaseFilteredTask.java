package com.zensato.apps.humandroid.presenter;

/**
 * Runnable that reports a request that the requests filter hides.
 *
 */
public class ReleaseFilteredTask implements Runnable {

    public final ReleaseLookupTask lookupTask;

    public ReleaseFilteredTask(ReleaseLookupTask lookupTask) {

        this.lookupTask = lookupTask;
    }

    @Override
    public void run() {

        lookupTask.callback.onTradeChanged(lookupTask.requestId, null);
    }
}
