/*
 * Turns a break or timezone state into selectable items and forwards the user's pick to the
 * clock-operations router. setState must run first; loadSelectionList then builds items on an IO
 * coroutine, copies them into items on the main thread and posts them. A pick posts loadingSignal,
 * launches the router call and disables input, while filterItems searches the loaded items by
 * label.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.adapter.items.SelectableItem
import com.selvavik.apps.tcp_employee.adapter.items.SelectionListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TcpBreaksState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TimezoneState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [ViewModel] for a generic selection state.
 */
class TcpSelectionViewModel(private val tcpRouter: ClockOperationsTracker) : TCPClockViewModel() {
    val loadingSignal by lazy { MutableLiveData<Unit>() }
    /**
     * Null means no search is active; otherwise it holds the items whose label matches.
     */
    val filteredItemsLiveData by lazy { MutableLiveData<List<SelectableItem<*>>?>() }
    /**
     * Read inside loadSelectionList's coroutine, so calling that before setState fails there with
     * an uninitialized-property error.
     */
    private lateinit var selectionState: StateConfiguration
    /**
     * Starts true and is set false after any selection; nothing in this class sets it back.
     */
    val enabledLiveData = MutableLiveData(true)
    val items: MutableList<SelectableItem<*>> = ArrayList()

    override fun getRouter() = tcpRouter

    fun loadSelectionList(context: Context, tcpRouteHolder: ClockOperationsListener): LiveData<List<SelectableItem<*>>> {
        // Cleared right away, so filterItems finds nothing while the new list is loading.
        items.clear()
        val returnLiveData = MutableLiveData<List<SelectableItem<*>>>()
        viewModelScope.launch(Dispatchers.IO) {
            val loaded = ArrayList<SelectableItem<*>>()
            // Any state other than breaks or timezones yields an empty list.
            selectionState.let { configuration ->
                when (configuration) {
                    is TcpBreaksState -> {
                        configuration.tcpBreaks.forEach { tcpBreak ->
                            loaded.add(SelectableItem(tcpBreak.id, tcpBreak.name, object : SelectionListener<Long> {
                                // Runs when the user picks a break; selection is the break's id,
                                // which is passed to startBreak.
                                override fun onSelected(selection: Long) {
                                    loadingSignal.postValue(Unit)
                                    viewModelScope.launch {
                                        tcpRouter.router.startBreak(context, selection, tcpRouteHolder)
                                    }
                                    enabledLiveData.postValue(false)
                                }
                            }))
                        }
                    }
                    is TimezoneState -> {
                        configuration.tcpTimezones.forEach { tcpTimezone ->
                            val selectableItem = SelectableItem(tcpTimezone.id, tcpTimezone.name, object : SelectionListener<String> {
                                override fun onSelected(itemId: String) {
                                    loadingSignal.postValue(Unit)
                                    viewModelScope.launch {
                                        tcpRouter.router.sendTimeZone(context, itemId, tcpRouteHolder)
                                    }
                                    enabledLiveData.postValue(false)
                                }
                            })
                            // Only the timezone whose id equals the state's defaultId is
                            // highlighted.
                            selectableItem.setHighlighted(tcpTimezone.id == configuration.defaultId)
                            loaded.add(selectableItem)
                        }
                    }
                    else -> {}
                }
            }
            // Replaced on the main thread before the result is posted, so items already holds the
            // new list when observers receive it.
            withContext(Dispatchers.Main) {
                items.clear()
                items.addAll(loaded)
            }
            returnLiveData.postValue(loaded)
        }
        return returnLiveData
    }

    fun filterItems(searchText: String) {
        // An empty search clears the filter by posting null instead of an empty list.
        if (TextUtils.isEmpty(searchText)) {
            filteredItemsLiveData.postValue(null)
            return
        }
        // Matching is a case-insensitive substring test, so "lun" matches "Lunch".
        items.filter {
            it.label.contains(searchText, true)
        }.run {
            filteredItemsLiveData.postValue(this)
        }
    }

    fun setState(tcpState: StateConfiguration) {
        selectionState = tcpState
    }
}
