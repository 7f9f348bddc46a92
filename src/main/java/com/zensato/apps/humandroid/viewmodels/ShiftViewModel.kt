/*
 * Backs the shift schedule screen: it loads shifts for a chosen week and filter into a paged list,
 * marks the calendar days that hold shifts, and sets up the filter menu and tabs. The public
 * loadShifts records the current filter key, may first sync through the presenter, and then hands
 * off to the private loadShifts. That method queries the database on IO, works out the start
 * position, day headers, hours and publish data, and pushes them into the data source factory
 * before invalidating it. initPagedList must run first, because loadShifts and getShiftsLiveData
 * read the factory directly. Results for a filter or week that is no longer current are dropped.
 */
package com.zensato.apps.humandroid.viewmodels

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.google.android.material.tabs.TabLayout
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity
import com.zensato.apps.humandroid.adapter.PagedKeyedItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.datasource.shifts.ShiftsDataSource
import com.zensato.apps.humandroid.datasource.shifts.ShiftsDataSourceFactory
import com.zensato.apps.humandroid.presenter.ShiftPresenter2
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.use_cases.shifts.PublishDataBuilder
import com.zensato.apps.humandroid.use_cases.shifts.ShiftFilterMenuBuilder
import com.zensato.apps.humandroid.use_cases.shifts.TimestampClamper
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.selvavik.apps.common.extensions.setToStartOfDay
import java.sql.SQLException
import java.util.HashMap
import java.util.HashSet
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShiftViewModel(
    private val persistence: DatabaseManager,
    private val ktShiftsPresenter: ShiftsPresenter,
    private val shiftsManager: ShiftSyncManager,
    private val analyticsReporter: AnalyticsTracker,
    private val permissionHandler: PermissionsManager
) : ViewModel() {

    /**
     * Assigned only by initPagedList; reading it before then throws, because it is lateinit.
     */
    lateinit var pagedList: LiveData<PagedList<PagedKeyedItem>>
    /**
     * Shared with the paged list built in initPagedList; loadShifts sets its time range and paging
     * data and then invalidates its current data source.
     */
    private lateinit var shiftsDataSourceFactory: ShiftsDataSourceFactory

    /**
     * Held so a new public loadShifts call can cancel a load that is still running for an older
     * filter.
     */
    private var loadJob: Job? = null
    /**
     * Cancelled on every loadCalendarData call, so only the latest dot query reports back.
     */
    private var dotsJob: Job? = null
    /**
     * Set by the public loadShifts before any work starts; the private loadShifts compares against
     * it before launching and again after the database work, and drops results for a filter that
     * has since been replaced.
     */
    private var currentFilterKey: Int = 0
    /**
     * The last week position asked for in loadCalendarData; fetch callbacks for any other position
     * return without building dots.
     */
    private var selectedWeek: Int = 0

    private val pageSize = 20
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    /**
     * Filter keys whose presenter sync has completed; a missing key counts as not loaded.
     */
    private val loadedRanges = hashMapOf<Int, Boolean>()
    /**
     * Maps an adapter position to the start-of-day timestamp of the day header at that position.
     * It is replaced after each accepted load and read by loadDayTotals.
     */
    private var dayHeaders = hashMapOf<Int, Long>()
    /**
     * Week positions already fetched from the sync manager for calendar dots; kept apart from
     * loadedRanges.
     */
    private var loadedWeeks = hashMapOf<Int, Boolean>()
    /**
     * loadDayTotals posts to it, and the same instance is handed to the data source factory.
     */
    val resultLiveData = MutableLiveData<Int>()

    private val shiftsPublishUseCase  = PublishDataBuilder(permissionHandler)
    private val shiftsLoadUseCase  = ShiftFilterMenuBuilder(permissionHandler)
    private val timeRangeCalculator        = TimestampClamper()

    private val permissionChecker  = permissionHandler.getPermissionResult()
    private val permissionResolver = permissionHandler.getAvailabilityResolver()
    private val weekStartDay       = AppPrefs.getBusinessStartDay()

    // =========================================================================
    //  Listener Interfaces
    // =========================================================================

    /**
     * Tells the view model whether to find the initial scroll position
     * by a shift ID ([Long]) or to use a given position ([Int]) directly.
     */
    class Selector<T: Any> private constructor(
        private val kind: Int,
        val value: T
    ) {
        // kind 1 comes only from forLong and 2 only from forInt, since the constructor is private;
        // fetchShiftLoadingData casts value to Long or Int on the strength of this flag.
        val isLongKey: Boolean get() = kind == 1
        companion object SelectorFactory {
            fun forLong(id: Long) = Selector(1, id)
            fun forInt(position: Int) = Selector(2, position)
        }
    }

    /**
     * onLoaded is called on the main thread after an accepted load. totalHours is null unless
     * fetchShiftLoadingData ran with mode 0, and publishData is null for modes 0 and 1.
     */
    interface LoadListener {
        /**
         * Everything the UI needs to finish the shift-load callback.
         */
        fun onLoaded(
            startPosition: Int,
            totalHours: Float?,
            publishData: PublishDataBuilder.PublishData?
        )
    }

    /**
     * Receives the calendar days that have shifts.
     */
    interface CalendarDotsListener {
        /**
         * position is the week passed to loadCalendarData; the set is empty when no shifts fall in
         * the range.
         */
        fun onShiftsLoaded(position: Int, days: HashSet<CalendarDay>)
        fun onError(message: String)
    }

    // =========================================================================
    //  Calendar Dots
    // =========================================================================

    /**
     * Loads the shifts around the given week and reports the days that have shifts to [listener].
     */
    fun loadCalendarData(context: Context, forceReload: Boolean, position: Int, listener: CalendarDotsListener) {
        selectedWeek = position
        dotsJob?.cancel()

        // A week counts as fetched once any fetch for it has returned, even if the user had moved
        // to another week by then.
        val isLoaded  = loadedWeeks[position] ?: false
        // The range reaches 3888000 past each end of the week, which is 45 times the 86400 used as
        // a day elsewhere in this class, so dots also cover the weeks around it.
        val rangeStart = DateTimeUtils.startOfWeekForEmployee(currentEmployee, weekStartDay, position) - 3888000L
        val rangeEnd   = DateTimeUtils.endOfWeekForEmployee(currentEmployee, weekStartDay, position) + 3888000L

        // For a week that is already fetched and not forced, the dots come from the local database
        // with no fetch.
        if (!forceReload && isLoaded) {
            createCalendarDots(rangeStart, rangeEnd, listener, context, position)
        } else {
            shiftsManager.fetchEmployeeShiftsByRange(
                currentEmployee, rangeStart, rangeEnd,
                object : ListCallback<Shift> {
                    // The returned entities go unused, and the dots are read back from the
                    // database. The week is marked fetched before the position check, so a later
                    // visit can skip the fetch.
                    override fun onLoaded(entities: List<Shift>) {
                        loadedWeeks[position] = true
                        if (selectedWeek != position) return
                        createCalendarDots(rangeStart, rangeEnd, listener, context, position)
                    }

                    override fun onError(message: String) {
                        // Switched to the main thread so the listener can touch views.
                        viewModelScope.launch(Dispatchers.Main) {
                            listener.onError(message)
                        }
                    }
                }
            )
        }
    }

    /** Builds the [CalendarDay] set from shifts in the given time range. */
    private fun createCalendarDots(
        rangeStart: Long, rangeEnd: Long,
        listener: CalendarDotsListener, context: Context, position: Int
    ) {
        // Stored in dotsJob so the next loadCalendarData call cancels this query.
        dotsJob = viewModelScope.launch(Dispatchers.IO) {
            val shifts: List<Shift>
            try {
                shifts = persistence.shiftRepository.queryShifts(persistence, permissionHandler, rangeStart, rangeEnd, currentEmployee, 0)
            } catch (e: SQLException) {
                // Falls back to a string resource when the exception has no localized message.
                withContext(Dispatchers.Main) { listener.onError(e.localizedMessage ?: context.getString(ResourceIds2.shiftsLoadError)) }
                return@launch
            }

            val dotSet = hashSetOf<CalendarDay>()
            if (shifts.isNotEmpty()) {
                val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
                for (shift in shifts) {
                    shift.setDeserializedValues()
                    // Each start is set on a calendar in the employee's zone, so the dot lands on
                    // the employee's local day; several shifts on one day collapse into one
                    // CalendarDay in the set.
                    calendar.timeInMillis = shift.startTStampMillis
                    dotSet.add(CalendarDay(calendar))
                }
            }
            withContext(Dispatchers.Main) { listener.onShiftsLoaded(position, dotSet) }
        }
    }

    // =========================================================================
    //  Day Totals
    // =========================================================================

    private fun loadDayTotals(week: Int, mode: Int, startDate: Long) {
        // Finds the first shift from the clamped startDate up to the week's end and reports how
        // many list items come before it, or 0 when none is found. It uses the dayHeaders of the
        // last accepted load, so it matches the list only once loadShifts has applied its results.
        val buckets = computeTimeData(week, mode)

        val shift = findShiftAt(
            timeRangeCalculator(startDate, mode),
            buckets.endTS,
            mode
        )

        val result = if (shift != null) {
            countShiftsBefore(buckets.weekStartTS, buckets.startTS, shift, mode, dayHeaders)
        } else {
            0
        }
        // postValue because this runs on the thread started by loadShiftsOnThread, not on the main
        // thread.
        resultLiveData.postValue(result)
    }

    /** Runs [loadDayTotals] on a new background thread. */
    fun loadShiftsOnThread(startDate: Long, step: Int, mode: Int) {
        // A plain Thread, not a coroutine, so clearing the view model does not cancel it.
        Thread { loadDayTotals(step, mode, startDate) }.start()
    }

    // =========================================================================
    //  Shift Loading
    // =========================================================================

    /** Computes all boundary timestamps needed for one shift fetch. */
    data class TimeData(
        val weekStartTS: Long,
        val startTS: Long,
        val endTS: Long
    )

    /**
     * Bundles everything fetchShiftLoadingData works out off the main thread, so loadShifts can
     * apply it in one step.
     */
    private data class ShiftLoadingData(
        val data: ShiftsDataSource.SourcePaging,
        val totalHours: Float?,
        val publishData: PublishDataBuilder.PublishData?,
        val dayHeaders: HashMap<Int, Long>
    )


    /**
     * Moves startTime by the offset between the employee's zone and the device zone, divided by
     * 1000 to match startTime's units. It takes the start of that day on the employee's calendar
     * and asks the repository for the first shift from that day, with endTime and mode.
     */
    fun findShiftAt(startTime: Long, endTime: Long, mode: Int): Shift? {
        val timeZone  = TimeZone.getTimeZone(TimeZoneIds.zoneIds[currentEmployee.timeZoneId])
        val offset    = DateTimeUtils.offsetDifference(timeZone, TimeZone.getDefault()) / 1000
        val wallTime  = startTime + offset

        val employeeDay = DateTimeUtils.startOfDayEpochSeconds(
            DateTimeUtils.getEmployeeCalendar(currentEmployee).also {
                it.timeInMillis = wallTime * 1000
            }
        )

        return persistence.shiftRepository.getFirstShift(
            persistence,
            permissionHandler,
            employeeDay,
            endTime,
            currentEmployee,
            mode
        )
    }

    @Synchronized
    private fun loadShifts(
        step: Int,
        mode: Int,
        selector: Selector<*>,
        listener: LoadListener,
    ) {
        // Returns at once if a newer public loadShifts call has already changed the filter.
        if (!isCurrentFilter(step, mode)) return

        loadJob = viewModelScope.launch {
            val times = computeTimeData(mode, step)

            // The database work runs on IO while the launching coroutine waits at await; if
            // loadJob is cancelled, it stops there and applies nothing.
            val dataDeferred = viewModelScope.async(Dispatchers.IO) {
                fetchShiftLoadingData(selector, step, times.weekStartTS, times.startTS, times.endTS)
            }

            val loadingData = dataDeferred.await()
            // Without initPagedList there is no factory to update, so the results are dropped.
            if (!::shiftsDataSourceFactory.isInitialized) return@launch

            // Checked again after the wait, because the filter may have changed while the IO work
            // ran.
            if (isCurrentFilter(step, mode)) {
                // Replaced before the listener runs, so loadDayTotals sees the headers that match
                // the new list.
                dayHeaders = loadingData.dayHeaders
                val factory = shiftsDataSourceFactory
                factory.setTimeRange(times.weekStartTS, times.startTS, times.endTS)
                factory.setMode(step)
                factory.pagingData = loadingData.data
                factory.ready = true
                // Invalidating the current data source makes the LivePagedListBuilder list ask the
                // factory for a fresh source once the settings above are in place.
                factory.dataSources.value?.invalidate()
                withContext(Dispatchers.Main) {
                    listener.onLoaded(
                        loadingData.data.startPosition,
                        loadingData.totalHours,
                        loadingData.publishData
                    )
                }
            }
        }
    }

    /**
     * Runs the filtered query once and derives every load result from it. Mode 0 adds total hours
     * and no headers, any other mode adds day headers, and publish data is built only when mode is
     * neither 0 nor 1.
     */
    @WorkerThread
    private fun fetchShiftLoadingData(
        selector: Selector<*>,
        mode: Int,
        weekStartTs: Long,
        startTs: Long,
        endTs: Long
    ): ShiftLoadingData {
        val shifts = persistence.shiftRepository.getFilteredShifts(
            persistence, permissionHandler, weekStartTs, startTs, endTs, currentEmployee, mode
        )
        val totalHours = if (mode == 0) {
            computeTotalHours(weekStartTs, startTs, endTs)
        } else {
            null
        }
        val usedHeaders = if (mode != 0) {
            buildDayHeaders(shifts, currentEmployee)
        } else {
            hashMapOf()
        }
        val publishData = if (mode == 0 || mode == 1) {
            null
        } else {
            shiftsPublishUseCase(shifts)
        }

        // Deal with our Selector type
        val startPosition = if (selector.isLongKey) {
            // For a Long selector, the value goes to findShiftAt as its start time. The position
            // is the count of items before the shift found, using the headers just built.
            val foundShift = findShiftAt(selector.value as Long, endTs, mode)

            if (foundShift != null) {
                countShiftsBefore(weekStartTs, startTs, foundShift, mode, usedHeaders)
            } else {
                // Couldn't find the shift, so start at the top
                0
            }
        } else {
            // An Int selector is used as the start position unchanged.
            selector.value as Int
        }

        // The total count is shifts plus headers, because each header takes its own list position;
        // for example, 5 shifts over 2 days give 7.
        return ShiftLoadingData(
            data = ShiftsDataSource.SourcePaging(
                startPosition,
                shifts.size + usedHeaders.size,
                usedHeaders
            ),
            totalHours = totalHours,
            publishData = publishData,
            dayHeaders = usedHeaders
        )
    }

    /** Number of list items (shifts and day headers) that come before [shift]. */
    private fun countShiftsBefore(
        weekStartTs: Long,
        startTs: Long,
        shift: Shift,
        mode: Int,
        headers: HashMap<Int, Long>
    ): Int {
        // Queries shifts from startTs up to the target's start. It then drops trailing rows that
        // share the target's start while their id is at least the target's. For rows at 100 (id
        // 3), 200 (id 5) and 200 (id 7) with target id 5 at 200, ids 7 and 5 drop and 1 shift is
        // left.
        val shifts = persistence.shiftRepository.getFilteredShifts(
            persistence, permissionHandler, weekStartTs, startTs, shift.startTStamp, currentEmployee, mode
        )
        val before = shifts.dropLastWhile { it.id >= shift.id && it.startTStamp == shift.startTStamp }
        // Headers are compared by their start-of-day timestamp, so the header of the target's own
        // day is counted.
        return before.size + headers.filter { it.value <= shift.startTStamp }.size
    }

    // =========================================================================
    //  PagedList Setup
    // =========================================================================

    fun initPagedList(
        context: Context,
        mode: Int,
        step: Int,
    ) {
        // The factory starts with this range and empty paging data (start 0, count 0); real counts
        // arrive when loadShifts sets pagingData.
        val times = computeTimeData(step, mode)

        val readConfig = ShiftsDataSource.ReadConfig(
            mode,
            times.weekStartTS,
            times.startTS,
            times.endTS,
            true
        )

        val factory = ShiftsDataSourceFactory(
            context,
            persistence,
            ktShiftsPresenter,
            permissionHandler,
            readConfig,
            ShiftsDataSource.SourcePaging(0, 0, hashMapOf()),
            resultLiveData,
        )

        shiftsDataSourceFactory = factory
        // Pages of 20, an initial load of 40 and a prefetch distance of 60; placeholders let the
        // list show its full count before the items load.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(pageSize * 2)
            .setPrefetchDistance(pageSize * 3)
            .build()

        // Each call makes a new LiveData, so observers must attach after this call.
        pagedList = LivePagedListBuilder(factory, config).build()
    }

    // =========================================================================
    //  Filter Helpers
    // =========================================================================

    private fun isCurrentFilter(step: Int, mode: Int) =
        currentFilterKey == getFilterKey(step, mode)


    /**
     * Composite key used to identify a unique filter/time-range combination.
     */
    fun getFilterKey(step: Int, mode: Int): Int {
        // Only step 5 folds the current custom filter into the key, so changing that filter gives
        // a key that counts as not loaded; an absent filter maps to an empty string.
        val filterString = if (step == 5) {
            ShiftPresenter2.getShiftFilter()?.toString() ?: ""
        } else ""
        // Equal step, mode and filter string always give the same key.
        return Triple(step, mode, filterString).hashCode()
    }


    /** Whether the data for [key] has to be loaded again. */
    private fun shouldReload(forceReload: Boolean, key: Int): Boolean =
        forceReload || !(loadedRanges[key] ?: false)

    fun shouldReloadFor(forceReload: Boolean, step: Int, mode: Int) =
        shouldReload(forceReload, getFilterKey(step, mode))

    /**
     * Returns the resolver's canUseShiftSwaps result.
     */
    fun canViewShifts(): Boolean =
        permissionHandler.getAvailabilityResolver().canUseShiftSwaps()

    // =========================================================================
    //  Misc Helpers
    // =========================================================================

    fun setGridViewAccessed() {
        AppPrefs.saveBoolean("prefs:grid_view_access", true)
    }

    /** Returns a popup menu anchored to [filterView] for the given [context]. */
    fun createFilterPopup(context: Context, filterView: View, viewType: Int): PopupMenu =
        shiftsLoadUseCase.createFilterMenu(context, viewType, filterView)

    /**
     * Builds an [Intent] to open [CustomFilterActivity].
     * The caller is responsible for passing the result to `startActivity` or
     * `startActivityForResult`.
     */
    fun createCustomFilterIntent(context: Context): Intent =
        CustomFilterActivity.createIntent(context, 1)

    fun logListViewEvent(selectedLayout: Int) {
        analyticsReporter.trackSpModuleUsage(selectedLayout, "list_view")
    }


    /**
     * Configures the tab labels.
     */
    fun setupTabs(context: Context, tabLayout: TabLayout) {
        // With no group restriction the full tab set is added; otherwise only the third tab is
        // added and the layout is hidden.
        if (permissionChecker.isNotGroupRestricted()) {
            setTabs(context, tabLayout)
        } else {
            showOpenTabOnly(context, tabLayout)
        }
    }

    // =========================================================================
    //  Tab Helpers
    // =========================================================================

    private fun setTabs(context: Context, tabLayout: TabLayout) {
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(firstTabTitle)))
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(secondTabTitle)))
        // The third tab is added only when the employee schedule can be viewed, so this adds two
        // or three tabs.
        if (permissionHandler.getAvailabilityResolver().canViewEmployeeSchedule()) {
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(thirdTabTitle)))
        }
    }

    private fun showOpenTabOnly(context: Context, tabLayout: TabLayout) {
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(thirdTabTitle)))
        // The lone tab is still added, so the layout has a selected tab, but GONE takes the layout
        // off screen.
        tabLayout.visibility = View.GONE
    }

    // =========================================================================
    //  Data Accessors
    // =========================================================================

    fun getShiftsLiveData(): LiveData<LoadingState> {
        // Follows whichever data source the factory holds, so the status switches to the new
        // source after each invalidate. A null source throws at the !!, and initPagedList must
        // have run.
        return shiftsDataSourceFactory.dataSources.switchMap {
            it!!.status
        }
    }

    // =========================================================================
    //  Private State Updaters
    // =========================================================================

    private fun computeTimeData(step: Int, mode: Int): TimeData {
        // weekStartTS stays unclamped and endTS is the week's end.
        val weekStart = DateTimeUtils.startOfWeekForEmployee(currentEmployee, weekStartDay, step)
        val rawStartOfWeek = timeRangeCalculator(weekStart, mode)

        // startTS is the clamped week start, pulled back a further 86400 when overnight shifts are
        // shown and mode is not 1, so a shift begun the evening before the week still falls in
        // range.
        val startOfWeek = if (mode != 1 && permissionResolver.isShowOvernightShifts()) {
            rawStartOfWeek - 86400L
        } else {
            rawStartOfWeek
        }

        val endOfWeek = DateTimeUtils.endOfWeekForEmployee(currentEmployee, weekStartDay, step)

        return TimeData(
            weekStartTS = weekStart,
            startTS     = startOfWeek,
            endTS       = endOfWeek
        )
    }

    /**
     * Called only from the presenter's completion callback, so until that fires the key still
     * counts as not loaded.
     */
    private fun markLoaded(step: Int, mode: Int) {
        val key = getFilterKey(step, mode)
        loadedRanges[key] = true
    }

    fun loadShifts(
        context: Context,
        forceReload: Boolean,
        step: Int,
        mode: Int,
        selector: Selector<*>,
        listener: LoadListener
    ) {
        // Set first, so any earlier private load still running discards its results.
        currentFilterKey = getFilterKey(step, mode)

        loadJob?.let { if (it.isActive) it.cancel() }
        val doReload = shouldReload(forceReload, currentFilterKey)

        // Reads the factory directly, so initPagedList must have run.
        shiftsDataSourceFactory.setFetchTagsAndTasks(doReload)
        if (doReload) {
            // On reload the presenter syncs first, and the list load starts from its completion
            // callback.
            ktShiftsPresenter.performShiftAction(
                context,
                mode,
                step,
                object : CompletionListener {
                    override fun onComplete() {
                        markLoaded(step, mode)
                        loadShifts(
                            step,
                            mode,
                            selector,
                            listener
                        )
                    }
                })
        } else {
            loadShifts(
                step,
                mode,
                selector,
                listener
            )
        }
    }

    /** Sums the current employee's paid time over their shifts in the given range. */
    private fun computeTotalHours(weekStartTs: Long, startTs: Long, endTs: Long): Float {
        val shiftEmployeeRepo = persistence.shiftEmployeeRepository
        // Only shifts starting between weekStartTs and endTs count, which leaves out the extra
        // overnight day before weekStartTs.
        val shiftIds = persistence.shiftRepository
            .getFilteredShifts(persistence, permissionHandler, weekStartTs, startTs, endTs, currentEmployee, 0)
            .filter { it.startTStamp in weekStartTs..endTs }
            .map { it.id }
        // Entries for other employees on the same shifts are filtered out; paid time is summed as
        // Double, returned as Float, and is 0 when nothing matches.
        return shiftEmployeeRepo.findByShiftIds(shiftIds)
            .filter { it.employeeId == currentEmployee.id }
            .sumOf { it.paidTime.toDouble() }
            .toFloat()
    }

    /**
     * Keys are list positions: a header's key is its shift's index plus the number of headers
     * already placed. For shifts at t, t+3600 and t+90000, where t is a day start, headers land at
     * 0 and 3, giving header, shift, shift, header, shift.
     */
    private fun buildDayHeaders(shifts: List<Shift>, employee: Employee): HashMap<Int, Long> {
        val headers = hashMapOf<Int, Long>()
        var lastDayTs: Long? = null
        val cal = DateTimeUtils.getEmployeeCalendar(employee)
        for (i in shifts.indices) {
            val shift = shifts[i]
            // A new header starts once a shift begins after the last header's day ends; shifts are
            // walked in order, so they must be sorted by start.
            if (lastDayTs == null || shift.startTStamp > lastDayTs + 86399L) {
                cal.timeInMillis = shift.startTStamp * 1000
                // cal is in the employee's zone, so each header holds the employee's local
                // midnight.
                cal.setToStartOfDay()
                lastDayTs = cal.timeInMillis / 1000
                headers[headers.size + i] = lastDayTs
            }
        }
        return headers
    }

    companion object {
        /**
         * showOpenTabOnly shows the third title alone.
         */
        val firstTabTitle = ResourceIds2.shiftsTabFirst
        val secondTabTitle = ResourceIds2.shiftsTabSecond
        val thirdTabTitle = ResourceIds2.shiftsTabThird

        // The schedule screen finds its tabs by these titles, in the order setTabs adds them.
        fun myTabTitle() = firstTabTitle
        fun allTabTitle() = secondTabTitle
        fun pickUpTabTitle() = thirdTabTitle
    }
}
