/*
 * Receives a freshly loaded shift and decides whether its trade request must be fetched before the
 * detailed item is rebuilt through presenter.loadShiftDetailedItem. Errors are forwarded on the
 * main thread through ReloadDetailedItemErrorRunnable.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift

class ReloadDetailedItemListener(
    val presenter: KtShiftsPresenter,
    private val fetchTrades: Boolean,
    val employee: Employee,
    val factoryItemType: Int,
    val listener: KtShiftsPresenter.ShiftDataLoadListener,
    private val shiftId: Long
) : BaseObjectLoadListener<Shift> {

    override fun onEntityLoaded(entity: Shift) {
        if (fetchTrades && entity.tradesExist) {
            // Only a trade initiated by this employee counts, and when none is found tradeId
            // becomes 0 and the else branch runs.
            val innerTrade = entity.shiftInnerTrades?.find { it.initiatorId == employee.id }
            val tradeId = innerTrade?.tradeId ?: 0L
            if (tradeId > 0) {
                presenter.dtrManager.getOneRequest(
                    tradeId,
                    ReloadDetailedItemEntityListener(this, entity)
                )
            } else {
                // No trade from this employee is listed, so a matching local DTR is deleted first,
                // looked up by the constructor's shiftId rather than entity.id.
                val dtr =
                    presenter.persistence.dtrObjectRepository.findLatestForShift(employee.id, shiftId)
                if (dtr != null) {
                    presenter.persistence.dtrObjectRepository.deleteRequest(presenter.persistence, dtr)
                }
                presenter.loadShiftDetailedItem(
                    entity,
                    employee,
                    factoryItemType,
                    listener
                )
            }
        } else {
            presenter.loadShiftDetailedItem(
                entity,
                employee,
                factoryItemType,
                listener
            )
        }
    }

    override fun onError(message: String) {
        Handler(Looper.getMainLooper())
            .post(ReloadDetailedItemErrorRunnable(this, message))
    }
}
