/*
 * Drives a single-choice picker: setup stores the screen data, attach turns its items into rows,
 * and each row's listener reports a tap back to this view model. A LOCAL tap posts the matching
 * item data as the result. For the two leave sources a loading event fires first, then a coroutine
 * asks the leave manager to change the template or calendar and posts either its success value or
 * its error text. Search filters the rows built by attach, so setup, then attach, must run before
 * any tap or search.
 */
package com.selvavik.apps.tcp_employee.viewmodels.pickers

import android.content.Context
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.AppError

import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.tcp_employee.adapter.items.SelectableItem
import com.selvavik.apps.tcp_employee.adapter.items.SelectionListener
import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * A searchable single-choice list. A LOCAL list returns the chosen item; the leave sources send the
 * choice to the server and return its answer.
 */
class ListSelectionViewModel(val leaveManager: TcpLeaveManager) : ViewModel() {

    @Parcelize
    data class SelectableItemData(val id: String, val name: String) : Parcelable

    /**
     * Input for one screen; a null selectedId leaves every row unselected, because no String id
     * equals null.
     */
    @Parcelize
    data class SelectionScreenData(
        val title: String,
        val selectedId: String?,
        val items: List<SelectableItemData>,
        val canClearSelection: Boolean = false,
        val searchable: Boolean = false,
        val source: SelectionSource = SelectionSource.LOCAL,
    ) : Parcelable

    enum class SelectionSource { LOCAL, LEAVE_SELECT_TEMPLATE, LEAVE_CALENDAR_SELECT }

    /**
     * The listener only ever builds this with the default selected = true.
     */
    data class SelectionState(val value: String, val selected: Boolean = true)

    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    lateinit var selectionScreenData: SelectionScreenData
    /**
     * Each factory object is invoked here, so every field gets its own new MutableLiveData.
     */
    val selectionState = SelectionStateLiveDataFactory()
    val selectionResult = ParcelableLiveDataFactory()
    val unitEvent = UnitLiveDataFactory()
    private val itemsLiveData = SelectableItemsLiveDataFactory()
    private val filteredLiveData = MutableLiveData<List<SelectableItem<String>>?>()
    private val errorLiveData = StringLiveDataFactory()
    /**
     * itemsLiveData is given this same list instance, not a copy.
     */
    private val allItems = ArrayList<SelectableItem<String>>()

    fun setup(data: SelectionScreenData) {
        selectionScreenData = data
    }

    /** Builds the rows, marks the preselected one and hands them to the screen. */
    fun attach(context: Context) {
        // Clearing first keeps a repeated attach from doubling the rows.
        allItems.clear()
        selectionScreenData.items.forEach { data ->
            allItems.add(SelectableItem(data.id, data.name, PickerItemListener(this, context)).apply {
                setSelected(data.id == selectionScreenData.selectedId)
            })
        }
        itemsLiveData.value = allItems
    }

    fun items(): LiveData<List<SelectableItem<String>>> = itemsLiveData

    fun selectionState(): LiveData<SelectionState> = selectionState

    fun result(): LiveData<Parcelable> = selectionResult

    fun filteredItems(): LiveData<List<SelectableItem<String>>?> = filteredLiveData

    fun errorMessage(): LiveData<String> = errorLiveData

    fun loading(): LiveData<Unit> = unitEvent

    /** An empty search shows the whole list again (null); otherwise the rows whose label holds it. */
    fun updateSearch(text: String) {
        // Matching ignores case, so "an" keeps a row labelled "Annual"; before attach there are no
        // rows, so any non-empty text yields an empty list.
        filteredLiveData.value = if (text.isEmpty()) null else allItems.filter { it.label.contains(text, true) }
    }

    fun handleError(error: AppError) {
        // postValue lets this run off the main thread; observers get the text later on the main
        // thread.
        errorLiveData.postValue(error.joinedMessage)
    }

    /**
     * Each invoke returns a fresh, empty MutableLiveData.
     */
    object StringLiveDataFactory : () -> MutableLiveData<String> {
        override fun invoke(): MutableLiveData<String> = MutableLiveData()

    }

    object ItemListLiveDataFactory : () -> MutableLiveData<List<SelectableItem<String>>> {
        override fun invoke(): MutableLiveData<List<SelectableItem<String>>> = MutableLiveData()

    }

    object SelectableItemsLiveDataFactory : () -> MutableLiveData<List<SelectableItem<String>>> {
        override fun invoke(): MutableLiveData<List<SelectableItem<String>>> = MutableLiveData()

    }

    object ParcelableLiveDataFactory : () -> MutableLiveData<Parcelable> {
        override fun invoke(): MutableLiveData<Parcelable> {
            return MutableLiveData()
        }

    }

    object UnitLiveDataFactory : () -> MutableLiveData<Unit> {
        override fun invoke(): MutableLiveData<Unit> {
            return MutableLiveData()
        }

    }

    object SelectionStateLiveDataFactory : () -> MutableLiveData<SelectionState> {
        override fun invoke(): MutableLiveData<SelectionState> {
            return MutableLiveData()
        }

    }

    class PickerItemListener(
        val viewModel: ListSelectionViewModel,
        private val context: Context,
    ) : SelectionListener<String> {

        override fun onSelected(itemId: String) {
            super.onSelected(itemId)
            // The tapped id is reported as selected before any source-specific work.
            viewModel.selectionState.value = SelectionState(itemId)
            val screenData = viewModel.selectionScreenData
            val selectedItem = screenData.items.find { it.id == itemId }
            // The loading signal is set synchronously, only for server-backed sources, and before
            // the coroutine starts.
            if (screenData.source != SelectionSource.LOCAL) {
                viewModel.unitEvent.value = Unit
            }
            when (screenData.source) {
                SelectionSource.LOCAL -> {
                    // This is the matching SelectableItemData, or null when no item has the tapped
                    // id.
                    viewModel.selectionResult.postValue(selectedItem)
                }

                SelectionSource.LEAVE_SELECT_TEMPLATE -> viewModel.viewModelScope.launch {
                    // The id must be numeric: toLong throws NumberFormatException otherwise. The
                    // coroutine runs in viewModelScope, so it is cancelled once the view model is
                    // cleared.
                    val result = viewModel.leaveManager.changeTemplate(context, itemId.toLong())
                    result.onSuccess {
                        viewModel.selectionResult.postValue(it)
                    }.onError {
                        // On failure no result is posted, only the error text.
                        viewModel.handleError(it)
                    }
                }

                SelectionSource.LEAVE_CALENDAR_SELECT -> viewModel.viewModelScope.launch {
                    val result =
                        viewModel.leaveManager.changeCalendar(context, itemId.toLong())
                    result.onSuccess {
                        viewModel.selectionResult.postValue(it)
                    }.onError {
                        viewModel.handleError(it)
                    }
                }

                else -> {}
            }
        }

        /**
         * Adds nothing beyond the interface's default handling.
         */
        override fun onDeselected(item: String) {
            super.onDeselected(item)
        }

    }

}
