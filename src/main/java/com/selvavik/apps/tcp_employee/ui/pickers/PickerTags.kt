package com.selvavik.apps.tcp_employee.ui.pickers

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.selvavik.apps.tcp_employee.ResourceStyles
import java.util.Calendar
import java.util.Date

/**
 * The time-clock screens' date picker dialog. Dates are kept in epoch seconds; 0 means today for
 * the selected date and no limit for the bounds. With showDateAndTime, a time picker follows the
 * chosen day before the listener runs.
 */
class PickerTags : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface DateSelectedListener {
        fun onDateSelected(date: Date)
    }

    companion object {
        val TAG: String = PickerTags::class.java.simpleName
    }

    var selectedDate: Long = 0
    var minDate: Long = 0
    var maxDate: Long = 0
    private var withTime = false
    private var onDateChosen: ((Date) -> Unit)? = null

    fun reset() {
        selectedDate = 0
        minDate = 0
        maxDate = 0
        withTime = false
        onDateChosen = null
    }

    fun setup() = reset()

    fun setMinDate(date: Date) {
        minDate = date.time / 1000
    }

    fun setMaxDate(date: Date) {
        maxDate = date.time / 1000
    }

    /** The start of a range bounds the end date picked. */
    fun setStartDate(date: Date) = setMinDate(date)

    /** The end of a range bounds the start date picked. */
    fun setEndDate(date: Date) = setMaxDate(date)

    fun showDateOnly() {
        withTime = false
    }

    fun showDateAndTime() {
        withTime = true
    }

    fun setDate(date: Date, listener: DateSelectedListener) {
        show(date) { listener.onDateSelected(it) }
    }

    fun show(date: Date, listener: (Date) -> Unit) {
        selectedDate = date.time / 1000
        onDateChosen = listener
    }

    /** The listener gets the chosen day in epoch milliseconds. */
    fun setListener(listener: (Long) -> Unit) {
        onDateChosen = { listener(it.time) }
    }

    private fun selectedCalendar(): Calendar = Calendar.getInstance().apply {
        if (selectedDate != 0L) timeInMillis = selectedDate * 1000
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = selectedCalendar()
        val dialog = DatePickerDialog(requireActivity(), this, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (minDate != 0L) dialog.datePicker.minDate = minDate * 1000
        if (maxDate != 0L) dialog.datePicker.maxDate = maxDate * 1000
        return dialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The chosen day keeps the time of day of the date the picker opened with.
        val calendar = selectedCalendar().apply { set(year, month, dayOfMonth) }
        val listener = onDateChosen ?: return
        if (!withTime) {
            listener(calendar.time)
            return
        }
        TimePickerDialog(requireActivity(), ResourceStyles.TIME_PICKER, { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            listener(calendar.time)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show()
    }
}

/** The missed-clock screen's name for the same date picker. */
typealias DatePickerFragment = PickerTags
