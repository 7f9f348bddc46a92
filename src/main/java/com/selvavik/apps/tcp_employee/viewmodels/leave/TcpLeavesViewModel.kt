/*
 * Loads leave requests for one week and publishes them, together with filter chips, a loading flag
 * and error text, through LiveData that is created lazily. Every load goes through loadLeaves. On
 * the first load, or when the session tracker reports a change, it first fetches the screen
 * configuration and the calendar list in parallel, then queries requests between the start and end
 * of the selected week. LeaveFilterData is the shared state: it is edited by applyFilter and
 * filled in during loading, and it is handed to the filter, details and new-leave screens through
 * their intents.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.extensions.setToEndOfWeek
import com.selvavik.apps.common.extensions.setToNow
import com.selvavik.apps.common.extensions.setToStartOfWeek
import com.selvavik.apps.common.util.TimeFormatter
import com.selvavik.apps.tcp_common.extensions.dayOfMonth
import com.selvavik.apps.tcp_common.extensions.monthAbbreviation
import com.selvavik.apps.tcp_common.extensions.time
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.activities.leave.TcpFilterLeaveActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveRequestDetailsActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpNewLeaveActivity
import com.selvavik.apps.tcp_employee.adapter.items.FilterItem
import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup
import com.selvavik.apps.tcp_employee.adapter.items.leave.LeaveItem
import com.selvavik.apps.tcp_employee.adapter.items.leave.TcpLeaveItemData
import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter
import com.selvavik.apps.tcp_employee.use_cases.leave.LeaveStatusUiMapper
import com.selvavik.apps.tcp_employee.use_cases.leave.LeaveTextFormatter
import com.selvavik.apps.tcp_employee_core.content.request.leave.ViewEmployeeLeavesRequestData
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.EmployeeLeave
import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager
import com.selvavik.apps.tcp_employee_core.session.SessionKey
import com.selvavik.apps.tcp_employee_core.session.SessionTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Its mutable fields (filter, selectedPeriod, firstLoad, today) are read and written inside
 * coroutines on viewModelScope, and overlapping loads work on the same objects.
 */
class TcpLeavesViewModel(
    private val leaveManager: TcpLeaveManager,
    private val sessionValidityHandler: SessionTracker,
    private val analyticsReporter: AnalyticsReporter
) : ViewModel() {

    /**
     * canAdd is copied from the screen configuration of the most recent successful configuration
     * fetch.
     */
    data class InitialUIState(val canAdd: Boolean)

    /**
     * Week offset used for the date range. selectDate compares it with TimeFormatter.weeksBetween,
     * so a date in the same offset week causes no reload.
     */
    private var selectedPeriod = 0 // current week
    /**
     * Used both to compute the offset in selectDate and to compute the range bounds in loadLeaves,
     * so changing it shifts both together.
     */
    val firstDayOfWeek = Calendar.SUNDAY

    /**
     * One reused calendar. loadLeaves resets it to now before computing each bound, so the start
     * and end calculations do not build on each other.
     */
    private val today = GregorianCalendar()
    /**
     * While true, the next load fetches the configuration and replaces the selected calendar with
     * the default one. It is cleared only after a fully successful configuration load.
     */
    private var firstLoad = true

    private var filter = LeaveFilterData()

    private val leaveStatusFormatter = LeaveStatusUiMapper()
    private val leaveDetailsFormatter = LeaveTextFormatter()

    private val sessionType = SessionKey.LEAVES
    /**
     * Each LiveData is created on first access. The getters below unwrap it, and the code
     * force-unwraps them with !!.
     */
    private val statusMessage = lazy { MutableLiveData<String>() }
    private val initialUiState = lazy { MutableLiveData<InitialUIState>() }
    private val secondaryItems = lazy { MutableLiveData<ItemGroup>() }
    private val items = lazy { MutableLiveData<ItemGroup>() }
    private val loadingState = lazy { MutableLiveData<Boolean>() }

    val loadingLiveData get() = loadingState.value
    val statusMessageLiveData get() = statusMessage.value
    val itemsLiveData get() = items.value
    val initialUiStateLiveData get() = initialUiState.value
    val secondaryItemsLiveData get() = secondaryItems.value

    /**
     * The whole filter is replaced rather than merged. Reloading with rebuild makes the chips
     * match the new criteria.
     */
    fun applyFilter(context: Context, filterData: LeaveFilterData) {
        filter = filterData
        reloadLeaves(context)
    }

    fun selectDate(context: Context, selectedDate: Date) {
        val selectedWeek = TimeFormatter.weeksBetween(selectedDate, firstDayOfWeek)
        val currentWeek = selectedPeriod
        if (currentWeek == selectedWeek) {
            return
        }
        selectedPeriod = selectedWeek
        loadLeaves(context)
    }

    /**
     * A reload happens only when the tracker reports a change for the LEAVES key.
     */
    fun refreshIfSessionValid(context: Context) {
        if (sessionValidityHandler.hasChanged(sessionType)) {
            loadLeaves(context)
        }
    }

    private fun buildItems(context: Context) {
        val itemGroup = ItemGroup()
        // The generic filter item always comes first. After it comes one chip per active
        // criterion, in the fixed order: calendar, approved, cancelled, denied, pending.
        itemGroup.addItem(FilterItem.create(context))

        filter.selectedCalendar?.let {
            itemGroup.addItem(FilterItem(it.name))
        }

        if (filter.approved) {
            itemGroup.addItem(FilterItem(context.getString(R.string.approved_plural)))
        }

        if (filter.canceled) {
            itemGroup.addItem(FilterItem(context.getString(R.string.cancelled_plural)))
        }

        if (filter.denied) {
            itemGroup.addItem(FilterItem(context.getString(R.string.denied_plural)))
        }

        if (filter.pending) {
            itemGroup.addItem(FilterItem(context.getString(R.string.pending_plural)))
        }

        // postValue is used because this runs inside the load coroutine.
        itemsLiveData!!.postValue(itemGroup)
    }

    private fun createLeaveItem(context: Context, leave: EmployeeLeave): LeaveItem {
        val startTime = leave.startTime
        val requestDateTime = leaveDetailsFormatter.format(leave)
        val statusForDisplay = leaveStatusFormatter.toUi(context, leave.status)
        // For example, 8 hours requested gives "8 " followed by the short hour string.
        val hours = "${leave.hoursRequested} ${context.getString(R.string.hour_short)}"
        return LeaveItem(
            TcpLeaveItemData(
                employeeLeave = leave,
                dayText = startTime.dayOfMonth(),
                monthText = startTime.monthAbbreviation(),
                startTime = startTime.time(context),
                duration = hours,
                leaveTypeText = requestDateTime,
                leaveStatusUI = statusForDisplay
            )
        )
    }

    /**
     * availableCalendars holds whatever the filter has at this moment; it is only filled after a
     * successful configuration load.
     */
    fun createDetailsIntent(context: Context, item: LeaveItem): Intent {
        return TcpLeaveRequestDetailsActivity.createIntent(context, item.itemData.employeeLeave, filter.availableCalendars)
    }

    fun createFilterIntent(context: Context): Intent {
        return TcpFilterLeaveActivity.createIntent(context, filter)
    }

    fun createNewLeaveIntent(context: Context): Intent {
        return TcpNewLeaveActivity.createIntent(context, filter.availableCalendars)
    }

    /**
     * Records the current LEAVES session in the tracker; refreshIfSessionValid and loadLeaves
     * later consult the tracker for that key.
     */
    fun invalidateSession() {
        sessionValidityHandler.storeSession(sessionType)
    }

    /** Loads the selected week again with the current filter (after a request was added or changed). */
    fun loadLeavesDefaults(context: Context) {
        loadLeaves(context)
    }

    /**
     * Unlike loadLeavesDefaults, this also rebuilds the filter chips.
     */
    fun reloadLeaves(context: Context) {
        loadLeaves(context, true)
    }

    private fun loadLeaves(context: Context, rebuild: Boolean = false) {
        // Set synchronously with value rather than postValue, so callers must be on the main
        // thread.
        loadingLiveData!!.value = true

        viewModelScope.launch {
            // The screen configuration and calendars are only fetched on the first load or after the session changed
            if (firstLoad || !sessionValidityHandler.checkAndUpdate(sessionType)) {
                // Both requests run concurrently. The configuration error is checked first, so it
                // is the one reported when both fail.
                val infoDef = async { leaveManager.getViewRequestInfo(context) }
                val allCalsDef = async { leaveManager.getCalendars(context) }

                val screenConfigResp = infoDef.await()
                val availCalendarsResp = allCalsDef.await()

                val screenConfigError = screenConfigResp.errorOrNull()
                if (screenConfigError != null) {
                    statusMessageLiveData!!.postValue(screenConfigError.joinedMessage)
                    loadingLiveData!!.postValue(false)
                    analyticsReporter.trackRequestsLoaded(screenConfigError)
                    return@launch
                }

                val availCalendarsError = availCalendarsResp.errorOrNull()
                if (availCalendarsError != null) {
                    statusMessageLiveData!!.postValue(availCalendarsError.joinedMessage)
                    loadingLiveData!!.postValue(false)
                    analyticsReporter.trackRequestsLoaded(availCalendarsError)
                    return@launch
                }

                // Reached only when neither response carried an error.
                val validScreenConfig = screenConfigResp.valueOrNull()!!
                filter.availableCalendars = availCalendarsResp.valueOrNull()!!

                // On the first load the default calendar is taken. Later, a non-default selection
                // is sent to the manager again, and if that call fails the selection falls back to
                // the default.
                if (firstLoad) {
                    filter.selectedCalendar = validScreenConfig.defaultCalendar
                } else if (filter.selectedCalendar != null) {
                    if (filter.selectedCalendar != validScreenConfig.defaultCalendar) {
                        val selectListCalResponse = leaveManager.selectListCalendar(context, filter.selectedCalendar!!.id)
                        selectListCalResponse.onError {
                            filter.selectedCalendar = validScreenConfig.defaultCalendar
                        }
                    }
                }

                initialUiStateLiveData!!.postValue(InitialUIState(
                    canAdd = validScreenConfig.canAdd
                ))

                // Any early error return above skips this line, so the next load tries the
                // configuration again.
                firstLoad = false
            }
            // Each bound starts again from now and applies selectedPeriod. With 0, the range is
            // the Sunday-started week containing today.
            today.setToNow()
            today.setToStartOfWeek(firstDayOfWeek, selectedPeriod)
            val startDate = today.time
            today.setToNow()
            today.setToEndOfWeek(firstDayOfWeek, selectedPeriod)
            val endDate = today.time

            // Chips are rebuilt before the request query, so they appear even if the query fails.
            if (rebuild) {
                buildItems(context)
            }

            // The four status flags from the filter are sent along with the week bounds.
            leaveManager.getLeaveRequests(context,
                ViewEmployeeLeavesRequestData(startDate, endDate, filter.approved, filter.canceled, filter.denied, filter.pending)
            ).onSuccess { data ->
                withContext(Dispatchers.IO) {
                    // Items are built on the IO dispatcher and published with postValue, so one
                    // LeaveItem is formatted per returned leave off the main thread.
                    val itemG = ItemGroup()
                    for (l in data) {
                        itemG.addItem(createLeaveItem(context, l))
                    }
                    secondaryItemsLiveData!!.postValue(itemG)
                    // Keeps the loading indicator visible for 250 ms after the items are posted.
                    delay(250)
                    loadingLiveData!!.postValue(false)
                    analyticsReporter.trackRequestsLoaded()
                }
            }.onError {
                // Same handling as the configuration errors: show the joined message, stop
                // loading, and report the error to analytics.
                statusMessageLiveData!!.postValue(it.joinedMessage)
                loadingLiveData!!.postValue(false)
                analyticsReporter.trackRequestsLoaded(it)
            }
        }
    }
}
