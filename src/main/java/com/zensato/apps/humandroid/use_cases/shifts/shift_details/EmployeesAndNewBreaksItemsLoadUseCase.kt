/*
 * Loads the staff of one shift into two item groups: employees working the shift and employees on
 * call. On the IO dispatcher it reads the shift's ShiftEmployee rows, loads display data and
 * positions for their ids, and fetches the shift's breaks in one query. It then builds an
 * EmployeeHeaderItem per row, sorts each group by upper-cased display name and formats a count
 * label for each group. The result is a SuccessResult with ShiftStaffLoadResultData, or an
 * ErrorMessageResult when an SQLException is thrown; other exceptions propagate to the caller.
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
import com.zensato.app.core.model.ShiftEmployee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.items.EmployeeHeaderItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.testing.EmployeeCell
import com.zensato.apps.humandroid.use_cases.shifts.MultiDayShiftChecker
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmployeesAndNewBreaksItemsLoadUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val current: Employee
) {

    suspend operator fun invoke(
        context: Context,
        shift: Shift,
        listener: ItemClickListener<EmployeeItem>
    ): ResultState = withContext(Dispatchers.IO) {
        try {
            // Row order only sets the loop order, because both groups are sorted by name
            // afterwards.
            val shiftEmployeesList: List<ShiftEmployee> = persistence.shiftEmployeeRepository.findByShift(shift)
            val employeeIds = shiftEmployeesList.map { it.employeeId }

            // Display data and positions for all listed ids come from this single load and are
            // looked up by id inside the loop.
            val staffItems = KtStaffPresenter.loadItemDisplayData(persistence, employeeIds)
            val shiftEmployees = staffItems.employeesArray
            val employeePositions = staffItems.employeePositionMap

            val multiDayCheck = MultiDayShiftChecker(Calendar.getInstance())
            val breakItemsBuilder = BreakItemsBuilder()
            val isMultiDay = multiDayCheck(shift)

            // Breaks are read once for this shift and filtered per employee in the loop below.
            val scheduleBreaks = persistence.employeeBreakRepository.findByShiftIds(listOf(shift.id))
            val employeeHeaders = mutableListOf<EmployeeHeaderItem>()
            val oncallEmployeeHeaders = mutableListOf<EmployeeHeaderItem>()

            shiftEmployeesList.forEach { shiftEmployee ->
                val id = shiftEmployee.employeeId
                // A missing entry, or one without an employee, falls to the no-info item in the
                // else branch.
                var employeeItem = shiftEmployees[id]
                var breakItems = arrayListOf<EmployeeBreakItemData>()

                var positionNames = ""

                if (employeeItem != null && employeeItem.employee != null) {
                    // The current employee is only listed when on call
                    if (!shiftEmployee.isOnCallEmployee && current.id == id) {
                        // This skips only the current row, like continue.
                        return@forEach
                    }

                    // An employee with no positions gets an empty list, so positionNames stays
                    // empty; otherwise the names are joined as "A | B".
                    val positionList = employeePositions.get(id) ?: emptyList()
                    employeeItem.applyFirstPositionColor(positionList)

                    positionNames = TextUtils.join(" | ", positionList.map { position -> position.name })

                    // The current employee reaches this point only as an on-call row and gets no
                    // breaks; every other employee gets the breaks whose employeeId matches.
                    if (id != current.id) {
                        breakItems = breakItemsBuilder.buildBreakItems(context, scheduleBreaks.filter { it.employeeId == id })
                    }
                } else {
                    // A row without display data still becomes a header in its group, but with no
                    // positions and no breaks.
                    employeeItem = EmployeeItem.getNoInfoItem(context)
                }

                // The cell is tagged 3 for on-call rows and 2 for working rows. Details are
                // enabled only when the role resolver allows viewing this employee id.
                val employeeHeaderItem = EmployeeHeaderItem.EmployeeHeaderItemBuilder(context, employeeItem!!, permissionHandler)
                    .withBreaks(null, breakItems, false, isMultiDay, shift.id, shift.startTStamp, shift.endTStamp, null)
                    .withPosition(positionNames)
                    .withShowDetails(permissionHandler.roleResolver.canViewEmployee(id))
                    .withListener(listener)
                    .withDescribedCell(
                        EmployeeCell(id, if (shiftEmployee.isOnCallEmployee) 3 else 2)
                    ).build()

                if (shiftEmployee.isOnCallEmployee) {
                    oncallEmployeeHeaders.add(employeeHeaderItem)
                } else {
                    employeeHeaders.add(employeeHeaderItem)
                }
            }

            // The comparison ignores case by upper-casing both names in the default locale.
            // sortWith is stable, so employees with equal names keep their loop order.
            val compare = Comparator<EmployeeHeaderItem> { q1, q2 ->
                q1.employeeItem.employee.displayFirstLast.uppercase(Locale.getDefault())
                    .compareTo(q2.employeeItem.employee.displayFirstLast.uppercase(Locale.getDefault()))
            }

            employeeHeaders.sortWith(compare)
            oncallEmployeeHeaders.sortWith(compare)

            val itemGroups = ItemGroup()
            val itemGroupsOnCall = ItemGroup()
            for (headerItem in employeeHeaders) {
                itemGroups.addItem(headerItem)
            }
            for (headerItem in oncallEmployeeHeaders) {
                itemGroupsOnCall.addItem(headerItem)
            }

            // Whether the current employee works this shift (not on call)
            val hasCurrentEmployee = shiftEmployeesList.firstOrNull {
                it.employeeId == current.id && !it.isOnCallEmployee
            } != null

            val shiftCountTextFormatter = ShiftCountTextFormatter()
            // hasCurrentEmployee is true only when the current employee works the shift, not when
            // they are merely on call. The same flag goes to both labels; the last argument is
            // false for the working label and true for the on-call label.
            val workingText = shiftCountTextFormatter.formatShiftCountLabel(context, itemGroups, hasCurrentEmployee, false)
            val oncallText = shiftCountTextFormatter.formatShiftCountLabel(context, itemGroupsOnCall, hasCurrentEmployee, true)

            // The result object is created on the main dispatcher and returned through the outer
            // withContext.
            withContext(Dispatchers.Main) {
                SuccessResult(
                    ShiftStaffLoadResultData(
                        itemGroups,
                        itemGroupsOnCall,
                        workingText,
                        oncallText
                    )
                )
            }

        } catch (e: SQLException) {
            withContext(Dispatchers.Main) {
                ErrorMessageResult(e.getMessageOrEmpty())
            }
        }
    }
}
