/*
 * Decides which staff records the current employee may see. It combines the business staff-view
 * settings in response with the user's permission level, which is re-read from permissionHandler
 * on each access.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.calculations.PermissionHandlerFactory
import com.zensato.app.core.permissions.isGroupOrOwner
import com.zensato.app.core.permissions.isPrimaryOrLimited

class StaffViewPermissions(
    private val employee: Employee,
    private val response: AdminBusinessResponse,
    permissionHandler: PermissionsManager
) : BasePermissionResolver(permissionHandler) {

    private val permissionSet: PermissionBase
        get() = permissionHandler.permissionResult

    /**
     * Own record, a primary or limited level, or business-wide staff viewing together with staff
     * details each grant access.
     */
    fun canViewEmployee(employeeId: Long): Boolean {
        return (employee.id == employeeId)
                || permissionSet.isPrimaryOrLimited()
                || (canEmployeesViewStaff() && canViewStaffDetails())
    }

    fun canShowBirthdays(): Boolean = response.showUpcomingBirthdays()

    fun canViewStaffDetails(): Boolean = response.getEmployeesCanViewStaffDetails()
    fun canViewAllStaff(): Boolean {
        return permissionSet.isPrimaryOrLimited() || canEmployeesViewStaff()
    }

    fun canEmployeesViewStaff(): Boolean {
        return response.getEmployeeViewStaff()
    }

    /**
     * The parameter shadows the employee field. The target's own permission is calculated with an
     * empty set, so the current user's level plays no part in the result.
     */
    fun hasPermissionFor(employee: Employee): Boolean {
        val targetEmployeePermissions = PermissionHandlerFactory.calculatePermission(employee, HashSet())
        return targetEmployeePermissions.isGroupOrOwner()
    }
}
