/*
 * The JvmName sets the Java class name. These helpers look up employee items and return a
 * placeholder "no info" item when nothing is found.
 */
@file:JvmName("EmployeeItemExtKt")

package com.zensato.app.core.extensions

import android.content.Context
import android.util.LongSparseArray
import com.zensato.app.core.database.repository.EmployeeItemRepository
import com.zensato.app.core.model.EmployeeItem
import java.sql.SQLException

fun LongSparseArray<EmployeeItem>.getItem(context: Context, id : Long): EmployeeItem {
    var item = get(id)
    // A missing id yields the placeholder instead of null.
    if (item == null) {
        item = EmployeeItem.getNoInfoItem(context)
    }
    return item
}

fun EmployeeItem.isRealItem(): Boolean {
    // True whenever the employee id is not 0, including when employee is null.
    return employee?.id != 0L
}

@Throws(SQLException::class)
fun EmployeeItemRepository.getMediumItem(context: Context, id : Long): EmployeeItem {
    // The query uses the size "large".
    var item = findFirstByEmployeeAndSize(id, "large") //todo: this param should be checked
    if (item == null) {
        item = EmployeeItem.getNoInfoItem(context)
    }
    return item
}
