/*
 * Shows a dialog holding a date picker, optionally followed by a time picker, and reports the
 * picked moment through the listener given to setSelectedDate. The setters only record flags, and
 * onCreateDialog reads them once, so they and setSelectedDate must be called before the dialog is
 * created. The passed Calendar is shared state: both onCreateDialog and the OK handler overwrite
 * its time to read and combine the picked fields.
 */
package com.zensato.apps.humandroid.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zensato.apps.humandroid.R
import java.util.Calendar
import java.util.Date

/**
 * Picks one moment in the given calendar's time zone. configureMonths shows the month calendar
 * (spinners otherwise), configureDays adds the time of day to the chosen day. With setAllowRange,
 * the day is bounded by startDate and endDate.
 */
class DatePickerFragment(private val calendar: Calendar) : DialogFragment() {

    var startDate: Date? = null
    var endDate: Date? = null
    private var allowRange = false
    private var showDays = false
    private var showMonths = false
    private var selectedDate = Date()
    private var listener: ((Date) -> Unit)? = null

    fun setAllowRange(allowRange: Boolean) { this.allowRange = allowRange }

    fun configureDays() { showDays = true }

    fun configureMonths() { showMonths = true }

    fun setSelectedDate(date: Date, listener: (Date) -> Unit) {
        selectedDate = date
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Loads the initial moment into the calendar so its fields can seed both pickers.
        // DatePicker months count from 0, like Calendar.MONTH.
        calendar.time = selectedDate
        val datePicker = DatePicker(context)
        datePicker.spinnersShown = !showMonths
        datePicker.calendarViewShown = showMonths
        // Bounds apply only with allowRange, and each only when set, so a null startDate leaves
        // the earliest day unbounded.
        if (allowRange) {
            startDate?.let { datePicker.minDate = it.time }
            endDate?.let { datePicker.maxDate = it.time }
        }
        datePicker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        val timePicker = TimePicker(context)
        timePicker.hour = calendar[Calendar.HOUR_OF_DAY]
        timePicker.minute = calendar[Calendar.MINUTE]
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(datePicker)
        if (showDays) content.addView(timePicker)
        val scroll = ScrollView(context)
        scroll.addView(content)

        return AlertDialog.Builder(context)
            .setView(scroll)
            .setPositiveButton(R.string.ok) { _, _ ->
                // Without the time of day, the chosen day keeps the selected date's time.
                calendar.time = selectedDate
                // Sets only year, month and day. With showDays the time is then replaced, so a
                // selected 09:15:42 and a picked 17:05 become 17:05:00.000.
                calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                if (showDays) {
                    calendar[Calendar.HOUR_OF_DAY] = timePicker.hour
                    calendar[Calendar.MINUTE] = timePicker.minute
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                }
                // With no listener set the pick is discarded, though the dialog still closes.
                listener?.invoke(calendar.time)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
