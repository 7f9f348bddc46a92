/*
 * Offers one suspend entry point for fetching a single shift. It builds a SingleShiftFetcher from
 * the injected managers once, at construction, and forwards every call to it. The result is a
 * SingleShiftFetchResult, so callers branch on the error, success and removed-shift cases.
 */
package com.zensato.apps.humandroid.use_cases.shifts.single_shift_fetch

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.change_mediator.ChangeMediator

class SingleShiftFetchUseCase(
    ktShiftsManager: ShiftsManager,
    changeMediator: ChangeMediator,
    persistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    dtrManager: TradeRequestManager
) {
    /**
     * This one fetcher instance serves all fetchShift calls.
     */
    private val fetcher = SingleShiftFetcher(
        ktShiftsManager,
        changeMediator,
        persistence,
        permissionHandler,
        dtrManager
    )

    suspend fun fetchShift(
        context: Context,
        shiftId: Long,
        switchAccount: Boolean,
        current: Employee,
        weekDay: Int,
        approvedRequests: HashSet<Int>,
        shiftGroup: Int = -1
    ): SingleShiftFetchResult {
        // The fetcher is called as a function, so SingleShiftFetcher defines an invoke operator;
        // the arguments pass through in the same order, with shiftGroup defaulting to -1.
        return fetcher(
            context,
            shiftId,
            switchAccount,
            current,
            weekDay,
            approvedRequests,
            shiftGroup
        )
    }
}
