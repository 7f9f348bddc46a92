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
 * Picks the start or the end (setSelectedIndex: 0 start, 1 end) of a date range, date and time,
 * in the given calendar's time zone. When isLinked, moving the start moves the end by the same
 * amount so the duration stays. In single-day mode the picked date applies to the selected end
 * only; otherwise the other end (unless linked to it) moves to that day too, keeping its time. A range whose end is not
 * after its start is reported through Listener.onError.
 */
class DateRangePickerDialog(private val calendar: Calendar) : DialogFragment() {

    interface Listener {
        fun onDatesPicked(startDate: Date, endDate: Date)
        fun onError(message: String)
    }

    var isLinked = false
    private var singleDay = false
    private var monthView = false
    private var selectedIndex = 0
    private var startDate = Date()
    private var endDate = Date()
    private var listener: Listener? = null
    private var onReset: (() -> Unit)? = null

    fun setSingleDay() { singleDay = true }

    fun setMonthView() { monthView = true }

    fun setSelectedIndex(selectedIndex: Int) { this.selectedIndex = selectedIndex }

    fun setDates(startDate: Date, endDate: Date) {
        this.startDate = startDate
        this.endDate = endDate
    }

    fun setListener(listener: Listener) { this.listener = listener }

    fun setOnResetListener(onReset: () -> Unit) { this.onReset = onReset }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        calendar.time = if (selectedIndex == 0) startDate else endDate
        val datePicker = DatePicker(context)
        datePicker.spinnersShown = !monthView
        datePicker.calendarViewShown = monthView
        datePicker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        val timePicker = TimePicker(context)
        timePicker.hour = calendar[Calendar.HOUR_OF_DAY]
        timePicker.minute = calendar[Calendar.MINUTE]
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(datePicker)
        content.addView(timePicker)
        val scroll = ScrollView(context)
        scroll.addView(content)

        return AlertDialog.Builder(context)
            .setTitle(if (selectedIndex == 0) R.string.start_time else R.string.end_time)
            .setView(scroll)
            .setPositiveButton(R.string.ok) { _, _ -> onPicked(datePicker, timePicker) }
            .setNegativeButton(R.string.cancel, null)
            .setNeutralButton(R.string.reset_dates) { _, _ -> onReset?.invoke() }
            .create()
    }

    private fun onPicked(datePicker: DatePicker, timePicker: TimePicker) {
        val picked = atDay(if (selectedIndex == 0) startDate else endDate, datePicker, timePicker.hour, timePicker.minute)
        var start = startDate
        var end = endDate
        if (selectedIndex == 0) {
            if (isLinked) end = Date(end.time + picked.time - start.time)
            start = picked
        } else {
            end = picked
        }
        if (!singleDay && !(selectedIndex == 0 && isLinked)) {
            // The whole range moves to the picked day; the other end keeps its time of day.
            val other = if (selectedIndex == 0) end else start
            calendar.time = other
            val moved = atDay(other, datePicker, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
            if (selectedIndex == 0) end = moved else start = moved
        }
        if (!end.after(start)) {
            listener?.onError(getString(R.string.shift_start_after_end))
            return
        }
        listener?.onDatesPicked(start, end)
    }

    private fun atDay(base: Date, datePicker: DatePicker, hour: Int, minute: Int): Date {
        calendar.time = base
        calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth, hour, minute, 0)
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    companion object {
        @JvmField
        val TAG: String = DateRangePickerDialog::class.java.name
    }
}
