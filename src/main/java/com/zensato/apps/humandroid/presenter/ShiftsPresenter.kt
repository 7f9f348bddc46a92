/*
 * Loads and changes shift data. Each entry point either asks a sync manager to fetch from the
 * server or reads the local database on a new thread. Rows become list items through item
 * factories, and results are posted to a listener on the main looper. Loading one shift runs two
 * fetches in parallel that share an AtomicInteger countdown and a Ref holder, so only the fetch
 * that finishes last goes on to the detail load. Week permission checks suspend a coroutine until
 * a counted set of callbacks reports back. The older list API keeps one listener in a field:
 * getShiftsWithOffset fetches, then loadShifts builds day-grouped items and totals from the
 * database.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.zensato.app.core.client.preferences.filter.CustomFilter
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.shift.ShiftRepeat
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TaskManager
import com.zensato.app.core.manager.TimeClockManager2
import com.zensato.app.core.manager.TradeManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.EmployeeBreakConflicts
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.model.ShiftTag
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.app.core.model.Task
import com.zensato.app.core.model.TradeReceiver
import com.zensato.app.core.permissions.PermissionRoles
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.EmployeeHeaderItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.NoneShiftTemplateItem
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.adapter.items.TextItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import com.zensato.apps.humandroid.ui.item_factories.ShiftSanityChecker
import com.zensato.apps.humandroid.ui.item_factories.TradeItemFactory
import com.zensato.apps.humandroid.use_cases.shifts.ShiftRepeatLabelResolver
import com.zensato.apps.humandroid.use_cases.shifts.shift_details.BreakItemsBuilder
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.readStringOrEmpty as readNonNullString
import com.selvavik.apps.common.logging.Logger
import com.xwray.groupie.ExpandableGroup
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.sql.SQLException
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.model.EmployeeScheduleBreak
import com.zensato.app.core.util.DateUtil
import com.zensato.app.core.util.NetworkUtils
import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.adapter.items.DayItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.selvavik.apps.common.content.GsonProvider
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * Takes every collaborator through its constructor and keeps no other state, except the single
 * list listener further down. shiftsManager (ShiftSyncManager) and ktShiftsManager (ShiftsManager)
 * are separate managers, and each method picks one explicitly. Swapping one for the other changes
 * which fetch runs.
 */
class ShiftsPresenter(
    var persistence: DatabaseManager,
    internal var shiftsManager: ShiftSyncManager,
    var dtrManager: TradeManager,
    private var timeClockManager: TimeClockManager2,
    var ktShiftsManager: ShiftsManager,
    private var changeMediator: ChangeMediator,
    var permissionHandler: PermissionsManager,
    private val taskManager: TaskManager
) {

    /**
     * loadGraphStats builds one of these per day of the requested range. shiftHours holds the
     * day's summed paid time, and unpaidBreaks holds scheduled hours minus that paid time.
     * approvedHours and pendingHours split the day's time clocks by approval state.
     */
    data class GraphHoursStats(
        val shiftHours: Float,
        val unpaidBreaks: Float,
        val approvedHours: Float,
        val pendingHours: Float
    )

    /**
     * Parcelable so the option can pass through a Bundle. The parcel constructor and writeToParcel
     * must keep the same field order, id then name, or reading will misalign.
     */
    data class ShiftFilterOption(val id: Int, val name: String) : Parcelable {

        /**
         * Reads in the order writeToParcel writes: first the Int, then the String, through
         * readStringOrEmpty imported under the alias readNonNullString.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readNonNullString())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
        }

        override fun describeContents() = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android's
         * Parcelable contract looks up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<ShiftFilterOption> {
            override fun createFromParcel(parcel: Parcel) = ShiftFilterOption(parcel)
            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int) = arrayOfNulls<ShiftFilterOption>(size)
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda for the single callback.
     */
    fun interface TemplateGroupListener {
        fun onTemplatesLoaded(templateGroup: TemplateSectionGroup)
    }

    /**
     * Holds one header and the expandable groups shown under it. Equality compares both fields, so
     * two sections with equal headers and equal group lists count as the same.
     */
    class TemplateSection(val dividerHeader: TextItem, val expandablePositions: List<ExpandableGroup>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TemplateSection) return false

            if (dividerHeader != other.dividerHeader) return false
            if (expandablePositions != other.expandablePositions) return false

            return true
        }

        /**
         * Combines the same two fields that equals compares, with the usual 31 multiplier, so
         * equal sections hash alike.
         */
        override fun hashCode(): Int {
            var result = dividerHeader.hashCode()
            result = 31 * result + expandablePositions.hashCode()
            return result
        }

        override fun toString(): String {
            return "TemplateSection(dividerHeader=$dividerHeader, expandablePositions=$expandablePositions)"
        }
    }

    /**
     * Carries the fixed "none" item plus the ordered sections, and is handed to
     * TemplateGroupListener.onTemplatesLoaded. equals and hashCode cover both fields.
     */
    class TemplateSectionGroup(val noneItem: NoneShiftTemplateItem, val templateSections: List<TemplateSection>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TemplateSectionGroup) return false

            if (noneItem != other.noneItem) return false
            if (templateSections != other.templateSections) return false

            return true
        }

        override fun hashCode(): Int {
            var result = noneItem.hashCode()
            result = 31 * result + templateSections.hashCode()
            return result
        }

        override fun toString(): String {
            return "TemplateSectionGroup(noneItem=$noneItem, templateSections=$templateSections)"
        }
    }

    interface ShiftCreateUpdateListener {
        fun onShiftSuccess(createdOrUpdatedShift: Shift)

        fun onError(errorMsg: String)
    }

    interface ShiftTagListener {
        fun onTagsLoaded(tags: List<String>, tagItemGroup: ItemGroup)

        fun onError(error: String)
    }

    /**
     * traders is the item group of trade receivers. hasMoreReceivers tells the caller whether more
     * receivers exist beyond those in the group.
     */
    data class AdditionalShiftData(val shiftRequest: ShiftRequest?, val employeeDtr: DTRObject?, val traders: ItemGroup, val hasMoreReceivers: Boolean)

    /**
     * result is a numeric code set only through the companion factories: 1 for success, 2 for
     * failed, 3 for error, with message set only for error.
     */
    class AdditionalFetchResult(val weekOffset: Int, val result: Int, val message: String?) {

        /**
         * Leaves message null. The success and failed factories use this form.
         */
        constructor(weekOffset: Int, result: Int) : this(weekOffset, result, null)

        companion object {
            // Code 3 is the only result that carries a message.
            fun error(weekOffset: Int, message: String): AdditionalFetchResult {
                return AdditionalFetchResult(weekOffset, 3, message)
            }

            fun failed(weekOffset: Int): AdditionalFetchResult {
                return AdditionalFetchResult(weekOffset, 2)
            }

            fun success(weekOffset: Int): AdditionalFetchResult {
                return AdditionalFetchResult(weekOffset, 1)
            }
        }

        /**
         * All three fields take part, so two error results with different messages are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalFetchResult) return false

            if (weekOffset != other.weekOffset) return false
            if (result != other.result) return false
            if (message != other.message) return false

            return true
        }

        /**
         * Named result1 so that the local does not shadow the result property it folds in.
         */
        override fun hashCode(): Int {
            var result1 = weekOffset
            result1 = 31 * result1 + result
            result1 = 31 * result1 + (message?.hashCode() ?: 0)
            return result1
        }

        override fun toString(): String {
            return "AdditionalFetchResult(weekOffset=$weekOffset, result=$result, message=$message)"
        }
    }

    /**
     * Receiver for the single-shift load path. onShiftLoaded comes from the detail load,
     * onShiftDeleted from reportDeletedShift, and onError from the companion's reportError, which
     * posts to the main looper.
     */
    interface ShiftActionCallback {
        fun onShiftLoaded(item: CustomShiftItem, ids: HashSet<Long>, extraIds: HashSet<Long>, additionalShiftData: AdditionalShiftData)
        fun onShiftDeleted(shiftId: Long, message: String)
        fun onError(error: String)
    }

    /**
     * Keeps the caller's configuration set and forwards it as the fields argument. Note that the
     * parameter order differs from loadShiftAndEmployee, where the callback comes before
     * weekOffset.
     */
    fun loadShift(
        context: Context,
        shiftId: Long,
        permissionCheckRequired: Boolean,
        employee: Employee,
        mode: Int,
        configuration: HashSet<Int>,
        weekOffset: Int,
        listener: ShiftActionCallback
    ) {
        loadShiftAndEmployee(context, shiftId, permissionCheckRequired, employee, mode, configuration, listener, weekOffset)
    }

    /**
     * Same as the other overload, with an empty configuration set.
     */
    fun loadShift(
        context: Context,
        shiftId: Long,
        permissionCheckRequired: Boolean,
        employee: Employee,
        mode: Int,
        weekOffset: Int,
        listener: ShiftActionCallback
    ) {
        loadShiftAndEmployee(context, shiftId, permissionCheckRequired, employee, mode, HashSet(), listener, weekOffset)
    }

    /**
     * Starts the detail load at once with a shift the caller already holds, skipping both fetches;
     * mode is fixed at 1 and fields is empty.
     */
    fun loadShiftData(context: Context, shift: Shift, employee: Employee, weekOffset: Int, listener: ShiftActionCallback) {
        loadAdditionalShiftData(context, shift, employee, 1, HashSet(), listener, weekOffset)
    }

    /**
     * Starts the shift fetch and the shift refresh without waiting on either. Both callbacks
     * receive the same countdown and Ref holder, and onShiftFetchFinished uses them to let only
     * the last finisher continue.
     */
    private fun loadShiftAndEmployee(
        context: Context,
        shiftId: Long,
        permissionCheckRequired: Boolean,
        currentEmployee: Employee,
        mode: Int,
        fields: HashSet<Int>,
        callback: ShiftActionCallback,
        weekOffset: Int
    ) {
        // Two fetches (the shift itself and the shift refresh) must finish before the data is used
        val countdown = AtomicInteger(2)

        // Shared between the two callbacks. onShiftFetchFinished reads its element only after the
        // countdown reaches zero, and does nothing when it is still null.
        val shiftFetchInProgress = Ref.ObjectRef<Shift?>()
        // A latch with a count of one, handed to both callbacks.
        val additionalFetchFuture = CountDownLatch(1)

        // The fetch callback also receives shiftId and the permission-check flag, which the
        // refresh callback does not.
        ktShiftsManager.fetchShiftWithTasks(
            context,
            shiftId,
            ShiftFetchCallback(
                shiftFetchInProgress,
                additionalFetchFuture,
                permissionCheckRequired,
                this,
                currentEmployee,
                shiftId,
                countdown,
                context,
                mode,
                fields,
                callback,
                weekOffset
            )
        )

        // The refresh goes through the same background fetch that processShiftIds uses, here with
        // a list holding just this id.
        ktShiftsManager.fetchShiftDataInBackground(
            context,
            listOf(shiftId),
            ShiftRefreshCallback(
                countdown,
                shiftFetchInProgress,
                this,
                context,
                currentEmployee,
                mode,
                fields,
                callback,
                weekOffset,
                additionalFetchFuture
            )
        )
    }

    /**
     * decrementAndGet lets exactly one caller pass. Starting from 2, the first finisher sees 1 and
     * returns, and the second sees 0 and continues. A null shift ends the load without any
     * callback. A deleted shift refreshes the shift group and reports the deletion instead of
     * loading details.
     */
    private fun onShiftFetchFinished(
        countdown: AtomicInteger,
        shift: Ref.ObjectRef<Shift?>,
        context: Context,
        employee: Employee,
        mode: Int,
        fields: HashSet<Int>,
        callback: ShiftActionCallback,
        weekOffset: Int
    ) {
        if (countdown.decrementAndGet() == 0) {
            val loadedShift = shift.element
            if (loadedShift != null) {
                if (!loadedShift.isDeleted) {
                    loadAdditionalShiftData(context, loadedShift, employee, mode, fields, callback, weekOffset)
                } else {
                    // The shift group is refreshed before the deletion is posted, so listeners of
                    // the change mediator see the change no later than the callback does.
                    changeMediator.shiftGroup.refreshShift()
                    reportDeletedShift(callback, shift, context)
                }
            }
        }
    }

    /**
     * Timestamps arrive in seconds. For example, if a clock change moves the DST offset from 0 to
     * 3600000 ms between a start and an end that are 23 hours apart, the adjusted span is exactly
     * 24 hours, which does not count as spanning multiple days.
     */
    private fun isSpanningMultipleDays(shiftStart: Long, shiftEnd: Long): Boolean {
        val end = Date(shiftEnd * 1000)
        val start = Date(shiftStart * 1000)
        val durationMs = end.time - start.time

        // Calendar.getInstance uses the device's default time zone, so the DST offsets come from
        // the device zone, not the employee's.
        val startCal = Calendar.getInstance()
        startCal.timeInMillis = start.time
        val startOffset = startCal.get(Calendar.DST_OFFSET)

        val endCal = Calendar.getInstance()
        endCal.timeInMillis = end.time
        val endOffset = endCal.get(Calendar.DST_OFFSET)

        // Each instant's daylight-saving offset is folded in, so a clock change between the two
        // instants does not move the span by an hour.
        val durationAdjustedMs = (durationMs + endOffset) - startOffset
        // Any span longer than one day counts, so a 30-hour shift does and a 24-hour one does not.
        return durationAdjustedMs > TimeUnit.DAYS.toMillis(1)
    }

    /**
     * Suspends until the needed checks report back. View-only roles and cases that need no check
     * resume with success at once. Otherwise one or two fetches run with the same counter, failure
     * flag and continuation. resumeIfDoneForward shows the matching pattern: resume once, on the
     * decrement that reaches zero.
     */
    suspend fun fetchShiftPermissions(
        previousTStamp: Int,
        employee: Employee,
        weekTStamp: Int,
        mode: Int,
        hasMoreItems: Boolean
    ): AdditionalFetchResult {
        return suspendCancellableCoroutine { continuation ->
            if (PermissionRoles.isViewOnly(permissionHandler.getPermissionsRole())) {
                continuation.resume(AdditionalFetchResult.success(weekTStamp))
            } else {
                // The edit check is skipped in mode 1, and both checks are skipped when
                // hasMoreItems is false.
                val shiftEditCheckRequired = hasMoreItems && mode != 1
                val shiftParticipantsCheckRequired = hasMoreItems && permissionHandler.getShiftPermissions().canSeeRequests()

                val hasFailure = Ref.BooleanRef()

                // The counter equals the number of checks that will run. For example, an edit
                // check without a participants check starts at 1, so the single callback's
                // decrement finishes the call.
                val asyncTasks = when {
                    shiftEditCheckRequired && shiftParticipantsCheckRequired -> AtomicInteger(2)
                    !shiftEditCheckRequired && !shiftParticipantsCheckRequired -> AtomicInteger(0)
                    else -> AtomicInteger(1)
                }

                // With no checks to run, no callback would ever decrement the counter, so the
                // continuation has to be resumed here.
                if (asyncTasks.get() == 0) {
                    continuation.resume(AdditionalFetchResult.success(weekTStamp))
                } else {
                    if (shiftParticipantsCheckRequired) {
                        shiftsManager.fetchAcknowledgmentCount(
                            employee,
                            weekTStamp,
                            CoroutineLongListener(hasFailure, asyncTasks, continuation, weekTStamp)
                        )
                    }

                    if (shiftEditCheckRequired) {
                        // The release range is the employee's week widened by 86400 seconds, one
                        // day, on each side. The end is offset by +86400 and the start by -86400.
                        val rangeEnd = DateTimeUtils.endOfWeekForEmployee(employee, previousTStamp, weekTStamp) + 86400L
                        val rangeStart = DateTimeUtils.startOfWeekForEmployee(employee, previousTStamp, weekTStamp) - 86400L
                        dtrManager.fetchManageReleases(rangeStart, rangeEnd,
                            DtrListCoroutineCallback(asyncTasks, hasFailure, continuation, weekTStamp)
                        )
                    }
                }
            }
        }
    }


    /**
     * Adds nothing when the list is empty. Otherwise one TradeItemFactory is built for the whole
     * receiver list and reused, and one item is appended per receiver in list order.
     */
    @WorkerThread
    fun appendTradeReceivers(
        context: Context,
        dtrObject: DTRObject,
        tradeReceivers: List<TradeReceiver>,
        recyclerItem: ItemGroup
    ) {
        if (tradeReceivers.isEmpty()) {
            return
        }

        // The factory is given every receiver at once, before any single item is created.
        val factory = TradeItemFactory.create(
            1,
            persistence,
            permissionHandler,
            dtrObject,
            tradeReceivers
        )

        for (receiver in tradeReceivers) {
            val item = dtrObject.isTrade()
                .let {
                    if (it) receiver.getShiftId()
                    else receiver.getEmployee()
                }
                .let { factory.createItem(context, it, receiver).customShiftItem }  // Pass either "Shift ID" or "Employee ID" to the factory

            recyclerItem.addItem(item)
        }
    }

    /**
     * Runs computePositionIds on a new thread. The result comes back on the main looper.
     */
    fun loadPositionIds(
        positions: ArrayList<Long>,
        employeeIds: ArrayList<Long>,
        callback: ListCallback<Long>
    ) {
        Thread {
            computePositionIds(
                positions,
                employeeIds,
                this,
                callback
            )
        }.start()
    }

    /**
     * Forwards to the sync manager unchanged. The thread the listener is called on depends on that
     * manager.
     */
    fun loadBreakConflicts(shiftId: Long, listener: ListCallback<EmployeeBreakConflicts>) {
        shiftsManager.fetchBreakConflicts(shiftId, listener)
    }

    /**
     * Without permission to view tasks the method returns silently, and the listener is not called
     * at all.
     */
    fun loadTask(shiftId: Long, listener: ApiListListener<Task>) {
        if (!permissionHandler.getShiftPermissions().canViewTasks()) return
        taskManager.fetchTasksForShift(
            shiftId,
            TaskListMainThreadListener(listener)
        )
    }

    /**
     * Integer division truncates to hundredths before the conversion to float. 5400 s becomes
     * 540000/3600 = 150, so 1.5 hours. 5399 s becomes 149, so 1.49 hours.
     */
    fun toRoundedHours(seconds: Long): Float {
        val hours = (seconds * 100 / 3600).toFloat()
        return hours / 100
    }

    /**
     * Runs on a worker thread and walks the range one employee-calendar day at a time. Time clocks
     * are read only when approvedTimesOnly is set; otherwise the list is empty and approved and
     * pending stay 0. Results and the database error are posted to the main looper.
     */
    private fun loadGraphStats(
        approvedTimesOnly: Boolean,
        shiftsPresenter: ShiftsPresenter,
        startDate: Long,
        endDate: Long,
        employee: Employee,
        listener: ListCallback<GraphHoursStats>,
        appContext: Context
    ) {
        try {
            val graphHoursStats = ArrayList<GraphHoursStats>()
            val timeClocks = if (approvedTimesOnly) {
                shiftsPresenter.persistence.getTimeClockRepository().findInRange(startDate, endDate)
            } else {
                emptyList()
            }

            // Passes startDate twice along with endDate and filter 0 to the filtered shift query.
            val shifts = shiftsPresenter.persistence.getShiftRepository()
                .getFilteredShifts(shiftsPresenter.persistence, shiftsPresenter.permissionHandler, startDate, startDate, endDate, employee, 0)

            // Only the rows for this employee are kept, so paid time belongs to the employee and
            // not to co-workers on the same shift.
            val shiftEmployees = shiftsPresenter.persistence
                .getShiftEmployeeRepository()
                .findByShiftIds(shifts.map { it.id })
                .filter { it.employeeId == employee.id }

            // A null paidTime counts as 0.0.
            val shiftIdToPaidTime = shiftEmployees.associate { it.shiftId to (it.paidTime ?: 0.0) }

            val cal = DateTimeUtils.getEmployeeCalendar(employee)
            // The walk runs in milliseconds while the stored timestamps are in seconds, so each
            // comparison below divides by 1000.
            var intervalStart = startDate * 1000
            val finalStamp = endDate * 1000
            // The loop is inclusive of finalStamp, so a day that starts exactly at endDate still
            // gets an entry.
            while (intervalStart <= finalStamp) {
                cal.timeInMillis = intervalStart
                // Adding a calendar day rather than a fixed 86400 seconds keeps days that change
                // daylight saving at their real length of 23 or 25 hours.
                cal.add(Calendar.DAY_OF_YEAR, 1)
                val intervalEnd = cal.timeInMillis

                // A time clock belongs to the day in which it was clocked in, on the half-open
                // interval [intervalStart, intervalEnd).
                val intervalTimeClocks = timeClocks.filter { it.inTStamp >= intervalStart / 1000 && it.inTStamp < intervalEnd / 1000 }

                // Each clock counts toward either approved or pending, never both, and its length
                // is truncated to hundredths of an hour through toRoundedHours.
                val approvedTimeClocks = intervalTimeClocks.map { timeClock ->
                    if (timeClock.isTimeClockApproved) toRoundedHours(timeClock.outTStamp - timeClock.inTStamp)
                    else 0f
                }
                val approved = approvedTimeClocks.sum()

                val pendingTimeClocks = intervalTimeClocks.map { timeClock ->
                    if (!timeClock.isTimeClockApproved) toRoundedHours(timeClock.outTStamp - timeClock.inTStamp)
                    else 0f
                }
                val pending = pendingTimeClocks.sum()

                // Shifts are bucketed by their start second with the same half-open interval, so
                // an overnight shift counts only on its start day.
                val intervalShifts = shifts.filter { it.startTStamp >= intervalStart / 1000 && it.startTStamp < intervalEnd / 1000 }
                val intervalPaidTime = intervalShifts.sumOf {
                    shiftIdToPaidTime[it.id] ?: 0.0
                }.toFloat()
                val shiftTimes = intervalShifts.map { toRoundedHours(it.endTStamp - it.startTStamp) }
                // The subtraction treats paidTime as hours. For example, an 8-hour shift with a
                // paidTime of 7.5 yields 0.5 unpaid hours for that day.
                val unpaidBreaks = shiftTimes.sum() - intervalPaidTime

                graphHoursStats.add(
                    GraphHoursStats(
                        shiftHours = intervalPaidTime,
                        unpaidBreaks = unpaidBreaks,
                        approvedHours = approved,
                        pendingHours = pending
                    )
                )

                intervalStart = intervalEnd
            }

            Handler(Looper.getMainLooper()).post {
                listener.onLoaded(graphHoursStats)
            }
        } catch (e: SQLException) {
            Handler(Looper.getMainLooper()).post {
                listener.onError(appContext.getString(R.string.K2))
            }
        }
    }

    internal fun loadStatsDeferred(
        approvedTimesOnly: Boolean,
        shiftsPresenter: ShiftsPresenter,
        startDate: Long,
        endDate: Long,
        employee: Employee,
        listener: ListCallback<GraphHoursStats>,
        appContext: Context
    ) {
        loadGraphStats(approvedTimesOnly, shiftsPresenter, startDate, endDate, employee, listener, appContext)
    }

    /**
     * With the time clock enabled, time clocks for the range are synced first and
     * TimeClockCallback receives every argument needed to build the stats. Otherwise the stats are
     * built at once on a new thread. startDate and endDate are in seconds.
     */
    fun loadHoursStats(
        appContext: Context,
        startDate: Long,
        endDate: Long,
        listener: ListCallback<GraphHoursStats>
    ) {
        val employee = AppPrefs.getCurrentEmployee()

        val approvedTimesOnly = permissionHandler.getTimesheetResolver().isTimeClockEnabled
        if (approvedTimesOnly) {
            val start = Date(startDate * 1000)
            val end = Date(1000 * endDate)
            timeClockManager.syncTimeClocksInRange(
                start,
                end,
                TimeClockCallback(approvedTimesOnly, this, startDate, endDate, employee, listener, appContext)
            )
        } else {
            Thread {
                loadStatsDeferred(approvedTimesOnly, this, startDate, endDate, employee, listener, appContext)
            }.start()
        }
    }

    fun updateShiftTags(
        shiftId: Long,
        shiftTags: List<String>,
        selectedTags: List<String>,
        listener: ResultCallback<Shift>
    ) {
        // List subtraction removes every occurrence. For example, existing tags [a, b] and
        // selected tags [b, c] give added [c] and removed [a].
        val addedTags = selectedTags - shiftTags
        val removedTags = shiftTags - selectedTags
        shiftsManager.updateShiftTags2(shiftId, addedTags, removedTags, object : ApiCompletionListener {
            override fun onComplete() {
                // The shift is re-read only after the tag update completes, and the listener
                // receives it straight from fetchShift without a post here.
                shiftsManager.fetchShift(shiftId, listener)
            }

            override fun onError(appErrorObject: AppError) {
                Handler(Looper.getMainLooper()).post {
                    listener.onError(appErrorObject.joinedMessage)
                }
            }
        })
    }

    /**
     * startMillis and endMillis are milliseconds for the fetch, while nowTStamp is compared with
     * endTStamp, which is in seconds. A sanity-check failure reports an error and no items.
     */
    fun loadUpcomingShifts(
        context: Context,
        nowTStamp: Long,
        startMillis: Long,
        endMillis: Long,
        limit: Int,
        analyticsReporter: AnalyticsTracker,
        listener: ListCallback<CustomShiftItem>
    ) {
        ktShiftsManager.fetchShiftsForDateRange(context, Date(startMillis), Date(endMillis), object : ApiListListener<Shift> {
            override fun onListLoaded(list: List<Shift?>?) {
                // Null entries from the list are dropped before the sanity check sees them.
                val entities = list.orEmpty().filterNotNull()
                if (!ShiftSanityChecker(persistence).checkSanity(analyticsReporter, entities)) {
                    Handler(Looper.getMainLooper()).post {
                        listener.onError(context.getString(R.string.V5))
                    }
                    return
                }
                val items = ArrayList<CustomShiftItem>()
                // A shift still running at nowTStamp is kept because its end has not passed.
                // take(limit) keeps the first matches in the order the fetch returned them.
                val upcomingShifts = entities.filter { it.endTStamp >= nowTStamp }.take(limit)
                // The factory is built from the trimmed list only, so it sees just the shifts it
                // will render.
                val factory = BaseShiftItemFactory.createWithConfigId(5, persistence, permissionHandler, upcomingShifts, 2)
                for (shift in upcomingShifts) {
                    items.add(factory.buildItem(context, shift.id, shift))
                }
                Handler(Looper.getMainLooper()).post {
                    listener.onLoaded(items)
                }
            }

            override fun onError(appErrorObject: AppError) {
                Handler(Looper.getMainLooper()).post {
                    listener.onError(appErrorObject.joinedMessage)
                }
            }
        })
    }

    /**
     * The BreakUpdateTask runs on its own thread, and isNewBreak is passed along with the break.
     */
    fun updateEmployeeBreak(
        employee: Employee,
        shiftId: Long,
        isNewBreak: Boolean,
        employeeBreak: EmployeeBreak,
        listener: ListCallback<EmployeeBreak>
    ) {
        Thread(BreakUpdateTask(employeeBreak, isNewBreak, employee, this, shiftId, listener)).start()
    }

    /**
     * Returns the empty string when the break is valid, otherwise the first failing message. A
     * break touching another only at an endpoint is allowed: against 10:00–10:30, a break of
     * 10:30–11:00 passes, while 10:00–10:15 fails because its end falls strictly inside.
     */
    fun validateBreakTimes(
        context: Context,
        breakItemData: EmployeeBreak,
        breakListItems: List<EmployeeBreakItemData>,
        shiftStart: Long,
        shiftEnd: Long
    ): String {
        val errorMessage: String
        // Only the length is compared with the shift's length here, not where the break sits in
        // the shift.
        if (breakItemData.endTimestamp() - breakItemData.startTimestamp() > shiftEnd - shiftStart) {
            errorMessage = context.getString(R.string.z4)
            return errorMessage
        }

        // Breaks shorter than 60 seconds are rejected.
        if (breakItemData.endTimestamp() - breakItemData.startTimestamp() < 60) {
            errorMessage = context.getString(R.string.A4)
            return errorMessage
        }

        for (i in breakListItems.indices) {
            // An entry with the same breakId is skipped, so editing a break does not clash with
            // its own earlier version.
            if (breakItemData.breakId != breakListItems[i].employeeBreak.breakId) {

                if ((breakItemData.startTimestamp() > breakListItems[i].employeeBreak.startTimestamp()
                            && breakItemData.startTimestamp() < breakListItems[i].employeeBreak.endTimestamp())
                    || (breakItemData.endTimestamp() > breakListItems[i].employeeBreak.startTimestamp()
                            && breakItemData.endTimestamp() < breakListItems[i].employeeBreak.endTimestamp())
                ) {
                    return context.getString(R.string.H4)
                }

                // Catches breaks that cover the other entirely, including identical times, which
                // the strict inequalities above miss.
                if (breakItemData.startTimestamp() <= breakListItems[i].employeeBreak.startTimestamp()
                    && breakItemData.endTimestamp() >= breakListItems[i].employeeBreak.endTimestamp()
                ) {
                    return context.getString(R.string.H4)
                }
            }
        }

        return ""
    }

    /**
     * Builds one header item per loaded employee on a new thread. Each header holds that
     * employee's breaks, positions and conflicts. The multi-day flag is computed once for the
     * shift and shared by every header.
     */
    fun loadEmployeeItems(
        context: Context,
        ids: ArrayList<Long>,
        breaks: List<EmployeeBreak>,
        shiftId: Long,
        startDate: Long,
        endDate: Long,
        conflicts: List<EmployeeBreakConflicts>,
        tracker: AnalyticsTracker,
        recyclerItem: ResultCallback<ItemGroup>
    ) {
        Thread(object : Runnable {
            override fun run() {
                val spanningMultipleDays = isSpanningMultipleDays(startDate, endDate)
                try {
                    val response = ConversationLoader.loadEmployees(
                        persistence,
                        ids
                    )

                    val employees = response.employees
                    val assignments = response.employeePositions

                    val data = ItemGroup()
                    val listItemFactory = BreakItemsBuilder()

                    // Iterates by index with size() and valueAt(), skipping null values.
                    for (index in 0 until employees.size()) {
                        if (employees.valueAt(index) != null) {
                            val employeeItem = employees.valueAt(index)
                            // An employee with no position assignments gets an empty list, so the
                            // color step and the position label still run.
                            val positionForEmployee = assignments[employeeItem.employee.id] ?: emptyList()
                            employeeItem.applyFirstPositionColor(positionForEmployee)

                            val filtered = breaks.filter { it.employeeId == employeeItem.employee.id }
                            val listItems = listItemFactory.buildBreakItems(context, filtered)
                            val employeeErrors = conflicts.filter { it.employee.id == employeeItem.employee.id }

                            // Position names are joined with " | ", so positions named A and B
                            // show as "A | B".
                            val positions = positionForEmployee.map { it.name }

                            val section = EmployeeHeaderItem.EmployeeHeaderItemBuilder(context, employeeItem, permissionHandler)
                                .withPosition(TextUtils.join(" | ", positions))
                                .withBreaks(
                                    this@ShiftsPresenter,
                                    listItems,
                                    true,
                                    spanningMultipleDays,
                                    shiftId,
                                    startDate,
                                    endDate,
                                    tracker
                                )

                            // The conflict text is attached only when this employee has at least
                            // one conflict.
                            if (employeeErrors.isNotEmpty()) {
                                section.withConflicts(getConflictsMessage(context, employeeErrors))
                            }

                            data.addItem(section.build())
                        }
                    }

                    Handler(Looper.getMainLooper()).post {
                        recyclerItem.onResult(data)
                    }
                } catch (e: SQLException) {
                    // A database failure is logged and reported through onError.
                    Logger.logException(e)
                    Handler(Looper.getMainLooper()).post {
                        recyclerItem.onError(context.getString(R.string.databaseReadError))
                    }
                }
            }
        }).start()
    }

    /**
     * Builds one line per conflict, joined by newlines with no trailing newline. The flags are
     * checked in a fixed order: overlapping, out of shift, too long, too short. Only when none is
     * set does the message come from the condition, which must then be non-null, or the !! throws.
     */
    fun getConflictsMessage(context: Context, conflicts: List<EmployeeBreakConflicts>): String {
        val errorMessage = StringBuffer()

        for (i in conflicts.indices) {
            var message = ""
            val conflict = conflicts[i]

            if (conflict.isOverlappingBreaks) {
                message = String.format(
                    context.getString(R.string.P0),
                    conflict.employee.fullName
                )
            } else if (conflict.isBreakOutOfShift) {
                message =
                    String.format(context.getString(R.string.O0), conflict.employee.fullName)
            } else if (conflict.isBreakTooLong) {
                message =
                    String.format(context.getString(R.string.Q0), conflict.employee.fullName)
            } else if (conflict.isBreakTooShort) {
                message =
                    String.format(context.getString(R.string.R0), conflict.employee.fullName)
            } else {
                // Be sure to make sure the appropriate condition is set.
                val condition = conflict.condition
                val paid: String
                val duration = condition!!.duration
                val condStartTstamp =
                    DateViewUtils.formatTimeInContext(context,  condition.startTimestamp())

                val condEndTstamp =
                    DateViewUtils.formatTimeInContext(context,  condition.endTimestamp())

                // A paid value of 1 picks one label and any other value picks the other, each
                // lowercased with the default locale.
                paid = if (condition.paid == 1) {
                    context.getString(R.string.Kc).lowercase(Locale.getDefault())
                } else {
                    context.getString(R.string.d8).lowercase(Locale.getDefault())
                }

                // The two formats take their arguments in different orders. The minimum-duration
                // format puts duration last and the other puts it first, so each format string
                // must match its own order.
                if (conflict.isMinimumBreakDuration) {
                    message = String.format(
                        context.getString(R.string.s8),
                        paid,
                        condStartTstamp,
                        condEndTstamp,
                        duration
                    )
                } else {
                    message = String.format(
                        context.getString(R.string.i5),
                        duration,
                        paid,
                        condStartTstamp,
                        condEndTstamp
                    )
                }
            }

            errorMessage.append(message)
            // The separator is appended only between entries.
            if (i < conflicts.size - 1) {
                errorMessage.append("\n")
            }
        }

        return errorMessage.toString()
    }

    /**
     * Builds a new resolver on every call.
     */
    fun describeRepeat(context: Context, repeat: ShiftRepeat): String {
        return ShiftRepeatLabelResolver().getRepeatLabel(context, repeat)
    }

    /**
     * shiftId is passed in the same argument slot that getShiftsWithOffset fills with startLimit.
     * Ids 0, 3, 6 and 7 pass themselves as the type to fetchShiftsForPeriod. Any id outside 0–7
     * starts nothing and the completion listener is not called.
     */
    fun performShiftAction(
        context: Context,
        shiftId: Int,
        shiftActionId: Int,
        completionListener: CompletionListener
    ) {
        val employee = AppPrefs.getCurrentEmployee()

        // One wrapper serves every branch, so each fetch reports completion through the same
        // completionListener.
        val callback: ShiftSyncManager.SyncCallback = CompleteOnFinishListener(completionListener)

        when (shiftActionId) {
            0 -> {
                shiftsManager.fetchShiftsForPeriod(
                    employee,
                    shiftId,
                    0,
                    callback
                )
            }

            1 -> {
                ktShiftsManager.loadShiftsForPeriod(
                    context,
                    shiftId,
                    callback
                )
            }

            2 -> {
                shiftsManager.fetchShiftsWithDefaultFilter(
                    shiftId,
                    callback
                )
            }

            3 -> {
                shiftsManager.fetchShiftsForPeriod(
                    employee,
                    shiftId,
                    3,
                    callback
                )
            }

            4 -> {
                shiftsManager.fetchShiftsForEmployeePositions(shiftId, callback)
            }
            // With no stored filter the action completes at once. Otherwise the filter's
            // positions, or the positions of its employees when it lists no positions, are fetched
            // with type 2. A position lookup error turns into callback.onFailure.
            5 -> {
                val filter: CustomFilter? = AppPrefs.getShiftFilter()
                if (filter == null) {
                    completionListener.onComplete()
                    return
                } else {
                    // Null position or employee lists are treated as empty.
                    val positions = filter.getPositions() ?: emptyList()
                    val employees = filter.getEmployees() ?: emptyList()

                    loadPositionIds(
                        ArrayList(positions),
                        ArrayList(employees),
                        object : ListCallback<Long> {
                            override fun onLoaded(entities: List<Long>) {
                                shiftsManager.fetchShiftsForPositionIds(
                                    ArrayList(entities),
                                    shiftId,
                                    2,
                                    callback
                                )
                            }

                            override fun onError(message: String) {
                                callback.onFailure()
                            }
                        }
                    )
                }
            }

            6 -> {
                shiftsManager.fetchShiftsForPeriod(
                    employee,
                    shiftId,
                    6,
                    callback
                )
            }

            7 -> {
                shiftsManager.fetchShiftsForPeriod(
                    employee,
                    shiftId,
                    7,
                    callback
                )
            }
        }
    }

    /**
     * Copies the ids into an ArrayList before the background fetch, and signals the listener
     * through the completion wrapper.
     */
    fun processShiftIds(context: Context, shiftList: List<Shift>, listener: CompletionListener) {
        ktShiftsManager.fetchShiftDataInBackground(
            context,
            ArrayList(shiftList.map { it.id }),
            ApiCompleteListener(listener)
        )
    }

    /**
     * Posted to the main looper. The Ref's element is read when the runnable runs and must be
     * non-null then; onShiftFetchFinished calls this only after a null check.
     */
    private fun reportDeletedShift(
        callback: ShiftActionCallback,
        shift: Ref.ObjectRef<Shift?>,
        context: Context
    ) {
        Handler(Looper.getMainLooper()).post {
            callback.onShiftDeleted(
                shift.element!!.id, context.getString(R.string.Ud)
            )
        }
    }


    /**
     * Creates items numbered 0 through currentValue inclusive. A negative currentValue gives an
     * empty group. The item whose index equals maxDisplayedValue is marked selected. For example,
     * currentValue 3 and maxDisplayedValue 2 give items 0 to 3 with item 2 selected. A
     * maxDisplayedValue above currentValue selects none.
     */
    fun buildSelectionItems(
        currentValue: Int,
        selectionListener: ValueCallback<Int>,
        maxDisplayedValue: Int,
        recyclerItemCallback: ValueCallback2<ItemGroup>
    ) {
        val recyclerItem = ItemGroup()
        var index = 0

        if (currentValue >= 0) {
            while (true) {
                val item = SelectableItem(index, index.toString(), selectionListener)
                if (index == maxDisplayedValue) {
                    item.setSelected(true)
                }
                recyclerItem.addItem(item)

                if (index == currentValue) {
                    break
                } else {
                    index++
                }
            }
        }

        // The group is posted even when it is empty.
        Handler(Looper.getMainLooper()).post {
            recyclerItemCallback.onValue(recyclerItem)
        }
    }

    /**
     * Arguments reach buildSelectionItems in a different order, with the selection listener
     * second, so keep the two parameter lists aligned by name when changing either.
     */
    fun loadSelectionItems(
        currentValue: Int,
        maxDisplayedValue: Int,
        recyclerItemCallback: ValueCallback2<ItemGroup>,
        selectionListener: ValueCallback<Int>
    ) {
        Thread {
            buildSelectionItems(
                currentValue,
                selectionListener,
                maxDisplayedValue,
                recyclerItemCallback
            )
        }.start()
    }

    fun loadOptionItems(
        options: List<ShiftFilterOption>,
        selectedOptionId: Int,
        selectionListener: ValueCallback<Int>,
        optionCallback: ResultCallback<ItemGroup>
    ) {
        Thread {
            buildOptionItems(
                options,
                selectionListener,
                selectedOptionId,
                optionCallback
            )
        }.start()
    }

    /**
     * One SelectableItem per option in list order. Every option whose id equals selectedOptionId
     * is selected, so duplicate ids would select several.
     */
    internal fun buildOptionItems(
        options: List<ShiftFilterOption>,
        selectionListener: ValueCallback<Int>,
        selectedOptionId: Int,
        optionCallback: ResultCallback<ItemGroup>
    ) {
        val groupAdapter = ItemGroup()

        for (option in options) {
            val item = SelectableItem(option.id, option.name, selectionListener)
            if (selectedOptionId == option.id) {
                item.setSelected(true)
            }

            groupAdapter.addItem(item)
        }

        Handler(Looper.getMainLooper()).post {
            optionCallback.onResult(groupAdapter)
        }
    }

    fun loadTradeItems(context: Context, dtrObject: DTRObject, listener: ResultCallback<ItemGroup>) {
        Thread {
            fetchTradeItems(
                this,
                dtrObject,
                context,
                listener
            )
        }.start()
    }

    /**
     * Reads the receivers stored for the object's id and appends their items. A database failure
     * is logged and reported with an error string.
     */
    internal fun fetchTradeItems(
        shiftsPresenter: ShiftsPresenter,
        dtrObject: DTRObject,
        context: Context,
        listener: ResultCallback<ItemGroup>
    ) {
        try {
            val recyclerItem = ItemGroup()
            val tradeReceivers = shiftsPresenter.persistence.getTradeReceiverRepository().findByObjectId(dtrObject.id)
            shiftsPresenter.appendTradeReceivers(context, dtrObject, tradeReceivers, recyclerItem)
            Handler(Looper.getMainLooper()).post { listener.onResult(recyclerItem) }
        } catch (e: SQLException) {
            Logger.logException(e)
            Handler(Looper.getMainLooper()).post {
                listener.onError(context.getString(R.string.K2))
            }
        }
    }

    fun loadAdditionalShiftData(
        context: Context,
        shift: Shift,
        employee: Employee,
        mode: Int,
        fields: HashSet<Int>,
        callback: ShiftActionCallback,
        weekOffset: Int
    ) {
        // ShiftLoadTask receives every argument of the load and runs on its own thread.
        Thread(ShiftLoadTask(mode, this, shift, fields, context, employee, weekOffset, callback)).start()
    }

    fun loadShiftTags(context: Context, shiftId: Long, listener: ListCallback<ShiftTag>) {
        Thread {
            fetchShiftTagsAsync(
                this,
                shiftId,
                listener,
                context
            )
        }.start()
    }

    /**
     * The tags, or an error string on a database failure, are posted to the main looper. The
     * failure is not logged here.
     */
    internal fun fetchShiftTagsAsync(
        shiftsPresenter: ShiftsPresenter,
        shiftId: Long,
        listener: ListCallback<ShiftTag>,
        context: Context
    ) {
        try {
            val tags = shiftsPresenter.persistence.getShiftTagRepository().findTagsByShiftId(shiftId)
            Handler(Looper.getMainLooper()).post { listener.onLoaded(tags) }
        } catch (e: SQLException) {
            Handler(Looper.getMainLooper()).post {
                listener.onError(context.getString(R.string.K2))
            }
        }
    }

    /**
     * First reads the shift's stored tags, then keeps their tag ids in a mutable list and fetches
     * the account's position tags. TagListCallback receives that list together with both
     * listeners. A tag read error goes straight to the ShiftTagListener.
     */
    fun loadTagOptions(
        context: Context,
        shiftId: Long,
        accountId: Long,
        callback: ShiftTagListener,
        listener: ValueCallback<String>
    ) {
        loadShiftTags(
            context,
            shiftId,
            object : ListCallback<ShiftTag> {
                override fun onLoaded(entities: List<ShiftTag>) {
                    // Only the tag ids are kept; the rest of each ShiftTag is dropped.
                    val tags = entities.map { it.tagId }.toMutableList()
                    shiftsManager.fetchPositionTags(accountId, TagListCallback(listener, tags, callback))
                }

                override fun onError(message: String) {
                    callback.onError(message)
                }

            })
    }

    fun launchTemplateSelection(
        coroutineScope: CoroutineScope,
        templateList: ArrayList<ShiftTemplate>,
        currentShiftTemplate: ShiftTemplate,
        positionIds: HashSet<Long>,
        listener: ValueCallback<ShiftTemplate>,
        callback: TemplateGroupListener
    ) {
        // Runs on Dispatchers.IO as a child of the caller's scope, so cancelling that scope
        // cancels the coroutine.
        coroutineScope.launch(Dispatchers.IO) {
            LoadShiftTemplateItemsCoroutine(templateList, positionIds,
                this@ShiftsPresenter,
                currentShiftTemplate,
                listener,
                callback).run()
        }
    }

    /**
     * Given positions are used as they are, and the employee ids are ignored. Employee positions
     * are looked up only when no positions are given and some employee ids are. Both empty give an
     * empty list. Ids are not de-duplicated here.
     */
    private fun computePositionIds(
        positions: List<Long>,
        employeeIds: ArrayList<Long>,
        shiftsPresenter: ShiftsPresenter,
        listener: ListCallback<Long>
    ) {
        val allPositions = ArrayList<Long>()
        if(positions.isEmpty() && employeeIds.isNotEmpty())
        {
            try
            {
                val employeePositions = shiftsPresenter.persistence.getEmployeePositionRepository().findByEmployeeIds(employeeIds)
                for (positionId in employeePositions)
                    allPositions.add(positionId.positionId)
            }
            catch (e: SQLException)
            {
                // Returning after posting the error keeps the success post below from running, so
                // the listener is called once.
                Handler(Looper.getMainLooper()).post { notifyPositionLoadError(listener, e) }
                return
            }
        }
        else
            allPositions.addAll(positions)
        Handler(Looper.getMainLooper()).post { deliverPositions(listener, allPositions) }
    }

    /**
     * Called only inside a runnable posted to the main looper.
     */
    private fun deliverPositions(listener: ListCallback<Long>, allPositions: ArrayList<Long>) {
        listener.onLoaded(allPositions)
    }

    private fun notifyPositionLoadError(
        listener: ListCallback<Long>,
        e: SQLException
    ) {
        listener.onError(e.getMessageOrEmpty())
    }

    fun loadTemplatePosition(shiftTemplate: ShiftTemplate, listener: ResultCallback<Position>) {
        Thread { fetchTemplatePosition(this, shiftTemplate, listener) }.start()
    }

    /**
     * Looks the template's position up by id. A null result is still passed to the listener as a
     * result, not as an error.
     */
    private fun fetchTemplatePosition(
        shiftsPresenter: ShiftsPresenter,
        shiftTemplate: ShiftTemplate,
        listener: ResultCallback<Position>
    ) {
        try {
            val position = shiftsPresenter.persistence.getPositionRepository().dao.queryForId(shiftTemplate.position)
            Handler(Looper.getMainLooper()).post { deliverPosition(listener, position) }
        } catch (e: SQLException) {
            // On a read failure a log line is written and the error is passed to the listener.
            Logger.logError("Database corrupt. Cannot read values: " + e.message)
            Handler(Looper.getMainLooper()).post { listener.onError(e.getMessageOrEmpty()) }
        }
    }

    private fun deliverPosition(listener: ResultCallback<Position>, position: Position?) {
        listener.onResult(position)
    }

    /**
     * The companion's members need no presenter state, except onShiftLoaded, which takes the
     * presenter as an argument to reach the private onShiftFetchFinished.
     */
    companion object {
        /**
         * The shift fetch and the shift refresh both end here; see onShiftFetchFinished.
         */
        fun onShiftLoaded(
            countdown: AtomicInteger,
            shift: Ref.ObjectRef<Shift?>,
            presenter: ShiftsPresenter,
            context: Context,
            employee: Employee,
            mode: Int,
            fields: HashSet<Int>,
            callback: ShiftActionCallback,
            weekOffset: Int
        ) = presenter.onShiftFetchFinished(countdown, shift, context, employee, mode, fields, callback, weekOffset)

        /**
         * Resumes the continuation once, on the call that brings the counter to zero. Starting
         * from 2, the first call leaves 1 and returns. The second resumes with failed if any
         * callback set the flag, else with success.
         */
        fun resumeIfDoneForward(
            countdown: AtomicInteger,
            hasFailure: Ref.BooleanRef,
            continuation: CancellableContinuation<AdditionalFetchResult>,
            weekOffset: Int
        ) {
            if (countdown.decrementAndGet() == 0) {
                if (hasFailure.element) {
                    continuation.resume(AdditionalFetchResult.failed(weekOffset))
                } else {
                    continuation.resume(AdditionalFetchResult.success(weekOffset))
                }
            }
        }

        fun reportError(callback: ShiftActionCallback, error: String) {
            Handler(Looper.getMainLooper()).post { callback.onError(error) }
        }

        /**
         * Returns 0 for a menu id that has no filter.
         */
        fun getFilterForMenuItem(menuItemId: Int): Int {
            return getMenuItemFilters()[menuItemId] ?: 0
        }

        /**
         * Reverse lookup of getMenuItemFilters. Its values are all distinct, so at most one key
         * matches. An unknown filter falls back to R.id.m5, which maps back to 4, so a round trip
         * from filter 0 yields 4.
         */
        fun getMenuItemForFilter(filter: Int): Int {
            val map = getMenuItemFilters()
            val filteredMap = LinkedHashMap<Int, Int>()
            for ((key, value) in map) {
                if (value == filter) {
                    filteredMap[key] = value
                }
            }
            return filteredMap.keys.firstOrNull() ?: R.id.m5
        }

        /**
         * Builds a new map on every call, so callers may change the result freely.
         */
        fun getMenuItemFilters(): HashMap<Int, Int> {
            val tradeIdMap = HashMap<Int, Int>()
            tradeIdMap[R.id.E9] = 1
            tradeIdMap[R.id.M9] = 3
            tradeIdMap[R.id.L9] = 2
            tradeIdMap[R.id.N9] = 5
            tradeIdMap[R.id.m5] = 4
            return tradeIdMap
        }

        /**
         * A LinkedHashMap keeps the insertion order starting with -1. Keys 1 and 20, 7 and 21, and
         * 13 and 22 share the same string resource.
         */
        @JvmStatic
        fun getTypeLabels(context: Context): LinkedHashMap<Int, String> {
            val labels = LinkedHashMap<Int, String>()
            labels[-1] = context.getString(R.string.V9)
            labels[90] = context.getString(R.string.L4)
            labels[91] = context.getString(R.string.R8)
            labels[1] = context.getString(R.string.D2)
            labels[7] = context.getString(R.string.Bg)
            labels[13] = context.getString(R.string.F8)
            labels[3] = context.getString(R.string.D8)
            labels[2] = context.getString(R.string.B8)
            labels[4] = context.getString(R.string.C8)
            labels[15] = context.getString(R.string.If)
            labels[9] = context.getString(R.string.Pc)
            labels[10] = context.getString(R.string.E8)
            labels[11] = context.getString(R.string.Jf)
            labels[19] = context.getString(R.string.c5)
            labels[20] = context.getString(R.string.D2)
            labels[21] = context.getString(R.string.Bg)
            labels[22] = context.getString(R.string.F8)
            return labels
        }

        /**
         * Unknown filters, 0 among them, map to 2. Filter 3, for example, gives list type 4.
         */
        fun getListTypeForFilter(filter: Int): Int {
            return when (filter) {
                1 -> 7
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> 2
            }
        }
    }

    // The older list API that KtShiftFragment and ShiftEditFragment call, transcribed from the
    // out-of-build ShiftsPresenter.java. Database reads run off the main thread where the caller
    // allows it, and every listener callback is posted to the main looper.
    interface ShiftsPresenterListener {
        fun onNetworkLoadComplete()

        /**
         * loadShifts passes the day-grouped items, the upcoming shift, whether any manageable
         * shift needs publishing, and the scheduled hours, which only mode 0 sums.
         */
        fun onItemsLoaded(items: RecyclerItem, shift: Shift?, hasUnpublished: Boolean, totalHours: Float)

        fun onError(error: String?)
    }

    /**
     * Used by createEventDots. onError carries no message.
     */
    interface CalendarDaysListener {
        fun onSuccess(dates: HashSet<CalendarDay>)

        fun onError()
    }

    /**
     * The single listener of the list API, null until setListener is called. loadShifts reads it
     * inside its posted runnables, so whichever listener is set when the post runs receives the
     * result, and none does while it is null.
     */
    private var listener: ShiftsPresenterListener? = null

    /**
     * Replaces any earlier listener. Only one can receive results.
     */
    fun setListener(listener: ShiftsPresenterListener) {
        this.listener = listener
    }

    /**
     * Fetches the weeks for the mode, then lists them from the database; a failed fetch lists what is
     * stored, and offline only the database is read.
     */
    fun getShiftsWithOffset(context: Context?, startLimit: Int, endLimit: Int, dtrObjects: List<DTRObject>?,
                            isEmptyState: Boolean, nextShift: Shift?, mode: Int) {
        // A null context is treated like being offline.
        if (context == null || !NetworkUtils.isNetworkConnected(context)) {
            loadFromDatabase(startLimit, endLimit, nextShift, mode)
            return
        }
        // The employee comes from PrefHelper here, while performShiftAction reads it through
        // AppPrefs.
        val employee = PrefHelper.getCurrentEmployee()
        // The same loader handles success and failure. It looks up the upcoming shift when needed,
        // logs a database error and goes on with what it has.
        val loader = object : ShiftSyncManager.SyncCallback {
            override fun onComplete() {
                // The upcoming shift is only resolved when none was passed in and the list is not in
                // its empty state.
                var upcomingShift = nextShift
                if (nextShift == null && !isEmptyState) {
                    try {
                        upcomingShift = persistence.shiftRepository.getNextShift(persistence.shiftEmployeeRepository, employee)
                    } catch (e: SQLException) {
                        Logger.logException(e)
                    }
                }
                loadFromDatabase(startLimit, endLimit, upcomingShift, mode)
            }

            override fun onFailure() = onComplete()
        }
        // The fetch uses only startLimit, while endLimit matters only for the database read. A
        // mode outside 0–7 starts no fetch and no read.
        when (mode) {
            0, 3, 6, 7 -> shiftsManager.fetchShiftsForPeriod(employee, startLimit, mode, loader)
            2 -> shiftsManager.fetchShiftsWithDefaultFilter(startLimit, loader)
            4 -> shiftsManager.fetchShiftsForEmployeePositions(startLimit, loader)
            // The week's shifts of every position, open ones among them.
            1 -> shiftsManager.fetchShiftsForPeriod(employee, startLimit, 7, loader)
            5 -> {
                val customFilter = loadCustomFilter()
                if (customFilter == null) {
                    loadFromDatabase(startLimit, endLimit, nextShift, mode)
                } else {
                    // Only the filter's positions are fetched. Mode 5 is passed as the type.
                    shiftsManager.fetchShiftsForPositionIds(ArrayList(customFilter.positions), startLimit, mode, loader)
                }
            }
        }
    }

    /**
     * The stored custom filter, or the default one when the custom one is missing or empty; null
     * when neither is stored.
     */
    fun loadCustomFilter(): CustomFilter? {
        // When the custom JSON yields null or an empty filter, the default filter's JSON is parsed
        // instead, and its result is returned even if that is null too.
        val gson = GsonProvider.getInstance().nullNotSerialized
        var filter = gson.fromJson(PrefHelper.getString("prefs:shift_custom_filter"), CustomFilter::class.java)
        if (filter == null || filter.isEmpty) {
            filter = gson.fromJson(PrefHelper.getString("prefs:shift_default_filter"), CustomFilter::class.java)
        }
        return filter
    }

    fun loadFromDatabase(startLimit: Int, endLimit: Int, nextShift: Shift?, mode: Int) {
        // Each call starts its own thread, so two close calls can deliver their results in either
        // order.
        Thread { loadShifts(startLimit, endLimit, nextShift, mode) }.start()
    }

    /**
     * One CalendarDay per distinct start day, in the employee time zone, of the employee's shifts
     * from 45 days before the week to 45 days after it.
     */
    fun createEventDots(weekOffset: Int, listener: CalendarDaysListener) {
        val startOfWeek = PrefHelper.getStartOfWeek()
        // 45 * 24 * 3600 = 3,888,000 seconds, added on each side of the week's second-based
        // bounds.
        val start = DateUtil.getWeekStart(startOfWeek, weekOffset) - 45 * 24 * 3600
        val end = DateUtil.getWeekEnd(startOfWeek, weekOffset) + 45 * 24 * 3600
        shiftsManager.fetchEmployeeShifts(PrefHelper.getCurrentEmployee(), Date(start * 1000), Date(end * 1000), object : ListCallback<Shift> {
            override fun onLoaded(value: List<Shift>) {
                val days = HashSet<CalendarDay>()
                val calendar = DateUtil.getCalendarInEmployeeTimeZone()
                for (shift in value) {
                    // The deserialized values must be set before startTStampMillis is read.
                    shift.setDeserializedValues()
                    calendar.timeInMillis = shift.startTStampMillis
                    // The HashSet keeps one CalendarDay for several shifts on the same day.
                    days.add(CalendarDay.from(calendar))
                }
                // The days are posted to the main looper whatever thread the fetch answered on.
                Handler(Looper.getMainLooper()).post { listener.onSuccess(days) }
            }

            override fun onError(message: String) {
                Handler(Looper.getMainLooper()).post { listener.onError() }
            }
        })
    }

    /**
     * Mode 0 lists the employee's own shifts with their scheduled hours and no day headers, mode 1
     * the open shifts the employee is not on, and every other mode the stored shifts of the weeks
     * that its filter type selects.
     */
    @WorkerThread
    private fun loadShifts(startLimit: Int, endLimit: Int, nextShift: Shift?, mode: Int) {
        // All result deliveries from this method go through this main-looper handler.
        val main = Handler(Looper.getMainLooper())
        val context = shiftsManager.context
        val employee = PrefHelper.getCurrentEmployee()
        // Without a current employee an error is reported and nothing is read.
        if (employee == null) {
            main.post { listener?.onError(context.getString(R.string.data_load_error)) }
            return
        }
        val business = PrefHelper.getBusinessPrefs()
        val items = RecyclerItem()
        val calendar = DateUtil.getCalendarInEmployeeTimeZone()
        // Managers with publishing enabled may manage every shift. Everyone else may manage only
        // the positions read below. In mode 6, having none of those ends the load with an empty
        // list, no publish flag and 0 hours.
        val allowedToManage = business.shiftPublishEnabled && Employee.checkModifyOrSupervise(employee)
        try {
            var managedPositionIds = HashSet<Long>()
            if (!allowedToManage) {
                managedPositionIds = persistence.positionPermissionRepository.getPositionIdsForManage(employee.id)
                if (mode == 6 && managedPositionIds.isEmpty()) {
                    main.post { listener?.onItemsLoaded(RecyclerItem(), nextShift, false, 0f) }
                    return
                }
            }
            val repository = persistence.shiftRepository
            val employeeRepository = persistence.shiftEmployeeRepository
            // Holds midnight, in a UTC calendar, of the day for the current day header. A shift
            // gets a new header once it starts after that midnight plus 86399 seconds.
            val upcomingCalendar = DateUtil.getCalendarInUTCTimeZone()
            upcomingCalendar.set(Calendar.HOUR_OF_DAY, 0)
            upcomingCalendar.set(Calendar.MINUTE, 0)
            upcomingCalendar.set(Calendar.SECOND, 0)
            upcomingCalendar.set(Calendar.MILLISECOND, 0)
            val startOfWeek = PrefHelper.getStartOfWeek()
            // The absolute raw offset widens the week's end by the offset size either side of UTC.
            // At UTC-5 the end moves 18000 seconds later, as it does at UTC+5.
            val timezoneOffsetInSec = Math.abs(DateUtil.getEmployeeTimeZone().rawOffset / 1000)
            var anyNeedsPublish = false
            var totalScheduledHours = 0f
            // The range is inclusive. If startLimit is above endLimit no week is read and an empty
            // list is delivered.
            for (week in startLimit..endLimit) {
                val weekStart = DateUtil.getWeekStart(startOfWeek, week)
                val weekEnd = DateUtil.getWeekEnd(startOfWeek, week)
                // One day earlier, for shifts that start the previous day and run overnight.
                val startDay = weekStart - 60 * 60 * 24
                val endDay = weekEnd + timezoneOffsetInSec
                // Only mode 1 reads the employee's own shift ids, to leave them out below.
                val employeeShiftIds = if (mode == 1) repository.getShiftsSetForEmployee(employeeRepository, startDay, endDay, employee) else HashSet()
                val shifts = when (mode) {
                    0 -> repository.getShiftsForEmployeeBetween(employeeRepository, startDay, endDay, employee)
                    1 -> repository.getShiftsBetween(startDay, endDay)
                    // The sync keeps the shifts of every filter, so a filter's list reads its own filter
                    // type (a custom filter's query has no time range when no filter is stored).
                    else -> repository.queryShifts(persistence, permissionHandler, startDay, endDay, employee, mode).filter { it.startTStamp <= endDay }
                }
                // Weeks with no shifts add no items and no hours.
                if (shifts.isEmpty()) {
                    continue
                }
                if (mode == 0) {
                    totalScheduledHours += getTotalScheduledHours(shifts, week, business.showOvernightShifts, employee, business)
                }
                // Config 2 is used for mode 0 and config 1 for all other modes. One factory serves
                // the whole week's shifts.
                val factory = BaseShiftItemFactory.createWithConfiguration(if (mode != 0) 1 else 2, persistence, permissionHandler, shifts, HashSet())
                // Reset every week, so the first shift of each week starts a new day header.
                var dayLabel: DayItem? = null
                for (shift in shifts) {
                    // Drops shifts that ended before the week. Without overnight display it also
                    // drops those that started before the week, which only the widened start range
                    // brought in. With overnight display on, a shift from Sunday 22:00 to Monday
                    // 06:00 is kept.
                    if (shift.endTStamp < weekStart || !business.showOvernightShifts && shift.startTStamp < weekStart) {
                        continue
                    }
                    // Mode 1 keeps only open shifts that the employee is not already on.
                    if (mode == 1 && (employeeShiftIds.contains(shift.id) || !shift.isOpenShift)) {
                        continue
                    }
                    // Every mode but 0 groups its shifts under day headers.
                    if (mode != 0 && (dayLabel == null || shift.startTStamp > upcomingCalendar.timeInMillis / 1000 + 60 * 60 * 24 - 1)) {
                        calendar.timeInMillis = shift.startTStamp * 1000
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        dayLabel = DayItem()
                        dayLabel.setDate(calendar.time)
                        dayLabel.setTimestamp(calendar.timeInMillis / 1000)
                        items.addItem(dayLabel)
                        upcomingCalendar.timeInMillis = shift.startTStamp * 1000
                        upcomingCalendar.set(Calendar.HOUR_OF_DAY, 0)
                        upcomingCalendar.set(Calendar.MINUTE, 0)
                        upcomingCalendar.set(Calendar.SECOND, 0)
                        upcomingCalendar.set(Calendar.MILLISECOND, 0)
                    }
                    val canManageShift = allowedToManage || managedPositionIds.contains(shift.position)
                    items.addItem(factory.buildItem(context, shift.id, shift))
                    // One manageable shift needing publishing is enough to raise the flag for the
                    // whole list.
                    if (canManageShift && shift.needsPublish()) {
                        anyNeedsPublish = true
                    }
                }
            }
            // Copies taken so the posted lambda carries these values rather than the vars.
            val needsPublish = anyNeedsPublish
            val hours = totalScheduledHours
            main.post { listener?.onItemsLoaded(items, nextShift, needsPublish, hours) }
        } catch (e: SQLException) {
            Logger.logError("Database corrupt. Cannot read values: " + e.message)
            main.post { listener?.onError("Database corrupt. Cannot read values") }
        }
    }

    /**
     * Sums the hours of week currentWeek's shifts, leaving out shifts not yet published and those
     * the employee is on call for. With overnight shifts each shift is clipped to the week and counts
     * its end second; without, only shifts starting in the week count, in full.
     */
    private fun getTotalScheduledHours(shifts: List<Shift>, currentWeek: Int, showOvernight: Boolean, employee: Employee, business: AdminBusinessResponse): Float {
        val startOfWeek = PrefHelper.getStartOfWeek()
        val startDay = DateUtil.getWeekStart(startOfWeek, currentWeek)
        val endDay = DateUtil.getWeekEnd(startOfWeek, currentWeek)
        var totalHours = 0f
        for (shift in shifts) {
            // The deserialized values must be set before the publish and timestamp checks.
            shift.setDeserializedValues()
            if (Shift.shiftNeverPublished(business.shiftPublishEnabled, shift)) {
                continue
            }
            // A failed read counts as not on call, so that shift's hours are still added.
            val isOnCallEmployee = try {
                persistence.shiftEmployeeRepository.getShiftEmployeesByShift(shift).any { it.employeeId == employee.id && it.isOnCallEmployee }
            } catch (e: SQLException) {
                false
            }
            if (isOnCallEmployee) {
                continue
            }
            val start = shift.startTStamp
            val end = shift.endTStamp
            // For a week [S, E] with overnight display on: a shift inside the week adds end -
            // start + 1, so 08:00–16:00 adds 28801 s. One starting before S adds end - S + 1, one
            // ending after E adds E - start + 1, and one starting before S and ending after E
            // matches no case and is skipped.
            val duration = if (showOvernight) {
                when {
                    startDay <= start && end <= endDay -> end - start + 1
                    start <= startDay && startDay <= end && end <= endDay -> end - startDay + 1
                    startDay <= start && start <= endDay && endDay <= end -> endDay - start + 1
                    else -> continue
                }
            } else {
                // Without overnight display, only the start has to fall in the week. The full
                // length is counted with no +1 and no clipping.
                if (startDay > start || start > endDay) {
                    continue
                }
                end - start
            }
            // Seconds to hours as a float. 28800 s adds 8.0.
            totalHours += duration.toFloat() / 3600f
        }
        return totalHours
    }

    /**
     * False when either the current employee or the business prefs are missing. A group id equal
     * to the required level passes.
     */
    fun checkNotesPermission(): Boolean {
        val currentEmployee = PrefHelper.getCurrentEmployee()
        val businessPrefs = PrefHelper.getBusinessPrefs()
        // A lower group id means more rights.
        return currentEmployee != null && businessPrefs != null && currentEmployee.groupId <= businessPrefs.notesRequiredPermission
    }

    /**
     * Both the list and the error message are posted to the main looper, whatever thread the
     * manager answered on.
     */
    fun getScheduleBreaks(shiftId: Long, listener: BaseListLoadListener<EmployeeScheduleBreak>) {
        shiftsManager.fetchShiftBreaks(shiftId, object : ListCallback<EmployeeScheduleBreak> {
            override fun onLoaded(value: List<EmployeeScheduleBreak>) {
                Handler(Looper.getMainLooper()).post { listener.onListLoaded(value) }
            }

            override fun onError(message: String) {
                Handler(Looper.getMainLooper()).post { listener.onError(message) }
            }
        })
    }
}
