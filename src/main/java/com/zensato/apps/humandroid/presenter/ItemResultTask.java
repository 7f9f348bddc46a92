/*
 * Main-thread decision for a request fetched through loadShiftInfo. A removed request fails with
 * request_completed whatever the flag. Otherwise, with validateState set, only a pending request
 * goes on to notifyTradeState; confirmed or rejected requests fail as already answered, and any
 * other state fails with the generic error. Without validateState, every request that is not
 * removed goes on.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.model.DTRObject;
import com.zensato.apps.humandroid.R;

/**
 * Class to execute a simple callback on the main thread.
 *
 */
public class ItemResultTask implements Runnable {

    public final ItemCallback itemCallback;
    public final DTRObject object;

    public ItemResultTask(ItemCallback itemCallback, DTRObject object) {

        this.itemCallback = itemCallback;
        this.object = object;
    }

    @Override
    public void run() {

        // Removal is checked first, so a removed request fails even when it would also count as
        // pending.
        if (object.isRemoved()) {

            itemCallback.callback.onFailed(RequestsPresenter.getContext(itemCallback.presenter)
                    .getString(R.string.request_completed));
        } else if (itemCallback.validateState) {

            if (object.isPending()) {

                // notifyTradeState refreshes the request's shift data and then calls onLoaded with
                // this same object, whether the refresh succeeds or not.
                RequestsPresenter.callNotifyTradeState(itemCallback.presenter, itemCallback.context, object,
                        itemCallback.callback);
            } else if (object.isConfirmed() || object.isRejected()) {

                itemCallback.callback.onFailed(RequestsPresenter.getContext(itemCallback.presenter)
                        .getString(R.string.request_already_answered));
            } else {

                itemCallback.callback.onFailed(RequestsPresenter.getContext(itemCallback.presenter)
                        .getString(R.string.error));
            }
        } else {

            RequestsPresenter.callNotifyTradeState(itemCallback.presenter, itemCallback.context, object,
                    itemCallback.callback);
        }
    }
}
