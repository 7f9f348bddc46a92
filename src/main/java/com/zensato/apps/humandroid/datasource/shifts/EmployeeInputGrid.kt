package com.zensato.apps.humandroid.datasource.shifts

import com.zensato.app.core.model.EmployeeItem

/**
 * Input grid for paged list of items.
 */
data class EmployeeInputGrid(
    val employeeItem: EmployeeItem,
    val hours: Float?,
) : InputGrid
