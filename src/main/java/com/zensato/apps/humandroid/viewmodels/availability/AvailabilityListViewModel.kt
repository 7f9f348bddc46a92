/*
 * Exposes a paged, filterable list of availability items built from a data source factory.
 * initPagedList must run first, because it creates the lateinit factory and pagedList that every
 * other method reads. Filter and page changes are written into the factory, and then the current
 * data source is invalidated. LivePagedListBuilder then asks the factory for a fresh source with
 * those settings. Loading state follows whichever data source is current.
 */
package com.zensato.apps.humandroid.viewmodels.availability

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zensato.app.core.client.preferences.filter.ManageAvailabilityFilter
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.AvailabilityManager
import com.zensato.apps.humandroid.adapter.PagedManageAvailabilityItem
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.datasource.availability.ManageAvailabilityDataSourceFactory
import com.zensato.apps.humandroid.datasource.availability.ManagePagedParams

class AvailabilityListViewModel(
    val persistence: DatabaseManager,
    private val ktAvailabilityManager: AvailabilityManager
) : ViewModel() {
    /**
     * Reading this or pagedList before initPagedList throws UninitializedPropertyAccessException.
     */
    lateinit var manageAvailabilityDataSourceFactory: ManageAvailabilityDataSourceFactory
    lateinit var pagedList: LiveData<PagedList<PagedManageAvailabilityItem>>
    private val pageSize = 50 // items count per page for this list

    fun initPagedList(context: Context, filter: ManageAvailabilityFilter) {
        val pagedParams = ManagePagedParams(filter)
        manageAvailabilityDataSourceFactory = ManageAvailabilityDataSourceFactory(
            context,
            persistence,
            ktAvailabilityManager,
            pagedParams
        )
        // The initial load hint is set to pageSize, so the first load asks for 50 items. Without
        // placeholders, the list holds only the items loaded so far.
        val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(pageSize)
            .build()
        pagedList = LivePagedListBuilder(manageAvailabilityDataSourceFactory, config).build()
    }

    /**
     * Through invalidateDataSource, the page is also reset, so a new filter always starts from the
     * first page.
     */
    fun applyFilter(manageFilter: ManageAvailabilityFilter) {
        manageAvailabilityDataSourceFactory.setFilter(manageFilter)
        invalidateDataSource()
    }

    /**
     * switchMap re-subscribes to each new data source's loadingState whenever invalidation
     * replaces the source in dataSourceLiveData.
     */
    fun getDataSourceLiveData(): LiveData<LoadingState> =
        manageAvailabilityDataSourceFactory.dataSourceLiveData.switchMap { it.loadingState }

    fun invalidateDataSource() {
        manageAvailabilityDataSourceFactory.resetPage()
        // If the factory has not yet created a data source, the value is null and nothing is
        // invalidated. The reset page still applies to the next source created.
        manageAvailabilityDataSourceFactory.dataSourceLiveData.value?.invalidate()
    }

    fun loadPage(index: Int) {
        // page numbers start at 1
        val pagedIndex = index / pageSize + 1
        manageAvailabilityDataSourceFactory.setPage(pagedIndex)
        manageAvailabilityDataSourceFactory.dataSourceLiveData.value?.invalidate()
    }
}
