/*
 * Builds a dialog with two spinners for choosing a day and a month, and reports the day (1-based)
 * and month (0-based) to a listener. create or configure fills a DayMonthPickerData before
 * buildDialog is called. buildDialog inflates the layout, wires up both spinners and then selects
 * the stored month. Selecting a month rebuilds the day spinner to that month's length and clamps
 * the stored day. The positive button reads the spinner positions directly rather than pickerData.
 */
package com.zensato.apps.humandroid.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zensato.apps.humandroid.IntegerIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.DayMonthPickerBinding

class DayMonthPicker {

    companion object {

        @JvmStatic
        fun create(
            context: Context,
            day: Long,
            month: Long
        ) = DayMonthPicker().apply {
            configure {
                this.day = day.toInt()
                // Months start at 0 but here start at 1 - decrement by 1
                this.month = month.toInt() - 1
            }

            with(context) {
                title = getString(ResourceIds2.I0)
            }
        }
    }

    private lateinit var binding: DayMonthPickerBinding
    private var pickerData = DayMonthPickerData()
    private var title: String = ""

    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null

    /**
     * Replaces pickerData with a fresh instance, so any field the block does not set falls back to
     * day 1 and month 0.
     */
    fun configure(init: (DayMonthPickerData).() -> Unit ) {
        DayMonthPickerData().also {
            it.init()
            pickerData = it
        }
    }

    fun buildDialog(context: Activity, listener: DayMonthListener): AlertDialog {

        val inflater = context.layoutInflater
        binding = DayMonthPickerBinding.inflate(inflater, null, false)

        binding.days.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Spinner positions start at 0 and days start at 1, so position 0 stores day 1.
                pickerData.day = (pos + 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { /* Do nothing */}
        }

        binding.months.apply {

            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    pickerData.month = pos
                    // Rebuilding the day list here keeps its length matched to the newly chosen
                    // month.
                    populateDays(context)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {  }
            }

            // If the stored day is past the stored month's length, both values reset to day 1 and
            // month 0. For example, day 31 with month 3 (30 days) resets.
            if (getDaysInMonth() < pickerData.day) {
                pickerData = DayMonthPickerData()
            }

            // Month here needs to be zero indexed
            setSelection(pickerData.month)
        }

        return MaterialAlertDialogBuilder(context, IntegerIds.b).apply {
            if (title.isNotEmpty()) {
                setTitle(title)
            }

            setView(binding.root)

            setPositiveButton(
                (positiveButtonText ?: context.getString(ResourceIds2.ya)).uppercase()
            ) { dialog, which -> onPositiveClick(listener, dialog, which) }

            setNegativeButton((negativeButtonText ?: context.getString(ResourceIds2.Y0)).uppercase()) { dialog, which -> onNegativeClick(dialog, which) }
        }.create()
    }

    private fun onPositiveClick(listener: DayMonthListener, dialog: DialogInterface, which: Int) {
        // Values come from the spinners, not pickerData, and the month is passed on still 0-based.
        val d = binding.days.selectedItemPosition + 1
        val m = binding.months.selectedItemPosition
        listener.onDayMonthSelected(d, m)
        dialog.dismiss()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun getDaysInMonth(): Int =
        when(pickerData.month) {
            0, 2, 4, 6, 7, 9, 11 -> 31
            1 -> 29
            else -> 30
        }

    private fun populateDays(context: Context) {

        val days = getDaysInMonth()

        binding.days.apply {

            // Skips the rebuild when the list already has the right number of days, which also
            // leaves the current day selection untouched.
            if (adapter != null && adapter.count == days) { return }

            val daysToDisplay = (1..days).toList()

            adapter = ArrayAdapter(
                context,
                StringIds.K4,
                daysToDisplay
            )

            // Clamps a day that no longer fits to 1. For example, day 31 becomes 1 after switching
            // to a 30-day month.
            if (days < pickerData.day) {
                setSelection(0)
                pickerData.day = 1
            } else {
                setSelection(pickerData.day - 1)
            }
        }
    }

    interface DayMonthListener {

        fun onDayMonthSelected(day: Int, month: Int)
    }

    class DayMonthPickerData {
        var day: Int = 1
        // Months start at zero
        var month: Int = 0
    }
}
