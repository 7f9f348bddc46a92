/*
 * Completion listener for the open-shift data refresh started by OpenShiftsCallback. Success and
 * failure both decrement the counter shared with the trades side. The call that reaches zero runs
 * loadRequestItems on the thread that delivered it, so a failed refresh still lets the page build
 * from stored data.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.selvavik.apps.common.content.AppError;

/**
 * Simple callback to handle the number of outstanding jobs for open shifts that are currently loading.
 *
 */
public class ShiftCountdownCallback implements ApiCompletionListener {

    public final OpenShiftsCallback openShifts;

    public ShiftCountdownCallback(OpenShiftsCallback openShifts) {

        this.openShifts = openShifts;
    }

    @Override
    public void onComplete() {

        // For example, with a count of 2 this call takes it to 1 and does nothing, and
        // TradeCountdownCallback's later call takes it to 0 and builds.
        if (openShifts.remaining.decrementAndGet() == 0) {

            RequestsPresenter.callLoadRequestItems(openShifts.presenter, openShifts.context, openShifts.filter,
                    openShifts.startTime, openShifts.endTime, openShifts.callback);
        }
    }

    @Override
    public void onError(AppError error) {

        if (openShifts.remaining.decrementAndGet() == 0) {

            RequestsPresenter.callLoadRequestItems(openShifts.presenter, openShifts.context, openShifts.filter,
                    openShifts.startTime, openShifts.endTime, openShifts.callback);
        }
    }
}
