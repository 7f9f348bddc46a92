/*
 * Builds the list item for one shift off the main thread by running ShiftItemUpdater on the IO
 * dispatcher.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import android.content.Context
import com.zensato.app.core.model.Shift
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShiftItemLoader(
    private val viewModel: TimeClockDetailsViewModel,
    private val context: Context
) {
    suspend fun load(shift: Shift) {
        // The updater posts with postValue, which LiveData allows from this background thread.
        withContext(Dispatchers.IO) {
            ShiftItemUpdater(viewModel, shift, context).update()
        }
    }
}
