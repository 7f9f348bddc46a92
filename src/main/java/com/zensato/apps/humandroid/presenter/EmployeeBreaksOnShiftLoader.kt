/*
 * Builds the staff list for one shift, together with each person's breaks. It reads the shift's
 * employee assignments and the location, position and employee lookups, then makes one
 * CustomStaffItem per assignment with joined position names, a first-position color and break
 * items. The items are split into working and on-call lists and each list is sorted by name. Both
 * lists go to the main looper in an OnShiftEmployeesRunnable, or an OnShiftErrorRunnable is posted
 * there if any repository call throws SQLException.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.zensato.app.core.model.EmployeeBreaks
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.PrefHelper
import com.zensato.app.core.util.SettingsUtil
import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.adapter.items.CustomStaffItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import java.sql.SQLException

/**
 * Loads the employee breaks for the specified shift in a background thread.
 */
internal class EmployeeBreaksOnShiftLoader internal constructor(
    private val presenter: KtShiftsPresenter,
    private val shift: Shift,
    private val breaks: List<EmployeeBreaks>,
    private val context: Context,
    internal val listener: KtShiftsPresenter.EmployeeBreaksLoaderListener
) : Runnable {

    override fun run() {
        val workingItems = ArrayList<CustomStaffItem>()
        val onCallItems = ArrayList<CustomStaffItem>()

        try {
            // An SQLException from this or any later repository call stops the whole load, so the
            // listener gets either both lists or the error, never part of them.
            val shiftEmployees = presenter.persistence.shiftEmployeeRepository.getShiftEmployeesByShift(shift)

            // The lookups are read once, before the loop, and then queried by id for every
            // assignment.
            val allLocations = presenter.persistence.locationRepository.allLocationArray
            val allPositions = presenter.persistence.positionRepository.allPositionArray
            val employees = presenter.persistence.employeeItemRepository.mapByEmployeeFromShifts(shiftEmployees)
            val me = PrefHelper.getCurrentEmployee()
            val settings = PrefHelper.getBusinessPrefs()

            // Worked out once for the shift and passed unchanged to every item.
            val longerThan24Hours = presenter.isShiftLongerThan24Hours(shift.startTStamp, shift.endTStamp)

            for (shiftEmployee in shiftEmployees) {
                var positions = ""
                var eb: ArrayList<EmployeeBreakItemData> = ArrayList()
                var employeeItem: EmployeeItem? = employees.get(shiftEmployee.employeeId)
                // A missing employee item or employee record gives a placeholder item with empty
                // positions and no break items.
                if (employeeItem == null || employeeItem.employee == null) {
                    employeeItem = EmployeeItem.getNoInfoItem(context)
                } else {
                    val employeePositions = presenter.persistence.employeePositionRepository.getAllEmployeePositions(employeeItem.employee)
                    val employeePositionItems = ArrayList<String>()
                    val employeePositionLocations = ArrayList<String>()

                    for (employeePosition in employeePositions) {
                        val position = allPositions.get(employeePosition.positionId)
                        // Position ids with no match in the lookup are skipped, so they add no
                        // name.
                        if (position != null) {
                            val location = allLocations.get(position.locationId)
                            employeePositionItems.add(position.name)
                            if (location != null) {
                                employeePositionLocations.add(location.name)
                            }
                        }
                    }

                    // The color always comes from the first assignment, even if that position is
                    // missing; for example, [missing, red] gives 0, not red.
                    if (employeePositions.size > 0) {
                        val position = allPositions.get(employeePositions.get(0)!!.positionId)
                        employeeItem.setFirstPositionColor(if (position != null) position.color.toInt() else 0)
                    } else {
                        employeeItem.setFirstPositionColor(0)
                    }

                    // For example, ["Cashier", "Stock"] becomes "Cashier | Stock".
                    positions = TextUtils.join(" | ", employeePositionItems)

                    // Break items are only built for other employees, so the current user's item
                    // keeps the empty list.
                    if (employeeItem.employee.id != me!!.id) {
                        // Keeps only the breaks from the supplied list that belong to this
                        // employee.
                        val subBreaks = breaks.filter {
                            it.employee_id == employeeItem.employee.id
                        }

                        eb = presenter.makeEmployeeBreakItems(subBreaks)
                    }
                }

                val itemBuilder = CustomStaffItem.ItemBuilder(context, employeeItem)
                        .employeeBreaks(null, eb, false, longerThan24Hours, shift.id, shift.startTStamp, shift.endTStamp, null)
                        .positions(positions)

                val item = itemBuilder
                        .canOpenDetails(SettingsUtil.canOpenEmployeeDetails(employeeItem.employee, me, settings))
                        .build()

                // The on-call flag on the assignment decides which list gets the item.
                if (shiftEmployee.isOnCallEmployee) {
                    onCallItems.add(item)
                } else {
                    workingItems.add(item)
                }
            }

            // Each list is sorted on its own, so working staff always come before on-call staff.
            workingItems.sortWith(StaffItemNameComparator)
            onCallItems.sortWith(StaffItemNameComparator)

            val workingEmployees = RecyclerItem()
            val onCallEmployees = RecyclerItem()

            for (item in workingItems) {
                workingEmployees.addItem(item)
            }

            for (item in onCallItems) {
                onCallEmployees.addItem(item)
            }

            // The handler posts to the main looper, so the listener is called on the main thread.
            val handler = Handler(Looper.getMainLooper())
            handler.post(OnShiftEmployeesRunnable(this, workingEmployees, onCallEmployees))

        } catch (e: SQLException) {
            // The work done so far is dropped, and only the error runnable is posted.
            val handler = Handler(Looper.getMainLooper())
            handler.post(OnShiftErrorRunnable(this))
        }

    }
}
