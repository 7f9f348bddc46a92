/*
 * Keeps the shift items shown in a tasks bottom sheet and publishes them as one list headed by a
 * "my tasks" header. createTaskListIntent records which shift the user opened, and a later
 * reFetchItem uses that id to fetch the one shift again. applyShiftUpdate then replaces or drops
 * that entry, clears the id and republishes. Calls must come in that order: without a prior
 * createTaskListIntent, reFetchItem returns at once.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskListActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.use_cases.shifts.single_shift_fetch.SingleShiftFetchResult
import com.zensato.apps.humandroid.use_cases.shifts.single_shift_fetch.SingleShiftFetchUseCase
import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import kotlinx.coroutines.launch

class DashboardTasksBottomSheetViewModel(
    ktShiftsManager: ShiftsManager,
    changeMediator: ChangeMediator,
    persistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    dtrManager: TradeRequestManager
) : ViewModel() {

    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * Zero means no shift awaits a refetch; an ErrorResult leaves the id set, so the next
     * reFetchItem asks for the same shift again.
     */
    private var selectedShiftId : Long = 0

    /**
     * Assignment keeps the caller's list object, so the in-place removals and replacements below
     * also show in the list the caller passed.
     */
    private var shiftItems: ArrayList<CustomShiftItem> = ArrayList()
    val listLiveData: MutableLiveData<ItemGroup> by lazy { MutableLiveData() }
    val errorLiveData: MutableLiveData<OneTimeEvent<String>> by lazy { MutableLiveData() }
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    private val singleShiftFetch = SingleShiftFetchUseCase(
        ktShiftsManager, changeMediator, persistence, permissionHandler, dtrManager
    )

    fun setShiftItems(shiftItems: ArrayList<CustomShiftItem>){
        this.shiftItems = shiftItems
    }

    fun createTaskListIntent(context: Context, item: CustomShiftItem) : Intent {
        val intent = ShiftTaskListActivity.createIntent(context, item.shift, "shift_tasks_widget")
        selectedShiftId = item.shift.id
        return intent
    }

    /**
     * Builds a fresh group each call: the header first, then every shift item in list order, so
     * three shifts give four items; it also ends any loading state.
     */
    fun publishItems(context: Context){
        val tempItemGroup = ItemGroup()

        val headerItem = SectionHeaderItem()
        headerItem.setValueText(context.getString(R.string.shift_task_list_my_tasks))

        tempItemGroup.addItem(headerItem)

        shiftItems.forEach { tempItemGroup.addItem(it) }
        listLiveData.value = tempItemGroup
        loadingLiveData.value = false
    }

    /**
     * Does nothing until createTaskListIntent has stored a shift id.
     */
    fun reFetchItem(context: Context) {
        if(selectedShiftId == 0L) return

        loadingLiveData.value = true

        val stages = hashSetOf(2)

        // viewModelScope runs on the main dispatcher, so the LiveData value setters in this block
        // and in publishItems are called on the main thread.
        viewModelScope.launch {
            val result = singleShiftFetch.fetchShift(context, selectedShiftId,  true,
                currentEmployee, 5, stages)

            when(result){
                is SingleShiftFetchResult.FetchSuccess -> {
                    // The entry is located by the fetched shift's id.
                    applyShiftUpdate(context, result.item.shift.id) {
                        // The entry stays, replaced by the fresh item, only while the current
                        // employee is in the working or on-call ids; otherwise it is removed.
                        if(!result.working.contains(currentEmployee.id) && !result.onCall.contains(currentEmployee.id))
                            shiftItems.removeAt(it)
                        else shiftItems[it] = result.item
                    }
                }
                is SingleShiftFetchResult.ShiftRemoved -> {
                    applyShiftUpdate(context, selectedShiftId) {
                        shiftItems.removeAt(it)
                    }
                }
                is SingleShiftFetchResult.ErrorResult -> {
                    loadingLiveData.value = false
                    errorLiveData.value = OneTimeEvent(result.appErrorObject.joinedMessage)
                }
            }
        }
    }

    /**
     * Scans for the first item whose shift id matches and passes its index to callback; at most
     * one entry changes. With no match the list is unchanged, but the selection is still cleared
     * and the list republished, which also ends loading.
     */
    private fun applyShiftUpdate(
        context: Context, id : Long, callback : (Int) -> Unit
    ){
        for (i in 0 until shiftItems.size) {
            val item = shiftItems[i]
            if (item.shift.id == id) {
                callback(i)
                break
            }
        }

        selectedShiftId = 0
        publishItems(context)
    }
}
