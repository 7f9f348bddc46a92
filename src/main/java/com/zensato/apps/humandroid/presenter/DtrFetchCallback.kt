/*
 * Continues a shift load after a trade request has been fetched. It reads the employee's latest
 * stored DTR for the shift. If that DTR is a trade, it collects the shift ids of its trade
 * receivers and fetches those shifts in the background, and TradeReceiversCallback completes the
 * load. Otherwise it calls ShiftsPresenter.onShiftLoaded directly, passing through the counter,
 * shiftRef and display state unchanged.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.TradeReceiver
import com.zensato.apps.humandroid.ResourceIds2
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class DtrFetchCallback(
    private val presenter: ShiftsPresenter,
    private val shiftId: Long,
    private val employee: Employee,
    private val context: Context,
    private val counter: AtomicInteger,
    private val shiftRef: Ref.ObjectRef<Shift?>,
    private val position: Int,
    private val selectedIds: HashSet<Int>,
    private val actionCallback: ShiftsPresenter.ShiftActionCallback,
    private val mode: Int
) : ResultCallback<DTRObject> {

    override fun onResult(entity: DTRObject) {
        // The fetched entity is not read. The latest DTR for this employee and shift is loaded
        // from the repository instead.
        var dtr = presenter.persistence.dtrObjectRepository.findLatestForShift(employee.id, shiftId)
        if (dtr != null && dtr.isTrade) {
            // A database failure while reading receivers is logged and treated as no receivers, so
            // the background fetch still runs, with an empty id list.
            val tradeReceivers: List<TradeReceiver> = try {
                presenter.persistence.tradeReceiverRepository.findByObjectId(dtr.id)
            } catch (e: SQLException) {
                Logger.logException(e)
                emptyList()
            }
            val receiverShiftIds = tradeReceivers.map { it.shiftId }
            presenter.ktShiftsManager.fetchShiftDataInBackground(
                context, receiverShiftIds,
                TradeReceiversCallback(
                    counter, shiftRef, presenter, context, employee,
                    position, selectedIds, actionCallback, mode
                )
            )
        } else {
            ShiftsPresenter.onShiftLoaded(
                counter, shiftRef, presenter, context, employee,
                position, selectedIds, actionCallback, mode
            )
        }
    }

    /**
     * The incoming message is replaced by a fixed localized trade-load message, and onShiftLoaded
     * is not called on this path.
     */
    override fun onError(message: String) {
        ShiftsPresenter.reportError(actionCallback, context.getString(ResourceIds2.trade_load_error))
    }
}
