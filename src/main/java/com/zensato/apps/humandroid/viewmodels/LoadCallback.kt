/*
 * Turns completion of the fetchShiftsPage request in PickupShiftViewModel.load into one decrement
 * of the shared pending counter via onLoadCompleted, which starts the local load when the counter
 * reaches zero. Errors are posted to the listener through reportError and leave the counter
 * unchanged.
 */
package com.zensato.apps.humandroid.viewmodels

import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.selvavik.apps.common.content.AppError
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class LoadCallback(
        private val pending: AtomicInteger,
        private val viewModel: PickupShiftViewModel,
        private val start: Date,
        private val end: Date,
        private val mode: Int,
        private val scrollTimeStamp: Long,
        private val shiftId: Long,
        private val listener: PickupShiftViewModel.ShiftLoadListener
): ApiCompletionListener {
    override fun onComplete() {
        PickupShiftViewModel.onLoadCompleted(pending, viewModel, start, end, mode, scrollTimeStamp, shiftId, listener)
    }

    override fun onError(appErrorObject: AppError) {
        PickupShiftViewModel.reportError(listener, appErrorObject)
    }
}
