/*
 * Holds a shift request, its employee item and the partial time text for them.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.ShiftRequest

data class PartialShiftItemData(
    val shiftRequest: ShiftRequest,
    val employeeItem: EmployeeItem,
    val partialTimeText: String
)
