package com.zensato.apps.humandroid.datasource.shifts

/**
 * Input grid for paged list of items.
 */
data class AddInputGrid(
    val timestamp: Long,
    val canManageEmployee: Boolean,
    val employeeId: Long,
) : InputGrid
