package com.zensato.apps.humandroid.presenter;

/**
 * Passes an error message to the trade candidates callback on the main thread.
 *
 */
public class PostErrorTask implements Runnable {

    public final ShiftTradeCallback tradeCallback;
    public final String message;

    public PostErrorTask(ShiftTradeCallback tradeCallback, String message) {

        this.tradeCallback = tradeCallback;
        this.message = message;
    }

    @Override
    public void run() {

        tradeCallback.callback.onError(message);
    }
}
