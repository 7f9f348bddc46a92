/*
 * Date-only picker dialog that opens on a preset date or on today and reports the chosen day to a
 * listener as local midnight in milliseconds. Callers set the start time, title and listener
 * before the dialog is shown. onStart and onStop report to the New Relic ApplicationStateMonitor.
 */
package com.zensato.apps.humandroid.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.zensato.apps.humandroid.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.Calendar;

@Instrumented
public class DatePickerMainFragment extends DialogFragment implements
        DatePickerDialog.OnDateSetListener, TraceFieldInterface {
    public static final String TAG = DatePickerMainFragment.class.getName();

    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }
    /**
     * Start date in seconds since the epoch; 0 means no preset, so today is used. onCreateDialog
     * multiplies it by 1000, so 1000 s becomes 1,000,000 ms.
     */
    private long mDateSet = 0;
    private DateSetListener mDateSetListener;
    private String mTitle = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();

        if (mDateSet == 0) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
        } else {
            c.setTimeInMillis(mDateSet * 1000);
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The themed constructor and the title are used only from API 21 on; older devices get the
        // default dialog and no title.
        if (Build.VERSION.SDK_INT >= 21) {
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.TimePickerTheme, this, year, month, day);
            if(!TextUtils.isEmpty(mTitle)) {
                dialog.setTitle(mTitle);
            }
            return dialog;

        } else {
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Callbacks that arrive while the picker view is not shown on screen are ignored, and the
        // listener is not called.
        if (!datePicker.isShown()) return;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Hour, minute, second and millisecond are zeroed, so the result is local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if(mDateSetListener != null) {
            // The value is in milliseconds, while setDateSet expects seconds, so a caller feeding
            // it back must divide by 1000.
            mDateSetListener.onDateSet(calendar.getTimeInMillis());
        }
    }

    public void setDateSet(long mDateSet) {
        this.mDateSet = mDateSet;
    }

    public void setDateSetListener(DateSetListener mDateSetListener) {
        this.mDateSetListener = mDateSetListener;
    }

    /**
     * A null or empty title leaves the dialog's default title in place.
     */
    public void setTitle(String title) { this.mTitle = title; }

    public interface DateSetListener {
        void onDateSet(long dateTimeInMillis);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
