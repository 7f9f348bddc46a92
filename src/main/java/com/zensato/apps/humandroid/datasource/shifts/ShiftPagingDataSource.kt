/*
 * Loads pages of a positional paged list, putting day header rows between shift rows built by item
 * factories. Both loads do nothing unless enabled, and otherwise run on a new thread. They map
 * list positions to indices in shiftIds by subtracting the earlier headers, read those shifts,
 * wait for the presenter's callback, build rows and deliver them on the main looper. If the paging
 * library rejects the initial result, every filtered shift in the date range is reloaded from
 * position 0, then logged and tracked. SourcePaging supplies the positions, the count, the header
 * map and the ids that use the first factory.
 */
package com.zensato.apps.humandroid.datasource.shifts

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.database.repository.ShiftRepository
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.PagedKeyedItem
import com.zensato.apps.humandroid.adapter.PagedShiftCustomItem
import com.zensato.apps.humandroid.adapter.PagedShiftDayItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import com.selvavik.apps.common.logging.Logger

class ShiftPagingDataSource(
    private val context: Context,
    private val ktShiftsPresenter: ShiftsPresenter,
    private val analyticsReporter: AnalyticsTracker,
    private val shiftIds: List<Long>,
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val mode: Int,
    private val weekStart: Long,
    private val start: Long,
    private val end: Long,
    private val pagingData: SourcePaging,
    private val listScrollPosition: MutableLiveData<Int>
): PositionalDataSource<PagedKeyedItem>() {

    val businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
    /**
     * Read once at construction. It is only used by the fallback query.
     */
    val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * Only the initial and fallback loads set this: success when at least one row was built, idle
     * when none were.
     */
    val loadState = MutableLiveData<LoadingState>()

    /**
     * While false, loadInitial and loadRange return without invoking their callbacks.
     */
    private var enabled = false

    fun enable(isEnabled: Boolean) {
        enabled = isEnabled
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PagedKeyedItem>) {
        if(!enabled) return

        // The database read and row building happen on this thread. The callback itself is later
        // invoked from the main looper.
        Thread {
            prepareInitialLoad(params, this@ShiftPagingDataSource, callback)
        }.start()
    }

    private fun prepareInitialLoad(
        params: LoadInitialParams,
        source: ShiftPagingDataSource,
        callback: LoadInitialCallback<PagedKeyedItem>
    ) {
        val pageSize = params.pageSize.toLong()
        // Page-aligned list position; shift ids are indexed without the day headers placed before it
        val startPosition = source.pagingData.startPosition / pageSize * pageSize
        val dayHeaders = source.pagingData.dayHeaders
        // Example: pageSize 20 and a saved startPosition of 45 align to 40. If headers sit at 0,
        // 12 and 30, three lie before 40, so adjustment is 37 and endPosition is 57, and ids 37 to
        // 56 are loaded (or up to the end of shiftIds).
        val previousHeaders = dayHeaders.filter { it.key < startPosition }
        val adjustment = startPosition - previousHeaders.size
        val endPosition = pageSize + adjustment
        val ids :List<Long> = source.shiftIds
        // The end index is clamped to ids.size, so the last page can have fewer ids than pageSize.
        val foundShifts = source.findShiftsByIds(ids.subList(adjustment.toInt(),
            if (endPosition >= ids.size) ids.size else endPosition.toInt()
        ))

        // Rows are built only inside the presenter's callback, after it has processed the loaded
        // shifts.
        source.ktShiftsPresenter.processShiftIds(source.context, foundShifts) {
            continueInitialLoad(foundShifts, startPosition, source, params, callback)
        }
    }

    private fun continueInitialLoad(
        shifts: List<Shift>,
        startPosition: Long,
        source: ShiftPagingDataSource,
        params: LoadInitialParams,
        callback: LoadInitialCallback<PagedKeyedItem>
    ) {
        loadInitialPage(source, params, callback, shifts, startPosition)
    }

    /**
     * Returns shifts in the order of the given ids and skips ids the repository did not return. A
     * repeated id adds its shift again.
     */
    private fun findShiftsByIds(list: List<Long>): List<Shift> {
        val result = ArrayList<Shift>()
        val shifts = persistence.getShiftRepository().getShiftsByIds(list)
        list.forEach { id ->
            val shift = shifts.find { it.id == id }
            shift?.let {
                result.add(shift)
            }
        }
        return result
    }

    private fun loadInitialPage(
        source: ShiftPagingDataSource,
        params: LoadInitialParams,
        callback: LoadInitialCallback<PagedKeyedItem>,
        shifts: List<Shift>,
        startPosition: Long
    ) {
        val pagedItems = arrayListOf<PagedKeyedItem>()

        var offset = 0

        // One factory serves shifts listed in myShiftIds and the other serves the rest. Both
        // receive the whole batch of loaded shifts.
        val myFactory = BaseShiftItemFactory.createWithConfigId(5, source.persistence, source.permissionHandler, shifts, 2)
        val otherShiftsFactory = BaseShiftItemFactory.createWithConfigId(7, source.persistence, source.permissionHandler, shifts, 2)

        for ((index, _) in shifts.withIndex()) {

            // offset counts the headers already placed on this page, so each header pushes later
            // shifts one position down. Example: startPosition 40 with a header at 40 puts the
            // header at 40 and shift 0 at 41, and shift 1 then checks position 42.
            val totalPosition = startPosition.toInt() + index + offset
            // At most one header is inserted before each shift, and only when it sits at exactly
            // that position.
            if (source.pagingData.dayHeaders[totalPosition] != null) {
                val dayHeader = source.pagingData.dayHeaders[totalPosition]!!
                pagedItems.add(PagedShiftDayItem(totalPosition, dayHeader))
                offset++
            }
            // This check also runs right after a header, so the page stops at pageSize rows even
            // when its last row is a header.
            if (pagedItems.size == params.pageSize) break

            val factory = if (source.pagingData.myShiftIds.contains(shifts[index].id)) {
                myFactory
            } else {
                otherShiftsFactory
            }

            val item = factory.buildItem(source.context, shifts[index].id, shifts[index])
            pagedItems.add(PagedShiftCustomItem(item))
            if (pagedItems.size == params.pageSize) break
        }
        if (pagedItems.size > 0) {
            source.loadState.postValue(LoadingState.success())
        } else {
            source.loadState.postValue(LoadingState.idle())
        }
        // Posts the saved, unaligned position rather than the page-aligned startPosition.
        source.listScrollPosition.postValue(source.pagingData.startPosition)

        // The callback is invoked on the main thread, after loadState and the scroll position have
        // been posted.
        Handler(Looper.getMainLooper()).post {
            dispatchInitialResult(callback, pagedItems, startPosition, source, params)
        }
    }

    private fun dispatchInitialResult(
        callback: LoadInitialCallback<PagedKeyedItem>,
        pagedItems: List<PagedKeyedItem>,
        startPosition: Long,
        source: ShiftPagingDataSource,
        params: LoadInitialParams
    ) {
        try {
            // Reports the rows at the aligned startPosition with pagingData.count as the total.
            // The library throws IllegalArgumentException when these values do not fit the rows
            // built.
            callback.onResult(
                pagedItems,
                startPosition.toInt(),
                source.pagingData.count
            )
        } catch (e: IllegalArgumentException) {
            // The paging library rejected the position/count; reload everything from position 0
            Logger.logError("Fallback sequence started...")
            Logger.logException(e)
            // Only the row count and the start position go on, for the diagnostic message. The
            // rows already built are discarded.
            startFallbackLoad(
                pagedItems.size,
                startPosition.toInt(),
                params,
                callback
            )
        }
    }

    private fun startFallbackLoad(
        itemsSize: Int,
        startPosition: Int,
        params: LoadInitialParams,
        callback: LoadInitialCallback<PagedKeyedItem>
    ) {
        // Moves the full reload off the main thread, where dispatchInitialResult runs.
        Thread {
            retryInitialLoad(this, itemsSize, params, startPosition, callback)
        }.start()
    }

    private fun retryInitialLoad(
        source: ShiftPagingDataSource,
        itemsSize: Int,
        params: LoadInitialParams,
        startPosition: Int,
        callback: LoadInitialCallback<PagedKeyedItem>
    ) {
        val repository: ShiftRepository = source.persistence.shiftRepository
        // Queries by date range, current employee and mode instead of by shiftIds, and returns
        // every matching shift rather than one page.
        val shifts = repository.getFilteredShifts(source.persistence, source.permissionHandler, source.weekStart, source.start, source.end, source.currentEmployee, source.mode)

        val pagedItems = arrayListOf<PagedKeyedItem>()

        var offset = 0

        val myFactory = BaseShiftItemFactory.createWithConfigId(5, source.persistence, source.permissionHandler, shifts, 2)
        val otherShiftsFactory = BaseShiftItemFactory.createWithConfigId(7, source.persistence, source.permissionHandler, shifts, 2)

        for ((index, _) in shifts.withIndex()) {

            // Positions count from 0 because this loop lists everything. There is no pageSize
            // limit and no presenter step here.
            val totalPosition = 0 + index + offset
            if (source.pagingData.dayHeaders[totalPosition] != null) {
                val dayHeader = source.pagingData.dayHeaders[totalPosition]!!
                pagedItems.add(PagedShiftDayItem(totalPosition, dayHeader))
                offset++
            }

            val factory = if (source.pagingData.myShiftIds.contains(shifts[index].id)) {
                myFactory
            } else {
                otherShiftsFactory
            }

            val item = factory.buildItem(source.context, shifts[index].id, shifts[index])
            pagedItems.add(PagedShiftCustomItem(item))
        }

        if (pagedItems.size > 0) {
            source.loadState.postValue(LoadingState.success())
        } else {
            source.loadState.postValue(LoadingState.idle())
        }
        // The reported "shifts count" subtracts every known header, not only the headers emitted,
        // and "offset" is the start position that was rejected.
        val msg = "week start: ${source.weekStart}" +
                " start: ${source.start} end: ${source.end} items size: $itemsSize" +
                " day headers: ${source.pagingData.dayHeaders.size}" +
                " shifts count: ${pagedItems.size - source.pagingData.dayHeaders.size}" +
                " paging data (count: ${source.pagingData.count} start position: ${source.pagingData.startPosition}" +
                " page size : ${params.pageSize}) offset: $startPosition mode: ${source.mode}"

        Handler(Looper.getMainLooper()).post {
            reportInitialResult(callback, pagedItems, msg, source)
        }
    }

    private fun reportInitialResult(
        callback: LoadInitialCallback<PagedKeyedItem>,
        pagedItems: List<PagedKeyedItem>,
        msg: String,
        source: ShiftPagingDataSource
    ) {
        // Position 0 with a total count equal to the number of rows built declares this list
        // complete at exactly that size.
        callback.onResult(
            pagedItems,
            0,
            pagedItems.size
        )
        Logger.logError(msg)
        // The same message is sent as an engagement event, so that these reloads can be counted.
        source.analyticsReporter.trackEngagementEvent(
            "pickup_shifts_irregular_paging",
            msg
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PagedKeyedItem>) {
        if (!enabled) return

        Thread {
            // Runs like loadInitial: nothing happens while disabled, and otherwise the work is
            // done on a new thread.
            prepareRangeLoad(params, this, callback)
        }.start()
    }

    private fun prepareRangeLoad(
        params: LoadRangeParams,
        source: ShiftPagingDataSource,
        callback: LoadRangeCallback<PagedKeyedItem>
    ) {
        // Created here and filled by fillRangeItems once the presenter has called back.
        val pagedItems = arrayListOf<PagedKeyedItem>()
        val startPosition = params.startPosition.toLong()
        val dayHeaders = source.pagingData.dayHeaders
        // Example: startPosition 60 and loadSize 20 with five headers before 60 give offset 55 and
        // endPosition 75, so ids 55 to 74 are loaded (or up to the end of shiftIds).
        val previousHeaders = dayHeaders.filter { it.key < params.startPosition }
        val adjustment = startPosition - previousHeaders.size
        // Clamped at zero so that subList never receives a negative start.
        val offset = if (adjustment < 0L) 0L else adjustment
        val endPosition = params.loadSize + offset
        val ids :List<Long> = source.shiftIds
        val foundShifts = source.findShiftsByIds(ids.subList(offset.toInt(),
            if (endPosition >= ids.size) ids.size else endPosition.toInt()))

        source.ktShiftsPresenter.processShiftIds(source.context, foundShifts) {
            continueRangeLoad(foundShifts, pagedItems, source, params, callback)
        }
    }

    private fun continueRangeLoad(
        shifts: List<Shift>,
        pagedItems: ArrayList<PagedKeyedItem>,
        source: ShiftPagingDataSource,
        params: LoadRangeParams,
        callback: LoadRangeCallback<PagedKeyedItem>
    ) {
        fillRangeItems(source, params, callback, shifts, pagedItems)
    }

    private fun fillRangeItems(
        source: ShiftPagingDataSource,
        params: LoadRangeParams,
        callback: LoadRangeCallback<PagedKeyedItem>,
        shifts: List<Shift>,
        pagedItems: ArrayList<PagedKeyedItem>
    ) {
        var offset = 0
        val myFactory = BaseShiftItemFactory.createWithConfigId(5, source.persistence, source.permissionHandler, shifts, 2)
        val otherShiftsFactory = BaseShiftItemFactory.createWithConfigId(7, source.persistence, source.permissionHandler, shifts, 2)

        for ((index, _) in shifts.withIndex()) {

            // Uses the same header interleaving as the initial page, counted from the requested
            // start position instead of an aligned one.
            val totalPosition = params.startPosition + index + offset
            if (source.pagingData.dayHeaders[totalPosition] != null) {
                val dayHeader = source.pagingData.dayHeaders[totalPosition]!!
                pagedItems.add(PagedShiftDayItem(totalPosition, dayHeader))
                offset++
            }
            // This check runs after the header as well, so the result never has more than loadSize
            // rows.
            if (pagedItems.size == params.loadSize) break

            val factory = if (source.pagingData.myShiftIds.contains(shifts[index].id)) {
                myFactory
            } else {
                otherShiftsFactory
            }

            val item = factory.buildItem(source.context, shifts[index].id, shifts[index])
            pagedItems.add(PagedShiftCustomItem(item))
            if (pagedItems.size == params.loadSize) break
        }

        // Range loads leave loadState unchanged and deliver only the row list.
        Handler(Looper.getMainLooper()).post {
            dispatchRangeResult(callback, pagedItems)
        }
    }

    private fun dispatchRangeResult(
        callback: LoadRangeCallback<PagedKeyedItem>,
        pagedItems: List<PagedKeyedItem>
    ) {
        callback.onResult(pagedItems)
    }

    /**
     * startPosition is the list position to restore and count is the total reported to the paging
     * library. dayHeaders maps a list position to its header value, and myShiftIds selects the
     * first item factory.
     */
    data class SourcePaging(
        val startPosition: Int,
        val count: Int,
        val dayHeaders: HashMap<Int, Long>,
        val myShiftIds: List<Long>
    )
}
