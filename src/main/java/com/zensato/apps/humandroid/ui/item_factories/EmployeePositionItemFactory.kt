/*
 * Builds one employee list row that shows the employee's positions and break details, with
 * conflict markers when requested. It looks up the employee's prepared item and position list from
 * the EmployeeItemFactory base and tints the item with applyFirstPositionColor. It then hands the
 * item to EmployeeItemBuilder along with the shift context carried in BreaksAdditionalData.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.extensions.hasEmployee
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem

open class EmployeePositionItemFactory(
    persistence: DatabaseManager,
    employeeIds: List<Long>,
    isWithConflicts: Boolean,
    isWithBreaks: Boolean
) : EmployeeItemFactory(persistence, employeeIds, isWithConflicts, isWithBreaks) {

    @WorkerThread
    override fun buildItem(
        context: Context,
        employeeId: Long,
        additionalData: Any?
    ): EmployeeListItem {
        // When the lookup has no employee, the plain row is returned early and additionalData is
        // never read, so it may be anything in that case.
        val it = employeeItems.getItemOrNoInfo(context, employeeId)
        if (!it.hasEmployee()) {
            return EmployeeListItem.EmployeeItemBuilder(context, it).build()
        }
        val posStrings = arrayListOf<String>()
        // An employee missing from positionsByEmployee gets an empty list, so the joined position
        // text is "".
        val positions = positionsByEmployee[employeeId] ?: listOf()
        positions.forEach { position ->
            posStrings.add(position.name)
        }
        it.applyFirstPositionColor(positions)

        // For a real employee, additionalData must be a BreaksAdditionalData; null or any other
        // type makes this cast throw ClassCastException. Positions ["Cook","Host"] become "Cook |
        // Host".
        return (additionalData as BreaksAdditionalData).run {
            EmployeeListItem.EmployeeItemBuilder(context, it).withBreaks(
                shiftsPresenter,
                breaks,
                editMode,
                isLongShift,
                shiftId,
                shiftStart,
                shiftEnd,
                analyticsReporter
            ).withPosition(TextUtils.join(" | ", posStrings)).apply {
                // The secondary icon and conflict message are added only when haveConflicts is
                // set.
                if (haveConflicts) {
                    withSecondaryIcon().withConflicts(conflictsMessage)
                }
            }.build()
        }
    }
}
