/*
 * Reports whether the current employee counts as a first-time Clair user, using an eligibility use
 * case built from the permissions manager.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.ViewModel
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.use_cases.clair.ClairAccessState
import com.zensato.apps.humandroid.use_cases.clair.ClairEligibility

class FirstTimeUserCheckViewModel(
    permissionHandler: PermissionsManager
) : ViewModel() {

    private val clairAccessUseCase = ClairEligibility(permissionHandler)
    /**
     * Read once at construction, so this instance never sees a later change of current employee.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * This is a getter, so the state is resolved again on every read; only FIRST_TIME_USER gives
     * true.
     */
    val isFirstTimeUser: Boolean
        get() = clairAccessUseCase.resolveAccessState(currentEmployee) == ClairAccessState.FIRST_TIME_USER
}
