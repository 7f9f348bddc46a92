/*
 * A dialog fragment for picking a time. It opens at the time in dateSet, given in epoch seconds,
 * read in the employee's time zone. On confirm it keeps that day, applies the chosen hour and
 * minute, and sends the result in epoch milliseconds to the start listener, or to the end listener
 * if no start listener is set. Callers set dateSet, the listeners and an optional title before the
 * dialog is created. onStart and onStop report to the application state monitor.
 */
package com.zensato.apps.humandroid.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.format.DateFormat
import android.widget.TimePicker

import com.zensato.app.core.util.DateUtil
import com.zensato.apps.humandroid.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

import java.util.Calendar

/**
 * TimePicker
 */
@Instrumented
class TimePickerMainFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener, TraceFieldInterface {

    /**
     * NewRelic Trace
     */
    @JvmField
    var _nr_trace: Trace? = null

    /**
     * Keeps the trace that the instrumentation hands to this fragment.
     */
    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    /**
     * Optional title of the dialog
     */
    var title: String? = null

    /**
     * Epoch seconds, multiplied by 1000 before use. Left at 0, the picker opens at the epoch
     * start.
     */
    var dateSet: Long = 0

    /**
     * Listeners
     */
    var startTimeListener: StartTimeListener? = null
    var endTimeListener: EndTimeListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //Create calendar according to user timezone
        val cal = DateUtil.getCalendarInEmployeeTimeZone()
        //Set calendar to selected time
        cal.timeInMillis = dateSet * 1000
        //Clear seconds
        cal.set(Calendar.SECOND, 0)
        // For example, a dateSet that reads 09:30 in the employee's zone opens the picker at hour
        // 9, minute 30.
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        // On API 21 and above, the dialog uses the spinner theme, cannot be cancelled and shows
        // the title. Below API 21, a plain dialog is returned without a title.
        if (Build.VERSION.SDK_INT >= 21) {
            val pickerDialog = TimePickerDialog(activity, R.style.SpinnerTimePickerTheme,
                    this, hour, minute, DateFormat.is24HourFormat(activity))
            pickerDialog.setCancelable(false)
            title?.let { pickerDialog.setTitle(title) }
            return pickerDialog
        } else
            return TimePickerDialog(activity, this, hour, minute,
                    DateFormat.is24HourFormat(activity))
    }

    /**
     * The date comes from dateSet, and only the clock time changes. For example, with a dateSet at
     * 09:30 and a pick of 17:15, the result is 17:15:00 on the same day. Milliseconds are already
     * zero, because dateSet is whole seconds.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        //Create calendar according to user timezone
        val cal = DateUtil.getCalendarInEmployeeTimeZone()
        //Set calendar to selected time
        cal.timeInMillis = dateSet * 1000
        //Set Values selected
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)

        // Start listener takes precedence over end listener
        startTimeListener?.let {
            it.onStartTimeSet(cal.timeInMillis)
            // Returning here ensures that only one listener receives the time.
            return
        }
        endTimeListener?.onEndTimeSet(cal.timeInMillis)
    }

    override fun onStart() {
        super.onStart()
        // Reported after super.onStart, so the monitor treats this dialog's visibility like an
        // activity start.
        ApplicationStateMonitor.getInstance().activityStarted()

    }

    override fun onStop() {
        super.onStop()
        // This mirrors onStart, so the monitor sees a stop for every start.
        ApplicationStateMonitor.getInstance().activityStopped()

    }

    /*interface to communicate selected time to parent fragment.*/
    interface StartTimeListener {
        fun onStartTimeSet(time: Long)
    }

    /**
     * Receives the chosen end time in epoch milliseconds.
     */
    interface EndTimeListener {
        fun onEndTimeSet(time: Long)
    }

    companion object {

        /*Start timer input field.*/
        const val TAG_START = "TIMEPICKERMAINFRAGMENT_START_TIME"

        /*End timer input field.*/
        const val TAG_END = "TIMEPICKERMAINFRAGMENT_END_TIME"
    }
}
