/*
 * Lets the user choose how the time clock list is filtered: by positions, employees, skills, a
 * date range, approval status and a show-only-mine switch. On create it reads the saved filter
 * JSON from AppPrefs, falling back to a default JSON. It then resolves the filter's position and
 * employee IDs through filterPresenter, fills the form and writes the filter back. Each picker is
 * a separate activity started for a result, and onActivityResult copies the returned selection
 * into the lists and labels. The date dropdown maps to a range held in startMillis and endMillis;
 * option 8 asks for two dates through chained DatePickerFragment dialogs. Apply checks the range,
 * saves the filter and finishes with RESULT_OK.
 */
package com.zensato.apps.humandroid.activity.timeclock.manage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.preferences.filter.CustomFilterTimeClock;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSkillsActivity;
import com.zensato.apps.humandroid.databinding.CoordinatorFormBinding;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.FilterPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.content.GsonProvider;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

@Instrumented
public class CustomFilterManageTimeClocksActivity extends BaseActivity {

    /**
     * Holds the shared form layout; every label and control update goes through it, so it must be
     * inflated before any other method runs.
     */
    public CoordinatorFormBinding mBinding;

    /**
     * These lists are the current selections; resetFilter and the picker results replace them, and
     * loadSavedFilter appends to them.
     */
    public ArrayList<String> skillIds = new ArrayList<>();
    public ArrayList<Long> employeeIds = new ArrayList<>();
    public ArrayList<Position> positions = new ArrayList<>();

    /**
     * Mirrors the dropdown position, 0 to 7 for preset ranges and 8 for custom dates; it is stored
     * with the filter so the same option can be restored.
     */
    public int selectedDatesOption;
    /**
     * Both bounds are epoch milliseconds; saveFilter and updateDateLabel divide them by 1000
     * before formatting.
     */
    public long startMillis;
    public long endMillis;
    /**
     * Set only when a saved custom range is restored, so the next handleDateOption(8) clears the
     * flag instead of opening the date pickers again.
     */
    public boolean customDatesActive;

    public FilterPresenter filterPresenter;
    public EmployeeScheduleLoader locationPresenter;

    /**
     * Used only for the label when exactly one employee is selected; loadSavedFilter resets it to
     * empty after drawing that label.
     */
    public String employeeName = "";
    public String skillsName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = CoordinatorFormBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The shared form's filter fields and the positions row's label are this screen's; the leave details and
        // position form leave them hidden.
        findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.positions_label).setVisibility(View.VISIBLE);

        mBinding.toolbar.setTitle("");
        setSupportActionBar(mBinding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The saved filter is applied in an asynchronous callback, so filterPresenter has to be
        // set before this line runs.
        loadSavedFilter();

        // Checking the toggle hides the position, employee and skills panels, because saveFilter
        // ignores those selections while it is on.
        mBinding.toggle.setOnCheckedChangeListener(this::onShowOnlyMyChecked);
        mBinding.footerPanel.setOnClickListener(this::onLocationClick);
        mBinding.actionPanel.setOnClickListener(this::onSkillsClick);
        mBinding.contentPanel.setOnClickListener(this::onEmployeeClick);
        mBinding.actionButton.setOnClickListener(this::onApplyClick);
        mBinding.captionText.setOnClickListener(this::onResetClick);
        // Each selection either recomputes the range for a preset option or starts the two-dialog
        // flow for option 8.
        mBinding.dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleDateOption(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    private void onShowOnlyMyChecked(CompoundButton button, boolean isChecked) {
        setFilterFieldsVisible(isChecked);
    }

    private void onLocationClick(View view) {
        openLocationPicker();
    }

    private void onSkillsClick(View view) {
        openSkillsPicker();
    }

    private void onEmployeeClick(View view) {
        openEmployeePicker();
    }

    private void onApplyClick(View view) {
        applyFilter();
    }

    private void onResetClick(View view) {
        resetFilter();
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.from(this).getAppComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result and without saving anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void applyFilter() {
        // The range is checked again here because the custom date flow stores endMillis even when
        // it precedes startMillis.
        if (endMillis < startMillis) {
            Snackbar.make(mBinding.toolbar, getString(R.string.start_date_after_end_date), Snackbar.LENGTH_LONG).show();
            return;
        }
        saveFilter();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Clears every selection and restores the defaults: show-only-mine off, the first status
     * option checked and dropdown position 0.
     */
    private void resetFilter() {
        positions = new ArrayList<>();
        employeeIds = new ArrayList<>();
        skillsName = "";
        skillIds = new ArrayList<>();
        // updatePositionLabel also clears employeeIds, so calling it first still leaves the
        // employee label showing nothing selected.
        updatePositionLabel();
        updateEmployeeLabel();
        updateSkillsLabel();

        mBinding.toggle.setChecked(false);
        mBinding.optionOne.setChecked(true);
        // Selecting position 0 goes through the dropdown listener, which recomputes the
        // last-7-days range.
        mBinding.dropdown.setSelection(0);
    }

    private void openEmployeePicker() {
        ArrayList<Position> filteredPositions = positions;
        ArrayList<Long> selectedEmployeeIds = employeeIds;
        // The current positions are passed along so the employee picker can narrow its list; the
        // result comes back under request code 1003.
        startActivityForResult(CustomFilterEmployeesActivity.Builder.newBuilder(this)
                .setLoadMode(3)
                .setSelectedEmployeeIds(selectedEmployeeIds)
                .setFilterPositions(filteredPositions)
                .build(), 1003);
    }

    private void openSkillsPicker() {
        Intent intent = new Intent(this, CustomFilterSkillsActivity.class);
        // The current skill IDs are sent so the picker opens with them preselected; the result
        // comes back under request code 1000.
        intent.putExtra("key_skills_ids", skillIds);
        startActivityForResult(intent, 1000);
    }

    /**
     * Shows the single employee's name, a formatted count such as "3" inserted into
     * employees_count, or nothing_selected when the list is empty.
     */
    private void updateEmployeeLabel() {
        if (employeeIds.size() > 0) {
            if (employeeIds.size() == 1) {
                mBinding.helpText.setText(employeeName);
            } else {
                mBinding.helpText.setText(String.format(getString(R.string.employees_count), employeeIds.size()));
            }
        } else {
            mBinding.helpText.setText(getString(R.string.nothing_selected));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and results without data leave the current selections untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1000) {
                skillIds = data.getStringArrayListExtra("key_skills_ids");
                skillsName = data.getStringExtra("key_skills_name");
                updateSkillsLabel();
            } else if (requestCode == 1003) {
                // employeeName is refreshed only for a single selection; with two or more, the
                // label shows a count and the old name is ignored.
                employeeIds = (ArrayList<Long>) data.getSerializableExtra("key_selected_employees");
                if (employeeIds.size() == 1) {
                    employeeName = data.getStringExtra("key_selected_employee");
                }
                updateEmployeeLabel();
            } else if (requestCode == 1004) {
                // A new position list goes through updatePositionLabel, which drops any employees
                // chosen earlier.
                positions = data.getParcelableArrayListExtra("key_selected_position");
                updatePositionLabel();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates the position label the same way as the employee label, then clears employeeIds,
     * because employees picked earlier were filtered by the old positions.
     */
    private void updatePositionLabel() {
        if (positions.size() > 0) {
            if (positions.size() == 1) {
                mBinding.statusText.setText(positions.get(0).getName());
            } else {
                mBinding.statusText.setText(String.format(getString(R.string.positions_count), positions.size()));
            }
        } else {
            mBinding.statusText.setText(getString(R.string.nothing_selected));
        }

        employeeIds.clear();
        updateEmployeeLabel();
    }

    private void updateSkillsLabel() {
        if (skillIds.size() > 0) {
            mBinding.hintText.setText(skillsName);
        } else {
            mBinding.hintText.setText(getString(R.string.nothing_selected));
        }
    }

    /**
     * Option 8 with customDatesActive set only clears the flag; option 8 otherwise asks for a
     * start date and then an end date; any other option recomputes the preset range.
     */
    public final void handleDateOption(int option) {
        if (option == 8 && customDatesActive) {
            customDatesActive = false;
        } else {
            if (option == 8) {
                // The end date dialog is created inside the start dialog's callback, so the two
                // dialogs always appear in order and a cancelled start dialog never asks for an
                // end.
                DatePickerFragment fragment = new DatePickerFragment();
                final DatePickerFragment startDateFragment = fragment;
                fragment.setDateListener(new DateSelectedListener() {
                    @Override
                    public void onDateChosen(long millis) {
                        startMillis = millis;
                        DatePickerFragment fragment = new DatePickerFragment();
                        fragment.setDateListener(new DateSelectedListener() {
                            @Override
                            public void onDateChosen(long millis) {
                                endMillis = millis;
                                // When the start is after the end, endMillis keeps the invalid
                                // value and only a snackbar appears; applyFilter refuses it later.
                                if (startMillis > endMillis) {
                                    Snackbar.make(mBinding.toolbar, getString(R.string.start_date_after_end_date), Snackbar.LENGTH_LONG).show();
                                } else {
                                    // With the dropdown on position 8, computeDateRange matches no
                                    // case, so it only refreshes the date label from the chosen
                                    // bounds.
                                    computeDateRange();
                                    selectedDatesOption = 8; // custom dates
                                }
                            }
                        });
                        fragment.show(getSupportFragmentManager(), DatePickerFragment.tagPrefix + "2");
                    }
                });
                // The tag suffixes "1" and "2" tell the start and end dialogs apart in the
                // fragment manager.
                startDateFragment.show(getSupportFragmentManager(), DatePickerFragment.tagPrefix + "1");
            } else {
                computeDateRange();
            }
        }
    }

    /**
     * Reads the stored filter, resolves its IDs into positions and employees through
     * filterPresenter, restores every control and then saves the result as the custom filter.
     */
    public final void loadSavedFilter() {
        Gson gson = GsonProvider.getInstance().getGson();
        Type type = new TypeToken<CustomFilterTimeClock>(){}.getType();
        String json = AppPrefs.getString("prefs:custom_time_clock_filter");
        String defaultJson = AppPrefs.getString("prefs:default_time_clock_filter");
        // A non-null Gson goes through GsonInstrumentation.fromJson; when the custom JSON gives no
        // filter, the default JSON is parsed next.
        CustomFilterTimeClock filter = gson == null ? gson.fromJson(json, (Type) type) : GsonInstrumentation.fromJson(gson, (String) json, (Type) type);
        if (filter == null) {
            filter = gson == null ? gson.fromJson(defaultJson, (Type) type) : GsonInstrumentation.fromJson(gson, (String) defaultJson, (Type) type);
        }

        // With neither stored filter available, the form keeps its initial empty selections.
        if (filter == null) return;

        final CustomFilterTimeClock savedFilter = filter;
        filterPresenter.loadPositionsAndEmployees(savedFilter.getPositions(), savedFilter.getEmployees(), new FilterPresenter.PositionsCallback() {
            @Override
            public void onLoaded(List<Position> positions, List<EmployeeItem> employees) {
                // The callback can arrive after the screen has closed, and then the form is left
                // alone.
                if (isActivityClosed()) return;

                // Skills
                skillIds.addAll(savedFilter.getSkillsIds());
                skillsName = savedFilter.getSkillsName();
                updateSkillsLabel();

                // Positions
                CustomFilterManageTimeClocksActivity.this.positions.addAll(positions);
                updatePositionLabel();

                // Employees
                employeeIds.addAll(savedFilter.getEmployees());
                if (employees != null && employees.size() == 1) {
                    employeeName = employees.get(0).getEmployee().getDisplayFirstLast();
                }
                updateEmployeeLabel();
                // Clearing the name after drawing the label means a later single-employee label
                // shows this value unless a picker result replaces it.
                employeeName = "";

                // Date
                selectedDatesOption = savedFilter.getSelectedDatesOption();
                // For a preset option the range is recomputed from today rather than taken from
                // the saved times, so "this week" always means the current week.
                if (selectedDatesOption != 8) {
                    mBinding.dropdown.setSelection(selectedDatesOption, false);
                    handleDateOption(selectedDatesOption);
                } else {
                    // A custom range keeps its saved bounds; the flag stops the dropdown's
                    // selection callback from opening the date pickers again.
                    customDatesActive = true;
                    startMillis = savedFilter.getStartTime();
                    endMillis = savedFilter.getEndTime();
                    mBinding.dropdown.setSelection(selectedDatesOption, false);
                    updateDateLabel();
                }

                mBinding.toggle.setChecked(savedFilter.isShowOnlyMy());
                mBinding.optionOne.setChecked(savedFilter.isAll());
                mBinding.optionTwo.setChecked(savedFilter.isApproved());
                mBinding.extraOption.setChecked(savedFilter.isUnapproved());

                // Writing the filter back stores the freshly computed preset range and copies a
                // filter loaded from the default JSON into the custom key.
                saveFilter();
            }
            @Override
            public void onFailed() {}
        });
    }

    /**
     * Works from the dropdown's current position, not from an argument, so callers must set the
     * selection first; position 8 changes no bounds and only updates the label.
     */
    public final void computeDateRange() {
        Calendar startCal = Calendar.getInstance();

        int first = AppPrefs.getBusinessPrefs().getStartDay();
        Employee employee = AppPrefs.getCurrentEmployee();

        switch (mBinding.dropdown.getSelectedItemPosition()) {
            // For example, at 10:00 on the 15th this gives the 8th at 10:00 through the 15th at
            // 10:00.
            case 0: // last 7 days
                endMillis = startCal.getTimeInMillis();
                startCal.add(Calendar.DAY_OF_MONTH, -7);
                startMillis = startCal.getTimeInMillis();
                selectedDatesOption = 0;
                break;
            case 1: // this week
                // The week helpers return epoch seconds for the week that starts on the business
                // start day; the last argument moves back by whole weeks, 0, -1 or -2.
                startMillis = DateTimeUtils.startOfWeekForEmployee(employee, first, 0) * 1000L;
                endMillis = DateTimeUtils.endOfWeekForEmployee(employee, first, 0) * 1000L;
                selectedDatesOption = 1;
                break;
            case 2: // last week
                startMillis = DateTimeUtils.startOfWeekForEmployee(employee, first, -1) * 1000L;
                endMillis = DateTimeUtils.endOfWeekForEmployee(employee, first, -1) * 1000L;
                selectedDatesOption = 2;
                break;
            case 3: // two weeks ago
                startMillis = DateTimeUtils.startOfWeekForEmployee(employee, first, -2) * 1000L;
                endMillis = DateTimeUtils.endOfWeekForEmployee(employee, first, -2) * 1000L;
                selectedDatesOption = 3;
                break;
            case 4: // this month
                // Both bounds keep the current time of day; on the 15th at 10:00 in a 30-day month
                // this gives the 1st at 10:00 through the 30th at 10:00.
                startCal.set(Calendar.DAY_OF_MONTH, 1);
                startMillis = startCal.getTimeInMillis();
                startCal.set(Calendar.DAY_OF_MONTH, startCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                endMillis = startCal.getTimeInMillis();
                selectedDatesOption = 4;
                break;
            case 5: // last month
                // The day is moved to the 1st before stepping back a month, so the range runs from
                // the 1st to the last day of the previous month, for example 28 or 29 for
                // February.
                startCal.set(Calendar.DAY_OF_MONTH, 1);
                startCal.add(Calendar.MONTH, -1);
                startMillis = startCal.getTimeInMillis();
                startCal.set(Calendar.DAY_OF_MONTH, startCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                endMillis = startCal.getTimeInMillis();
                selectedDatesOption = 5;
                break;
            case 6: // today
                // Day bounds come back as epoch seconds and are scaled to milliseconds like the
                // week bounds.
                startMillis = DateTimeUtils.startOfDayEpochSeconds(startCal) * 1000L;
                endMillis = DateTimeUtils.endOfDayEpochSeconds(startCal) * 1000L;
                selectedDatesOption = 6;
                break;
            case 7: // yesterday
                startCal.add(Calendar.DAY_OF_MONTH, -1);
                startMillis = DateTimeUtils.startOfDayEpochSeconds(startCal) * 1000L;
                endMillis = DateTimeUtils.endOfDayEpochSeconds(startCal) * 1000L;
                selectedDatesOption = 7;
                break;
        }
        updateDateLabel();
    }

    /**
     * Loads the position IDs the user may choose from, then opens the location and position picker
     * with the current selection marked; the result returns under request code 1004.
     */
    public final void openLocationPicker() {
        locationPresenter.loadPermittedPositionIds(
                3,
                null,
                new EmployeeScheduleLoader.PositionIdsCallback() {
                    @Override
                    public void onPositionIdsLoaded(HashSet<Long> permittedPositionIds) {
                        if (isActivityClosed()) return;

                        // The picker receives IDs only, so the current Position objects are
                        // reduced to a set of their IDs.
                        HashSet<Long> selectedPositionIds = new HashSet<>();
                        for (int i = 0; i < positions.size(); i++) {
                            selectedPositionIds.add(positions.get(i).getId());
                        }

                        Intent intent = CustomFilterLocationPositionsActivity.createIntent(
                                CustomFilterManageTimeClocksActivity.this,
                                true,
                                false,
                                false,
                                permittedPositionIds,
                                selectedPositionIds,
                                true);

                        startActivityForResult(intent, 1004);

                    }

                    @Override
                    public void onError(String error) {
                        if (isActivityClosed()) return;
                        Snackbar.make(mBinding.toolbar, error, Snackbar.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * True hides the location, skills and employee panels and their header; false shows them
     * again.
     */
    public final void setFilterFieldsVisible(boolean showOnlyMy) {
        if (showOnlyMy) {
            mBinding.footerPanel.setVisibility(View.GONE);
            mBinding.headerText.setVisibility(View.GONE);
            mBinding.contentPanel.setVisibility(View.GONE);
            mBinding.actionPanel.setVisibility(View.GONE);
        } else {
            mBinding.footerPanel.setVisibility(View.VISIBLE);
            mBinding.headerText.setVisibility(View.VISIBLE);
            mBinding.contentPanel.setVisibility(View.VISIBLE);
            mBinding.actionPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a CustomFilterTimeClock from the form, stores it as JSON under the custom filter key
     * and records a separate approval status int.
     */
    public final void saveFilter() {
        CustomFilterTimeClock customFilter = new CustomFilterTimeClock();
        // In show-only-mine mode the position, employee and skill selections are stored empty,
        // even though the lists themselves keep their contents.
        if (mBinding.toggle.isChecked()) {
            customFilter.setShowOnlyMy(true);
            customFilter.setEmployees(new ArrayList<Long>());
            customFilter.setPositions(new ArrayList<Long>());
            customFilter.setSkillsIds(new ArrayList<String>());
            customFilter.setSkillsName("");
        } else {
            customFilter.setShowOnlyMy(false);
            customFilter.setEmployees(employeeIds);
            ArrayList<Long> positionIds = new ArrayList<>();
            for (int i = 0; i < positions.size(); i++) {
                positionIds.add(positions.get(i).getId());
            }
            customFilter.setPositions(positionIds);
            customFilter.setSkillsIds(skillIds);
            customFilter.setSkillsName(skillsName);
        }
        customFilter.setAll(mBinding.optionOne.isChecked());
        customFilter.setApproved(mBinding.optionTwo.isChecked());
        customFilter.setUnapproved(mBinding.extraOption.isChecked());

        // Dates are stored twice: as short formatted strings from epoch seconds and as the raw
        // millisecond values.
        String start = DateTimeUtils.formatDateShort(startMillis / 1000);
        String end = DateTimeUtils.formatDateShort(endMillis / 1000);
        customFilter.setStartDate(start);
        customFilter.setEndDate(end);
        customFilter.setSelectedDatesOption(selectedDatesOption);
        customFilter.setStartTime(startMillis);
        customFilter.setEndTime(endMillis);

        Gson gson = GsonProvider.getInstance().getGson();
        // A non-null Gson serializes through GsonInstrumentation.toJson.
        AppPrefs.saveString("prefs:custom_time_clock_filter", gson == null ? gson.toJson(customFilter) : GsonInstrumentation.toJson(gson, (Object) customFilter));

        // The status int follows this priority: all gives 2, unapproved 0, approved 1; when no
        // option is checked, the previously stored value stays.
        if (customFilter.isAll()) {
            AppPrefs.saveInt("prefs:status_time_clock", 2);
        } else if (customFilter.isUnapproved()) {
            AppPrefs.saveInt("prefs:status_time_clock", 0);
        } else if (customFilter.isApproved()) {
            AppPrefs.saveInt("prefs:status_time_clock", 1);
        }
    }

    /**
     * Shows the range as "start - end", each bound formatted from epoch seconds.
     */
    public final void updateDateLabel() {
        String start = DateViewUtils.formatDate(startMillis / 1000);
        String end = DateViewUtils.formatDate(endMillis / 1000);
        mBinding.noteText.setText(new StringBuffer().append(start).append(" - ").append(end));
    }

    /**
     * Receives a picked date as epoch milliseconds for local midnight of that day.
     */
    public interface DateSelectedListener {

        void onDateChosen(long millis);
    }

    @Instrumented
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, TraceFieldInterface {
        /**
         * handleDateOption appends "1" or "2" to this prefix to tag the start and end dialogs.
         */
        public static final String tagPrefix = "com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterManageTimeClocksActivity$f";
        public DateSelectedListener dateListener;

        public void setDateListener(DateSelectedListener listener) {
            this.dateListener = listener;
        }

        // Trace hook required by the New Relic instrumentation interface.
        @Override
        public void _nr_setTrace(Trace trace) {
        }

        /**
         * Opens the picker on today's date; only the year, month and day are read from the
         * calendar.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.CustomDatePicker, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            if (dateListener != null) {
                dateListener.onDateChosen(cal.getTimeInMillis());
            }
        }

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
