/*
 * Shows a dialog with two spinners, a day count in the first and a month index in the second, and
 * passes the pair to an OnDaySelectedListener when the positive button is pressed. configure seeds
 * PickerState before createDialog runs. createDialog inflates the binding and wires both spinners,
 * and selecting a month rebuilds the day list through updateDayOptions so its length matches
 * getDaysInMonth. PickerState holds the last chosen day as a one-based count and the month as an
 * index.
 */
package com.selvavik.apps.tcp_employee.ui.pickers

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.ResourceStyles
import com.selvavik.apps.tcp_employee.databinding.SpinnerPairBinding
import java.util.Locale

class DayCountPickerDialog {
    class PickerState {
        var index = 0
        var count = 1
    }

    companion object

    private var title = ""
    private var positiveLabel: String? = null
    private var negativeLabel: String? = null
    private var state = PickerState()
    private lateinit var binding: SpinnerPairBinding

    fun createDialog(activity: Activity, listener: OnDaySelectedListener): AlertDialog {
        binding = SpinnerPairBinding.inflate(activity.layoutInflater, null, false)
        binding.firstSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Spinner positions are zero-based while count is one-based, so position 0 stores
                // day 1.
                state.count = i + 1                               // day of month
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
        }

        binding.secondSpinner.let { monthSpinner ->
            monthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    state.index = i
                    updateDayOptions(activity)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
            }
            // A seeded day that the seeded month cannot hold resets both values to defaults; for
            // example, count 31 with index 3 (30 days) becomes index 0, count 1.
            if (getDaysInMonth() < state.count) {
                state = PickerState()
            }
            monthSpinner.setSelection(state.index)
        }

        val builder = MaterialAlertDialogBuilder(activity, ResourceStyles.DIALOG)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        // The positive button reads the spinners directly instead of state, passing the day as
        // position plus one and the month as the raw position.
        builder.setView(binding.root)
            .setPositiveButton((positiveLabel ?: activity.getString(ResourceIds.POSITIVE_BUTTON))
                .uppercase(Locale.ROOT)) { dialogInterface, _ ->
                listener.onDaySelected(binding.firstSpinner.selectedItemPosition + 1,
                    binding.secondSpinner.selectedItemPosition)
                dialogInterface.dismiss()
            }
            .setNegativeButton((negativeLabel ?: activity.getString(ResourceIds.NEGATIVE_BUTTON))
                .uppercase(Locale.ROOT)) { dialogInterface, _ -> dialogInterface.dismiss() }

        return builder.create()
    }

    fun configure(init: PickerState.() -> Unit) {
        // The state object is replaced wholesale, so fields not set in init fall back to index 0
        // and count 1.
        state = PickerState().apply(init)
    }

    // month index is zero-based; February always allows 29 days
    fun getDaysInMonth(): Int {
        return when (state.index) {
            0 -> 31
            2 -> 31
            4 -> 31
            9 -> 31
            1 -> 29
            11 -> 31
            6 -> 31
            7 -> 31
            else -> 30
        }
    }

    fun setNegativeLabel(negativeButtonLabel: String): DayCountPickerDialog {
        negativeLabel = negativeButtonLabel
        return this@DayCountPickerDialog
    }

    fun setPositiveLabel(positiveButtonLabel: String): DayCountPickerDialog {
        positiveLabel = positiveButtonLabel
        return this@DayCountPickerDialog
    }

    /**
     * createDialog must run first, because binding is lateinit and this would throw otherwise.
     */
    fun updateDayOptions(context: Context) {
        val daysInSelectedMonth = getDaysInMonth()
        // The adapter is rebuilt only when the day count changes, so moving from index 0 to 2
        // (both 31 days) leaves the current day selection alone.
        binding.firstSpinner.let { daySpinner ->
            if (daySpinner.adapter == null || daySpinner.adapter.count != daysInSelectedMonth) {
                val dayOptions = (1..daysInSelectedMonth).toList()
                daySpinner.adapter =
                    ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, dayOptions)
                // reset day if it no longer fits in the selected month
                if (daysInSelectedMonth < state.count) {
                    daySpinner.setSelection(0)
                    state.count = 1
                } else {
                    // This restores the previously chosen day; for example, count 15 selects
                    // position 14.
                    daySpinner.setSelection(state.count - 1)
                }
            }
        }
    }

    fun interface OnDaySelectedListener { fun onDaySelected(count: Int, index: Int) }
}
