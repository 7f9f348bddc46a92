/*
 * Connects the time clock screens to two time clock managers and the local database. Requests go
 * out to a manager, and the data that comes back is joined with positions and employees from
 * DatabaseManager repositories. Results and errors are then posted to the main looper through a
 * new Handler, so listeners run on the UI thread. TimeClockManager handles single fetches, saving
 * and location events; TimeClockManager2 handles range sync, clock actions, photo uploads,
 * approvals and the filtered approval list. Location permission checks and last-known-location
 * lookup are synchronous, and the manage rows are built on worker threads because they read the
 * database.
 */
package com.zensato.apps.humandroid.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LongSparseArray
import androidx.annotation.WorkerThread
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.manager.ClockAction
import com.zensato.app.core.manager.TimeClockManager
import com.zensato.app.core.manager.TimeClockManager2
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.CustomFilterTimeClock
import com.zensato.app.core.util.DateUtil
import com.zensato.app.core.util.DateTimeUtils
import com.google.gson.reflect.TypeToken
import com.selvavik.apps.common.content.GsonProvider
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemReloadListener
import com.zensato.apps.humandroid.adapter.items.FilterItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.ManageTimeClockItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.adapter.items.StaffItem
import com.zensato.apps.humandroid.adapter.items.TimeClockItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.logging.Logger
import java.io.File
import java.sql.SQLException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own; what changes between calls lives in AppPrefs, the database
 * and the injected managers.
 */
class TimeClockPresenter(
    private val persistence: DatabaseManager,
    private val ktTimeClockManager: TimeClockManager,
    private val timeclockManager: TimeClockManager2,
    private val analyticsReporter: AnalyticsTracker
) {

    /**
     * True when either fine or coarse location is granted, so coarse alone is enough here;
     * findLastKnownLocation depends on this check.
     */
    fun hasLocationPermission(activity: Activity): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val coarseLocation = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        return fineLocation || coarseLocation
    }

    /**
     * Stricter than hasLocationPermission: it reports granted only when both coarse and fine are
     * granted. If a rationale should be shown for either permission, the listener hears denied and
     * nothing is requested. Otherwise both permissions are requested and the listener is not
     * called; the outcome arrives in the fragment's permission result callback.
     */
    fun requestLocationPermission(fragment: Fragment, listener: PermissionListener) {
        // The fragment must be attached to an activity, because this cast requires a non-null
        // activity.
        val context = fragment.activity as Context

        val coarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val fine = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (coarse == PackageManager.PERMISSION_GRANTED &&
            fine == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted()
        } else if (
            fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.activity as Activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            listener.onPermissionDenied()
        } else {
            // Request code 101 identifies this request when the fragment receives the permission
            // result.
            fragment.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                101
            )
        }
    }


    /**
     * Passes the tab name straight to the analytics tracker; nothing else is recorded.
     */
    fun reportTabSelection(fromTab: String) {
        analyticsReporter.trackClairWidgetUsage(fromTab)
    }

    /**
     * Suspending form that returns the API response as is. The listener overload further down uses
     * TimeClockManager2 instead and posts to the main thread.
     */
    suspend fun fetchTimeClock(context: Context, id: Long): ApiResponse2<TimeClock> {
        return ktTimeClockManager.fetchSingleTimeClock(context, id)
    }

    /**
     * Returns the most accurate last known location among all location providers
     */
    @SuppressLint("MissingPermission")
    fun findLastKnownLocation(activity: Activity): Location? {
        if (!hasLocationPermission(activity) ) return null
        // A missing location service yields null, the same result as a missing permission.
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: return null
        // Every provider is asked, and one with no last fix is skipped. Location.accuracy is a
        // radius in meters, so the smallest value wins: a fix of 12 m beats one of 40 m. On a tie,
        // the location found first is kept.
        val providers = locationManager.allProviders
        var bestLocation: Location? = null
        for (provider: String in providers) {
            val l: Location = locationManager.getLastKnownLocation(provider)
                    ?: // If the provider is not available then it will return null
                    continue
            if (bestLocation == null) {
                bestLocation = l
                continue
            }
            if (l.accuracy < bestLocation.accuracy) {
                bestLocation = l
            }
        }
        return bestLocation
    }

    /**
     * Two-stage chain. The loader first resolves the permitted position ids for this week offset
     * and employee. Those ids are then read from the position repository. An error from either
     * stage reaches the same listener.onError, and positions are delivered on the main thread by
     * loadPositionsByIds.
     */
    fun loadEmployeePositions(weekOffset: Int, employee: Employee, positionEmployeePresenter: EmployeeScheduleLoader, coroutineScope: CoroutineScope, listener: PositionsListener) {
        positionEmployeePresenter.loadPermittedPositionIds(weekOffset, employee, object : EmployeeScheduleLoader.PositionIdsCallback {
                override fun onPositionIdsLoaded(positionIds: HashSet<Long>) {
                    loadPositionsByIds(coroutineScope, positionIds, object : ListCallback<Position> {
                            override fun onLoaded(items: List<Position>) {
                                listener.onPositionsLoaded(items)
                            }

                            override fun onError(errorMessage: String) {
                                listener.onError(errorMessage)
                            }
                        })
                }

                override fun onError(error: String) {
                    listener.onError(error)
                }
            })
    }

    /**
     * Reads on Dispatchers.IO and switches to Main for both outcomes. Only SQLException is caught.
     * The job belongs to the caller's scope, so cancelling that scope drops the result without any
     * listener call.
     */
    private fun loadPositionsByIds(coroutineScope: CoroutineScope, ids: HashSet<Long>, listener: ListCallback<Position>) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val positions = persistence.positionRepository.findByIdSet(ids)
                withContext(Dispatchers.Main) {
                    listener.onLoaded(positions)
                }
            } catch (e: SQLException) {
                Logger.logException(e)
                withContext(Dispatchers.Main) {
                    // The log keeps the exception message, but the listener gets only the fixed
                    // text.
                    Logger.logError("Database corrupt. Cannot read values: " + e.message)
                    listener.onError("Database corrupt. Cannot read values")
                }
            }
        }
    }


    /**
     * Syncs the current employee's week window with the server. The callback then joins positions
     * and employee items and delivers one ItemGroup holding only that employee's clocks, sorted by
     * in-time. Exactly one of onItemReady or onError is posted per sync result.
     */
    fun loadTimeClocks(context: Context, weekOffset: Int, listener: TimeClockPresenter2.ItemCallback) {
        //Load employee to get id
        val currentEmployee = AppPrefs.getCurrentEmployee()
        val startOfWeek = AppPrefs.getBusinessStartDay()

        // Both bounds are epoch seconds, which is why they are multiplied by 1000L for Date:
        // 1_700_000_000 s becomes 1_700_000_000_000 ms.
        val weekStart = DateTimeUtils.startOfWeekForEmployee(currentEmployee, startOfWeek, weekOffset)
        val weekEnd = DateTimeUtils.endOfWeekForEmployee(currentEmployee, startOfWeek, weekOffset)

        timeclockManager.syncTimeClocksInRange(
            Date(weekStart * 1000L),
            Date(weekEnd * 1000L),
            object : ListCallback<TimeClock> {
                override fun onLoaded(timeClocks: List<TimeClock>) {
                    // Collections.sort reorders the received list in place, ascending by inTStamp;
                    // with zero or one clock the sort is skipped.
                    if (timeClocks.size > 1) {
                        Collections.sort(timeClocks, InTimeComparator())
                    }

                    val timeClockGroup = ItemGroup()
                    val employeeIds: MutableList<Long> = ArrayList()
                    val positionIds: MutableList<Long> = ArrayList()

                    // Ids are collected from every clock, not only the current employee's, so the
                    // batch lookups below cover the whole list.
                    for (timeClock in timeClocks) {
                        employeeIds.add(timeClock.employeeId)
                        positionIds.add(timeClock.timeClockPosition)
                    }
                    try {
                        val positionsMap = persistence.positionRepository.mapByIds(positionIds)

                        // The factory is built once for the whole id list and reused for each item
                        // in the loop.
                        val employeeItemFactory = EmployeeItemFactory
                            .createForEmployees(1, persistence, employeeIds)

                        for (timeClock in timeClocks) {
                            // Runs on each clock before its employee field is compared, just as
                            // the approval loop does.
                            timeClock.setDeserializedValues()
                            // Clocks in the synced range that belong to other employees are
                            // dropped here.
                            if (timeClock.timeClockEmployee == currentEmployee.id) {
                                val timeClockItem = TimeClockItem()
                                timeClockItem.timeClock = timeClock

                                val position = positionsMap[timeClock.timeClockPosition]
                                // If a clock's position id is not in the map, the item keeps its
                                // default position.
                                if (position != null) {
                                    timeClockItem.position = position
                                }

                                timeClockItem.employeeItem = employeeItemFactory
                                    .buildItem(context, timeClock.timeClockEmployee).employeeItem
                                timeClockGroup.addItem(timeClockItem)
                            }
                        }
                    } catch (e: SQLException) {
                        Logger.logException(e)
                        Logger.logError("Database corrupt. Cannot read values: " + e.message)
                        Handler(Looper.getMainLooper()).post { listener.onError(e.getMessageOrEmpty()) }
                        return
                    }

                    // An empty group is still delivered when none of the clocks belongs to the
                    // current employee.
                    Handler(Looper.getMainLooper()).post { listener.onItemReady(timeClockGroup) }
                }

                override fun onError(errorMessage: String) {
                    Handler(Looper.getMainLooper()).post { listener.onError(errorMessage) }
                }
            })
    }

    fun saveTimeClock(
        listener: ActionListener,
        timeClock: TimeClock?,
        employee: Employee,
        inTime: Long,
        outTime: Long,
        position: Position?,
        location: com.zensato.app.core.model.Location?,
        note: String?,
        tags: String?,
        hasAdjustTimeclockPermission: Boolean) {

        // A null position is sent to the manager as id 0L.
        val positionId = position?.id ?: 0L

        ktTimeClockManager.saveTimeClock(
            object : ResultCallback<TimeClock> {
                override fun onResult(newTimeClock: TimeClock?) {
                    // When no existing clock was passed in, success with "" is posted without
                    // looking at newTimeClock. No location event is sent even if a location was
                    // given.
                    if (timeClock == null) {
                        Handler(Looper.getMainLooper()).post { listener.onTimeClockSaved("") }
                        return
                    }
                    // Send location event if enough permission to add/edit timeclock
                    if (location != null && hasAdjustTimeclockPermission) {
                        // The location event needs the clock the server returned, so a missing one
                        // ends the call as a failure.
                        if (newTimeClock == null) {
                            Handler(Looper.getMainLooper()).post { listener.onTimeClockSaveFailed("Time clock response missing.") }
                            return
                        }
                        ktTimeClockManager.sendLocationEvent(
                            newTimeClock,
                            location,
                            object : ApiCompletionListener {
                            override fun onComplete() {
                                Handler(Looper.getMainLooper()).post { listener.onTimeClockSaved("") }
                            }

                            override fun onError(appErrorObject: AppError) {
                                Handler(Looper.getMainLooper()).post { listener.onTimeClockSaveFailed(appErrorObject.joinedMessage) }
                            }
                        })
                    } else {
                        Handler(Looper.getMainLooper()).post { listener.onTimeClockSaved("") }
                    }
                }

                override fun onError(errorMessage: String) {
                    Handler(Looper.getMainLooper()).post { listener.onTimeClockSaveFailed(errorMessage) }
                }
            },
            timeClock,
            employee.id,
            positionId,
            inTime,
            outTime,
            note,
            tags,
            location)
    }

    /**
     * Uploads the clock photo. mode is a ClockAction ordinal: TO_CLOCK_IN uploads as "clockin",
     * anything else as "clockout". The listener hears, on the main thread, what the server keeps
     * for the clock action, or the error.
     */
    fun uploadPicture(file: File, mode: Int, listener: PictureUploadListener) {
        // For example, a mode equal to ClockAction.TO_CLOCK_IN.ordinal sends "clockin"; any other
        // int, including out-of-range values, sends "clockout".
        val type = if (mode == ClockAction.TO_CLOCK_IN.ordinal) "clockin" else "clockout"
        timeclockManager.uploadClockImage2(file, type, object : TimeClockManager2.ImageUploadCallback {
            override fun onSuccess(clockActionJSon: String) {
                Handler(Looper.getMainLooper()).post { listener.onUploaded(clockActionJSon) }
            }

            override fun onError(message: String) {
                Handler(Looper.getMainLooper()).post { listener.onUploadFailed(message) }
            }
        })
    }

    /**
     * Clocks the employee in or out; the listener hears on the main thread.
     */
    fun clock(
        employee: Employee,
        action: ClockAction,
        timeStamp: Long,
        source: String?,
        dept: String?,
        position: String?,
        notes: String?,
        listener: ClockListener
    ) {
        // All arguments pass through unchanged; the presenter only adds main-thread delivery of
        // the result.
        timeclockManager.clockInOrOut(employee, action, timeStamp, source, dept, position, notes,
            object : TimeClockManager2.ClockEventCallback {
                override fun onSuccess(timeClock: TimeClock) {
                    Handler(Looper.getMainLooper()).post { listener.onClocked(timeClock) }
                }

                override fun onError(message: String) {
                    Handler(Looper.getMainLooper()).post { listener.onError(message) }
                }
            })
    }

    /**
     * Callback form of fetchTimeClock. A null clock on success is passed on as is, so
     * onTimeClockLoaded must handle null.
     */
    fun fetchTimeClock(id: Long, listener: TimeClockLoaderListener) {
        timeclockManager.getTimeClock2(id, object : TimeClockManager2.TimeClockResultCallback {
            override fun onSuccess(timeClock: TimeClock?) {
                Handler(Looper.getMainLooper()).post { listener.onTimeClockLoaded(timeClock) }
            }

            override fun onError(message: String?) {
                Handler(Looper.getMainLooper()).post { listener.onError(message) }
            }
        })
    }

    /**
     * Builds the approval list and the filter chips that describe the active filter. Returns
     * without calling the listener when the current employee or both stored filters are missing.
     */
    fun getTimeClocksForApproval(itemListener: ManageTimeClockItem.ManageApproveTimeClock, listener: ManageSheetsListener) {
        // Chip texts are resolved with the manager's context, not with a context from the caller.
        val context = ktTimeClockManager.context
        timeclockManager.getFilteredTimeClocks(object : ListCallback<TimeClock> {
            override fun onLoaded(timeClocks: List<TimeClock>) {
                val me = AppPrefs.getCurrentEmployee()
                if (me == null || me.id == 0L) return

                val items = RecyclerItem()
                val filterItems = RecyclerItem()
                filterItems.addItem(FilterItem.getFilterHeader(context))

                val cal = DateUtil.getCalendarInEmployeeTimeZone()
                val employeeMap = LongSparseArray<Employee>()
                val gson = GsonProvider.getInstance().nullNotSerialized
                val type = object : TypeToken<CustomFilterTimeClock>() {}.type
                // The saved custom filter wins; the default filter is used only when none parses.
                val ctc: CustomFilterTimeClock = gson.fromJson<CustomFilterTimeClock>(AppPrefs.getString("prefs:custom_time_clock_filter"), type)
                    ?: gson.fromJson<CustomFilterTimeClock>(AppPrefs.getString("prefs:default_time_clock_filter"), type)
                    ?: return

                // Chips in a fixed order: header, "my time clocks", date range, status, employees,
                // locations and positions, skills.
                if (ctc.isShowOnlyMy) filterItems.addItem(FilterItem(context.getString(R.string.my_time_clocks)))
                // The stored start and end strings are joined with " - " without any reformatting.
                filterItems.addItem(FilterItem(ctc.startDate + " - " + ctc.endDate))
                if (!ctc.isAll) {
                    val status = ctc.statusString
                    // Only the first letter is raised, for example "open" becomes "Open"; the rest
                    // of the status text stays as stored.
                    filterItems.addItem(FilterItem(status.substring(0, 1).uppercase() + status.substring(1)))
                }

                val filterEmployeeName = StringBuilder()
                var positions: HashSet<Long>? = null
                var empNamesList: ArrayList<String>? = null
                var skilledEmployees: List<Long>? = null
                try {
                    // Null positions mean no position restriction in the loop below.
                    if (Employee.checkScheduling(me)) {
                        positions = persistence.positionPermissionRepository.getPositionIdsForManage(me.id)
                    }
                    // With no employees in the filter, every active employee is eligible.
                    val employees: List<Employee> = if (ctc.hasEmployees()) persistence.employeeRepository.findByIds(ctc.employees)
                        else persistence.employeeRepository.activeEmployees
                    // Builds the employee chip text. With five employees, maxEmployeesAdded is 3
                    // and the builder gets " +2"; the names "A, B, C" are inserted before it
                    // later, giving "A, B, C +2". With two employees no suffix is added and the
                    // chip reads "A, B". Without an employee filter the count stays 0 and the name
                    // list stays null, but the map still gets every active employee.
                    var maxEmployeesAdded = 0
                    if (ctc.hasEmployees()) {
                        empNamesList = ArrayList()
                        // Only the first 3 names are listed, the rest are counted: "A, B, C +2".
                        maxEmployeesAdded = 3
                        if (employees.size > 3) filterEmployeeName.append(" +").append(employees.size - 3)
                        else maxEmployeesAdded = employees.size
                    }
                    for (i in employees.indices) {
                        employeeMap.append(employees[i].id, employees[i])
                        if (i < maxEmployeesAdded) empNamesList?.add(DateViewUtils.truncateText(employees[i].displayFirstLast, 30))
                    }
                    if (ctc.hasSkills()) {
                        // The skills lookup is limited to the filtered employees; a null employee
                        // list is passed as an empty one.
                        skilledEmployees = persistence.employeeSkillRepository.findEmployeeIdsBySkills(ctc.skillsLong, ctc.employees ?: emptyList())
                    }
                } catch (e2: SQLException) {
                    // The employee map keeps what was added before the failure; clocks of
                    // employees not in it are dropped below.
                    Logger.logException(e2)
                }

                // The chip is added only when the name list exists. It does not exist when there
                // is no employee filter, or when a database error came before the list was
                // created. An employee filter that finds nobody adds a chip with an empty label.
                empNamesList?.let {
                    filterEmployeeName.insert(0, TextUtils.join(", ", it))
                    filterItems.addItem(FilterItem(filterEmployeeName.toString()))
                }

                try {
                    val summaries = ItemGroup()
                    // Position and location summaries are built into a temporary group, then
                    // copied one chip at a time in the same order.
                    FilterPresenter.addFilterSummaries(context, ctc.positions, summaries, persistence)
                    for (i in 0 until summaries.itemCount) filterItems.addItem(summaries.getItem(i))
                } catch (e2: SQLException) {
                    Logger.logException(e2)
                }

                if (!TextUtils.isEmpty(ctc.skillsName)) {
                    // Each skill name is cut to 30 characters and the names are joined again with
                    // the same separator used to split them.
                    val skillsNames = TextUtils.split(ctc.skillsName, ", ")
                    if (skillsNames.isNotEmpty()) {
                        filterItems.addItem(FilterItem(skillsNames.joinToString(", ") { DateViewUtils.truncateText(it, 30) }))
                    }
                }

                for (clock in timeClocks) {
                    clock.setDeserializedValues()
                    // Skip positions I may not manage, only when I have restricted positions.
                    if (positions != null && !positions.contains(clock.timeClockPosition)) continue
                    // A clock is dropped when its employee is not in the map. Without an employee
                    // filter, this means any employee outside the active list.
                    val employee = employeeMap.get(clock.timeClockEmployee) ?: continue
                    // With a skills filter, the employee must have the selected skills.
                    if (ctc.hasSkills() && skilledEmployees?.contains(employee.id) != true) continue
                    // A null row, meaning the employee is not stored, is skipped and the loop
                    // moves on.
                    getManageTimeClockItem(context, cal, clock, itemListener)?.let { items.addItem(it) }
                }

                // Rows keep the order in which the manager returned the clocks; this path does not
                // sort them.
                Handler(Looper.getMainLooper()).post { listener.onItemsLoaded(items, filterItems, ctc) }
            }

            override fun onError(errorMessage: String) {
                Handler(Looper.getMainLooper()).post { listener.onError(errorMessage) }
            }
        })
    }

    /**
     * Returns null when the clock's employee is not stored. Callers skip or pass on null.
     */
    @WorkerThread
    private fun getManageTimeClockItem(context: Context, cal: Calendar, moment: TimeClock, listener: ManageTimeClockItem.ManageApproveTimeClock): ManageTimeClockItem? {
        // A new factory is created for each row, so this call does its own employee lookup.
        val employeeItem = EmployeeItemFactory.createForEmployee(1, persistence, moment.timeClockEmployee, true, false)
            .buildItem(context, moment.timeClockEmployee).employeeItem
        if (employeeItem?.employee == null) return null
        val staffItem = StaffItem()
        staffItem.setEmployeeItem(employeeItem)

        val item = ManageTimeClockItem()
        // Time clock timestamps are in seconds.
        cal.timeInMillis = moment.inTStamp * 1000
        item.setDay(DateViewUtils.formatWeekdayInUserZone(moment.inTStamp))
        item.setDateString(DateViewUtils.formatDayInUserZone(moment.inTStamp))

        // An out timestamp of 0 means the clock is still open; its duration runs up to now.
        val end = if (moment.outTStamp == 0L) DateUtil.getCurrentMillis() else moment.outTStamp * 1000
        // For example, an in-time of 1000 s and an out-time of 4600 s become 1_000_000 to
        // 4_600_000 ms, one hour, and that span is formatted as text.
        val momentDuration = DateUtil.getReadableDurationString(moment.inTStamp * 1000, end)
        val clockin = DateViewUtils.formatTimeInContext(context, moment.inTStamp)
        // A closed clock shows both times; an open clock shows the in time followed by " - ...".
        val clockView = if (moment.outTStamp != 0L) String.format("%s - %s", clockin, DateViewUtils.formatTimeInContext(context, moment.outTStamp))
            else String.format("%s - ...", clockin)

        item.setClockDuration("• $momentDuration")
        item.setClockTime(clockView)
        item.setTimeClock(context, moment)
        // If the position read fails, the row is kept and shown without a position.
        try {
            item.setPosition(persistence.positionRepository.getById(moment.timeClockPosition))
        } catch (e: SQLException) {
            Logger.logException(e)
        }
        item.setStaffItem(staffItem)
        item.setListener(listener)
        return item
    }

    /**
     * The approve flag chooses between approving and unapproving. The clock the manager returns is
     * ignored, and success is always reported with "".
     */
    fun approveUnapproveTimeClock(id: String, approve: Boolean, listener: ClockActionPresenterListener) {
        timeclockManager.approveTimeClock(id, approve, object : TimeClockManager2.TimeClockResultCallback {
            override fun onSuccess(timeClock: TimeClock?) {
                Handler(Looper.getMainLooper()).post { listener.onSuccess("") }
            }

            // The error text from the manager is not passed on: the listener receives "".
            override fun onError(message: String?) {
                Handler(Looper.getMainLooper()).post { listener.onErrorOnClock("") }
            }
        })
    }

    /**
     * Rebuilds one manage row on a worker thread (database reads); the row may be null, as
     * getManageTimeClockItem allows.
     */
    fun reloadTimeClockItem(timeClock: TimeClock, itemListener: ManageTimeClockItem.ManageApproveTimeClock, reloadListener: ItemReloadListener<ManageTimeClockItem?>) {
        // Each call starts a new Thread, and the result is posted to the main looper even when it
        // is null. The calendar here comes from the current employee, while the approval list uses
        // the no-argument form.
        Thread {
            val cal = DateUtil.getCalendarInEmployeeTimeZone(AppPrefs.getCurrentEmployee())
            val item = getManageTimeClockItem(ktTimeClockManager.context, cal, timeClock, itemListener)
            Handler(Looper.getMainLooper()).post { reloadListener.onReloadedItem(item) }
        }.start()
    }

    /**
     * Filled by the callback overload of fetchTimeClock; both arguments may be null.
     */
    interface TimeClockLoaderListener {
        fun onTimeClockLoaded(timeClock: TimeClock?)
        fun onError(error: String?)
    }

    interface ClockActionPresenterListener {
        /** Every success call passes an empty string. */
        fun onSuccess(empty: String?)
        fun onErrorOnClock(error: String?)
    }

    interface ManageSheetsListener {
        /** Only called with the filter that was actually applied. */
        fun onItemsLoaded(items: RecyclerItem, filterItems: RecyclerItem, filter: CustomFilterTimeClock)
        fun onError(error: String?)
    }

    /**
     * onUploaded receives the string that uploadClockImage2 returned on success, passed on without
     * change.
     */
    interface PictureUploadListener {
        fun onUploaded(reason: String)
        fun onUploadFailed(message: String)
    }

    /**
     * Used by clock; onClocked always receives a non-null clock from the manager.
     */
    interface ClockListener {
        fun onClocked(timeclock: TimeClock)
        fun onError(message: String)
    }

    /**
     * Every onTimeClockSaved call from saveTimeClock passes an empty string; failures carry either
     * the manager's text, the location error's joined message or a fixed text.
     */
    interface ActionListener {
        fun onTimeClockSaved(message: String?)
        fun onTimeClockSaveFailed(message: String)
    }

    /** Used to compare time clock items for sorting  */
    private class InTimeComparator : Comparator<TimeClock> {
        override fun compare(tc1: TimeClock, tc2: TimeClock): Int {
            // Sorts ascending by inTStamp; Long.compareTo avoids the overflow that subtracting two
            // timestamps could cause.
            return tc1.inTStamp.compareTo(tc2.inTStamp)
        }
    }

    /**
     * Called only by requestLocationPermission, and only in its granted and rationale branches.
     */
    interface PermissionListener {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    /**
     * Receives the results of loadEmployeePositions. Positions arrive on the main thread; the
     * thread an error arrives on depends on which stage failed.
     */
    interface PositionsListener {
        fun onPositionsLoaded(positions: List<Position>)
        fun onError(error: String)
    }
    companion object
}
