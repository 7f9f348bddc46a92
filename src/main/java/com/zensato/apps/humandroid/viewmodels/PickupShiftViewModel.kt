/*
 * Drives a paged list of shifts grouped under day headers for a date range, in one of two view
 * types (8 for my shifts, 1 for the rest). load either fires remote fetches whose callbacks count
 * down a shared AtomicInteger through onLoadCompleted, or goes straight to loadShifts when the
 * range was already fetched. loadShifts reads the local repository on a worker thread and builds
 * the ordered SortData rows, header positions and scroll row. It then passes them, on the main
 * thread, to the ShiftDataSourceFactory and invalidates the current data source so the paged list
 * rebuilds. init must run first, because it creates the factory and pagedList that the other
 * methods use.
 */
package com.zensato.apps.humandroid.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TradeManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.adapter.PagedKeyedItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.datasource.shifts.ShiftDataSourceFactory
import com.zensato.apps.humandroid.datasource.shifts.ShiftPagingDataSource
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.extensions.toEpochSeconds
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

class PickupShiftViewModel(
        private val persistence: DatabaseManager,
        private val ktShiftManager: ShiftsManager,
        private val dtrManager: TradeManager,
        private val ktShiftsPresenter: ShiftsPresenter,
        private val analyticsReporter: AnalyticsTracker,
        private val permissionHandler: PermissionsManager
) : ViewModel() {
    /**
     * Assigned a new LiveData on every init call, so observers must subscribe after init.
     */
    lateinit var pagedList: LiveData<PagedList<PagedKeyedItem>>
    /**
     * Read once when the view model is created; the zone and calendar math in findShiftPosition
     * and loadShiftData uses this employee.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private lateinit var shiftsDataSourceFactory: ShiftDataSourceFactory
    /**
     * Maps the hash of buildKey's string to true once every remote request for that range and view
     * type has succeeded; needsRefresh treats a missing entry as not loaded.
     */
    private val loadedKeys = hashMapOf<Int, Boolean>()
    /**
     * Latest ordered rows from loadShiftData, kept so updateScrollPosition can search them again
     * without reloading.
     */
    private var sortData: List<SortData> = emptyList()

    /**
     * Passed with page 1 to fetchShiftsPage as the request limit.
     */
    private val requestLimit = 1000
    /**
     * A page size of 20 gives an initial load hint of 40 and a prefetch distance of 60 in init.
     */
    private val pageSize = 20

    /**
     * Row index to scroll to; updateScrollPosition posts to it from a worker thread, and init
     * hands it to the data source factory.
     */
    val scrollPosition = MutableLiveData<Int>()

    /**
     * Both callbacks run on the main thread, because reportError and loadShiftData each post
     * through the main Looper.
     */
    interface ShiftLoadListener {
        fun onOpenShiftsLoaded(openShiftDates: HashSet<CalendarDay>)
        fun onError(errorMessage: String)
    }

    /**
     * Make sure to always call [init] before observing this live data
     */
    fun getLiveData(): LiveData<LoadingState> =
            shiftsDataSourceFactory.dataSourceLiveData.switchMap(ShiftLiveDataMapper)

    /**
     * Initialize the view model by passing the context. Once initialized it should generate all
     * the shifts and labels when prompted with a range.
     *
     * @param context - Context
     * @param isMyShifts - true if viewing my shifts
     * @param start - lower boundary
     * @param end - upper boundary
     */
    fun init(context: Context, isMyShifts: Boolean, start: Date, end: Date) {
        // The view type and time window set here apply only to the factory's first data source;
        // loadShifts later replaces them through setDateRange and mode.
        val viewType = getViewType(isMyShifts)
        val timeData = buildTimeData(viewType, start, end)

        // Starts with no shift ids and an empty SourcePaging, so the list stays empty until
        // loadShifts delivers data.
        shiftsDataSourceFactory = ShiftDataSourceFactory(
                context, persistence, ktShiftsPresenter, permissionHandler, analyticsReporter, emptyList(),
                viewType, timeData.rangeStartTS, timeData.startTS, timeData.endTS,
                ShiftPagingDataSource.SourcePaging(0, 0, hashMapOf(), emptyList()),
                scrollPosition
        )

        // With pageSize 20 this asks for 40 items first and prefetches once loading comes within
        // 60 items of the edge.
        val config = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(pageSize * 2)
                .setPrefetchDistance(pageSize * 3)
                .build()

        // Invalidating the current data source makes this builder ask the factory for a new one,
        // which is how loadShifts refreshes the list.
        pagedList = LivePagedListBuilder(shiftsDataSourceFactory, config).build()
    }

    // 8: my shifts, 1: all other shifts
    private fun getViewType(isMyShifts: Boolean) : Int = if (isMyShifts) {
        8
    } else {
        1
    }

    /**
     * For my shifts the start is kept as given. For other shifts it is clamped to no earlier than
     * the current second: with now at 5000, a start of 1000 becomes 5000 and a start of 9000 stays
     * 9000.
     */
    private fun resolveStartTs(viewType: Int, startTS: Long): Long = when(viewType) {
        8 -> startTS
        else -> {
            val currentTs = System.currentTimeMillis() / 1000L

            if (startTS <= currentTs) {
                currentTs
            } else {
                startTS
            }
        }
    }

    /**
     * Lets the caller ask whether load would go to the network, using the same key and cache as
     * load.
     */
    fun shouldLoad(forceUpdate: Boolean, startDate: Date, endDate: Date, isMyShifts: Boolean) : Boolean {
        val viewType = getViewType(isMyShifts)

        return needsRefresh(forceUpdate, startDate, endDate, viewType)
    }

    fun isAllowed() : Boolean {
        return permissionHandler.availabilityResolver.canTakeOpenShifts()
    }

    /**
     * Date.toString has only second precision, so dates less than a second apart share a key.
     */
    private fun buildKey(startDate: Date, endDate: Date, viewType: Int): String =
            "$startDate||$endDate||$viewType"

    /**
     * When overnight shifts are shown, startTS is rangeStartTS moved back one day (86400 s) and
     * then clamped again, so for view type 1 the extra day survives only when the range starts
     * more than a day ahead. Example: with now at 1,000,000, a start of 1,050,000 gives startTS
     * 1,000,000 because 963,600 is clamped up, while a start of 1,200,000 gives 1,113,600.
     */
    private fun buildTimeData(viewType: Int, startDate: Date, endDate: Date): TimeData {
        val rangeStartTS = resolveStartTs(viewType, startDate.toEpochSeconds())
        val startTS = resolveStartTs(
                viewType,
                if (permissionHandler.availabilityResolver.isShowOvernightShifts()) rangeStartTS - 86400L else rangeStartTS
        )
        val endTS = endDate.toEpochSeconds()

        return TimeData(rangeStartTS, startTS, endTS)
    }

    /**
     * Called only from onLoadCompleted after every request has succeeded, so a range with a failed
     * request is fetched again on the next load.
     */
    private fun markLoaded(startDate: Date, endDate: Date, viewType: Int) {
        val key = buildKey(startDate, endDate, viewType)

        loadedKeys[key.hashCode()] = true
    }

    private fun needsRefresh(forceUpdate: Boolean, startDate: Date, endDate: Date, viewType: Int): Boolean {
        val key = buildKey(startDate, endDate, viewType)

        // forceUpdate bypasses the cache; otherwise only a key marked true counts as loaded.
        return forceUpdate || (loadedKeys[key.hashCode()] != true)
    }

    /**
     * Either fetches remotely and lets the callbacks start loadShifts once all of them finish, or
     * reads the local repository at once when the range is cached.
     */
    fun load(context: Context, isMyShifts: Boolean, forceUpdate: Boolean, start: Date,
                          end: Date, startTS: Long, shiftId: Long, listener: ShiftLoadListener) {
        val viewType = getViewType(isMyShifts)

        if (needsRefresh(forceUpdate, start, end, viewType)) {
            // View type 1 makes one request and view type 8 adds fetchShiftsForDateRange and
            // fetchRequestedReleasesOld, giving three; the count must equal the number of
            // callbacks created below, or loadShifts never runs.
            val pendingRequestsCount = AtomicInteger(if (viewType != 1) 3 else 1)

            // Fetch shifts data
            ktShiftManager.fetchShiftsPage(context, start, end, 1, requestLimit, ArrayList(),
                LoadCallback(pendingRequestsCount, this, start, end, viewType, startTS, shiftId, listener)
            )

            // Only the release request takes epoch seconds; every callback gets the caller's
            // startTS as the scroll target.
            if (viewType == 8) {
                val startTimestamp = start.toEpochSeconds()
                val endTimestamp = end.toEpochSeconds()

                ktShiftManager.fetchShiftsForDateRange(context, start, end,
                    ShiftListCallback(pendingRequestsCount, this, start, end, viewType, startTS, shiftId, listener)
                )
                dtrManager.fetchRequestedReleasesOld(startTimestamp, endTimestamp,
                        DtrListCallback(pendingRequestsCount, this, start, end, viewType, startTS, shiftId, listener)
                )
            }
        } else {
            loadShifts(viewType, start, end, startTS, shiftId, listener)
        }
    }

    /**
     * Recomputes the target row on a worker thread from the last sortData without a shift id, so
     * it always scrolls by day; -1 is posted when no shift starts on or after that day.
     */
    fun updateScrollPosition(startTS: Long, isMyShifts: Boolean) {
        Thread(Runnable {
            val viewType = getViewType(isMyShifts)
            val tsForComparison = resolveStartTs(viewType, startTS)
            val scrollPos = findShiftPosition(tsForComparison, sortData)

            scrollPosition.postValue(scrollPos)
        }).start()
    }

    /**
     * startLoad runs the repository read off the main thread; the anonymous listener below is
     * invoked on the main thread.
     */
    private fun loadShifts(
        viewType: Int,
        rangeStart: Date,
        rangeEnd: Date,
        startTS: Long,
        shiftId: Long,
        listener: ShiftLoadListener
    ) {
        val timeData = buildTimeData(viewType, rangeStart, rangeEnd)

        startLoad(startTS, viewType,
            timeData.rangeStartTS,
            timeData.startTS,
            timeData.endTS,
            shiftId,
            object : DataListener {
                @SuppressLint("UseSparseArrays")
                override fun onDataLoaded(
                    data: ShiftPagingDataSource.SourcePaging,
                    sortData: List<SortData>,
                    openShiftDates: HashSet<CalendarDay>
                ) {
                    // If init was never called there is no factory to update, and the listener is
                    // not notified.
                    if (!::shiftsDataSourceFactory.isInitialized) {
                        return
                    }

                    setSortData(sortData)

                    // Shift ids in display order, with day headers dropped, for the data source to
                    // page through.
                    val shiftIds =
                        sortData
                            .filter { it.isShift() }
                            .map {
                                val shiftSortData = it as ShiftSortData

                                shiftSortData.shiftId
                            }

                    // Range, mode and paging data are set before the current data source is
                    // invalidated; invalidate is skipped when no data source exists yet.
                    shiftsDataSourceFactory.let {
                        it.shiftIds = shiftIds
                        it.setDateRange(
                            timeData.rangeStartTS,
                            timeData.startTS,
                            timeData.endTS
                        )
                        it.mode = viewType
                        it.pagingData = data
                        it.enable(true)
                        it.dataSourceLiveData.value?.run { invalidate() }
                    }

                    listener.onOpenShiftsLoaded(openShiftDates)
                }
            }
        )
    }

    private fun setSortData(sortData: List<SortData>) {
        this.sortData = sortData
    }

    /**
    * @param shiftId the shift to try and scroll to
    * @param sortData MYST be sorted
    * @param defaultStartTS the time to scroll to when shiftId is 0
    */
    private fun findShiftPosition(defaultStartTS: Long, sortData: List<SortData>, shiftId: Long = 0): Int {
        // With a positive shift id the result is that shift's row index, or -1 if it is absent,
        // and the time is ignored.
        if (shiftId > 0) {
            var result = -1
            var position = 0

            for (item in sortData) {
                if (item is ShiftSortData && item.shiftId == shiftId) {
                    result = position

                    break
                }

                position++
            }

            return result
        }

        // Otherwise the result is the first shift row starting at or after the start of the
        // employee's day that contains defaultStartTS, after adding the zone offset difference
        // divided by 1000. Day headers are never returned: rows [Day, S(100), Day, S(90000)] with
        // a day start of 86400 give index 3.
        val employeeZone = TimeZone.getTimeZone(TimeZoneIds.IDS[currentEmployee.timeZoneId])
        val timeShift = DateTimeUtils.offsetDifference(employeeZone, TimeZone.getDefault()).toLong() / 1000L
        val millisInSecond = 1000

        val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)

        calendar.timeInMillis = (defaultStartTS + timeShift) * millisInSecond

        val startOfDay = DateTimeUtils.startOfDayEpochSeconds(calendar)
        var result = -1
        var position = 0

        for (item in sortData) {
            if (item is ShiftSortData && item.shiftStartTS >= startOfDay) {
                result = position
                break
            }

            position++
        }

        return result
    }

    /**
     * blockShiftsBeforeTime is passed on as loadShiftData's scrollTimeStamp; each call starts its
     * own thread, so overlapping loads may deliver in any order.
     */
    private fun startLoad(
        blockShiftsBeforeTime: Long,
        viewType: Int,
        rangeStartTS: Long,
        startTS: Long,
        endTS: Long,
        shiftId: Long,
        receiver: DataListener
    ) {
        Thread(Runnable {
            loadShiftData(
                rangeStartTS,
                startTS,
                endTS,
                viewType,
                blockShiftsBeforeTime,
                shiftId,
                receiver
            )
        }).start()
    }

    /**
     * Runs on a worker thread: reads the shifts, builds day-grouped SortData with header
     * positions, finds the scroll row and posts everything to the main thread.
     */
    private fun loadShiftData(
        rangeStartTS: Long,
        startTS: Long,
        endTS: Long,
        viewType: Int,
        scrollTimeStamp: Long,
        shiftId: Long,
        dataListener: DataListener
    ) {
        // Each shift is compared only with the latest day header, so only consecutive shifts in
        // this list share a header.
        val shifts = persistence.shiftRepository.getFilteredShifts(
            persistence,
            permissionHandler,
            rangeStartTS,
            startTS,
            endTS,
            currentEmployee,
            viewType
        )

        val days = HashSet<CalendarDay>()

        // For view type 8, a second query with view type 0 supplies the ids that get top priority
        // and are passed to SourcePaging; other view types use none.
        val myShiftIds = if (viewType == 8) {
            val shiftsForIds =
                persistence.shiftRepository.getFilteredShifts(
                    persistence,
                    permissionHandler,
                    rangeStartTS,
                    startTS,
                    endTS,
                    currentEmployee,
                    0)

            shiftsForIds.map {
                it.id
            }
        } else {
            emptyList()
        }

        // Ids of shifts with a pending request, which get priority 1 below.
        val pendingShiftIdsList = persistence.shiftRepository.getPendingRequestShiftsEndingAfter(persistence,
            startTS, endTS, rangeStartTS)

        val pendingShiftIds = ArrayList<Long>()

        pendingShiftIdsList.forEach {
            pendingShiftIds.add(it.id)
        }

        // Maps each day header's row index in the final list to that day's start in epoch seconds.
        val dateWithShiftsIndexes = hashMapOf<Int, Long>()

        val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        val sortData = mutableListOf<SortData>()
        // Start of the latest header's day in epoch seconds; null until the first shift.
        var previousShiftDayEpochSeconds: Long? = null

        // Inserts directly after index, appending when index is the last row.
        fun insertSorted(index: Int, list: MutableList<SortData>, data: ShiftSortData) {
            if (index + 1 > list.size) {
                list.add(data)
            } else {
                list.add(index + 1, data)
            }
        }

        // order shifts by day ts, then prioritized by type
        for (i in shifts.indices) {
            val shift = shifts[i]
            val isPendingRequest = pendingShiftIds.contains(shift.id)
            // a new day starts after the last second of the previous shift day
            val isNewDay = previousShiftDayEpochSeconds == null ||
                    shift.startTStamp > previousShiftDayEpochSeconds + 86399L
            val isMyShift = myShiftIds.contains(shift.id)

            // Calendar work is needed only for a new header or an open-shift date, so one of
            // myShiftIds on an existing day skips it. Example: with the last header at 0, a shift
            // at 86399 stays on that day and one at 86400 opens a new header.
            if (isNewDay || !isMyShift) {
                calendar.timeInMillis = shift.startTStamp * 1000L

                calendar.setToStartOfDay()

                if (isNewDay) {
                    previousShiftDayEpochSeconds = calendar.timeInMillis / 1000L

                    // The key is the header's row index, that is headers so far plus the shift
                    // index. Example: shift i=3 opening the second day gets key 4, after header 0
                    // and shifts in rows 1 to 3.
                    dateWithShiftsIndexes[dateWithShiftsIndexes.size + i] = previousShiftDayEpochSeconds
                    sortData.add(DaySortData(previousShiftDayEpochSeconds))
                }

                if (!isMyShift) {
                    // Only days holding a shift outside myShiftIds are reported as open-shift
                    // dates.
                    days.add(CalendarDay.from(calendar))
                }
            }

            // Priority is 2 for a shift in myShiftIds even when it is also pending, 1 for pending,
            // else 0, matching the ShiftSortData constants.
            val shiftData = ShiftSortData(shift.id, shift.startTStamp,
                when {
                    isMyShift -> 2
                    isPendingRequest -> 1
                    else -> 0
                }
            )

            // A day's first shift sits right after its new header, and priority 0 shifts go last,
            // so both can be appended.
            if (isNewDay || (!isMyShift && !isPendingRequest)) {
                sortData.add(shiftData)
            } else {
                // still same day so sort by priority of weight
                // - can't assume index and shift id is data source position so do linear find for same day TS
                var sameDayIndex = -1

                // Scans back to the last row of equal or higher priority, or to the day header,
                // and inserts after it. Example: [Day, A(0), B(0)] plus mine M(2) gives [Day, M,
                // A, B]; a pending P(1) then gives [Day, M, P, A, B].
                for (x in sortData.size - 1 downTo 0) {
                    val data = sortData[x]

                    // we found the preceding date so all earlier items are previous days
                    if (data is DaySortData) {
                        sameDayIndex = x
                        break
                    } else if (data is ShiftSortData && data.sortPriority >= shiftData.sortPriority) {
                        sameDayIndex = x
                        break
                    }
                }

                if (sameDayIndex != -1) {
                    insertSorted(sameDayIndex, sortData, shiftData)
                }
            }
        }

        // Uses the requested shift id when positive, else the first shift on the scroll day.
        val pos = findShiftPosition(scrollTimeStamp, sortData, shiftId)

        // The total count is shifts plus headers in both branches; only the position differs, and
        // it is 0 when nothing matched.
        if (pos < 0) {
            Handler(Looper.getMainLooper()).post {
                dataListener.onDataLoaded(
                    ShiftPagingDataSource.SourcePaging(
                        0, shifts.size + dateWithShiftsIndexes.size,
                        dateWithShiftsIndexes, myShiftIds
                    ), sortData, days
                )
            }

            return
        }

        Handler(Looper.getMainLooper()).post {
            dataListener.onDataLoaded(
                ShiftPagingDataSource.SourcePaging(
                    pos,
                    shifts.size + dateWithShiftsIndexes.size, dateWithShiftsIndexes,
                    myShiftIds
                ), sortData, days
            )
        }
    }

    /**
     * Shared entry points for DtrListCallback, LoadCallback and ShiftListCallback, which hold no
     * logic of their own.
     */
    companion object {
        /**
         * Each successful request decrements the shared counter, and the one that reaches zero
         * marks the range loaded and starts loadShifts. Errors go through reportError and never
         * decrement, so one failure stops the local load for that call.
         */
        fun onLoadCompleted(
            pending: AtomicInteger,
            viewModel: PickupShiftViewModel,
            start: Date,
            end: Date,
            viewType: Int,
            startTS: Long,
            shiftId: Long,
            listener: ShiftLoadListener
        ) {
            // continue only once every pending request has finished
            if (pending.decrementAndGet() == 0) {
                viewModel.markLoaded(start, end, viewType)
                viewModel.loadShifts(viewType, start, end, startTS, shiftId, listener)
            }
        }

        /**
         * Posts to the main thread so the listener's onError runs there with the error's
         * joinedMessage.
         */
        fun reportError(listener: ShiftLoadListener, errorObject: AppError) {
            Handler(Looper.getMainLooper()).post { deliverError(listener, errorObject) }
        }

        private fun deliverError(listener: ShiftLoadListener, errorObject: AppError) {
            listener.onError(errorObject.joinedMessage)
        }
    }

    /**
     * Epoch-second window: rangeStartTS is the resolved range start, startTS the query start that
     * may be one day earlier, and endTS the range end.
     */
    data class TimeData(
            val rangeStartTS: Long,
            val startTS: Long,
            val endTS: Long
    )

    /**
     * Called on the main thread by loadShiftData with the paging data, ordered rows and open-shift
     * dates.
     */
    interface DataListener {
        fun onDataLoaded(data: ShiftPagingDataSource.SourcePaging, sortData: List<SortData>,
                         openShiftDates: HashSet<CalendarDay>)
    }

    /**
     * One row of the shifts list; sortType separates day headers (1) from shifts (2).
     */
    open class SortData(val sortType: Int) {
        fun isShift(): Boolean = sortType == SORT_TYPE_SHIFT

        companion object {
            const val SORT_TYPE_DAY = 1
            const val SORT_TYPE_SHIFT = 2
        }
    }

    /**
     * Day header row; timestamp is the start of the day in epoch seconds from the employee
     * calendar.
     */
    data class DaySortData(
            val timestamp: Long
    ): SortData(SORT_TYPE_DAY)

    /**
     * Shift row; findShiftPosition compares shiftStartTS, in epoch seconds, with the scroll day's
     * start.
     */
    data class ShiftSortData(
            val shiftId: Long,
            val shiftStartTS: Long,
            val sortPriority: Int // prioritize my shifts, then shifts in pending requests, then all other shifts
    ): SortData(SORT_TYPE_SHIFT) {
        companion object {
            const val SHIFT_SORT_PRIORITY_DEFAULT = 0
            const val SHIFT_SORT_PRIORITY_PENDING = 1
            const val SHIFT_SORT_PRIORITY_MINE = 2
        }
    }
}
