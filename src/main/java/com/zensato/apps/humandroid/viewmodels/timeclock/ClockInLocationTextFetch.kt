/*
 * Returns the display text for one clock-in location by handing the context and location to the
 * view model's lookup when invoked.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import android.content.Context
import com.zensato.app.core.model.TimeClock

internal class ClockInLocationTextFetch(private val viewModel: TimeClockDetailsViewModel,
                                        private val context: Context,
                                        private val location: TimeClock.TimeClockLocation) {
  suspend operator fun invoke(): String {
    return viewModel.callFetchLocationText(context, location)
  }
}
