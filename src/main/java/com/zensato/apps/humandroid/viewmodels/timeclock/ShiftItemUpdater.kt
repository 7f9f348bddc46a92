/*
 * Builds a display item for one shift through the shift item factory and posts it to the view
 * model's shift LiveData.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import android.content.Context
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory

internal class ShiftItemUpdater(
    private val viewModel: TimeClockDetailsViewModel,
    private val shift: Shift,
    private val context: Context
) {
    fun update() {
        viewModel.apply {
            // Uses postValue rather than setValue because ShiftItemLoader calls this on an IO
            // thread; observers get the item later on the main thread.
            viewModel.shiftLiveData.postValue(
                BaseShiftItemFactory.createForShift(
                    2,
                    viewModel.persistence,
                    viewModel.permissionHandler,
                    shift
                ).buildItem(context, shift.id, shift)
            )
        }
    }
}
