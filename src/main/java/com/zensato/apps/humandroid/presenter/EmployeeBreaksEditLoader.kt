/*
 * Builds one recycler group of staff rows for editing breaks on a shift. Each employee item is
 * labelled with its positions, coloured by its first position, and given its breaks and any
 * conflict warning before it is added to the group. Repositories come from the presenter's
 * persistence. Break items and conflict text are also built through the presenter. The finished
 * group, or the database error text, is posted to the listener on the main thread.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LongSparseArray

import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreakConflicts
import com.zensato.app.core.model.EmployeeBreaks
import com.zensato.app.core.model.EmployeePosition
import com.zensato.app.core.model.Position
import com.zensato.apps.humandroid.adapter.items.CustomStaffItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.analytics.AnalyticsReporter

import java.sql.SQLException

internal class EmployeeBreaksEditLoader(
    private val presenter: KtShiftsPresenter,
    private val shiftStartTime: Long,
    private val shiftEndTime: Long,
    private val employees: ArrayList<Employee>,
    private val breaks: ArrayList<EmployeeBreaks>,
    private val conflicts: List<EmployeeBreakConflicts>,
    private val context: Context,
    private val shiftId: Long,
    private val analyticsReporter: AnalyticsReporter,
    private val listener: BaseObjectLoadListener<RecyclerItem>
) : Runnable {

    override fun run() {
        val easyItemRepository = presenter.persistence.employeeItemRepository
        val positionRepository = presenter.persistence.positionRepository
        // Computed once and passed to every row's break builder.
        val shiftLongerThan24Hours = presenter.isShiftLongerThan24Hours(shiftStartTime, shiftEndTime)
        try {
            // Items are fetched for all given employee ids in one call; items without an employee
            // are skipped below.
            val employeeItems = easyItemRepository.getUniqueEmployeeItems(employees.map { it.id })
            // All positions keyed by id, so each employee's labels are looked up here without a
            // query per position.
            val positionMap: LongSparseArray<Position> = positionRepository.allPositionArray
            val withItems = RecyclerItem()
            for (item in employeeItems) {
                if (item.employee != null) {
                    val employeePositionsRepo = presenter.persistence.employeePositionRepository
                    val employeePositions: List<EmployeePosition> = employeePositionsRepo.getAllEmployeePositions(item.employee)
                    val positionLabelsArray = ArrayList<String>()
                    for (pos in employeePositions) {
                        // Position ids not found in the map add no label.
                        val employeePositionObj = positionMap.get(pos.positionId)
                        if (employeePositionObj != null) {
                            positionLabelsArray.add(employeePositionObj.name)
                        }
                    }

                    // loading main position color
                    item.firstPositionColor = if (employeePositions.size > 0) {
                        // The first listed position gives the row colour; an unknown position, a
                        // null colour or an employee with no positions all give 0.
                        positionMap.get(employeePositions[0].positionId)?.color?.toInt() ?: 0
                    } else {
                        0
                    }
                    // Breaks and conflicts are matched to this row by employee id, so an employee
                    // with neither gets an empty break list and no warning.
                    val employeeBreaks = breaks.filter { it.employee_id == item.employee.id }
                    val breakItems = presenter.makeEmployeeBreakItems(employeeBreaks)
                    val empConflicts = conflicts.filter { it.employee.id == item.employee.id }
                    val builtItem = CustomStaffItem.ItemBuilder(context, item)
                            .positions(TextUtils.join(" | ", positionLabelsArray))
                            .employeeBreaks(presenter, breakItems, true, shiftLongerThan24Hours, shiftId, shiftStartTime, shiftEndTime, analyticsReporter)
                            .apply {
                                // Only rows with at least one conflict get the warning and the
                                // conflict message.
                                if (empConflicts.isNotEmpty()) {
                                    addWarning()
                                            .addConflicts(presenter.getConflictsMessage(empConflicts))
                                }
                            }
                            .build()
                    withItems.addItem(builtItem)
                }
            }

            // Rows keep the repository's order, and the listener receives the whole group in one
            // call.
            Handler(Looper.getMainLooper()).post {
                listener.onEntityLoaded(withItems)
            }
        } catch (e: SQLException) {
            // Only SQLException is handled here; its trace is printed and its message text goes to
            // the listener.
            e.printStackTrace()
            Handler(Looper.getMainLooper()).post {
                listener.onError(e.getMessageOrEmpty())
            }
        }
    }
}
