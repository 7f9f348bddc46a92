/*
 * Runs a clock-out screen that can ask for a break or a missed-break entry before clocking out. A
 * caller first passes in the break state with setBreakStateData. Then showPageForState picks the
 * page, and applyBreakState spreads the state across the LiveData fields that fragments observe.
 * Picker intents, time pickers and the select methods then change private fields such as the
 * selected ids and the break dates. onContinueClicked either shows a confirmation dialog or goes
 * straight to doClockOut, which builds a request from those fields and submits it through
 * tcpRouter.router inside viewModelScope.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.extensions.toEpochSeconds
import com.selvavik.apps.tcp_common.extensions.time
import com.selvavik.apps.tcp_common.extensions.time24
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.activities.TcpSingleSelectionActivity
import com.selvavik.apps.tcp_employee.fragments.BreakFragment
import com.selvavik.apps.tcp_employee.fragments.ClockOutFragment
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.ui.DialogActionListener
import com.selvavik.apps.tcp_employee.ui.pickers.TimePickerFragment
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutRequest
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.BreakSelector
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.BreakTypeData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.DateRangeData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.GatherBreakOnClockOutState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.GatherMissedBreakEntryState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ObjectData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TimeData
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Keeps the user's current choices in private mutable fields. Several methods read breakStateData,
 * which is lateinit, so setBreakStateData must run before any of them or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class BreakOnClockOutViewModel(private val tcpRouter: ClockOperationsTracker): TCPClockViewModel() {

    /**
     * Every method that reads this property needs it to have been set first; reading it earlier
     * throws.
     */
    private lateinit var breakStateData: GatherBreakOnClockOutState
    open override fun getRouter(): ClockOperationsTracker {
        return tcpRouter
    }

    /**
     * Set only by applyClockRange. When true, the end time is shown in 24-hour form, both time
     * pickers switch to 24-hour mode, and fillMissedTimes puts the end time in the second slot of
     * its pair.
     */
    private var isMissedBreak = false
    /**
     * applyBreakStatus seeds this from the state and selectBreakOption replaces it. It is sent as
     * the break id in both request kinds and preselected in the break picker.
     */
    private var selectedBreakOption = 0
    /**
     * applySkipOptions seeds this from the state and selectSkipOption replaces it. It is sent as
     * the date id in both request kinds.
     */
    private var selectedSkipOption = 0
    /**
     * Copied from shouldShowConfirmation in applyBreakState. The dialog appears only when this and
     * promptRequired are both true.
     */
    private var requiresConfirmation = false

    /**
     * applyClockInDate seeds this from the state's start time and the start picker replaces it.
     * Its 24-hour text goes into every break request.
     */
    private var breakStartDate = Date()
    /**
     * applyClockRange seeds this and the end picker replaces it. fillMissedTimes reads it.
     */
    private var breakEndDate = Date()

    private var breakOptions = listOf<ObjectData>()
    private var skipOptions = listOf<ObjectData>()
    /**
     * This is public. applyStateFlags writes it from isEnterBreakSelected and
     * setSkipOptionsVisible also writes it. Together with skipAllowed it decides whether
     * doClockOut sends a break or no break.
     */
    var promptRequired = true
    /**
     * Holds isBreakSelectionRequired from applyStateFlags. When true, doClockOut always takes the
     * with-break branch and sends a null confirmation.
     */
    private var skipAllowed = true

    /**
     * These preformatted texts are sent only in the missed-break entry request.
     */
    private var breakStartText = ""
    private var breakEndText = ""

    /**
     * Posted with postValue, so observers may see the new start time after the current main-thread
     * work has finished.
     */
    private val startDateText by lazy { MutableLiveData<String>() }
    fun startDateText(): MutableLiveData<String>{
        return startDateText
    }

    /**
     * Pairs the date range label from the state with the display name of the selected date.
     */
    data class DateRangeResult(val label: String, val displayValue: String)
    private val dateRangeResult by lazy { MutableLiveData<DateRangeResult>() }
    fun dateRangeResult(): MutableLiveData<DateRangeResult>{
        return dateRangeResult
    }

    inner class ClockInfo{
        var name = ""
        var dateText = ""
    }
    private val clockInfo by lazy { MutableLiveData<ClockInfo>() }
    fun clockInfo(): MutableLiveData<ClockInfo>{
        return clockInfo
    }

    private val endDateText by lazy { MutableLiveData<String>() }
    fun endDateText(): MutableLiveData<String>{
        return endDateText
    }

    inner class ClockRangeState{
        var missed = false
        var rawValue = ""
        var displayValue = ""
    }
    private val clockRangeState by lazy { MutableLiveData<ClockRangeState>() }
    fun clockRangeState(): MutableLiveData<ClockRangeState>{
        return clockRangeState
    }

    inner class DisplayItem{
        var label = ""
        var value = ""
    }
    private val startDateItem by lazy { MutableLiveData<DisplayItem>() }
    fun startDateItem(): MutableLiveData<DisplayItem>{
        return startDateItem
    }
    private val endDateItem by lazy { MutableLiveData<DisplayItem>() }
    fun endDateItem(): MutableLiveData<DisplayItem>{
        return endDateItem
    }

    inner class BreakStatus{
        var summary = ""
        var status = ""
        var recurring = false
    }
    private val breakStatus by lazy { MutableLiveData<BreakStatus>() }
    fun breakStatus(): MutableLiveData<BreakStatus>{
        return breakStatus
    }

    private val breakName by lazy { MutableLiveData<String>() }
    fun breakName(): MutableLiveData<String>{
        return breakName
    }

    inner class ActionState{
        var label = ""
        var detail = ""
        var enabled = false
        var visible = true
    }

    private val actionState by lazy { MutableLiveData<ActionState>() }
    fun actionState(): MutableLiveData<ActionState>{
        return actionState
    }

    inner class PageContent{
        var title: String? = null
        var fragment: Fragment? = null
    }
    private val pageContent by lazy { MutableLiveData<PageContent>() }
    fun pageContent(): MutableLiveData<PageContent>{
        return pageContent
    }

    inner class AlertContent{
        var title: String? = null
        var message: String? = null
        var buttonText: String? = null
    }
    private val alertContent by lazy { MutableLiveData<AlertContent>() }
    fun alertContent(): MutableLiveData<AlertContent>{
        return alertContent
    }

    private val finished by lazy { MutableLiveData<Unit>() }
    fun finished(): MutableLiveData<Unit>{
        return finished
    }

    fun setBreakStateData(breakState: GatherBreakOnClockOutState){
        breakStateData = breakState
    }

    /**
     * When the state carries a breakPrompt, the break page is chosen; otherwise the clock-out page
     * is. Each call builds a new fragment instance.
     */
    fun showPageForState(){
        pageContent.value = PageContent().apply {
            if(breakStateData.gatherBreakOnClockOut.breakPrompt != null){
                title = BreakFragment.TAG
                fragment = BreakFragment()
            } else {
                title = ClockOutFragment.tag
                fragment = ClockOutFragment()
            }
        }
    }

    /**
     * For example, if requiresConfirmation is true but the user chose not to enter a break
     * (promptRequired false), the clock-out is submitted without a dialog.
     */
    fun onContinueClicked(context: Context, tcpRouteHolder: ClockOperationsListener){
        if(requiresConfirmation && promptRequired){
            showConfirmDialog(context, tcpRouteHolder)
        } else {
            doClockOut(context, tcpRouteHolder)
        }
    }

    fun showHomePage(){
        pageContent.value = PageContent().apply {
            title = ClockOutFragment.tag
            fragment = ClockOutFragment()
        }
    }

    /**
     * An id that is not in breakOptions is ignored and leaves the selection unchanged. The name is
     * posted, so it reaches observers asynchronously.
     */
    fun selectBreakOption(id: Int){
        val breakType = breakOptions.firstOrNull{ it.id == id}
        breakType?.let {
            selectedBreakOption = breakType.id
            breakName.postValue(it.name)
        }
    }

    /**
     * The label always comes from the current state's date range, not from the option. setValue is
     * used here, so this must be called on the main thread.
     */
    fun selectSkipOption(id: Int){
        val skipDate = skipOptions.firstOrNull{ it.id == id}
        skipDate?.let {
            selectedSkipOption = skipDate.id
            dateRangeResult.value =
                DateRangeResult(breakStateData.gatherBreakOnClockOut.dateRange.label, it.name)
        }
    }

    /**
     * Confirming runs doClockOut. Cancelling submits nothing and only posts finished.
     */
    fun showConfirmDialog(context: Context, tcpRouteHolder: ClockOperationsListener){
        ActionDialog{
            setTitle(context.getString(ResourceIds.confirmDialogTitle))
            setMessage(context.getString(ResourceIds.confirmDialogMessage))
            setActionWithCancel(
                context,
                {
                    label = context.getString(ResourceIds.confirmDialogAction)
                    listener = DialogActionListener {
                        doClockOut(context, tcpRouteHolder)
                    }
                },
                DialogActionListener {
                    finished.postValue(Unit)
                }
            )
        }.create8(context).show()
    }

    /**
     * Does nothing when the state has no breakPrompt. The alert message is the prompt's
     * skipThisStepButtonText.
     */
    fun showBreakAlert(context: Context){
        breakStateData.gatherBreakOnClockOut.breakPrompt?.let{ prompt ->
            alertContent.value = AlertContent().apply {
                title = prompt.title
                message = prompt.skipThisStepButtonText
                buttonText = context.getString(ResourceIds.breakAlertButton)
            }
        }
    }

    /** The user chose to enter a break (true) or to clock out without one (false). */
    fun setSkipOptionsVisible(visible: Boolean) {
        promptRequired = visible
    }

    /**
     * Maps isBreakSelectionRequired to skipAllowed and isEnterBreakSelected to promptRequired. The
     * action's enabled and visible flags mirror the same two values.
     */
    fun applyStateFlags(breakSelector: BreakSelector){
        skipAllowed = breakSelector.isBreakSelectionRequired
        promptRequired = breakSelector.isEnterBreakSelected

        actionState.value = ActionState().apply {
            label = breakSelector.enterBreakOptionTitle
            detail = breakSelector.doNotEnterBreakOptionTitle
            enabled = breakSelector.isBreakSelectionRequired
            visible = breakSelector.isEnterBreakSelected
        }
    }

    /**
     * The flags are applied before anything else. applyClockRange runs after applyClockInDate so
     * that isMissedBreak is already settled when the end date is formatted. The stop time is
     * passed as the first TimeData and the duration as the second, so the break counts as missed
     * whenever the stop time is null.
     */
    fun applyBreakState(context: Context){
        val data = breakStateData.gatherBreakOnClockOut
        applyStateFlags(data.breakSelector)
        applyStartText(data.clockInData)
        applyEndText(data.clockOutData)
        applyBreakStatus(data.breakTypes)
        applySkipOptions(data.dateRange)
        applyClockInDate(context, data.startTime)
        applyClockRange(context, data.stopTime, data.durationTime)
        requiresConfirmation = data.shouldShowConfirmation
    }

    /**
     * Replaces the selectable break list and resets the selection to the state's chosen id.
     * recurring carries the state's isDisabled flag.
     */
    fun applyBreakStatus(e: BreakTypeData){
        breakOptions = e.breakList
        selectedBreakOption = e.selectedBreakId
        breakStatus.value = BreakStatus().apply {
            summary = e.breakTypeLabel
            status = e.selectedBreakText
            recurring = e.isDisabled
        }
    }

    /**
     * Overwrites any start time picked earlier with the state's start time, formatted through the
     * context.
     */
    fun applyClockInDate(context: Context, m: TimeData){
        breakStartDate = m.time
        clockInfo.value = ClockInfo().apply{
            name = m.name
            dateText = breakStartDate.time(context)
        }

    }

    fun applyStartText(g: ClockData){
        breakStartText = g.dateTimeFormatted
        startDateItem.value = DisplayItem().apply {
            label = g.title
            value = g.dateTimeFormatted
        }
    }

    fun applyEndText(g: ClockData){
        breakEndText = g.dateTimeFormatted
        endDateItem.value = DisplayItem().apply {
            label = g.title
            value = g.dateTimeFormatted
        }
    }

    /**
     * Resets the date selection and options to the state's values and shows the state's own
     * display value rather than an option name.
     */
    fun applySkipOptions(m: DateRangeData){
        selectedSkipOption = m.selectedDateId
        skipOptions = m.dates
        dateRangeResult.value = DateRangeResult(m.label, m.displayValue)
    }

    /**
     * Called by the start picker's callback, so a chosen time both updates the value to be
     * submitted and refreshes startDateText.
     */
    fun setBreakStartDate(context: Context, date: Date){
        breakStartDate = date
        startDateText.postValue(breakStartDate.time(context))
    }

    /**
     * At least one argument must be non-null: when clockIn is null, the !! on clockOut throws on
     * null. A non-null clockIn means the break was not missed. A null clockIn switches to
     * clockOut's time and marks the break missed.
     */
    fun applyClockRange(context: Context, clockIn: TimeData?, clockOut: TimeData?){
        var name = ""
        if(clockIn != null){
            breakEndDate = clockIn.time
            name = clockIn.name
            isMissedBreak = false
        } else {
            breakEndDate = clockOut!!.time
            name = clockOut.name
            isMissedBreak = true
        }
        clockRangeState.value = ClockRangeState().apply {
            rawValue = name
            displayValue = formatEndDate(context)
            missed = isMissedBreak
        }
    }

    /**
     * Called by the end picker's callback. The text is formatted with the current isMissedBreak
     * mode.
     */
    fun setBreakEndDate(context: Context, date: Date){
        breakEndDate = date
        endDateText.postValue(formatEndDate(context))
    }

    /**
     * Missed breaks use the fixed 24-hour form from time24; all other breaks use the
     * context-dependent time format.
     */
    fun formatEndDate(context: Context): String{
        return if(isMissedBreak) {
            breakEndDate.time24()
        } else {
            breakEndDate.time(context)
        }
    }

    // Only one of the two values is set, depending on whether the break was missed
    private fun fillMissedTimes(): Pair<String?, String?>{
        // doClockOut destructures the result as (startTime, endTime). When not missed, the
        // end-date text goes in as startTime and endTime is null; when missed, it is the reverse.
        val time = breakEndDate.time24()
        if(isMissedBreak) {
            return Pair(null, time)
        }else{
            return Pair(time, null)
        }
    }

    /**
     * Copies the options into an ArrayList for the intent and preselects the current skip id.
     */
    fun createSkipPickerIntent(context: Context, title: String): Intent{
        return TcpSingleSelectionActivity.createIntent(
            context,
            ArrayList(skipOptions),
            title,
            selectedSkipOption
        )
    }

    /**
     * Same as the skip picker, but for the break types and the current break id.
     */
    fun createBreakPickerIntent(context: Context, title: String): Intent{
        return TcpSingleSelectionActivity.createIntent(
            context,
            ArrayList(breakOptions),
            title,
            selectedBreakOption
        )
    }

    /**
     * The picker starts at breakStartDate in epoch seconds. The chosen value goes through
     * Date(epochTime), which Java reads as milliseconds, and then into setBreakStartDate.
     */
    fun createStartPicker(context: Context): TimePickerFragment{
        return TimePickerFragment(null).apply{
            val picker = this
            setListener(object: TimePickerFragment.OnTimeChosenListener{
                override fun onTimeChosen(epochTime: Long){
                    setBreakStartDate(context, Date(epochTime))
                }
            })
            if(isMissedBreak) {
                picker.set24Hour(true)
            }
            picker.timeSeconds = breakStartDate.toEpochSeconds()
        }
    }

    /**
     * Mirrors createStartPicker for the end date, routing the result through setBreakEndDate so
     * the formatting follows isMissedBreak.
     */
    fun createEndPicker(context: Context): TimePickerFragment{
        return TimePickerFragment(null).apply{
            setListener(object: TimePickerFragment.OnTimeChosenListener {
                override fun onTimeChosen(epochTime: Long) {
                    setBreakEndDate(context, Date(epochTime))
                }
            })
            if(isMissedBreak) {
                this.set24Hour(true)
            }
            this.timeSeconds = breakEndDate.toEpochSeconds()
        }
    }

    // Missed-break states are sent as missed break entries, all others as break-on-clock-out requests
    fun doClockOut(context: Context, tcpRouteHolder: ClockOperationsListener){
        viewModelScope.launch {
            // Whether the state object is a missed-break entry state is decided by its runtime
            // type, not by any flag.
            val missed = breakStateData as? GatherMissedBreakEntryState
            if(missed != null){
                // When neither flag is set, the missed entry is skipped entirely rather than
                // submitted empty.
                if (skipAllowed || promptRequired){
                    val (startTime, endTime) = fillMissedTimes()
                    val requestData = BreakOnClockOutRequest.createMissedBreakEntryRequest(
                        selectedSkipOption, selectedBreakOption,
                        breakStartDate.time24(), startTime, endTime,
                        breakStartText, breakEndText
                    )
                    tcpRouter.router.submitBreakOnClockOutRequest(context, requestData, tcpRouteHolder)
                } else {
                    tcpRouter.router.skipMissedBreakEntry(context, tcpRouteHolder)
                }
            } else {
                val requestData: BreakOnClockOutRequest
                if (skipAllowed || promptRequired){
                    val (startTime, endTime) = fillMissedTimes()
                    // In this branch, a false skipAllowed implies promptRequired is true, so
                    // confirmation is either null or true. For example, skipAllowed false and
                    // promptRequired true sends confirmation true.
                    val confirmation = if (skipAllowed) { null } else { promptRequired }
                    requestData = BreakOnClockOutRequest.createRequest(
                        confirmation, selectedSkipOption, selectedBreakOption,
                        breakStartDate.time24(), startTime, endTime)
                } else {
                    // Neither flag is set, so the request carries no break data at all.
                    requestData = BreakOnClockOutRequest.createRequestWithoutBreak()
                }
                tcpRouter.router.submitBreakOnClockOut(context, requestData, tcpRouteHolder)
            }
        }
    }

    fun skipClockOut(context: Context, tcpRouteHolder: ClockOperationsListener){
        doSkipClockOut(context, tcpRouteHolder)
    }

    /**
     * Ignores every selection and date and always submits the fixed skip request on the regular
     * break-on-clock-out route.
     */
    fun doSkipClockOut(context: Context, tcpRouteHolder: ClockOperationsListener){
        viewModelScope.launch {
            tcpRouter.router.submitBreakOnClockOut(
                context, BreakOnClockOutRequest.createSkipRequest(), tcpRouteHolder)
        }
    }
}
