/*
 * Each invocation builds a fresh paging source over the time segments of the view model's current
 * employee hours. The hours are read at call time, so invoke must come after they have been
 * stored, and later calls pick up newer hours.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import android.content.Context

import androidx.paging.PagingSource

import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTimeSegmentItem
import com.selvavik.apps.tcp_employee.datasource.PagedSegmentSource

internal class TimeSegmentPagingSourceFactory(
    private val context: Context,
    private val viewModel: HoursViewModel
) : () -> PagingSource<Int, PagedTimeSegmentItem> {
    override fun invoke(): PagingSource<Int, PagedTimeSegmentItem> {
        // employeeHours is lateinit; reading it before it is set throws
        return viewModel.employeeHours.let {
            PagedSegmentSource(context, it.timeSegments)
        }
    }
}
