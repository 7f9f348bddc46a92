/*
 * Holds a selectable message list and drives its screen through LiveData. setMessages copies the
 * messages and publishes a fresh MessagesFragment; refresh or populateAdapter then builds item
 * views whose tap handlers flip each message's mark in place. Each mark change runs updateTitle,
 * which recomputes selectionState and the select-all or deselect-all title; toggleAll reads that
 * state to choose the next bulk action. doSubmitReadMessages sends the ids of marked, markable
 * messages to the router from viewModelScope and raises a busy flag on boolLiveData.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.adapter.items.EmployeeMessageItem
import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup
import com.selvavik.apps.tcp_employee.fragments.MessagesFragment
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeMessage
import kotlinx.coroutines.launch

class TcpEmployeeMessagesViewModel(tcpRouter: ClockOperationsTracker) : TCPClockViewModel() {
    val fragmentLiveData: MutableLiveData<Fragment> by lazy { MutableLiveData<Fragment>() }
    val textLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val adapterLiveData: MutableLiveData<ItemGroup> by lazy { MutableLiveData<ItemGroup>() }
    val stateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }
    val boolLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * The list is a copy, but the message objects are shared, and marking mutates them in place.
     */
    var messages: ArrayList<EmployeeMessage>? = null

    private val router: ClockOperationsTracker = tcpRouter

    override fun getRouter(): ClockOperationsTracker = router
    /**
     * 0 means the next toggleAll marks everything and 1 means it unmarks everything; only
     * updateTitle changes it.
     */
    var selectionState = 0

    /**
     * VIEW_MODE_NOTIFY pairs with resId as the tapped layout position; VIEW_MODE_REFRESH leaves
     * resId null to signal a whole-list update.
     */
    inner class ViewState {
        var mode: Int = VIEW_MODE_REFRESH
        var resId: Int? = null
    }

    /**
     * True when every markable message is marked, and also when none are markable; false when
     * messages is null or any markable message is unmarked.
     */
    private fun allSelectedChecked(): Boolean {
        messages?.let {
            val items = it.filter { m -> m.canBeMarked }
            if (items.isNotEmpty()) {
                items.forEach { message -> if (!message.isMarked) return false }
            }
            return true
        }
        return false
    }

    /**
     * True when at least one message is markable; current marks are not checked.
     */
    fun anySelected(): Boolean {
        messages?.let {
            return it.any { m -> m.canBeMarked }
        }
        return false
    }

    /**
     * Build the UI group from [messages] and publish it to [adapterLiveData]. Tapping an
     * item toggles its mark and updates the title.
     */
    fun populateAdapter(context: Context) {
        ItemGroup().apply {
            messages?.forEach { message ->
                addItem(EmployeeMessageItem(context, message) { layoutPosition ->
                    if (message.canBeMarked) {
                        // The flip is made on the shared message object, so collectSelectedIds
                        // sees it without a rebuild; taps on unmarkable messages do nothing.
                        message.isMarked = !message.isMarked
                        updateTitle(context)
                        ViewState().apply {
                            mode = VIEW_MODE_NOTIFY
                            resId = layoutPosition
                            stateLiveData.value = this
                        }
                    }
                })
            }
            // LiveData values here are set with setValue, so populateAdapter, toggleAll and
            // updateTitle must run on the main thread.
            adapterLiveData.value = this
        }
    }

    /**
     * ================================================================================
     *
     * Toggle the current state of all messages and reset the title, context will be needed
     *
     * ================================================================================
     */
    fun toggleAll(context: Context) {
        // Example: with state 0, all markable messages become marked; updateTitle then finds all
        // marked, sets state 1 and shows the deselect-all text.
        val isChecked = (selectionState == 0)
        messages?.forEach { if (it.canBeMarked) it.isMarked = isChecked }
        updateTitle(context)
        ViewState().apply {
            mode = VIEW_MODE_REFRESH
            stateLiveData.value = this
        }
    }

    /**
     * ================================================================================
     *
     * Call the router with the [context] and adapter list of IDs
     *
     * ================================================================================
     */
    fun doSubmitReadMessages(context: Context, tcpRouteHolder: ClockOperationsListener) {
        viewModelScope.launch {
            // The busy flag is raised before the router call and is never cleared in this class.
            boolLiveData.postValue(true)
            // An empty list is sent when messages is null or nothing markable is marked.
            router.router.submitReadMessages(context, collectSelectedIds(), tcpRouteHolder)
        }
    }

    /**
     * ================================================================================
     *
     * Collect all IDs of selected messages into a list
     *
     * ================================================================================
     */
    private fun collectSelectedIds(): List<Long> =
            messages?.filter { it.canBeMarked && it.isMarked }?.map { it.recordId } ?: emptyList()


    /**
     * ================================================================================
     *
     * Refresh calls updateTitle if any message can be marked,
     * then rebuilds the adapter
     *
     * ================================================================================
     */
    fun refresh(context: Context) {
        // When no message is markable, the title is not recomputed and textLiveData keeps its
        // previous value.
        if (anySelected()) {
            updateTitle(context)
        }

        populateAdapter(context)
    }

    /**
     * ================================================================================
     *
     * Set the title based on whether all markable records are selected
     *
     * ================================================================================
     */
    fun updateTitle(context: Context) {
        // all markable messages are selected
        val resId = if (allSelectedChecked()) {
            selectionState = 1
            ResourceIds.deselectAll
        } else {
            selectionState = 0
            ResourceIds.selectAll
        }

        textLiveData.value = context.getString(resId)
    }

    fun setMessages(employeeMessages: List<EmployeeMessage>) {
        // Only the fragment is published here; refresh or populateAdapter must still be called to
        // show the items.
        messages = ArrayList(employeeMessages)
        fragmentLiveData.value = MessagesFragment()
    }

    companion object {
        const val VIEW_MODE_NOTIFY = 0
        const val VIEW_MODE_REFRESH = 1
    }
}
