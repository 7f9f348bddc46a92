/*
 * Delivers an approval error message to the ItemActionTask's ApprovalCallback on the main looper,
 * or does nothing when no callback was given.
 */
package com.zensato.apps.humandroid.presenter;

/**
 * Runnable to handle callbacks posted on the MAIN thread.
 *
 */
public class ErrorPostTask implements Runnable {

    public final ActionCallback actionCallback;
    public final String message;

    public ErrorPostTask(ActionCallback actionCallback, String message) {

        this.actionCallback = actionCallback;
        this.message = message;
    }

    @Override
    public void run() {

        // A null callback, from handleItemAction being given none, makes this run a no-op.
        if (actionCallback.itemTask.callback != null) {

            actionCallback.itemTask.callback.onError(message);
        }
    }
}
