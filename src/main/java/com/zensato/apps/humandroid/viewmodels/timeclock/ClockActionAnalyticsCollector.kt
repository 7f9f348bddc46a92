/*
 * Handles an approval result by reporting approval analytics, storing the returned time clock on
 * the view model and emitting a navigation event that finishes with it.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import com.zensato.app.core.model.TimeClock

internal class ClockActionAnalyticsCollector(private val viewModel: TimeClockDetailsViewModel) {
  suspend operator fun invoke(t: TimeClock) {
    // The approval flag is read from the previously stored record, before it is replaced just
    // below.
    viewModel.analyticsReporter.trackRequestApproval(
      "Time Clock",
      isUserApproved = viewModel.timeClock.isTimeClockApproved()
    )
    viewModel.timeClock = t
    viewModel.navigationLiveData.value = TimeClockDetailsViewModel.NavigationEvent.ResultOKAndFinish(viewModel.timeClock)
  }
}
