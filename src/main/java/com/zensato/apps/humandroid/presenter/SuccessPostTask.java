/*
 * Main-thread delivery of a successful approval to the ItemActionTask's ApprovalCallback through
 * onApproved; nothing happens when no callback was given.
 */
package com.zensato.apps.humandroid.presenter;

/**
 * Runnable to handle callbacks posted on the MAIN thread.
 *
 */
public class SuccessPostTask implements Runnable {

    public final ActionCallback actionCallback;

    public SuccessPostTask(ActionCallback actionCallback) {

        this.actionCallback = actionCallback;
    }

    @Override
    public void run() {

        if (actionCallback.itemTask.callback != null) {

            actionCallback.itemTask.callback.onApproved();
        }
    }
}
