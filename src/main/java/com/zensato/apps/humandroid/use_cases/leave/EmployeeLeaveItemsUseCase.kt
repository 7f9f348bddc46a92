/*
 * Loads an employee's leave types on the IO dispatcher and turns them into LeaveTypeItems sorted
 * by name. Each entry from the manager is looked up by leave type id in a map the manager builds.
 * Entries with no match are dropped, and matched ones get their remaining amount set using the
 * daily limit. Any throwable from loading, mapping or sorting becomes an ErrorMessageResult with a
 * localized message instead of escaping to the caller.
 */
package com.zensato.apps.humandroid.use_cases.leave

import android.content.Context
import com.zensato.app.core.manager.LeaveManager
import com.zensato.app.core.util.DailyLimitHelper
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.items.LeaveTypeItem
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class EmployeeLeaveItemsUseCase(
    private val leaveManager: LeaveManager
) {
    suspend fun loadLeaveItems(
        context: Context,
        employeeId: Long,
    ): ResultState {
        return withContext(Dispatchers.IO) {
            try {
                val employeeLeaves =
                    leaveManager.getEmployeeLeaveTypes(context, employeeId)
                val leaveTypeByIdMap = leaveManager.toLeaveTypesById(employeeLeaves)
                // Read once and shared by every item's amount update.
                val maxDailyLimit =
                    DailyLimitHelper.getMaxDailyLimit().toInt()

                val leaveTypeItems: ArrayList<LeaveTypeItem> = ArrayList()
                // Each entry destructures into a leave type id and the employee's leave record for
                // that type.
                employeeLeaves.forEach { (leaveTypeId, employeeLeave) ->
                    if (leaveTypeByIdMap[leaveTypeId] != null) {
                        val leaveType = leaveTypeByIdMap[leaveTypeId]

                        val item = LeaveTypeItem().apply {
                            setLeaveType(leaveType)

                            updateAmount(
                                context,
                                maxDailyLimit,
                                employeeLeave.remaining
                            )
                        }

                        leaveTypeItems.add(item)
                    }
                }

                // Names are compared in lowercase in the default locale, so the ordering ignores
                // case. For example, "annual" sorts before "Sick". Names that are equal after
                // lowercasing keep their relative order, because the sort is stable.
                leaveTypeItems.sortWith(Comparator { x1: LeaveTypeItem, x2: LeaveTypeItem ->
                    x1.leaveType.name.lowercase(Locale.getDefault()).compareTo(
                        x2.leaveType.name.lowercase(Locale.getDefault())
                    )
                })

                withContext(Dispatchers.Main) { SuccessResult(leaveTypeItems) }
            } catch (exception: Throwable) {
                withContext(Dispatchers.Main) {
                    ErrorMessageResult(
                        context.getString(ResourceIds2.leaveItemsErrorMessage)
                    )
                }
            }
        }
    }
}
