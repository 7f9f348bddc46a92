/*
 * After a failed shift load, shows the error's joined message once and clears the shift item to
 * null.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.selvavik.apps.common.content.AppError

internal class ShiftLoadResultHandler(private val viewModel: TimeClockDetailsViewModel) {
    fun handle(result: AppError) {
        viewModel.apply {
            messageLiveData.value = OneTimeEvent(result.joinedMessage)
            // Uses setValue, so this handler must run on the main thread.
            shiftLiveData.value = null
        }
    }
}
