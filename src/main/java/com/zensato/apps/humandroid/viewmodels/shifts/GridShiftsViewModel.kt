/*
 * Drives the grid shifts screen: it resolves the selected option into a view mode, can fetch shift
 * permissions first, then reloads shifts through the presenter and runs the grid calculation,
 * posting results to LiveData the screen observes. Each fetch stores a request key built from
 * mode, week offset and, for mode 5, the custom filter. A later call therefore supersedes an
 * earlier one, and stale work stops before it calculates. A map of loaded keys lets callers ask
 * whether a refetch is needed. The same class builds the shift bottom-sheet item from the
 * database, exposes a paging flow of shifts, and supplies intents, filter menus, analytics calls
 * and permission checks for the screen.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.manager.AvailabilityManager
import com.zensato.app.core.manager.LeaveManager
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupOrOwner
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity
import com.zensato.apps.humandroid.adapter.PagedItem
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.datasource.shifts.ShiftPagingSource
import com.zensato.apps.humandroid.datasource.shifts.ShiftSourceInput
import com.zensato.apps.humandroid.presenter.FilterPresenter
import com.zensato.apps.humandroid.presenter.ShiftPresenter2
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import com.zensato.apps.humandroid.use_cases.grid.GridCalculateDataUseCase
import com.zensato.apps.humandroid.use_cases.shifts.PublishDataBuilder
import com.zensato.apps.humandroid.use_cases.shifts.ShiftFilterMenuBuilder
import com.zensato.apps.humandroid.use_cases.shifts.ShiftPermissionStateProvider
import com.zensato.apps.humandroid.use_cases.shifts.TimestampClamper
import com.zensato.apps.humandroid.use_cases.shifts.canManageOrHasPositions
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import java.util.HashMap
import java.util.HashSet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every permission lookup goes through permissionHandler; the resolver, checker and use-case
 * fields further down are derived from it once at construction.
 */
class GridShiftsViewModel(
    private val persistence: DatabaseManager,
    private val ktShiftsPresenter: ShiftsPresenter,
    private val customFilterPresenter: FilterPresenter,
    private val shiftsManager: ShiftSyncManager,
    private val analyticsReporter: AnalyticsTracker,
    private val permissionHandler: PermissionsManager,
    private val ktLeaveManager: LeaveManager,
    private val ktAvailabilityManager: AvailabilityManager,
    private val ktShiftsManager: ShiftsManager
) : ViewModel() {

    /**
     * Read once when the ViewModel is built, so a later change of the current employee in AppPrefs
     * is not seen by this instance.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    /**
     * Passed with currentEmployee to both week-boundary helpers in createReadConfig.
     */
    private val currentUserId = AppPrefs.getBusinessStartDay()

    /**
     * Key of the latest fetchAndCalculate call; a running job compares against it and quits if a
     * newer call has replaced it.
     */
    private var requestKey = 0
    /**
     * Job of the last fetchAndCalculate, cancelled when the next one starts.
     */
    private var fetchJob: Job? = null
    /**
     * Keys whose reload has completed. Entries are only ever set to true and never removed, so a
     * key stays loaded until a caller forces a reload.
     */
    private val loadedRequests = HashMap<Int, Boolean>()
    /**
     * True when forced, or when the key has no entry, because a missing entry counts as false.
     */
    private fun shouldReload(reload: Boolean, requestKey: Int): Boolean {
        return reload || !(loadedRequests[requestKey] ?: false)
    }

    /**
     * Recomputes the key rather than storing arguments, so in mode 5 a filter change since the
     * request started also counts as a different request.
     */
    private fun isCurrentRequest(selectedOption: Int, weekOffset: Int): Boolean {
        return requestKey == computeRequestKey(selectedOption, weekOffset)
    }

    private fun markLoaded(selectedOption: Int, weekOffset: Int) {
        val key = computeRequestKey(selectedOption, weekOffset)
        loadedRequests[key] = true
    }

    // Identifies a combination of view mode, week and (for mode 5) the active custom filter
    private fun computeRequestKey(selectedOption: Int, weekOffset: Int): Int {
        // Other modes ignore the filter, so mode 3 at week -1 gives one key whatever filter is
        // set, while in mode 5 changing the filter changes the key.
        val filterKey = if (selectedOption == 5) {
            ShiftPresenter2.getShiftFilter()?.toString() ?: ""
        } else {
            ""
        }
        // Equal triples give equal hash codes, so the same mode, week and filter map to the same
        // key on every call.
        return Triple(selectedOption, weekOffset, filterKey).hashCode()
    }

    fun getShiftsPagingFlow(
        context: Context,
        sourceInput: ShiftSourceInput
    ): Flow<PagingData<PagedItem>> {
        // Every PagingSource the Pager creates gets the same sourceInput; cachedIn keeps loaded
        // pages in viewModelScope so re-collecting the returned flow reuses them while the
        // ViewModel lives.
        return Pager(
            config = PagingConfig(pageSize = 100),
            pagingSourceFactory = {
                ShiftPagingSource(
                    context,
                    persistence,
                    permissionHandler,
                    sourceInput
                )
            }
        )
            .flow
            .cachedIn(viewModelScope)
    }


    /**
     * Group or owner permission forces mode 5 whatever was selected; otherwise the presenter maps
     * the raw option. getShiftsAndAdditionalData, fetchAndCalculate, shouldRefetch and
     * reportViewMode all resolve through here, so they take the raw option.
     */
    fun resolveViewMode(selectedOption: Int): Int {
        return if (permissionChecker.isGroupOrOwner()) {
            5
        } else {
            ShiftsPresenter.getListTypeForFilter(selectedOption)
        }
    }

    /**
     * Time window for one grid read: weekStartTS is the unshifted week start, startTS the clamped
     * and possibly shifted read start, endTS the week end.
     */
    data class ReadConfig(
        val mode: Int,
        val weekStartTS: Long,
        val startTS: Long,
        val endTS: Long
    )

    fun createReadConfig(weekOffset: Int, mode: Int): ReadConfig {
        val weekStart = DateTimeUtils.startOfWeekForEmployee(currentEmployee, currentUserId, weekOffset)
        val calculatedStart = timestampClamper(weekStart, mode)
        /**
         * With overnight shifts shown and mode not 1, the read starts 86400 earlier; a clamped
         * start of 1000000 becomes 913600, while weekStartTS keeps the original week start.
         */
        val resolvedStart = if (mode != 1 && permissionResolver.isShowOvernightShifts()) {
            calculatedStart - 86400
        } else {
            calculatedStart
        }
        val weekEnd = DateTimeUtils.endOfWeekForEmployee(currentEmployee, currentUserId, weekOffset)
        return ReadConfig(mode, weekStart, resolvedStart, weekEnd)
    }

    /**
     * With reloadAdditionalData, shift permissions are fetched first and the grid is calculated
     * only when that fetch returns result 1; without it, calculation starts at once.
     */
    fun getShiftsAndAdditionalData(
        context: Context,
        weekOffset: Int,
        rawOption: Int,
        reloadData: Boolean,
        reloadAdditionalData: Boolean
    ) {
        val selectedOption = resolveViewMode(rawOption)
        if (reloadAdditionalData) {
            viewModelScope.launch {
                // An async awaited straight away just runs the permission fetch in sequence inside
                // this launch.
                val result = viewModelScope.async {
                    ktShiftsPresenter.fetchShiftPermissions(
                        AppPrefs.getBusinessStartDay(),
                        currentEmployee,
                        weekOffset,
                        selectedOption,
                        reloadData
                    )
                }.await()

                // A result for a different week than requested is dropped without posting, and no
                // calculation follows.
                if (result.weekOffset != weekOffset) {
                    return@launch
                }
                shiftsResultLiveData.postValue(result)
                if (result.result == 1) {
                    // rawOption is passed on, not selectedOption; fetchAndCalculate resolves it
                    // again.
                    fetchAndCalculate(context, rawOption, weekOffset, reloadData)
                }
            }
        } else {
            fetchAndCalculate(context, rawOption, weekOffset, reloadData)
        }
    }

    /**
     * Uses the same key fetchAndCalculate would, so a mode and week whose reload already completed
     * give false unless forced.
     */
    fun shouldRefetch(forceReload: Boolean, rawOption: Int, weekOffset: Int): Boolean {
        val selectedOption = resolveViewMode(rawOption)
        val reqKey = computeRequestKey(selectedOption, weekOffset)
        return shouldReload(forceReload, reqKey)
    }

    fun resetGridViewAccess() {
        AppPrefs.saveBoolean("prefs:grid_view_access", false)
    }

    @Synchronized
    fun loadBottomSheetItem(
        context: Context,
        employeeId: Long,
        shiftId: Long,
        readOnlyMode: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A database error is logged and treated like a missing shift, so the sheet gets the
            // not-found message.
            val shiftObject = try {
                persistence.shiftRepository.dao.queryForId(shiftId)
            } catch (e: SQLException) {
                Logger.logException(e)
                null
            }

            if (shiftObject == null) {
                withContext(Dispatchers.Main) {
                    bottomSheetLiveData.setValue(
                        ErrorMessageResult(
                            context.getString(ResourceIds2.shiftNotFoundMessage)
                        )
                    )
                }
            } else {
                // Factory setup, prepare and buildItem all run on the IO dispatcher; only the
                // LiveData update switches to Main.
                val factory = BaseShiftItemFactory.createForShift(
                    4,
                    persistence,
                    permissionHandler,
                    shiftObject
                )
                factory.addConfiguration(2)
                factory.prepare()

                val newItem = factory.buildItem(context, employeeId, shiftObject)
                withContext(Dispatchers.Main) {
                    bottomSheetLiveData.setValue(ItemResult(newItem, readOnlyMode))
                }
            }
        }

        // Runs independently of the IO job above, so this call can happen before the item or error
        // is posted.
        viewModelScope.launch(Dispatchers.Main) {
            setLoadingVisible(false)
        }
    }

    /**
     * Base type for calculationLiveData values, with a success and an error subtype below.
     */
    open class ViewState

    data class PositionPermissions(
        val allAllowedPositions: HashSet<Long>,
        val positionsForManage: HashSet<Long>
    )

    data class DisplayCalculation(
        val employeeItemPositions: List<Int>,
        val sourceInput: ShiftSourceInput,
        val publishData: PublishDataBuilder.PublishData?
    ) : ViewState()

    data class CalculationError(val message: String) : ViewState()

    val calculationLiveData = MutableLiveData<ViewState>()

    /**
     * Adds a read-only flag to a success result; fetchTagAndTasksInfo always passes false.
     */
    inner class ItemResult(
        val item: CustomShiftItem,
        val readOnly: Boolean
    ) : SuccessResult<CustomShiftItem>(item)

    private val permissionsUseCase = ShiftPermissionStateProvider(permissionHandler)

    private val filterUseCase = ShiftFilterMenuBuilder(permissionHandler)

    private val timestampClamper = TimestampClamper()

    fun getFilterLabel(context: Context): String {
        /**
         * Manager label when the permission state can manage or has positions, default label
         * otherwise.
         */
        val resId = if (permissionsUseCase.buildPermissionState().canManageOrHasPositions()) {
            ResourceIds2.filterLabelManager
        } else {
            ResourceIds2.filterLabelDefault
        }
        return context.getString(resId)
    }

    /**
     * Only forwards the flag to the analytics tracker's shift-details call; nothing here reads it.
     */
    fun setLoadingVisible(show: Boolean) {
        analyticsReporter.trackShiftDetailsOpened(show)
    }

    val shiftsResultLiveData = MutableLiveData<ShiftsPresenter.AdditionalFetchResult>()
    /**
     * Lazy, so the LiveData is created on first access, whether from an observer or a posted
     * result.
     */
    val bottomSheetLiveData: MutableLiveData<ResultState> by lazy { MutableLiveData() }

    /**
     * Initialized at construction in declaration order, before any method can be called, even
     * though some methods above use them.
     */
    private val permissionResolver = permissionHandler.getAvailabilityResolver()
    private val permissionChecker = permissionHandler.getPermissionResult()
    fun reportViewMode(rawOption: Int) {
        val selectedOption = resolveViewMode(rawOption)
        // Usage is tracked for every mode; custom filter status only in mode 5 and only when a
        // filter is stored.
        analyticsReporter.trackSpModuleUsage(selectedOption, "grid_view")
        if (selectedOption != 5) return

        val filter = ShiftPresenter2.getShiftFilter() ?: return
        // track custom filter status
        analyticsReporter.trackCustomFilterStatus(filter)
    }


    fun canManagePosition(positionId: Long): Boolean {
        // Position id 0 is rejected without consulting the role resolver.
        return positionId != 0L && permissionHandler.getRoleResolver().canViewEmployee(positionId)
    }

    fun canEditShifts(): Boolean {
        // Edit permission is answered by the shift-swap check of the availability resolver.
        return permissionHandler.getAvailabilityResolver().canUseShiftSwaps()
    }

    fun canCreateShifts(): Boolean {
        return permissionHandler.getAvailabilityResolver().canManageShifts()
    }

    fun createAvailabilityIntent(context: Context, availability: Availability): Intent {
        val availabilityId = availability.id
        return AvailabilityDetailsActivity.createIntent(
            context,
            availabilityId,
            false,
            true
        )
    }

    /**
     * Returns the LiveData at once and fills it later; if the leave can't be managed for that
     * employee, no value is ever posted and an observer sees nothing.
     */
    fun createLeaveIntent(context: Context, leave: Leave, employeeId: Long): MutableLiveData<Intent> {
        val resultLiveData = MutableLiveData<Intent>()
        viewModelScope.launch {
            val canManageLeave = permissionHandler
                .getLeaveResolver()
                .canManageLeave(employeeId)
            if (canManageLeave) {
                val intent = Intent(context, LeaveRequestDetailsActivity::class.java).apply {
                    putExtra("key_leave_id", leave.id)
                    putExtra("key_read_only", true)
                }
                resultLiveData.postValue(intent)
            }
        }
        return resultLiveData
    }

    /**
     * Runs reload then calculation for one request. requestKey is overwritten before the old job
     * is cancelled, so any earlier job still running sees the newer key at its check and exits.
     */
    fun fetchAndCalculate(
        context: Context,
        rawOption: Int,
        weekOffset: Int,
        reloadData: Boolean
    ) {
        val selectedOption = resolveViewMode(rawOption)
        requestKey = computeRequestKey(selectedOption, weekOffset)
        val currentJob = fetchJob
        if (currentJob != null) {
            if (currentJob.isActive) {
                currentJob.cancel()
            }
        }
        fetchJob = viewModelScope.launch {
            // This async is started on viewModelScope, not on the enclosing launch, so cancelling
            // fetchJob ends the wait but not the presenter call, whose completion still marks its
            // key loaded.
            viewModelScope.async {
                if (reloadData) {
                    // suspendCoroutine waits until the listener fires, and the key is marked
                    // loaded only there, so a reload that never completes leaves its key unloaded.
                    suspendCoroutine { cont ->
                        ktShiftsPresenter.performShiftAction(
                            context,
                            weekOffset,
                            selectedOption,
                            object : CompletionListener {
                                override fun onComplete() {
                                    markLoaded(selectedOption, weekOffset)
                                    cont.resume(Unit)
                                }
                            }
                        )
                    }
                }
            }.await()
            // Without reloadData the wait above finishes immediately and the read config and
            // calculation follow straight away.
            val readConfig = createReadConfig(weekOffset, selectedOption)
            val calculateDataUseCase = GridCalculateDataUseCase(
                persistence,
                permissionHandler,
                currentEmployee,
                ktAvailabilityManager,
                ktLeaveManager
            )
            // If a newer fetchAndCalculate changed requestKey while the reload ran, this job stops
            // here and posts nothing.
            if (!isCurrentRequest(selectedOption, weekOffset)) return@launch
            val data = calculateDataUseCase(
                context,
                selectedOption,
                readConfig
            )
            calculationLiveData.postValue(data)
        }
    }

    fun fetchTagAndTasksInfo(context: Context, employeeId: Long, shiftId: Long) {
        viewModelScope.launch {
            // Refreshes data for this one shift first; only on success is the sheet item rebuilt,
            // with readOnly false.
            val result = ktShiftsManager.fetchShiftDataSuspend(context, listOf(shiftId))
            result.onSuccess {
                loadBottomSheetItem(context, employeeId, shiftId, false)
            }.onError {
                // On failure the sheet receives the joined error message instead of an item.
                bottomSheetLiveData.postValue(ErrorMessageResult(it.joinedMessage))
            }
        }
    }

    // Applies the default filter, then returns the stored filter selection
    suspend fun fetchFilterSelection(): Int = suspendCoroutine { cont ->
        customFilterPresenter.applyDefaultFilter(object : FilterPresenter.FilterCallback {
            override fun onDone() {
                // Read only after the default filter has been applied, so the returned selection
                // reflects it.
                cont.resume(AppPrefs.getInt("prefs:filter_selection"))
            }

            override fun onError(errorMessage: String) {
                // The message is wrapped in a Throwable, so the caller's suspension point throws
                // instead of returning.
                cont.resumeWithException(Throwable(errorMessage))
            }
        })
    }


    fun showFilterMenu( context: Context, filterHolder: View, rawOption: Int): PopupMenu {
        return filterUseCase.createFilterMenu(context, rawOption, filterHolder)
    }

    fun createCustomFilterIntent(context: Context): Intent {
        return CustomFilterActivity.createIntent(
            context,
            2
        )
    }
}
