/*
 * A Groupie list item that shows one employee's header (avatar, display name, position) and, below
 * it, one row per scheduled break with its time range and readable duration. Breaks live in
 * mBreaks: addNewBreak appends one and calls notifyChanged so that bind rebuilds every row. Taps
 * on the header and on each break row go to AddNewScheduleBreakListener along with the item's
 * adapter position. getBreaksForRequest turns only the locally added breaks into
 * CreateScheduleBreak objects. setEmployeeItem must run before bind, getBreaksForRequest or
 * getEmployeeId, because all three dereference mEmployeeItem.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zensato.app.core.model.CreateScheduleBreak;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.EmployeeScheduleBreakItemBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class EmployeeScheduleBreakItem extends Item<EmployeeScheduleBreakItemBinding> {

    /**
     * Set by setEmployeeItem; there is no null check anywhere it is read.
     */
    private EmployeeItem mEmployeeItem;

    private String mEmployeePositionName;

    /**
     * Kept in insertion order, and the index in this list is what the listener receives as
     * breakPosition and what removeBreak expects.
     */
    private ArrayList<ScheduleBreak> mBreaks = new ArrayList<>();

    private AddNewScheduleBreakListener mListener;

    /**
     * Taken in setEmployeeItem from the current employee in PrefHelper, not from mEmployeeItem,
     * and used only to format row times in bind.
     */
    private int mTimeZoneId;

    @Override
    public void bind(EmployeeScheduleBreakItemBinding binding, int position) {
        Context context = binding.getRoot().getContext();

        UiHelper.loadImageWithPlaceholder(context,
                mEmployeeItem.getImageUrl(), mEmployeeItem.getEmployee().getEmployeeFirstLastName(),
                binding.employeeAvatar,
                ColorPalette.getColorForId(context, mEmployeeItem.getFirstPositionColor()));

        binding.employeeDisplayName.setText(mEmployeeItem.getEmployee().getDisplayFirstLast());
        binding.employeePosition.setText(mEmployeePositionName);

        // The header only reports this item's adapter position; creating the break is left to the
        // listener.
        binding.employeeHeaderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.addNewBreak(position);
                }
            }
        });

        // Rows are rebuilt from scratch on every bind; without clearing, each rebind would append
        // a second copy of every row.
        binding.breaksList.removeAllViews();

        // Ids already rendered in this pass, so only the first break with a given id gets a row,
        // while the loop index keeps counting the skipped ones.
        Set<Long> mapIds = new HashSet<>();

        for (int i = 0; i < mBreaks.size(); i++) {

            ScheduleBreak aBreak = mBreaks.get(i);

            if (!mapIds.contains(aBreak.id)) {
                mapIds.add(aBreak.id);

                View breakView = LayoutInflater.from(context).inflate(R.layout.schedule_break_item, null);

                TextView durationView = (TextView) breakView.findViewById(R.id.break_duration);

                // Stored timestamps are in milliseconds and the zone formatter is given whole
                // seconds, e.g. 1,700,000,000,000 ms is passed as 1,700,000,000.
                String startTimeStr = DateViewUtils.formatTimeForZoneAndContext(context, mTimeZoneId, aBreak.startTimestamp / 1000);
                String endTimeStr = DateViewUtils.formatTimeForZoneAndContext(context, mTimeZoneId, aBreak.endTimestamp / 1000);

                // The duration is computed from the raw millisecond values, not the formatted
                // strings.
                durationView.setText(String.format("%s (%s)", startTimeStr + " - " + endTimeStr, DateUtil.getReadableDurationString(aBreak.startTimestamp, aBreak.endTimestamp)));

                // The index into mBreaks is captured rather than the break or its id, and each
                // click looks the break up again by this index.
                final int schedulePosition = i;

                // The delete icon and a tap on the row body send the identical notifyItemChange
                // call.
                breakView.findViewById(R.id.delete_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ScheduleBreak aBreak = mBreaks.get(schedulePosition);

                        if (mListener != null) {
                            mListener.notifyItemChange(position, schedulePosition, aBreak);
                        }
                    }
                });

                breakView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ScheduleBreak aBreak = mBreaks.get(schedulePosition);

                        if (mListener != null) {
                            mListener.notifyItemChange(position, schedulePosition, aBreak);
                        }
                    }
                });

                binding.breaksList.addView(breakView);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.employee_schedule_break_item;
    }

    /**
     * The current employee is fetched from PrefHelper and setDeserializedValues is called on it
     * before its time zone id is read.
     */
    public void setEmployeeItem(EmployeeItem employeeItem) {
        mEmployeeItem = employeeItem;

        Employee currentEmployee = PrefHelper.getCurrentEmployee();
        currentEmployee.setDeserializedValues();

        mTimeZoneId = currentEmployee.getTimeZoneId();
    }

    public void setEmployeePositionName(String name) {
        mEmployeePositionName = name;
    }

    /**
     * Breaks added with local=false are skipped, so only locally created ones go into the request,
     * each tagged with this item's employee id.
     */
    public ArrayList<CreateScheduleBreak> getBreaksForRequest() {

        // The pattern yields a 24-hour time with seconds, and Locale.US keeps the digits ASCII
        // whatever the device locale; the zone comes from DateUtil, not from mTimeZoneId.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(DateUtil.getEmployeeTimeZone());

        final ArrayList<CreateScheduleBreak> breaks = new ArrayList<>();

        for (int i = 0; i < mBreaks.size(); i++) {

            if (mBreaks.get(i).isLocal()) {
                CreateScheduleBreak scheduleBreak = new CreateScheduleBreak();
                scheduleBreak.setEmployeeId(mEmployeeItem.getEmployee().getId());
                scheduleBreak.setStart(sdf.format(mBreaks.get(i).startTimestamp));
                scheduleBreak.setEnd(sdf.format(mBreaks.get(i).endTimestamp));
                breaks.add(scheduleBreak);
            }
        }

        return breaks;
    }

    public void setListner(AddNewScheduleBreakListener listner) {
        mListener = listner;
    }

    /**
     * A non-local break is dropped if its id is already present; local breaks are never checked.
     * For a local break the id argument is ignored and replaced by the first unused id counting up
     * from the list size. For example, a local break added to a list holding ids 0 and 1 gets id 2.
     */
    public void addNewBreak(boolean local, long id, long startTimestamp, long endTimestamp) {

        if (!local) {

            if (containsBreak(id)) {
                return;
            }
        }

        // we start indexing with 0 but empty breaks list has 0 size
        // so setting the next position to the last index position
        long startIndex = local ? mBreaks.size() : id;
        // Probes upward from the list size: with ids 1 and 2 already present, startIndex starts at
        // 2, which is taken, so the new local break gets 3.
        while (local && containsBreak(startIndex)) {
            startIndex++;
        }

        mBreaks.add(new ScheduleBreak(local, startIndex, startTimestamp, endTimestamp));
        // Triggers a rebind so the new row is drawn.
        notifyChanged();
    }

    /**
     * Compares against the ids of both local and non-local breaks.
     */
    private boolean containsBreak(long breakId) {

        if (mBreaks.size() == 0) {
            return false;
        }

        for (int i = 0; i < mBreaks.size(); i++) {

            if (mBreaks.get(i).id == breakId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes by list index, not by id, and calls no notifyChanged, so the removed row stays on
     * screen until the item is rebound.
     */
    public void removeBreak(int position) {
        mBreaks.remove(position);
    }

    public long getEmployeeId() {
        return mEmployeeItem.getEmployee().getId();
    }

    /**
     * For a local break, id is the first unused id from its insertion index up; otherwise it is the
     * id passed to addNewBreak.
     */
    public static class ScheduleBreak {

        private long id;
        /**
         * Milliseconds; bind divides by 1000 only for display.
         */
        private long startTimestamp;
        private long endTimestamp;

        /**
         * Only breaks with this flag set are sent by getBreaksForRequest.
         */
        private boolean isLocal;

        public ScheduleBreak(boolean isLocal, long id, long startTime, long endTime) {
            this.id = id;
            this.startTimestamp = startTime;
            this.endTimestamp = endTime;

            this.isLocal = isLocal;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public long getId() {
            return id;
        }

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }
    }

    /**
     * position is the item's adapter position from bind; breakPosition is an index into mBreaks.
     */
    public interface AddNewScheduleBreakListener {
        void addNewBreak(int position);
        void notifyItemChange(int position, int breakPosition, ScheduleBreak scheduleBreak);
    }
}
