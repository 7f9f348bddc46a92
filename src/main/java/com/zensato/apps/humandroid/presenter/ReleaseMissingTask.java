package com.zensato.apps.humandroid.presenter;

/**
 * Runnable that reports a request that could not be found in the database.
 *
 */
public class ReleaseMissingTask implements Runnable {

    public final ReleaseLookupTask lookupTask;

    public ReleaseMissingTask(ReleaseLookupTask lookupTask) {

        this.lookupTask = lookupTask;
    }

    @Override
    public void run() {

        lookupTask.callback.onTradeChanged(lookupTask.requestId, null);
    }
}
