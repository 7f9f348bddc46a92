/*
 * Creates ShiftsDataSource instances for the paging library. Each one gets the same ReadConfig,
 * context, presenter and scroll LiveData, plus the current pagingData and ready flag. The setters
 * change the shared ReadConfig in place, so they affect the next load of existing sources as well
 * as new ones.
 */
package com.zensato.apps.humandroid.datasource.shifts

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.PagedKeyedItem
import com.zensato.apps.humandroid.presenter.ShiftsPresenter

/**
 * Used to create datasources for shift lists.
 */
class ShiftsDataSourceFactory(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val ktShiftsPresenter: ShiftsPresenter,
    private val permissionHandler: PermissionsManager,
    private val readConfig: ShiftsDataSource.ReadConfig,
    var pagingData: ShiftsDataSource.SourcePaging,
    private val listScrollPosition: MutableLiveData<Int>
) : DataSource.Factory<Int, PagedKeyedItem>() {
    /**
     * Receives each newly created source, so the current source and its status can be observed.
     */
    val dataSources: MutableLiveData<ShiftsDataSource?> = MutableLiveData()
    var ready: Boolean = false

    override fun create(): DataSource<Int, PagedKeyedItem> {
        val dataSource =
            ShiftsDataSource(context, ktShiftsPresenter, persistence, permissionHandler, readConfig, pagingData, listScrollPosition)
        // The flag is copied at creation, so changing ready later affects only sources created
        // after the change.
        dataSource.ready = ready
        dataSources.postValue(dataSource)
        return dataSource
    }

    fun setMode(mode: Int) {
        readConfig.setMode(mode)
    }

    fun setTimeRange(weekStartTs: Long, startTs: Long, endTs: Long) {
        readConfig.setTimeRange(weekStartTs, startTs, endTs)
    }

    fun setFetchTagsAndTasks(value: Boolean) {
        readConfig.setFetchTagsAndTasks(value)
    }
}
