package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.R;

/**
 * Simple runnable object that's run in the main thread to indicate that the
 * pending requests could not be read from the database.
 *
 */
public class LoadErrorTask implements Runnable {

    public final LoadPendingTask loadTask;

    public LoadErrorTask(LoadPendingTask loadTask) {

        this.loadTask = loadTask;
    }

    @Override
    public void run() {

        loadTask.callback.onError(RequestsPresenter.getContext(loadTask.presenter)
                .getString(R.string.error));
    }
}
