/*
 * Builds the detailed view data for one shift as seen by one employee and hands it to the main
 * thread. run() first builds the base item through the factory chosen by factoryItemType. It then
 * reads the shift's staff, the employee's pending requests and the employee's latest outgoing DTR
 * from presenter.persistence. For each receiver of that DTR it adds one CustomShiftItem to a
 * single RecyclerItem. The results go to ShiftDetailedItemLoadedNotifier on the main looper, while
 * an SQLException posts ShiftDetailedItemErrorNotifier instead.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftEmployee
import com.zensato.app.core.util.PrefHelper
import com.zensato.app.core.util.TimeZoneUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.ui.ColorPalette
import com.zensato.apps.humandroid.ui.ShiftItemFactory
import com.zensato.apps.humandroid.ui.TradeStateUtil
import java.sql.SQLException
import java.util.Calendar
import java.util.TimeZone

/**
 * The loader the detailed-item notifiers report for.
 */
internal typealias ShiftDetailedItemLoader = LoadShiftDetailedItemRunnable

/**
 * The presenter supplies both the persistence layer and the context used for string and color
 * lookups, while shift and employee fix whose view is built.
 */
internal class LoadShiftDetailedItemRunnable(
    val presenter: KtShiftsPresenter,
    val factoryItemType: Int,
    val shift: Shift,
    val employee: Employee,
    val listener: KtShiftsPresenter.ShiftDataLoadListener
) : Runnable {

    override fun run() {
        val factory = ShiftItemFactory.createFactory(factoryItemType, presenter.persistence)
        try {
            val item = factory.buildItem(presenter.context, shift.id, shift)
            val shiftEmployees: List<ShiftEmployee> =
                presenter.persistence.shiftEmployeeRepository.getShiftEmployeesByShift(shift)
            // Sets drop duplicates, so rows (5, on call), (5, on call), (7, working) yield on-call
            // {5} and working {7}.
            val employeeIdsWorking = HashSet<Long>()
            val employeeIdsOnCall = HashSet<Long>()
            for (shiftEmployee in shiftEmployees) {
                if (shiftEmployee.isOnCallEmployee) {
                    employeeIdsOnCall.add(shiftEmployee.employeeId)
                } else {
                    employeeIdsWorking.add(shiftEmployee.employeeId)
                }
            }

            val pendingShiftRequests =
                presenter.persistence.shiftRequestRepository.getEmployeeShiftRequests(shift, employee)
            // This stays empty when there is no DTR or the DTR has no receivers, and it is still
            // posted in that case.
            val tradeRecyclerItem = RecyclerItem()
            val employeeShiftOutgoingDTR =
                presenter.persistence.dtrObjectRepository.findLatestForShift(employee.id, shift.id)
            if (employeeShiftOutgoingDTR != null) {
                // The computed state is stored on the DTR object itself, so the notifier receives
                // it already set.
                employeeShiftOutgoingDTR.calculatedState = TradeStateUtil.getObjectState(
                    presenter.persistence,
                    employeeShiftOutgoingDTR,
                    employee,
                    PrefHelper.getBusinessPrefs()
                )
                val tradeMatches =
                    presenter.persistence.tradeReceiverRepository.getReceiversForDTR(employeeShiftOutgoingDTR.id)
                if (tradeMatches != null && tradeMatches.isNotEmpty()) {
                    val employeeInfoPairs = presenter.persistence.employeeItemRepository.employeeItemArray
                    val positionPairs = presenter.persistence.positionRepository.allPositionArray
                    val currentEmployee: Employee = PrefHelper.getCurrentEmployee()
                    // Trade rows are shown in the zone of the current employee from PrefHelper,
                    // looked up by timeZoneId in TimeZoneUtils.timezones, and not in the zone of
                    // the employee passed in.
                    val timezone = TimeZone.getTimeZone(TimeZoneUtils.timezones[currentEmployee.timeZoneId])
                    val calendar = Calendar.getInstance(timezone)
                    for (trade in tradeMatches) {
                        // Trades point at the receiver's shift, other requests at the receiving employee
                        val tradeShiftId: Long = if (employeeShiftOutgoingDTR.isTrade) {
                            // Whichever id is chosen becomes the item id given to
                            // CustomShiftItem.Builder below.
                            trade.shiftId
                        } else {
                            trade.employee
                        }
                        // Receivers whose employee is missing from the employee item map are
                        // skipped and produce no row.
                        val employeeCrate = employeeInfoPairs[trade.employee] ?: continue
                        // Only id, start, end and position are filled from the receiver record,
                        // and the rest of this Shift keeps its defaults.
                        val otherShift = Shift().apply {
                            setPartialData(
                                trade.shiftId,
                                trade.shiftStart,
                                trade.shiftEnd,
                                trade.shiftPositionId
                            )
                        }
                        val employeePositions =
                            presenter.persistence.employeePositionRepository.getAllEmployeePositions(employeeCrate.employee)
                        if (employeePositions.isNotEmpty()) {
                            // The accent comes from the employee's first listed position, and no
                            // positions, an unknown position id or a null color all fall back to
                            // 0.
                            employeeCrate.firstPositionColor =
                                positionPairs[employeePositions[0].positionId]?.color?.toInt() ?: 0
                        } else {
                            employeeCrate.firstPositionColor = 0
                        }
                        val state: String
                        val tint: Int
                        // Expiry overrides status, so an expired receiver is labelled expired in
                        // orange whatever its statusDescription says.
                        if (!trade.isExpired) {
                            state = trade.statusDescription
                            // The tint is chosen by comparing against localized strings, so it
                            // only matches when statusDescription holds the same text as these
                            // resources, and anything else is black.
                            tint = when (trade.statusDescription) {
                                presenter.context.getString(R.string.status_accepted) -> {
                                    R.color.button_green
                                }
                                presenter.context.getString(R.string.status_pending) -> {
                                    R.color.button_orange
                                }
                                presenter.context.getString(R.string.status_rejected) -> {
                                    R.color.button_red
                                }
                                else -> {
                                    R.color.black
                                }
                            }
                        } else {
                            state = presenter.context.getString(R.string.expired)
                            tint = R.color.button_orange
                        }

                        val builder = CustomShiftItem.Builder(presenter.context, tradeShiftId, otherShift)
                            .setImage(employeeCrate.getImageUrl(), employeeCrate.getEmployee().employeeFirstLastName)
                            .setEmployeeNames(employeeCrate.getEmployee().displayFirstLast)
                            .setAccentColor(ColorPalette.getColorForId(presenter.context, employeeCrate.firstPositionColor))
                            .setCompletedCount(1)
                            .setLabel(state, tint)

                        // Only trades get the default time rendering and the receiver's position,
                        // while other request types show just image, name, accent and label.
                        if (employeeShiftOutgoingDTR.isTrade) {
                            val otherPosition = positionPairs[otherShift.position]
                            builder.withDefaults(presenter.context, calendar, timezone, otherShift)
                                .setPosition(presenter.context, otherPosition)
                        }

                        tradeRecyclerItem.addItem(builder.build())
                    }
                }
            }

            // Posting through the main looper makes the notifier run on the main thread, with this
            // runnable passed as its loader.
            Handler(Looper.getMainLooper())
                .post(
                    ShiftDetailedItemLoadedNotifier(
                        this,
                        item, employeeIdsWorking, employeeIdsOnCall, pendingShiftRequests, employeeShiftOutgoingDTR, tradeRecyclerItem
                    )
                )
        } catch (ex: SQLException) {
            // Only SQLException is caught, so any other exception from the repositories or
            // builders escapes run().
            ex.printStackTrace()
            Handler(Looper.getMainLooper()).post(ShiftDetailedItemErrorNotifier(this))
        }
    }
}
