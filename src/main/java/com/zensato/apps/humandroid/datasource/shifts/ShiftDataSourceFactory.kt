/*
 * Builds a new ShiftPagingDataSource each time the paging library calls create(), copying in the
 * current ids, mode, date range, paging data and enabled flag. Changing these fields, calling
 * enable or calling setDateRange affects only sources created afterwards, so set them before the
 * next invalidation.
 */
package com.zensato.apps.humandroid.datasource.shifts

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.PagedKeyedItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.presenter.ShiftsPresenter

class ShiftDataSourceFactory(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val ktShiftsPresenter: ShiftsPresenter,
    private val permissionHandler: PermissionsManager,
    private val analyticsReporter: AnalyticsTracker,
    var shiftIds: List<Long>,
    var mode: Int,
    private var weekStart: Long,
    private var start: Long,
    private var end: Long,
    var pagingData: ShiftPagingDataSource.SourcePaging,
    private val listScrollPosition: MutableLiveData<Int>
): DataSource.Factory<Int, PagedKeyedItem>() {

    /**
     * Each new source is published with postValue, so observers receive it asynchronously, after
     * create() has returned, and can then reach its loadState.
     */
    val dataSourceLiveData = MutableLiveData<ShiftPagingDataSource>()
    /**
     * Copied into each source at creation. Toggling it later does not reach a source that already
     * exists.
     */
    private var enabled = false

    fun enable(isEnabled: Boolean) {
        enabled = isEnabled
    }

    override fun create(): DataSource<Int, PagedKeyedItem> {
        val dataSource = ShiftPagingDataSource(context, ktShiftsPresenter, analyticsReporter, shiftIds, persistence, permissionHandler, mode, weekStart, start, end, pagingData, listScrollPosition)
        dataSource.enable(enabled)
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }

    fun setDateRange(weekStart: Long, start: Long, end: Long) {
        this.weekStart = weekStart
        this.start = start
        this.end = end
    }
}
