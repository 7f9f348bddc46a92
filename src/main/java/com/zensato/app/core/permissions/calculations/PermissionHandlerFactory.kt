/*
 * Maps an employee's group id to a permission object. Group ids 4 and 5 each have two variants,
 * chosen by whether any allowed position ids were supplied; the other listed ids map to one fixed
 * type each. For example, group 4 with {7} gives ExtraLimitedPermission, while group 4 with an
 * empty set gives LimitedPermission. Any group id outside 1 to 7 falls back to GroupPermission.
 */
package com.zensato.app.core.permissions.calculations

import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.ExtraLimitedPermission
import com.zensato.app.core.permissions.FullAccessPermission
import com.zensato.app.core.permissions.GroupPermission
import com.zensato.app.core.permissions.LimitedPermission
import com.zensato.app.core.permissions.ManagerPermission
import com.zensato.app.core.permissions.NoAccessPermission
import com.zensato.app.core.permissions.OwnerPermission
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.RestrictedPermission
import com.zensato.app.core.permissions.SpecificGroupPermission

class PermissionHandlerFactory {
    companion object {
        fun calculatePermission(
            employee: Employee, allowedPositionIds: HashSet<Long>): PermissionBase {
            val primaryPermissionType = employee.groupId.toInt()

            return when(primaryPermissionType) {
                1 -> FullAccessPermission()
                2 -> NoAccessPermission()
                3 -> OwnerPermission()
                // Only the emptiness of allowedPositionIds matters here; the ids themselves are
                // not passed to the permission object.
                4 -> if (allowedPositionIds.isNotEmpty()) ExtraLimitedPermission() else LimitedPermission()
                5 -> if (allowedPositionIds.isNotEmpty()) SpecificGroupPermission() else GroupPermission()
                6 -> RestrictedPermission()
                7 -> ManagerPermission()
                else -> GroupPermission()
            }
        }
    }
}
