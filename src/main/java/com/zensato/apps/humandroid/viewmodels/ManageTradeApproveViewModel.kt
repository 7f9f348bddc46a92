/*
 * Holds the state of a screen where a shift trade or release request is approved, rejected or
 * cancelled. It loads the request through use cases, collects candidate shift ids from the
 * approval rows and tracks which of them the user has selected. Each operation runs in
 * viewModelScope and posts a ResultState to its own LiveData for the UI to observe. dtrObject is
 * shared state replaced by reload, getOne, cancel, approve and reject. Approve and reject read it
 * without a check, so a loading call must succeed first.
 */
package com.zensato.apps.humandroid.viewmodels

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.TradeReceiverItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.use_cases.trade_release.CancelTradeUseCase
import com.zensato.apps.humandroid.use_cases.trade_release.GetOneRequestUseCase
import com.zensato.apps.humandroid.use_cases.trade_release.LoadApprovalDateUseCase
import com.zensato.apps.humandroid.use_cases.trade_release.ManageTradeReloadRequestUseCase
import com.zensato.apps.humandroid.use_cases.trade_release.ReloadedRequestData
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ManageTradeApproveViewModel(
    private var dtrManager: TradeRequestManager,
    private var changeMediator: ChangeMediator,
    private var shiftManager: ShiftSyncManager,
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val analyticsReporter: AnalyticsTracker,
    private val ktShiftsManager: ShiftsManager
) : ViewModel() {

    // Result LiveData
    val reloadResult        by lazy { MutableLiveData<ResultState>() }
    val approveResult       by lazy { MutableLiveData<ResultState>() }
    val rejectResult        by lazy { MutableLiveData<ResultState>() }
    val cancelResult        by lazy { MutableLiveData<ResultState>() }
    val getOneResult        by lazy { MutableLiveData<ResultState>() }
    val loadApprovalResult  by lazy { MutableLiveData<ResultState>() }

    // ── Derived state ─────────────────────────────────────────────
    private lateinit var dtrObject: DTRObject
    /**
     * Read once when the view model is built and passed on to LoadApprovalDateUseCase, so a later
     * change of the current employee is not seen here.
     */
    private val employee: Employee = AppPrefs.getCurrentEmployee()
    /**
     * This is a var because clearSelection swaps in a new set instead of clearing the old one.
     */
    private var selectedIds: HashSet<Long> = HashSet()
    /**
     * Only loadApprovalData adds to this set, and nothing here ever clears it.
     */
    private val candidateIds: HashSet<Long> = HashSet()

    /**
     * Gives 0L until a request has loaded, instead of throwing on the uninitialized lateinit
     * field.
     */
    val dtrObjectId: Long          get() = if (::dtrObject.isInitialized) dtrObject.id else 0L
    val hasSelection: Boolean      get() = selectedIds.isNotEmpty()
    val selectedCount: Int         get() = selectedIds.size
    val isRelease: Boolean         get() = if (::dtrObject.isInitialized) dtrObject.isRelease else false

    // ── Selection management ──────────────────────────────────────
    fun updateSelection(id: Long, selected: Boolean) {
        if (selected) {
            // If the selection already covers every candidate, picking one row replaces it.
            // Example: candidates {1,2,3} are all selected; updateSelection(2, true) leaves {2}.
            // With no candidates loaded, containsAll is always true, so the set never holds more
            // than one id.
            if (selectedIds.containsAll(candidateIds)) selectedIds.clear()
            selectedIds.add(id)
        } else {
            // Removing an id that is not in the set leaves it unchanged.
            selectedIds.remove(id)
        }
    }

    fun selectAll() {
        // Adds to the current selection, so ids chosen earlier that are not candidates stay
        // selected.
        selectedIds.addAll(candidateIds)
    }

    fun clearSelection() {
        selectedIds = HashSet()
    }

    // ── Use case calls ────────────────────────────────────────────

    fun reloadRequest(context: Context, dbOnly: Boolean, id: Long) {
        viewModelScope.launch {
            // A new use case is built on each call.
            val result = ManageTradeReloadRequestUseCase(persistence, permissionHandler)(
                context, dbOnly, id
            )
            // Only a success replaces dtrObject. On failure the earlier object is kept, but the
            // error is still posted.
            if (result is SuccessResult<*>) {
                dtrObject = (result.value as ReloadedRequestData).dtrObject
            }
            reloadResult.value = result
        }
    }

    fun loadApprovalData(context: Context, isSwap: Boolean, dtrId: Long) {
        viewModelScope.launch {
            val result = LoadApprovalDateUseCase(
                persistence, dtrManager, ktShiftsManager, permissionHandler, employee
            )(context, isSwap, dtrId)
            if (result is SuccessResult<*>) {
                val data = result.value as ItemGroup
                // The rows are scanned by index and checked by type, so other row kinds are
                // skipped.
                if (data.itemCount != 0) {
                    for (i in 0 until data.items.size) {
                        val item = data.getItem(i)
                        if (item is TradeReceiverItem) {
                            // Only TradeReceiverItem rows add ids, and they add to ids from
                            // earlier loads because the set is only ever added to here.
                            candidateIds.add(item.shiftId)
                        }
                    }
                }
            }
            loadApprovalResult.value = result
        }
    }

    fun cancelTradeRelease(context: Context) {
        // Until a request has loaded, this returns without posting anything to cancelResult.
        if (!::dtrObject.isInitialized) return
        viewModelScope.launch {
            val result = CancelTradeUseCase(dtrManager, changeMediator)
                .cancelTrade(context, dtrObject)
            if (result is SuccessResult<*>) {
                dtrObject = result.value as DTRObject
            }
            cancelResult.value = result
        }
    }

    fun approveRequest() {
        viewModelScope.launch {
            try {
                // If no request has loaded yet, reading dtrObject throws inside the try, and catch
                // posts that as an error result.
                val dtr = dtrManager.approveRequest(
                    dtrObject.id,
                    selectedIds
                )
                // This runs only after the manager call returns and before the local state or
                // LiveData changes.
                changeMediator.resetTargetOne()
                // LiveData.value must be set on the main thread.
                withContext(Dispatchers.Main) {
                    dtrObject = dtr
                    // The true flag marks an approval; rejectRequest sends false.
                    analyticsReporter.trackRequestManagement(
                        "Shift Requests",
                        if (dtr.isTrade) "trade request" else "release request",
                        true
                    )
                    approveResult.value = SuccessResult(dtr)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    // When the throwable has no message, toString gives the text "null".
                    approveResult.value = ErrorMessageResult(e.message.toString())
                }
            }
        }
    }

    fun rejectRequest() {
        viewModelScope.launch {
            try {
                // This follows the approve path, but no selected ids are sent with a rejection.
                val dtr = dtrManager.rejectTrade(dtrObject.id)
                changeMediator.resetTargetOne()
                withContext(Dispatchers.Main) {
                    dtrObject = dtr
                    analyticsReporter.trackRequestManagement(
                        "Shift Requests",
                        if (dtr.isTrade) "trade request" else "release request",
                        false
                    )
                    rejectResult.value = SuccessResult(dtr)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    rejectResult.value = ErrorMessageResult(e.message.toString())
                }
            }
        }
    }

    /**
     * The flag given to the details screen comes from the position resolver for the given swap
     * kind.
     */
    fun getRequestDetailsIntent(context: Context, isSwap: Boolean, dtrId: Long): Intent {
        return RequestDetailsActivity.createIntent(
            context, dtrId,
            permissionHandler.getPositionResolver().requiresConfirmation(isSwap)
        )
    }

    fun refreshAll(context: Context, dtrId: Long) {
        // The two calls launch separate coroutines, so results reach reloadResult and
        // loadApprovalResult in no fixed order. dbOnly and isSwap are always passed as true here.
        reloadRequest(context, true, dtrId)
        loadApprovalData(context, true, dtrId)
    }

    fun refreshIfNeeded(context: Context, dbOnly: Boolean, dtrId: Long) {
        // A refresh happens only when dbOnly is false; otherwise nothing is done.
        if (!dbOnly) refreshAll(context, dtrId)
    }

    /**
     * Loads the DTRObject via use case. A pending request that is neither
     * confirmed nor expired triggers a full refresh instead of publishing the result.
     */
    fun getOneRequest(context: Context, isSwap: Boolean, dtrId: Long) {
        viewModelScope.launch {
            val result = GetOneRequestUseCase(dtrManager, ktShiftsManager)(context, isSwap, dtrId)
            if (result is SuccessResult<*>) {
                dtrObject = result.value as DTRObject
                // In this case getOneResult is not set for the call, and observers get the
                // refreshed reload and approval results instead. On a failed load the error is
                // posted and dtrObject keeps its earlier value.
                if (!dtrObject.isConfirmedBefore &&
                    dtrObject.isPending &&
                    !dtrObject.isExpired
                ) {
                    refreshAll(context, dtrObject.id)
                    return@launch
                }
            }
            getOneResult.value = result
        }

    }

    companion object
}
