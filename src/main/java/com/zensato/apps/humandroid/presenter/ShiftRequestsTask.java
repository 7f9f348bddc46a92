/*
 * Main-thread decision for a loaded shift. An open shift with pending requests is delivered
 * through onItemLoaded. An open shift with none reports kicked_off_shift through onTradeChanged,
 * and a shift that is no longer open reports shift_taken. Both onTradeChanged calls carry the
 * shift id that was looked up.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.model.ShiftRequest;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;

import java.util.List;

/**
 * Runnable that reports the state of a loaded open shift on the main thread.
 *
 */
public class ShiftRequestsTask implements Runnable {

    public final ShiftLookupTask lookupTask;
    public final CustomShiftItem item;
    public final List<ShiftRequest> requests;

    public ShiftRequestsTask(ShiftLookupTask lookupTask, CustomShiftItem item,
                             List<ShiftRequest> requests) {

        this.lookupTask = lookupTask;
        this.item = item;
        this.requests = requests;
    }

    @Override
    public void run() {

        if (item.getShift().isOpenShift()) {

            // An empty request list on an open shift takes the kicked-off branch.
            if (requests.size() > 0) {

                lookupTask.callback.onItemLoaded(item);
            } else {

                lookupTask.callback.onTradeChanged(lookupTask.shiftId, RequestsPresenter.getContext(lookupTask.presenter)
                        .getString(R.string.kicked_off_shift));
            }
        } else {

            lookupTask.callback.onTradeChanged(lookupTask.shiftId, RequestsPresenter.getContext(lookupTask.presenter)
                    .getString(R.string.shift_taken));
        }
    }
}
