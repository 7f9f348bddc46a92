/*
 * Holds the state of a ledger filter screen: a date range, a period code and that period's
 * description. initialize seeds this state once. After that, the state changes in one of two ways:
 * choosing a configured period from the list, or picking a single date, which switches the period
 * to the entry described as "Manual". Each change is copied into LiveData text fields for the
 * view. onUpdate checks the session, fetches ledger data, and reports the outcome through
 * doneEvent or errorMessage. initialize must run before any picker or update call, because those
 * calls read the lateinit fields.
 */
package com.selvavik.apps.tcp_employee.viewmodels.ledger

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.prefs_data.tcp.DatePeriodData
import com.selvavik.apps.common.viewmodels.OneTimeEvent
import com.selvavik.apps.tcp_common.extensions.ISO
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.activities.pickers.ListSelectionActivity
import com.selvavik.apps.tcp_employee.ui.pickers.PickerTags
import com.selvavik.apps.tcp_employee.viewmodels.pickers.ListSelectionViewModel.SelectableItemData
import com.selvavik.apps.tcp_employee.viewmodels.pickers.ListSelectionViewModel.SelectionScreenData
import com.selvavik.apps.tcp_employee_core.manager.TcpLedgerManager
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SessionValidityChecker
import kotlinx.coroutines.launch
import java.util.Date

class LedgerFilterViewModel(
    private val ledgerManager: TcpLedgerManager
) : ViewModel() {

    companion object {
    }

    /**
     * Reading any of these lateinit fields before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var id: String
    private lateinit var filterStartDate: Date
    private lateinit var filterEndDate: Date
    private lateinit var selectedPeriod: String
    /**
     * Filled from the stored configuration in initialize; until then every period lookup below
     * finds nothing.
     */
    private var datePeriods: List<DatePeriodData> = emptyList()

    private lateinit var periodDescription: String
    /**
     * Chooses the fetch in onUpdate: 0 fetches the whole history and ignores the dates, and any
     * other value fetches the selected range.
     */
    private var periodIndex: Int = 0

    // home event to be observed from view
    val homeEvent = MutableLiveData<OneTimeEvent<Unit>>()

    // auth use case
    val authUseCase = SessionValidityChecker()

    // model used by views for validation and errors
    val errorMessage by lazy { MutableLiveData<String>() }
    val loading by lazy { MutableLiveData<Boolean>() }
    val filterStartDateText by lazy { MutableLiveData<String>() }
    val filterEndDateText by lazy { MutableLiveData<String>() }
    val periodDescriptionText by lazy { MutableLiveData<String>() }

    // event triggered when the update has succeeded
    val doneEvent by lazy { MutableLiveData<Unit>() }

    fun initialize(
        id: String,
        startDate: Date,
        endDate: Date,
        period: String,
        periodIndex: Int,
        periodDescription: String
    ) {
        this.id = id
        this.filterStartDate = startDate
        this.filterEndDate = endDate
        this.selectedPeriod = period
        this.datePeriods = TcpPrefHelper.getConfiguration().datePeriods
        this.periodIndex = periodIndex
        this.periodDescription = periodDescription
    }

    /**
     * Needs a period whose description is exactly "Manual". If there is none, the period and
     * description keep their old values while the caller still changes the date.
     */
    private fun selectManualPeriod () {
        datePeriods.firstOrNull { it.description == "Manual" }?.let {
            selectedPeriod = it.period.toString()
            periodDescription = it.description
            periodDescriptionText.value = periodDescription
        }
    }

    // 0 picks the start date, any other value the end date
    fun createDatePicker(dateField: Int = 1): PickerTags {
        val tags = PickerTags()
        tags.setup()
        // Passes the other end of the range to the picker and opens it on the current value of the
        // field being edited.
        val initialDate =
            if (dateField == 0) {
                tags.setEndDate(filterEndDate)
                filterStartDate
            } else {
                tags.setStartDate(filterStartDate)
                filterEndDate
            }

        // Runs with the picked date. The period is switched to "Manual" first, so a hand-picked
        // date is not shown under a preset period's label.
        tags.show(initialDate) { date ->
            selectManualPeriod()

            if (dateField == 0) {
                filterStartDate = date
                filterStartDateText.value = filterStartDate.ISO()
            } else {
                filterEndDate = date
                filterEndDateText.value = filterEndDate.ISO()
            }
        }

        return tags
    }

    fun onPeriodSelected(selectableItemData: SelectableItemData) {
        selectedPeriod = selectableItemData.id
        periodDescription = selectableItemData.name
        periodDescriptionText.value = periodDescription

        // Matches the item id against each period code in string form, for example code 3 against
        // id "3". If nothing matches, the description still changes but the dates keep their
        // previous values.
        datePeriods.firstOrNull {
            it.period.toString() == selectedPeriod
        }?.let {
            filterStartDate = it.startDate
            filterEndDate = it.endDate

            filterStartDateText.value = filterStartDate.ISO()
            filterEndDateText.value = filterEndDate.ISO()
        }
    }

    fun onUpdate(context: Context) {
        // Set directly because this runs on the caller's thread; inside the coroutine the code
        // uses postValue instead.
        loading.value = true
        viewModelScope.launch {
            // When the session is no longer valid, the code clears loading, fires the home event
            // and skips the fetch.
            if (!authUseCase.isSessionValid()) {
                loading.postValue(false)
                homeEvent.postValue(OneTimeEvent(Unit))
                return@launch
            }

            val response = if (periodIndex == 0) {
                ledgerManager.fetchHistory(context, id)

            } else {
                ledgerManager.fetchPeriod(
                    context,
                    id,
                    filterStartDate.ISO(),
                    filterEndDate.ISO(),
                    selectedPeriod.toInt(),
                    periodDescription
                )
            }

            response.onSuccess { doneEvent.postValue(Unit) }
            response.onError { handleResultData(it) }
        }
    }

    fun createPeriodPickerIntent(context: Context): Intent {
            // Uses the same string form of the period code that onPeriodSelected matches against,
            // so the returned item finds its period again.
            val dataItems = datePeriods.map {
            SelectableItemData(it.period.toString(), it.description)
        }

        return ListSelectionActivity.createIntent(
            context = context,
            selectionScreenData = SelectionScreenData(
                title = context.getString(ResourceIds.selectPeriod),
                selectedId = selectedPeriod,
                items = dataItems,
                canClearSelection = true
            )
        )
    }

    /**
     * Only changes which fetch onUpdate performs; the dates and period are left as they are.
     */
    fun setPeriodIndex(index: Int) {
        periodIndex = index
    }

    /**
     * Posts the joined error text and clears the loading flag set in onUpdate.
     */
    private fun handleResultData(error: AppError) {
        errorMessage.postValue(error.joinedMessage)
        loading.postValue(false)
    }
}
