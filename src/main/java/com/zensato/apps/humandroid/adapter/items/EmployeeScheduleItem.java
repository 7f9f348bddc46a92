/*
 * One employee card used when creating a schedule. It holds a list of breaks, draws each one as an
 * inline row with its times and duration, and passes add, edit and delete taps to a BreakListener
 * along with the card's adapter position. addBreak keys breaks by id and skips unpaid duplicates,
 * and bind draws only the first break for each id. getCreateBreaks turns the paid breaks into
 * request objects with formatted times. setEmployeeItem must run before bind, because it supplies
 * the employee and the label time zone.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.CreateScheduleBreak;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.UserCardBinding;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.viewbinding.BindableItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public class EmployeeScheduleItem extends BindableItem<UserCardBinding> {

    /**
     * List order is the display order. A break's index here is the row number handed to the
     * listener and to removeBreak.
     */
    public ArrayList<ScheduleBreak2> breaks = new ArrayList<>();
    public EmployeeItem employeeItem;
    public String positionName;
    public BreakListener listener;
    public int timeZoneId;

    /**
     * Both callbacks receive the card's adapter position; onBreakChanged also receives the break's
     * index in breaks and the break itself.
     */
    public interface BreakListener {
        void onAddBreak(int employeePosition);
        void onBreakChanged(int employeePosition, int breakPosition, ScheduleBreak2 scheduleBreak);
    }

    public static class ScheduleBreak2 {
        public boolean paid;
        /**
         * Key used to find duplicates. For unpaid breaks it is the caller's id; for paid breaks it
         * is an index chosen by addBreak.
         */
        public long id;
        public long start;
        /**
         * start and end are epoch milliseconds: display divides them by 1000, and getCreateBreaks
         * formats them directly as dates.
         */
        public long end;

        public ScheduleBreak2(boolean isPaid, long id, long start, long end) {
            this.id    = id;
            this.start = start;
            this.end   = end;

            this.paid = isPaid;
        }

        public long getBreakKey() {
            return id;
        }

        public boolean isPaid() {
            return paid;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.user_card;
    }

    public void addBreak(boolean paid, long id, long start, long end) {
        // An unpaid break whose id is already present is ignored and does not trigger a rebind.
        if (!paid) {
            if (hasBreakStarting(id)) return;
        }

        // Paid breaks are keyed by the first unused id from their position in the list
        if (paid) {
            // With three breaks holding ids 0, 3 and 7, the search starts at 3, finds it taken,
            // and settles on 4.
            id = breaks.size();
            while (hasBreakStarting(id)) id++;
        }
        breaks.add(new ScheduleBreak2(paid, id, start, end));

        // notifyChanged asks Groupie to rebind this card so the new row appears.
        notifyChanged();
    }

    @Override
    public void bind(@NonNull UserCardBinding binding, int position) {
        Context context = binding.getRoot().getContext();

        UiHelper.loadImageWithPlaceholder(
                context, employeeItem.getImageUrl(),
                employeeItem.getEmployee().getEmployeeFirstLastName(),
                binding.photoImage,
                ColorResolver.resolveColor(context, employeeItem.getFirstPositionColor())
        );

        binding.nameText.setText(employeeItem.getEmployee().getDisplayFirstLast());
        binding.detailText.setText(positionName);

        // The adapter position at bind time is captured in each click handler and passed to the
        // listener.
        binding.badgeLayout.setOnClickListener(v -> onAddClick(position, v));
        // Old rows are removed because the view may be recycled, and the rows are rebuilt from
        // breaks on every bind.
        binding.contentLayout.removeAllViews();

        HashSet<Long> idSet = new HashSet<>();

        for (int i = 0; i < breaks.size(); i++) {
            ScheduleBreak2 scheduleBreak = breaks.get(i);

            // Only the first break with a given id gets a row; later breaks with the same id are
            // skipped.
            if (!idSet.contains(scheduleBreak.id)) {
                idSet.add(scheduleBreak.id);
            } else {
                continue;
            }

            // finalRow is the break's index in breaks, not its row count in the layout, so the
            // listener can find the break in the list.
            int finalRow = i;

            View row = LayoutInflater.from(context).inflate(R.layout.break_inline, null);

            TextView label = row.findViewById(com.zensato.apps.humandroid.ResourceIds.break_time_text);
            // The label reads "<start> - <end> (<duration>)". The times are divided by 1000 for
            // the zone formatter, while formatElapsedDuration receives the raw millisecond values.
            label.setText(String.format(
                    "%s (%s)",
                    DateViewUtils.formatTimeForZoneAndContext(context, timeZoneId, scheduleBreak.start / 1000) + " - " +
                            DateViewUtils.formatTimeForZoneAndContext(context, timeZoneId, scheduleBreak.end / 1000),
                    DateTimeUtils.formatElapsedDuration(scheduleBreak.start, scheduleBreak.end)
            ));

            ImageView delete = row.findViewById(com.zensato.apps.humandroid.ResourceIds.delete_break_button);
            delete.setOnClickListener(v -> onBreakDeleteClick(finalRow, position, v));
            row.setOnClickListener(v -> onBreakRowClick(finalRow, position, v));

            binding.contentLayout.addView(row);
        }
    }

    /**
     * A linear scan for a break that already uses this id; addBreak uses it both to skip
     * duplicates and to find an unused id.
     */
    public final boolean hasBreakStarting(long id) {
        if (breaks.size() == 0) return false;

        for (int i = 0; i < breaks.size(); i ++) {
            if (breaks.get(i).id == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only paid breaks become requests. Times are formatted as yyyy-MM-dd HH:mm:ss in the user's
     * time zone with Locale.US, treating start and end as epoch milliseconds.
     */
    public ArrayList<CreateScheduleBreak> getCreateBreaks() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(DateTimeUtils.getUserTimeZone());

        ArrayList<CreateScheduleBreak> createBreaks = new ArrayList<>();

        for (int i = 0; i < breaks.size(); i++) {
            if (breaks.get(i).isPaid()) {
                CreateScheduleBreak createBreak = new CreateScheduleBreak();
                createBreak.setEmployeeId(employeeItem.getEmployee().getId());
                createBreak.setStart(sdf.format(Long.valueOf(breaks.get(i).start)));
                createBreak.setEnd(sdf.format(Long.valueOf(breaks.get(i).end)));

                createBreaks.add(createBreak);
            }
        }
        return createBreaks;
    }

    public long getEmployeeId() {
        return employeeItem.getEmployee().getId();
    }

    @NonNull
    @Override
    public UserCardBinding initializeViewBinding(@NonNull View view) {
        return UserCardBinding.bind(view);
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void onAddClick(int position, View view) {
        if (listener != null) {
            listener.onAddBreak(position);
        }
    }

    /**
     * The delete and row taps send the same onBreakChanged call. The break is not removed here;
     * removal happens only through removeBreak.
     */
    public final void onBreakDeleteClick(int row, int position, View view) {
        ScheduleBreak2 scheduleBreak = breaks.get(row);
        if (listener != null) {
            listener.onBreakChanged(position, row, scheduleBreak);
        }
    }

    public final void onBreakRowClick(int row, int position, View view) {
        ScheduleBreak2 scheduleBreak = breaks.get(row);
        if (listener != null) {
            listener.onBreakChanged(position, row, scheduleBreak);
        }
    }

    /**
     * Unlike addBreak, this does not call notifyChanged, so the caller must trigger a rebind to
     * update the card.
     */
    public void removeBreak(int row) {
        breaks.remove(row);
    }

    public void setEmployeeItem(EmployeeItem employeeItem) {
        this.employeeItem = employeeItem;

        Employee currentEmployee = AppPrefs.getCurrentEmployee();
        currentEmployee.setDeserializedValues();

        // The label time zone comes from the current app employee stored in preferences, not from
        // the employee on this card.
        timeZoneId = currentEmployee.getTimeZoneId();
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setListener(BreakListener mListener) {
        listener = mListener;
    }
}
