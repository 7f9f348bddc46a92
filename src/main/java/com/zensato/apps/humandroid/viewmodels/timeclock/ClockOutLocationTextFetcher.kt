/*
 * Binds a view model, a context and a clock location so the location text can later be fetched
 * with one suspend call.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import android.content.Context
import com.zensato.app.core.model.TimeClock

internal class ClockOutLocationTextFetcher(
    private val viewModel: TimeClockDetailsViewModel,
    private val context: Context,
    private val location: TimeClock.TimeClockLocation
) {
    suspend fun fetch(): String {
        return viewModel.callFetchLocationText(context, location)
    }
}
