/*
 * Loads the staff assigned to a shift and turns them into display rows on the IO dispatcher,
 * splitting them into working and on-call groups. Each group is sorted by name and gets a count
 * line from ShiftCountTextFormatter. The groups and lines are wrapped in ShiftStaffLoadResultData
 * as a SuccessResult built on Main. An SQLException becomes an ErrorMessageResult; other
 * exceptions propagate to the caller.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_details

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.testing.EmployeeCell
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException
import java.util.Locale

/**
 * current is the viewing employee: it hides that employee's own working row and drives the count
 * prefix.
 */
class ShiftEmployeesItemsLoadUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val current: Employee
) {

    @Suppress("LocalVariableName")
    suspend fun loadItems(
        context: Context,
        shift: Shift
    ): ResultState {
        return withContext(Dispatchers.IO) {
            try {
                // This list is read three times: for the ids, for building rows and for the
                // includesCurrentEmployee test.
                val _shiftEmployee = persistence.shiftEmployeeRepository.findByShift(shift)
                val shiftEmployees = _shiftEmployee.map { shiftEmployee ->
                    shiftEmployee.employeeId
                }
                val itemDisplayData =
                    KtStaffPresenter.loadItemDisplayData(
                        persistence, shiftEmployees, true, true
                    )

                // Positions and employees are keyed by employee id and locations by location id;
                // any lookup may come back null.
                val employeePositionMap = itemDisplayData.employeePositionMap
                val employeesArray = itemDisplayData.employeesArray
                val locationArray = itemDisplayData.locationArray

                val tempWorkingItems = arrayListOf<EmployeeScheduleItem2>()
                val tempOnCallItems = arrayListOf<EmployeeScheduleItem2>()

                for (shiftEmployee in _shiftEmployee) {
                    val employeeId = shiftEmployee.employeeId

                    // skip over viewing ourself unless on call
                    if (!shiftEmployee.isOnCallEmployee && (current.id == employeeId))
                        continue

                    val item = EmployeeScheduleItem2()

                    // With no data for this id, the row gets the no-info placeholder and its note
                    // and label are left unset.
                    val employeeItem = employeesArray[employeeId]

                    if (employeeItem != null) {
                        item.updateItem(employeeItem, permissionHandler)
                        val positionNames = arrayListOf<String>()
                        val locationNames = arrayListOf<String>()

                        // No positions gives empty lists, so note and label become empty strings.
                        val positions = employeePositionMap[employeeId] ?: arrayListOf()

                        for (position in positions) {
                            positionNames.add(position.name)

                            // A missing location is skipped, so the two lists can differ in
                            // length: positions at locations 1 and 9 with 9 missing give two names
                            // in note but one in label.
                            val location = locationArray[position.locationId]

                            location?.let { locationNames.add(it.name) }
                        }

                        employeeItem.applyFirstPositionColor(positions)

                        item.note = TextUtils.join(" | ", positionNames)
                        item.label = TextUtils.join(" | ", locationNames)
                    } else {
                        item.updateItem(EmployeeItem.getNoInfoItem(context), permissionHandler)
                    }

                    // The second value differs between on-call rows and working rows.
                    item.viewState = EmployeeCell(
                        employeeId,
                        if (shiftEmployee.isOnCallEmployee) {
                            3
                        } else {
                            2
                        },
                    )

                    if (shiftEmployee.isOnCallEmployee) {
                        tempOnCallItems.add(item)
                    } else {
                        tempWorkingItems.add(item)
                    }
                }

                // Names are compared uppercased, so ordering ignores case; ArrayList sorting is
                // stable, so equal names keep their database order.
                tempWorkingItems.sortWith { item1, item2 ->
                    item1.item.employee.displayFirstLast.uppercase(Locale.getDefault())
                        .compareTo(item2.item.employee.displayFirstLast.uppercase(Locale.getDefault()))
                }

                tempOnCallItems.sortWith { item1, item2 ->
                    item1.item.employee.displayFirstLast.uppercase(Locale.getDefault())
                        .compareTo(item2.item.employee.displayFirstLast.uppercase(Locale.getDefault()))
                }

                // Items are added in sorted order.
                val workingItems = ItemGroup()
                tempWorkingItems.forEach {
                    workingItems.addItem(it)
                }

                val onCallItems = ItemGroup()
                tempOnCallItems.forEach {
                    onCallItems.addItem(it)
                }

                // True only for a working row of the viewer, which is exactly the row skipped in
                // the loop.
                val includesCurrentEmployee = _shiftEmployee.any { shiftEmployee ->
                    shiftEmployee.employeeId == current.id && !shiftEmployee.isOnCallEmployee
                }

                val shiftCountTextFormatter = ShiftCountTextFormatter()

                val workingText = shiftCountTextFormatter.formatShiftCountLabel(
                    context,
                    workingItems,
                    includesCurrentEmployee,
                    false
                )
                // The flag has no effect here because the formatter ignores it when onCall is
                // true.
                val onCallText = shiftCountTextFormatter.formatShiftCountLabel(
                    context,
                    onCallItems,
                    includesCurrentEmployee,
                    true
                )

                // The result is built on Main before withContext returns it to the caller.
                return@withContext withContext(Dispatchers.Main) {
                    SuccessResult(
                        ShiftStaffLoadResultData(workingItems, onCallItems, workingText, onCallText)
                    )
                }
            } catch (e: SQLException) {
                // Only SQLException is caught here, and its message falls back to empty through
                // getMessageOrEmpty.
                return@withContext withContext(Dispatchers.Main) {
                    ErrorMessageResult(e.getMessageOrEmpty())
                }
            }
        }
    }
}
