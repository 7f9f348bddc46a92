/*
 * Extension helpers that fall back to the shared no-info EmployeeItem from
 * EmployeeItem.getNoInfoItem when a lookup by employee id finds nothing, either in an in-memory
 * LongSparseArray or through the repository's "profile" size query. They also copy the first
 * position's color onto an item.
 */
package com.zensato.app.core.extensions

import android.content.Context
import android.util.LongSparseArray
import com.zensato.app.core.database.repository.EmployeeItemRepository
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Position

fun LongSparseArray<EmployeeItem>.getItemOrNoInfo(context: Context, employeeId: Long): EmployeeItem {
    return get(employeeId) ?: EmployeeItem.getNoInfoItem(context)
}

fun EmployeeItemRepository.getProfileItemOrNoInfo(context: Context, employeeId: Long): EmployeeItem {
    return findFirstByEmployeeAndSize(employeeId, "profile") ?: EmployeeItem.getNoInfoItem(context)
}

// A missing employee also counts as present; only an employee with id 0 does not.
fun EmployeeItem.hasEmployee(): Boolean =
    employee?.id != 0L

fun EmployeeItem.applyFirstPositionColor(positions: List<Position>?) {
    // Null or empty positions give color 0; otherwise the first entry's color is used, converted
    // with toInt before storing.
    val color =
        if (positions.isNullOrEmpty()) 0
        else positions[0].color

    firstPositionColor = color.toInt()
}
