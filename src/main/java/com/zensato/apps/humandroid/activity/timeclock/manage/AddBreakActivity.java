/*
 * Lets a manager view and add breaks on one employee's time clock, and remove existing ones.
 * Existing breaks are built from the time clock's events and shown in a list. A new break comes
 * from a chain of pickers: start date, then start time, then end date, then end time. The result
 * is checked against the clock's in and out stamps before it joins the list. Saving sends only the
 * new breaks through the presenter, and clicking a listed break asks the presenter to remove it;
 * either request sets a dirty flag that goes back to the caller when the screen closes.
 */
package com.zensato.apps.humandroid.activity.timeclock.manage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.app.core.model.BreakTimes;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.BreakTimesAdapter;
import com.zensato.apps.humandroid.databinding.ActivityAddBreakBinding;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.TimePickerFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class AddBreakActivity extends BaseActivity implements BreakTimesAdapter.BreakTimeListener {
    /**
     * Intent extra keys written by createIntent and read back in onCreate.
     */
    public static final String KEY_TIME_CLOCK = "key_time_clock";
    public static final String KEY_EMPLOYEE_ITEM = "key_employee_item";
    public static final String KEY_TIME_CLOCK_DATE = "key_time_clock_date";
    public static final String KEY_EMPLOYEE_POSITION = "key_employee_position";

    @Inject
    public TimeClockPresenter2 presenter;

    public ActivityAddBreakBinding binding;

    /**
     * Day of the time clock, taken from the intent (0 if absent); both date pickers open on this
     * day.
     */
    public long timeClockDate;
    public EmployeeItem employeeItem;
    public Employee employee;
    public BreakTimesAdapter breakAdapter;
    public TimeClock timeClock;
    /**
     * Chosen start day for a new break, set by the start date picker; the start time picker is
     * preset from it and new entries store it as their break date.
     */
    public long breakDate;
    /**
     * Set to true as soon as a save or remove request is sent, so the caller learns of it even if
     * the request fails.
     */
    public boolean dirty;
    public ProgressDialog progressDialog;
    /**
     * Day chosen in the end date picker; the end time picker opens on it.
     */
    public long endDate;

    /**
     * Clears the field after dismissing, so the next showProgress builds a fresh dialog carrying
     * its own message.
     */
    private void dismissProgress() {
        if (isActivityInactive()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The caller always gets RESULT_OK; whether anything changed is carried only by the dirty
     * extra.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("key_you_are_dirty_time_clock", dirty);
        setResult(RESULT_OK, intent);
        finish();
    }

    @NonNull
    public static Intent createIntent(@NonNull Context context, long date,
                                      @NonNull EmployeeItem item,
                                      @Nullable TimeClock timeClock,
                                      @NonNull String position) {
        Intent intent = new Intent(context, AddBreakActivity.class);
        intent.putExtra(KEY_TIME_CLOCK_DATE, date);
        intent.putExtra(KEY_EMPLOYEE_ITEM, item);
        intent.putExtra(KEY_TIME_CLOCK, timeClock);
        intent.putExtra(KEY_EMPLOYEE_POSITION, position);
        return intent;
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    private void onStartDateClick(View v) {
        showStartDatePicker();
    }

    private void onSaveClick(View v) {
        saveBreaks();
    }

    private void showProgress(String message) {
        // showProgress dismisses any dialog that is showing, so at most one progress dialog is
        // visible at a time.
        if (isActivityInactive()) return;
        dismissProgress();
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, message);
        }
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen through the same result path as a finished save, so the dirty
        // flag is never lost.
        returnResult();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddBreakBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.homeAsUpIcon);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The signed-in employee is handed to each time picker; the employee being edited comes
        // from the intent below.
        employee = AppPrefs.getCurrentEmployee();

        employeeItem = getIntent().getParcelableExtra(KEY_EMPLOYEE_ITEM);
        UiHelper.loadImageWithPlaceholder(this, employeeItem.getImageUrl(), employeeItem.getEmployee().getEmployeeFirstLastName(), binding.employeeImage, ColorResolver.resolveColor(this, employeeItem.getFirstPositionColor()));
        binding.employeeName.setText(employeeItem.getEmployee().getDisplayFirstLast());
        String position = getIntent().getStringExtra(KEY_EMPLOYEE_POSITION);
        binding.positionText.setText(position);
        timeClockDate = getIntent().getLongExtra(KEY_TIME_CLOCK_DATE, 0);

        // The adapter must exist before populateBreaksFromEvents runs, because that method adds
        // rows straight into it.
        breakAdapter = new BreakTimesAdapter(this);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(breakAdapter);

        timeClock = getIntent().getParcelableExtra(KEY_TIME_CLOCK);

        populateBreaksFromEvents();

        binding.startDateButton.setOnClickListener(this::onStartDateClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Rebuilds the list of saved breaks by pairing events. Each break's date is the start event's
     * day at midnight in the user calendar, its start and end are the two events' times in ms, and
     * both event ids are kept. Rows are marked old, so saveBreaks never sends them again.
     */
    public final void populateBreaksFromEvents() {
        List<Event> events = timeClock.getEvents();
        if (events != null) {
            int breaksAdded = 0;
            Calendar cal = DateTimeUtils.getUserCalendar();
            Event tempBreakStart;
            Event tempBreakEnd;
            for (int i = 0; i < events.size(); i++) {
                Event e = events.get(i);
                // A break event is paired with the event that follows it
                if (e.getType() == 1) {
                    // A type-1 event in the last position has no partner and is skipped.
                    if (i + 1 >= events.size())
                        continue;

                    tempBreakStart = e;
                    tempBreakEnd = events.get(i + 1);
                    BreakTimes breakTime = new BreakTimes();

                    cal.setTime(tempBreakStart.getDate());
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);

                    breakTime.setBreakDate(cal.getTimeInMillis());
                    breakTime.setBreakStart(tempBreakStart.getDate().getTime());
                    breakTime.setBreakEnd(tempBreakEnd.getDate().getTime());
                    breakTime.setBreakStartId(tempBreakStart.getId());
                    breakTime.setBreakEndId(tempBreakEnd.getId());
                    // Used as a flag, so the adapter is refreshed once after the loop instead of
                    // once per row, and not at all when no pair was found.
                    breaksAdded = 1;
                    breakTime.setOld(true);
                    breakAdapter.addBreakTime(breakTime);
                }
            }
            if (breaksAdded == 1) {
                breakAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks a picked break in ms and, if it passes, appends it as a new (not old) row. Nothing is
     * sent to the server until saveBreaks runs.
     */
    public final void addBreakEntry(long start, long end) {
        // Equal start and end pass this check; only an end strictly before the start is rejected.
        if (end < start) {
            Toast.makeText(this, getString(ResourceIds2.breakEndBeforeStart), Toast.LENGTH_LONG).show();
            return;
        }

        // Time clock stamps are in seconds
        long startSeconds = start / 1000;
        long endSeconds = end / 1000;

        long inTime = timeClock.getInTStamp();
        long outTime = timeClock.getOutTStamp();

        // With an out stamp of 0, only the start is checked: it may not be earlier than the in
        // stamp.
        if (outTime == 0) {
            if (inTime > startSeconds) {
                Toast.makeText(this, getString(ResourceIds2.breakOutsideTimeClock), Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            // Every bound here is strict. For example, with in 1000 and out 5000 seconds, start
            // 2000 and end 4999 pass. End 5000 fails, and so does start 1000.
            if (!(inTime < startSeconds && startSeconds < outTime && endSeconds < outTime)) {
                Toast.makeText(this, getString(ResourceIds2.breakOutsideTimeClock), Toast.LENGTH_LONG).show();
                return;
            }
        }

        BreakTimes breakTime = new BreakTimes();
        breakTime.setBreakDate(breakDate);
        breakTime.setBreakStart(start);
        breakTime.setBreakEnd(end);
        breakTime.setOld(false);

        breakAdapter.addBreakTime(breakTime);
    }

    /**
     * Records the chosen end day, then asks for the end time on that day; the start time rides
     * along to addBreakEntry.
     */
    public final void onEndDateChosen(long start, long end) {
        endDate = end;
        showEndTimePicker(start);
    }

    public interface DateChosenListener {
        void onDateChosen(long date);
    }

    /**
     * Third step of the chain. The picker opens on the time clock's day rather than on the start,
     * and the lambda's endDate is the chosen day, not the field.
     */
    public final void showEndDatePicker(long start) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setListener(endDate -> {
            onEndDateChosen(start, endDate);
        });

        DatePickerFragment.applyDate(newFragment, timeClockDate);
        // The "start" and "end" suffixes give each date picker a distinct fragment tag.
        newFragment.show(getSupportFragmentManager(), DatePickerFragment.tagPrefix + "end");
    }

    /**
     * First step of the add-break chain: the chosen day becomes breakDate and leads straight to
     * the start time picker.
     */
    public final void showStartDatePicker() {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setListener(new DateChosenListener() {
            @Override
            public void onDateChosen(long date) {
                breakDate = date;
                openStartTimePicker();
            }
        });
        DatePickerFragment.applyDate(newFragment, timeClockDate);
        newFragment.show(getSupportFragmentManager(), DatePickerFragment.tagPrefix + "start");
    }

    /**
     * Sends only rows not marked old. If there are none, or the list is empty or null, the screen
     * closes without a request.
     */
    public final void saveBreaks() {
        if (breakAdapter.getBreakTimes() != null && breakAdapter.getBreakTimes().size() > 0) {
            ArrayList<BreakTimes> breaks = breakAdapter.getBreakTimes();
            ArrayList<BreakTimes> newBreaks = new ArrayList<>();
            for (int i = 0; i < breaks.size(); i++) {
                if (!breaks.get(i).isOld()) {
                    newBreaks.add(breaks.get(i));
                }
            }
            if (newBreaks.size() > 0) {
                showProgress(getString(ResourceIds2.savingBreaks));

                dirty = true;
                presenter.saveBreaks(timeClock.getId(), newBreaks, new TimeClockPresenter2.MessageCallback() {
                    @Override
                    public void onSuccess(String successMessage) {
                        // Callbacks are posted to the main looper, so dialog and toast work runs
                        // on the UI thread whichever thread the presenter calls back on.
                        new Handler(getMainLooper()).post(() -> finishSuccess());
                    }

                    private void finishSuccess() {
                        if (isActivityInactive()) return;
                        dismissProgress();
                        returnResult();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // On failure the screen stays open and keeps every row, so the user can
                        // retry the save.
                        new Handler(getMainLooper()).post(() -> showError(errorMessage));
                    }

                    private void showError(String errorMessage) {
                        if (isActivityInactive()) return;
                        dismissProgress();
                        Toast.makeText(AddBreakActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                returnResult();
            }
        } else {
            returnResult();
        }
    }

    /**
     * Final step of the chain: the chosen time is handed to addBreakEntry together with the start
     * from the earlier step.
     */
    public final void showEndTimePicker(long start) {
        final TimePickerFragment newFragment = new TimePickerFragment(employee);
        newFragment.setTimeSetListener(value -> addBreakEntry(start, value));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The picker takes seconds, so endDate (ms) is divided by 1000.
        newFragment.setTimeSeconds(endDate / 1000);
        newFragment.setDialogTitle(getString(ResourceIds2.breakEndTime));
        ft.add(newFragment, TimePickerFragment.TAG);
        // commitAllowingStateLoss avoids the exception commit would throw if the activity state is
        // already saved, at the cost of possibly dropping the dialog.
        ft.commitAllowingStateLoss();
    }

    public final void openStartTimePicker() {
        final TimePickerFragment newFragment = new TimePickerFragment(employee);
        // The chosen start time is passed on to the end date picker rather than stored in a field.
        newFragment.setTimeSetListener(startDate -> showEndDatePicker(startDate));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The start time picker is preset from the chosen breakDate.
        newFragment.setTimeSeconds(breakDate / 1000);
        newFragment.setDialogTitle(getString(ResourceIds2.breakStartTime));
        ft.add(newFragment, TimePickerFragment.TAG);
        ft.commitAllowingStateLoss();
    }

    /**
     * Clicking a row sends a removal request for the break spanning startDate to endDate. The row
     * at the clicked position is removed only after the presenter reports success.
     */
    @Override
    public void onBreakTimeClicked(int position, long startDate, long endDate) {
        showProgress(getString(ResourceIds2.deletingBreak));

        dirty = true;

        // The position is captured when the row is clicked; the row at that index is the one
        // removed once the request succeeds.
        presenter.editBreakTimes(timeClock.getId(), startDate, endDate, new TimeClockPresenter2.MessageCallback() {
            @Override
            public void onSuccess(String successMessage) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityInactive()) return;
                        dismissProgress();
                        breakAdapter.removeBreakTime(position);
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityInactive()) return;
                        dismissProgress();
                        Toast.makeText(AddBreakActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow follows the back path and returns the dirty result.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Date picker dialog that reports the chosen day through a DateChosenListener. The day to open
     * on must be set with applyDate before the dialog is shown.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        public static final String tagPrefix = "com.zensato.apps.humandroid.activity.timeclock.manage.AddBreakActivity$d";

        public DateChosenListener listener;
        public long date;

        /**
         * Static setter used by the activity to preset the day that onCreateDialog reads.
         */
        public static void applyDate(@NonNull DatePickerFragment f, long date) {
            f.setDate(date);
        }

        private void setDate(long date) {
            this.date = date;
        }

        public void setListener(DateChosenListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = DateTimeUtils.getUserCalendar();
            // The stored date is in ms; only year, month and day are read from it to preset the
            // picker.
            c.setTimeInMillis(date);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), IntegerIds.datePickerDialogTheme, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = DateTimeUtils.getUserCalendar();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            // A fragment with no listener set reports nothing.
            if (listener != null) listener.onDateChosen(calendar.getTimeInMillis());
        }
    }
}
