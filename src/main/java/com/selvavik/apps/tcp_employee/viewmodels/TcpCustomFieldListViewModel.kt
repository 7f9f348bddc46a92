/*
 * Turns a clock-operation custom-field state into a selectable list and sends the chosen value
 * through the router. updateState stores the state and calls loadSelectionList, which fills the
 * private items list through addItem, marks one item selected and publishes a copy to itemList
 * with a title in selectionLabel. Both addItem and each item's tap listener write
 * currentSelectedCustomField, which doSendCustomField later sends. filterItems and markSelected
 * work on that same items list. buildInputIntent depends on stateKind, which only
 * loadSelectionList sets, so updateState must run before it.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.activities.CustomFieldDateTimeActivity
import com.selvavik.apps.tcp_employee.activities.TcpInputFieldsActivity
import com.selvavik.apps.tcp_employee.adapter.items.SelectableItem
import com.selvavik.apps.tcp_employee.adapter.items.SelectionListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.CustomFieldData
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldDateTimeState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldInputState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldMultiValueState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomTextField
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomTimesField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TcpCustomFieldListViewModel(private val tcpRouter: ClockOperationsTracker) :
    TCPClockViewModel() {

    /**
     * Returns the tracker passed to the constructor, the same one doSendCustomField sends through.
     */
    override fun getRouter(): ClockOperationsTracker {
        return tcpRouter
    }

    /**
     * Set only by updateState; reading it in loadSelectionList or buildInputIntent before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectionState: StateConfiguration
    val sendStatusEvent by lazy {
        MutableLiveData<Unit>()
    }

    val selectionLabel by lazy {
        MutableLiveData<String>()
    }

    val searchResults by lazy {
        MutableLiveData<List<SelectableItem<*>>>()
    }

    val itemList by lazy {
        MutableLiveData<List<SelectableItem<*>>>()
    }

    val itemSelectedEvent by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * Posted for text and multi-value states, never for times states.
     */
    val inputRequiredEvent by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * Holds the record id paired with the value last chosen, whether that came from the state's
     * current value, the first-item fallback or a tap; doSendCustomField does nothing while it is
     * unset.
     */
    private lateinit var currentSelectedCustomField: CustomFieldData

    /**
     * Starts true and is set to false when a send starts; nothing here sets it back to true.
     */
    val sendEnabled = MutableLiveData(true)
    private val items = ArrayList<SelectableItem<*>>()

    fun loadSelectionList() {

        // The list is cleared and refilled on the main thread, so filterItems never sees a
        // partial list.
        items.clear()
        viewModelScope.launch {
            // Filled from the matched state so addItem can pair every item with the same record id
            // and compare it against the current value.
            var recordId = 0L
            var value = ""
            if (selectionState is CustomTimesField) {
                stateKind = 0
                (selectionState as CustomTimesField).apply {
                    recordId = id
                    value = this.value
                    selectionTitle = this.label
                    options?.let {
                        for (choice in it) {
                            // Options use one string as both value and label, so a match against
                            // the state's value preselects it.
                            addItem(choice, choice, recordId, value)
                        }
                    }

                    customFields?.let {
                        for (choice in it) {
                            addItem(choice.date, choice.formattedDate, recordId, value)
                        }
                    }

                    times?.let {
                        for (choice in it) {
                            addItem(choice.time, choice.formattedTime, recordId, value)
                        }
                    }
                }

            } else if (selectionState is CustomTextField) {
                stateKind = 2
                inputRequiredEvent.postValue(Unit)
                (selectionState as CustomTextField).apply {
                    recordId = id
                    value = this.value
                    selectionTitle = this.label
                    options?.let {
                        for (choice in it) {
                            addItem(choice, choice, recordId, value)
                        }
                    }
                }
            } else if (selectionState is CustomFieldMultiValueState) {
                stateKind = 1
                inputRequiredEvent.postValue(Unit)
                (selectionState as CustomFieldMultiValueState).apply {
                    // The multi-value state exposes its id as recordId, while the other two states
                    // use id.
                    recordId = this.recordId
                    value = this.value
                    selectionTitle = this.label
                    customDates?.let {
                        for (choice in it) {
                            addItem(choice.date, choice.formattedDate, recordId, value)
                        }
                    }

                    choices?.let {
                        for (choice in it) {
                            addItem(choice.time, choice.formattedTime, recordId, value)
                        }
                    }
                }
            }
            // Example: if value is "08:00" and a times entry has time "08:00", addItem has already
            // selected it and set currentSelectedCustomField, so the list is published unchanged.
            val isAnySelected = items.any {
                it.isSelected()
            }

            if (isAnySelected) {
                selectionLabel.postValue(selectionTitle)
                itemList.postValue(ArrayList(items))
                return@launch
            } else {
                // A state with no options, dates or times preselects nothing. The preselected
                // first item is paired with its own value.
                items.firstOrNull()?.let {
                    it.setSelected(true)
                    currentSelectedCustomField = CustomFieldData(recordId, it.value.toString())
                }
            }
            selectionLabel.postValue(selectionTitle)
            itemList.postValue(ArrayList(items))
        }
    }

    private var selectionTitle: String = ""

    // 0: times field, 1: date/time field, 2: text input field
    private var stateKind = 0

    /**
     * Matches labels, not values, ignoring case, so "am" finds a label "08:00 AM". An empty search
     * returns a copy of every item. Results hold the same item objects as itemList, so selection
     * flags stay in step between the two.
     */
    fun filterItems(searchText: String) {
        if (TextUtils.isEmpty(searchText)) {
            searchResults.postValue(ArrayList(items))
            return
        }

        val filteredItems = ArrayList<SelectableItem<*>>()
        items.forEach {
            if (it.label.contains(searchText, true)) {
                filteredItems.add(it)
            }
        }

        searchResults.postValue(filteredItems)
    }

    /**
     * Each call replaces the state and rebuilds the list from scratch.
     */
    fun updateState(tcpState: StateConfiguration) {
        this.selectionState = tcpState
        loadSelectionList()
    }

    /**
     * Builds an item whose listener, on tap, updates every item's selection, posts
     * itemSelectedEvent and records the tapped id with this item's recordId. An item whose value
     * equals the state's current value is preselected. If several items match, all stay selected
     * and currentSelectedCustomField ends on the last one added.
     */
    private fun addItem(value: String, label: String, recordId: Long, selectedValue: String) {
        val item = SelectableItem(value, label,
            object : SelectionListener<String> {
                override fun onSelected(itemId: String) {
                    markSelected(itemId)
                    itemSelectedEvent.postValue(Unit)
                    currentSelectedCustomField = CustomFieldData(recordId, itemId)

                }
            },
        )

        if (value == selectedValue) {
            item.setSelected(true)
            currentSelectedCustomField = CustomFieldData(recordId, value)
        }
        items.add(item)
    }

    /**
     * Leaves selected exactly the items whose value equals s, so duplicates of one value are all
     * selected.
     */
    private fun markSelected(s: String) {
        for (item in items) {
            item.setSelected(item.value == s)
        }
    }

    fun buildInputIntent(context: Context): Intent {

        // Only 2 builds a text-input intent; every other stateKind takes the date/time branch,
        // which casts the state to CustomFieldMultiValueState.
        return when (stateKind) {
            2 -> {
                val textField = selectionState as CustomTextField
                // Copies the text field's validation rules and display strings into the input
                // screen's state; the full selection state is passed alongside it.
                val state = CustomFieldInputState(
                    textField.id,
                    textField.label,
                    textField.regex,
                    textField.errorMessage,
                    textField.maxLength,
                    textField.minLength,
                    textField.placeholder,
                    textField.hint,
                    textField.stateConfigurationOptions
                )
                TcpInputFieldsActivity.createIntent(context, state, selectionState)
            }

            else -> {
                val multiValueField = selectionState as CustomFieldMultiValueState
                // Carries the date bounds and input type over so the date/time screen can work
                // with the same record id.
                val dateTimeState = CustomFieldDateTimeState(
                    multiValueField.recordId,
                    multiValueField.label,
                    multiValueField.initialDate,
                    multiValueField.minDate,
                    multiValueField.maxDate,
                    multiValueField.inputType,
                    multiValueField.stateConfigurationOptions
                )
                CustomFieldDateTimeActivity.createIntent(
                    context,
                    dateTimeState,
                    selectionState
                )
            }
        }

    }

    fun doSendCustomField(context: Context, tcpRouteHolder: ClockOperationsListener) {
        // Without a selection nothing is posted and sendEnabled keeps its value.
        if (::currentSelectedCustomField.isInitialized) {
            // Both values are posted before the router call is launched.
            sendStatusEvent.postValue(Unit)
            sendEnabled.postValue(false)
            // Runs on viewModelScope, so the send is cancelled if the view model is cleared.
            viewModelScope.launch {
                tcpRouter.router
                    .sendCustomField(context, tcpRouteHolder, currentSelectedCustomField)
            }
        }
    }

    companion object {

    }
}
