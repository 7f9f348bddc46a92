/*
 * Builds the list of everyone else on a shift, leaving out the current user. For each assignment
 * it makes a StaffItem with joined position and location names and a first-position color, then
 * sorts the working and on-call lists with EmployeeNameComparator. Both lists go to the main
 * looper in a ShiftStaffLoadedNotifier. If any repository call throws SQLException, a
 * ShiftStaffLoadErrorNotifier is posted instead.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.adapter.items.StaffItem
import java.sql.SQLException

internal class ShiftStaffLoader internal constructor(
    private val presenter: KtShiftsPresenter,
    private val shift: Shift,
    internal val listener: KtShiftsPresenter.ShiftStaffLoaderListener
) : Runnable {

    override fun run() {
        // Read once, outside the try block, and compared with every assignment so the user's own
        // row is left out.
        val me = PrefHelper.getCurrentEmployee()
        val workingItems = ArrayList<StaffItem>()
        val onCallItems = ArrayList<StaffItem>()

        try {
            val shiftEmployees = presenter.persistence.shiftEmployeeRepository.getShiftEmployeesByShift(shift)
            val allLocations = presenter.persistence.locationRepository.allLocationArray
            val allPositions = presenter.persistence.positionRepository.allPositionArray
            val people = presenter.persistence.employeeItemRepository.employeeItemArray

            for (shiftEmployee in shiftEmployees) {

                // Exclude yourself from the staff
                if (me!!.id != shiftEmployee.employeeId) {
                    val item = StaffItem()

                    // An id with no employee item gives a no-info placeholder, which gets no
                    // positions or locations.
                    val employeeItem = people.get(shiftEmployee.employeeId)

                    if (employeeItem != null) {
                        item.employeeItem = employeeItem
                        val employeePositions = presenter.persistence.employeePositionRepository.getAllEmployeePositions(employeeItem.employee)
                        val positionNames = ArrayList<String>()
                        val locationNames = ArrayList<String>()

                        // A location name is added only when both the position and its location
                        // are found. The two joined strings can therefore differ in length:
                        // positions A (location X) and B (location missing) give "A | B" and "X".
                        for (employeePosition in employeePositions) {
                            val position = allPositions.get(employeePosition.positionId)
                            if (position != null) {
                                positionNames.add(position.name)
                                val location = allLocations.get(position.locationId)
                                if (location != null) {
                                    locationNames.add(location.name)
                                }
                            }
                        }

                        // The color comes from the first assignment, or 0 if there is none or its
                        // position is missing.
                        if (employeePositions.size > 0) {
                            val position = allPositions.get(employeePositions.get(0)!!.positionId)
                            employeeItem.setFirstPositionColor(if (position != null) position.color.toInt() else 0)
                        } else {
                            employeeItem.setFirstPositionColor(0)
                        }

                        item.setPositions(TextUtils.join(" | ", positionNames))
                        item.setLocations(TextUtils.join(" | ", locationNames))

                    } else {
                        item.employeeItem = EmployeeItem.getNoInfoItem(presenter.context)
                    }

                    if (shiftEmployee.isOnCallEmployee) {
                        onCallItems.add(item)
                    } else {
                        workingItems.add(item)
                    }
                }
            }

            // Sorting happens after the split, so each list stays alphabetical on its own.
            workingItems.sortWith(EmployeeNameComparator)
            onCallItems.sortWith(EmployeeNameComparator)

            val handler = Handler(Looper.getMainLooper())
            // Notify the main thread that the background work is completed
            handler.post(ShiftStaffLoadedNotifier(this, workingItems, onCallItems))

        } catch (e: SQLException) {
            // The error notifier passes the listener an empty message rather than text from the
            // exception.
            val handler = Handler(Looper.getMainLooper())
            handler.post(ShiftStaffLoadErrorNotifier(this))
        }
    }
}
