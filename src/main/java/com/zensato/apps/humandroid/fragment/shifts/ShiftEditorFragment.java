/*
 * Lets a manager create a new shift or edit an existing one: it builds a ShiftDraft, shows the
 * draft's fields, and writes each picker result back into it. onViewCreated connects the rows to
 * their handlers and calls initFromArguments, which chooses create or edit mode. Most rows open
 * another screen. The answer comes back either through onActivityResult, keyed by request codes
 * 1001 to 1007, or through resultLauncher and onTemplateResult for template selection. Date and
 * time picking goes from showDatePicker to showTimePicker to applyDateTimeSelection, which keeps
 * start and end consistent. saveShift validates the draft and sends it through the presenter; it
 * then either finishes the host activity with the saved shift or, after a first create, stays on
 * screen in edit mode.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.deserialization.shift.ShiftStaffStatus;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.EmployeeSettings;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftTag;
import com.zensato.app.core.model.ShiftTemplate;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.ShiftDraft;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IdIds;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.schedule.AdvancedCreateActivity;
import com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.OpenSlotsActivity;
import com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftAssignActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftTagsSelectActivity;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.Refreshable;
import com.zensato.apps.humandroid.analytics.editing.ShiftCompareData;
import com.zensato.apps.humandroid.analytics.editing.ShiftEditReporter;
import com.zensato.apps.humandroid.databinding.FragmentShiftEditBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.signup.WelcomeListener;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.TimePickerFragment;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftEditViewModel;
import com.selvavik.apps.common.extensions.CalendarKt;
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult;
import com.selvavik.apps.common.viewmodels.result.ResultState;
import com.selvavik.apps.common.viewmodels.result.SuccessResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Fragment for creating and editing one shift. The host calls refresh to record that the create
 * flow was skipped, and can set a WelcomeListener to take over navigation after a save.
 */
public class ShiftEditorFragment extends BaseFragment implements Refreshable {

    public static final String TAG = "com.zensato.apps.humandroid.fragment.shifts.a1";

    @Inject
    public com.zensato.app.core.manager.LocationManager2 shiftManager;

    @Inject
    public PermissionsManager permissionChecker;

    @Inject
    public ShiftsPresenter dataPresenter;

    @Inject
    public PositionLoader optionsPresenter;

    @Inject
    public ShiftPresenter presenter;

    @Inject
    public ShiftPresenter2 savePresenter;

    @Inject
    public ShiftEditReporter editingAnalytics;

    @Inject
    public AnalyticsTracker timingTracker;

    @Inject
    public RetrofitService retrofit;

    @Inject
    public HumanityViewModelFactory viewModelFactory;

    /**
     * View binding. It is set in onCreateView and cleared in onDestroyView, so it is only valid
     * between those two calls.
     */
    public FragmentShiftEditBinding binding;

    /**
     * The draft being edited. It is created in initFromArguments and replaced as a whole when the
     * advanced-create result (1004) returns. Every handler reads and writes this one instance.
     */
    public ShiftDraft shiftDraft;

    /**
     * The date dialog currently open. onDateSet sets it back to null after its first callback, so
     * a repeated onDateSet for the same dialog is ignored.
     */
    public DatePickerDialog datePicker;

    /**
     * When this is set, a successful save calls its onBack instead of finishing the activity, and
     * saveShift records timing.
     */
    public WelcomeListener listener;

    /**
     * Dismissed and set to null by dismissProgress, so the next showProgress builds a fresh dialog
     * with its own message.
     */
    public ProgressDialog progressDialog;

    public ShiftEditViewModel shiftViewModel;

    /**
     * Breaks of the shift. They come from the arguments and are replaced by reloadBreaks;
     * openBreaks passes them to the screen used when break rules are off.
     */
    public ArrayList<EmployeeScheduleBreak> breaks;

    /**
     * Read from AppPrefs when the fragment is constructed. applyLinkedShift updates its settings
     * and saves it back.
     */
    public Employee employee = AppPrefs.getCurrentEmployee();

    /**
     * True only when shift acknowledgement is allowed and the screen is in edit mode. It controls
     * whether the template switch is shown, also after a status choice.
     */
    public boolean templateVisible;
    /**
     * Starts false and becomes true only in showEditControls. It therefore marks edit mode: saves
     * update instead of create, position changes go through the server, and the repeat-scope
     * dialog can appear.
     */
    public boolean repeatEnabled;
    /**
     * Mirrors the employee's linked-shift-time setting. When true, moving one end of the shift
     * moves the other by the same duration.
     */
    public boolean linkedShiftTime;

    /**
     * Obtained in onCreateView, before initFromArguments and the click handlers read it.
     */
    public ShiftPermissionResolver permissionResolver;

    /**
     * -1 in create mode. reloadBreaks returns early on that value.
     */
    public long shiftId = -1;
    /**
     * Set in onViewCreated. saveShift and refresh subtract it from the current time to report how
     * long the create flow took.
     */
    public long startTimeMillis = 0;

    @Nullable
    @Override
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View getRootView() {
        // BaseFragment uses this as the content view. It reads binding, so it must only be called
        // while the view exists.
        return binding.contentView;
    }

    @Override
    public void injectDependencies() {
        // Must run before any injected field is used; the presenters, resolver and view model
        // factory are all null until this call.
        HumanityApplication.getInstance(getActivity()).getAppComponent().inject(this);
    }

    /**
     * Launcher for the shift template selection screen
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onTemplateResult
    );

    /**
     * Sends user changes of the linked-time switch to applyLinkedShift. It is detached while the
     * switch is changed from code, so that a programmatic change does not start another update
     * request.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            applyLinkedShift(isChecked);
        }
    };

    /**
     * Callback for processing shift template selection result
     *
     * @param result activity result
     */
    public final void onTemplateResult(ActivityResult result) {
        // Cancelled selections leave the draft as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            ShiftTemplate template = result.getData().getParcelableExtra("key:selected_shift_templates");
            shiftDraft.setShiftTemplate(template);
            // Choosing the none template resets the position to none and the times to the 08:00
            // defaults, rather than keeping values from an earlier template.
            if (template.isNoneTemplate()) {
                shiftDraft.setPosition(getActivity(), Position.getNonePosition(requireActivity()));
                binding.positionText.setText(shiftDraft.getPositionOrDefault(getActivity()).getName());
                setDefaultTimes();
                binding.templateText.setText(getString(ResourceIds2.none));
            } else {
                // The template's position loads asynchronously, and PositionSelectCallback writes
                // it into the draft and the position row when it arrives. The dates below are set
                // right away, independent of that load.
                dataPresenter.loadTemplatePosition(template, new PositionSelectCallback(this));
                String endText;
                String startText = DateViewUtils.formatUtcDate(requireActivity(), template.getStartOffset());
                endText = DateViewUtils.formatUtcDate(requireActivity(), template.getEndOffset());
                binding.templateText.setText(template.getDisplayTime(startText, endText));

                // The template offsets are applied to the current day in the employee's calendar.
                // A start offset of 32,400,000 becomes 32,400 seconds after the day base, which is
                // 09:00.
                Calendar calendar = DateTimeUtils.getEmployeeCalendar(employee);
                CalendarKt.setToStartOfDay(calendar);
                calendar.add(Calendar.SECOND, (int) template.getStartOffset() / 1000);

                Date startDate = calendar.getTime();
                binding.startDateText.setText(DateViewUtils.formatDateTime(getActivity(), startDate.getTime() / 1000));

                // Resetting to the day base again makes the end offset count from the same day
                // start rather than from the start time just set.
                CalendarKt.setToStartOfDay(calendar);
                calendar.add(Calendar.SECOND, (int) template.getEndOffset() / 1000);
                // An end offset below the start offset means the shift crosses midnight. For
                // example, 22:00 to 06:00 becomes 22:00 today to 06:00 tomorrow. The day of month
                // is raised by one, and the lenient Calendar carries the change into the next
                // month when needed.
                if (template.getEndOffset() < template.getStartOffset()) {
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
                }

                Date endDate = calendar.getTime();
                binding.endDateText.setText(DateViewUtils.formatDateTime(getActivity(), endDate.getTime() / 1000));
                // Both dates go into the draft together, after both have been computed, so
                // updateDurationText sees the finished pair.
                shiftDraft.setDates(startDate, endDate);

                updateDurationText();
            }

        }
    }

    /**
     * Only changes the draft's enabled flag. The switch itself is changed by the user or by
     * toggleTemplateSwitch.
     */
    public final void onTemplateToggled(CompoundButton button, boolean checked) {
        shiftDraft.setEnabled(checked);
    }

    /**
     * Callback for starting intent from resolved result state
     *
     * @param state received state
     */
    public final void startResultActivity(ResultState state) {
        // The state is cast to SuccessResult with no error branch. The Intent is started with
        // request code 1003, which onActivityResult handles as a position selection.
        Intent intent = (Intent) ((SuccessResult) state).getValue();
        startActivityForResult(intent, 1003);
    }

    /**
     * Callback for processing intent launching result state
     *
     * @param state received state
     */
    public final void onLaunchResult(ResultState state) {
        // An error state shows its message and launches nothing. A success state holds an Intent
        // launched through resultLauncher, so its result reaches onTemplateResult.
        if (state instanceof ErrorMessageResult) {
            Toast.makeText(requireActivity(), ((ErrorMessageResult) state).getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Intent value = (Intent) ((SuccessResult) state).getValue();
            resultLauncher.launch(value);
        }
    }

    /**
     * Opens the shift template selection screen
     */
    public final void openEmployeePicker() {
        // Observes the view model's intent for the template row and hands it to onLaunchResult.
        // The result comes back as a ShiftTemplate in onTemplateResult.
        shiftViewModel.getEmployeePickerIntentResult(requireActivity(), shiftDraft)
                .observe(getViewLifecycleOwner(), this::onLaunchResult);
    }

    public final void updateCountText(Integer count) {
        // A count of zero clears the text. Otherwise the item_count plural is used, so a count of
        // 3 picks the plural form and inserts 3.
        String countText = count == 0 ? "" : getResources()
                .getQuantityString(IdIds.item_count, count, count);
        binding.countText.setText(countText);
    }

    public final void observeEmployeeCount() {
        // Observed with the view lifecycle, so updates stop after onDestroyView. Called in
        // onViewCreated before initFromArguments starts loading.
        shiftViewModel.getCountLiveData().observe(getViewLifecycleOwner(), this::updateCountText);
    }

    /**
     * Loads the count shown for the given shift
     *
     * @param shiftId id of loaded shift
     */
    public final void loadShiftId(Long shiftId) {
        // Called after a shift is loaded or returned from another screen, so the count row follows
        // the shift id that was current most recently.
        shiftViewModel.loadBreakCount(shiftId);
    }

    /**
     * Dismisses the progress dialog if it is showing
     */
    private void dismissProgress() {
        // Does nothing when isDetachedSafe is true. A dialog that is not showing is left in the
        // field.
        if (isDetachedSafe()) {
            return;
        }
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows the progress dialog
     *
     * @param msg loading message
     */
    private void showProgress(String msg) {
        if (isDetachedSafe()) {
            return;
        }
        // Any showing dialog is closed first, so at most one progress dialog is on screen. Since
        // that clears the field, msg is used for the new dialog.
        dismissProgress();

        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(getActivity(), msg);
        }
        progressDialog.show();
    }

    /**
     * Opens shift editor screen
     *
     * @param data           shift to be edited or null for new one
     * @param breaks         break array of loaded shift
     * @param origin         origin screen name from which edit screen was opened
     * @param fabButtonUsage flag indicating whether the floating action button was used
     * @return Instance of editor's fragment
     */
    public static ShiftEditorFragment newInstance(
            Shift data, ArrayList<EmployeeScheduleBreak> breaks, String origin, boolean fabButtonUsage
    ) {
        Bundle b = new Bundle();
        // The shift is stored under the key extra:shift_id and read back there by
        // initFromArguments. Breaks are stored only together with a shift, so a create instance
        // has none.
        if (data != null) {
            b.putParcelable("extra:shift_id", data);
            b.putParcelableArrayList("shift_breaks", breaks);
        }
        b.putString("origin", origin);
        b.putBoolean("fab_used", fabButtonUsage);
        ShiftEditorFragment f = new ShiftEditorFragment();
        f.setArguments(b);

        return f;
    }

    /**
     * Creates instance of editor fragment for a new shift
     *
     * @param hasTemplate flag indicating whether the shift template row may be shown
     * @return Instance of the editor's fragment
     */
    public static ShiftEditorFragment newTemplateInstance(boolean hasTemplate) {
        // Only sets the template flag. initFromArguments falls back to origin list and fab_used
        // true, and with no shift the fragment opens in create mode.
        Bundle b = new Bundle();
        b.putBoolean("extra:show_shift_template", hasTemplate);
        ShiftEditorFragment f = new ShiftEditorFragment();
        f.setArguments(b);

        return f;
    }

    /**
     * Starts advanced create activity
     */
    public final void openAdvancedCreate() {
        // The advanced screen receives the draft only after it passes validateShift. Its result
        // (1004) replaces the draft as a whole.
        String err = validateShift();
        if (err != null) {
            Toast.makeText(requireActivity(), err, Toast.LENGTH_LONG).show();
            return;
        }

        Intent i = AdvancedCreateActivity.createIntent(getActivity(), shiftDraft);
        startActivityForResult(i, 1004);
    }

    /**
     * Validates shift for correct dates
     *
     * @return error string or null
     */
    public final String validateShift() {
        // Missing dates are checked first, because the comparisons below read both dates.
        if (!shiftDraft.hasDates()) {
            return getString(ResourceIds2.missing_dates);
        }

        // A draft that matches the stored shift passes without the order and 24-hour checks.
        if (shiftDraft.matchesShift()) {
            return null;
        }

        // Shift may not start after it ends
        if (shiftDraft.getStartDate().after(shiftDraft.getEndDate())) {
            return getString(ResourceIds2.end_before_start);
        }

        // The limit is strictly greater than 24 hours: 08:00 to 08:00 the next day passes, and
        // 08:00 to 08:30 the next day (24.5 h) fails.
        if (permissionResolver.isShift24hRestricted()) {
            // Shift may not be longer than 24h
            if (shiftDraft.getEndDate().getTime() - shiftDraft.getStartDate().getTime() >
                    TimeUnit.HOURS.toMillis(24)) {
                return getString(ResourceIds2.shift_too_long);
            }
        }
        return null;
    }

    /**
     * Switches the screen into edit mode. The save label depends on the publish permission.
     * repeatEnabled becomes true, and from then on saves update the shift.
     */
    public final void showEditControls() {
        binding.editOnlyLayout.setVisibility(View.VISIBLE);
        if (permissionResolver.isShiftPublishEnabled()) {
            binding.publishLayout.setVisibility(View.VISIBLE);
            binding.saveButton.setText(ResourceIds2.save_and_publish);
        } else {
            binding.publishLayout.setVisibility(View.GONE);
            binding.saveButton.setText(ResourceIds2.save);
        }
        repeatEnabled = true;
    }

    /**
     * Sets the end date of the draft and shows it
     *
     * @param end new end date
     */
    public final void setEndDate(Date end) {
        // The draft and the end row are updated together so that they show the same value. The
        // timestamp is passed to formatDateTime in seconds.
        shiftDraft.setEndDate(end);
        binding.endDateText.setText(DateViewUtils.formatDateTime(getActivity(), end.getTime() / 1000));
    }

    public final void resetTemplateIfTimeChanged(int pickerType, int hour, int minute) {
        // Picker type 1 compares against the current start and type 2 against the current end.
        // Only hour and minute are compared, so changing just the date keeps the template. For a
        // template of 09:00 to 17:00, moving the start to another day at 09:00 keeps it, while
        // choosing 09:30 resets it to none.
        Calendar calendar = DateTimeUtils.getEmployeeCalendar(employee);
        if (pickerType == 1) {
            calendar.setTime(shiftDraft.getStartDate());
        } else if (pickerType == 2) {
            calendar.setTime(shiftDraft.getEndDate());
        }

        if (calendar.get(Calendar.HOUR_OF_DAY) != hour || calendar.get(Calendar.MINUTE) != minute) {
            resetTemplateToNone();
        }
    }

    private void resetTemplateToNone() {
        // The template row is rewritten only when a real template was active, which saves
        // redundant work when the template is already none.
        if (!shiftDraft.getShiftTemplateOrDefault().isNoneTemplate()) {
            shiftDraft.setShiftTemplate(ShiftTemplate.getNoneShiftTemplate());
            binding.templateText.setText(getString(ResourceIds2.none));
        }
    }

    /**
     * Picker type 1 is the start throughout the picker flow and type 2 is the end.
     */
    private void onStartDateClick(View view) {
        showDatePicker(1);
    }

    private void onEndDateClick(View view) {
        showDatePicker(2);
    }

    public final void onAdvancedClick(View view) {
        openAdvancedCreate();
    }

    public final void onChoiceClick(View view) {
        showChoiceDialog();
    }

    public final void onToggleClick(View view) {
        toggleTemplateSwitch();
    }

    public final void onSaveClick(View view) {
        saveShift();
    }

    public final void onBreaksClick(View view) {
        openBreaks();
    }

    private void onLinkedClick(View view) {
        toggleLinkedShiftTime();
    }

    private void onSettingsClick(View view) {
        launchSettingsFlow();
    }

    public final void onEmployeePickerClick(View view) {
        openEmployeePicker();
    }

    public final void onEmployeeClick(View view) {
        openAddingActivity();
    }

    public final void onTagsClick(View view) {
        openShiftTags();
    }

    public final void onOpenSlotsClick(View view) {
        openOpenSlots();
    }

    public final void onLocationClick(View view) {
        fetchLocations();
    }

    public final void onPositionClick(View view) {
        openPositionPicker();
    }

    public final void onAssignClick(View view) {
        assignShift();
    }

    /**
     * Opens the position selection screen
     */
    private void launchSettingsFlow() {
        // Opens the screen reached from the position row. Its result comes back under request code
        // 1003 with the selected positions.
        shiftViewModel.getSettingsIntentResult(getActivity(), shiftDraft)
                .observe(getViewLifecycleOwner(), this::startResultActivity);
    }

    /**
     * Toggles the linked shift time setting
     */
    public final void toggleLinkedShiftTime() {
        // A click on the row inverts the switch's current state and sends the update through the
        // same path as a direct toggle.
        applyLinkedShift(!binding.linkedTimeSwitch.isChecked());
    }

    /**
     * Saves the linked shift time setting of the employee
     *
     * @param on flag indicating switch state
     */
    private synchronized void applyLinkedShift(boolean on) {
        // The saving flag lets only one update be in flight at a time; calls made while a request
        // is pending are dropped. It is cleared in the success and error callbacks.
        if (saving) {
            return;
        }
        saving = true;
        final SwitchCompat switchView = binding.linkedTimeSwitch;
        // The listener is detached before setChecked so that setting the checked state from code
        // does not call back into this method. The switch is locked until the server answers.
        switchView.setOnCheckedChangeListener(null);
        switchView.setClickable(false);

        if (switchView.isChecked() != on) {
            switchView.setChecked(on);
        }

        // The server's answer, not the value requested, decides the final switch state and
        // linkedShiftTime.
        presenter.updateLinkedShiftTime(employee, on, new ShiftPresenter.EmployeeCallback() {
            @Override
            public void onSuccess(Employee employee) {
                if (isDetachedSafe()) {
                    return;
                }
                switchView.setOnCheckedChangeListener(null);
                // The returned settings are copied onto this fragment's employee and saved to
                // AppPrefs, so the stored employee matches the server.
                linkedShiftTime = employee.getEmployeeSettings().isLinkedShiftTime();
                EmployeeSettings settings = employee.getEmployeeSettings();
                ShiftEditorFragment.this.employee.setEmployeeSettings(settings);
                AppPrefs.saveCurrentEmployee(ShiftEditorFragment.this.employee);
                switchView.setChecked(linkedShiftTime);
                switchView.setOnCheckedChangeListener(checkedListener);
                switchView.setClickable(true);

                saving = false;
            }

            @Override
            public void onError(String error) {
                if (isDetachedSafe()) {
                    return;
                }
                Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show();

                // On error the listener and clickability are restored, so the user can try again.
                // The saving flag is cleared as well.
                switchView.setOnCheckedChangeListener(checkedListener);
                switchView.setClickable(true);

                saving = false;
            }
        });
    }

    public void initFromArguments() {
        // Defaults to true, so the template row may show when the arguments do not say otherwise.
        boolean repeatModeEnabled = true;
        Shift shift = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            shift = arguments.getParcelable("extra:shift_id");
            origin = arguments.getString("origin", "list");
            fabUsed = arguments.getBoolean("fab_used", true);
            breaks = arguments.getParcelableArrayList("shift_breaks");
            repeatModeEnabled = arguments.getBoolean("extra:show_shift_template", true);
            // Clearing this pref stops the first onResume from reloading the breaks that were just
            // passed in through the arguments.
            AppPrefs.saveBoolean("pref:reload_schedule_break", false);
        }
        long editingShiftId;

        // The draft must exist before the branches below, since bindShift, setDefaultTimes and the
        // position text all read it.
        shiftDraft = new ShiftDraft(getActivity());
        if (shift != null) {
            editingShiftId = shift.getId();
            // Edit mode: showEditControls sets repeatEnabled, which templateVisible reads further
            // down. Create mode leaves repeatEnabled false, so the template switch stays hidden
            // for new shifts.
            showEditControls();
            loadShiftId(editingShiftId);
            shiftId = shift.getId();
            binding.templateRow.setVisibility(View.GONE);
            binding.createOnlyLayout.setVisibility(View.GONE);
        } else {
            binding.createOnlyLayout.setVisibility(View.VISIBLE);
            binding.editOnlyLayout.setVisibility(View.GONE);
            // The template row only appears for shift managers creating a shift, and only when the
            // arguments allow it.
            if (permissionResolver.isShiftManager() && repeatModeEnabled) {
                binding.templateRow.setVisibility(View.VISIBLE);
            } else {
                binding.templateRow.setVisibility(View.GONE);
            }
        }
        if (permissionResolver.isInGroup()) {
            binding.notesRow.setVisibility(View.VISIBLE);
        } else {
            binding.notesRow.setVisibility(View.GONE);
        }

        binding.tagsRow.setVisibility(View.VISIBLE);
        if (shift != null) {
            loadShiftTags(shift);
        }

        // An existing shift fills every row from its data. A new shift gets today's 08:00 to 16:00
        // defaults, the draft's default position, and none for location and template.
        if (shift != null) {
            bindShift(shift);
        } else {
            setDefaultTimes();
            binding.positionText.setText(shiftDraft.getPositionOrDefault(getActivity()).getName());
            binding.locationText.setText(getString(ResourceIds2.none));
            binding.templateText.setText(getString(ResourceIds2.none));
        }

        // When the switch is hidden, the draft is forced to disabled so that a hidden setting
        // cannot be saved as enabled.
        templateVisible = permissionResolver.isShiftAcknowledgeEnabled() && repeatEnabled;
        if (!templateVisible) {
            shiftDraft.setEnabled(false);
        } else {
            binding.templateSwitch.setChecked(shiftDraft.isEnabled());
        }
        binding.templateSwitchLayout.setVisibility(templateVisible ? View.VISIBLE : View.GONE);
        // The listener is attached after the initial setChecked, so showing the stored value does
        // not call onTemplateToggled.
        binding.templateSwitch.setOnCheckedChangeListener(this::onTemplateToggled);

        // The linked-time switch is set before checkedListener is attached. That way, showing the
        // stored setting sends no update request.
        if (employee != null && employee.getEmployeeSettings() != null) {
            linkedShiftTime = employee.getEmployeeSettings().isLinkedShiftTime();
            binding.linkedTimeSwitch.setChecked(linkedShiftTime);
        }

        binding.linkedTimeSwitch.setOnCheckedChangeListener(checkedListener);

        // Reports the starting state of the editor. trackShiftEdit later reports the saved state
        // with the same fields, so the two can be compared.
        ShiftCompareData compareData = new ShiftCompareData(shift, shiftDraft.isEnabled(), shiftDraft.getOriginalTaskIds(), origin, fabUsed, "regular_create");
        editingAnalytics.reportChange("shift_editing", compareData);
    }

    /**
     * Opens the location picker when there are locations to choose from
     */
    public final void fetchLocations() {
        // The location list is loaded only to check that it is not empty. The bottom sheet then
        // does the actual picking and returns under 1001 with open mode 2.
        ListCallback<Location> listener = new ListCallback<Location>() {
            @Override
            public void onLoaded(List<Location> values) {
                if (values != null && values.size() != 0) {
                    Intent i = AddingActivity.createBottomSheetIntent(getActivity(), getString(ResourceIds2.location), true);
                    startActivityForResult(i, 1001);
                } else {
                    Toast.makeText(requireActivity(), getString(ResourceIds2.no_locations), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show();
            }
        };
        shiftManager.loadLocations(listener);

    }

    public final void setStartDate(Date date) {
        shiftDraft.setStartDate(date);
        binding.startDateText.setText(DateViewUtils.formatDateTime(getActivity(), date.getTime() / 1000));
    }

    public final void loadShiftTags(Shift shift) {
        ListCallback<ShiftTag> callback = new ListCallback<ShiftTag>() {
            @Override
            public void onLoaded(List<ShiftTag> values) {
                if (isDetachedSafe()) {
                    return;
                }
                TextView labelView = binding.tagsText;
                // Zero tags clear the label and one tag shows its name. More than one shows the
                // count, a space and the tags string, all lowercased; Locale.US formats the
                // number.
                if (values.size() == 0) {
                    labelView.setText("");
                } else if (values.size() == 1) {
                    labelView.setText(values.get(0).getTagName());
                } else {
                    String shifts = getString(ResourceIds2.tags);
                    String tag = String.format(Locale.US, "%d %s", values.size(), shifts).toLowerCase();
                    labelView.setText(tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (isDetachedSafe()) {
                    return;
                }
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show();
            }
        };

        dataPresenter.loadShiftTags(getActivity(), shift.getId(), callback);
    }

    public final void openPositionPicker() {
        // Opens a text entry screen for the shift title, using text type 1 and the current title.
        // onActivityResult puts the returned text back into the title.
        Intent i = AddingActivity.createTextIntent(getActivity(),
                getString(ResourceIds2.title),
                1,
                shiftDraft.getTitle(), false);

        startActivityForResult(i, 1001);
    }

    public final void assignShift() {
        // A position or at least one employee is required
        if (shiftDraft.getPositionOrDefault(getActivity()).getId() == 0 && shiftDraft.getUserIds().size() == 0) {
            Toast.makeText(
                    requireActivity(),
                    getString(ResourceIds2.select_position),
                    Toast.LENGTH_LONG
            ).show();
            return;
        }

        // If the draft has changed since it was loaded, it must validate and be sent to the server
        // first, because the staff status used below comes from the loaded shift.
        if (!shiftDraft.matchesShift()) {
            String err = validateShift();
            if (err != null) {
                Toast.makeText(requireActivity(), err, Toast.LENGTH_LONG).show();
                binding.saveButton.setEnabled(true);
                return;
            }

            // Load the shift with its staff status before assigning employees
            presenter.fetchShift(shiftDraft, new ShiftPresenter2.ShiftCallback() {
                @Override
                public void onShiftLoaded(Shift loadedShift) {
                    if (isDetachedSafe()) {
                        return;
                    }
                    // The server's version is applied to the draft before the eligibility check,
                    // so the draft follows the fetched shift even when assignment then stops.
                    shiftDraft.applyShift(loadedShift);

                    // Has to have at least 1 eligible to proceed
                    if (loadedShift.getStaffStatus() == null || loadedShift.getStaffStatus().getEligibleCount() == 0) {
                        Toast.makeText(
                                requireActivity(),
                                getString(ResourceIds2.no_eligible_employees),
                                Toast.LENGTH_LONG
                        ).show();
                        return;
                    }
                    // The assign screen's result returns under 1002 and is rebound from
                    // result:shift in onActivityResult.
                    Intent i = ShiftAssignActivity.createIntent(getActivity(), loadedShift, 1);
                    startActivityForResult(i, 1002);
                }

                @Override
                public void onError(String err1) {
                    if (isDetachedSafe()) {
                        return;
                    }
                    Toast.makeText(requireActivity(), err1, Toast.LENGTH_LONG).show();
                }
            });
            // The assign screen opens only from the callback above, so the unchanged-draft path
            // below must not run as well.
            return;
        }

        // An unchanged draft already holds a shift with its staff status, so no fetch is needed
        // here.
        Shift shift = shiftDraft.getShift();
        // Has to have at least 1 eligible in order to proceed
        if (shift.getStaffStatus() == null || shift.getStaffStatus().getEligibleCount() == 0) {
            Toast.makeText(
                    requireActivity(),
                    getString(ResourceIds2.no_eligible_employees),
                    Toast.LENGTH_LONG
            ).show();
            return;
        }

        Intent i = ShiftAssignActivity.createIntent(getActivity(), shiftDraft.getShift(), 1);
        startActivityForResult(i, 1002);
    }

    public final void showChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), IntegerIds.DIALOG_THEME));

        // The draft's quantity value holds the current status. Its index in the presenter's list
        // is preselected, and -1 (no match) leaves the dialog with nothing selected.
        long quantity = shiftDraft.getQuantity();
        final List<Integer> statuses = presenter.getShiftStatuses();
        String[] labels = new String[statuses.size()];
        int currentStatusIndex = -1;
        for (int i = 0; i < statuses.size(); ++i) {
            labels[i] = presenter.getShiftStatusLabel(statuses.get(i));
            // An Integer compared with a long is unboxed and compared as a number, not as an
            // object reference.
            if (statuses.get(i) == quantity) {
                currentStatusIndex = i;
            }
        }

        builder.setTitle(ResourceIds2.shift_status)
                .setSingleChoiceItems(labels, currentStatusIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checked position is read from the list view instead of from which,
                        // and -1 means nothing was selected.
                        int currentIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if (currentIndex != -1) {
                            int status = statuses.get(currentIndex);
                            // Status -1 hides the template switch and uses the plain save label.
                            // Status 0 uses the default-status label, and any other status uses
                            // save and publish. The template switch comes back only when
                            // templateVisible allows it.
                            if (status != -1) {
                                if (templateVisible) {
                                    binding.templateSwitchLayout.setVisibility(View.VISIBLE);
                                }

                                if (status == 0) {
                                    binding.saveButton.setText(ResourceIds2.save_status_default);
                                } else {
                                    binding.saveButton.setText(ResourceIds2.save_and_publish);
                                }
                            } else {
                                binding.templateSwitchLayout.setVisibility(View.GONE);
                                binding.saveButton.setText(ResourceIds2.save);
                            }
                            // The draft is updated after the visible controls, and the status row
                            // is then reread from the draft so that it shows the stored value.
                            shiftDraft.setQuantity(statuses.get(currentIndex));
                            binding.statusText.setText(presenter.getShiftStatusLabel(shiftDraft.getQuantity()));

                        }
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    public final void openBreaks() {
        // Breaks belong to assigned employees, so without any user ids there is nothing to open.
        if (shiftDraft.getUserIds() == null || shiftDraft.getUserIds().isEmpty()) {
            Toast.makeText(requireActivity(), getString(ResourceIds2.no_employees_assigned), Toast.LENGTH_LONG).show();
        } else {
            // With break rules on, the employee breaks screen is opened for a result (1005), and
            // that result rebinds the shift. With rules off, the schedule breaks screen gets the
            // cached breaks and is started without a result.
            if (permissionResolver.isBreakRulesEnabled()) {
                Intent i = new Intent(getActivity(), EmployeeBreaksActivity.class);
                i.putExtra("key_employees", new ArrayList(shiftDraft.getUserIds()));
                i.putExtra("key_shift_start", shiftDraft.getShift().getStartTStamp());
                i.putExtra("key_shift_end", shiftDraft.getShift().getEndTStamp());
                i.putExtra("key_shift_id", shiftDraft.getShift().getId());
                i.putExtra("key_shift_position", shiftDraft.getPositionOrDefault(getActivity()));
                startActivityForResult(i, 1005);
            } else {
                Intent i = new Intent(getActivity(), ScheduleBreaksActivity.class);
                i.putExtra("key_employees", new ArrayList(shiftDraft.getUserIds()));
                i.putExtra("key_shift_start", shiftDraft.getShift().getStartTStamp());
                i.putExtra("key_shift_end", shiftDraft.getShift().getEndTStamp());
                i.putExtra("key_shift_id", shiftDraft.getShift().getId());
                i.putParcelableArrayListExtra("key_shift_breaks", breaks);
                i.putExtra("key_shift_position", shiftDraft.getPositionOrDefault(getActivity()));
                startActivity(i);
            }
        }
    }

    public final void openShiftTags() {
        // Uses the draft shift's id and position id. The result (1006) carries the updated shift,
        // and its tags are then reloaded.
        startActivityForResult(
                ShiftTagsSelectActivity.createIntent(
                        getActivity(),
                        shiftDraft.getShift().getId(),
                        shiftDraft.getPositionId()
                ),
                1006
        );
    }


    public final void updateEmployeeCount() {
        // The open-slot count and type come from the draft, which the open slots result (1007)
        // updates.
        long openSlots = shiftDraft.getOpenSlots();
        int openType = shiftDraft.getOpenSlotsType();
        String coverStatus = "";
        // Zero or negative open slots clear the text. Otherwise the format receives the assigned
        // user count and the open slots, with the note added only when cover shifts are enabled
        // and the type is 2.
        if (openSlots > 0) {
            if (permissionResolver.isCoverShiftsEnabled() && openType == 2) {
                coverStatus = " (" + getString(ResourceIds2.open_slots_note) + ")";
            }
            binding.employeeCountText.setText(String.format(Locale.getDefault(),
                    getString(ResourceIds2.employee_count_format) + coverStatus,
                    shiftDraft.getUserIds().size(),
                    shiftDraft.getOpenSlots()
            ));
        } else {
            binding.employeeCountText.setText("");
        }
    }

    public final void openOpenSlots() {
        // Open slots need at least one eligible employee. The toast says which step is missing: a
        // position if none is chosen, or else that no one is eligible.
        ShiftStaffStatus status = shiftDraft.getShift().getStaffStatus();
        if (status == null || status.getEligibleCount() == 0) {
            if (shiftDraft.getPositionOrDefault(getActivity()).getId() == 0) {
                Toast.makeText(requireActivity(), getString(ResourceIds2.select_position), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(requireActivity(), getString(ResourceIds2.no_eligible_for_slots), Toast.LENGTH_LONG).show();
            }
        } else {
            int eligible = status.getEligibleCount();
            long slots = shiftDraft.getOpenSlots();
            int type = shiftDraft.getOpenSlotsType();
            // The draft's long slot count is narrowed to int for the intent.
            startActivityForResult(OpenSlotsActivity.createIntent(getActivity(), eligible, (int) slots, type), 1007);
        }

    }

    public final void saveShift() {
        // The button stays disabled while a save is pending to block double submits. Each early
        // return and each error callback turns it back on.
        binding.saveButton.setEnabled(false);

        String err = validateShift();
        if (err != null) {
            Toast.makeText(requireActivity(), err, Toast.LENGTH_LONG).show();
            binding.saveButton.setEnabled(true);
            return;
        }

        // The none position (id 0) cannot be saved.
        if (shiftDraft.getPositionOrDefault(getActivity()).getId() == 0) {
            Toast.makeText(requireActivity(), getString(ResourceIds2.select_position), Toast.LENGTH_LONG).show();
            binding.saveButton.setEnabled(true);
            return;
        }

        // Timing is recorded only when a WelcomeListener is set; ordinary edits skip it.
        if (listener != null) {
            long time = System.currentTimeMillis() - startTimeMillis;
            timingTracker.trackCreateShiftFinished(time, "Save");
        }

        // Only an existing shift that has a repeat rule asks which occurrences to change. All
        // other saves go straight to the else branch.
        if (repeatEnabled && shiftDraft.getShift().getShiftRepeat() != null) {
            String[] options = {
                    getString(ResourceIds2.repeat_scope_first),
                    getString(ResourceIds2.repeat_scope_second),
                    getString(ResourceIds2.repeat_scope_third)
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(getActivity(), IntegerIds.DIALOG_THEME));

            builder.setTitle(ResourceIds2.repeating_shift_title)
                    .setSingleChoiceItems(options, 0, null)
                    .setPositiveButton(ResourceIds2.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int index = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                            if (index != -1) {
                                // The save callbacks enable the button again once the request ends.
                                ((AlertDialog) dialog).setOnDismissListener(null);
                                showProgress(repeatEnabled ?
                                        getString(ResourceIds2.updating_shift) : getString(ResourceIds2.creating_shift));

                                // The presenter converts the chosen label into the repeat mode
                                // stored on the draft, so the text of the options must match what
                                // getStatusFromLabel expects.
                                shiftDraft.setRepeatMode(presenter.getStatusFromLabel(options[index]));
                                presenter.saveShift(shiftDraft, repeatEnabled, new ShiftPresenter2.ShiftCallback() {
                                    @Override
                                    public void onShiftLoaded(Shift shift) {
                                        if (isDetachedSafe()) {
                                            return;
                                        }
                                        dismissProgress();
                                        // With a WelcomeListener, navigation goes to onBack, and
                                        // no activity result or edit report is produced.
                                        if (listener != null) {
                                            listener.onBack();
                                            return;
                                        }
                                        // The saved shift is returned to the caller under
                                        // shift_result with RESULT_OK. The edit is reported before
                                        // the activity finishes.
                                        shift.setDeserializedValues();
                                        Intent i = new Intent();
                                        i.putExtra("shift_result", shift);
                                        getActivity().setResult(Activity.RESULT_OK, i);
                                        trackShiftEdit();
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onError(String err) {
                                        if (isDetachedSafe()) {
                                            return;
                                        }
                                        dismissProgress();
                                        binding.saveButton.setEnabled(true);
                                        Toast.makeText(requireActivity(), err, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    })
                    .setNegativeButton(ResourceIds2.cancel, ShiftEditorFragment::dismissDialog)
                    .setOnDismissListener(this::onDialogDismiss);

            // The dismiss listener enables the save button when the dialog closes without starting
            // a save, including cancel and back.
            builder.create().show();

        } else {
            // repeatEnabled chooses both the progress message and whether the presenter updates
            // the shift or creates it.
            showProgress(repeatEnabled ? getString(ResourceIds2.updating_shift) : getString(ResourceIds2.creating_shift));
            presenter.saveShift(shiftDraft, repeatEnabled, new ShiftPresenter2.ShiftCallback() {
                @Override
                public void onShiftLoaded(Shift shift) {
                    if (isDetachedSafe()) {
                        return;
                    }
                    dismissProgress();
                    // After a first create, the fragment stays open. showEditControls switches to
                    // edit mode so that the next save updates the new shift instead of creating
                    // another one, and bindShift shows what the server returned.
                    if (!repeatEnabled) {
                        binding.saveButton.setEnabled(true);
                        showEditControls();
                        bindShift(shift);
                    } else {
                        // Edit saves leave the screen, either through the WelcomeListener or by
                        // finishing the activity with the result.
                        if (listener != null) {
                            listener.onBack();

                            return;
                        }
                        Intent i = new Intent();
                        shift.setDeserializedValues();
                        i.putExtra("shift_result", shift);
                        getActivity().setResult(Activity.RESULT_OK, i);
                        trackShiftEdit();
                        getActivity().finish();
                    }
                }

                @Override
                public void onError(String err) {
                    if (isDetachedSafe()) {
                        return;
                    }
                    dismissProgress();
                    binding.saveButton.setEnabled(true);
                    Toast.makeText(requireActivity(), err, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Set as the repeat dialog's dismiss listener. Cancel, back and outside taps therefore all
     * turn the save button back on.
     */
    public final void onDialogDismiss(DialogInterface dialog) {
        binding.saveButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // Request 1001 is shared by the text screens and the location sheet. Open mode 1
                // means text and mode 2 means location.
                int openMode = data.getIntExtra("extra:open_mode", -1);
                if (openMode != 1) {
                    if (openMode == 2) {
                        LocationWrapper wrapper = (LocationWrapper) data.getParcelableExtra("extra:remote");
                        // When the same location is picked again, the method returns here without
                        // calling super.
                        if (wrapper.getLocation().equals(shiftDraft.getLocation())) {
                            return;
                        }
                        shiftDraft.setLocation(getActivity(), wrapper.getLocation());
                        binding.locationText.setText(wrapper.getLocation().getDisplayText());
                    }
                } else {
                    // Text type 1 is the title (openPositionPicker) and type 2 is the notes
                    // (openAddingActivity).
                    String text = data.getStringExtra("extra:text");
                    int textType = data.getIntExtra("extra:text_type", -1);
                    if (textType == 1) {
                        shiftDraft.setTitle(text);
                        binding.titleText.setText(text);
                    } else if (textType == 2) {
                        shiftDraft.setNotes(text);
                        binding.notesText.setText(text);
                    }
                }
            } else if (requestCode != 1002 && requestCode != 1005) {
                // Position result from the screen started by startResultActivity.
                if (requestCode == 1003) {
                    // Only the first selected position is used. An empty or missing list means the
                    // none position.
                    ArrayList positions = data.getParcelableArrayListExtra("key_selected_position");
                    Position position;
                    if (positions != null && positions.size() > 0) {
                        position = (Position) positions.get(0);
                    } else {
                        position = Position.getNonePosition(getActivity());
                    }
                    if (repeatEnabled) {
                        // In edit mode, choosing the none position is applied only locally. This
                        // path calls super and returns early, so super is not called twice.
                        if (position.getId() == 0) {
                            shiftDraft.setPosition(getActivity(), position);
                            binding.positionText.setText(position.getName());
                            resetTemplateToNone();
                            super.onActivityResult(requestCode, resultCode, data);
                            return;
                        }
                        // Runs after the server has changed the position: it closes the progress
                        // dialog, rebinds the returned shift and reloads its count.
                        ShiftPresenter.ShiftCallback shiftCallback = new ShiftPresenter.ShiftCallback() {
                            @Override
                            public void onSuccess(Shift shift) {
                                if (isDetachedSafe()) {
                                    return;
                                }
                                dismissProgress();
                                bindShift(shift);
                                loadShiftId(shift.getId());
                            }

                            @Override
                            public void onError(String msg) {
                                if (isDetachedSafe()) {
                                    return;
                                }
                                dismissProgress();
                                Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        };
                        // The draft's position is not set at this point. confirmShiftEmployees
                        // first reports success, a block or an error through
                        // PositionAssignCallback, and the new position reaches the draft only when
                        // the updated shift is bound.
                        presenter.confirmShiftEmployees(shiftDraft.getShift(), new PositionAssignCallback(this, position, shiftCallback));
                    } else {
                        // In create mode there is no stored shift yet, so the position is simply
                        // set on the draft.
                        shiftDraft.setPosition(getActivity(), position);
                        binding.positionText.setText(position.getName());
                    }
                    // Any position change drops the template, because a template carries its own
                    // position.
                    resetTemplateToNone();
                } else if (requestCode == 1004) {
                    // The advanced screen returns a whole new draft, and it replaces the old one
                    // without the views being rebound.
                    shiftDraft = (ShiftDraft) data.getParcelableExtra("extra:update_result");
                } else if (requestCode == 1006) {
                    // The tags screen returns an updated shift. It is applied to the draft, and
                    // the tags label is reloaded from that shift.
                    Shift shift = (Shift) data.getParcelableExtra("result_shift");
                    if (shift != null) {
                        shiftDraft.applyShift(shift);
                        loadShiftTags(shift);
                    }
                } else if (requestCode == 1007) {
                    // Both values default to 0 when the extras are missing. updateEmployeeCount
                    // then shows the new slot state.
                    int selected = data.getIntExtra("key_selected", 0);
                    int openType = data.getIntExtra("key_open_type", 0);
                    shiftDraft.setOpenSlots(selected);
                    shiftDraft.setOpenSlotsType(openType);
                    updateEmployeeCount();
                }
            } else {
                // Requests 1002 (assign) and 1005 (employee breaks) both return the updated shift
                // under result:shift. Its count is reloaded along with the rebind.
                Shift shift = (Shift) data.getParcelableExtra("result:shift");
                bindShift(shift);
                loadShiftId(shift.getId());
            }
        }
        // Reached for every result except the two early returns above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // *********************************************************************
    // Helper Methods
    // *********************************************************************

    public final boolean adjustCalendarDate(Calendar findCalendar, Calendar startCalendar, boolean findIsStart) {
        // allow any switching for when the calendars represent the same year/month/day
        if (findCalendar.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR) &&
                findCalendar.get(Calendar.MONTH) == startCalendar.get(Calendar.MONTH) &&
                findCalendar.get(Calendar.DAY_OF_YEAR) == startCalendar.get(Calendar.DAY_OF_YEAR)) {
            // findCalendar is the date just picked, and startCalendar here is the other end of the
            // shift. When both fall on the same calendar day, the method accepts the pick without
            // comparing times. A start moved after the end on the same day is caught by
            // validateShift when saving.
            return true;
        }
        // to update end (preserve start): the end should be on or after start
        // to update start (preserve end): the start should be before end
        boolean correct = (findIsStart ?
                findCalendar.getTimeInMillis() <= startCalendar.getTimeInMillis() :
                findCalendar.getTimeInMillis() > startCalendar.getTimeInMillis());
        // On an invalid order, the other calendar takes the picked day and keeps its own time of
        // day. For example, with start 2nd 09:00 and end 2nd 17:00, picking a start of 4th 09:00
        // moves the end to 4th 17:00. The method returns false so that the caller writes that
        // change back.
        if (!correct) {
            startCalendar.set(Calendar.YEAR, findCalendar.get(Calendar.YEAR));
            startCalendar.set(Calendar.MONTH, findCalendar.get(Calendar.MONTH));
            startCalendar.set(Calendar.DAY_OF_YEAR, findCalendar.get(Calendar.DAY_OF_YEAR));
        }
        return correct;
    }

    private void updateDurationText() {
        // With no dates there is no duration, and the previous text stays.
        if (!shiftDraft.hasDates()) {
            return;
        }
        String prefix = getString(ResourceIds2.shift_duration);
        String shiftDuration = DateTimeUtils.formatHoursMinutes(
                shiftDraft.getStartDate().getTime(),
                shiftDraft.getEndDate().getTime());
        String content = prefix + shiftDuration;
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // Only the duration after the prefix is bold. The span runs from the prefix length to the
        // end of the text.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.durationText.setText(spannable);
    }

    private void openAddingActivity() {
        // Opens the notes text screen, using text type 2 and the current notes. Its result comes
        // back under 1001.
        Intent extras = AddingActivity.createTextIntent(getActivity(),
                getString(ResourceIds2.notes),
                2,
                shiftDraft.getNotes(),
                false);

        startActivityForResult(extras, 1001);
    }

    private void toggleTemplateSwitch() {
        // Flipping the switch from code fires onTemplateToggled, so the draft's enabled flag
        // follows.
        boolean check = binding.templateSwitch.isChecked();
        binding.templateSwitch.setChecked(!check);
    }

    /**
     * Shown when confirmShiftEmployees reports a block. It runs only if the user confirms the
     * dialog.
     */
    public static class PositionConfirmListener implements DateViewUtils.ConfirmCallback {
        private final PositionAssignCallback assignCallback;

        public PositionConfirmListener(PositionAssignCallback callback) {
            assignCallback = callback;
        }

        @Override
        public void onConfirm() {
            // Confirming a blocked change calls changeShiftPosition rather than
            // updateShiftPosition, with the same shift callback.
            assignCallback.fragment.showProgress(assignCallback.fragment.getString(ResourceIds2.changing_position));
            // Uses the fragment held by the assign callback, and its shift callback, so the result
            // is handled the same way as an unblocked change.
            assignCallback.fragment.presenter.changeShiftPosition(
                    assignCallback.fragment.shiftDraft.getShift(),
                    assignCallback.position, assignCallback.shiftCallback);
        }
    }

    /**
     * Handles the three outcomes of confirmShiftEmployees for one chosen position. It keeps a
     * reference to the fragment and checks isDetachedSafe before touching the fragment.
     */
    public static class PositionAssignCallback implements ShiftPresenter.ConfirmCallback {

        private final ShiftEditorFragment fragment;
        private final Position position;
        private final ShiftPresenter.ShiftCallback shiftCallback;

        public PositionAssignCallback(ShiftEditorFragment fragment, Position position, ShiftPresenter.ShiftCallback shiftCallback) {
            this.fragment = fragment;
            this.position = position;
            this.shiftCallback = shiftCallback;
        }

        @Override
        public void onSuccess() {
            if (fragment.isDetachedSafe()) {
                return;
            }
            // No block was reported, so the position is updated straight away, with a progress
            // dialog until shiftCallback answers.
            fragment.showProgress(fragment.getString(ResourceIds2.changing_position));
            fragment.presenter.updateShiftPosition(fragment.shiftDraft.getShift(), position, shiftCallback);
        }

        @Override
        public void onBlocked(String msg) {
            if (fragment.isDetachedSafe()) {
                return;
            }
            // The presenter's message is shown in a confirm dialog, and a confirmation goes on to
            // PositionConfirmListener.
            DateViewUtils.ConfirmCallback listener = new PositionConfirmListener(this);
            DateViewUtils.createConfirmDialog(fragment.getActivity(),
                    fragment.getString(ResourceIds2.confirm_title), msg, listener).show();
        }

        @Override
        public void onError(String err) {
            if (fragment.isDetachedSafe()) {
                return;
            }
            Toast.makeText(fragment.requireActivity(), err, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives the position loaded for a chosen template in onTemplateResult, and writes it into
     * the draft and the position row.
     */
    public static class PositionSelectCallback implements ResultCallback<Position> {
        private final ShiftEditorFragment fragment;

        public PositionSelectCallback(ShiftEditorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(Position position) {
            if (fragment.isDetachedSafe()) {
                return;
            }
            fragment.shiftDraft.setPosition(fragment.getActivity(), position);
            fragment.binding.positionText.setText(position.getName());
        }

        @Override
        public void onError(String err) {
            if (fragment.isDetachedSafe()) {
                return;
            }
            Toast.makeText(fragment.requireActivity(), err, Toast.LENGTH_LONG).show();
        }
    }

    private void setDefaultTimes() {
        // Default times are today 08:00 to 16:00 in the employee's calendar. Seconds and
        // milliseconds are cleared so that the stored dates are exact minutes.
        Calendar cal = DateTimeUtils.getEmployeeCalendar(employee);
        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date start = cal.getTime();
        binding.startDateText.setText(DateViewUtils.formatDateTime(getActivity(), start.getTime() / 1000));
        cal.add(Calendar.HOUR_OF_DAY, 8);
        Date end = cal.getTime();
        binding.endDateText.setText(DateViewUtils.formatDateTime(getActivity(), end.getTime() / 1000));
        shiftDraft.setDates(start, end);
        // The status row is filled from the draft's quantity together with the default times.
        binding.statusText.setText(presenter.getShiftStatusLabel(shiftDraft.getQuantity()));
        updateDurationText();
    }

    @Override
    public void refresh() {
        // Reports the time since onViewCreated with the label Skip. saveShift reports the same
        // measure with Save.
        long time = System.currentTimeMillis() - startTimeMillis;
        timingTracker.trackCreateShiftFinished(time, "Skip");
    }

    /**
     * Negative button of the repeat dialog. Dismissing the dialog triggers onDialogDismiss, which
     * turns the save button back on.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void trackShiftEdit() {
        // Reports the draft as it stands after saving, with the same fields as the baseline sent
        // by reportChange in initFromArguments.
        Shift shift = shiftDraft.getShift();
        editingAnalytics.reportEdit(
                "shift_editing",
                new ShiftCompareData(
                        shift,
                        shiftDraft.isEnabled(),
                        shiftDraft.getOriginalTaskIds(),
                        origin,
                        fabUsed,
                        "regular_create"
                )
        );
    }

    public void startTimer() {
        // Sends an event only when a real template (not none) is in the draft.
        if (!shiftDraft.getShiftTemplateOrDefault().isNoneTemplate()) {
            timingTracker.trackShiftTemplatesUsed();
        }
    }

    public void setListener(WelcomeListener listener) {
        // Must be set before a save for the WelcomeListener path to be taken.
        this.listener = listener;
    }

    /**
     * Fill all views with shift data
     *
     * @param shift target shift
     */
    public final void bindShift(Shift shift) {
        // The status label is written from the draft's quantity before applyShift updates the
        // draft.
        binding.statusText.setText(presenter.getShiftStatusLabel(shiftDraft.getQuantity()));
        shiftDraft.applyShift(shift);
        String starts = DateViewUtils.formatDateTime(getActivity(), shift.getStartTStamp());
        binding.startDateText.setText(starts);
        // The row text is formatted from the seconds timestamps, while the draft dates use the
        // millisecond values of the same shift.
        Date start = new Date(shift.getStartTStampMillis());

        String ends = DateViewUtils.formatDateTime(getActivity(), shift.getEndTStamp());

        binding.endDateText.setText(ends);

        Date endDate = new Date(shift.getEndTSTampMilis());
        shiftDraft.setDates(start, endDate);

        updateDurationText();

        binding.titleText.setText(!TextUtils.isEmpty(shiftDraft.getTitle()) ? shiftDraft.getTitle() : getString(ResourceIds2.not_set));
        binding.notesText.setText(!TextUtils.isEmpty(shiftDraft.getNotes()) ? shiftDraft.getNotes() : getString(ResourceIds2.not_set));
        binding.templateSwitch.setChecked(shiftDraft.isEnabled());
        // Update employee count, position, location and label
        presenter.loadShiftDetails(shiftDraft, new ShiftPresenter.VoidCallback() {
            @Override
            public void onSuccess() {
                if (isDetachedSafe()) {
                    return;
                }
                // Count, position, location and label are filled only after loadShiftDetails
                // completes. A missing location shows none.
                updateEmployeeCount();
                binding.positionText.setText(shiftDraft.getPositionOrDefault(getActivity()).getName());
                binding.locationText.setText(shiftDraft.getLocation() != null ?
                        shiftDraft.getLocation().getDisplayText() : getString(ResourceIds2.none));

                binding.labelText.setText(shiftDraft.getLabel());
            }

            @Override
            public void onError(String msg) {
                if (isDetachedSafe()) {
                    return;
                }
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showDatePicker(int pickerType) {
        // The dialog starts on the current start or end for picker type 1 or 2, or on today when
        // that date is missing. The same calendar is later passed to the time step.
        final Calendar calendar = DateTimeUtils.getUserCalendar();
        if (pickerType == 1 && shiftDraft.getStartDate() != null) {
            calendar.setTime(shiftDraft.getStartDate());
        } else if (pickerType == 2 && shiftDraft.getEndDate() != null) {
            calendar.setTime(shiftDraft.getEndDate());
        }

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Handling the first callback sets datePicker back to null, so only one time
                // picker opens per date dialog.
                if (datePicker == null) {
                    return;
                }
                // Date set, now show time picker
                showTimePicker(pickerType, calendar, year, monthOfYear, dayOfMonth);
                datePicker = null;
            }
        };
        // Month from Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so
        // no offset is added.
        datePicker = new DatePickerDialog(getActivity(), IntegerIds.THEME_DATE_SELECTOR,
                onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    private void showTimePicker(int pickerType, Calendar calendar, int year, int monthOfYear, int dayOfMonth) {

        // The chosen time is returned as milliseconds to onDateTimeSet, together with the date
        // from the previous step.
        TimePickerFragment timePickerFragment = new TimePickerFragment(employee);
        timePickerFragment.setTimeSetListener(timeMillis ->
                onDateTimeSet(calendar, pickerType, year, monthOfYear, dayOfMonth, timeMillis));
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        // The time picker starts from the current start or end, passed in seconds, and gets the
        // matching title.
        if (pickerType == 1 && shiftDraft.getStartDate() != null) {
            long timeSeconds = shiftDraft.getStartDate().getTime() / 1000;
            timePickerFragment.setTimeSeconds(timeSeconds);
            timePickerFragment.setDialogTitle(getString(ResourceIds2.start_time));
        } else if (pickerType == 2 && shiftDraft.getEndDate() != null) {
            timePickerFragment.setTimeSeconds(shiftDraft.getEndDate().getTime() / 1000);
            timePickerFragment.setDialogTitle(getString(ResourceIds2.end_time));
        }
        transaction.add(timePickerFragment, TimePickerFragment.TAG);
        // Allows the commit even after the activity's state has been saved. In that case the
        // transaction may be lost instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    public final void onDateTimeSet(Calendar cal, int pickerType, int year, int monthOfYear, int dayOfMonth, long time) {
        // Only hour and minute are taken from the picked time; year, month and day come from the
        // date dialog.
        cal.setTimeInMillis(time);
        applyDateTimeSelection(
                pickerType,
                year,
                monthOfYear,
                dayOfMonth,
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE)
        );
    }

    public final void applyDateTimeSelection(int pickerType, int year, int month, int day, int hour, int minute) {
        // The duration is taken before either date changes. Linked mode uses it to move the other
        // end by the same amount: for 09:00 to 17:00 (8 h), a start of 10:30 moves the end to
        // 18:30.
        long timeDiff = shiftDraft.getEndDate().getTime() - shiftDraft.getStartDate().getTime();

        // The picked date and time are combined in the user's calendar, with seconds and
        // milliseconds cleared.
        Calendar minCal = DateTimeUtils.getUserCalendar();

        minCal.set(Calendar.YEAR, year);
        minCal.set(Calendar.MONTH, month);
        minCal.set(Calendar.DATE, day);
        minCal.set(Calendar.HOUR_OF_DAY, hour);
        minCal.set(Calendar.MINUTE, minute);
        minCal.set(Calendar.SECOND, 0);
        minCal.set(Calendar.MILLISECOND, 0);

        // User has changed the time on the same start time - toss the template
        resetTemplateIfTimeChanged(pickerType, hour, minute);

        // The template check above runs before any date changes, so it compares against the old
        // start or end.
        Date resultDate = minCal.getTime();

        // The user has changed a date for the shift.
        if (pickerType == 1) {
            setStartDate(resultDate);
        } else {
            // An end before the current start is refused with a toast, and both dates are left as
            // they were.
            if (shiftDraft.getStartDate().getTime() > resultDate.getTime()) {
                Toast.makeText(requireActivity(), getString(ResourceIds2.end_before_start), Toast.LENGTH_LONG).show();
                return;
            }
            setEndDate(resultDate);
        }
        // If end date does not exist, set end = start + 8
        if (pickerType == 1 && shiftDraft.getEndDate() == null) {
            minCal.add(Calendar.HOUR_OF_DAY, 8);
            setEndDate(minCal.getTime());
        } else {
            // In linked mode, the other end keeps its distance from the changed end, whatever day
            // it lands on.
            if (linkedShiftTime) {
                if (pickerType == 1) {
                    setEndDate(new Date(resultDate.getTime() + timeDiff));
                } else {
                    setStartDate(new Date(resultDate.getTime() - timeDiff));
                }
            } else {
                // In unlinked mode, the other end keeps its value unless adjustCalendarDate finds
                // the order broken. In that case the other end moves to the picked day.
                Calendar otherCal = Calendar.getInstance();

                if (pickerType == 1) {
                    // Start date was changing.  Keep the end date unless invalid
                    otherCal.setTime(shiftDraft.getEndDate());
                    // A false result means otherCal was moved to the picked day, so the end must
                    // be written back before the new start.
                    boolean updateOther = adjustCalendarDate(minCal, otherCal, true /*change end date*/);
                    if (!updateOther) {
                        setEndDate(otherCal.getTime());
                    }
                    setStartDate(resultDate);
                } else {
                    // End date was changing.  Keep the start date unless invalid
                    otherCal.setTime(shiftDraft.getStartDate());
                    boolean updateOther = adjustCalendarDate(minCal, otherCal, false /*change start date*/);
                    if (!updateOther) {
                        setStartDate(otherCal.getTime());
                    }
                    setEndDate(resultDate);
                }
            }
        }

        updateDurationText();
    }

    public final void reloadBreaks() {

        // A new shift has no id yet, so there are no breaks to load.
        if (shiftId == -1) {
            return;
        }
        // The breaks row is locked during the load so that openBreaks cannot use the list while it
        // is being replaced.
        binding.breaksRow.setClickable(false);
        savePresenter.fetchScheduleBreakAsync(shiftId, new ListCallback<EmployeeScheduleBreak>() {
            @Override
            public void onLoaded(List<EmployeeScheduleBreak> values) {
                if (isDetachedSafe()) {
                    return;
                }
                // A new list replaces the old one, so a list passed on earlier to another screen
                // is not changed.
                breaks = new ArrayList<>();
                breaks.addAll(values);
                binding.breaksRow.setClickable(true);
            }

            @Override
            public void onError(String msg) {
                if (isDetachedSafe()) {
                    return;
                }
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show();
                binding.breaksRow.setClickable(true);
            }
        });
    }

    /**
     * Returns the draft of the shift being edited
     */
    public ShiftDraft getShiftDraft() {
        return shiftDraft;
    }

    @Override
    public void onDestroyView() {
        // The progress dialog is closed while the fragment can still reach its activity. Clearing
        // binding then frees the views; view code must not run after this.
        super.onDestroyView();
        dismissProgress();
        binding = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment under the class name as key, so the same view model instance
        // survives configuration changes.
        shiftViewModel = new ViewModelProvider(
                this, viewModelFactory)
                .get(ShiftEditorFragment.class.getName(),
                        ShiftEditViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentShiftEditBinding.inflate(inflater, container, false);
        // The resolver is taken here so that it exists before onViewCreated and initFromArguments
        // read it.
        permissionResolver = permissionChecker.getShiftPermissions();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default is true. initFromArguments sets the pref to false, so the first resume after
        // launch skips the reload, and a later resume reloads only when the pref has been set to
        // true again.
        if (AppPrefs.getBooleanDefaultTrue("pref:reload_schedule_break")) {
            reloadBreaks();

            AppPrefs.saveBoolean("pref:reload_schedule_break", false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The count observer is registered before initFromArguments starts loading the shift.
        observeEmployeeCount();

        initFromArguments();

        // The flow timer starts after initialization, so setup time is not counted.
        startTimeMillis = System.currentTimeMillis();
        binding.startDateRow.setOnClickListener(this::onStartDateClick);

        binding.endDateRow.setOnClickListener(this::onEndDateClick);

        binding.linkedTimeRow.setOnClickListener(this::onLinkedClick);

        // The position row opens the screen from launchSettingsFlow, whose result (1003) sets the
        // position.
        binding.positionRow.setOnClickListener(this::onSettingsClick);

        binding.locationRow.setOnClickListener(this::onLocationClick);

        // The title row opens the title text screen, and the notes row opens the notes text
        // screen.
        binding.titleRow.setOnClickListener(this::onPositionClick);

        binding.notesRow.setOnClickListener(this::onEmployeeClick);

        binding.tagsRow.setOnClickListener(this::onTagsClick);

        binding.openSlotsRow.setOnClickListener(this::onOpenSlotsClick);

        binding.assignRow.setOnClickListener(this::onAssignClick);

        binding.advancedRow.setOnClickListener(this::onAdvancedClick);

        binding.statusRow.setOnClickListener(this::onChoiceClick);

        binding.templateSwitchRow.setOnClickListener(this::onToggleClick);

        binding.saveButton.setOnClickListener(this::onSaveClick);

        binding.breaksRow.setOnClickListener(this::onBreaksClick);

        // The template row opens the screen started by openEmployeePicker, whose result reaches
        // onTemplateResult.
        binding.templateRow.setOnClickListener(this::onEmployeePickerClick);

    }

    /**
     * Read from the arguments in initFromArguments and passed to both analytics reports.
     */
    public boolean fabUsed = true;

    /**
     * Screen the editor was opened from, defaulting to list. It is sent with the analytics data.
     */
    public String origin = "list";

    /**
     * True while a linked-time update is pending. applyLinkedShift drops new requests until a
     * callback clears it.
     */
    public boolean saving;
}
