/*
 * Worker-thread step of handleItemAction that finds which id to approve for an item and then calls
 * approveRequest2 with an ActionCallback. For a CustomShiftItem of a trade the item's own id is
 * used. For any other request the current employee's first TradeReceiver of that request is looked
 * up, and for a TradeReceiverItem its stored shift id is used. When no id is found,
 * MissingItemTask is posted instead of calling the manager.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.TradeReceiverItem;
import com.selvavik.apps.common.logging.Logger;
import com.xwray.groupie.Item;

import java.sql.SQLException;
import java.util.List;

/**
 * Runnable to handle acting on a request item. This is run on a background thread.
 *
 */
public class ItemActionTask implements Runnable {

    public final RequestsPresenter presenter;
    public final DTRObject object;
    public final Item item;
    public final RequestsPresenter.ApprovalCallback callback;

    public ItemActionTask(RequestsPresenter presenter, Item item, DTRObject object,
                          RequestsPresenter.ApprovalCallback callback) {

        this.presenter = presenter;
        this.callback = callback;
        this.item = item;
        this.object = object;
    }

    @Override
    public void run() {

        // 0 marks "nothing to act on" and is checked once every branch has run.
        long shiftId = 0;

        if (item instanceof CustomShiftItem) {

            if (object.isTrade()) {

                shiftId = ((CustomShiftItem) item).getItemId();
            } else {

                try {

                    // Look up the current employee's receiver of this request.
                    List<TradeReceiver> receivers = RequestsPresenter.getDatabase(presenter)
                            .getTradeReceiverRepository()
                            .findByObjectAndEmployee(object.getId(), AppPrefs.getCurrentEmployee().getId());

                    // With several matching receivers only the first is used; an empty list leaves
                    // shiftId at 0.
                    if (receivers.size() > 0) {

                        // This is the receiver's own id, the same value that buildReceiverItems
                        // stores through TradeReceiverItem.setShiftId.
                        shiftId = receivers.get(0).getId();
                    }
                } catch (SQLException ex) {

                    // The exception is only logged, and shiftId stays 0, so the user sees the
                    // incomplete-request message.
                    Logger.logException(ex);
                }
            }
        } else if (item instanceof TradeReceiverItem) {

            // Items of any other type match neither branch and end with shiftId 0.
            shiftId = ((TradeReceiverItem) item).getShiftId();
        }

        if (shiftId == 0) {

            // Nothing to act on.
            new Handler(Looper.getMainLooper()).post(new MissingItemTask(this));

            return;
        }

        // This is called on this worker thread, and its outcome returns through ActionCallback,
        // which posts to the main looper.
        RequestsPresenter.getManager(presenter).approveRequest2(object.getId(), shiftId, new ActionCallback(this));
    }
}
