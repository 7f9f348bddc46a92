package com.zensato.apps.humandroid.datasource.availability

import com.zensato.app.core.client.preferences.filter.ManageAvailabilityFilter

/**
 * This params are used to pass position ids to filter from and the initial page to load
 */
data class ManagePagedParams(
    val positionIds: List<Long>,
    val types: List<Int>,
    val sortBy: String,
    val sortDirection: String,
    var initialPage: Int = 1
) {
    /**
     * The filter carries no page, so initialPage falls back to 1.
     */
    constructor(filter: ManageAvailabilityFilter) : this(
        filter.positionIds,
        filter.types,
        filter.sortBy,
        filter.sortDirection
    )
}
