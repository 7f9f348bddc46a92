/*
 * Runs when the background fetch of shift data for the candidate shifts ends. It reads tags and
 * task lists for those shift IDs from the local database, merges them into the maps shared with
 * the shift load, and counts down the shared counter. Success and failure both count down, so a
 * failed fetch still lets the candidates be delivered with whatever the maps hold.
 */
package com.zensato.app.core.manager;

import androidx.annotation.NonNull;

import com.zensato.app.core.interfaces.api.ApiCompletionListener;
import com.zensato.app.core.model.ShiftTag;
import com.zensato.app.core.model.ShiftTask;
import com.selvavik.apps.common.content.AppError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TagsAndTasksListener implements ApiCompletionListener {

    public final TradeCandidatesCallback callback;
    public final ArrayList shiftIds;
    public final HashMap tagsByShiftId;
    public final Map tasksByShiftId;
    public final AtomicInteger remaining;
    public final List candidates;
    public final List shifts;

    public TagsAndTasksListener(
            TradeCandidatesCallback callback,
            ArrayList shiftIds,
            HashMap tagsByShiftId,
            Map tasksByShiftId,
            AtomicInteger remaining,
            List candidates,
            List shifts
    ) {
        this.callback = callback;
        this.shiftIds = shiftIds;
        this.tagsByShiftId = tagsByShiftId;
        this.tasksByShiftId = tasksByShiftId;
        this.remaining = remaining;
        this.candidates = candidates;
        this.shifts = shifts;
    }

    @Override
    public void onComplete() {
        HashMap<Long, List<ShiftTag>> shiftTagsByShiftId =
                callback.tradeManager.database.getShiftTagRepository().findTagsByShiftIds(shiftIds);

        // The task lookup is given the manager's permission checker along with the same shift IDs.
        Map<Long, List<ShiftTask>> shiftTasksByShiftId =
                callback.tradeManager.database.getShiftTaskRepository().findVisibleByShiftIds(callback.tradeManager.permissionChecker, shiftIds);

        // Copied into the shared maps so that, if the shift load finishes last, its own countdown
        // call hands these entries to the listener.
        tagsByShiftId.putAll(shiftTagsByShiftId);
        tasksByShiftId.putAll(shiftTasksByShiftId);

        callback.tradeManager.countDownAndNotify(
                remaining,
                candidates,
                shifts,
                shiftTagsByShiftId,
                shiftTasksByShiftId,
                callback.listener
        );
    }

    @Override
    public void onError(@NonNull AppError error) {
        // Counting down here keeps the two-way countdown from stalling, and the shared maps are
        // passed as they stand, possibly empty.
        callback.tradeManager.countDownAndNotify(
                remaining,
                candidates,
                shifts,
                tagsByShiftId,
                tasksByShiftId,
                callback.listener
        );
    }
}
