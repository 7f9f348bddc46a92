package com.zensato.apps.humandroid.use_cases.clair

import com.zensato.app.core.extensions.model.ClairStatus
import com.zensato.app.core.extensions.model.getClairStatus2
import com.zensato.app.core.extensions.model.isUnregistered
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager

/**
 * Determines whether an employee should be shown Clair based on permissions and the employee's Clair status.
 */
class ClairEligibility(
    permissionHandler: PermissionsManager
) {

    private val accessResolver = permissionHandler.clockResolver

    /**
     * Resolves the Clair access state for the given employee.
     */
    fun resolveAccessState(current: Employee): ClairAccessState {
        val isClairHardHidden = accessResolver.isClairHardHidden()
        val isClairSoftHidden = accessResolver.isClairSoftHidden()
        val status = current.getClairStatus2()

        // Order matters: lacking canUseClair wins over every hidden flag and status. Soft hiding
        // blocks only first time users, so a registered user who is soft but not hard hidden still
        // gets RETURNING_USER. A status that is neither unregistered nor REGISTERED ends as
        // NOT_ALLOWED.
        return when {
            // User cannot use Clair at all
            !accessResolver.canUseClair -> ClairAccessState.NOT_ALLOWED

            // First time user: neither hard nor soft hidden and not registered yet
            !isClairHardHidden && !isClairSoftHidden && status.isUnregistered() -> ClairAccessState.FIRST_TIME_USER

            // Returning user: not hard hidden and registered
            !isClairHardHidden && status == ClairStatus.REGISTERED -> ClairAccessState.RETURNING_USER

            // Otherwise not allowed
            else -> ClairAccessState.NOT_ALLOWED
        }
    }
}
