/*
 * Publishes a shift's location info to the view model: an error with a fixed unavailable message
 * when both locations are missing, otherwise a success holding both.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.LocationWrapper
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult

fun loadLocationInfoCoroutine (
    viewModel: ShiftDetailsViewModel,
    startWrapper: LocationWrapper?,
    endWrapper: LocationWrapper?,
    context: Context
) {
    // Only both missing counts as failure; with end known and start null, the null start is passed
    // on inside the success data.
    viewModel.getLocationResult().value = if (endWrapper == null && startWrapper == null) {
        ErrorMessageResult(context.getString(R.string.location_info_unavailable))
    } else {
        // The constructor takes end first, then start.
        SuccessResult(ShiftDetailsViewModel.ShiftLocationData(endWrapper, startWrapper))
    }
}
