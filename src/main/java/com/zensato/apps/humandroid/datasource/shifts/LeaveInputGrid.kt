package com.zensato.apps.humandroid.datasource.shifts

import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave

/**
 * Input grid for paged list of items.
 */
data class LeaveInputGrid(
    val itemId: Long,
    val leave: Leave,
    val employeeItem: EmployeeItem,
    val dayTs: Long
) : InputGrid
