/*
 * Feeds a paged shift list in which day header rows sit between shift rows, at list positions
 * given by the SourcePaging map. loadInitial and loadRange turn a list position into a shift-only
 * query offset by subtracting the headers placed before it. They then query one page of filtered
 * shifts and can wait for the presenter to process their ids. The companion helpers then add
 * header and shift items until the page size is reached. ReadConfig is read on every load, and
 * when the paging callback rejects an initial page, loadPage reloads all shifts without paging and
 * records diagnostics.
 */
package com.zensato.apps.humandroid.datasource.shifts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.database.repository.PagingData
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.PagedKeyedItem
import com.zensato.apps.humandroid.adapter.PagedShiftCustomItem
import com.zensato.apps.humandroid.adapter.PagedShiftDayItem
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

/**
 * Positional source whose positions count header rows and shift rows together, so list positions
 * and shift query offsets differ by the number of earlier headers.
 */
class ShiftsDataSource(
    private val context: Context,
    private val ktShiftsPresenter: ShiftsPresenter,
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val readConfig: ReadConfig,
    private val pagingData: SourcePaging,
    private val listScrollPosition: MutableLiveData<Int>
) : PositionalDataSource<PagedKeyedItem>() {

    /**
     * While false, both loads return without calling their callbacks, so that load delivers no
     * items. The factory copies its own flag here at creation.
     */
    var ready: Boolean = false
    /**
     * Read once when the source is constructed, so every query of this source uses that employee.
     */
    private val employee: Employee = AppPrefs.getCurrentEmployee()
    /**
     * Set to success when a built page has at least one item and to idle when it has none.
     * postValue allows this from a background thread.
     */
    val status: MutableLiveData<LoadingState> = MutableLiveData()

    /**
     * Loads every shift without paging and reports the paging mismatch.
     */
    private fun loadPage(
        count: Int,
        offset: Int,
        params: LoadInitialParams,
        callback: LoadInitialCallback<PagedKeyedItem>
    ) {
        // Fallback path: the query below has no PagingData, so every matching shift is loaded.
        val weekStartTs = readConfig.weekStartTS
        val start = readConfig.startTS
        val end = readConfig.endTS
        val mode = readConfig.mode

        val shifts =
            persistence.shiftRepository.getFilteredShifts(
                persistence,
                permissionHandler,
                weekStartTs,
                start,
                end,
                employee,
                mode
            )

        val items: MutableList<PagedKeyedItem> = ArrayList()

        // Mode 0 selects factory flag 2 and every other mode flag 1, unlike the flags used by the
        // paged helpers.
        val factory =
            BaseShiftItemFactory.createForShifts(
                if (mode == 0) {
                    2
                } else {
                    1
                },
                persistence, permissionHandler, shifts
            )

        var i = 0
        var jc = 0
        val ic = shifts.size
        // The offset is 0 because this unpaged list starts at position 0. jc counts the headers
        // added so far, so i + jc is the list position of the next row.
        while (i < ic) {
            jc = addDayHeader(0, i, jc, items)
            items.add(PagedShiftCustomItem(factory.buildItem(context, shifts[i].id, shifts[i])))
            i++
        }
        if (items.size > 0) {
            status.postValue(LoadingState.success())
        } else {
            status.postValue(LoadingState.idle())
        }
        // "items size" reports count, the size of the rejected page. "shifts count" subtracts the
        // registered headers from this unpaged list's size.
        val sss =
            ("week start: " + weekStartTs + " start: " + start + " end: " + end + " items size: " + count + " day headers: " + pagingData.dayHeaders.size + " shifts count: " + (items.size - pagingData.dayHeaders.size) + " paging data (count: " + pagingData.count + " start position: " + pagingData.startPosition + " page size : " + params.pageSize + ") offset: " + offset + " mode: " + mode)
        var dbVals = ""
        // Only mode 6 adds the employee's manageable position ids. A database failure is written
        // into the text instead of being thrown.
        if (mode == 6) {
            dbVals = try {
                val positionIdsForManage = persistence.positionPermissionRepository.getPositionIdsForManage(employee.id)
                " DB positions for manage: [" + TextUtils.join(",", positionIdsForManage) +
                        "]"
            } catch (se: SQLException) {
                " DB positions for manage: Could not read database values"
            }
        }
        // The list starts at position 0 and its own size is the total, so position, data and count
        // agree.
        callback.onResult(items, 0, items.size)
        val finalDbVals = dbVals
        // Logging and crash recording are posted to the main looper, so they run after the result
        // is delivered. The Throwable carries an IllegalArgumentException as its cause.
        Handler(Looper.getMainLooper()).post {
            val error = Throwable(sss + finalDbVals, IllegalArgumentException())
            Logger.logError(sss)
            CrashLogger.recordThrowable(error)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<PagedKeyedItem>
    ) {
        if (!ready) return

        val weekStartTs = readConfig.weekStartTS
        val start = readConfig.startTS
        val end = readConfig.endTS
        val mode = readConfig.mode

        // Rounds the requested start down to a page boundary. For example, startPosition 45 with
        // pageSize 20 gives 40.
        val offsetNoHeaders =
            pagingData.startPosition / params.pageSize.toLong() * params.pageSize.toLong()
        val offsetNoHeadersRequestedForCount = offsetNoHeaders
        val filteredHeaders: MutableMap<Int, Long> = LinkedHashMap()
        // Keeps the headers placed before that list position. With 3 of them, list position 40
        // becomes shift offset 37 in the query below.
        for ((key, value) in pagingData.dayHeaders) {
            if (key < offsetNoHeadersRequestedForCount) {
                filteredHeaders[key] = value
            }
        }
        val offset = offsetNoHeaders - filteredHeaders.size
        val shifts =
            persistence.shiftRepository.getFilteredShifts(
                persistence,
                permissionHandler,
                weekStartTs,
                start,
                end,
                employee,
                mode,
                PagingData(offset, params.pageSize.toLong())
            )
        // When tags and tasks are wanted, the page is built only when the presenter runs this
        // completion lambda for these shifts.
        if (readConfig.fetchTagsAndTasks) {
            ktShiftsPresenter.processShiftIds(context, shifts) {
                loadInitialPage(
                    mode,
                    this@ShiftsDataSource,
                    shifts,
                    offsetNoHeaders,
                    params,
                    callback
                )
            }
        } else {
            loadInitialPage(mode, this, shifts, offsetNoHeaders, params, callback)
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<PagedKeyedItem>
    ) {
        if (!ready) return

        val weekStartTs = readConfig.weekStartTS
        val start = readConfig.startTS
        val end = readConfig.endTS
        val mode = readConfig.mode

        // Filled by loadRangePage with headers and shifts.
        val items: MutableList<PagedKeyedItem> = ArrayList()
        // Unlike loadInitial, the requested position is used without rounding to a page boundary.
        val offsetNoHeaders = params.startPosition.toLong()
        val filteredHeaders: MutableMap<Int, Long> = LinkedHashMap()
        for ((key, value) in pagingData.dayHeaders) {
            if (key < params.startPosition) {
                filteredHeaders[key] = value
            }
        }
        // For example, startPosition 60 with 5 earlier headers queries shifts from offset 55. The
        // clamp keeps the query offset from going below zero.
        var offset = offsetNoHeaders - filteredHeaders.size
        if (offset < 0) offset = 0
        val shifts =
            persistence.shiftRepository.getFilteredShifts(
                persistence,
                permissionHandler,
                weekStartTs,
                start,
                end,
                employee,
                mode,
                PagingData(offset, params.loadSize.toLong())
            )
        if (readConfig.fetchTagsAndTasks) {
            ktShiftsPresenter.processShiftIds(context, shifts) {
                loadRangePage(
                    mode,
                    this@ShiftsDataSource,
                    shifts,
                    params,
                    items,
                    callback
                )
            }
        } else {
            loadRangePage(mode, this, shifts, params, items, callback)
        }
    }

    /**
     * Adds a day header when one is registered at the current list position.
     * Returns the updated number of headers added so far.
     */
    private fun addDayHeader(
        offset: Int,
        i: Int,
        jc: Int,
        items: MutableList<PagedKeyedItem>
    ): Int {
        // p is the list position of the next row: the page's first position plus the shifts and
        // headers already added. For example, offset 40, i 2 and jc 1 give 43.
        val p = offset + i + jc

        val dayId = pagingData.dayHeaders[p]
        // At most one header is added per call. The header item stores its list position and the
        // day value from the map.
        return if (dayId != null) {
            val headerItem = PagedShiftDayItem(p, dayId)
            val doubleJc = jc + 1
            items.add(headerItem)
            doubleJc
        } else {
            jc
        }
    }

    /**
     * Mutable query settings shared by reference between the factory and every source it creates.
     * Mode also selects the item factory flag.
     */
    data class ReadConfig(
        var mode: Int,
        var weekStartTS: Long,
        var startTS: Long,
        var endTS: Long,
        var fetchTagsAndTasks: Boolean
    )

    /**
     * startPosition is the list position the first load aims at, and it is also posted as the
     * scroll position. count is the total rows including headers and is given as the initial
     * total. dayHeaders maps list positions to day values.
     */
    data class SourcePaging(
        val startPosition: Int,
        val count: Int,
        val dayHeaders: HashMap<Int, Long>
    )

    companion object {
        /**
         * Builds the initial page from list position offsetNoHeaders. It passes pagingData.count
         * as the total and falls back to loadPage if the callback rejects the result.
         */
        private fun loadInitialPage(
            mode: Int,
            instance: ShiftsDataSource,
            shifts: List<Shift>,
            offsetNoHeaders: Long,
            params: LoadInitialParams,
            callback: LoadInitialCallback<PagedKeyedItem>
        ) {
            val items: MutableList<PagedKeyedItem> = ArrayList()

            // Mode 0 gives flag 5, mode 1 gives flag 7, and any other mode gives flag 4.
            var flag = 4
            when (mode) {
                0 -> {
                    flag = 5
                }

                1 -> {
                    flag = 7
                }
            }
            val factory =
                BaseShiftItemFactory.createForShifts(
                    flag, instance.persistence, instance.permissionHandler, shifts
                )

            var i = 0
            var jc = 0
            val ic = shifts.size
            // The size check runs after both the header and the shift are added, so the page never
            // exceeds pageSize. If a header fills the last slot, the shift is left out.
            while (i < ic) {
                jc = instance.addDayHeader(offsetNoHeaders.toInt(), i, jc, items)
                if (items.size == params.pageSize) break
                items.add(
                    PagedShiftCustomItem(
                        factory.buildItem(
                            instance.context,
                            shifts[i].id, shifts[i]
                        )
                    )
                )
                if (items.size == params.pageSize) {
                    break
                }
                i++
            }
            if (items.size > 0) {
                instance.status.postValue(LoadingState.success())
            } else {
                instance.status.postValue(LoadingState.idle())
            }
            // Publishes the requested start position on the shared scroll LiveData.
            instance.listScrollPosition.postValue(instance.pagingData.startPosition)
            val offset = offsetNoHeaders.toInt()
            // The paging library throws IllegalArgumentException when the data, position and total
            // count do not agree. The catch then sends the full unpaged list from loadPage to the
            // same callback.
            try {
                callback.onResult(items, offset, instance.pagingData.count)
            } catch (e: IllegalArgumentException) {
                Logger.logError("Fallback sequence started...")
                Logger.logException(e)
                instance.loadPage(items.size, offset, params, callback)
            }
        }

        /**
         * Builds a range from params.startPosition, stops at loadSize rows, and delivers it
         * without a position or total.
         */
        private fun loadRangePage(
            mode: Int,
            instance: ShiftsDataSource,
            shifts: List<Shift>,
            params: LoadRangeParams,
            items: MutableList<PagedKeyedItem>,
            callback: LoadRangeCallback<PagedKeyedItem>
        ) {
            // Same mode-to-flag mapping as the initial page: 0 gives 5, 1 gives 7, anything else
            // gives 4.
            var flag1 = 4
            when (mode) {
                0 -> {
                    flag1 = 5
                }

                1 -> {
                    flag1 = 7
                }
            }
            val factory =
                BaseShiftItemFactory.createForShifts(
                    flag1, instance.persistence, instance.permissionHandler, shifts
                )

            var i = 0
            var jc = 0
            val ic = shifts.size
            val offset = params.startPosition
            while (i < ic) {
                jc = instance.addDayHeader(offset, i, jc, items)
                if (items.size == params.loadSize) break
                items.add(
                    PagedShiftCustomItem(
                        factory.buildItem(
                            instance.context, shifts[i].id,
                            shifts[i]
                        )
                    )
                )
                if (items.size == params.loadSize) break
                i++
            }
            // Delivers whatever was built, which can be fewer than loadSize rows when the query
            // returns fewer shifts.
            callback.onResult(items)
        }
    }
}
