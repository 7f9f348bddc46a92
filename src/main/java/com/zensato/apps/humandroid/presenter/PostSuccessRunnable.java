/*
 * Posted to the main thread after a successful assignment update; calls the adapter's
 * DoneCallback.onComplete.
 */
package com.zensato.apps.humandroid.presenter;

public class PostSuccessRunnable implements Runnable {
    public final ManagerCallbackAdapter adapter;

    public PostSuccessRunnable(ManagerCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.callback.onComplete();
    }
}
