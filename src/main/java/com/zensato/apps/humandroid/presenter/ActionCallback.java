/*
 * Listener for the approveRequest2 call made by ItemActionTask. On success it resets the change
 * mediator's target and then posts SuccessPostTask to the main looper; on error it posts
 * ErrorPostTask with the message. Both outcomes reach the ApprovalCallback on the main thread.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.manager.TradeManager;

/**
 * Callback for handling the result of acting on a request item.
 *
 */
public class ActionCallback implements TradeManager.RequestListener {

    public final ItemActionTask itemTask;

    public ActionCallback(ItemActionTask itemTask) {

        this.itemTask = itemTask;
    }

    @Override
    public void onSuccess() {

        // This runs on the listener's thread before the post, so the mediator is reset before
        // onApproved can run.
        RequestsPresenter.getChangeMediator(itemTask.presenter).resetTargetOne();

        // Notify listeners.
        new Handler(Looper.getMainLooper()).post(new SuccessPostTask(this));
    }

    @Override
    public void onError(String message) {

        new Handler(Looper.getMainLooper()).post(new ErrorPostTask(this, message));
    }
}
