/*
 * Gathers everything needed to show one shift item on a background thread and posts the result to
 * the main looper. It configures a shift item factory with the selected ids and builds the item.
 * It splits the shift's employees into regular and on-call sets and reads the current employee's
 * shift request. If the given employee has a DTR for the shift, it resolves that DTR's status and
 * collects up to maxTraders receivers into an ItemGroup. The gathered data goes to
 * ShiftResultPoster, and an SQLException posts ErrorCallbackRunnable instead.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import com.zensato.apps.humandroid.ui.TradeStatusResolver
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.HashSet
import kotlin.jvm.internal.Ref

class ShiftLoadTask(
    private val position: Int,
    private val presenter: ShiftsPresenter,
    private val shift: Shift,
    private val selectedIds: HashSet<Int>,
    private val context: Context,
    private val employee: Employee,
    private val maxTraders: Int,
    private val actionCallback: ShiftsPresenter.ShiftActionCallback
) : Runnable {

    override fun run() {
        val factory = BaseShiftItemFactory.createForShift(position, presenter.persistence, presenter.permissionHandler, shift)

        for (selectedId in selectedIds) {
            // Every selected id is added as a configuration before prepare() is called.
            factory.addConfiguration(selectedId)
        }
        factory.prepare()

        // Created before the try so it can be handed to the poster. It stays false unless there
        // are more receivers than maxTraders.
        val hasMoreReceiversRef = Ref.BooleanRef()

        try {
            val customShiftItem = factory.buildItem(context, shift.id, shift)

            val shiftEmployees = presenter.persistence.shiftEmployeeRepository.findByShift(shift)
            val employeeIds = HashSet<Long>()
            val onCallEmployeeIds = HashSet<Long>()

            // Each shift employee goes into exactly one set, and duplicate employee ids collapse
            // within a set.
            for (se in shiftEmployees) {
                if (se.isOnCallEmployee) {
                    onCallEmployeeIds.add(se.employeeId)
                } else {
                    employeeIds.add(se.employeeId)
                }
            }

            val currentEmployee = AppPrefs.getCurrentEmployee()
            // The shift request is looked up for the logged-in employee from AppPrefs, while the
            // DTR below uses the employee passed in, and the two may differ.
            val shiftRequest = presenter.persistence.shiftRequestRepository.findByShiftAndEmployee(shift, currentEmployee)

            val tradeGroup = ItemGroup()
            val employeeDtr = presenter.persistence.getDtrObjectHelper().findLatestForShift(employee.id, shift.id)
            if (employeeDtr != null) {
                employeeDtr.calculatedState = TradeStatusResolver.resolveStatusWithPermissions(
                    presenter.persistence, employeeDtr, employee, presenter.permissionHandler
                )
                val tradeReceivers = presenter.persistence.tradeReceiverRepository.findByObjectId(employeeDtr.id)
                // With maxTraders 3 and 5 receivers, the flag is set and only the first 3 are
                // appended. With exactly 3 receivers, the flag stays false.
                if (tradeReceivers.size > maxTraders) {
                    hasMoreReceiversRef.element = true
                }
                presenter.appendTradeReceivers(context, employeeDtr, tradeReceivers.take(maxTraders), tradeGroup)
            }

            // Results reach actionCallback only through this main-looper post, never directly from
            // the worker thread.
            Handler(Looper.getMainLooper()).post(
                ShiftResultPoster(
                    actionCallback, customShiftItem, employeeIds, onCallEmployeeIds,
                    shiftRequest, employeeDtr, tradeGroup, hasMoreReceiversRef
                )
            )
        } catch (e: SQLException) {
            Logger.logException(e)
            // Only SQLException is caught, and it replaces the success post. Any other exception
            // propagates out of run.
            Handler(Looper.getMainLooper()).post(ErrorCallbackRunnable(actionCallback, context))
        }
    }
}
