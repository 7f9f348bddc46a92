package com.zensato.apps.humandroid.datasource.shifts

import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.EmployeeItem

/**
 * Input grid for paged list of items.
 */
data class AvailabilityInputGrid(
    val itemId: Long,
    val availability: Availability,
    val employeeItem: EmployeeItem
) : InputGrid
