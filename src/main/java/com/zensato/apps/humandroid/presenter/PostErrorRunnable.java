/*
 * Runs on the main thread after a failed assignment update and passes the localized update_error
 * string to the adapter's DoneCallback.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.ResourceIds2;

public class PostErrorRunnable implements Runnable {
    public final ManagerCallbackAdapter adapter;

    public PostErrorRunnable(ManagerCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.callback.onError(adapter.presenter.context.getString(ResourceIds2.update_error));
    }
}
