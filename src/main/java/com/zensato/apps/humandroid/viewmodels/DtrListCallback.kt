/*
 * Bridges one fetchRequestedReleasesOld request back into PickupShiftViewModel's pending-request
 * count. A loaded list, whose contents are ignored, counts as one completed request through
 * onLoadCompleted. An error message is wrapped in an AppError and sent to the listener on the main
 * thread without touching the counter.
 */
package com.zensato.apps.humandroid.viewmodels

import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.DTRObject
import com.selvavik.apps.common.content.AppError
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class DtrListCallback(
        private val pending: AtomicInteger,
        private val viewModel: PickupShiftViewModel,
        private val start: Date,
        private val end: Date,
        private val viewType: Int,
        private val startTimestamp: Long,
        private val shiftId: Long,
        private val listener: PickupShiftViewModel.ShiftLoadListener
): ListCallback<DTRObject> {
    override fun onLoaded(list: MutableList<DTRObject>?) {
        PickupShiftViewModel.onLoadCompleted(pending, viewModel, start, end, viewType, startTimestamp, shiftId, listener)
    }

    override fun onError(message: String) {
        PickupShiftViewModel.reportError(listener, AppError(message))
    }
}
