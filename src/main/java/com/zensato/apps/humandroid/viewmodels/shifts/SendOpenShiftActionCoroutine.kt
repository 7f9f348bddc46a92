/*
 * Completes an open-shift request. When the view model reports no open-shift error, it may refresh
 * shifts, submits the request through the shift manager and posts a sent message. Otherwise it
 * posts an error text. Both paths post a SuccessResult, so observers can tell the outcomes apart
 * only by the message.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zensato.apps.humandroid.R
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult

fun sendOpenShiftActionCoroutine (
    viewModel: ShiftDetailsViewModel,
    context: Context,
    data: MutableLiveData<ResultState>
) {
    // Without an error, refresh shifts when enabled and submit the open shift request
    val message = if (viewModel.getOpenShiftError() == null) {
        if (viewModel.getCurrentEmployee().settings.isEnabled) {
            viewModel.getShiftManager().refreshShifts(false, true, false)
        }
        // Submission runs whatever the settings flag is; the flag gates only the refresh before
        // it.
        viewModel.getShiftManager().submitOpenShift(false, viewModel.getShiftRequest())
        context.getString(R.string.open_shift_request_sent)
    } else context.getString(R.string.open_shift_request_error)
    data.value = SuccessResult(message)
}
