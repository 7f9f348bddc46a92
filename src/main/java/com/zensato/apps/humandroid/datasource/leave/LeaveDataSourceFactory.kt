/*
 * Creates LeaveDataSource instances from the settings it holds. Each create copies the current
 * employee, sort and date range into a fresh source and publishes that source through
 * sourceLiveData.
 */
package com.zensato.apps.humandroid.datasource.leave

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LeaveManager2
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.adapter.ListItem
import java.util.Date

class LeaveDataSourceFactory(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val leaveManager: LeaveManager2,
    private val mode: String,
    private var employeeId: Long,
    private var sort: String,
    startTs: Long?,
    endTs: Long?
) : DataSource.Factory<Int, ListItem>() {

    var startDate: String? = null
    var endDate: String? = null

    /**
     * This block must stay below the startDate and endDate declarations. Initializers run in
     * order, so their null values would otherwise overwrite the range set here. The range is set
     * only when both ends are given.
     */
    init {
        if (startTs != null && endTs != null) setDateRange(startTs, endTs)
    }

    val sourceLiveData = MutableLiveData<LeaveDataSource>()

    override fun create(): DataSource<Int, ListItem> {
        val dataSource = LeaveDataSource(
            context,
            persistence,
            leaveManager,
            mode,
            employeeId,
            sort,
            startDate,
            endDate
        )
        sourceLiveData.postValue(dataSource)
        return dataSource
    }

    /**
     * Takes effect only for sources made by later create calls, because each source receives
     * copies of these values.
     */
    fun setEmployeeSort(employeeId: Long, sort: String) {
        this.employeeId = employeeId
        this.sort = sort
    }

    fun setDateRange(start: Long, end: Long) {
        // The timestamps are seconds, so they are multiplied by 1000 for Date and then formatted
        // in the user's zone.
        startDate = DateTimeUtils.formatInUserZone(Date(start.times(1000)), "yyyy-MM-dd HH:mm:ss")
        endDate = DateTimeUtils.formatInUserZone(Date(end.times(1000)), "yyyy-MM-dd HH:mm:ss")
    }
}
