/*
 * Drives the dashboard screen. Each widget has a load method that calls a use case or manager in
 * viewModelScope and publishes a DashboardResult subclass into that widget's own LiveData, with
 * setErrorState marking failures. The LiveData fields stay null until their accessor creates them
 * or a setter injects them, and a load whose LiveData is still null runs but publishes nothing.
 * The firstLoad flag and the forceRefresh argument decide, through isLoadSuppressed, whether a
 * widget reloads or re-posts its cached value. loadWidgetTypes decides the widget order, and TCP
 * clock actions rely on the clockState cached by loadTcpWidget and on a listener set beforehand.
 */
package com.zensato.apps.humandroid.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TimeClockManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.manager.DashboardManager
import com.zensato.app.core.manager.IpManager
import com.zensato.app.core.manager.WallMessageManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.model.WallPost
import com.zensato.app.core.model.WhoIsOnNow
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskListActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.ItemsSelectionCallback
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftClockItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardShiftTasksItemData
import com.zensato.apps.humandroid.adapter.items.dashboard.WhoIsOnLeaveItem
import com.zensato.apps.humandroid.adapter.items.dashboard.WhoIsOnNowItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardLeaveItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardWhoIsOnNowItem
import com.zensato.apps.humandroid.adapter.items.dashboard.AnnouncementItem
import com.zensato.apps.humandroid.adapter.PagedWallItem
import com.zensato.apps.humandroid.adapter.PagedWallPostItem
import com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.PerformanceTracker
import com.zensato.apps.humandroid.use_cases.conversations.GeneratePagedWallBaseUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.DashboardCountItemsFactory
import com.zensato.apps.humandroid.use_cases.dashboard.DashboardPermissionChecker
import com.zensato.apps.humandroid.use_cases.dashboard.DashboardWidgetSelector
import com.zensato.apps.humandroid.use_cases.dashboard.GetDashboardAnnouncementsUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.GetDashboardBirthdaysUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.GetDashboardShiftClockItemUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.GetDashboardShiftTasksItemDataUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.GetDashboardWhoIsOnLeaveItemUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.GetDashboardWhoIsOnNowItemUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.GetTimeClockAndUpcomingShiftsUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.ProcessShiftClockActionUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.RateUsPostponeChecker
import com.zensato.apps.humandroid.use_cases.dashboard.ShiftItemsUseCase
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.extensions.getMonthRange
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.onError
import com.selvavik.apps.common.viewmodels.result.onSuccess
import com.selvavik.apps.common.viewmodels.result.valueOrNull
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee.use_cases.ConfigurationErrorCheckUseCase
import com.selvavik.apps.tcp_employee.use_cases.ProcessTcpClockActionUseCase
import com.selvavik.apps.tcp_employee.use_cases.TcpClockActionResult
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateHolder
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The three constructor parameters without val are not kept as fields; they reach only the use
 * cases built from them in the initializers below.
 */
class DashboardViewModel(
    private val dashboardManager: DashboardManager,
    private val ktShiftsManager: ShiftsManager,
    ktDTRManager: TradeRequestManager,
    ktTimeClockManager: TimeClockManager,
    ktLocationManager: IpManager,
    private val wallPostManager: WallMessageManager,
    private val performanceReporter: PerformanceTracker,
    private val analyticsReporter: AnalyticsTracker,
    private var permissionHandler: PermissionsManager,
    private var persistence: DatabaseManager,
) : ViewModel() {

    /**
     * Set through setClockOperationsListener. While it is null, tcpClockAction and dialogContinue
     * return without doing anything.
     */
    private var clockOperationsListener: ClockOperationsListener? = null
    /**
     * Replaced on every loadRequests call. The count items read it at tap time, so a tap goes to
     * the latest listener.
     */
    private var countListener: ItemClickListener<Int>? = null
    /**
     * These result LiveData fields are created on first call of their accessor, such as
     * shiftAndTimeClockResults(). Loads write through ?. or a null check, so a widget whose
     * LiveData was never requested gets no result.
     */
    private var _shiftAndTimeClockResults: MutableLiveData<ShiftAndTimeClock>? = null
    private var _upcomingShiftResults: MutableLiveData<UpcomingShiftResult>? = null
    private var _shiftTasksResults: MutableLiveData<ShiftTasksResult>? = null
    private var _birthdayResult: MutableLiveData<BirthdayResult>? = null
    private var _tcpClockResults: MutableLiveData<TcpClockResult>? = null
    private var _requestsResults: MutableLiveData<RequestsResult>? = null
    private var _openShiftsResults: MutableLiveData<OpenShiftsResult>? = null
    private var _trainingResults: MutableLiveData<TrainingResult>? = null
    private var _messagesResults: MutableLiveData<MessagesResults>? = null
    private var _whoIsOnNowResults: MutableLiveData<WhoIsOnNowResults>? = null
    private var _leaveResults: MutableLiveData<LeaveResults>? = null
    /**
     * Holds the last ClockState from a successful loadTcpWidget. tcpClockAction passes it to
     * ProcessTcpClockActionUseCase.
     */
    private var clockState: ClockState? = null
    /**
     * Shared by unitLiveData, setUnitLiveData and unitResults. It is notified only when a TCP
     * action is cancelled.
     */
    private var _unitResults: MutableLiveData<Unit>? = null
    /**
     * Can be swapped through setDashboardItems. loadUpcomingSeeMore posts to it only while it is
     * non-null.
     */
    private var _dashboardItemsResults: MutableLiveData<ItemGroup>? = null
    private var _errorMessageResults: MutableLiveData<String>? = null
    private var _locationErrorResults: MutableLiveData<Int>? = null

    /**
     * Snapshot taken at construction. Every load uses this employee until refreshCurrentEmployee
     * reads AppPrefs again.
     */
    private var currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    /**
     * While true, isLoadSuppressed never suppresses. consumeFirstLoad clears it and
     * refreshCurrentEmployee sets it again.
     */
    private var firstLoad: Boolean = true
    /**
     * Set by any setErrorState and cleared only by resetRefreshing. While it is set, trackWidgets
     * does not save the dashboard loaded time.
     */
    private val refreshPending: AtomicBoolean = AtomicBoolean(false)

    /**
     * Built once per view model. Each use case below is given the same permissionHandler, and most
     * also get the same persistence passed to the constructor.
     */
    private val widgetSelector = DashboardWidgetSelector(permissionHandler)
    private val announcementsUseCase = GetDashboardAnnouncementsUseCase()
    private val dashboardPermissionChecker = DashboardPermissionChecker(permissionHandler)
    private val rateUsChecker = RateUsPostponeChecker()
    private val conversationsUseCase =
        GeneratePagedWallBaseUseCase(persistence, permissionHandler)
    private val timeClockAndShiftsUseCase = GetTimeClockAndUpcomingShiftsUseCase(
        persistence,
        permissionHandler,
        ktDTRManager,
        ktShiftsManager,
        ktTimeClockManager,
        analyticsReporter
    )
    private val shiftItemsUseCase = ShiftItemsUseCase(persistence, permissionHandler)
    private val shiftSummaryUseCase =
        GetDashboardShiftClockItemUseCase(permissionHandler, ktTimeClockManager)
    private val processShiftClockUseCase = ProcessShiftClockActionUseCase(
        persistence,
        permissionHandler,
        ktTimeClockManager,
        ktLocationManager
    )
    private val birthdaysUseCase =
        GetDashboardBirthdaysUseCase(persistence, dashboardManager)
    private val shiftTasksItemDataUseCase = GetDashboardShiftTasksItemDataUseCase(
        ktShiftsManager,
        persistence,
        permissionHandler
    )
    private val configurationErrorCheck = ConfigurationErrorCheckUseCase()
    /**
     * loadWidgetTypes replaces this with the selector's list rather than copying it.
     */
    private var _widgetTypeIds: ArrayList<Int> = ArrayList<Int>()

    /**
     * Returns the mutable list itself. Changing it changes what the next loadWidgetTypes call
     * compares against.
     */
    val widgetTypeIds: ArrayList<Int>
        get() {
            return _widgetTypeIds
        }

    /**
     * Reports a usage event under the fixed name "Dashboard".
     */
    fun trackDashboardOpen() {
        analyticsReporter.trackClairWidgetUsage("Dashboard")
    }

    /**
     * The loaded time is saved only if no widget has failed since the last resetRefreshing. The
     * widget count is reported either way.
     */
    fun trackWidgets(widgetCount: Int) {
        if (!refreshPending.get()) {
            AppPrefs.saveDashboardLoadedTime()
        }
        performanceReporter.trackWidgetCount(widgetCount)
    }

    /**
     * Also the gate that openStaffDetails checks before starting any activity.
     */
    fun canViewEmployee(employeeId: Long): Boolean {
        return permissionHandler.roleResolver.canViewEmployee(employeeId)
    }

    /**
     * Clears the flag that setErrorState raises, so the next trackWidgets saves the loaded time
     * again.
     */
    fun resetRefreshing() {
        refreshPending.set(false)
    }

    /**
     * loadWidgetTypes compares this level with 0, and loadShiftClockAndUpcomingShifts branches on
     * levels 1 and 2.
     */
    fun getWidgetPermissionLevel(): Int {
        return dashboardPermissionChecker.getPermissionLevel()
    }

    /**
     * showWhoIsOn uses this to choose between the who-is-on-now load, which may load leave
     * afterwards, and the leave load alone.
     */
    fun isTimesheetAllowed(): Boolean {
        return permissionHandler.timesheetResolver.isOnNow
    }

    fun isLeaveEnabled(): Boolean {
        return permissionHandler.getLeaveResolver().isLeaveEnabled()
    }

    fun setClockOperationsListener(listener: ClockOperationsListener?) {
        clockOperationsListener = listener
    }

    fun clockOperationsListener(): ClockOperationsListener? {
        return clockOperationsListener
    }

    /**
     * Returns the field as it is, possibly null, unlike unitResults(), which creates it.
     */
    fun unitLiveData(): MutableLiveData<Unit>? {
        return _unitResults
    }

    fun setUnitLiveData(liveData: MutableLiveData<Unit>?) {
        _unitResults = liveData
    }

    fun setErrorMessageLiveData(liveData: MutableLiveData<String>?) {
        _errorMessageResults = liveData
    }

    /**
     * Passing null stops loadUpcomingSeeMore from posting anything.
     */
    fun setDashboardItems(liveData: MutableLiveData<ItemGroup>?) {
        _dashboardItemsResults = liveData
    }

    fun getDashboardItems(): MutableLiveData<ItemGroup>? {
        return _dashboardItemsResults
    }

    /**
     * A separate LiveData from _unitResults, created on first access. It is posted when a TCP
     * action succeeds.
     */
    private val unitSupplier by lazy {
        MutableLiveData<Unit>()
    }

    fun unitSupplierLiveData(): MutableLiveData<Unit> {
        return unitSupplier
    }

    /**
     * Returns true only on the first call after construction or after refreshCurrentEmployee. Once
     * it returns false, loads called with forceRefresh false re-post cached values instead of
     * fetching.
     */
    fun consumeFirstLoad(): Boolean {
        val load = firstLoad
        firstLoad = false
        return load
    }

    /**
     * True only when every permission DashboardFragment lists is granted. An empty list yields
     * true, because all on an empty collection is true.
     */
    fun hasPermissions(context: Context): Boolean {
        return DashboardFragment.getLocationPermissions().all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Passes the current employee snapshot and the caller's added set on to the use case.
     */
    fun buildAnnouncementItems(
        context: Context,
        added: HashSet<Long>,
        listener: AnnouncementItem.AnnouncementListener,
    ): ItemGroup {
        return announcementsUseCase.buildAnnouncementItems(
            context,
            currentEmployee,
            added,
            listener
        )
    }

    fun loadWidgetTypes(context: Context): DashboardWidgetSelector.AllWidgetTypesData {
        // data.types is changed in place below and then kept as the widget order.
        val data = widgetSelector.loadWidgetTypes(context)

        // Reported straight from the selector, before the inserts below.
        analyticsReporter.trackWidgetStatus(data.widgetOrders)

        // Any permission level other than 0 puts widget type 9 at the top
        if (getWidgetPermissionLevel() != 0) {
            data.types.add(0, 9)
        }

        // Widget type 8 goes right after widget type 0 when that one is present
        if (rateUsChecker.shouldShowRateUsWidget()) {
            // If type 0 is absent, indexOf gives -1, so index is 0 and type 8 lands at the front,
            // ahead of 9. Example: [0, 3, 5] at level 1 becomes [9, 0, 3, 5], then [9, 0, 8, 3,
            // 5].
            val index = data.types.indexOf(0) + 1
            data.types.add(index, 8)
        }

        // ArrayList equality compares contents in order. Only checkWidgets resets the flag, so a
        // change seen by a direct call stays true until the next checkWidgets.
        if (widgetTypeIds != data.types) {
            widgetsChanged = true
        }

        // Stored after the comparison, so the next call compares against this order.
        _widgetTypeIds = data.types

        return data
    }

    private var widgetsChanged: Boolean = false

    /**
     * Reports whether the order differs from the previous load. On the first call the previous
     * list is empty, so any non-empty order returns true.
     */
    fun checkWidgets(context: Context): Boolean {
        widgetsChanged = false
        updateWidgetIds(context)
        return widgetsChanged
    }

    fun updateWidgetIds(context: Context) {
        // loadWidgetTypes has already stored this list, so this assignment stores the same list
        // again.
        _widgetTypeIds = loadWidgetTypes(context).types
    }

    /**
     * Each accessor below creates its LiveData once and returns the same instance afterwards. The
     * LiveData return type keeps callers from setting values.
     */
    fun shiftAndTimeClockResults(): LiveData<ShiftAndTimeClock> {
        if (_shiftAndTimeClockResults == null) _shiftAndTimeClockResults =
            MutableLiveData<ShiftAndTimeClock>()
        return _shiftAndTimeClockResults!!
    }

    fun upcomingShiftResults(): LiveData<UpcomingShiftResult> {
        if (_upcomingShiftResults == null) _upcomingShiftResults =
            MutableLiveData<UpcomingShiftResult>()
        return _upcomingShiftResults!!
    }

    fun shiftTasksResults(): LiveData<ShiftTasksResult> {
        if (_shiftTasksResults == null) _shiftTasksResults =
            MutableLiveData<ShiftTasksResult>()
        return _shiftTasksResults!!
    }

    fun birthdaysResult(): LiveData<BirthdayResult> {
        if (_birthdayResult == null) _birthdayResult = MutableLiveData<BirthdayResult>()
        return _birthdayResult!!
    }

    fun tcpClockResults(): LiveData<TcpClockResult> {
        if (_tcpClockResults == null) _tcpClockResults = MutableLiveData<TcpClockResult>()
        return _tcpClockResults!!
    }

    fun requestsResults(): LiveData<RequestsResult> {
        if (_requestsResults == null) _requestsResults = MutableLiveData<RequestsResult>()
        return _requestsResults!!
    }

    fun openShiftsResults(): LiveData<OpenShiftsResult> {
        if (_openShiftsResults == null) _openShiftsResults =
            MutableLiveData<OpenShiftsResult>()
        return _openShiftsResults!!
    }

    fun trainingResults(): LiveData<TrainingResult> {
        if (_trainingResults == null) _trainingResults =
            MutableLiveData<TrainingResult>()
        return _trainingResults!!
    }

    fun messagesResults(): LiveData<MessagesResults> {
        if (_messagesResults == null) _messagesResults =
            MutableLiveData<MessagesResults>()
        return _messagesResults!!
    }

    fun whoIsOnNowResults(): LiveData<WhoIsOnNowResults> {
        if (_whoIsOnNowResults == null) _whoIsOnNowResults =
            MutableLiveData<WhoIsOnNowResults>()
        return _whoIsOnNowResults!!
    }

    fun leaveResults(): LiveData<LeaveResults> {
        if (_leaveResults == null) _leaveResults = MutableLiveData<LeaveResults>()
        return _leaveResults!!
    }

    /**
     * Returns the injected LiveData instead once setErrorMessageLiveData has replaced the field.
     */
    fun errorMessageResults(): LiveData<String> {
        if (_errorMessageResults == null) _errorMessageResults =
            MutableLiveData<String>()
        return _errorMessageResults!!
    }

    /**
     * The status of a TCP clock step stopped by location: 1 when permissions are missing, 2 when
     * location services are off.
     */
    fun locationErrorResults(): LiveData<Int> {
        if (_locationErrorResults == null) _locationErrorResults = MutableLiveData<Int>()
        return _locationErrorResults!!
    }

    /**
     * Shares the field used by unitLiveData and setUnitLiveData, but creates it when it is null.
     */
    fun unitResults(): LiveData<Unit> {
        if (_unitResults == null) _unitResults = MutableLiveData<Unit>()
        return _unitResults!!
    }

    /**
     * Shares the field returned by getDashboardItems and replaced by setDashboardItems.
     */
    fun dashboardItemsResults(): LiveData<ItemGroup> {
        if (_dashboardItemsResults == null) _dashboardItemsResults =
            MutableLiveData<ItemGroup>()
        return _dashboardItemsResults!!
    }

    /**
     * Inner, so setErrorState can raise the view model's refreshPending. A result that
     * setErrorState never touched keeps errorCode 0 and errorState 1; a failed one has errorCode
     * -1.
     */
    open inner class DashboardResult {
        var errorState: Int = 1
            private set
        var errorCode: Int = 0

        /**
         * The loaders use the default 1, except loadShiftClockAndUpcomingShifts, which passes 2
         * when the data is unavailable rather than failed.
         */
        fun setErrorState(errorState: Int = 1) {
            this.errorCode = -1
            this.errorState = errorState
            refreshPending.set(true)
        }
    }

    // Re-posts the cached value instead of reloading once the first load is done, unless forced
    private fun <T : DashboardResult> isLoadSuppressed(liveData: MutableLiveData<T>?, forceRefresh: Boolean): Boolean {
        // A null LiveData never suppresses, so the load runs. postValue delivers asynchronously
        // and may re-post null if no value was ever set.
        if (liveData != null && !firstLoad && !forceRefresh) {
            liveData.postValue(liveData.value)
            return true
        }
        return false
    }

    /**
     * The default item, built with the permission handler, is what error results carry.
     */
    inner class ShiftAndTimeClock : DashboardResult() {
        var shiftClockItem: ShiftClockItem = ShiftClockItem(permissionHandler)
    }

    inner class UpcomingShiftResult : DashboardResult() {
        var items: ItemGroup = ItemGroup()
    }

    inner class ShiftTasksResult : DashboardResult() {
        var data: DashboardShiftTasksItemData = DashboardShiftTasksItemData()
    }

    inner class BirthdayResult : DashboardResult() {
        var birthdays: ArrayList<BirthdayItem> = ArrayList<BirthdayItem>()
    }

    inner class TcpClockResult : DashboardResult() {
        var clockState: ClockState? = null
    }

    inner class RequestsResult : DashboardResult() {
        var items: ItemGroup = ItemGroup()
    }

    inner class OpenShiftsResult : DashboardResult() {
        var items: ItemGroup = ItemGroup()
    }

    inner class TrainingResult : DashboardResult() {
        var progress: Int = 0
        var total: Int = 0
    }

    inner class MessagesResults : DashboardResult() {
        var items: PagedWallPostItem? = null
    }

    inner class WhoIsOnNowResults : DashboardResult() {
        var fromCache: Boolean = false
        var items: WhoIsOnNowItem = WhoIsOnNowItem()
        var otherItems: WhoIsOnNowItem = WhoIsOnNowItem()
    }

    inner class LeaveResults : DashboardResult() {
        var items: WhoIsOnLeaveItem = WhoIsOnLeaveItem()
    }

    /**
     * Does not use isLoadSuppressed, so it always fetches. forceRefresh goes on to the use case.
     */
    fun loadShiftClockAndUpcomingShifts(context: Context, forceRefresh: Boolean) {
        viewModelScope.launch {
            val shiftAndTimeClockState =
                timeClockAndShiftsUseCase(context, currentEmployee, forceRefresh)
            // An error gives the clock widget error state 1 and an unavailable result gives 2. The
            // upcoming-shifts widget always gets the default 1.
            val isError = shiftAndTimeClockState is ErrorMessageResult
            if (isError || shiftAndTimeClockState is GetTimeClockAndUpcomingShiftsUseCase.UnavailableResult) {
                if (_shiftAndTimeClockResults != null) {
                    val result = ShiftAndTimeClock()
                    result.setErrorState(if (isError) 1 else 2)
                    _shiftAndTimeClockResults!!.value = result
                }
                if (_upcomingShiftResults != null) {
                    val result = UpcomingShiftResult()
                    result.setErrorState()
                    _upcomingShiftResults!!.value = result
                }
                // Returning here also skips the level-based branch, so no TCP load starts after a
                // failure.
                return@launch
            }
            // A missing value becomes an empty list. Only the first four shifts are shown: six
            // shifts give four items.
            val shiftTimeClockItems = shiftAndTimeClockState.valueOrNull<List<Shift>>() ?: listOf()
            val shifts = shiftTimeClockItems.take(4)
            val shiftItems = shiftItemsUseCase.loadShiftItems(
                context,
                currentEmployee,
                shifts,
                true
            )
            // Level 1 builds the summary from the same shift items, and level 2 loads the TCP
            // widget. Any other level publishes only the upcoming shifts. A summary error leaves
            // the clock widget's previous value in place.
            when (getWidgetPermissionLevel()) {
                1 -> {
                    shiftSummaryUseCase(
                        context,
                        currentEmployee,
                        shiftItems
                    )
                        .onSuccess<ShiftClockItem> {
                            val result = ShiftAndTimeClock()
                            result.shiftClockItem = it
                            _shiftAndTimeClockResults?.value = result
                        }
                }

                2 -> {
                    // Starts its own coroutine, so its result may arrive after the upcoming shifts
                    // set below.
                    loadTcpWidget(context)
                }
            }
            if (_upcomingShiftResults != null) {
                val result = UpcomingShiftResult()
                result.items = shiftItems
                _upcomingShiftResults!!.value = result
            }
        }
    }

    fun loadShiftTasksWidget(context: Context, forceRefresh: Boolean) {
        // Suppressed after the first load unless forced, in which case observers get the cached
        // tasks again.
        if (isLoadSuppressed(
                _shiftTasksResults,
                forceRefresh
            )
        ) return

        viewModelScope.launch {
            val result = shiftTasksItemDataUseCase(context, currentEmployee)
            result.onSuccess { data: DashboardShiftTasksItemData ->
                val tasksResult = ShiftTasksResult()
                tasksResult.data = data
                _shiftTasksResults?.value = tasksResult
            }
                .onError {
                    val tasksResult = ShiftTasksResult()
                    tasksResult.setErrorState()
                    _shiftTasksResults?.value = tasksResult
                }
        }
    }

    /**
     * Never suppressed. On success the state is cached for tcpClockAction before it is published.
     */
    fun loadTcpWidget(context: Context) {
        viewModelScope.launch {
            val clockOperationState =
                tcpHandler(context).stateProcessor.initial(context)

            clockOperationState
                .onSuccess {
                    updateClockState(it)
                    val result = TcpClockResult()
                    result.clockState = it
                    _tcpClockResults?.value = result
                }
                .onError {
                    val result = TcpClockResult()
                    result.setErrorState()
                    _tcpClockResults?.value = result
                }
        }
    }

    /**
     * forceRefresh defaults to true here, so only callers passing false get the cached value.
     */
    fun loadTraining(context: Context, forceRefresh: Boolean = true) {
        if (isLoadSuppressed(
                _trainingResults,
                forceRefresh
            )
        )  return

        viewModelScope.launch {
            val tasks = dashboardManager.getUserProgress(context, currentEmployee.id)

            tasks
                .onSuccess {
                    val result = TrainingResult()
                    // Example: 3 completed of 10 gives progress 3 and total 10.
                    result.progress = it.completed
                    result.total = it.total
                    _trainingResults?.value = result
                }
                .onError {
                    val result = TrainingResult()
                    result.setErrorState()
                    _trainingResults?.value = result
                }
        }
    }

    /**
     * The range's first and second ends come from the employee's calendar and daysIntoFuture, and
     * they bound the shift query.
     */
    fun loadUpcomingSeeMore(context: Context, daysIntoFuture: Int) {
        val shiftCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)!!

        val monthRange = shiftCal.getMonthRange(daysIntoFuture)

        viewModelScope.launch {
            val results =
                ktShiftsManager.getEmployeeShiftsAndTagsByDate(
                    context,
                    currentEmployee,
                    monthRange.first,
                    monthRange.second
                )

            // A failed or empty fetch ends the coroutine without posting anything.
            val shifts = results.valueOrNull() ?: return@launch

            val shiftItems = shiftItemsUseCase.loadShiftItems(
                context,
                currentEmployee,
                shifts,
                false
            )

            // postValue, so the update reaches observers asynchronously and only while a LiveData
            // is set.
            getDashboardItems()?.postValue(shiftItems)
        }
    }

    /**
     * approve is true for own-leave access level 1 and false for level 2.
     */
    fun interface LeaveListener {
        fun onLeaveResult(leave: Leave, approve: Boolean)
    }

    fun loadWhoIsOnLeave(
        context: Context,
        seeMoreListener: ItemsSelectionCallback,
        listener: LeaveListener,
        forceRefresh: Boolean = true,
    ) {
        // The leave click handler below is only defined when the load is not suppressed.
        if (isLoadSuppressed(_leaveResults, forceRefresh)) return

        // Captures context and listener. Level 3 opens staff details, which still checks
        // canViewEmployee; any other level does nothing.
        fun leaveItemClicked(item: DashboardLeaveItem) {
            viewModelScope.launch {
                val access = permissionHandler.leaveResolver.getOwnLeaveLevel(
                    item.leave
                )
                when (access.accessLevel) {
                    1 -> listener.onLeaveResult(item.leave, true)
                    2 -> listener.onLeaveResult(item.leave, false)
                    3 -> openStaffDetails(context, item.leave.leaveEmployeeId)
                }
            }
        }

        viewModelScope.launch {
            val leaves =
                dashboardManager.getWhoIsOnLeave(context, currentEmployee)

            leaves
                .onSuccess { leaveList: List<Leave> ->
                    val item = GetDashboardWhoIsOnLeaveItemUseCase(persistence)(
                        context, currentEmployee, leaveList, seeMoreListener
                    ) { leaveItemClicked(it) }
                    val result = LeaveResults()
                    // The item use case can fail even after a successful fetch. The result is then
                    // an error that carries the default empty item.
                    when (val itemValue = item.valueOrNull<WhoIsOnLeaveItem>()) {
                        null -> result.setErrorState()
                        else -> result.items = itemValue
                    }
                    _leaveResults?.value = result
                }
                .onError {
                    val result = LeaveResults()
                    result.setErrorState()
                    _leaveResults?.value = result
                }
        }
    }

    /**
     * The second argument receives the entry's color converted to Long.
     */
    fun interface WhoIsOnNowListener {
        fun onTimeClickClick(timeClockId: Long, currentOrScheduled: Long)
    }

    fun loadWhoIsOnNow(
        context: Context,
        seeMoreListener: ItemsSelectionCallback,
        whoIsOnNowListener: WhoIsOnNowListener,
        whoIsOnLeaveListener: LeaveListener,
        forceRefresh: Boolean = true,
    ) {
        if (isLoadSuppressed(
                _whoIsOnNowResults,
                forceRefresh
            )
        ) return

        // Built per call. It is used twice below, once for the on-time entries and once for the
        // late ones.
        val whoIsOnUseCase = GetDashboardWhoIsOnNowItemUseCase()

        // Opens the time clock only when the entry has a non-zero timeClockId and the timesheet
        // resolver allows access. Otherwise it falls back to staff details, which may do nothing.
        fun whoIsOnNowClicked(item: DashboardWhoIsOnNowItem) {
            val now = item.whoIsOnNow
            val canViewTimeClock =
                permissionHandler.timesheetResolver.canAccessEmployeeClock(now.scheduleId, now.employeeId)
            if (item.whoIsOnNow.timeClockId != 0L && canViewTimeClock) {
                whoIsOnNowListener.onTimeClickClick(now.timeClockId, now.color.toLong())
            } else {
                openStaffDetails(context, now.employeeId)
            }
        }

        viewModelScope.launch {
            val result =
                dashboardManager.getWhoIsOnNow2(context)

            result.onSuccess { whoIsOnNow: List<WhoIsOnNow> ->
                val whoIsOnNowResults = WhoIsOnNowResults()
                // The list is split on isLate, so each entry lands in exactly one of the two
                // items: on time in items, late in otherItems.
                whoIsOnNowResults.items = whoIsOnUseCase(
                    context, whoIsOnNow.filter { !it.isLate() }, false, seeMoreListener
                ) { item -> whoIsOnNowClicked(item) }
                whoIsOnNowResults.otherItems = whoIsOnUseCase(
                    context, whoIsOnNow.filter { it.isLate() }, true, seeMoreListener
                ) { item -> whoIsOnNowClicked(item) }
                _whoIsOnNowResults?.value = whoIsOnNowResults
            }
                .onError {
                    val whoIsOnNowResults = WhoIsOnNowResults()
                    whoIsOnNowResults.setErrorState()
                    _whoIsOnNowResults?.value = whoIsOnNowResults
                }

            // Runs only after the who-is-on-now result is set, whether it succeeded or failed,
            // and forced as that load was.
            if (isLeaveEnabled()) {
                // forceRefresh is forwarded, so a forced who-is-on-now reload also forces the
                // leave reload.
                loadWhoIsOnLeave(context, seeMoreListener, whoIsOnLeaveListener, forceRefresh)
            }
        }
    }

    fun dialogCancel(context: Context) {
        viewModelScope.launch {
            // The router comes from AppComponentHolder on every call.
            tcpTracker(context).router.cancel(context)
        }
    }

    fun dialogContinue(context: Context, tcpState: StateConfiguration) {
        viewModelScope.launch {
            // Without a listener the coroutine ends and the router is not told.
            tcpTracker(context).router.dialogContinued(context, tcpState, clockOperationsListener ?: return@launch)
        }
    }

    fun handleError(activity: Activity, appErrorObject: AppError) {
        // Runs on the caller's thread, not in a coroutine.
        tcpTracker(activity).router.handleAppError(activity, appErrorObject)
    }

    /**
     * Starts the activity from the given context. It does nothing, silently, when the employee may
     * not be viewed.
     */
    fun openStaffDetails(context: Context, employeeId: Long) {
        if (canViewEmployee(employeeId)) {
            val intent = StaffDetailsActivity.newIntent(context, employeeId)
            context.startActivity(intent)
        }
    }

    /**
     * Widgets keep their published data until reloaded. Because firstLoad is true again, the next
     * loads fetch for the new employee instead of re-posting.
     */
    fun refreshCurrentEmployee() {
        currentEmployee = AppPrefs.getCurrentEmployee()
        firstLoad = true
    }

    fun processShiftClockItemAction(
        context: Context,
        targetIndex: Int,
        timeClock: TimeClock?,
        clockActionComplete: (TimeClock?) -> Unit,
        startClockIn: () -> Unit,
        startClockOut: () -> Unit,
        locationError: (String) -> Unit,
        showError: (String) -> Unit,
    ) {
        viewModelScope.launch {
            // Each result type maps to one callback. A result type not listed here matches no
            // branch and nothing is called.
            when (val result =
                processShiftClockUseCase(
                    context,
                    currentEmployee,
                    targetIndex,
                    timeClock
                )) {
                is ProcessShiftClockActionUseCase.ClockActionCompleteState -> {
                    clockActionComplete(result.timeClock)
                }

                is ProcessShiftClockActionUseCase.ClockInNotAllowedState -> {
                    startClockIn()
                }

                is ProcessShiftClockActionUseCase.ClockOutNotAllowedState -> {
                    startClockOut()
                }

                is ProcessShiftClockActionUseCase.LocationErrorResultState -> {
                    locationError(result.ipAddress)
                }

                is ErrorMessageResult -> {
                    showError(result.message)
                }
            }

        }
    }

    fun tcpClockAction(activity: Activity, targetIndex: Int) {

        viewModelScope.launch {
            // Uses the `clockState` cached by the last successful `loadTcpWidget`; it is null if
            // none succeeded yet. Nothing is routed while no listener is set.
            val listener = clockOperationsListener ?: return@launch
            // The use case is built anew for each action.
            when (val result = ProcessTcpClockActionUseCase()(
                activity,
                targetIndex,
                listener,
                clockState
            )) {
                is TcpClockActionResult.Success -> {
                    // Notifies unitSupplier, not _unitResults.
                    unitSupplierLiveData().postValue(Unit)
                }

                is TcpClockActionResult.Cancelled -> {
                    // The QR scanner step: notifies only the LiveData injected or created through
                    // `unitResults()`. While that is null, the step is dropped.
                    val value = _unitResults
                    if (value != null) {
                        value.postValue(Unit)
                    }
                }

                is TcpClockActionResult.Error -> {
                    // Errors go back through the listener captured at the start of this coroutine.
                    listener.onContentLoaded(result.appError)
                }

                is TcpClockActionResult.LocationError -> {
                    // Dropped when locationErrorResults() has never created the LiveData.
                    _locationErrorResults?.postValue(result.status)
                }
            }
        }
    }

    /**
     * Only the success branch of loadTcpWidget calls this.
     */
    private fun updateClockState(clockState: ClockState) {
        this.clockState = clockState
    }

    fun tcpTracker(context: Context): ClockOperationsTracker {
        // Fetched from AppComponentHolder on each call; nothing is cached here.
        return AppComponentHolder.getRoutingController(context)
    }

    fun tcpHandler(context: Context): StateHolder {
        return AppComponentHolder.getStateHandler(context)
    }

    interface DashboardTasksListener {
        fun startTasksList(tasksListIntent: Intent)

        fun showShifts(shiftItems: ItemGroup)
    }

    /**
     * With no shifts it returns at once. One shift opens its task list directly; several go to the
     * listener as a list.
     */
    fun handleShiftTasksItemClicked(
        context: Context,
        shiftTasksItemData: DashboardShiftTasksItemData,
        dashboardTasksItemListener: DashboardTasksListener,
    ) {
        val shifts = shiftTasksItemData.shifts
        if (shifts.isEmpty()) {
            return
        }
        viewModelScope.launch {
            val shiftItems = shiftItemsUseCase.loadShiftItems(
                context,
                currentEmployee,
                shifts,
                true,
                false
            )

            // Branches on the input shift count, not on the built items. Example: 1 shift starts
            // the task list, 3 shifts call showShifts.
            if (shifts.size == 1) {
                // Reads the shift back from the first built item rather than from the input list.
                val shift = (shiftItems.getItem(0) as CustomShiftItem).shift

                val intent: Intent =
                    ShiftTaskListActivity.createIntent(context, shift, "shift_tasks_widget")

                dashboardTasksItemListener.startTasksList(intent)
                return@launch
            }

            dashboardTasksItemListener.showShifts(shiftItems)
        }
    }

    fun loadBirthdays(context: Context, forceRefresh: Boolean) {
        if (isLoadSuppressed(_birthdayResult, forceRefresh)) {
            return
        }

        viewModelScope.launch {
            val result = birthdaysUseCase(context)

            result.onSuccess { birthdays: List<BirthdayItem> ->
                val birthdayResult = BirthdayResult()
                // Copied into a new ArrayList, because the result field's type is ArrayList.
                birthdayResult.birthdays = ArrayList(birthdays)
                _birthdayResult?.value = birthdayResult
            }
                .onError {
                    val birthdayResult = BirthdayResult()
                    birthdayResult.setErrorState()
                    _birthdayResult?.value = birthdayResult
                }
        }
    }

    fun showConfigurationError(context: Context) {
        if (!configurationErrorCheck.shouldShowConfigurationError()) {
            // Set only when the check returns false. Assigning value must happen on the main
            // thread, per the LiveData rules.
            _errorMessageResults?.value = context.getString(R.string.tcp_configuration_error)
        }
    }

    /**
     * forceRefresh defaults to false here, unlike in the loaders it calls. When timesheets are
     * allowed, leave loads only after who-is-on-now finishes. When neither feature applies,
     * nothing loads.
     */
    fun showWhoIsOn(context: Context, seeMoreListener: ItemsSelectionCallback, whoIsOnNowListener: WhoIsOnNowListener, whoIsOnLeaveListener: LeaveListener, forceRefresh: Boolean = false) {
        if (isTimesheetAllowed()) {
            loadWhoIsOnNow(
                context,
                seeMoreListener,
                whoIsOnNowListener,
                whoIsOnLeaveListener,
                forceRefresh
            )
        } else {
            if (isLeaveEnabled()) {
                loadWhoIsOnLeave(context, seeMoreListener, whoIsOnLeaveListener, forceRefresh)
            }
        }
    }

    fun loadMessages(context: Context, forceRefresh: Boolean = true) {
        if (isLoadSuppressed(
                _messagesResults,
                forceRefresh
            )
        ) return

        viewModelScope.launch {
            // A successful fetch still publishes a result with errorCode 0 even if no item comes
            // out below.
            wallPostManager.fetchWallMessages(1, 1)
                .onSuccess { posts: List<WallPost> ->
                    val result = MessagesResults()
                    // The card shows the latest post; no post is selected.
                    result.items = conversationsUseCase(context, posts, 0L)
                        .valueOrNull<List<PagedWallItem>>()?.firstOrNull() as? PagedWallPostItem
                    _messagesResults?.value = result
                }
                .onError {
                    val result = MessagesResults()
                    result.setErrorState()
                    _messagesResults?.value = result
                }
        }
    }

    /**
     * Suppressed after the first load unless forced. A success posts the pickup shifts as shift
     * items.
     */
    fun loadOpenShifts(context: Context, forceRefresh: Boolean) {
        if (isLoadSuppressed(
                _openShiftsResults,
                forceRefresh
            )
        ) return

        viewModelScope.launch {
            ktShiftsManager
                .getFutureWeekShiftsForPickup(
                    context,
                    currentEmployee,
                    50
                )
                .onSuccess {
                    val result = OpenShiftsResult()
                    result.items = shiftItemsUseCase.loadShiftItems(context, currentEmployee, it, false)
                    _openShiftsResults?.value = result
                }
                .onError {
                    val result = OpenShiftsResult()
                    result.setErrorState()
                    _openShiftsResults?.value = result
                }
        }
    }

    fun loadRequests(context: Context, forceRefresh: Boolean = true, itemListener: ItemClickListener<Int>) {
        // The count cards outlive the dashboard that asked for them: a tap goes to the one shown now.
        countListener = itemListener
        // The listener above is swapped before this check, so even a suppressed call redirects
        // taps on the cached items.
        if (isLoadSuppressed(
                _requestsResults,
                forceRefresh
            )
        ) return

        viewModelScope.launch {
            dashboardManager.fetchDashboardRequests(context)
                .onSuccess {
                    val result = RequestsResult()
                    // Each result holds only the count items built from this fetch.
                    result.items = DashboardCountItemsFactory().buildDashboardItems(it) { type -> countListener?.onItemClicked(type) }
                    // Assigned in viewModelScope, which runs on the main thread, so setting value
                    // directly is allowed.
                    _requestsResults?.value = result
                }
                .onError {
                    val result = RequestsResult()
                    result.setErrorState()
                    _requestsResults?.value = result
                }
        }
    }

    companion object Companion
}
