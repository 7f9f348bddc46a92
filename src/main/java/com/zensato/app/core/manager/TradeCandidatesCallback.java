/*
 * Handles the server's list of trade candidates. It gathers the distinct shift IDs across every
 * candidate's inner shifts, then starts two loads side by side: one for the shifts themselves and
 * one for their tags and tasks. Both loads share one counter set to 2, plus the same result list
 * and maps. The candidates listener is called once both loads have counted down.
 */
package com.zensato.app.core.manager;

import android.content.Context;

import com.zensato.app.core.StringIds;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.deserialization.trade.TradeCandidate;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftTag;
import com.zensato.app.core.model.ShiftTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

public class TradeCandidatesCallback extends CustomCallback<ApiResponse<List<TradeCandidate>>> {

    public final TradeManager.TradeCandidatesListener listener;
    public final TradeManager tradeManager;
    public final Context context;

    public   TradeCandidatesCallback(TradeManager manager, TradeManager.TradeCandidatesListener listener, Context context) {
        this.tradeManager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Call<ApiResponse<List<TradeCandidate>>> call, Response<ApiResponse<List<TradeCandidate>>> response) {
        if (response == null) {
            listener.onError(tradeManager.context.getString(StringIds.candidates_error));
            return;
        }

        ApiResponse<List<TradeCandidate>> answer = response.body();

        // One count per load started below; the second load to finish brings it to zero and
        // triggers delivery.
        AtomicInteger remaining = new AtomicInteger(2);

        List<TradeCandidate> c = answer.getData();

        if (c == null) {
            listener.onError(tradeManager.context.getString(StringIds.candidates_error));
            return;
        }

        // Collects IDs without duplicates; for example inner shifts 5 and 7 on one candidate and 7
        // and 9 on another give the list 5, 7, 9.
        ArrayList<Long> shiftsIds = new ArrayList<>();
        for (int i = 0; i < c.size(); i++) {
            List<TradeCandidate.InnerCandidateShift> shifts = c.get(i).getInnerShifts();
            for (int k = 0; k < shifts.size(); k++) {
                if (!shiftsIds.contains(shifts.get(k).getId())) {
                    shiftsIds.add(shifts.get(k).getId());
                }
            }
        }

        HashMap<Long, List<ShiftTag>> tagsByShiftId = new HashMap<>();
        Map<Long, List<ShiftTask>> tasksByShiftId = new HashMap<>();
        List<Shift> shifts = new ArrayList<>();

        // Both listeners get the same list, maps and counter, so data written by either is visible
        // when the other delivers.
        tradeManager.dataSource.fetchShiftsByIds(shiftsIds, new ShiftLoadListener(this, shifts, remaining, c, tagsByShiftId, tasksByShiftId));
        tradeManager.dataSource.fetchShiftDataInBackground(
                this.context, shiftsIds, new TagsAndTasksListener(this, shiftsIds, tagsByShiftId, tasksByShiftId, remaining, c, shifts)
        );
    }

    @Override
    public void onError(Call<ApiResponse<List<TradeCandidate>>> call, Throwable t) {
        listener.onError(t.getMessage());
    }
}
