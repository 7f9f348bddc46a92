package com.selvavik.apps.tcp_employee.viewmodels.pickers

import android.content.Context
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.tcp_employee.adapter.items.SelectableItem
import com.selvavik.apps.tcp_employee.adapter.items.SelectionListener

import kotlinx.coroutines.launch

class ListSelectionViewModel : ViewModel() {

    /**
     * Each invoke returns a new, empty MutableLiveData.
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

        override fun onItemSelected(itemId: String) {
            super.onItemSelected(itemId)
            // Assigning value directly requires the main thread; the results below use postValue
            // instead.
            viewModel.selectionState.value = SelectionState(itemId)
            val screenData = viewModel.selectionScreenData
            val selectedItem = screenData.items.find { it.id == itemId }
            // Every non-LOCAL source fires unitEvent, including sources that fall to the empty
            // else branch, and it fires before any coroutine below starts, so observers see it
            // before the result arrives.
            if (screenData.source != SelectionSource.LOCAL) {
                viewModel.unitEvent.value = Unit
            }
            when (screenData.source) {
                SelectionSource.LOCAL -> {
                    // selectedItem is null when no item matches the id, and null is posted as is.
                    viewModel.selectionResult.postValue(selectedItem)
                }

                // The launch runs in viewModelScope, so clearing the view model cancels a pending
                // change.
                SelectionSource.LEAVE_SELECT_TEMPLATE -> viewModel.viewModelScope.launch {
                    // The item id must parse as a Long here; a non-numeric id throws
                    // NumberFormatException inside the launched coroutine.
                    val result = viewModel.leaveManager.changeTemplate(context, itemId.toLong())
                    result.onSuccess {
                        viewModel.selectionResult.postValue(it)
                    }.onError {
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

        override fun onItemUnselected(item: String) {
            super.onItemUnselected(item)
        }

    }

}
