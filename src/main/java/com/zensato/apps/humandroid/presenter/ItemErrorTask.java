package com.zensato.apps.humandroid.presenter;

/**
 * Class to execute a simple callback on the main thread.
 *
 */
public class ItemErrorTask implements Runnable {

    public final ItemCallback itemCallback;
    public final String message;

    public ItemErrorTask(ItemCallback itemCallback, String message) {

        this.itemCallback = itemCallback;
        this.message = message;
    }

    @Override
    public void run() {

        itemCallback.callback.onFailed(message);
    }
}
