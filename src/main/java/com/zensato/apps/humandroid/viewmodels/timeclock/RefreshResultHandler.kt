/*
 * Ends loading and shows the joined message of a failed refresh as a one-time event.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.selvavik.apps.common.content.AppError

internal class RefreshResultHandler(private val viewModel: TimeClockDetailsViewModel) {
    fun handle(result: AppError) {
        // Uses setValue, so this handler must run on the main thread.
        viewModel.loadingLiveData.value = false
        viewModel.messageLiveData.value = OneTimeEvent(result.joinedMessage)
    }
}
