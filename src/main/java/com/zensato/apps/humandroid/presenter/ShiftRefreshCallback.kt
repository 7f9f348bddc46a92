/*
 * Completes the shift load after a shift refresh API call. On success it calls
 * ShiftsPresenter.onShiftLoaded. On error it first waits on the latch that ShiftFetchCallback
 * releases, then checks the shared shiftRef: a shift already marked deleted still counts as
 * loaded, and any other case goes to reportError with the joined API message.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.selvavik.apps.common.content.AppError
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class ShiftRefreshCallback(
    private val counter: AtomicInteger,
    private val shiftRef: Ref.ObjectRef<Shift?>,
    private val presenter: ShiftsPresenter,
    private val context: Context,
    private val employee: Employee,
    private val position: Int,
    private val selectedIds: HashSet<Int>,
    private val actionCallback: ShiftsPresenter.ShiftActionCallback,
    private val mode: Int,
    private val latch: CountDownLatch
) : ApiCompletionListener {

    override fun onComplete() {
        ShiftsPresenter.onShiftLoaded(
            counter, shiftRef, presenter, context, employee,
            position, selectedIds, actionCallback, mode
        )
    }

    override fun onError(appErrorObject: AppError) {
        // Blocks the calling thread with no timeout until ShiftFetchCallback has counted the latch
        // down, whether its fetch succeeded or failed.
        latch.await()
        val shift = shiftRef.element
        // A null shift, left there when the fetch failed, also takes the error path.
        if (shift != null && shift.isDeleted) {
            ShiftsPresenter.onShiftLoaded(
                counter, shiftRef, presenter, context, employee,
                position, selectedIds, actionCallback, mode
            )
        } else {
            ShiftsPresenter.reportError(actionCallback, appErrorObject.joinedMessage)
        }
    }
}
