/*
 * Receives the shift records loaded for a batch of trade candidates, appends them to the list it
 * shares with the tag and task load, and counts down the shared counter. Whichever of the two
 * loads finishes last delivers the merged result.
 */
package com.zensato.app.core.manager;

import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.Shift;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ShiftLoadListener implements ListCallback<Shift> {

    public final List shifts;
    public final TradeCandidatesCallback callback;
    public final AtomicInteger remaining;
    public final List candidates;
    public final HashMap tagsByShiftId;
    public final Map tasksByShiftId;

    public ShiftLoadListener(
            TradeCandidatesCallback callback,
            List shifts,
            AtomicInteger remaining,
            List candidates,
            HashMap tagsByShiftId,
            Map tasksByShiftId) {
        this.callback = callback;
        this.shifts = shifts;
        this.remaining = remaining;
        this.candidates = candidates;
        this.tagsByShiftId = tagsByShiftId;
        this.tasksByShiftId = tasksByShiftId;
    }

    @Override
    public void onLoaded(List<Shift> result) {
        shifts.addAll(result);

        callback.tradeManager.countDownAndNotify(
                remaining,
                candidates,
                shifts,
                tagsByShiftId,
                tasksByShiftId,
                callback.listener
        );
    }

    @Override
    public void onError(String error) {
        // A failed shift load reports straight to the candidates listener without counting down,
        // so the merged result is not delivered through this listener.
        callback.listener.onError(error);
    }
}
