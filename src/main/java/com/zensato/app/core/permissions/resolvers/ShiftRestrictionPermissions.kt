/*
 * Applies the business's shift confirmation and restriction settings to the current employee.
 * Restriction compares a shift's start against a cutoff built from the employee's calendar plus a
 * restricted period in hours.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.DateTimeUtils
import java.util.Calendar

class ShiftRestrictionPermissions (
    private val employee: Employee,
    private val response: AdminBusinessResponse,
    permissionHandler: PermissionsManager
) : BasePermissionResolver(permissionHandler) {

    val isManagerConfirmAfter : Boolean
        get() = response.getManagerMustConfirmAfter()

    val isManagerConfirmBefore : Boolean
        get() = response.getManagerMustConfirmBefore()

    /**
     * True only when the caller passes true and manager confirmation after is set;
     * isManagerConfirmBefore is not consulted here.
     */
    fun requiresConfirmation(confirmationRequired: Boolean) =
        confirmationRequired
            && isManagerConfirmAfter

    val shiftRestrictedPeriod: Int
        get() = response.getPrefShiftRestrictedPeriod()

    /**
     * A period of 0 turns restriction off. The cutoff is now plus the period in hours, converted
     * to epoch seconds to match startTStamp. Above 48 hours it is replaced by the
     * startOfDayEpochSeconds value of that calendar. E.g. with a period of 24 at 10:00, a shift
     * that starts before 10:00 the next day is restricted.
     */
    fun isShiftRestricted(shift: Shift): Boolean {
        if (shiftRestrictedPeriod != 0) {
            val calendar = DateTimeUtils.getEmployeeCalendar(employee)
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.HOUR_OF_DAY, shiftRestrictedPeriod)
            val now = if (shiftRestrictedPeriod <= 48) {
                calendar.timeInMillis / 1000
            } else {
                DateTimeUtils.startOfDayEpochSeconds(calendar)
            }
            return now > shift.startTStamp
        }
        return false
    }

}
