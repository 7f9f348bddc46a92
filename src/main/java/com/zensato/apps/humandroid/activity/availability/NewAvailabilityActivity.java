/*
 * Lets the user build a list of time ranges for one day and submit them either as a weekday's
 * default or as a dated future entry, new or edited. Launch extras choose the mode. For weekly and
 * edit launches, setupHeader, resolveFutureDate and renderSlots run in that order to fill the
 * header, fix the day's start and draw the ranges passed in as slot indices. Each range lives
 * twice, as a TimeSlot in timeSlots and as a row in slotsContainer, at the same position. Adding
 * or editing a range chains a start picker, an end picker and applySlot; saving hands the ranges
 * or their slot indices to AvailabilityPresenter, whose callback closes the screen or shows the
 * error.
 */
package com.zensato.apps.humandroid.activity.availability;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.model.WeeklyAvailability;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ViewIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.databinding.ActivityNewAvailabilityBinding;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter.TimeSlot;
import com.zensato.apps.humandroid.ui.DateFormatUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.selvavik.apps.common.content.GsonProvider;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

@Instrumented
public class NewAvailabilityActivity
    extends BaseActivity {

    public ActivityNewAvailabilityBinding binding;
    /**
     * Start of the chosen day in epoch seconds; 0 means no day has been picked yet, and
     * saveAvailability and addSlot refuse that case with a toast.
     */
    public long futureDate = 0;
    /**
     * Kept in step with the children of slotsContainer: index i here is the row at index i there,
     * which the remove and row listeners rely on.
     */
    public ArrayList<TimeSlot> timeSlots = new ArrayList<>();
    public ProgressDialog progressDialog;
    public boolean isWeekly;
    /**
     * Weekday number used to index DateFormatSymbols.getWeekdays(), whose entries follow the
     * Calendar.SUNDAY to Calendar.SATURDAY constants, and passed to updateSlots on save.
     */
    public int day;
    public List<WeeklyAvailability> weeklyAvailabilities;
    public boolean isEdit;
    public long futureAvailabilityId;
    /**
     * Quarter-hour slot indices from the launching intent; renderSlots treats index k as the span
     * from (k-1)*15 to k*15 minutes after the day's start.
     */
    public ArrayList<Integer> unavailableSlots = new ArrayList<>();
    public String futureDay;

    public AnalyticsTracker analytics;
    public AvailabilityPresenter presenter;

    public View.OnClickListener removeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The remove icon sits inside the row, so the row is its parent; the same index is
            // then removed from timeSlots to keep both lists aligned.
            int i = binding.slotsContainer.indexOfChild((View) view.getParent());
            binding.slotsContainer.removeViewAt(i);
            removeSlot(i);
        }
    };

    /**
     * Shared by every row, so a tap on any row opens the pickers for that row's current index.
     */
    public View.OnClickListener rowClickListener = this::onSlotClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewAvailabilityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);

        binding.revealLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                int oldTop, int oldRight, int oldBottom) {
                // Detach first so the reveal animation plays only on the first layout pass, not on
                // every later relayout.
                v.removeOnLayoutChangeListener(this);
                DateViewUtils.circularRevealShow(binding.revealLayout);
            }
        });

        // Starts with the clear button disabled; renderSlots or applySlot enable it once a range
        // exists.
        disableSaveButton();

        Intent intent = getIntent();
        // Mode and preset data come only from launch extras; with both flags absent the screen
        // creates a new dated entry.
        isWeekly = intent.getBooleanExtra("key_is_weekly", false);
        isEdit = intent.getBooleanExtra("key_is_edit", false);
        day = intent.getIntExtra("key_day", 0);
        futureAvailabilityId = intent.getLongExtra("key_future_availability_id", 0);
        unavailableSlots = intent.getIntegerArrayListExtra("key_future_unavailable_slots");
        futureDay = intent.getStringExtra("key_future_day");

        // A new future entry takes its day from the day row; setupHeader makes the row inert for
        // the other modes.
        binding.dayPickerLayout.setOnClickListener(view -> onDayClicked(view));

        // Only weekly and edit launches fill the header and draw preset ranges; a new dated entry
        // starts empty and waits for a day from onDayClicked.
        if (isWeekly || isEdit) {
            setupHeader();
        }

        // Reads the cached weekly entries whenever the business setting allows it, whatever the
        // launch mode.
        loadWeeklyAvailabilities();

        binding.addSlotButton.setOnClickListener(view -> onAddSlotClicked(view));

        binding.clearButton.setOnClickListener(view -> onClearClicked(view));

        binding.saveButton.setOnClickListener(view -> onSaveClicked(view));

        binding.deleteButton.setOnClickListener(view -> onDeleteClicked(view));
    }

    @Override
    public void injectDependencies() {
        // Fills the analytics and presenter fields through the application's component; the save
        // and delete paths all call the presenter.
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        // Back plays the closing reveal animation on revealLayout instead of calling the
        // superclass behaviour.
        DateViewUtils.circularRevealHide(binding.revealLayout, true, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still on screen so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void dismissProgressDialog() {
        // Presenter callbacks may arrive after the activity is gone, so nothing is touched then;
        // clearing the field below makes showProgress build a new dialog next time.
        if (isActivityDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Disables the clear button and gives it the disabled stroke and text colours; the save button
     * is not touched here.
     */
    public final void disableSaveButton() {
        binding.clearButton.setEnabled(false);
        binding.clearButton.setStrokeColor(DateViewUtils.createColorStateList(ContextCompat.getColor(this, ColorIds.button_disabled_stroke)));
        binding.clearButton.setTextColor(ContextCompat.getColor(this, ColorIds.button_disabled_text));
    }

    /**
     * Reverses disableSaveButton on the clear button, restoring the enabled colour for stroke and
     * text.
     */
    public final void enableSaveButton() {
        binding.clearButton.setEnabled(true);
        binding.clearButton.setStrokeColor(DateViewUtils.createColorStateList(ContextCompat.getColor(this, ColorIds.button_enabled)));
        binding.clearButton.setTextColor(ContextCompat.getColor(this, ColorIds.button_enabled));
    }

    public final void loadWeeklyAvailabilities() {
        // With the setting off, weeklyAvailabilities keeps whatever value it had.
        if (AppPrefs.getBusinessPrefs().getWeeklyAvailability()) {

            Gson gson = GsonProvider.getInstance().getGson();
            // The cache is a JSON object keyed by id, stored under the WeeklyAvailability class
            // name.
            String json = AppPrefs.getString(WeeklyAvailability.class.getName());

            Type type = new TypeToken<HashMap<Long, JsonObject>>() {}.getType();
            // Gson returns null for a null input string, hence the null check below.
            HashMap<Long, JsonObject> availMap = gson.fromJson(json, type);

            weeklyAvailabilities = new ArrayList<>();

            if (availMap != null) {
                for (JsonObject model : availMap.values()) {
                    // id and day are taken out of the object, so the WeeklyAvailability
                    // constructor receives the id separately and only the remaining fields in the
                    // model.
                    int id = model.remove("id").getAsInt();

                    model.remove("day");

                    WeeklyAvailability weeklyAvailability = new WeeklyAvailability(id, model);
                    weeklyAvailability.setDeserializedValues();

                    weeklyAvailabilities.add(weeklyAvailability);
                }
            }

            // Ordered by ascending getDayId(), independent of the HashMap's iteration order.
            Collections.sort(weeklyAvailabilities, new Comparator<WeeklyAvailability>() {

                @Override
                public int compare(final WeeklyAvailability object1, final WeeklyAvailability object2) {
                    return object1.getDayId() - object2.getDayId();
                }
            });
        }
    }

    /**
     * Fills the title and day row for the two preset modes, then calls resolveFutureDate, which in
     * turn draws the preset ranges. Edit mode reads the key_future_date extra here, before
     * resolveFutureDate normalises it, and shows the delete button.
     */
    public final void setupHeader() {
        if (isWeekly) {
            binding.titleText.setText(getString(StringIds.set_default_week_availability_for));

            // Weekday names in the app's locale, indexed by the Calendar day constants, so day
            // selects its name directly.
            String[] weekdays = new DateFormatSymbols(DateViewUtils.getLocale()).getWeekdays();

            binding.dayPickerLayout.setClickable(false);
            binding.dayText.setText(weekdays[day]);

        } else if (isEdit) {
            binding.titleText.setText(getString(StringIds.update_future_availability));
            binding.dayText.setText(futureDay);

            futureDate = getIntent().getLongExtra("key_future_date", 0);
            binding.deleteButton.setVisibility(View.VISIBLE);
        }

        resolveFutureDate();

        // The day row stays inert in both preset modes, so onDayClicked cannot change the day
        // there.
        binding.dayPickerLayout.setClickable(false);
    }

    /**
     * Outside edit mode futureDate becomes the current day's start from DateTimeUtils; in edit
     * mode the passed seconds are read in the user's calendar and reduced to that day's start.
     * Both paths end in renderSlots, so rows are drawn from the normalised date.
     */
    public final void resolveFutureDate() {
        if (!isEdit) {
            futureDate = DateTimeUtils.startOfDayEpochSeconds(Calendar.getInstance());
        } else {
            Calendar futureCal = DateTimeUtils.getUserCalendar();
            // futureDate is in seconds while Calendar takes milliseconds.
            futureCal.setTimeInMillis(futureDate * 1000);
            futureDate = DateTimeUtils.startOfDayEpochSeconds(futureCal);
        }

        renderSlots();
    }

    public final void renderSlots() {
        int start;
        int end;

        LayoutInflater inflater = getLayoutInflater();

        // Rows are labelled relative to futureDate but stored relative to today's start, the same
        // day the time pickers work on.
        long midnight = DateTimeUtils.startOfDayEpochSeconds(Calendar.getInstance());

        // Expects ascending indices: only an index exactly one above its predecessor joins the
        // current run, so gaps and out-of-order values start new rows. Example: [37, 38, 39, 40,
        // 45] gives one row for slots 37 to 40 and one for slot 45.
        for (int i = 0; i < unavailableSlots.size(); i++) {
            start = unavailableSlots.get(i);

            // Consecutive 15-minute slot indices are shown as one range
            while (i < unavailableSlots.size() - 1 &&
                unavailableSlots.get(i) + 1 == unavailableSlots.get(i + 1)) {
                i++;
            }

            end = unavailableSlots.get(i);

            // Slot k starts (k-1)*900 s after the day start and ends k*900 s after it. For the run
            // 37..40: 36*900 = 32400 s (09:00 into the day) to 40*900 = 36000 s (10:00).
            long startTime = futureDate + ((start - 1) * 900L);
            long endTime = futureDate + (end * 900L);
            long originTime = futureDate;

            View root = inflater.inflate(LayoutIds.row_timeslot, null);

            TextView tvSlot = (TextView) root.findViewById(ViewIds.tvTimeSlot);

            // Weekly rows are labelled through DateFormatUtils.formatTime, dated rows through
            // DateViewUtils.formatTimeInContext.
            if (isWeekly) {
                tvSlot.setText(DateFormatUtils.formatTime(this, startTime) +
                    " - " + DateFormatUtils.formatTime(this, endTime));
            } else {
                tvSlot.setText(DateViewUtils.formatTimeInContext(this, startTime) +
                    " - " + DateViewUtils.formatTimeInContext(this, endTime));
            }

            binding.slotsContainer.addView(root);

            TimeSlot timeSlot = new TimeSlot();
            // The offset from futureDate is moved onto today's midnight and turned into
            // milliseconds, the unit applySlot and the pickers use, while the origin stays in
            // seconds; e.g. 32400 s after futureDate becomes (midnight + 32400) * 1000.
            timeSlot.setStart((startTime - originTime + midnight) * 1000L);
            timeSlot.setEnd((endTime - originTime + midnight) * 1000L);
            timeSlot.setOrigin(midnight);

            root.setOnClickListener(rowClickListener);

            ImageView button = (ImageView) root.findViewById(ViewIds.btRemove);
            button.setOnClickListener(removeClickListener);

            timeSlots.add(timeSlot);
        }

        // Any drawn range enables the clear button.
        if (timeSlots.size() > 0) {
            enableSaveButton();
        }
    }

    public final void onSlotClick(View v) {
        // Row position doubles as the index into timeSlots; -1 means the view is not in the
        // container.
        int index = binding.slotsContainer.indexOfChild(v);

        if (index != -1) {
            // Editing an existing row goes through the same start and end pickers; applySlot then
            // overwrites that index.
            showStartTimePicker(index);
        }
    }

    /**
     * Picks the day of a new future entry: futureDate becomes its start and the day row shows it
     * as the list of future entries does.
     */
    public final void onDayClicked(View view) {
        Calendar day = DateTimeUtils.getUserCalendar();
        new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            day.set(year, month, dayOfMonth);
            futureDate = DateTimeUtils.startOfDayEpochSeconds(day);
            // The day row shows formatDate's text, which saveAvailability later parses back with
            // parseToEpochSeconds and sends to the presenter.
            binding.dayText.setText(DateFormatUtils.formatDate(futureDate));
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void onAddSlotClicked(View view) {
        addSlot();
    }

    public final void onClearClicked(View v) {
        clearSlots();
    }

    public final void onSaveClicked(View view) {
        saveAvailability();
    }

    public final void onDeleteClicked(View v) {
        confirmDelete();
    }

    /**
     * Deletion reports through SaveResultListener, which finishes the screen on success or toasts
     * the error.
     */
    public final void deleteFutureAvailability() {
        presenter.deleteFutureAvailability(this.futureAvailabilityId, new SaveResultListener(this));
    }

    /**
     * start and end are milliseconds and origin is a day start in seconds. An end before start is
     * refused with a toast and changes neither model nor rows. Index -1 (or past the end) appends
     * a TimeSlot and a new row; any other index rewrites the TimeSlot and the row at that
     * position.
     */
    public final void applySlot(long start, int index, long origin, long end) {
        if (end < start) {
            Toast.makeText(this, getString(StringIds.endtimeError), Toast.LENGTH_LONG)
                 .show();
            return;
        }

        if (index == -1 || index >= timeSlots.size()) {
            TimeSlot timeSlot = new TimeSlot();
            timeSlot.setStart(start);
            timeSlot.setEnd(end);
            timeSlot.setOrigin(origin);

            timeSlots.add(timeSlot);
        } else {
            TimeSlot timeSlot = timeSlots.get(index);
            timeSlot.setStart(start);
            timeSlot.setEnd(end);
            timeSlot.setOrigin(origin);
        }

        // Labels divide by 1000 because formatTime takes seconds.
        String timeSlotString = DateFormatUtils.formatTime(this, start / 1000) +
            " - " +
            DateFormatUtils.formatTime(this, end / 1000);

        View root;

        if (index == -1 || index >= timeSlots.size()) {
            LayoutInflater inflater = getLayoutInflater();
            root = inflater.inflate(LayoutIds.row_timeslot, null);

            TextView tvSlot = (TextView) root.findViewById(ViewIds.tvTimeSlot);
            tvSlot.setText(timeSlotString);

            binding.slotsContainer.addView(root);
        } else {
            root = binding.slotsContainer.getChildAt(index);

            TextView tvSlot = (TextView) root.findViewById(ViewIds.tvTimeSlot);
            tvSlot.setText(timeSlotString);
        }

        // Listeners are set on new and reused rows alike, so a fresh row can be edited and removed
        // like a rendered one.
        ImageView button = (ImageView) root.findViewById(ViewIds.btRemove);
        button.setOnClickListener(removeClickListener);
        root.setOnClickListener(rowClickListener);

        enableSaveButton();
    }

    /**
     * The start time only travels on into the end picker; nothing is stored until applySlot runs.
     */
    public final void onStartTimePicked(int index, long time) {
        showEndTimePicker(time, index);
    }

    /**
     * Empties rows and model together so the two stay aligned, then disables the clear button.
     */
    public final void clearSlots() {
        binding.slotsContainer.removeAllViews();
        timeSlots.clear();
        disableSaveButton();
    }

    public final void confirmDelete() {
        // Deletion runs only after the user confirms in the dialog.
        DateViewUtils.createConfirmDialog(this, getString(StringIds.button_delete), getString(StringIds.delete_availability), () -> deleteFutureAvailability()).show();
    }

    public final void saveAvailability() {

        // A dated entry needs a day first; weekly mode gets its day from the intent.
        if (!isWeekly && futureDate == 0) {
            Toast.makeText(this, getString(StringIds.datePicked), Toast.LENGTH_LONG).show();
            return;
        }

        showProgress();

        if (isWeekly) {
            // The second analytics flag is true unless the list is empty or holds exactly 96
            // entries, the number of quarter hours in a day. Here it counts ranges in timeSlots,
            // while the dated branch counts slot indices.
            analytics.trackAvailabilitySubmit(true, timeSlots.size() != 96 && timeSlots.size() != 0, 0);

            presenter.updateSlots(day, timeSlots, new AvailabilityPresenter.SlotCallback() {

                @Override
                public void onSuccess() {
                    // The presenter may answer after the activity is destroyed; the result is then
                    // dropped.
                    if (isActivityDestroyed()) {
                        return;
                    }

                    dismissProgressDialog();
                    finish();
                }

                @Override
                public void onError(String error) {
                    if (isActivityDestroyed()) {
                        return;
                    }

                    dismissProgressDialog();
                    Toast.makeText(NewAvailabilityActivity.this, error, Toast.LENGTH_LONG)
                        .show();
                }
            });
        } else {
            // Each range is expanded into slot indices from getStartSlot up to but not including
            // getEndSlot; the set merges overlapping ranges, so a slot covered twice is sent once.
            HashSet<Integer> slots = new HashSet<>();
            int i, j;

            for (i = 0; i < timeSlots.size(); i++) {
                j = (int) timeSlots.get(i).getStartSlot();
                while (j < (int) timeSlots.get(i).getEndSlot()) {
                    slots.add(j++);
                }
            }

            // The list follows HashSet iteration order, which is not guaranteed to be ascending.
            ArrayList<Integer> slotIds = new ArrayList<>(slots);

            // The day row's text is parsed back into epoch seconds in the device time zone; a
            // result of 0 skips the analytics event but not the save.
            long epoch = DateFormatUtils.parseToEpochSeconds(binding.dayText.getText().toString(), TimeZone.getDefault());

            if (epoch != 0) {
                analytics.trackAvailabilitySubmit(false, !(slots.size() == 96 || slots.size() == 0), epoch);
            }

            if (isEdit) {
                // Editing sends the existing entry's id together with both the set and the list of
                // slot indices.
                presenter.updateAvailabilityExcluding(futureAvailabilityId, binding.dayText.getText().toString(),
                    slots, slotIds, new AvailabilityPresenter.SlotCallback() {

                        @Override
                        public void onSuccess() {
                            if (isActivityDestroyed()) {
                                return;
                            }

                            dismissProgressDialog();
                            finish();
                        }

                        @Override
                        public void onError(String error) {
                            if (isActivityDestroyed()) {
                                return;
                            }

                            dismissProgressDialog();
                            Toast.makeText(NewAvailabilityActivity.this, error, Toast.LENGTH_LONG)
                                .show();
                        }
                    });
            } else {
                // A new entry is sent with the day row's text and the list of slot indices.
                presenter.submitAvailability(binding.dayText.getText().toString(), slotIds,
                    new AvailabilityPresenter.SlotCallback() {

                        @Override
                        public void onSuccess() {
                            if (isActivityDestroyed()) {
                                return;
                            }

                            dismissProgressDialog();
                            finish();
                        }

                        @Override
                        public void onError(String error) {
                            if (isActivityDestroyed()) {
                                return;
                            }

                            dismissProgressDialog();
                            Toast.makeText(NewAvailabilityActivity.this, error, Toast.LENGTH_LONG)
                                .show();
                        }
                    });
            }
        }
    }

    /**
     * Same day check as saveAvailability; index -1 makes the picker chain append a new range.
     */
    public final void addSlot() {
        if (!isWeekly && futureDate == 0) {
            Toast.makeText(this, getString(StringIds.datePicked), Toast.LENGTH_LONG).show();
        } else {
            showStartTimePicker(-1);
        }
    }

    public final void removeSlot(int index) {
        // -1 removes nothing, so only the empty check below runs.
        if (index != -1) {
            timeSlots.remove(index);
        }

        if (timeSlots.size() == 0) {
            disableSaveButton();
        }
    }

    /**
     * startDate is the chosen start in milliseconds. The picker opens at today's start and uses
     * startDate only to bump an end equal to it; an earlier end reaches applySlot, which rejects
     * it.
     */
    public final void showEndTimePicker(long startDate, int index) {

        TimePickerFragment endTimePicker = new TimePickerFragment();
        // callback is cleared so onTimeSet takes the listener branch, which applies the end
        // adjustments.
        endTimePicker.setCallback(null);

        long origin = DateTimeUtils.startOfDayEpochSeconds(Calendar.getInstance());
        endTimePicker.setInitialTime(origin);
        endTimePicker.setMinTime(startDate);

        // origin is captured here, so the stored TimeSlot gets the day start computed when this
        // picker opened.
        endTimePicker.setTimeListener(time -> applySlot(startDate, index, origin, time));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(endTimePicker, TimePickerFragment.END_TAG);
        // commitAllowingStateLoss lets the dialog be added even after state has been saved, at the
        // cost that the transaction may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void showProgress() {
        // A dialog still showing is dismissed and dropped first; one that exists but is not
        // showing is reused.
        dismissProgressDialog();

        if (this.progressDialog == null) {
            this.progressDialog = DateViewUtils.createProgressDialog(this, getString(StringIds.setting_availability));
        }

        this.progressDialog.show();
    }

    public final void showStartTimePicker(int index) {
        TimePickerFragment timePicker = new TimePickerFragment();
        // listener is cleared and callback set, so onTimeSet forwards the rounded time to
        // onStartTimePicked without the end adjustments.
        timePicker.setTimeListener(null);

        timePicker.setCallback(time -> onStartTimePicked(index, time));

        // The start picker opens at the current day's start in seconds.
        timePicker.setInitialTime(DateTimeUtils.startOfDayEpochSeconds(Calendar.getInstance()));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(timePicker, TimePickerFragment.START_TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Time picker dialog whose chosen time is rounded up to a quarter hour and placed on the date
     * of initialTime. It reports through callback when one is set, otherwise through listener,
     * which also moves a time equal to minTime forward; times are passed on as epoch milliseconds.
     */
    @Instrumented
    public static class TimePickerFragment
        extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener, TraceFieldInterface {

        public static final String START_TAG = TimePickerFragment.class.getName() + "START_TIME";
        public static final String END_TAG = TimePickerFragment.class.getName() + "END_TIME";
        public TimeChangeListener callback;
        public SlotTimeListener listener;
        /**
         * Epoch seconds; both the dialog's opening time and the date of the result come from it.
         */
        public long initialTime;
        /**
         * Epoch milliseconds, compared only for equality in onTimeSet.
         */
        public long minTime;

        // Trace hook required by the New Relic instrumentation interface.
        @Override
        public void _nr_setTrace(Trace trace) {
        }

        public void setInitialTime(long time) {
            this.initialTime = time;
        }

        public void setTimeListener(SlotTimeListener listener) {
            this.listener = listener;
        }

        public void setMinTime(long minTime) {
            this.minTime = minTime;
        }

        public void setCallback(TimeChangeListener callback) {
            this.callback = callback;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            // initialTime is in seconds while Calendar wants milliseconds.
            c.setTimeInMillis(initialTime * 1000L);
            c.set(Calendar.SECOND, 0);
            int hh = c.get(Calendar.HOUR_OF_DAY);
            int mm = c.get(Calendar.MINUTE);

            Dialog dialog =
                new TimePickerDialog(getActivity(), IntegerIds.time_picker_theme, this, hh, mm, DateFormat.is24HourFormat(getActivity()));
            // Back presses and outside touches do not cancel the dialog.
            dialog.setCancelable(false);

            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void onTimeSet(TimePicker view, int hhDate, int mmDate) {
            // The set event is ignored when the picker view is not shown on screen.
            if (!view.isShown()) {
                return;
            }

            // The result keeps the date of initialTime and takes only hour and minute from the
            // picker.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialTime * 1000L);

            // Round the minutes up to the next quarter hour
            if (mmDate > 0 && mmDate <= 15) {
                mmDate = 15;
            } else if (mmDate > 15 && mmDate <= 30) {
                mmDate = 30;
            } else if (mmDate > 30 && mmDate <= 45) {
                mmDate = 45;
            } else if (mmDate > 45 && mmDate <= 59) {
                // Minutes 46 to 59 roll into the next hour; at hour 23 this gives 24, which the
                // lenient Calendar turns into 00:00 of the next day.
                mmDate = 0;
                hhDate += 1;
            }

            calendar.set(Calendar.HOUR_OF_DAY, hhDate);
            calendar.set(Calendar.MINUTE, mmDate);
            calendar.set(Calendar.SECOND, 0);

            // callback takes priority, so a fragment with both set never reaches the listener
            // adjustments.
            if (callback != null) {
                callback.onTimeChanged(calendar.getTimeInMillis());
            } else if (listener != null) {
                long time = calendar.getTimeInMillis();

                // An end equal to the start is pushed forward: a midnight end equal to a midnight
                // start becomes the next midnight, 24 hours later, and any other equal time gains
                // 15 minutes. Example: start 09:00 and end 09:00 gives an end of 09:15.
                if (mmDate == 0 && hhDate == 0 && time == minTime) {
                    time += (24 * 60 * 60) * 1000;
                } else if (time == minTime) {
                    time += (15 * 60) * 1000;
                }

                listener.onTimeSelected(time);
            }
        }
    }

    /**
     * Receives the rounded start time in epoch milliseconds.
     */
    public interface TimeChangeListener {
        void onTimeChanged(long time);
    }

    /**
     * Receives the end time in epoch milliseconds after the minTime adjustments.
     */
    public interface SlotTimeListener {
        void onTimeSelected(long time);
    }


}
