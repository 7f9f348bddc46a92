/*
 * Decides whether Clair features show by combining the response's hide flags and time-clock switch
 * with the current employee's Clair status.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.extensions.model.ClairStatus
import com.zensato.app.core.extensions.model.getClairStatus2
import com.zensato.app.core.extensions.model.isUnregistered
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager

class ClairPermissionResolver(val current: Employee, val response: AdminBusinessResponse, permissionHandler: PermissionsManager) : BasePermissionResolver(permissionHandler) {

    fun isClairHardHidden(): Boolean = response.hideClairHard

    fun isClairSoftHidden(): Boolean = response.hideClairSoft

    /** The pay partner works on clocked hours, so it needs the business's time clock. */
    val canUseClair: Boolean get() = response.getTimeClockEnabled()

    fun isClairVisible(): Boolean {
        val status = current.getClairStatus2()
        // Hard hide overrides everything. Otherwise a registered employee sees it, and an
        // unregistered one sees it only when soft hide is off. Any other status sees nothing.
        return !isClairHardHidden() && (!isClairSoftHidden() && status.isUnregistered() || status == ClairStatus.REGISTERED)
    }

}
