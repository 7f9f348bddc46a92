/*
 * Exposes two flags derived from the current employee's Clair access state: whether the employee
 * is a first-time user and whether Clair is enabled. Each flag resolves the state again on every
 * read, through an eligibility use case built from the permissions manager.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.ViewModel
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.use_cases.clair.ClairAccessState
import com.zensato.apps.humandroid.use_cases.clair.ClairEligibility

class FirstTimeUserViewModel(
    permissionHandler: PermissionsManager
) : ViewModel() {

    private val clairAccessUseCase = ClairEligibility(permissionHandler)
    /**
     * Captured once at construction; a later change of current employee in preferences is not
     * reflected here.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    val isFirstTimeUser: Boolean
        get() = clairAccessUseCase.resolveAccessState(currentEmployee) == ClairAccessState.FIRST_TIME_USER

    /**
     * Any state but NOT_ALLOWED, so first-time and returning users both get the help entry.
     */
    val isClairEnabled: Boolean
        get() = clairAccessUseCase.resolveAccessState(currentEmployee) != ClairAccessState.NOT_ALLOWED
}
