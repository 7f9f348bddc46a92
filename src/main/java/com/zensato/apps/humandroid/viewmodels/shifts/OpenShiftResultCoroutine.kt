/*
 * Posts an open-shift action outcome to the given LiveData as a ShiftActionResult that pairs the
 * action code with its message.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import androidx.lifecycle.MutableLiveData
import com.selvavik.apps.common.viewmodels.result.ResultState

fun openShiftResultCoroutine (
    data: MutableLiveData<ResultState>,
    action: Int,
    message: String
) {
    data.value = ShiftDetailsViewModel.ShiftActionResult(action, message)
}
