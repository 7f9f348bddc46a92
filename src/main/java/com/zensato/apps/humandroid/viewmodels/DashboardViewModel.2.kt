package com.zensato.apps.humandroid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftClockItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftTasksItemData
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Each widget's results go to the LiveData made by its most recent load call, and the work keeps
 * running until the ViewModel is cleared.
 */
class DashboardViewModel : ViewModel() {

    @Inject
    lateinit var clockManager: ClockManager

    private var shiftClockLiveData: MutableLiveData<ShiftAndTimeClockResult>? = null

    private var shiftTasksLiveData: MutableLiveData<ShiftTasksResult>? = null

    private var tcpLiveData: MutableLiveData<TcpClockResult>? = null

    private var clockState: ClockState? = null

    init {
        // Injection runs in init so clockManager is set before loadTcpWidget reads it.
        Injector.getAppComponent().inject(this)
    }

    fun loadShiftClockAndUpcomingShifts(): LiveData<ShiftAndTimeClockResult> {
        val liveData: MutableLiveData<ShiftAndTimeClockResult> = MutableLiveData()
        shiftClockLiveData = liveData
        // viewModelScope runs on the main dispatcher, so the collector may set value directly.
        viewModelScope.launch {
            // The field is read on every emission, not liveData, so calling this again leaves this
            // collector running and both collectors feed the newest LiveData.
            ShiftsManager.currentShiftClockItemLiveData.collectLatest { shiftClockItem: ShiftClockItem ->
                val result: MutableLiveData<ShiftAndTimeClockResult>? = shiftClockLiveData
                if (result != null) {
                    val shiftAndTimeClockResult = ShiftAndTimeClockResult()
                    shiftAndTimeClockResult.shiftClockItem = shiftClockItem
                    // Success sets status 1; the failure paths call setFailed instead.
                    shiftAndTimeClockResult.status = 1
                    result.value = shiftAndTimeClockResult
                }
            }
        }
        return liveData
    }

    fun loadShiftTasksWidget(): LiveData<ShiftTasksResult> {
        val liveData: MutableLiveData<ShiftTasksResult> = MutableLiveData()
        shiftTasksLiveData = liveData
        viewModelScope.launch {
            TaskRepository.fetchTasksForWidgetFromDataSource(
                { shiftTasksItemData: ShiftTasksItemData ->
                    val result: MutableLiveData<ShiftTasksResult>? = shiftTasksLiveData
                    if (result != null) {
                        val shiftTasksResult = ShiftTasksResult()
                        shiftTasksResult.shiftTasks = shiftTasksItemData
                        result.value = shiftTasksResult
                    }
                },
                { _: String ->
                    val result: MutableLiveData<ShiftTasksResult>? = shiftTasksLiveData
                    if (result != null) {
                        val shiftTasksResult = ShiftTasksResult()
                        shiftTasksResult.setFailed()
                        result.value = shiftTasksResult
                    }
                }
            )
        }
        return liveData
    }

    fun loadTcpWidget(): LiveData<TcpClockResult> {
        val liveData: MutableLiveData<TcpClockResult> = MutableLiveData()
        tcpLiveData = liveData
        viewModelScope.launch {
            clockManager.checkClockState(
                { clockState: ClockState ->
                    updateClockState(clockState)
                    val result: MutableLiveData<TcpClockResult>? = tcpLiveData
                    if (result != null) {
                        val tcpClockResult = TcpClockResult()
                        tcpClockResult.clockState = clockState
                        tcpClockResult.status = 1
                        result.value = tcpClockResult
                    }
                },
                { _: AppError ->
                    val result: MutableLiveData<TcpClockResult>? = tcpLiveData
                    if (result != null) {
                        val tcpClockResult = TcpClockResult()
                        tcpClockResult.setFailed()
                        result.value = tcpClockResult
                    }
                }
            )
        }
        return liveData
    }

    private fun updateClockState(clockState: ClockState) {
        this.clockState = clockState
    }
}
