/*
 * Builds a break change request for one employee from a single EmployeeBreak and sends it through
 * the presenter's shifts manager. When run, it formats the break's start and end in the current
 * employee's time zone. It puts the break into exactly one of the create, delete or update lists,
 * or into none of them. It wraps the three lists in an AllBreakUpdate for the given employee, then
 * passes that, the schedule id and the callback to updateBreaks.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.AllBreakUpdate
import com.zensato.app.core.model.CreatedBreaks
import com.zensato.app.core.model.DeletedBreaks
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.UpdateBreak
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.TimeZoneIds
import java.util.ArrayList
import java.util.TimeZone

class BreakUpdateTask(
    private val employeeBreak: EmployeeBreak,
    private val isDelete: Boolean,
    private val employee: Employee,
    private val presenter: ShiftsPresenter,
    private val scheduleId: Long,
    private val callback: ListCallback<EmployeeBreak>
) : Runnable {

    override fun run() {
        val updateBreak = ArrayList<UpdateBreak>()
        val deleteBreaks = ArrayList<DeletedBreaks>()
        val createBreaks = ArrayList<CreatedBreaks>()

        val currentEmployee = AppPrefs.getCurrentEmployee()
        val zoneId = currentEmployee.timeZoneId
        // The zone name is looked up in TimeZoneIds.ZONE_IDS using the logged-in employee's
        // timeZoneId, not that of the employee whose break is changed.
        val zone = TimeZone.getTimeZone(TimeZoneIds.ZONE_IDS[zoneId])

        val format = DateTimeUtils.dateTimeFormat
        // The formatter's zone is changed here and set back to the device default before the
        // request is sent.
        format.timeZone = zone

        // A break id of 0 marks a new break; otherwise the existing break is deleted or updated
        if (employeeBreak.breakId == 0L) {
            // startTS and endTS are multiplied by 1000 because the formatter takes milliseconds,
            // so 1700000000 becomes 1700000000000.
            createBreaks.add(
                CreatedBreaks(
                    format.format(employeeBreak.startTS * 1000),
                    format.format(employeeBreak.endTS * 1000),
                    employeeBreak.paid
                )
            )
        } else if (isDelete) {
            // A delete sends only the break id. isDelete is never checked for a break with id 0,
            // so that break is always created.
            deleteBreaks.add(DeletedBreaks(employeeBreak.breakId))
        } else if (employeeBreak.breakId > 0) {
            // A negative id that is not a delete matches no branch, so every list stays empty and
            // the request is still sent.
            updateBreak.add(
                UpdateBreak(
                    employeeBreak.breakId,
                    format.format(employeeBreak.startTS * 1000),
                    format.format(employeeBreak.endTS * 1000),
                    employeeBreak.paid
                )
            )
        }

        // Empty lists are passed as they are, so the request always carries all three lists for
        // this employee.
        val allBreakUpdate = AllBreakUpdate(
            employee.id,
            deleteBreaks,
            updateBreak,
            createBreaks
        )

        val allBreaks = ArrayList<AllBreakUpdate>()
        allBreaks.add(allBreakUpdate)

        // Restores the default zone on the formatter after all formatting is done and before the
        // manager call.
        format.timeZone = TimeZone.getDefault()
        presenter.shiftsManager.updateBreaks(scheduleId, allBreaks, callback)
    }
}
