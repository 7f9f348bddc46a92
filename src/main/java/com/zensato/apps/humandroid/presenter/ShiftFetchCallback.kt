/*
 * Handles a fetched Shift within the shift-loading chain. It stores the shift in the shared
 * shiftRef and releases the latch that ShiftRefreshCallback.onError waits on, then decides whether
 * trade data must be loaded first. Deleted shifts, calls with checkTrades off and shifts without
 * trades go straight to ShiftsPresenter.onShiftLoaded. A shift with an inner trade started by this
 * employee fetches that trade through DtrFetchCallback; otherwise any stored DTR for the shift is
 * deleted before onShiftLoaded runs.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class ShiftFetchCallback(
    private val shiftRef: Ref.ObjectRef<Shift?>,
    private val latch: CountDownLatch,
    private val checkTrades: Boolean,
    private val presenter: ShiftsPresenter,
    private val employee: Employee,
    private val shiftId: Long,
    private val counter: AtomicInteger,
    private val context: Context,
    private val position: Int,
    private val selectedIds: HashSet<Int>,
    private val actionCallback: ShiftsPresenter.ShiftActionCallback,
    private val mode: Int
) : ResultCallback<Shift> {

    override fun onResult(entity: Shift) {
        // The shift is stored before the latch is counted down, so a thread waiting in
        // ShiftRefreshCallback sees it rather than null.
        shiftRef.element = entity
        latch.countDown()
        if (entity.isDeleted) {
            ShiftsPresenter.onShiftLoaded(
                counter, shiftRef, presenter, context, employee,
                position, selectedIds, actionCallback, mode
            )
            return
        }
        if (!checkTrades || !entity.tradesExist) {
            ShiftsPresenter.onShiftLoaded(
                counter, shiftRef, presenter, context, employee,
                position, selectedIds, actionCallback, mode
            )
            return
        }
        val tradeObs = entity.shiftInnerTrades
        var otherTradeId = 0L
        if (tradeObs != null) {
            // Only the first inner trade initiated by this employee is used. If none match,
            // otherTradeId stays 0 and the else branch runs.
            for (sit in tradeObs) {
                if (sit.initiatorId == employee.id) {
                    otherTradeId = sit.tradeId
                    break
                }
            }
        }
        if (otherTradeId > 0) {
            presenter.dtrManager.fetchRequest(
                otherTradeId,
                DtrFetchCallback(
                    presenter, shiftId, employee, context, counter, shiftRef,
                    position, selectedIds, actionCallback, mode
                )
            )
        } else {
            // With no trade of this employee's own, a DTR still stored for the shift is removed
            // before the load completes.
            val dtr = presenter.persistence.dtrObjectRepository.findLatestForShift(employee.id, shiftId)
            if (dtr != null) {
                presenter.persistence.dtrObjectRepository.deleteItem(dtr)
            }
            ShiftsPresenter.onShiftLoaded(
                counter, shiftRef, presenter, context, employee,
                position, selectedIds, actionCallback, mode
            )
        }
    }

    override fun onError(message: String) {
        // Release the ShiftRefreshCallback that waits on the latch
        latch.countDown()
        ShiftsPresenter.reportError(actionCallback, message)
    }
}
