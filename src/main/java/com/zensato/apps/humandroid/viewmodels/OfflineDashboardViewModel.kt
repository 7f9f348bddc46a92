/*
 * Backs an offline dashboard screen by working out which menu options to show and loading an info
 * line, a staff card and upcoming shifts into three LiveData streams. checkPermissionsAndSetup
 * suspends until the permission callback answers, and menuOptions stays empty until it finishes.
 * Staff and shifts are built on the IO dispatcher and handed back with postValue or a switch to
 * Main. The info line is set directly, so showElapsedTime has to run on the main thread. Every
 * state object carries a LoadingState source that starts as loading.
 */
package com.zensato.apps.humandroid.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.EmployeePermissionManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.presenter.OfflineDashboardPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory

import java.sql.SQLException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineDashboardViewModel(persistence: DatabaseManager, permissionManager: EmployeePermissionManager, offlineDashboardPresenter: OfflineDashboardPresenter) : ViewModel(){
    val database = persistence
    private val permissionManager = permissionManager
    private val offlinePresenter = offlineDashboardPresenter
    /**
     * Both values are read once, at construction. checkPermissionsAndSetup and loadUpcomingShifts
     * use these copies, while loadStaff reads fresh ones each time.
     */
    private val currentEmployee = AppPrefs.getCurrentEmployee()
    private val businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
    val infoLiveData: MutableLiveData<InfoState> by lazy { MutableLiveData() }
    val shiftsLiveData: MutableLiveData<ShiftsState> by lazy { MutableLiveData() }
    val staffLiveData: MutableLiveData<StaffState> by lazy { MutableLiveData() }
    var menuOptions = listOf<Int>()

    companion object {}

    suspend fun checkPermissionsAndSetup() {
        // Options 1 and 2 are always available; option 3 depends on the employee's permissions.
        val tmpOptions = mutableListOf<Int>()
        tmpOptions.add(1)
        tmpOptions.add(2)

        // Bridges the callback API into this coroutine, which stays suspended until onAllowed or
        // onDenied resumes it. Resuming the same continuation twice throws IllegalStateException.
        val hasClocks = suspendCoroutine<Boolean> {
            permissionManager.checkHasClocksAsync(
                currentEmployee,
                object : EmployeePermissionManager.PermissionCallback {
                    override fun onAllowed() {
                        it.resume(true)
                    }

                    override fun onDenied() {
                        it.resume(false)
                    }

                })
        }
        // A restricted account never gets option 3. Otherwise a manager or clock permission grants
        // it, and failing those the business setting decides. For example, an account with no
        // manager or clock permission and employeeViewStaff true ends up with [1, 2, 3].
        if (!Employee.restrictAccount(currentEmployee)) {
           if(Employee.checkForManagerPermission(currentEmployee) || hasClocks){
            tmpOptions.add(3)
           }else{
               if(businessPrefs.employeeViewStaff){
                   tmpOptions.add(3)
               }
           }
        }

        // The list is swapped in whole, so readers never see it half built.
        menuOptions = tmpOptions
    }

    fun showElapsedTime(context: Context) {
        // The stored time is in milliseconds, and the formatters take seconds. For example, 90_000
        // ms becomes 90.
        val timeInMillis = AppPrefs.getDashboardLoadedTime()
        val lastCheckTime = String.format(
            context.getString(ResourceIds2.dashboard_loaded_time_format),
            DateViewUtils.formatDate(timeInMillis / 1000),
            DateViewUtils.formatTimeInContext(context, timeInMillis / 1000)
        )
        // Setting value directly is only allowed on the main thread.
        infoLiveData.value = InfoState(lastCheckTime).apply {
            source = LoadingState.Companion.success()
        }
    }

    fun loadStaff(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
        val currentEmployee = AppPrefs.getCurrentEmployee()
        val businessPrefs = AppPrefs.getBusinessPrefs()
        val hasScheduling = Employee.checkScheduling(currentEmployee)
        // Scheduling turned on with employee staff viewing turned off limits the card to employees
        // in positions the current employee manages. Every other combination uses the first
        // employees by name.
        val assignedStaffOnly = hasScheduling && !businessPrefs.employeeViewStaff

            val staffGroup = ItemGroup()

            val staffHolder = StaffState(staffGroup)

            try {
                var overviewEmployeeIds = listOf<Long>()
                if(assignedStaffOnly){
                    val positionIds = database.positionPermissionRepository.getPositionIdsForManage(currentEmployee.id).toList()
                    val targetStaff = database.employeePositionRepository.findEmployeeIdsByPositionIds(positionIds)
                    // The card shows at most 4 employees, sorted by name in both branches.
                    val employees = database.employeeRepository.findByIdsSortedByName(targetStaff, 4L)
                    overviewEmployeeIds = employees.map { it.id }
                }else{
                    overviewEmployeeIds = database.employeeRepository.findFirstIdsByName(4L)!!
                }

                val employeeItems = mutableListOf<EmployeeListItem>()
                // Items are built by index over the same id list, so the card keeps the
                // repository's name order.
                val factory = EmployeeItemFactory.createForEmployees(1, database, ArrayList(overviewEmployeeIds), true, false)
                overviewEmployeeIds.forEachIndexed { index, _ ->
                    val item =
                        factory.buildItem(
                            context,
                            overviewEmployeeIds[index],
                            null
                        )
                    employeeItems.add(item)
                }

                // Items are added only after all of them are built, so a failure partway through
                // leaves the group empty.
                for(item in employeeItems){
                    staffGroup.addItem(item)
                }

                staffHolder.source = LoadingState.Companion.success()
            }catch (error: SQLException){
                // Only SQLException is turned into an error state. A null message becomes an empty
                // one.
                staffHolder.source = LoadingState.Companion.error(error.localizedMessage ?: "")
            }

            // postValue is needed because this runs on an IO thread. It is posted on both success
            // and error.
            staffLiveData.postValue(staffHolder)
        }

    }

    fun loadUpcomingShifts(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val shifts = offlinePresenter.loadShifts(currentEmployee)
            val shiftItemGroup = offlinePresenter.buildShiftItems(context, shifts, true)
            val shiftsState = ShiftsState(shiftItemGroup).apply {
                source = LoadingState.Companion.success()
            }

            // No exception is caught here, so this stream has no error state. It is only ever set
            // to success.
            withContext(Dispatchers.Main){
                shiftsLiveData.value = shiftsState
            }
        }
    }

    /**
     * This is an inner class, so each state holds a reference to the view model.
     */
    open inner class SourceHolder{
        var source: LoadingState = LoadingState.Companion.loading()
    }

    data class InfoItemData(val infoText: String)

    inner class InfoState(infoText: String): SourceHolder() {
        var infoData = InfoItemData(infoText)
    }

    inner class StaffState(val item: ItemGroup) : SourceHolder()

    inner class ShiftsState(val item: ItemGroup): SourceHolder()
}
