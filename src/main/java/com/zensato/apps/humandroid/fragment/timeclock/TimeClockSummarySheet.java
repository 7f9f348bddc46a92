/*
 * Shows a bottom sheet with one week's time clock totals, split into approved and unapproved
 * entries and summed across both. newInstance packs the items and the week bounds into arguments.
 * onStart reads them back and calls bindTotals, which adds up shift lengths and paired break
 * events. formatDuration then renders each seconds value as hours and minutes. The totals are
 * recomputed each time the sheet starts.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.TimeClock;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.zensato.apps.humandroid.databinding.TimeClockSummaryBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeClockSummarySheet
        extends BottomSheetDialogFragment {

    public static final String TAG = "com.zensato.apps.humandroid.fragment.timeclock.k0";
    public TimeClockSummaryBinding binding;

    public TimeClockSummarySheet() {
    }

    public static TimeClockSummarySheet newInstance(
            ArrayList<TimeClockItem> timeClockItems,
            long weekStart,
            long weekEnd){
        Bundle b = new Bundle();
        b.putParcelableArrayList("extra:time_clock_item", timeClockItems);
        b.putLong("extra:week_start", weekStart);
        b.putLong("extra:week_end", weekEnd);
        TimeClockSummarySheet whosInFragment = new TimeClockSummarySheet();
        whosInFragment.setArguments(b);
        return whosInFragment;
    }

    /**
     * Shift lengths (out minus in) are added to break seconds and passed to formatDuration as
     * seconds, so the stamps are used as seconds.
     */
    public void bindTotals(ArrayList<TimeClockItem> items,
            long weekStart, long weekEnd) {
        binding.weekRange.setText(DateViewUtils.formatDate(weekStart) + " - " + DateViewUtils.formatDate(weekEnd));

        long in = 0;
        long out = 0;
        long duration = 0;
        long totalBreak = 0;

        long inUnappr = 0;
        long outUnappr = 0;
        long durationUnappr = 0;
        long totalBreakUnappr = 0;

        // Widening the end by one lets a clock whose in stamp is exactly weekEnd + 1 still count.
        // For example, with weekEnd 1000, an in stamp of 1001 is included.
        weekEnd=weekEnd+1;

        TimeClock tc;
        for(int i=0; i< items.size(); i++) {
            tc = items.get(i).getTimeClock();

            // Count only clocked-out time clocks overlapping the week
            if (tc.getOutTStamp() != 0
                &&
                tc.getOutTStamp() >= weekStart
                && weekEnd >= tc.getInTStamp()) {
                // Approval only picks which set of totals an entry goes into; the arithmetic is
                // the same for both.
                if (tc.isTimeClockApproved()) {
                    // Shift
                    out = tc.getOutTStamp();
                    in = tc.getInTStamp();
                    duration += out - in;

                    // Break
                    List<Event> events = tc.getEvents();
                    for (int j = 0; j < events.size(); j++) {
                        // A type 1 event is paired with the event right after it as the break's
                        // end, and both are consumed. Example: 10:00:00 then 10:15:00 adds 900
                        // seconds. A type 1 event with nothing after it is ignored.
                        if (events.get(j).getType() == 1) { // Break In
                            if (j + 1 < events.size()) {
                                Event firstEvent = events.get(j); // Break In
                                Event secondEvent = events.get(j + 1); // Break Out
                                long breakElapsedSeconds = (secondEvent.getDate().getTime() / 1000) - (firstEvent.getDate().getTime() / 1000);
                                totalBreak += breakElapsedSeconds;
                                j++; // Skip one more event
                            }
                        }
                    }
                } else {
                    outUnappr = tc.getOutTStamp();
                    inUnappr = tc.getInTStamp();
                    durationUnappr += outUnappr - inUnappr;

                    List<Event> events = tc.getEvents();
                    for (int j = 0; j < events.size(); j++) {
                        if (events.get(j).getType() == 1) { // Break In
                            if (j + 1 < events.size()) {
                                Event firstEvent = events.get(j); // Break In
                                Event secondEvent = events.get(j + 1); // Break Out
                                long breakElapsedSeconds = (secondEvent.getDate().getTime() / 1000) - (firstEvent.getDate().getTime() / 1000);
                                totalBreakUnappr += breakElapsedSeconds;
                                j++; // Skip one more event
                            }
                        }
                    }
                }
            }
        }

        // Worked time is the clocked span minus the breaks taken within it.
        long totalWork = (duration - totalBreak);
        long totalWorkUnappr = durationUnappr - totalBreakUnappr;

        formatDuration(binding.unapprovedWorked, totalWorkUnappr);
        formatDuration(binding.unapprovedBreak, totalBreakUnappr);
        formatDuration(binding.unapprovedTotal, durationUnappr);

        formatDuration(binding.approvedWorked, totalWork);
        formatDuration(binding.approvedBreak, totalBreak);
        formatDuration(binding.approvedTotal, duration);

        // The bottom row is the sum of the approved and unapproved values.
        formatDuration(binding.totalWorked, totalWorkUnappr + totalWork);
        formatDuration(binding.totalBreak, totalBreakUnappr + totalBreak);
        formatDuration(binding.totalDuration, durationUnappr + duration);
    }

    /**
     * Example: 5400 seconds gives 1 hour and 30 minutes, shown as "1" + hours_short + " 30" +
     * minutes_short. 3600 seconds shows the hours only. 2700 seconds gives 0 hours and is shown as
     * 45 minutes. Anything under 60 seconds shows 0 minutes.
     */
    public final void formatDuration(TextView durationView, long seconds) {
        long hours = seconds / (60*60);
        if (hours > 0) {
            String label = hours + getString(R.string.hours_short);
            long minutes = (seconds - hours*60*60) / 60;
            if (minutes > 0) {
                label += " " + minutes + getString(R.string.minutes_short);
            }
            durationView.setText(label);
        } else {
            long totalMinutes = (int) seconds / 60;
            durationView.setText(totalMinutes + getString(R.string.minutes_short));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. The returned root becomes the sheet's content.
        binding = TimeClockSummaryBinding.inflate(getLayoutInflater(), null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle args = getArguments();

        // Without arguments, nothing is bound and the views keep their layout defaults.
        if (args != null) {
            ArrayList<TimeClockItem> timeClockItems = args.getParcelableArrayList("extra:time_clock_item");
            long weekStart = args.getLong("extra:week_start");
            long weekEnd = args.getLong("extra:week_end");
            bindTotals(timeClockItems, weekStart, weekEnd);
        }
    }

}
