/*
 * Reports the fetchShiftsForDateRange request of PickupShiftViewModel.load as done. A loaded list,
 * whose shifts are not read here, decrements the shared counter through onLoadCompleted. An error
 * goes to the listener through reportError and leaves the counter as it was.
 */
package com.zensato.apps.humandroid.viewmodels

import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.model.Shift
import com.selvavik.apps.common.content.AppError
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class ShiftListCallback(
    private val pending: AtomicInteger,
    private val viewModel: PickupShiftViewModel,
    private val start: Date,
    private val end: Date,
    private val mode: Int,
    private val scrollTimeStamp: Long,
    private val shiftId: Long,
    private val listener: PickupShiftViewModel.ShiftLoadListener
): ApiListListener<Shift> {
    override fun onListLoaded(list: List<Shift?>?) {
        PickupShiftViewModel.onLoadCompleted(pending, viewModel, start, end, mode, scrollTimeStamp, shiftId, listener)
    }

    override fun onError(appErrorObject: AppError) {
        PickupShiftViewModel.reportError(listener, appErrorObject)
    }
}
