/*
 * Provides paged leave listings and a summary of the active leave filter for the UI.
 * initPagedList, or one of its wrappers, builds a LeaveDataSourceFactory from the filter and wraps
 * it in a LiveData PagedList. After that, setDateRange and applyFilter change the factory's
 * parameters and invalidate the current data source, so the paging library loads the list again
 * from a new source. The filter summary is built on the IO dispatcher and returned as a
 * ResultState.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LeaveManager2
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.Location
import com.zensato.app.core.permissions.PermissionResult
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.adapter.ListItem
import com.zensato.apps.humandroid.adapter.items.IconOrTextItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.datasource.leave.LeaveDataSourceFactory
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.leave.LeaveFilterReader
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeaveViewModel(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val leaveManager: LeaveManager2
) : ViewModel() {

    /**
     * Used both as the page size and as the initial load hint, so the first load and each later
     * page request 20 items.
     */
    private val pageSize = 20
    /**
     * Assigned only inside initPagedList when the filter is non-null, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pagedList: LiveData<PagedList<ListItem>>
    /**
     * Must be set by initPagedList before setDateRange, applyFilter, getDataSourceState or
     * invalidateDataSource is called, or those calls throw.
     */
    lateinit var leaveDataSourceFactory: LeaveDataSourceFactory

    private val permissionResolver = permissionHandler.leaveResolver

    /**
     * The factory keeps the new range and invalidation makes the paging library ask it for a fresh
     * source, which uses that range.
     */
    fun setDateRange(startInterval: Long, endInterval: Long) {
        leaveDataSourceFactory.setDateRange(startInterval, endInterval)
        invalidateDataSource()
    }

    fun applyFilter(filter: LeavesFilter){
        leaveDataSourceFactory.setEmployeeSort(filter.location, filter.sortParams)
        invalidateDataSource()
    }

    suspend fun checkLeavePermission(userId: Long, leave: Leave): PermissionResult {
        return permissionResolver.checkLeaveManage(userId, leave)
    }

    // Builds the filter summary items (pending, location, sort order) off the main thread.
    suspend fun generateLeaveFilterItem(context: Context, leaveFilter: LeavesFilter?): ResultState = when (leaveFilter) {
        // Without a filter there is nothing to summarise, so an error result is returned on the
        // main dispatcher.
        null -> {
            withContext(Dispatchers.Main) { ErrorMessageResult("") }
        }
        else -> {
            withContext(Dispatchers.IO) {
                val itemGroup = ItemGroup()
                itemGroup.addItem(IconOrTextItem.createPendingItem(context))
                val filterLocationId = leaveFilter.location
                // A location id of 0 skips the repository lookup and adds no location item.
                if (filterLocationId != 0L) {
                    var location: Location? = null
                    // A database failure is logged and location stays null, so the summary leaves
                    // out the location item and is still returned.
                    try {
                        location = persistence.locationRepository.getById(filterLocationId)
                    } catch (e: SQLException) {
                        Logger.logException(e)
                    }

                    if (location != null) {
                        // Long location names are cut down by DateViewUtils.truncateText with a
                        // limit of 30, keeping the summary item short.
                        itemGroup
                            .addItem(IconOrTextItem(DateViewUtils.truncateText(location.displayText, 30)))
                    }
                }

                // The last item always shows which of the two sort labels applies, so the group
                // holds two or three items.
                val isSortedByLeaveStart: Boolean = leaveFilter.isSortByLeaveStart
                itemGroup.addItem(
                    IconOrTextItem(
                        context.getString(
                            if(isSortedByLeaveStart)
                                ResourceIds.sortByLeaveStartLabel
                            else
                                ResourceIds.alternateSortLabel
                            )
                    )
                )
                // The result is created on the main dispatcher before it is handed back to the
                // caller.
                withContext(Dispatchers.Main) {
                    SuccessResult(itemGroup)
                }
            }
        }
    }

    fun parseFilter(filterKey: String): LeavesFilter {
        return LeaveFilterReader().loadFilter(filterKey)
    }

    fun getDefaultPageSize(): Int {
        return AppPrefs.getBusinessStartDay()
    }

    fun getDataSourceState(): LiveData<LoadingState> {
        // switchMap follows whichever data source the factory currently exposes, so the loading
        // state stays correct after each invalidation.
        return leaveDataSourceFactory.sourceLiveData.switchMap {
            it.loadState
        }
    }

    fun loadLeavesForRange(context: Context, leaveFilter: LeavesFilter?, startTimestamp: Long, endTimestamp: Long) {
        initPagedList(
            context,
            leaveFilter,
            listType = "",
            startTimestamp,
            endTimestamp
        )
    }

    fun initPagedList(
        context: Context,
        leaveFilter: LeavesFilter?,
        listType: String,
        startTimestamp: Long?,
        endTimestamp: Long?
    ) {
        // A null filter leaves the existing factory and paged list unchanged, and on a first call
        // leaves both uninitialized.
        leaveFilter?.let { filter ->
            val filterLocationId = filter.location
            val filterEmployeesType = filter.sortParams
            leaveDataSourceFactory = LeaveDataSourceFactory(
                context,
                persistence,
                leaveManager,
                listType,
                filterLocationId,
                filterEmployeesType,
                startTimestamp,
                endTimestamp
            )
            // With placeholders disabled, the list only holds items that have actually been
            // loaded.
            val listConfig = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(pageSize)
                .build()

            // Each call replaces the LiveData, so observers of the previous pagedList must
            // subscribe to the new one.
            pagedList = LivePagedListBuilder(leaveDataSourceFactory, listConfig).build()
        }
    }

    /**
     * The manage list is built with no start or end timestamps.
     */
    fun initManageList(context: Context, leaveFilter: LeavesFilter?) {
        initPagedList(
            context,
            leaveFilter,
            listType = "manage",
            startTimestamp = null,
            endTimestamp = null
        )
    }

    /**
     * If no data source has been created yet, the value is null and nothing happens.
     */
    fun invalidateDataSource() {
        leaveDataSourceFactory.sourceLiveData.value?.invalidate()
    }
}
