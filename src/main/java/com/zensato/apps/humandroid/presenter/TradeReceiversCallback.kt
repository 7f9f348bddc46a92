/*
 * Ends the shift load once DtrFetchCallback's background fetch of the trade receivers' shifts
 * finishes. Completion and error both call ShiftsPresenter.onShiftLoaded with the same carried
 * state, so a failed receiver fetch still finishes the load and no error is reported.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.selvavik.apps.common.content.AppError
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class TradeReceiversCallback(
    private val counter: AtomicInteger,
    private val shiftRef: Ref.ObjectRef<Shift?>,
    private val presenter: ShiftsPresenter,
    private val context: Context,
    private val employee: Employee,
    private val position: Int,
    private val selectedIds: HashSet<Int>,
    private val actionCallback: ShiftsPresenter.ShiftActionCallback,
    private val mode: Int
) : ApiCompletionListener {

    override fun onComplete() {
        ShiftsPresenter.onShiftLoaded(
            counter, shiftRef, presenter, context, employee,
            position, selectedIds, actionCallback, mode
        )
    }

    /**
     * Handled the same way as onComplete. appErrorObject is not read.
     */
    override fun onError(appErrorObject: AppError) {
        ShiftsPresenter.onShiftLoaded(
            counter, shiftRef, presenter, context, employee,
            position, selectedIds, actionCallback, mode
        )
    }
}
