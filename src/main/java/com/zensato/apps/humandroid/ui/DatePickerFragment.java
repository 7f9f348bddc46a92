/*
 * Shows a DatePickerDialog and reports the day the user picks as local midnight in epoch
 * milliseconds. Callers create the fragment and fill its fields through the setters, which take
 * epoch seconds. They must do this before the dialog is built, because onCreateDialog reads the
 * fields only then. A value of zero in selectedTime, minDate or maxDate means "not set". The
 * fragment itself is the dialog's OnDateSetListener, so onDateSet zeroes the time of day and
 * forwards the result to the optional DateSelectedListener.
 */
package com.zensato.apps.humandroid.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zensato.apps.humandroid.IntegerIds;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String TAG = "com.zensato.apps.humandroid.ui.c";

    // time in seconds since epoch time
    public long selectedTime = 0;
    /**
     * May stay null; onDateSet checks for null before calling it.
     */
    public DateSelectedListener listener;
    /**
     * Holds epoch seconds and is multiplied by 1000 for the picker. A value of 0 means no bound,
     * so a bound at exactly epoch 0 cannot be expressed.
     */
    public long maxDate = 0;
    public long minDate = 0;
    public String title = null;

    /**
     * The framework recreates DialogFragments through this no-arg constructor. The setters write
     * only fields and put nothing in the arguments bundle, so a recreated instance starts with the
     * defaults.
     */
    public DatePickerFragment() {
        // Required empty public constructor
    }

    public void setSelectedTime(long timeInSeconds) {
        selectedTime = timeInSeconds;
    }

    public void setListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker

        final Calendar cal = Calendar.getInstance();
        // With no selected time, the picker opens on today. Only year, month and day are read
        // below, so the cleared time fields do not affect what is shown.
        if (selectedTime == 0) {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        } else {
            // Converts seconds to the milliseconds Calendar expects, e.g. 86400 becomes 86400000.
            cal.setTimeInMillis(selectedTime * 1000);
        }

        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and DatePickerDialog takes the same zero-based month, so
        // no adjustment is needed.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                IntegerIds.date_picker_dialog_theme, this, year, month, day);
        // A null or empty title leaves the dialog's default title in place.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        if (minDate != 0) {
            dialog.getDatePicker().setMinDate(minDate * 1000);
        }

        if (maxDate != 0) {
            dialog.getDatePicker().setMaxDate(maxDate * 1000);
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // The callback is ignored when the picker view is not shown on screen.
        if (view.isShown()) {
            // The calendar starts from the current instant in the default time zone, and then
            // every field down to the millisecond is replaced.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            if (listener != null) {
                // The listener gets milliseconds, not the seconds the setters take. Hour, minute,
                // second and millisecond are zeroed in the local zone.
                listener.onDateSelected(cal.getTimeInMillis());
            }
        }
    }

    /**
     * onStart and onStop only delegate to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives the chosen day as epoch milliseconds at local midnight.
     */
    public interface DateSelectedListener {
        void onDateSelected(long date);
    }
}
