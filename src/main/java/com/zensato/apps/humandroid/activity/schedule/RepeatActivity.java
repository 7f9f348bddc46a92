/*
 * Edits the repeat rule of a ShiftDraft received through the launch intent and returns the updated
 * draft. populateFromShift loads the draft's effective settings into the fields and updateViews
 * shows the option rows that match repeatType: showDailyOptions for 90, showWeeklyOptions for 91,
 * and none for -1 or any other key. Spinner, date picker and type dialog listeners write the
 * user's choices back into the fields. saveShift copies them into the draft's pending settings and
 * returns it under "shift:update_data" with RESULT_OK. Back returns RESULT_CANCELED with no data.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.util.ShiftDraft;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.databinding.SpinnerFormBinding;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class RepeatActivity extends BaseActivity {

    @Inject
    public ShiftPresenter presenter;

    /**
     * Kept so the date-set listener can check it; it is assigned each time showEndDatePicker runs.
     */
    public DatePickerDialog datePickerDialog;

    public SpinnerFormBinding binding;

    public ShiftDraft shift;
    /**
     * Source of the initial values; the show*Options methods read it whenever a field is still
     * unset.
     */
    public ShiftDraft.ShiftSettings repeatRule;
    /**
     * Maps repeat type keys to labels. As a LinkedHashMap it iterates in insertion order, which
     * sets the order of the rows in the type dialog.
     */
    public LinkedHashMap<Integer, String> repeatOptions;

    /**
     * -1 means no repeat: saveShift returns the draft without calling setPendingSettings, and
     * updateViews hides every option row.
     */
    public int repeatType;
    /**
     * repeatCount, repeatStart and repeatEnd hold 1-based spinner values (spinner position + 1). A
     * value of 0 or less means unset, and it is then filled from repeatRule when the matching row
     * is built.
     */
    public int repeatCount;
    public int repeatStart;
    public int repeatEnd;
    /**
     * Null until the rule or the picker supplies one; saveShift refuses to save a repeating type
     * while it is null.
     */
    public Date endDate;
    /**
     * Either "day" or "week" once the unit spinner is used; null means take the unit from
     * repeatRule.getMessage().
     */
    public
    @Nullable
    String repeatUnit;

    /**
     * The draft travels as a Parcelable extra and is read back with getParcelableExtra in
     * onCreate.
     */
    public static Intent createIntent(Context context, ShiftDraft shift) {
        Intent intent = new Intent(context, RepeatActivity.class);
        intent.putExtra("extra:shift", shift);
        return intent;
    }

    public final void closeScreen() {
        finishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Cancelling sets no result data, so the caller keeps its own copy of the draft unchanged.
        setResult(Activity.RESULT_CANCELED);
        closeScreen();
    }
    
    /**
     * Create data to populate the current views with.
     */
    public void populateFromShift() {
        // Order matters: repeatRule and repeatType must be set before updateViews, because it
        // branches on repeatType and the option builders read repeatRule.
        repeatRule = shift.getEffectiveSettings();

        repeatType = repeatRule.getId();

        updateViews();

        endDate = repeatRule.getDate();

        if (endDate != null) {
            // formatDate takes seconds, so the millisecond time is divided by 1000; for example,
            // 1,700,000,000,000 ms becomes 1,700,000,000.
            binding.titleText.setText(DateViewUtils.formatDate(endDate.getTime() / 1000));
        }

        boolean repeatKind = repeatRule.isDefaultKind();

        // The checked radio button is read back in saveShift as the final apply-to-all flag.
        binding.choiceGroup.check(repeatKind ? R.id.repeat_apply_all : R.id.repeat_apply_single);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SpinnerFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        //  Set up the back button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The draft must be present; populateFromShift dereferences it right away.
        this.shift = getIntent().getParcelableExtra("extra:shift");

        repeatOptions = ShiftsPresenter.getTypeLabels(this);

        populateFromShift();

        binding.contentPanel.setOnClickListener(this::onRepeatTypeClick);
        binding.footerPanel.setOnClickListener(this::onEndDateClick);

        binding.actionButton.setOnClickListener(this::onSaveClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().injectRepeatActivity(this);
    }

    // region Listeners

    private void onRepeatTypeClick(View v) {
        showRepeatTypeDialog();
    }

    private void onEndDateClick(View v) {
        showEndDatePicker();
    }

    private void onSaveClick(View view) {
        saveShift();
    }

    // endregion

    // region Requests

    public final void saveShift() {
        //  No repeat: return the shift as it is
        if (repeatType == -1) {
            Intent intent = new Intent();
            intent.putExtra("shift:update_data", shift);

            setResult(RESULT_OK, intent);
            closeScreen();
            return;
        }

        // A repeating type without an end date stays on screen with a snackbar.
        if (endDate == null) {
            Snackbar.make(binding.toolbar, R.string.activity_recyclerview_shift_repeat_event_no_end_date, Snackbar.LENGTH_LONG).show();
            return;
        }

        // All fields are passed whatever the type, so a count, start or end chosen under another
        // type is included too. The last argument is true only when the apply-all radio button is
        // checked.
        shift.setPendingSettings(
                repeatType,
                repeatOptions.get(repeatType),
                repeatCount,
                repeatStart,
                repeatEnd,
                endDate,
                repeatUnit,
                binding.choiceGroup.getCheckedRadioButtonId() == R.id.repeat_apply_all
        );

        Intent intent = new Intent();
        intent.putExtra("shift:update_data", shift);

        setResult(RESULT_OK, intent);
        closeScreen();
    }

    // endregion

    // region Helpers

    public final void showEndDatePicker() {
        // The calendar starts at the current time. It is moved three years forward to read the
        // upper bound, then moved back three years before being used as the picker's initial date.
        Calendar calendar = Calendar.getInstance();

        // The earliest selectable date is the shift's own start time in milliseconds.
        long lowerBound = shift.getShift().getStartTStampMillis();
        calendar.add(Calendar.YEAR, 3);
        long upperBound = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -3);

        // An existing end date replaces "now" as the picker's initial date and as the source of
        // the time of day kept below.
        if (endDate != null) {
            calendar.setTime(endDate);
        }

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if (datePickerDialog == null) {
                    return;
                }

                // Only year, month and day are replaced, so endDate keeps the time of day already
                // in the calendar, either the current clock time or the previous end date's time.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                endDate = calendar.getTime();

                binding.titleText.setText(DateViewUtils.formatDate(endDate.getTime() / 1000));
            }
        };

        datePickerDialog = new DatePickerDialog(
                this,
                R.style.DatePickerDialogTheme,
                mDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // The picker is limited to the range from the shift start to three years from now.
        datePickerDialog.getDatePicker().setMaxDate(upperBound);
        datePickerDialog.getDatePicker().setMinDate(lowerBound);
        datePickerDialog.show();
    }

    /**
     * Builds the count row and unit row for type 90. Each call creates new adapters and listeners,
     * so calling it again replaces the spinners' contents.
     */
    public void showDailyOptions() {
        binding.dividerView.setVisibility(View.VISIBLE);
        binding.firstRow.setVisibility(View.VISIBLE);
        binding.secondRow.setVisibility(View.GONE);

        // Create the adapter to add days to the spinner
        final ArrayAdapter<String> firstRowSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item);

        // Add integers to adapter
        for (int day = 1; day < 31; day++) {
            // The loop stops before 31, so the spinner lists 1 through 30; position p stands for
            // the value p + 1.
            firstRowSpinnerAdapter.add(String.valueOf(day));
        }

        // Apply the adapter to the spinner
        binding.firstSpinner.setAdapter(firstRowSpinnerAdapter);

        // An unset count is taken from the rule's sort order. A value of -1 leaves the spinner on
        // its default position.
        if (repeatCount <= 0) {
            repeatCount = repeatRule.getSortOrder();
        }

        if (repeatCount != -1) {
            binding.firstSpinner.setSelection(repeatCount - 1);
        }

        binding.firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                repeatCount = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // Create the adapter to add days or weeks to the spinner
        final ArrayAdapter<String> fourthRowSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item);
        String[] fourthRowArrayOfDaysOrWeeks = {
                getString(R.string.days),
                getString(R.string.weeks)
        };

        for (int i = 0; i < 2; i++) {
            fourthRowSpinnerAdapter.add(fourthRowArrayOfDaysOrWeeks[i]);
        }

        // Apply the adapter to the spinner
        binding.fourthSpinner.setAdapter(fourthRowSpinnerAdapter);

        // Position 0 is days and 1 is weeks; any stored unit other than "day" selects weeks.
        if (repeatUnit == null) {
            repeatUnit = repeatRule.getMessage();
        }

        if (repeatUnit != null) {
            if (repeatUnit.equals("day")) {
                binding.fourthSpinner.setSelection(0);
            } else {
                binding.fourthSpinner.setSelection(1);
            }
        }

        binding.fourthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String item = fourthRowArrayOfDaysOrWeeks[position];
                // The chosen label is compared with the days string and turned back into "day" or
                // "week", so only those two values are ever stored.
                repeatUnit = Objects.equals(item, getString(R.string.days)) ? "day" : "week";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    /**
     * Builds the start and end spinners for type 91. Both use one adapter listing 1 through 60,
     * and a position p again stands for the value p + 1.
     */
    public final void showWeeklyOptions() {
        binding.dividerView.setVisibility(View.VISIBLE);
        binding.secondRow.setVisibility(View.VISIBLE);
        binding.firstRow.setVisibility(View.GONE);

        // Create the adapter shared by both spinners
        final ArrayAdapter<String> secondRowSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item);

        // Add integers to adapter
        for (int i = 0; i < 6 * 10; i++) {
            secondRowSpinnerAdapter.add(String.valueOf(i + 1));
        }

        binding.thirdSpinner.setAdapter(secondRowSpinnerAdapter);
        binding.secondSpinner.setAdapter(secondRowSpinnerAdapter);

        // thirdSpinner drives repeatStart, seeded from the rule's rank, and secondSpinner drives
        // repeatEnd, seeded from its weight. A value of -1 skips the initial selection.
        if (repeatStart <= 0) {
            repeatStart = repeatRule.getRank();
        }

        if (repeatStart != -1) {
            binding.thirdSpinner.setSelection(repeatStart - 1);
        }

        if (repeatEnd <= 0) {
            repeatEnd = repeatRule.getWeight();
        }

        if (repeatEnd != -1) {
            binding.secondSpinner.setSelection(repeatEnd - 1);
        }

        binding.thirdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                repeatStart = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        binding.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                repeatEnd = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    public final void updateViews() {
        // The label comes from repeatOptions for the current key. Keys other than 90 and 91 hide
        // all option rows, exactly as -1 does.
        binding.labelText.setText(repeatOptions.get(repeatType));

        if (repeatType == -1) {
            binding.dividerView.setVisibility(View.GONE);
            binding.secondRow.setVisibility(View.GONE);
            binding.firstRow.setVisibility(View.GONE);
        } else if (repeatType == 90) {
            showDailyOptions();
        } else if (repeatType == 91) {
            showWeeklyOptions();
        } else {
            binding.dividerView.setVisibility(View.GONE);
            binding.firstRow.setVisibility(View.GONE);
            binding.secondRow.setVisibility(View.GONE);
        }
    }

    private void showRepeatTypeDialog() {
        // Builds a single-choice list in repeatOptions order with the current type preselected.
        // Touching outside the dialog dismisses it and leaves repeatType unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme));

        final String[] items = new String[repeatOptions.size()];

        // Stays 0, the first option, if repeatType matches no key.
        int selected = 0;
        int index = 0;

        for (Map.Entry<Integer, String> entry : repeatOptions.entrySet()) {
            items[index] = entry.getValue();

            if (repeatType == entry.getKey()) {
                selected = index;

                // The current type's option rows are rebuilt while the list is assembled, before
                // the dialog appears.
                if (entry.getKey() == 90) {

                    showDailyOptions();

                } else if (entry.getKey() == 91) {
                    showWeeklyOptions();
                }
            }

            index++;
        }

        AlertDialog dialog = builder.setTitle(R.string.repeat)
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String selected = items[i];

                        // Turns the picked label back into its key by taking the first entry with
                        // an equal label, so if two keys share a label the earlier one always
                        // wins.
                        for (Map.Entry<Integer, String> entry : repeatOptions.entrySet()) {
                            if (entry.getValue().equals(selected)) {
                                repeatType = entry.getKey();
                                break;
                            }
                        }

                        // Picking no repeat resets the draft's pending settings and clears the end
                        // date and its label, so a later repeating choice needs a new date.
                        if (repeatType == -1) {
                            shift.initPendingSettings(RepeatActivity.this);

                            endDate = null;
                            binding.titleText.setText("");
                        }

                        updateViews();

                        dialogInterface.dismiss();
                    }
                })
                .create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // endregion
}
