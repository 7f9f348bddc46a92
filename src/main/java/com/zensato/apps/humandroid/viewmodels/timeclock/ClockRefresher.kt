/*
 * Stores a new clock on the view model, then asks the view model to reprocess its clock data with
 * the given context.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import android.content.Context
import com.zensato.app.core.model.TimeClock

internal class ClockRefresher(
    private val viewModel: TimeClockDetailsViewModel,
    private val context: Context
) {
    fun refresh(clock: TimeClock) {
        viewModel.timeClock = clock
        viewModel.callProcessClockData(context)
    }
}
