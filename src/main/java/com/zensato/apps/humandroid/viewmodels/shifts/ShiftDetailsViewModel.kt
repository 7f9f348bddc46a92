/*
 * Loads one shift through ShiftsPresenter and, once the presenter hands it back, posts the screen
 * data to shiftResult and starts separate viewModelScope coroutines for staff (when asked),
 * breaks, location and tasks, each posting to its own LiveData. The shift item is stored by start,
 * which sets it only while it is still empty, and is replaced by every successful load. The intent
 * and dialog builders read the stored item, request and trade/release data, and the ones that go
 * through requireItem throw while no item is stored. Requests, cancellations and deletes run in
 * coroutines, refresh ChangeMediator's shift group when they succeed, and answer through a new
 * LiveData for each call.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.shift.ShiftRepeat
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.EmployeeScheduleBreak
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.ScheduleBreak
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.SettingsUtil
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.droptraderelese.DTRActivity
import com.zensato.apps.humandroid.activity.droptraderelese.TradeReceiversActivity
import com.zensato.apps.humandroid.activity.schedule.PartialShiftPickupActivity
import com.zensato.apps.humandroid.activity.schedule.PublishActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftEditActivity
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskListActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.LocationWrapper
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.presenter.RequestsPresenter
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.custom_views.shift_details_actions.PublishConfiguration
import com.zensato.apps.humandroid.ui.custom_views.shift_details_actions.RequestConfiguration
import com.zensato.apps.humandroid.ui.custom_views.shift_details_actions.ShiftActionsViewConfiguration
import com.zensato.apps.humandroid.use_cases.shifts.shift_details.ShiftEmployeesItemsLoadUseCase
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import java.util.Date
import java.util.HashSet
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs the shift details screen: loads one shift with its staff, breaks, location and tasks,
 * and builds the dialogs and intents of the screen's actions (open-shift request, partial pickup,
 * trade/release, edit, delete, publish).
 */
class ShiftDetailsViewModel(
    private val permissionHandler: PermissionsManager,
    private val shiftsPresenter: ShiftsPresenter,
    private val requestsPresenter: RequestsPresenter,
    private val analyticsTracker: AnalyticsTracker,
    private val shiftSyncManager: ShiftSyncManager,
    private val shiftsManager: ShiftsManager,
    private val persistence: DatabaseManager,
    private val changeMediator: ChangeMediator
) : ViewModel() {

    /**
     * sections lists what the screen shows: 1 edit icon, 2 note icon, 3 staff, 4 trade/release,
     * 5 breaks, 6 hours header.
     */
    class ShiftGetResultData(
        val shiftItem: CustomShiftItem,
        val shift: Shift,
        val actionsConfiguration: ShiftActionsViewConfiguration,
        val additionalShiftData: ShiftsPresenter.AdditionalShiftData,
        val sections: HashSet<Int>,
        val headerSubtitle: String
    )

    /**
     * location is the shift's own (remote) location; fallback is the location of its position.
     */
    class ShiftLocationData(val location: LocationWrapper?, val fallback: LocationWrapper?)

    /**
     * Code 2 closes the screen after the message, 3 tells that trades are disabled for a dropped
     * shift, 4 hides the action buttons and reloads; any other code is a plain message.
     */
    class ShiftActionResult(val code: Int, val message: String) : ResultState()

    /**
     * Read once when the view model is built. It decides whether the user works the shift, which
     * breaks are shown, and who cancels an open-shift request.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * Set by start only while still null, and replaced on every loaded shift. requireItem throws
     * while it is null.
     */
    private var shiftItem: CustomShiftItem? = null
    /**
     * Holds the shift request and trade/release data of the last load. It stays null until the
     * first load succeeds, so getShiftRequest answers null before then.
     */
    private var additionalShiftData: ShiftsPresenter.AdditionalShiftData? = null
    /**
     * When true, buildResultData leaves out the edit and note sections, request actions and
     * publishing.
     */
    private var offlineMode = false
    private var openedFrom = ""
    /**
     * Stored from start. Nothing else in this class calls it.
     */
    private var onEmployeeSelected: (EmployeeItem) -> Unit = {}
    /**
     * The message of the last failed performShiftAction. createErrorDialog clears it each time it
     * is asked.
     */
    private var openShiftError: String? = null
    /**
     * loadShift runs again after a cancelled trade or release, and this flag keeps the opened
     * event to one per view model.
     */
    private var loggedOpen = false

    private val shiftResultData by lazy(ResultLiveDataFactory)
    private val breaksResultData by lazy(ResultLiveDataSupplier)
    private val locationResultData by lazy(ResultLiveDataSupplier)
    private val staffResultData by lazy(ResultLiveDataSupplier)
    private val breaksViewsData by lazy(ViewListLiveDataFactory)
    private val newBreaksViewsData by lazy(ViewListLiveDataSupplier)
    private val shiftTasksData by lazy(ShiftTaskLiveDataFactory)

    /**
     * Observers get read-only views. The get* methods below hand out the same holders typed as
     * MutableLiveData.
     */
    val shiftResult: LiveData<ResultState> get() = shiftResultData
    /**
     * Java callers reach this getter as breakResultLiveData().
     */
    @get:JvmName("breakResultLiveData")
    val breakResult: LiveData<ResultState> get() = breaksResultData
    /**
     * Java callers reach this getter as locationResultLiveData(), which leaves getLocationResult()
     * to the method below that returns the same holder.
     */
    @get:JvmName("locationResultLiveData")
    val locationResult: LiveData<ResultState> get() = locationResultData
    val staffResult: LiveData<ResultState> get() = staffResultData
    val inlineViews: LiveData<List<View>> get() = breaksViewsData
    val staffViews: LiveData<List<View>> get() = newBreaksViewsData
    val shiftTasks: LiveData<List<ShiftTask>> get() = shiftTasksData

    fun getBreaksResult(): MutableLiveData<ResultState> = breaksResultData
    fun getBreaksLiveData(): MutableLiveData<List<View>> = breaksViewsData
    fun getNewBreaksLiveData(): MutableLiveData<List<View>> = newBreaksViewsData
    fun getLocationResult(): MutableLiveData<ResultState> = locationResultData
    fun getOpenShiftError(): String? = openShiftError
    fun getCurrentEmployee(): Employee = currentEmployee
    fun getShiftManager(): ShiftsManager = shiftsManager
    fun getShiftRequest(): ShiftRequest? = additionalShiftData?.shiftRequest

    fun start(
        item: CustomShiftItem?,
        offlineMode: Boolean,
        openedFrom: String,
        onEmployeeSelected: (EmployeeItem) -> Unit
    ) {
        // A restored view model keeps the shift it already loaded.
        if (shiftItem == null) shiftItem = item
        // These three only take effect on later calls: offlineMode shapes the next
        // buildResultData, and openedFrom goes into the pickup and task intents.
        this.offlineMode = offlineMode
        this.openedFrom = openedFrom
        this.onEmployeeSelected = onEmployeeSelected
    }

    // region Loading

    fun loadShift(context: Context, shiftId: Long, refreshToolbar: Boolean, shouldLoadStaff: Boolean) {
        // Each presenter callback below posts to shiftResultData: screen data on success, code 2
        // when the shift is gone, and code 0 carrying the error text.
        shiftsPresenter.loadShift(
            context,
            shiftId,
            true,
            currentEmployee,
            1,
            0,
            object : ShiftsPresenter.ShiftActionCallback {
                override fun onShiftLoaded(
                    item: CustomShiftItem,
                    ids: HashSet<Long>,
                    extraIds: HashSet<Long>,
                    additionalShiftData: ShiftsPresenter.AdditionalShiftData
                ) {
                    shiftItem = item
                    this@ShiftDetailsViewModel.additionalShiftData = additionalShiftData
                    // Guards the analytics event, because createEditDialog calls loadShift again
                    // on the same view model.
                    if (!loggedOpen) {
                        loggedOpen = true
                        analyticsTracker.trackShiftDetailsOpened(true)
                    }
                    // The header data is posted before the four loads start, so the screen can
                    // fill its top part while they are still running.
                    shiftResultData.value = SuccessResult(buildResultData(context, item, additionalShiftData, refreshToolbar))
                    // The reload after a cancelled trade passes false, so the staff list keeps its
                    // earlier result.
                    if (shouldLoadStaff) loadStaff(context, item.shift)
                    loadBreaks(context, item.shift)
                    loadLocation(context, item.shift)
                    loadTasks(context, item.shift)
                }

                override fun onShiftDeleted(shiftId: Long, message: String) {
                    shiftResultData.value = ShiftActionResult(2, message)
                }

                override fun onError(error: String) {
                    shiftResultData.value = ShiftActionResult(0, error)
                }
            }
        )
    }

    /**
     * Builds the sections and action states from the shift, the user's permissions and
     * offlineMode. For example, a manager who is not on an unpublished, undeleted open shift,
     * online, with no trade data and refreshToolbar false, gets sections {1, 3, 5}. The same
     * manager gets requestState 2 or 1, depending on partial requests, and publishMode 1.
     */
    private fun buildResultData(
        context: Context,
        item: CustomShiftItem,
        data: ShiftsPresenter.AdditionalShiftData,
        refreshToolbar: Boolean
    ): ShiftGetResultData {
        val shift = item.shift
        val resolver = permissionHandler.getAvailabilityResolver()
        val canManage = resolver.canManageShifts()
        val working = isCurrentEmployeeWorking(shift)

        val sections = HashSet<Int>()
        // Only users who manage shifts get the edit icon, and never for a deleted shift or in
        // offline mode.
        if (canManage && !shift.isDeleted && !offlineMode) sections.add(1)
        // The note icon needs the current user to be one of the shift's employees.
        if (working && !shift.isDeleted && !offlineMode) sections.add(2)
        sections.add(3)
        // The trade/release section shows when a trade or release exists or when the traders list
        // has at least one item.
        if (data.employeeDtr != null || data.traders.itemCount > 0) sections.add(4)
        sections.add(5)
        if (refreshToolbar) sections.add(6)

        // The branches are tried in order. Offline mode or a deleted shift gives 0 first. An open
        // shift the user is not on gives 2 when partial requests are allowed and 1 otherwise. Only
        // then does a worked shift with trade or release allowed give 4.
        val requestState = when {
            offlineMode || shift.isDeleted -> 0
            shift.isOpenShift && !working -> {
                if (resolver.canRequestPartialShifts()) 2 else 1
            }
            working && (resolver.isEmployeeTradeAllowed() || resolver.isEmployeeReleaseAllowed()) -> 4
            else -> 0
        }
        // Publishing is offered only to managers, for a shift whose published value is 0, not
        // deleted, online.
        val publishMode = if (canManage && shift.published == 0L && !shift.isDeleted && !offlineMode) 1 else 0
        val configuration = ShiftActionsViewConfiguration(
            RequestConfiguration(requestState),
            PublishConfiguration(publishMode)
        )

        // A shift within one day names its day alone, not a range such as "Dec 19-19, 2026".
        val day = DateViewUtils.formatMonthDayYear(shift.startTStamp)
        val subtitle = if (day == DateViewUtils.formatMonthDayYear(shift.endTStamp)) day
            else DateViewUtils.formatDateRange(shift.startTStamp, shift.endTStamp)
        return ShiftGetResultData(item, shift, configuration, data, sections, subtitle)
    }

    /**
     * Membership is decided by employee id alone.
     */
    private fun isCurrentEmployeeWorking(shift: Shift): Boolean =
        shift.shiftEmployees.any { it.id == currentEmployee.id }

    /**
     * A new use case is built for every load, and its result is posted from viewModelScope, on the
     * main thread.
     */
    private fun loadStaff(context: Context, shift: Shift) {
        viewModelScope.launch {
            staffResultData.value = ShiftEmployeesItemsLoadUseCase(persistence, permissionHandler, currentEmployee)
                .loadItems(context, shift)
        }
    }

    private fun loadBreaks(context: Context, shift: Shift) {
        viewModelScope.launch {
            try {
                // suspendCoroutine parks this coroutine until cont is resumed, which is left to
                // the callback object. A failure it resumes with is caught below.
                val breaks = suspendCoroutine { cont ->
                    shiftSyncManager.fetchShiftBreaks(shift.id, FetchBreaksCallback(cont))
                }
                // Only the current employee's breaks become views, one TextView per break, but
                // every entry is still passed on with them.
                val views = getEmployeeBreaks(breaks, currentEmployee.id).map { createBreakView(context, it) }
                fetchOldBreaksSuccessCoroutine(this@ShiftDetailsViewModel, breaks, views)
            } catch (e: Throwable) {
                fetchOldBreaksErrorCoroutine(this@ShiftDetailsViewModel, e)
            }
        }
    }

    private fun createBreakView(context: Context, scheduleBreak: ScheduleBreak): View =
        TextView(context).apply {
            text = DateViewUtils.formatDateRange(scheduleBreak.startTimestamp, scheduleBreak.endTimestamp)
        }

    private fun loadLocation(context: Context, shift: Shift) {
        viewModelScope.launch {
            try {
                // Both database reads run on the IO dispatcher. A remoteLocationId of 0 means the
                // shift has no own location, so no query is made for it.
                val (remote, fallback) = withContext(Dispatchers.IO) {
                    val remote = if (shift.remoteLocationId != 0L) {
                        persistence.locationRepository.dao.queryForId(shift.remoteLocationId)
                    } else null
                    Pair(remote, findPositionLocation(shift))
                }
                // The fallback is passed before the remote location.
                loadLocationInfoCoroutine(
                    this@ShiftDetailsViewModel,
                    fallback?.let { LocationWrapper(it) },
                    remote?.let { LocationWrapper(it) },
                    context
                )
            } catch (e: SQLException) {
                // Only SQLException is caught here, so any other failure of these reads is not
                // turned into a location error.
                loadLocationInfoErrorCoroutine(this@ShiftDetailsViewModel, e)
            }
        }
    }

    /**
     * A position without a location (-1) stands at the business address.
     */
    private fun findPositionLocation(shift: Shift): Location? {
        // A position id with no stored row gives no fallback location at all.
        val position = persistence.positionRepository.dao.queryForId(shift.position) ?: return null
        return if (position.locationId == -1L) {
            val business = AppPrefs.getBusinessPrefs()
            // The business name and address fill a Location with id -1, so a position without a
            // location still shows an address.
            Location(-1, business.name, business.address)
        } else {
            persistence.locationRepository.dao.queryForId(position.locationId)
        }
    }

    private fun loadTasks(context: Context, shift: Shift) {
        viewModelScope.launch {
            // This manager call finishes before the repository read below starts, so the task list
            // is read from the database after it.
            shiftsManager.getTasksForShift(context, shift.id, true)
            shiftTasksData.value = withContext(Dispatchers.IO) {
                persistence.shiftTaskRepository.findByShiftId(shift.id)
            }
        }
    }

    // endregion

    // region Shift facts

    fun hasNotes(shift: Shift): Boolean = !shift.notes.isNullOrEmpty()

    /**
     * Publish state is only shown to those who manage shifts; employees see published shifts
     * alone.
     */
    fun isPublished(shift: Shift): Boolean =
        !shift.isDeleted && permissionHandler.getAvailabilityResolver().canManageShifts()

    /**
     * A shift counts as repeating when it carries any repeat rule.
     */
    fun isRepeating(shift: Shift): Boolean = shift.shiftRepeat != null

    fun describeRepeat(context: Context, repeat: ShiftRepeat): String =
        shiftsPresenter.describeRepeat(context, repeat)

    fun getHoursSummary(context: Context, shift: Shift): String {
        // The timestamps are in seconds, as createOpenShiftIntent multiplies them by 1000 to build
        // a Date. For example, 09:00 to 17:30 passes 30600 to the presenter's rounding, and the
        // short hours label is appended to the result.
        val hours = shiftsPresenter.toRoundedHours(shift.endTStamp - shift.startTStamp)
        return hours.toString() + context.getString(R.string.hours_short)
    }

    /**
     * Merges the breaks of every entry of this employee; empty when none match.
     */
    fun getEmployeeBreaks(breaks: List<EmployeeScheduleBreak>, employeeId: Long): List<ScheduleBreak> =
        breaks.filter { it.employeeId == employeeId }.flatMap { it.breaks }

    // endregion

    // region Intents

    private fun requireItem(): CustomShiftItem = shiftItem!!

    /** Partial pickup of this open shift, or change of the partial request already made. */
    fun createActionIntent(activity: Activity): Intent =
        PartialShiftPickupActivity.createIntent(
            activity,
            requireItem(),
            getShiftRequest()?.requestId ?: 0L,
            openedFrom
        )

    /** Starts a trade or release of this shift. */
    fun createChangeIntent(activity: Activity): Intent =
        Intent(activity, DTRActivity::class.java).apply {
            // The whole CustomShiftItem travels in the intent under this key.
            putExtra("key_shift_item", requireItem())
        }

    /**
     * Only the Shift is passed, not the item around it.
     */
    fun createEditIntent(activity: Activity): Intent =
        ShiftEditActivity.createIntent(activity, requireItem().shift)

    /** Publishes this shift on its own: the publish screen opens on the shift's week. */
    fun createOpenShiftIntent(activity: Activity): Intent {
        val shift = requireItem().shift
        // The shift start is turned from seconds to milliseconds and counted in weeks from the
        // business start day, so the publish screen opens on the shift's week.
        val week = DateTimeUtils.weeksBetween(Date(shift.startTStamp * 1000), AppPrefs.getBusinessStartDay())
        // The shift is the only id in the list, and the other list passed with it is empty.
        val ids = arrayListOf(shift.id)
        return PublishActivity.createIntent(activity, week, ids, ArrayList(), false)
    }

    /** The whole list of receivers of this shift's trade or release. */
    fun createShiftIntent(activity: Activity): Intent =
        TradeReceiversActivity.newIntent(activity, additionalShiftData!!.employeeDtr!!)

    /**
     * openedFrom is the value start last stored.
     */
    fun createTasksIntent(activity: Activity): Intent =
        ShiftTaskListActivity.createIntent(activity, requireItem().shift, openedFrom)

    /**
     * An id of 0 reports the no-data message through onError and gives null.
     */
    fun createEmployeeIntent(activity: Activity, employeeId: Long, onError: (String) -> Unit): Intent? {
        if (employeeId == 0L) {
            onError(activity.getString(R.string.no_data_for_employee))
            return null
        }
        // When settings refuse the details screen, the answer is null without an error message.
        if (!SettingsUtil.canOpenEmployeeDetails(employeeId)) return null
        return StaffDetailsActivity.newIntent(activity, employeeId)
    }

    /**
     * Does nothing when the wrapper has no coordinates.
     */
    fun openLocation(activity: Activity, locationWrapper: LocationWrapper) {
        if (!locationWrapper.hasCoordinates()) return
        val location = locationWrapper.location
        val lat = location.latitude
        val lng = location.longitude
        // Builds a geo URI with zoom 15 and the location name as the pin label, encoded so that
        // spaces and parentheses cannot break the query. For example, lat 40.1, lng -3.2 and name
        // "Main St" give geo:40.1,-3.2?z=15&q=40.1,-3.2(Main%20St).
        val uri = Uri.parse("geo:$lat,$lng?z=15&q=$lat,$lng(${Uri.encode(location.name)})")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Without an app that handles the URI, nothing is started.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    // endregion

    // region Dialogs and actions

    /**
     * Edit options of a repeating shift: edit it alone, or the whole series. A single shift is
     * edited straight away.
     */
    fun setupActions(onEdit: () -> Unit, onEditOptions: () -> Unit, onOpen: () -> Unit) {
        // With no shift stored, none of the three callbacks runs. A deleted shift goes to onOpen
        // before the repeat check.
        val shift = shiftItem?.shift ?: return
        when {
            shift.isDeleted -> onOpen()
            isRepeating(shift) -> onEditOptions()
            else -> onEdit()
        }
    }

    /**
     * With a trade or release already running, the user is asked whether to cancel it; once it is
     * cancelled, the shift is loaded again.
     */
    fun createEditDialog(activity: Activity): AlertDialog? {
        // Without a running trade or release, no dialog is built.
        val dtr = additionalShiftData?.employeeDtr ?: return null
        // The question names a release or a trade, following the running request.
        val message = activity.getString(if (dtr.isRelease) R.string.are_you_sure_release else R.string.are_you_sure_trade)
        return DateViewUtils.createConfirmDialog(activity, activity.getString(R.string.yes), message) {
            requestsPresenter.refreshRequest(dtr, object : RequestsPresenter.DetailCallback {
                // Reloads with the toolbar refreshed and without reloading staff. A kept request
                // only shows the try-again toast.
                override fun onRemoved(item: DTRObject) = loadShift(activity, requireItem().shift.id, true, false)
                override fun onKept() { activity.showToast(activity.getString(R.string.n_error_try_again)) }
            })
        }
    }

    /**
     * The dialog does not delete anything itself: a confirm only forwards to onConfirm, and the
     * caller must then call deleteShift or submitNote.
     */
    fun createDeleteDialog(activity: Activity, onConfirm: (DialogInterface, Int) -> Unit): AlertDialog? {
        if (shiftItem == null) return null
        return AlertDialog.Builder(activity)
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(R.string.yes) { dialog, which -> onConfirm(dialog, which) }
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * Asks for the reason of dropping the shift; null when the shift cannot be dropped.
     */
    fun createNoteDialog(activity: Activity, onReason: (String) -> Unit): AlertDialog? {
        if (shiftItem == null) return null
        // The reason is read when OK is pressed, so it may be empty.
        val input = EditText(activity)
        return AlertDialog.Builder(activity)
            .setTitle(R.string.employee_schedule_drop)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> onReason(input.text.toString()) }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * Drops the shift with the given reason: the shift is deleted on the server with the reason
     * as its note. The reply is true when the shift is gone.
     */
    fun submitNote(activity: Activity, reason: String?): LiveData<ResultState> = deleteShift(activity, reason)

    /**
     * Deletes with no note.
     */
    fun deleteShift(activity: Activity): LiveData<ResultState> = deleteShift(activity, null)

    /**
     * Each call gets its own result holder. It is returned before the coroutine ends, so observers
     * get the value later.
     */
    private fun deleteShift(context: Context, note: String?): LiveData<ResultState> {
        val data = ResultLiveDataFactory()
        val shift = requireItem().shift
        viewModelScope.launch {
            try {
                // The server delete comes first, then the shift group refresh. A failure in either
                // one goes to the error branch, so success is posted only after both.
                shiftsManager.deleteShift2(context, shift, note)
                changeMediator.shiftGroup.refreshShift()
                deleteShiftSuccessCoroutine(data, true)
            } catch (e: Throwable) {
                deleteShiftErrorCoroutine(data, e)
            }
        }
        return data
    }

    /**
     * An auto-approved first request tells the user first that it is final; null otherwise.
     */
    fun createErrorDialog(activity: Activity, onProceed: () -> Unit): AlertDialog? {
        // Cleared each time, so an old request error does not outlive a new attempt.
        openShiftError = null
        // Only a first request under auto-approval gets the warning. With a request already made,
        // or with auto-approval off, the answer is null.
        if (getShiftRequest() != null || !permissionHandler.getAvailabilityResolver().isOpenShiftAutoApproved()) return null
        return DateViewUtils.createConfirmDialog(
            activity,
            activity.getString(R.string.proceed_label),
            activity.getString(R.string.open_shift_request_message),
            object : DateViewUtils.ConfirmCallback {
                override fun onConfirm() {
                    onProceed()
                }
            }
        )
    }

    /**
     * The message follows whether a request exists. No buttons are set, and setCancelable(false)
     * keeps the back key from dismissing it, so closing it is left to the caller.
     */
    fun createConfirmDialog(activity: Activity): AlertDialog {
        val message = activity.getString(
            if (getShiftRequest() == null) R.string.request_open_shift else R.string.cancel_open_shift_request
        )
        return AlertDialog.Builder(activity).setMessage(message).setCancelable(false).create()
    }

    /**
     * Requests this open shift, or cancels the request already made. A request the server says
     * was made before hides the buttons (code 4).
     */
    fun performShiftAction(activity: Activity): LiveData<ResultState> {
        // A new holder for each call, returned before the coroutine posts to it.
        val data = ResultLiveDataFactory()
        val shift = requireItem().shift
        // The request is read before the coroutine starts, so the branch follows the state when
        // the user acted.
        val request = getShiftRequest()
        viewModelScope.launch {
            try {
                if (request == null) {
                    shiftsManager.sendOpenShiftAction2(activity, shift)
                    changeMediator.shiftGroup.refreshShift()
                    data.value = SuccessResult(activity.getString(R.string.you_have_requested_open_shift))
                } else {
                    shiftsManager.cancelOpenRequest2(activity, request, currentEmployee, shift)
                    changeMediator.shiftGroup.refreshShift()
                    data.value = SuccessResult(activity.getString(R.string.you_have_canceled_open_shift))
                }
            } catch (e: Throwable) {
                // An exception without a message gives an empty text. That text is kept for
                // getOpenShiftError and gets code 4 only when it equals the already-requested
                // message, 0 otherwise.
                val message = e.message ?: ""
                openShiftError = message
                val code = if (message == activity.getString(R.string.requested_shift_previously)) 4 else 0
                openShiftResultCoroutine(data, code, message)
            }
        }
        return data
    }

    // endregion
}
