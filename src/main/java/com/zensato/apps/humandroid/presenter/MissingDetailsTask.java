package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.R;

/**
 * Simple task to indicate that the DTR could not be loaded from the database.
 *
 */
public class MissingDetailsTask implements Runnable {

    public final LoadDetailsThread loadThread;

    public MissingDetailsTask(LoadDetailsThread loadThread) {

        this.loadThread = loadThread;
    }

    @Override
    public void run() {

        loadThread.callback.onError(RequestsPresenter.getContext(loadThread.presenter)
                .getString(R.string.error));
    }
}
