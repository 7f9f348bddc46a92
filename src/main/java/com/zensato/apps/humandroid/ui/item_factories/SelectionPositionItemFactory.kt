/*
 * Builds selectable employee rows, each showing the employee's positions joined with " | " and
 * wired to a click listener with the current selection state. It follows the same lookup and
 * coloring steps as EmployeePositionItemFactory, but it reads SelectionAdditionalData instead of
 * break details and adds no conflict markers.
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

open class SelectionPositionItemFactory(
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
        val it = employeeItems.getItemOrNoInfo(context, employeeId)
        // Returns before the cast, so rows without an employee need no SelectionAdditionalData.
        if (!it.hasEmployee()) {
            return EmployeeListItem.EmployeeItemBuilder(context, it).build()
        }
        val posStrings = arrayListOf<String>()
        // An employee with no entry in positionsByEmployee gets an empty position text; two
        // positions "A" and "B" give "A | B".
        val positions = positionsByEmployee[employeeId] ?: listOf()
        positions.forEach { position ->
            posStrings.add(position.name)
        }
        it.applyFirstPositionColor(positions)

        return (additionalData as SelectionAdditionalData).run {
            EmployeeListItem.EmployeeItemBuilder(context, it)
                .withEmployeeClickListener(isSelected, selectionListener)
                .withPosition(TextUtils.join(" | ", posStrings))
                .build()
        }
    }

}
