/*
 * After a save, stores the returned time clock, emits a ResultOK navigation event carrying it,
 * then has the view model process clock data for the activity.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import android.app.Activity
import com.zensato.app.core.model.TimeClock

internal class ClockSavedCollector(
  private val viewModel: TimeClockDetailsViewModel,
  private val activity: Activity
) {
  suspend operator fun invoke(t: TimeClock) {
    viewModel.timeClock = t
    viewModel.navigationLiveData.value = TimeClockDetailsViewModel.NavigationEvent.ResultOK(viewModel.timeClock)
    viewModel.callProcessClockData(activity)
  }
}
