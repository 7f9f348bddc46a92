/*
 * Shows a time-of-day picker and reports the chosen time as epoch milliseconds. The seed time
 * comes from timeSeconds, or from the current time when it is 0, read through a calendar built
 * from the optional employee. onCreateDialog seeds the picker's hour and minute, and onTimeSet
 * rebuilds the same calendar and swaps in the picked hour and minute, optionally rounded to a
 * quarter hour. Callers set timeSetListener, dismissListener and timeSeconds before the dialog is
 * shown.
 */
package com.zensato.apps.humandroid.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment

import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.selvavik.apps.common.extensions.truncateToMinute

import java.util.Calendar

/**
 * With no employee, the default device Calendar is used instead of the employee's calendar.
 */
@Instrumented
class TimePickerFragment constructor(private val employee: Employee? = null) : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    var timeSetListener: TimeSetListener? = null
    var dismissListener: DismissListener? = null
    /**
     * Epoch seconds, not milliseconds. 0 means no preset time, so the picker starts at the current
     * time.
     */
    var timeSeconds: Long = 0
    private var use24Hour = false
    var dialogTitle: String? = null

    /**
     * Value of true will round any chosen time to the nearest quarter hour (as in 0, 15, 30, 45).
     * False will reset time to be exact value as chosen using the TimePickerDialog
     */
    var roundToQuarterHour = false

    /**
     * Called again in onTimeSet, so the reported time is built in the same calendar that seeded
     * the picker.
     */
    fun createCalendar(): Calendar {
        return if(employee != null) {
            DateTimeUtils.getEmployeeCalendar(employee)
        } else {
            Calendar.getInstance()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = createCalendar()
        if (timeSeconds != 0L) {
            // Converts seconds to milliseconds: 1700000000 becomes 1700000000000.
            c.timeInMillis = timeSeconds * 1000
        }

        c.truncateToMinute()

        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]

        // When use24Hour is false, the device's 12/24-hour setting decides the clock style.
        val dialog = TimePickerDialog(activity, R.style.TimePickerDialogTheme, this, hour, minute, if (use24Hour) true else DateFormat.is24HourFormat(activity))
        dialog.setCancelable(false)
        dialogTitle?.let { dialog.setTitle(it) }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's dismissal, however the dialog was closed.
        dismissListener?.onDismissed()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The date comes from timeSeconds (today when it is 0), and only hour and minute are replaced.
     * The listener gets milliseconds.
     */
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        val c = createCalendar()
        if (timeSeconds != 0L) {
            c.timeInMillis = timeSeconds * 1000
        }
        if (roundToQuarterHour) {
            // Remainders 0 to 7 round down and 8 to 14 round up. For example, 52 gives 45
            // (remainder 7), while 53 gives 60 (remainder 8).
            val reminder = minute % 15

            val roundedMinute: Int = if (reminder < 8) minute - reminder else minute + (15 - reminder)

            // A round-up to 60 becomes the next hour at minute 0: 10:53 gives 11:00. From 23:53
            // the hour is set to 24, which a lenient Calendar carries to 00:00 of the following
            // day.
            c[Calendar.HOUR_OF_DAY] = hour + roundedMinute / 60
            c[Calendar.MINUTE] = roundedMinute % 60
        } else {
            c[Calendar.HOUR_OF_DAY] = hour
            c[Calendar.MINUTE] = minute
        }

        c.truncateToMinute()

        timeSetListener?.onTimeChosen(c.timeInMillis)
    }

    interface TimeSetListener {
        fun onTimeChosen(timeInMillis: Long)
    }

    interface DismissListener {
        fun onDismissed()
    }

    companion object {
        @JvmField
        val TAG: String? = TimePickerFragment::class.simpleName
    }
}
