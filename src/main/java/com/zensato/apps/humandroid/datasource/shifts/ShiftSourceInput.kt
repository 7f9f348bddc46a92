package com.zensato.apps.humandroid.datasource.shifts

/**
 * The grid cells that ShiftPagingSource pages through, row by row.
 */
interface ShiftSourceInput {
    val items: List<InputGrid>
}
