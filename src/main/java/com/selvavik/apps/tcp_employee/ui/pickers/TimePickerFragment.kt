/*
 * Hosts a TimePickerDialog inside a DialogFragment and reports the chosen time as epoch
 * milliseconds to an OnTimeChosenListener. The base time comes from the constructor calendar, or
 * from a new one on each call when none is given, and timeSeconds overwrites it when non-zero.
 * onCreateDialog reads the starting hour and minute from that base, and onTimeSet writes the
 * picked values onto it, optionally rounded to a quarter hour.
 */
package com.selvavik.apps.tcp_employee.ui.pickers

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.selvavik.apps.common.extensions.truncateToMinute
import com.selvavik.apps.tcp_employee.ResourceStyles
import java.util.Calendar

class TimePickerFragment(private val calendar: Calendar? = null) : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    companion object {
        val TAG: String? = TimePickerFragment::class.simpleName
    }

    private var is24Hour = false
    private var listener: OnTimeChosenListener? = null
    var snapToQuarterHour = false
    var timeSeconds: Long = 0
    private var title: String? = null

    /**
     * A supplied calendar is the same instance on every call, and both onCreateDialog and
     * onTimeSet mutate it.
     */
    private fun getCalendar(): Calendar = calendar ?: Calendar.getInstance()

    fun set24Hour(value: Boolean) {
        is24Hour = value
    }

    fun setListener(listener: TimePickerFragment.OnTimeChosenListener?) {
        this.listener = listener
    }

    fun setTitle(value: String?) {
        this.title = value
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = getCalendar()
        if (timeSeconds != 0L) {
            // timeSeconds is in seconds, so it is multiplied by 1000 to get milliseconds.
            calendar.timeInMillis = timeSeconds * 1000
        }
        calendar.truncateToMinute()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // is24Hour forces 24-hour mode, and when it is false the device's format setting decides.
        val dialog = TimePickerDialog(activity, ResourceStyles.TIME_PICKER, this, hour, minute, if (is24Hour) true else DateFormat.is24HourFormat(activity))
        dialog.setCancelable(false)
        title?.let { dialog.setTitle(it) }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val calendar = getCalendar()
        // As in onCreateDialog, zero keeps the calendar's current date before the hour and minute
        // are set.
        if (timeSeconds != 0L) {
            calendar.timeInMillis = timeSeconds * 1000
        }
        if (snapToQuarterHour) {
            // round the minute to the nearest quarter hour
            val minutes = minute % 15
            // A remainder of 8 or more rounds up: minute 53 leaves 8 and becomes 60, which the
            // lines below carry into the hour as hour plus 1, minute 0, while 52 rounds down to
            // 45.
            val updatedMinutes = if (minutes >= 8) {
                minute + (15 - minutes)
            } else {
                minute - minutes
            }
            // At 23:53 this sets hour 24, which a lenient Calendar (the default) rolls over to
            // 00:00 of the next day.
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay + updatedMinutes / 60)
                set(Calendar.MINUTE, updatedMinutes % 60)
            }
        } else {
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay)
                set(Calendar.MINUTE, minute)
            }
        }
        calendar.truncateToMinute()
        listener?.onTimeChosen(calendar.timeInMillis)
    }

    interface OnTimeChosenListener {
        fun onTimeChosen(date: Long)
    }
}
