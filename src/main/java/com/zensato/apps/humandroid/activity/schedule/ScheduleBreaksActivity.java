/*
 * Lets the user view, add and delete breaks for each employee on one shift, then submit the new
 * breaks. onCreate reads from the intent the shift (start and end in epoch seconds), the employee
 * ids and the stored breaks. It then loads one row item per employee through the employee
 * presenter and seeds each row with its stored breaks. Adding a break runs a chain of pickers
 * (optional start date, start time, optional end date, end time); each callback opens the next,
 * and the last one validates the break and adds it to the row. Saving sends all rows' new breaks
 * to the shift presenter and closes the screen once a success dialog is dismissed.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.CreateScheduleBreak;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.ScheduleBreak;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.ActivityScheduleBreaksBinding;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.TimePickerFragment;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class ScheduleBreaksActivity extends BaseActivity implements EmployeeScheduleItem.BreakListener {
    public ActivityScheduleBreaksBinding binding;

    @Inject public EmployeePresenter schedulePresenter;
    @Inject public ShiftPresenter2 breakPresenter;
    public GroupieAdapter adapter;

    public Employee employee;

    /**
     * All three come from intent extras and default to zero when absent. Start and end are epoch
     * seconds, as their * 1000 conversions below show.
     */
    public long shiftId;
    public long shiftStart;
    public long shiftEnd;

    /**
     * Stored breaks for the shift, grouped per employee; never null after onCreate.
     */
    public ArrayList<EmployeeScheduleBreak> shiftBreaks;
    public ArrayList<Long> employeeIds;
    /**
     * The shift's position model. The int parameters named position in the methods below are
     * adapter row indexes instead.
     */
    public Position position;

    public interface DateSelectedListener {
        void onTimeSelected(long timeMillis);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScheduleBreaksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);

        Intent intent = getIntent();

        shiftStart = intent.getLongExtra("key_shift_start", 0);
        shiftEnd = intent.getLongExtra("key_shift_end", 0);
        shiftId = intent.getLongExtra("key_shift_id", 0);
        employeeIds = (ArrayList<Long>) intent.getSerializableExtra("key_employees");
        shiftBreaks = intent.getParcelableArrayListExtra("key_shift_breaks");
        position = intent.getParcelableExtra("key_shift_position");

        // A missing extra becomes an empty list, so getEmployeeBreaks can iterate without a null
        // check.
        if (shiftBreaks == null) {
            shiftBreaks = new ArrayList<>();
        }

        if (position != null) {
            binding.positionName.setText(position.getName());
            binding.positionColor.setBackgroundColor(ColorResolver.resolveColor(this, position.getColor()));
        }

        employee = AppPrefs.getCurrentEmployee();
        // Runs before the employee's time zone is read for the header and before the employee is
        // handed to the time pickers.
        employee.setDeserializedValues();

        binding.shiftWeekday.setText(DateViewUtils.formatWeekdayForZone(employee.getTimeZoneId(), shiftStart));
        binding.shiftDay.setText(DateViewUtils.formatDayForZone(employee.getTimeZoneId(), shiftStart));

        binding.breaksList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.breaksList.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        binding.breaksList.addItemDecoration(dividerItemDecoration);

        String shiftTime = String.format("%s - %s",
                DateViewUtils.formatTimeForZoneAndContext(this, employee.getTimeZoneId(), shiftStart),
                DateViewUtils.formatTimeForZoneAndContext(this, employee.getTimeZoneId(), shiftEnd)
        );

        binding.shiftTime.setText(shiftTime);

        // The adapter stays null until this callback runs; saveBreaks returns early in that case.
        schedulePresenter.loadEmployeeItemsWithPositions(employeeIds, new EmployeePresenter.ItemsCallback() {
            @Override
            public void onItemsLoaded(ItemGroup group) {
                for (int i = 0; i < group.getItemCount(); i++) {
                    Item item = group.getItem(i);
                    if (item instanceof EmployeeScheduleItem) {
                        EmployeeScheduleItem scheduleItem = (EmployeeScheduleItem) item;
                        scheduleItem.setListener(ScheduleBreaksActivity.this);

                        List<ScheduleBreak> scheduleBreaks = getEmployeeBreaks(shiftBreaks, scheduleItem.getEmployeeId());

                        for (int j = 0; j < scheduleBreaks.size(); j++) {
                            // Stored breaks carry epoch seconds while the item takes milliseconds,
                            // hence * 1000L. The false flag and stored id set them apart from the
                            // true, 0 pair used for new breaks in onEndTimePicked.
                            scheduleItem.addBreak(false, scheduleBreaks.get(j).getId(),
                                    scheduleBreaks.get(j).getStartTimestamp() * 1000L,
                                    scheduleBreaks.get(j).getEndTimestamp() * 1000L);
                        }
                    }
                }

                adapter = new GroupieAdapter();
                adapter.add(group);
                binding.breaksList.setAdapter(adapter);
            }

            @Override
            public void onError(String error) {
                if (isActivityGone()) return;

                Toast.makeText(ScheduleBreaksActivity.this, ResourceIds2.databaseReadError, Toast.LENGTH_LONG).show();
            }
        });

        binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing through the up arrow never calls saveBreaks, so breaks added but not saved are
        // not sent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this)
                .getAppComponent()
                .inject(this);
    }

    private void onSaveClicked(View view) {
        saveBreaks();
    }

    /**
     * Concatenates the break lists of every entry whose employee id matches, so several entries
     * for one employee are merged. Returns an empty list when none match.
     */
    public List<ScheduleBreak> getEmployeeBreaks(List<EmployeeScheduleBreak> breaks, long employeeId) {
        List<ScheduleBreak> shiftBreaks = new ArrayList<>();

        for (int i = 0; i < breaks.size(); i++) {
            if (employeeId == breaks.get(i).getEmployeeId()) {
                shiftBreaks.addAll(breaks.get(i).getBreaks());
            }
        }

        return shiftBreaks;
    }

    /**
     * Removes the break from the row only, with no presenter call; onBreakChanged uses this for
     * paid breaks.
     */
    public final void updateItemBreakCount(int position, int localBreakId) {
        Item item = adapter.getItem(position);
        if (item instanceof EmployeeScheduleItem) {
            ((EmployeeScheduleItem) item).removeBreak(localBreakId);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Asks the shift presenter to delete one break by its key. The row is updated later by
     * BreakReloadCallback, and only if the delete succeeds.
     */
    public final void removeBreak(EmployeeScheduleItem.ScheduleBreak2 scheduleBreak, int position, int localBreakId) {
        List<Long> breakIds = new ArrayList<>();
        breakIds.add(scheduleBreak.getBreakKey());

        breakPresenter.deleteScheduleBreaks(shiftId, breakIds, new BreakReloadCallback(this, position, localBreakId));
    }

    @Override
    public void onAddBreak(int position) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(shiftStart * 1000);
        long shiftStartEpoch = DateTimeUtils.startOfDayEpochSeconds(startCal);

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(shiftEnd * 1000);
        long shiftEndEpoch = DateTimeUtils.startOfDayEpochSeconds(endCal);

        // Compares the day boundaries of shift start and end. For a shift from 22:00 to 06:00 the
        // next day the values differ, so the user picks a date before the start time. For a
        // same-day shift the date picker is skipped.
        if (shiftStartEpoch == shiftEndEpoch) {
            showStartTimePicker(position, shiftStart);
        } else {
            showStartDatePicker(position, shiftStart);
        }
    }

    @Override
    public void onBreakChanged(int position, int localBreakId, EmployeeScheduleItem.ScheduleBreak2 scheduleBreak) {
        // Both branches show the same confirmation. On confirm, a paid break is only removed from
        // the row, while any other break first goes through a delete request.
        if (scheduleBreak.isPaid()) {
            Dialog dialog = DateViewUtils.createConfirmDialog(this,
                    getString(ResourceIds2.deleteBreakTitle),
                    getString(ResourceIds2.deleteBreakMessage),
                    () -> updateItemBreakCount(position, localBreakId));

            dialog.show();
        } else {
            Dialog dialog = DateViewUtils.createConfirmDialog(this,
                    getString(ResourceIds2.deleteBreakTitle),
                    getString(ResourceIds2.deleteBreakMessage),
                    () -> removeBreak(scheduleBreak, position, localBreakId));

            dialog.show();
        }
    }

    public final void saveBreaks() {
        // There is nothing to collect before the employee rows have loaded.
        if (adapter == null) {
            return;
        }

        ArrayList<CreateScheduleBreak> breaks = new ArrayList<>();
        // GroupieAdapter counts items across the added group, so each employee row is visited and
        // its getCreateBreaks results are gathered.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof EmployeeScheduleItem) {
                breaks.addAll(((EmployeeScheduleItem) item).getCreateBreaks());
            }
        }

        // With nothing to submit the screen just closes, without setting the reload flag.
        if (breaks.size() > 0) {
            breakPresenter.createScheduleBreaks(shiftId, breaks, new ListCallback<EmployeeScheduleBreak>() {
                @Override
                public void onLoaded(List<EmployeeScheduleBreak> breaks) {
                    if (isActivityGone()) return;

                    Dialog dialog = DateViewUtils.createMessageDialog(ScheduleBreaksActivity.this,
                            getString(ResourceIds2.breaksSavedTitle),
                            getString(ResourceIds2.breaksSavedMessage));

                    // The reload flag is written and the activity finished only when the user
                    // dismisses the success dialog, not when the save returns.
                    dialog.setOnDismissListener(dialog1 -> onDismissed(dialog1));
                    dialog.show();
                }

                private void onDismissed(DialogInterface dialogInterface) {
                    AppPrefs.saveBoolean("pref:reload_schedule_break", true);

                    finish();
                }

                @Override
                public void onError(String error) {
                    if (isActivityGone()) return;

                    // Shows the presenter's error text as given, unlike the resource strings used
                    // for other failures.
                    Toast.makeText(ScheduleBreaksActivity.this, error, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            finish();
        }
    }

    public final void onStartDatePicked(int position, long timeMillis) {
        // The date picker reports milliseconds for that day's midnight, while the time picker
        // takes seconds, so the chosen date seeds the picker's initial value.
        showStartTimePicker(position, timeMillis / 1000);
    }

    public final void onStartTimePicked(int position, long timeMillis) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(shiftStart * 1000);
        long shiftStartEpoch = DateTimeUtils.startOfDayEpochSeconds(startCal);

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(shiftEnd * 1000);
        long shiftEndEpoch = DateTimeUtils.startOfDayEpochSeconds(endCal);

        if (shiftStartEpoch == shiftEndEpoch) {
            // Same-day shift: suggest an end time half an hour after the start
            showEndTimePicker(position, (timeMillis + 1800000L) / 1000, timeMillis);
        } else {
            // For shifts that span days, the end date picker opens on the shift start's day, and
            // the break start in milliseconds is carried along for the final checks.
            showEndDatePicker(position, shiftStartEpoch, timeMillis);
        }
    }

    public final void onEndDatePicked(int position, long startTime, long timeMillis) {
        showEndTimePicker(position, timeMillis / 1000, startTime);
    }

    /**
     * The argument order (start, row, end) differs from the other picker callbacks. startTime and
     * timeMillis are both in milliseconds.
     */
    public final void onEndTimePicked(long startTime, int position, long timeMillis) {
        // Only an end strictly before the start is rejected, so an end equal to the start passes
        // as a zero-length break.
        if (timeMillis < startTime) {
            Toast.makeText(ScheduleBreaksActivity.this, getString(ResourceIds2.breakEndBeforeStart), Toast.LENGTH_LONG).show();

            return;
        }

        // Integer division drops the sub-second part before the shift check, and before the values
        // are turned back into milliseconds for the row.
        long breakStartSeconds = startTime / 1000;
        long breakEndSeconds = timeMillis / 1000;

        // Example: for a 09:00–17:00 shift, a 16:45–17:15 break has breakEndSeconds past shiftEnd
        // and is refused, while a break ending exactly at 17:00 is allowed.
        if (breakEndSeconds > shiftEnd || breakStartSeconds < shiftStart) {
            Toast.makeText(ScheduleBreaksActivity.this, getString(ResourceIds2.breakOutsideShift), Toast.LENGTH_LONG).show();

            return;
        }

        // New breaks go into the row with true and id 0, then only that row is redrawn.
        Item item = adapter.getItem(position);
        if (item instanceof EmployeeScheduleItem) {
            ((EmployeeScheduleItem) item).addBreak(true, 0, breakStartSeconds * 1000, breakEndSeconds * 1000);
            adapter.notifyItemChanged(position);
        }
    }

    public void showStartDatePicker(final int position, long timeSeconds) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setListener(milliseconds -> ScheduleBreaksActivity.this.onStartDatePicked(position, milliseconds));
        DatePickerFragment.setDialogTime(datePickerFragment, timeSeconds);
        // The "start" and "end" suffixes give the two date dialogs different tags in the fragment
        // manager.
        datePickerFragment.show(getSupportFragmentManager(), DatePickerFragment.TAG + "start");
    }

    public final void showEndDatePicker(final int position, long timeSeconds, long startTime) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setListener(milliseconds -> ScheduleBreaksActivity.this.onEndDatePicked(position, startTime, milliseconds));
        DatePickerFragment.setDialogTime(datePickerFragment, timeSeconds);
        datePickerFragment.show(getSupportFragmentManager(), DatePickerFragment.TAG + "end");
    }

    public final void showStartTimePicker(final int position, long timeSeconds) {
        TimePickerFragment stfm = new TimePickerFragment(employee);
        stfm.setTimeSetListener(milliseconds -> ScheduleBreaksActivity.this.onStartTimePicked(position, milliseconds));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        stfm.setTimeSeconds(timeSeconds);
        stfm.setDialogTitle(getString(ResourceIds2.breakStartTimeTitle));
        // Both time pickers share this tag. commitAllowingStateLoss lets the transaction run even
        // after the activity's state has been saved, where commit would throw.
        ft.add(stfm, TimePickerFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }

    public final void showEndTimePicker(final int position, long timeSeconds, long startTime) {
        TimePickerFragment etfm = new TimePickerFragment(employee);
        etfm.setTimeSetListener(milliseconds -> ScheduleBreaksActivity.this.onEndTimePicked(startTime, position, milliseconds));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        etfm.setTimeSeconds(timeSeconds);
        etfm.setDialogTitle(getString(ResourceIds2.breakEndTimeTitle));
        ft.add(etfm, TimePickerFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * A date dialog that takes its initial day in seconds and reports the picked day's midnight in
     * milliseconds through DateSelectedListener.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        public static final String TAG = "com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity$d";

        public DateSelectedListener listener;

        // Stored in seconds
        public long timeMillis;

        public static void setDialogTime(DatePickerFragment datePickerFragment, long time) {
            datePickerFragment.setTimeMillis(time);
        }

        public final void setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
        }

        public void setListener(DateSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = DateTimeUtils.getCalendar();
            // Seconds are scaled to milliseconds. Zeroing the time fields leaves the year, month
            // and day read below unchanged.
            calendar.setTimeInMillis(timeMillis * 1000L);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), StyleIds.datePickerDialogTheme, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Only date, hour, minute and second are set, so the millisecond field keeps whatever
            // this calendar holds; both callers divide by 1000, which drops it.
            Calendar set = DateTimeUtils.getCalendar();
            set.set(Calendar.YEAR, year);
            set.set(Calendar.MONTH, month);
            set.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            set.set(Calendar.HOUR_OF_DAY, 0);
            set.set(Calendar.MINUTE, 0);
            set.set(Calendar.SECOND, 0);

            // With no listener set, the picked date is dropped silently.
            if (listener != null) {
                listener.onTimeSelected(set.getTimeInMillis());
            }
        }

        /**
         * Adds nothing beyond the superclass, and neither does onStop.
         */
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onStop() {
            super.onStop();
        }
    }
}
