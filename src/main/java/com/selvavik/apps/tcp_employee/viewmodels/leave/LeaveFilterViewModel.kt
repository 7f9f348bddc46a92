/*
 * Holds a leave filter being edited on a screen and publishes it back when applied. setFilterData
 * must be called before any other method, because the rest read the lateinit filterData.
 * loadFilterItems turns its four status flags into labelled options for the UI. setFilterOption
 * and onCalendarSelected change that same filter object in place. applyFilter then either
 * publishes it at once or first asks the leave manager to switch calendars, reporting progress,
 * errors and the result through the LiveData fields.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.activities.pickers.ListSelectionActivity
import com.selvavik.apps.tcp_employee.viewmodels.pickers.ListSelectionViewModel
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendar
import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LeaveFilterViewModel(private val leaveManager: TcpLeaveManager) : ViewModel() {
	/**
	 * Calendar id captured when setFilterData is called; applyFilter compares the current
	 * selection against it to decide whether a server switch is needed.
	 */
	private var selectedCalendarId: Long? = null
	private lateinit var filterData: LeaveFilterData

	val filterDataLiveData by lazy { MutableLiveData<LeaveFilterData>() }
	val loadingLiveData by lazy { MutableLiveData<Boolean>() }
	val labelLiveData by lazy { MutableLiveData<String>() }
	val uiStateLiveData by lazy { MutableLiveData<UiState>() }
	val messageLiveData by lazy { MutableLiveData<String>() }

	fun applyFilter(context: Context) {
		viewModelScope.launch {
			val calendarId = filterData.selectedCalendar?.id
			// Only ask the server to switch calendars when the selection actually changed
			if (calendarId == null || selectedCalendarId == calendarId) {
				filterDataLiveData.value = filterData
				return@launch
			}

			loadingLiveData.postValue(true)
			leaveManager.selectListCalendar(context, calendarId)
				.onSuccess {
					loadingLiveData.postValue(false)

					// On success the selection is replaced by the matching entry from
					// availableCalendars, and the non-null assertion throws if no available
					// calendar has that id.
					filterData.selectedCalendar = filterData.availableCalendars.firstOrNull {
						it.id == calendarId
					}!!

					filterDataLiveData.value = filterData
				}
				.onError {
					loadingLiveData.postValue(false)
					messageLiveData.postValue(it.joinedMessage)
				}
		}
	}

	fun onCalendarSelected(selectableItemData: ListSelectionViewModel.SelectableItemData) {
		val scheduleName = selectableItemData.name
		// The picker item id is a string, so toLong throws NumberFormatException if it is not
		// numeric.
		filterData.selectedCalendar = LeaveCalendar(
			selectableItemData.id.toLong(),
			scheduleName
		)

		labelLiveData.postValue(scheduleName)
	}

	fun hasCalendarSelected() = filterData.selectedCalendar != null

	fun createCalendarPickerIntent(context: Context): Intent {
		val data = filterData.availableCalendars.map { calendar ->
			ListSelectionViewModel.SelectableItemData(
				calendar.id.toString(),
				calendar.name
			)
		}
		val promptText = context.getString(R.string.calendar_specific_filter_prompt)
		// With no calendar selected, the nullable id's toString yields the text "null" as the
		// preselected value.
		val preselectedCalendarId = filterData.selectedCalendar?.id.toString()
		val intent = ListSelectionViewModel.SelectionScreenData(
			promptText,
			preselectedCalendarId,
			data,
			true
		)

		return ListSelectionActivity.createIntent(context, intent)
	}

	fun loadFilterItems(context: Context) {
		// Runs on the IO dispatcher, so every LiveData update here uses postValue.
		viewModelScope.launch(Dispatchers.IO) {
			filterData.selectedCalendar?.let {
				labelLiveData.postValue(it.name)
			}

			// Option ids 1 to 4 must match the branches in applyFilterOption; for example,
			// unchecking option 2 clears canceled.
			val approvedData = OptionData(
				1,
				context.getString(R.string.approved),
				filterData.approved,
			)

			val cancelledData = OptionData(
				2,
				context.getString(R.string.canceled),
				filterData.canceled,
			)

			val deniedData = OptionData(
				3,
				context.getString(R.string.denied),
				filterData.denied,
			)

			val pendingData = OptionData(
				4,
				context.getString(R.string.pending),
				filterData.pending,
			)

			uiStateLiveData.postValue(UiState(approvedData, cancelledData, deniedData, pendingData))
		}
	}

	fun setFilterOption(optionId: Int, checked: Boolean) = applyFilterOption(filterData, optionId, checked)

	fun setFilterData(filterData: LeaveFilterData) {
		selectedCalendarId = filterData.selectedCalendar?.id
		this.filterData = filterData
	}

	fun applyFilterOption(filterData: LeaveFilterData, optionId: Int, checked: Boolean) {
		// Any id outside 1 to 4 leaves the filter unchanged.
		when (optionId) {
			1 -> filterData.approved = checked
			2 -> filterData.canceled = checked
			3 -> filterData.denied = checked
			4 -> filterData.pending = checked
		}
	}

	companion object

	data class OptionData(val optionId: Int, val label: String, val checked: Boolean) {
		override fun toString(): String =
			"OptionData(optionId=$optionId, label=$label, isChecked=$checked)"
	}

	/**
	 * Carries the four status options that loadFilterItems builds, with ids 1 to 4.
	 */
	data class UiState(
		val approvedData: OptionData,
		val canceledData: OptionData,
		val deniedData: OptionData,
		val pendingData: OptionData,
	) {
		override fun toString(): String =
			"InitialUIState(approvedData=$approvedData, canceledData=$canceledData, deniedData=$deniedData, pendingData=$pendingData)"
	}
}
