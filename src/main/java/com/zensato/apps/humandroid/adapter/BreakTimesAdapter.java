package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensato.app.core.model.BreakTimes;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;

/**
 * Adapter to show a list of break times
 */
public class BreakTimesAdapter extends RecyclerView.Adapter<BreakTimesAdapter.BreakTimeViewHolder> {

    public Context context;
    /**
     * Public field that callers may replace. The methods below tolerate null where noted.
     */
    public ArrayList<BreakTimes> breakTimes;

    /**
     * Create adapter for break times list
     * @param context Used for fetching system resources
     */
    public BreakTimesAdapter(Context context) {
        this.context = context;
        this.breakTimes = new ArrayList<>();
    }

    /**
     * Create and add a break time
     * @param breakTime Break time to add
     */
    public void addBreakTime(BreakTimes breakTime) {
        // The list is recreated if it was set to null, so adding never fails on a missing list.
        if(breakTimes == null) {
            breakTimes = new ArrayList<>();
        }
        breakTimes.add(breakTime);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return breakTimes == null ? 0 : breakTimes.size();
    }

    /**
     * Get list with break times
     * @return ArrayList with break times
     */
    public ArrayList<BreakTimes> getBreakTimes() {
        // Returns the live list, not a copy. Callers changing it must notify the adapter
        // themselves.
        return breakTimes;
    }

    @Override
    public void onBindViewHolder(BreakTimeViewHolder holder, int position) {
        BreakTimes bt = breakTimes.get(position);

        holder.dateText.setText(DateViewUtils.formatDate(bt.getBreakDate()));
        holder.timeText.setText(DateViewUtils.formatTimeInContext(context, bt.getBreakStart())
                + " - " + DateViewUtils.formatTimeInContext(context, bt.getBreakEnd()));
        // position is captured at bind time. Removals notify the whole data set, so rows are
        // rebound with current positions.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakTimes breakTime = breakTimes.get(position);

                // If break time has ids and the context is a BreakTimeListener, let it handle
                // the click. Otherwise remove locally and update list
                if (breakTime.getBreakStartId() > 0
                        && breakTime.getBreakEndId() > 0
                        && context instanceof BreakTimeListener) {
                    ((BreakTimeListener)context)
                            .onBreakTimeClicked(position, breakTime.getBreakStartId(),
                                    breakTime.getBreakEndId());
                } else {
                    removeBreakTime(position);
                }
            }
        });
    }

    @Override
    public BreakTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(StringIds.breakTimeItem, parent, false);

        return new BreakTimeViewHolder(itemView);
    }

    /**
     * Remove break time with given index
     * @param position Index of break time to remove
     */
    public void removeBreakTime(int position) {
        // Removes by index. position must be within 0 and size minus 1.
        breakTimes.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Listener to notify when a break time is selected
     */
    public interface BreakTimeListener {
        /**
         * When called from this adapter, both ids are always above 0. index is the row position.
         */
        void onBreakTimeClicked(int index, long breakStartId, long breakEndId);
    }

    /**
     * View holder for item view model
     */
    public static class BreakTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView timeText;
        public ImageView icon;

        /**
         * Views are looked up once per holder and reused for each bind.
         */
        public BreakTimeViewHolder(View view) {
            super(view);
            icon = view.findViewById(ResourceIds.breakTimeIcon);
            dateText = view.findViewById(ResourceIds.breakTimeDate);
            timeText = view.findViewById(ResourceIds.breakTimeRange);
        }
    }
}
