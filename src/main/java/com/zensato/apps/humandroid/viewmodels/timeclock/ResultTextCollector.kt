/*
 * Posts the joined message of an AppError to the view model's message LiveData as a new
 * OneTimeEvent.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.selvavik.apps.common.content.AppError

internal class ResultTextCollector(private val viewModel: TimeClockDetailsViewModel) {
  suspend operator fun invoke(it: AppError) {
    viewModel.messageLiveData.value = OneTimeEvent(it.joinedMessage)
  }
}
