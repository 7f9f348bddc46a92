/*
 * Backs a custom-field screen where the user picks a date, a day and month, or a time, depending
 * on the input type that CustomFieldDateTimeState reports. initialize must run before every other
 * call, because it sets the lateinit dateTimeState and seeds selectedDate. Each built picker or
 * dialog returns its choice through setSelectedDate, which stores the date and refreshes
 * displayText. submitEnteredDateTime then formats selectedDate and sends it through the router
 * with the field's recordId.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_common.extensions.formatDate
import com.selvavik.apps.tcp_common.extensions.friendlyDateTime
import com.selvavik.apps.tcp_common.extensions.monthDay
import com.selvavik.apps.tcp_common.extensions.time
import com.selvavik.apps.tcp_employee.DrawableIds
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee.ui.pickers.DayCountPickerDialog
import com.selvavik.apps.tcp_employee.ui.pickers.PickerTags
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.CustomFieldData
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldDateTimeState
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CustomFieldDateTimeViewModel(
    private val tcpRouter: ClockOperationsTracker,
): TCPClockViewModel() {

    /**
     * Hands the built UI back to the caller: a PickerTags for input types one and three, a Dialog
     * for type two.
     */
    interface DateTimeDisplayListener {
        fun onPickerCreated(picker: PickerTags)
        fun onDialogCreated(dialog: Dialog)
    }

    data class InitialUIState(
        @DrawableRes val pickerIconDrawable: Int,
        val pickerLabel: String,
        val headerTitle: String,
    )

    /**
     * Assigned only in initialize; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dateTimeState: CustomFieldDateTimeState
    private var customFieldState: StateConfiguration? = null

    val displayText: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    /**
     * Null means nothing has been chosen yet. Display and submit check for that case before
     * formatting.
     */
    private var selectedDate: Date? = null

    /**
     * Shared between the day-and-month dialog and its callback, so the callback keeps the year and
     * time of day of the date the dialog opened with.
     */
    private val calendar: GregorianCalendar = GregorianCalendar()


    override fun getRouter(): ClockOperationsTracker {
        return tcpRouter
    }

    fun getCustomFieldState(): StateConfiguration? = customFieldState

    /**
     * Returns the LiveData at once and fills it from a coroutine. viewModelScope runs on the main
     * dispatcher, so the direct displayText.value assignment in updateDisplayText is allowed here.
     */
    fun loadInitialSetup(context: Context): LiveData<InitialUIState> {
        val result = MutableLiveData<InitialUIState>()

        viewModelScope.launch {
            // Only input type three gets the time icon and label; every other type gets the date
            // ones.
            val pickerIconDrawable = if (dateTimeState.isInputTypeThree()) {
                DrawableIds.timePickerIcon
            } else {
                DrawableIds.datePickerIcon
            }

            val pickerLabel = if (dateTimeState.isInputTypeThree()) {
                context.getString(ResourceIds.timePickerLabel)
            } else {
                context.getString(ResourceIds.datePickerLabel)
            }

            val headerTitle = dateTimeState.label
            val uiState = InitialUIState(
                pickerIconDrawable = pickerIconDrawable,
                pickerLabel = pickerLabel,
                headerTitle = headerTitle
            )

            result.postValue(uiState)

            updateDisplayText(context)
        }

        return result
    }

    fun initialize(
        customFieldDateTimeState: CustomFieldDateTimeState,
        customFieldState: StateConfiguration?
    ) {
        dateTimeState = customFieldDateTimeState
        this.customFieldState = customFieldState
        // Only type one falls back to the current moment. Types two and three stay null, so their
        // display shows the no-date text until the user picks.
        var initialDate = dateTimeState.initialValue
        if (initialDate == null) {
            if (dateTimeState.isInputTypeOne()) {
                initialDate = Date(System.currentTimeMillis())
            }
        }
        selectedDate = initialDate
    }

    fun showDateTimePicker(activity: Activity, dateTimeDisplayListener: DateTimeDisplayListener) {
        if (dateTimeState.isInputTypeOne()) {
            // For type one, initialize always leaves a date, and setSelectedDate only accepts a
            // non-null Date, so this holds once initialize has run.
            val dateSelected = selectedDate!!
            val minDate = dateTimeState.minDate
            val maxDate = dateTimeState.maxDate
            val picker = createDatePicker(
                context = activity,
                date = dateSelected,
                includeTime = false,
                minDate = minDate,
                maxDate = maxDate
            )
            dateTimeDisplayListener.onPickerCreated(picker)
        } else if (dateTimeState.isInputTypeTwo()) {
            // With nothing chosen, the dialog opens on today. For example, 14 March gives count 14
            // and index 2, because Calendar.MONTH is zero-based.
            calendar.time = selectedDate ?: Date(System.currentTimeMillis())
            val picker = DayCountPickerDialog()
            picker.configure {
                count = calendar.get(Calendar.DAY_OF_MONTH)
                index = calendar.get(Calendar.MONTH)
            }
            picker.setPositiveLabel(activity.getString(ResourceIds.positiveButtonLabel))
            picker.setNegativeLabel(activity.getString(ResourceIds.negativeButtonLabel))
            // The callback receives the day and month, and onDayMonthSelected writes them back
            // into the same calendar.
            val dialog = picker.createDialog(activity) { day, month ->
                onDayMonthSelected(activity, day, month)
            }
            dateTimeDisplayListener.onDialogCreated(dialog)
        } else {
            // Input type three, and any type that is neither one nor two, gets a date-and-time
            // picker with no bounds.
            val picker = createDatePicker(
                context = activity,
                date = selectedDate ?: Date(System.currentTimeMillis()),
                includeTime = true,
                minDate = null,
                maxDate = null
            )
            dateTimeDisplayListener.onPickerCreated(picker)
        }
    }

    /**
     * Chooses the format by input type: formatDate for type one, monthDay for type two, and
     * time(context) otherwise.
     */
    fun updateDisplayText(context: Context) {
        val time = selectedDate
        if (time == null) {
            displayText.value = context.getString(ResourceIds.noDateSelected)
        } else if (dateTimeState.isInputTypeOne()) {
            displayText.value = time.formatDate()
        } else if (dateTimeState.isInputTypeTwo()) {
            displayText.value = time.monthDay()
        } else {
            displayText.value = time.time(context)
        }
    }

    fun submitEnteredDateTime(context: Context, tcpRouteHolder: ClockOperationsListener) {
        viewModelScope.launch {
            // Type three submits friendlyDateTime and the other types submit formatDate. When
            // nothing was chosen, an empty string is sent.
            val dateToSubmit: String = if (selectedDate == null) {
                ""
            } else if (dateTimeState.isInputTypeThree()) {
                selectedDate!!.friendlyDateTime()
            } else {
                selectedDate!!.formatDate()
            }

            tcpRouter.router.sendCustomField(
                context = context,
                listener = tcpRouteHolder,
                fieldData = CustomFieldData(dateTimeState.recordId, dateToSubmit)
            )
        }
    }


    fun setSelectedDate(context: Context, time: Date) {
        selectedDate = time
        updateDisplayText(context)
    }

    /**
     * Changes only the day and month fields, so the year and time of day stay as they were when
     * showDateTimePicker set the calendar.
     */
    private fun onDayMonthSelected(activity: Activity, day: Int, month: Int) {
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.MONTH, month)
        setSelectedDate(activity, calendar.time)
    }

    /**
     * Each selection from the returned picker goes to setSelectedDate, using the context passed
     * here. The min and max bounds are applied only when they are non-null.
     */
    fun createDatePicker(context: Context,
                         date: Date,
                         includeTime: Boolean,
                         minDate: Date?,
                         maxDate: Date?
    ): PickerTags {
        val picker = PickerTags()
        if (!includeTime) {
            picker.showDateOnly()
        } else{
            picker.showDateAndTime()
        }

        if (minDate != null) {
            picker.setMinDate(minDate)
        }

        if (maxDate != null) {
            picker.setMaxDate(maxDate)
        }

        picker.setDate(date, object: PickerTags.DateSelectedListener {
            override fun onDateSelected(date: Date) {
                setSelectedDate(context, date)
            }
        })

        return picker
    }

}
