/*
 * Builds an alphabetically sorted staff list and publishes it through LiveData. load can ask
 * StaffManager to refresh employees from the server first and reads the database once that
 * completes. loadStaff then runs on the IO dispatcher in viewModelScope: it picks which employee
 * ids to show, builds one item per id with EmployeeItemFactory, drops empty items, sorts the rest
 * and posts a success state. An SQLException during that work ends in an error state instead.
 */
package com.zensato.apps.humandroid.viewmodels.staff

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.manager.StaffManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StaffViewModel(
    private val persistence: DatabaseManager,
    private val staffManager: StaffManager
) : ViewModel() {

    /**
     * postValue is used for updates because they are made from the IO dispatcher.
     */
    private val viewState: MutableLiveData<StaffViewState> = MutableLiveData()

    inner class StaffViewState {
        var source: LoadingState = LoadingState.loading()
        var items: ItemGroup = ItemGroup()
    }

    fun getViewState(): MutableLiveData<StaffViewState> {
        return viewState
    }

    /**
     * With reload true, the database read waits for the server refresh; if the refresh fails, an
     * error is posted and nothing is read.
     */
    fun load(context: Context, reload: Boolean) {
        if (reload) {
            staffManager.loadEmployees(false, object : ApiCompletionListener {
                override fun onComplete() {
                    loadStaff(context)
                }

                override fun onError(appErrorObject: AppError) {
                    showError(appErrorObject.joinedMessage)
                }
            })
        } else {
            loadStaff(context)
        }
    }

    private fun loadStaff(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // check if schedule permissions
                val employee: Employee = AppPrefs.getCurrentEmployee()
                val businessResponse: AdminBusinessResponse = AppPrefs.getBusinessPrefs()

                val hasSchedulePermission: Boolean = Employee.checkScheduling(employee)

                // The restricted list applies only when the current employee can schedule and
                // employeeViewStaff is off; it then holds employees in the positions this employee
                // manages, and otherwise it holds all active or pending employees.
                val listIds = if (hasSchedulePermission && !businessResponse.employeeViewStaff) {
                    // show restricted view to active scheduler based on business settings
                    val positionIds = ArrayList(persistence.positionPermissionRepository.getPositionIdsForManage(employee.id))
                    persistence.employeePositionRepository.findEmployeeIdsByPositionIds(positionIds)!!
                } else {
                    persistence.employeeRepository.findActiveOrPendingIds()!!
                }

                // The factory receives the whole id list up front, while the items are still built
                // one at a time below.
                val itemFactory: EmployeeItemFactory = EmployeeItemFactory.createForEmployees(
                    1,
                    persistence,
                    ArrayList<Long>(listIds),
                    true,
                    false
                )
                val listItems = ArrayList<EmployeeListItem>()
                for (i in listIds.indices) {
                    val item = itemFactory.buildItem(context, listIds[i], null)
                    // Items the factory marks empty are skipped, so the list can be shorter than
                    // listIds.
                    if (!item.employeeItem.isEmptyItem) listItems.add(item)
                }

                // Sort staff list
                listItems.sortWith { d1, d2 ->
                    d1.employeeItem.employee.displayFirstLast.lowercase(Locale.getDefault())
                        .compareTo(d2.employeeItem.employee.displayFirstLast.lowercase(Locale.getDefault()))
                }
                // Items are added in sorted order, which compares display names lowercased in the
                // default locale, so "anna" comes before "Bob".
                val groupItem = ItemGroup()
                for (item in listItems) {
                    groupItem.addItem(item)
                }
                val state = StaffViewState()
                state.items = groupItem
                state.source = LoadingState.success()
                viewState.postValue(state)
            } catch (e: SQLException) {
                // Only SQLException is handled here, and getMessageOrEmpty supplies the message
                // text.
                showError(e.getMessageOrEmpty())
            }
        }
    }

    /**
     * A refresh always reloads employees from the server before reading the database.
     */
    fun refresh(context: Context) {
        load(context, true)
    }

    /**
     * The error state is posted straight from the calling thread, either the IO dispatcher or the
     * thread of the listener's callback.
     */
    private fun showError(message: String) {
        Logger.logError(message)
        val state = StaffViewState()
        state.source = LoadingState.error(message)
        viewState.postValue(state)
    }
}
