/*
 * Builds a fresh ManageAvailabilityDataSource each time the paging library asks, giving it the
 * current params and posting it on dataSourceLiveData so observers can reach the newest source and
 * its loading state.
 */
package com.zensato.apps.humandroid.datasource.availability

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.zensato.app.core.client.preferences.filter.ManageAvailabilityFilter
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.AvailabilityManager
import com.zensato.apps.humandroid.adapter.PagedManageAvailabilityItem

/**
 * Returns the new ManageAvailabilityDataSource when requested by the PageList and
 * posts the new data source on the dataSourceLiveData
 */
class ManageAvailabilityDataSourceFactory(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val ktAvailabilityManager: AvailabilityManager,
    private var managePagedParams: ManagePagedParams
) : DataSource.Factory<Int, PagedManageAvailabilityItem>() {

    val dataSourceLiveData = MutableLiveData<ManageAvailabilityDataSource>()

    override fun create(): DataSource<Int, PagedManageAvailabilityItem> {
        val dataSource = ManageAvailabilityDataSource(
            context,
            persistence,
            ktAvailabilityManager,
            managePagedParams
        )
        dataSourceLiveData.postValue(dataSource)

        return dataSource
    }

    fun resetPage() {
        managePagedParams.initialPage = 1
    }

    /**
     * Changes the params object that the existing source also holds, so the next loadInitial,
     * whether on this source or a new one, starts at this page.
     */
    fun setPage(page: Int) {
        managePagedParams.initialPage = page
    }

    /**
     * Replaces the params reference, so only sources created afterwards see the new filter, and
     * initialPage goes back to 1.
     */
    fun setFilter(manageFilter: ManageAvailabilityFilter) {
        managePagedParams = ManagePagedParams(manageFilter)
    }
}
