/*
 * Hands the sorted items from BuildItemsTask to the ListCallback given to loadShiftTasks; it is
 * posted to the main looper, so onLoaded runs there.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.apps.humandroid.adapter.items.SelectableShiftItem;

import java.util.List;

/**
 * Class to execute a simple callback on the main thread.
 *
 */
public class PostResultTask implements Runnable {

    public final BuildItemsTask buildTask;
    public final List<SelectableShiftItem> items;

    public PostResultTask(BuildItemsTask buildTask, List<SelectableShiftItem> items) {

        this.buildTask = buildTask;
        this.items = items;
    }

    @Override
    public void run() {

        // The list is passed on as built; no copy is made here.
        buildTask.tradeCallback.callback.onLoaded(items);
    }
}
