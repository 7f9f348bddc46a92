/*
 * TradeCandidatesListener created by loadShiftTasks. It holds the current employee, context, task
 * summary, selected ids and final ListCallback, which BuildItemsTask reads as it builds. When
 * candidates arrive it starts a new thread running BuildItemsTask, and errors are posted to the
 * main looper through PostErrorTask.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zensato.app.core.deserialization.trade.TradeCandidate;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftTag;
import com.zensato.app.core.model.ShiftTask;
import com.zensato.apps.humandroid.adapter.items.SelectableShiftItem;
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskSummary;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Callback class used for handling the shift trades.
 *
 */
public class ShiftTradeCallback implements TradeManager.TradeCandidatesListener {

    public final RequestsPresenter presenter;
    /**
     * This employee's time zone id selects the calendar zone used for every item.
     */
    public final Employee employee;
    public final Context context;
    /**
     * Formats each shift's task list into the item text.
     */
    public final ShiftTaskSummary summary;
    /**
     * Raw set, checked against each inner shift's user id to decide whether that item starts
     * checked.
     */
    public final HashSet selectedEmployeeIds;

    public final ListCallback<SelectableShiftItem> callback;

    public ShiftTradeCallback(RequestsPresenter presenter, Employee employee, Context context,
                              ShiftTaskSummary summary, HashSet selectedEmployeeIds,
                              ListCallback<SelectableShiftItem> callback) {

        this.presenter = presenter;
        this.employee = employee;
        this.context = context;
        this.summary = summary;
        this.selectedEmployeeIds = selectedEmployeeIds;
        this.callback = callback;
    }

    @Override
    public void onCandidatesLoaded(@NonNull List<TradeCandidate> candidates,
                         @NonNull List<Shift> shifts,
                         @NonNull HashMap<Long, List<ShiftTag>> shiftTags,
                         @NonNull Map<Long, List<ShiftTask>> shiftTasks) {

        // Each delivery starts a new thread, so item building stays off the thread that delivered
        // the candidates.
        new Thread(new BuildItemsTask(this, candidates, shifts, shiftTags, shiftTasks)).start();
    }

    @Override
    public void onError(String s) {

        // BuildItemsTask's database errors also come through here, so the ListCallback always sees
        // errors on the main thread.
        new Handler(Looper.getMainLooper()).post(new PostErrorTask(this, s));
    }
}
