/*
 * Worker step of loadShiftRequest. It loads a shift by id, builds its item with
 * BaseShiftItemFactory and reads the shift's pending requests. ShiftRequestsTask then decides on
 * the main thread what to report. A missing shift reports the corrupt_shift message through
 * onError, and a database error posts ShiftErrorTask.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory;

import java.sql.SQLException;
import java.util.List;

/**
 * Runnable that loads an open shift and its shift requests.
 *
 */
public class ShiftLookupTask implements Runnable {

    public final RequestsPresenter presenter;
    public final long shiftId;
    public final RequestsPresenter.SwapCallback callback;

    public ShiftLookupTask(RequestsPresenter presenter, long shiftId,
                           RequestsPresenter.SwapCallback callback) {

        this.presenter = presenter;
        this.shiftId = shiftId;
        this.callback = callback;
    }

    @Override
    public void run() {

        try {

            Shift shift = RequestsPresenter.getDatabase(presenter).getShiftRepository().getById(shiftId);
            // Every outcome, including a missing shift, is posted to the main looper.
            if (shift == null) {

                // The message is read on this worker thread before posting, so the posted runnable
                // only delivers it.
                final String message = RequestsPresenter.getContext(presenter).getString(R.string.corrupt_shift);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message);
                    }
                });

                return;
            }

            // The item is built on this worker thread before the pending requests are read.
            BaseShiftItemFactory factory = BaseShiftItemFactory.createForShift(3,
                    RequestsPresenter.getDatabase(presenter),
                    RequestsPresenter.getPermissions(presenter),
                    shift);

            CustomShiftItem item = factory.buildItem(RequestsPresenter.getContext(presenter),
                    shift.getId(), shift);

            // ShiftRequestsTask needs at least one pending request to report the item as loaded.
            List<ShiftRequest> requests = RequestsPresenter.getDatabase(presenter)
                    .getShiftRequestRepository()
                    .findPendingByShiftId(shift.getId());

            new Handler(Looper.getMainLooper()).post(new ShiftRequestsTask(this, item, requests));
        } catch (SQLException ex) {

            // The exception is not logged; the callback receives only the generic error string.
            new Handler(Looper.getMainLooper()).post(new ShiftErrorTask(this));
        }
    }
}
