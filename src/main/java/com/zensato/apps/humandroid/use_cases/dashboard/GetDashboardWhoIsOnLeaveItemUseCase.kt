/*
 * Builds the dashboard "who is on leave" item from a list of leaves, reporting success or a
 * database error as a ResultState. All employee display data is loaded in one call on the IO
 * dispatcher, then each leave becomes a DashboardLeaveItem coloured by its employee's first
 * position. Every leave row and the container forward clicks to the same itemListener. Only
 * SQLException is caught, and both outcomes are built on the Main dispatcher.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.ItemsSelectionCallback
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardLeaveItem
import com.zensato.apps.humandroid.adapter.items.dashboard.WhoIsOnLeaveItem
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.testing.WhoIsOnCell
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDashboardWhoIsOnLeaveItemUseCase(
    private val persistence: DatabaseManager
) {
    suspend operator fun invoke(
        context: Context,
        account: Employee,
        leaveList: List<Leave>,
        selectionCallback: ItemsSelectionCallback,
        itemListener: (DashboardLeaveItem) -> Unit
    ): ResultState {
        // Only SQLException is turned into an ErrorMessageResult; any other exception propagates
        // to the caller.
        return try {
            withContext(Dispatchers.IO) {
                val leaveItems = ArrayList<DashboardLeaveItem>()
                val employeeIds = ArrayList<Long>()
                // Ids are collected in leave order and may repeat when one employee has several
                // leaves.
                leaveList.forEach {
                    employeeIds.add(it.leaveEmployeeId)
                }

                // One load for all ids gives both the employee items and a map from employee id to
                // positions.
                val loadEmployeeItems = KtStaffPresenter.loadItemDisplayData(persistence, employeeIds)
                val employeeItems = loadEmployeeItems.employeesArray
                val positionMap = loadEmployeeItems.employeePositionMap

                val accountCalendar =
                    DateTimeUtils.getEmployeeCalendar(account)
                val accountStartTime = accountCalendar.timeInMillis
                leaveList.forEach {
                    val item: EmployeeItem =
                        employeeItems.getItemOrNoInfo(context, it.leaveEmployeeId)
                    val employeePositionsArray =
                        positionMap[item.employee.id] ?: ArrayList()
                    item.applyFirstPositionColor(employeePositionsArray)
                    // The until value is multiplied by 1000, which treats it as seconds and gives
                    // milliseconds; for example until = 90 gives 90000 ms.
                    accountCalendar.timeInMillis = it.until * 1000
                    // Reading the value back through the calendar yields that leave's end time,
                    // while accountStartTime stays the value captured before the loop.
                    val accountEndTime = accountCalendar.timeInMillis
                    val day =
                        DashboardLeaveItem(
                            item, it,
                            accountStartTime,
                            accountEndTime, WhoIsOnCell(it.leaveEmployeeId, 3)
                        )
                    day.clickListener = ItemClickListener {
                        itemListener.invoke(it)
                    }
                    leaveItems.add(day)
                }
                val item = WhoIsOnLeaveItem(
                    leaveItems, selectionCallback
                ) {
                    itemListener.invoke(it)
                }
                // The result object is created on the Main dispatcher and returned through the
                // outer IO context.
                withContext(Dispatchers.Main) {
                    SuccessResult(item)
                }
            }
        } catch (e: SQLException) {
            withContext(Dispatchers.Main) {
                ErrorMessageResult(e.getMessageOrEmpty())
            }
        }
    }

}
