package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.R;

/**
 * Simple Runnable to handle callbacks posted on the MAIN thread.
 *
 */
public class MissingItemTask implements Runnable {

    public final ItemActionTask itemTask;

    public MissingItemTask(ItemActionTask itemTask) {

        this.itemTask = itemTask;
    }

    @Override
    public void run() {

        itemTask.callback.onError(RequestsPresenter.getContext(itemTask.presenter)
                .getString(R.string.incomplete_request));
    }
}
