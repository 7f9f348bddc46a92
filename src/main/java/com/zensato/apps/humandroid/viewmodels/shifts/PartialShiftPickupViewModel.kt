/*
 * Backs a screen where the current employee asks to pick up all or part of a shift, either
 * creating a new request or editing an existing one. initialize must run first, because the shift
 * item it stores backs the customShift property used throughout. loadRequest then fetches any
 * existing request on the IO dispatcher, switches to the main thread and publishes the pickup
 * mode, selected times and note. Pickers built by createTimePicker feed onTimeSelected, which
 * validates the pick and moves one end of the selection. requestAction sends the selection and
 * note, reports analytics and replaces the activity with the shift details screen.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.AddingActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.fragment.DatePickerFragment
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.TimePickerFragment
import com.zensato.apps.humandroid.use_cases.shifts.requests.RequestCutoffMessage
import com.zensato.apps.humandroid.use_cases.shifts.requests.TimeRangeFormatter
import com.selvavik.apps.common.extensions.isSameDay
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult

import java.sql.SQLException
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State lives in plain fields plus four LiveData streams; methods that assign a stream's value
 * directly must be called on the main thread.
 */
class PartialShiftPickupViewModel(
    private val persistence: DatabaseManager,
    private val ktShiftsManager: ShiftsManager,
    private val permissionHandler: PermissionsManager,
    private val changeMediator: ChangeMediator,
    private val analyticsReporter: AnalyticsTracker,
) : ViewModel() {

    /**
     * Set only by initialize; reading customShift before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customShiftItem: CustomShiftItem
    private var shiftRequest: ShiftRequest? = null
    /**
     * Zero means there is no existing request, which makes hasNoRequest true and routes
     * requestAction to the create call.
     */
    private var requestId = 0L
    /**
     * The selected range is in seconds, like the shift's startTStamp and endTStamp;
     * createTimePicker multiplies by 1000 to build a Date.
     */
    private var selectedStartTs: Long = 0
    private var selectedEndTs: Long = 0
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private var openedFrom: String = ""
    /**
     * Computed once from the shift's millisecond timestamps in the employee's calendar, so it
     * needs initialize to have run and ignores any later change of the shift item.
     */
    private val sameDayLazy = lazy {
        val startCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        startCal.timeInMillis = customShift.startTStampMillis
        val endCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        endCal.timeInMillis = customShift.endTSTampMilis
        startCal.isSameDay(endCal)
    }

    private val customShift: Shift
        get() = customShiftItem.shift

    val isPartialMode: Boolean
        get() = pickupMode == PICKUP_MODE_PARTIAL

    val isSameDay: Boolean
        get() = sameDayLazy.value

    val isNotSameDay: Boolean
        get() = !isSameDay

    val hasNoRequest: Boolean
        get() = requestId == 0L

    private var note = ""

    /**
     * In partial mode the picker moves the end of the selection and the start stays put; otherwise
     * it moves the start.
     */
    private var pickupMode = PICKUP_MODE_ALL

    /**
     * Only the first applyPickupMode call restores the stored request's times; loadRequest with
     * ktShift set turns this back on.
     */
    private var firstLoad: Boolean = true
    val pickupModeLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val resultLiveData: MutableLiveData<ErrorMessageResult> by lazy { MutableLiveData<ErrorMessageResult>() }
    val timesLiveData: MutableLiveData<TimesLoadData> by lazy { MutableLiveData<TimesLoadData>() }
    val textLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun loadRequest(context: Context, ktShift: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            if (ktShift) firstLoad = true
            // This local shadows the field, which changes only through applyPickupMode on the main
            // thread.
            var pickupMode = PICKUP_MODE_ALL
            var noteLocal: String? = null
            if (!hasNoRequest) {
                var request: ShiftRequest
                if (!ktShift) {
                    try {
                        // Local database lookup; only SQLException is caught here.
                        request = persistence.shiftRequestRepository.findByRequestId(requestId)!!
                    } catch (e: SQLException) {
                        // postValue is needed on the IO dispatcher; returning here leaves the
                        // mode, times and note unpublished.
                        resultLiveData.postValue(ErrorMessageResult(e.getMessageOrEmpty()))
                        return@launch
                    }
                } else {
                    try {
                        // Fetches through the shifts manager instead; any Throwable ends the load
                        // with an error.
                        request =
                            ktShiftsManager.fetchOpenShiftRequests(context, customShift, requestId)
                    } catch (e: Throwable) {
                        resultLiveData.postValue(ErrorMessageResult(e.message.toString()))
                        return@launch
                    }

                }
                shiftRequest = request
                noteLocal = request.requesterNote
                // A request that begins exactly at the shift start opens in partial mode, e.g.
                // shift 9:00–17:00 with request 9:00–13:00; a request for 13:00–17:00 stays in all
                // mode.
                if (request.startTimeTS == customShift.startTStamp) {
                    pickupMode = PICKUP_MODE_PARTIAL
                }
            }
            // LiveData.value may only be set on the main thread, and applyPickupMode and setNote
            // both set values directly.
            withContext(Dispatchers.Main) {
                pickupModeLiveData.value = pickupMode
                applyPickupMode(context, pickupMode == PICKUP_MODE_PARTIAL)
                setNote(noteLocal)
            }
        }
    }

    fun applyPickupMode(context: Context, partial: Boolean) {
        pickupMode = if (partial) PICKUP_MODE_PARTIAL else PICKUP_MODE_ALL
        // Depends on loadRequest having stored shiftRequest before this first call whenever a
        // request id exists; later mode switches reset the selection to the whole shift.
        if (!hasNoRequest && firstLoad) {
            updateSelectedTimes(context, shiftRequest!!.startTimeTS, shiftRequest!!.endTimeTS)
        } else {
            updateSelectedTimes(context, customShift.startTStamp, customShift.endTStamp)
        }
        firstLoad = false
    }

    fun requestAction(activity: Activity) {
        // viewModelScope runs on the main dispatcher, so the error can be set with value and the
        // activity started directly.
        viewModelScope.launch {
            // On failure the return skips this assignment, so shiftRequest keeps its earlier value
            // and the screen stays open.
            shiftRequest = try {
                if (hasNoRequest) {
                    ktShiftsManager.createPartialShiftRequest2(
                        activity,
                        customShift,
                        selectedStartTs,
                        selectedEndTs,
                        note
                    )
                }
                else {
                    ktShiftsManager.updatePartialShiftRequest2(
                        activity,
                        customShift,
                        requestId,
                        selectedStartTs,
                        selectedEndTs,
                        note
                    )
                }
            } catch (e: Throwable) {
                resultLiveData.value = ErrorMessageResult(e.message.toString())
                return@launch
            }

            if (permissionHandler.getAvailabilityResolver().requiresConfirmation()) {
                analyticsReporter.trackPickUpRequestsManagement(true, true, false)
            }
            analyticsReporter.trackPickUpRequestSubmitted(true, openedFrom)

            changeMediator.resetTargetOne()
            changeMediator.shiftGroup.refreshShift()
            // Prefers the shift created by the request; a null or zero createdShiftId falls back
            // to the original shift, e.g. createdShiftId 0 and shift id 42 opens shift 42.
            val shiftId = (shiftRequest?.createdShiftId ?: 0L).let { if (it == 0L) customShift.id else it }
            val startActivityIntent = ShiftDetailsActivity.newInstance(activity, shiftId, "")
            activity.startActivity(startActivityIntent)
            // Finishing removes the pickup screen, so going back from the details screen does not
            // return here.
            activity.finish()
        }
    }

    fun setNote(note: String?) {
        // A null note leaves the current note as it is; loadRequest passes null when there is no
        // existing request.
        if (note == null) return
        this.note = note
        textLiveData.value = note
    }

    fun updateSelectedTimes(context: Context, startTStamp: Long, endTStamp: Long) {
        selectedStartTs = startTStamp
        selectedEndTs = endTStamp
        // True when the selection covers the whole shift, which disables the button; e.g. shift
        // 1000–5000 selected as 1000–5000 disables it, 1000–4000 enables it.
        val fullTimeChanged = startTStamp == customShift.startTStamp && endTStamp == customShift.endTStamp
        // A single-day shift shows only clock times; a shift that crosses days adds weekday and
        // date.
        timesLiveData.value = TimesLoadData(
            if (isSameDay) DateViewUtils.formatTimeInContext(context, startTStamp) else
                DateViewUtils.formatWeekdayDateTimeForContext(context, startTStamp),
            if (isSameDay) DateViewUtils.formatTimeInContext(context, endTStamp) else
                DateViewUtils.formatWeekdayDateTimeForContext(context, endTStamp),
            fullTimeChanged.not()
        )
    }

    fun initialize(customShiftItem: CustomShiftItem, requestId: Long?, openedFrom: String) {
        this.customShiftItem = customShiftItem
        // A null id becomes 0, so the screen creates a new request.
        this.requestId = requestId ?: 0L
        this.openedFrom = openedFrom
    }

    fun onTimeSelected(context: Context, timeSeconds: Long) {
        // Pickers deliver milliseconds, selected times are kept in seconds
        val roundedTimestamp = timeSeconds / 1000
        // A non-empty message aborts the pick and leaves the selection unchanged.
        val error = validateTime(context, roundedTimestamp)
        if (error.isNotEmpty()) {
            resultLiveData.value = ErrorMessageResult(error)
            return
        }
        if (isPartialMode) {
            updateSelectedTimes(context, selectedStartTs, roundedTimestamp)
        } else {
            updateSelectedTimes(context, roundedTimestamp, selectedEndTs)
        }
    }

    private fun validateTime(context: Context, timestamp: Long): String {
        // Both bounds are inclusive, so a pick exactly at shift start or end passes this check.
        if (timestamp > customShift.endTStamp) {
            return context.getString(R.string.time_after_shift_end)
        } else if (timestamp < customShift.startTStamp) {
            return context.getString(R.string.time_before_shift_start)
        }
        if (isPartialMode) {
            // Passes the length in seconds of the part being picked up, e.g. shift start 3600 and
            // pick 18000 gives 14400; onTimeSelected treats any non-empty result as an error.
            return RequestCutoffMessage(permissionHandler).formatCutoffMessage(context, timestamp - customShift.startTStamp)
        } else {
            return RequestCutoffMessage(permissionHandler).formatCutoffMessage(context, customShift.endTStamp - timestamp)
        }
    }

    fun createConfirmDialog(context: Context, listener: DateViewUtils.ConfirmCallback): Dialog? {
        // Returns a dialog only when availability needs confirmation; otherwise the result is
        // null.
        if (permissionHandler.getAvailabilityResolver().requiresConfirmation()) {
            val title = context.getString(R.string.available_confirmation_title)
            var message = context.getString(R.string.available_confirmation_message)
            // The message template receives the selected range formatted as text.
            message = String.format(message, TimeRangeFormatter().formatTimeRange(context, selectedStartTs, selectedEndTs))
            return DateViewUtils.createConfirmDialog(context, title, message, listener)
        } else {
            return null
        }
    }

    fun createTimePicker(context: Context): DialogFragment {
        // The picker opens on whichever end of the selection the current mode lets the user move.
        val activeTime = if (isPartialMode) selectedEndTs else selectedStartTs
        // A shift that crosses days gets a date picker limited to the shift's start and end dates
        // instead of a time picker.
        return if (isNotSameDay) {
            val cal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
            DatePickerFragment(cal).apply {
                setAllowRange(true)
                configureDays()
                configureMonths()
                startDate = customShift.startDate
                endDate = customShift.endDate
                // Seconds become milliseconds for the Date, and the callback hands Date
                // milliseconds back to onTimeSelected, which divides by 1000.
                setSelectedDate(Date(activeTime * 1000)) { onTimeSelected(context, it.time) }
            }
        }
        else {
            TimePickerFragment(currentEmployee).apply {
                timeSeconds = activeTime
                // Same-day picks are rounded to quarter hours.
                roundToQuarterHour = true
                timeSetListener = object : TimePickerFragment.TimeSetListener {
                    override fun onTimeChosen(timeSeconds: Long) {
                        onTimeSelected(context, timeSeconds)
                    }
                }
            }
        }
    }

    fun createTextEditIntent(context: Context): Intent {
        // Opens the text editor prefilled with the current note under the shift title label.
        return AddingActivity.createTextIntent(context, context.getString(R.string.shift_title), 0, note, false)
    }

    fun createDetailsIntent(context: Context): Intent {
        return ShiftDetailsActivity.newInstance(context, customShiftItem, "")
    }

    /**
     * Formatted start and end texts plus whether the submit button is enabled.
     */
    data class TimesLoadData(val startTime: String, val endTime: String, val buttonEnabled: Boolean)

    companion object {
        /**
         * These values are what pickupModeLiveData publishes and what isPartialMode compares
         * against.
         */
        private const val PICKUP_MODE_ALL = 1
        private const val PICKUP_MODE_PARTIAL = 2
    }
}
