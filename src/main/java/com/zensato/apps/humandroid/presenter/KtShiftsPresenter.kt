/*
 * Presenter for shift screens: it loads shift details, staff and break lists on worker threads,
 * checks break edits and turns server break conflicts into text. It also sends break create,
 * update and delete requests. Heavy work goes into loader runnables that are given this presenter,
 * or into plain threads; most results are posted back to the main looper, but some callbacks run
 * on whatever thread the manager uses. fetchAdditionalData joins up to two optional server calls
 * with a shared countdown and reports a single outcome. The constructor's context, persistence and
 * managers are the only state, and every method shares them.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import android.view.View
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.manager.DTRManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.AllBreakUpdate
import com.zensato.app.core.model.Condition
import com.zensato.app.core.model.CreatedBreaks
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.DeletedBreaks
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.EmployeeBreakConflicts
import com.zensato.app.core.model.EmployeeBreaks
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.model.UpdateBreak
import com.zensato.app.core.util.DateUtil
import com.zensato.app.core.util.PrefHelper
import com.zensato.app.core.util.TimeZoneUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.EmployeeBreakItemData
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.adapter.items.StaffItem
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.ui.ShiftItemFactory
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.text.DateFormat
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The internal fields can be read by the loader runnables in this package, which are built with
 * this presenter.
 */
class KtShiftsPresenter(internal var context: Context,
                        internal var persistence: AppPersistence,
                        private var shiftsManager: ShiftsManager,
                        internal var dtrManager: DTRManager) {

    /**
     * fetchAdditionalData calls one of these once per call, after its server steps are done or at
     * once when there is nothing to fetch.
     */
    interface AdditionalShiftsDataListener {
        fun onShowShifts()
        fun onAcknowledgeNeeded()
        fun onError(error: String)
    }
    interface ShiftDataLoadListener {
        fun onLoaded(item: CustomShiftItem, workingIds: HashSet<Long>, onCallIds: HashSet<Long>, shiftRequest: ShiftRequest?, employeeDtr: DTRObject?, traders: RecyclerItem)
        fun onError(error: String)
    }

    interface ShiftStaffLoaderListener {
        fun onLoadedEmployees(workingItems: ArrayList<StaffItem>, onCallItems: ArrayList<StaffItem>)
        fun onError(error: String)
    }

    interface EmployeeBreaksLoaderListener {
        fun onLoadedEmployees(workingItems: RecyclerItem, onCallItems: RecyclerItem)
        fun onError(error: String)
    }

    interface AddViewListener {
        fun addAndShowViews(views: ArrayList<View>)
        fun hide()
    }

    /**
     * Uses ALL_SHIFTS as the item factory type, so the detail item is built as it is for the full
     * shift list.
     */
    fun reloadDetailedItem(entity: Shift, employee: Employee, listener: ShiftDataLoadListener) {
        loadShiftDetailedItem(entity, employee, ALL_SHIFTS, listener)
    }

    /**
     * Fetches the shift by id first and then takes the same detail path. On failure the manager's
     * message is dropped and a fixed localized error is sent instead.
     */
    fun reloadDetailedItem(shiftId: Long, fetchTrades: Boolean, employee: Employee,
                           factoryItemType: Int, listener: ShiftDataLoadListener) {
        shiftsManager.getOneShift(shiftId,
                object : BaseObjectLoadListener<Shift> {
                    override fun onEntityLoaded(shift: Shift) {
                        loadShiftDetailedItem(shift, employee, factoryItemType, listener)
                    }

                    override fun onError(message: String?) {
                        listener.onError(context.getString(R.string.fetch_shift_error))
                    }
                })
    }

    internal fun loadShiftDetailedItem(shift: Shift, employee: Employee,
                                       factoryItemType: Int, listener: ShiftDataLoadListener) {
        // The item, requests, trades and DTR are worked out off the main thread by the runnable.
        Thread(LoadShiftDetailedItemRunnable(this, factoryItemType, shift, employee, listener)).start()
    }

    fun loadEmployees(shift: Shift, listener: ShiftStaffLoaderListener) {
        // The staff lists are built on a new thread. The listener is called from whatever thread
        // ShiftStaffLoader uses.
        Thread(ShiftStaffLoader(this, shift, listener)).start()
    }

    /**
     * Shows only the given employee's breaks, sorted by start time. The first view gets true as
     * its flag, so breaks at 13:00 and 10:00 put the 10:00 view first with the flag set. A break
     * that fails to parse is logged and skipped while the rest are still shown. If break rules are
     * off or the employee has no breaks, hide() is called instead.
     */
    fun loadMyBreaksInView(context: Context, shift: CustomShiftItem, employee: Employee, response: AdminBusinessResponse, listener: AddViewListener) {
        if (response.isBreakRulesEnabled) {
            val views = ArrayList<View>()
            val bool = shift.shift.employeeBreaks.filter { it.employee_id == employee.id }
            if (bool.isNotEmpty()) {
                val sortedList = bool.sortedWith(compareBy<EmployeeBreaks> { it.startTimestamp() })
                for (i in sortedList.indices) {
                    try {
                        views.add(DateViewUtils.createBreakView(context, EmployeeBreak(shift.shift.id, sortedList[i]), i == 0))
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                listener.addAndShowViews(views)
            } else {
                listener.hide()
            }
        } else {
            listener.hide()
        }
    }

    fun loadEmployeeBreaksForEdit(context: Context, employees: ArrayList<Long>, breaks: ArrayList<EmployeeBreaks>, shiftId: Long,
                                  shiftStartTime: Long, shiftEndTime: Long, conflicts: List<EmployeeBreakConflicts>,
                                  analyticsReporter: AnalyticsReporter,listener: BaseObjectLoadListener<RecyclerItem>) {
        Thread(Runnable {
            // The loader takes the employees themselves, read here by id off the main thread.
            val employeeList = ArrayList(persistence.employeeRepository.findByIdsSortedByName(employees, null))
            EmployeeBreaksEditLoader(this, shiftStartTime, shiftEndTime, employeeList, breaks, conflicts, context, shiftId,
                analyticsReporter, listener).run()
        }).start()
    }

    /**
     * Inputs are in seconds. The DST correction removes the clock shift. For example, 08:00 to
     * 08:00 the next day across a spring-forward lasts 23 h and gains 3600000 ms, which gives
     * 24 h and returns false, while 24h01m or 30h returns true.
     */
    internal fun isShiftLongerThan24Hours(shiftStartTime: Long, shiftEndTime: Long): Boolean {
        val end = Date(shiftEndTime * 1000)
        val start = Date(shiftStartTime * 1000)
        val difference = end.time - start.time

        // calendar in the system's time zone
        val calendar = Calendar.getInstance()

        // get dst for start date
        calendar.timeInMillis = start.time
        // DST_OFFSET is in milliseconds, for example 3600000 during summer time and 0 otherwise.
        val startDst = calendar.get(Calendar.DST_OFFSET)

        //get dst for end date
        calendar.timeInMillis = end.time
        val endDst = calendar.get(Calendar.DST_OFFSET)

        //Correct the difference by the dst offsets
        val dayDifferenceInMillis = difference + endDst - startDst

        // The test is strict, so a corrected length of exactly 86400000 ms is not longer than a
        // day.
        return dayDifferenceInMillis > TimeUnit.DAYS.toMillis(1)
    }

    fun loadEmployeeBreaksOnShift(context: Context, shift: Shift, breaks: List<EmployeeBreaks>, listener: EmployeeBreaksLoaderListener) {
        // The breaks are grouped on a new thread, and the listener is called from that loader.
        Thread(EmployeeBreaksOnShiftLoader(this, shift, breaks, context, listener)).start()
    }

    /**
     * Builds one display item per break, in input order. Timestamps are in seconds and are
     * multiplied by 1000 only for the duration helper. The time label is "start - end" in the
     * context's time format.
     */
    fun makeEmployeeBreakItems(scheduleBreaks: List<EmployeeBreaks>): ArrayList<EmployeeBreakItemData> {
        val employeeBreakItems = ArrayList<EmployeeBreakItemData>()
        for (i in scheduleBreaks.indices) {
            val employeeBreaks = scheduleBreaks[i]
            // This flag holds the paid state: paid breaks get the rest icon and unpaid ones the
            // meal icon.
            val isMyOwnBreak = employeeBreaks.isPaidBreak()
            val drawable = VectorDrawableCompat.create(context.resources, if (isMyOwnBreak) R.drawable.ic_rest else R.drawable.ic_meal, null)
            val startTime = employeeBreaks.startTimestamp()
            val endTime = employeeBreaks.endTimestamp()
            val time = DateViewUtils.formatTimeInContext(context,startTime) + " - " + DateViewUtils.formatTimeInContext(context,endTime)
            // The readable duration has control characters and spaces trimmed at both ends and is
            // wrapped in parentheses.
            val duration = "(" + DateUtil.getReadableDurationString(startTime * 1000, endTime * 1000).trim { it <= ' ' } + ")"
            // The items only show the break, so no shift id is kept on it.
            employeeBreakItems.add(EmployeeBreakItemData(EmployeeBreak(0L, employeeBreaks), duration, time, drawable))
        }

        return employeeBreakItems
    }

    /**
     * Builds one line per conflict, joined by "\n" with no trailing newline. An empty list gives
     * "". The flags are checked in a fixed order and the first true one picks the message, so a
     * conflict that is both overlapping and too long reports only the overlap.
     */
    fun getConflictsMessage(conflicts: List<EmployeeBreakConflicts>): String {
        val sb = StringBuffer()
        conflicts.indices.map {
            //check for employee which is conflicting
            val message = if (conflicts[it].isOverlappingBreaks) {
                context.getString(R.string.break_overlapping_error).format(conflicts[it].employee.fullName)
            } else if (conflicts[it].isBreakOutOfShift) {
                context.getString(R.string.break_out_of_shifts_error).format(conflicts[it].employee.fullName)
            } else if (conflicts[it].isBreakTooLong) {
                context.getString(R.string.break_too_long_error).format(conflicts[it].employee.fullName)
            } else if (conflicts[it].isBreakTooShort) {
                context.getString(R.string.break_too_short_error).format(conflicts[it].employee.fullName)
            } else {
                // This branch needs a condition whenever none of the four flags is set; a null
                // condition throws here.
                val condition = conflicts[it].condition!!
                val duration = condition.duration
                val startTime = DateViewUtils.formatTimeInContext(context, condition.startTimestamp())
                val endTime = DateViewUtils.formatTimeInContext(context, condition.endTimestamp())
                // paid == 1 is read as a rest break and any other value as a meal break, both in
                // lower case.
                val type = if (condition.paid == 1) context.getString(R.string.rest_title).lowercase() else context.getString(R.string.meal_title).lowercase()

                if (conflicts[it].isMinimumBreakDuration) {
                    // The two format strings take their arguments in different orders: type first
                    // here, duration first in the general message.
                    context.getString(R.string.minimum_break_error).format(type, startTime, endTime, duration)
                } else {
                    context.getString(R.string.general_break_error).format(duration, type, startTime, endTime)
                }
            }

            sb.append(message)
            if (it < conflicts.size - 1) {
                sb.append("\n")
            }
        }

        return sb.toString()
    }

    /**
     * Restricted accounts skip every fetch and get onShowShifts() at once on the calling thread.
     * Otherwise the number of pending steps is 0, 1 or 2, depending on whether acknowledgement is
     * enabled and whether trades are fetched.
     */
    fun fetchAdditionalData(adminBusinessResponse: AdminBusinessResponse, current: Employee, weekOffset: Int,
                            fetchTrades: Boolean, listener: AdditionalShiftsDataListener) {
        if (Employee.restrictAccount(current)) {
            listener.onShowShifts()
            return
        }

        val shiftAcknowledgeEnabled = adminBusinessResponse.shiftAcknowledgeEnabled
        var fetchStepsSize = AtomicInteger(when {
            shiftAcknowledgeEnabled && fetchTrades -> 2
            fetchTrades || adminBusinessResponse.shiftAcknowledgeEnabled -> 1
            else -> 0
        })

        val isError = fetchStepsSize.get()
        // With zero steps no callback would ever decrement the counter, so the result is posted
        // straight to the main looper.
        if (isError == 0) {
            //This only will happen if we fetch nothing from server
            Handler(Looper.getMainLooper()).post { listener.onShowShifts() }
            return
        }

        var oneFetchFailed = false
        var acknowledgeNeeded = false
        // Each finished step decrements the shared count. When the count reaches zero, one outcome
        // is reported: any failure wins over a needed acknowledgement, which wins over showing
        // shifts. For example, if both steps run, acknowledgement returns 3 and trades fail, the
        // count goes 2→1→0 and onError("") is called. The outcome runs on the thread of the last
        // callback; it is not posted to main.
        val counter = { isSuccess: Boolean ->
            val step = fetchStepsSize.decrementAndGet()
            if (!isSuccess) {
                oneFetchFailed = true
            }
            if (step <= 0) {
                if (oneFetchFailed) {
                    listener.onError("")
                } else if (acknowledgeNeeded) {
                    listener.onAcknowledgeNeeded()
                } else {
                    listener.onShowShifts()
                }
            }
        }

        if (adminBusinessResponse.shiftAcknowledgeEnabled) {
            shiftsManager.getUnacknowledgedNumber(current, weekOffset, { isSuccess, number ->
                if (isSuccess && number.toInt() > 0) {
                    // This flag is set before counter() runs, so the final decision already sees
                    // it when the acknowledgement step is the last to finish.
                    acknowledgeNeeded = true
                }
                counter(isSuccess)
            })
        }

        if (fetchTrades) {
            val weekStart: Long
            val weekEnd: Long
            val rightNow = Calendar.getInstance()
            // The trade window is the business week at weekOffset, starting on startDay, widened
            // by 86400 on each side (one day, for bounds in seconds).
            weekEnd = DateUtil.getWeekEnd(rightNow, adminBusinessResponse.startDay, weekOffset) + 86400L
            weekStart = DateUtil.getWeekStart(rightNow, adminBusinessResponse.startDay, weekOffset) - 86400L
            dtrManager.fetchRequestedTrades(weekStart, weekEnd, object : BaseListLoadListener<DTRObject> {
                // The loaded trades are not used here; only success or failure counts toward the
                // outcome.
                override fun onListLoaded(loadedList: List<DTRObject>) = counter(true)
                override fun onError(message: String?) = counter(false)
            })
        }
    }

    /**
     * type picks the item factory. The fetched shifts are turned into items on a worker thread and
     * delivered on the main looper, keeping the manager's order.
     */
    fun getMultipleItems(type: Int, ids: ArrayList<Long>, listener: BaseObjectLoadListener<RecyclerItem>) {
        val itemFactory = ShiftItemFactory.createFactory(type, persistence)
        val itemObject = RecyclerItem()
        shiftsManager.fetchShiftsByIds(ids, object : ListCallback<Shift> {
            override fun onLoaded(shifts: List<Shift>) {
                Thread(Runnable {
                    // Clears the shared result so that only this load's items are delivered.
                    itemObject.items.clear()
                    shifts.indices.mapTo(itemObject.items) { itemFactory.buildItem(context, shifts[it].id, shifts[it]) }
                    Handler(Looper.getMainLooper()).post { listener.onEntityLoaded(itemObject) }
                }).start()
            }

            override fun onError(message: String?) {
                // A failed fetch is reported as a null item rather than an error, on the manager's
                // callback thread.
                listener.onEntityLoaded(null)
            }
        })
    }

    /**
     * Sends one request for one employee, holding at most one break change. id 0 means create, and
     * this is checked before isDeleted, so a new break marked deleted is still created. A non-zero
     * id with isDeleted is a delete. A positive id otherwise is an update. A negative id that is
     * not deleted sends all three lists empty. The listener is passed to the manager unchanged.
     */
    fun crudEmployeeBreaks(employee: Employee, shiftId: Long, isDeleted: Boolean, employeeBreaks: EmployeeBreaks, listener: BaseListLoadListener<EmployeeBreaks>) {
        Thread(Runnable {

            //Fill lists and send to server
            val updateBreakList = ArrayList<UpdateBreak>()
            val deleteBreakList = ArrayList<DeletedBreaks>()
            val createBreaksList = ArrayList<CreatedBreaks>()
            val currentEmployee = PrefHelper.getCurrentEmployee()

            //Change time which send to server to current employee timezone
            val timeZone = currentEmployee.timeZoneId
            // API_TIME_FORMAT is a shared formatter, so a copy of it is switched to the current
            // employee's zone while the break times are formatted, then reset below to the device
            // default.
            val tz = TimeZone.getTimeZone(TimeZoneUtils.timezones[timeZone])
            val format = DateUtil.API_TIME_FORMAT.clone() as DateFormat
            format.timeZone = tz

            // Only create and update send times; a delete carries just the id.
            if (employeeBreaks.id == 0L) {
                val start = format.format(employeeBreaks.start)
                val end = format.format(employeeBreaks.end)
                createBreaksList.add(CreatedBreaks(start, end, employeeBreaks.paid))

            } else if (isDeleted) {
                deleteBreakList.add(DeletedBreaks(employeeBreaks.id))
            } else {
                if (employeeBreaks.id > 0) {
                    val start = format.format(employeeBreaks.start)
                    val end = format.format(employeeBreaks.end)
                    updateBreakList.add(UpdateBreak(employeeBreaks.id, start, end, employeeBreaks.paid))
                }
            }
            // The wrapper holds employee.id, which is the target employee, not the signed-in one
            // whose zone formatted the times.
            val allBreakUpdate = AllBreakUpdate(employee.id, deleteBreakList, updateBreakList, createBreaksList)
            val request = ArrayList<AllBreakUpdate>()
            request.add(allBreakUpdate)
            //restore normal time zone, after done with formatting times
            val formatRestart = format
            formatRestart.timeZone = TimeZone.getDefault()

            //Send to server and listen
            shiftsManager.crudEmployeeBreaks(shiftId, request, listener)

        }).start()
    }

    /**
     * Returns "" when the break is acceptable, or else the first error found. Timestamps are in
     * seconds, and the shift length check comes first. For example, a 9 h break on an 8 h shift is
     * too long; a 59 s break is too short, while exactly 60 s passes.
     */
    fun isThereAnyConflictForThisBreak(employeeBreaks: EmployeeBreaks, breaks: List<EmployeeBreakItemData>, shiftStart: Long, shiftEnd: Long): String {
        //Check if break is longer than shift
        val duration = employeeBreaks.endTimestamp() - employeeBreaks.startTimestamp()
        val shiftDuration = shiftEnd - shiftStart
        if (duration > shiftDuration) {
            return context.getString(R.string.error_break_is_too_long)
        }

        //Check if break is shorter than a minute
        if (duration < 60) {
            return context.getString(R.string.error_break_is_too_short)
        }

        //Now check conflicts with other breaks
        breaks.indices
                //If it's not current employeeBreak
                .filter { employeeBreaks.id != breaks[it].employeeBreak.breakId }
                .forEach {
                    //Check if break start is not inside another break
                    if (employeeBreaks.startTimestamp() > breaks[it].employeeBreak.startTimestamp() && employeeBreaks.startTimestamp() < breaks[it].employeeBreak.endTimestamp())
                        return context.getString(R.string.error_overlapping_break)

                    //Check if break end is not inside another break
                    if (employeeBreaks.endTimestamp() > breaks[it].employeeBreak.startTimestamp() && employeeBreaks.endTimestamp() < breaks[it].employeeBreak.endTimestamp())
                        return context.getString(R.string.error_overlapping_break)

                    //Check if break is not covering another break
                    if (employeeBreaks.startTimestamp() <= breaks[it].employeeBreak.startTimestamp() && employeeBreaks.endTimestamp() >= breaks[it].employeeBreak.endTimestamp())
                        return context.getString(R.string.error_overlapping_break)
                }
        return ""
    }

    fun getBreakConflicts(shiftId: Long, listener: BaseListLoadListener<EmployeeBreakConflicts>) {
        // Asks the server for this shift's break conflicts; getConflictsMessage can turn the
        // result into text.
        shiftsManager.getBreaksConflicts(shiftId, listener)
    }

    /**
     * Item type values for ShiftItemFactory and loadShiftDetailedItem; reloadDetailedItem(entity,
     * …) always uses ALL_SHIFTS.
     */
    companion object {
        const val ALL_SHIFTS = 1
        const val SHIFTS_ON_MY_POSITION = 2
        const val SHIFTS_ON_MY_LOCATION = 3
        const val SHIFTS_CUSTOM_FILTER = 4
        const val POSITIONS_FOR_MANAGE = 5

    }
}
