/*
 * Publishes fetched breaks: the break list goes to the breaks result as success, and the matching
 * views go to the breaks LiveData.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.view.View
import com.zensato.app.core.model.EmployeeScheduleBreak
import com.selvavik.apps.common.viewmodels.result.SuccessResult

fun fetchOldBreaksSuccessCoroutine (
    viewModel: ShiftDetailsViewModel,
    result: List<EmployeeScheduleBreak>,
    breakViews: List<View>
) {
    viewModel.getBreaksResult().value = SuccessResult(result)
    // Views are posted after the result, so a breaks result observer runs before the views arrive.
    viewModel.getBreaksLiveData().value = breakViews
}
