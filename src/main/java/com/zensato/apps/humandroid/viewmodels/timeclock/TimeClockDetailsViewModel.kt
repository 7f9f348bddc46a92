/*
 * Turns one time-clock record into observable screen state for a details screen and carries out
 * the screen's single action button. setVMValues stores the record and starts an async permission
 * check. processClockData then builds the main UI state after that check, and resolves the in/out
 * addresses and the linked shift in parallel with it, clearing the loading flag only when all
 * three jobs finish. performAction either force-clocks-out an open record or toggles approval of a
 * closed one, then reports the outcome through the message and navigation LiveData. refresh
 * re-fetches the record and runs the same build again.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LocationManager2
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TimeClockManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.permissions.resolvers.ClockPermissions
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DurationFormatter
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.timeclock.details.GetPositionEventViewUseCase
import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.extensions.isNotNullOrEmpty
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeClockDetailsViewModel(
    internal val permissionHandler: PermissionsManager,
    private val ktTimeClockManager: TimeClockManager,
    private val locationManager: LocationManager2,
    private val ktShiftsManager: ShiftsManager,
    internal val persistence: DatabaseManager,
    internal val analyticsReporter: AnalyticsTracker
) : ViewModel() {

    /**
     * Must be set through setVMValues before processClockData, performAction, refresh or
     * getEventViews run, otherwise the lateinit access throws.
     */
    internal lateinit var timeClock: TimeClock
    /**
     * True when the user may act on this record; it also decides whether note events are always
     * shown in the event list.
     */
    private var hasEditPermission = false
    /**
     * Stays true only if the caller asked for an editable screen and the permission check passed;
     * it picks the action button's text and performAction's branch.
     */
    private var isEditable = false

    /**
     * Pending permission check from setVMValues; processClockData awaits it so both flags above
     * are settled before the UI state is built.
     */
    private var clockJob: Deferred<Unit>? = null

    private var staffItem: EmployeeScheduleItem2? = null

    /**
     * Both permission objects and the current employee are read once, when the view model is
     * constructed, and are not refreshed afterwards.
     */
    private val permissionResolver: ClockPermissions = permissionHandler.getTimesheetResolver()
    private val permissions: PermissionBase = permissionHandler.getPermissionResult()
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * Each LiveData is created lazily on first access, either by a getter below or by a value
     * assignment.
     */
    internal val uiStateLiveData by lazy { MutableLiveData<UIState>() }
    internal val locationLiveData by lazy { MutableLiveData<LocationState>() }
    internal val shiftLiveData by lazy { MutableLiveData<CustomShiftItem?>() }
    internal val messageLiveData by lazy { MutableLiveData<OneTimeEvent<String>>() }
    internal val navigationLiveData by lazy { MutableLiveData<NavigationEvent>() }
    internal val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    private val detailsUseCase = GetPositionEventViewUseCase(persistence)

    fun getUiStateLiveData(): MutableLiveData<UIState> = uiStateLiveData

    fun getLocationLiveData(): MutableLiveData<LocationState> = locationLiveData

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loadingLiveData

    fun getShiftLiveData(): MutableLiveData<CustomShiftItem?> = shiftLiveData

    fun getMessageLiveData(): MutableLiveData<OneTimeEvent<String>> = messageLiveData

    fun getNavigationLiveData(): MutableLiveData<NavigationEvent> = navigationLiveData

    fun getStaffDetailsIntent(context: Context): Intent {
        // Falls back to id 0 when no staff item was supplied.
        val employeeId = getSelectedEmployeeItem()?.employeeId ?: 0L
        return StaffDetailsActivity.newIntent(context, employeeId)
    }

    fun setVMValues(timeClock: TimeClock, isEditable: Boolean, staffItem: EmployeeScheduleItem2?) {
        this.timeClock = timeClock
        this.staffItem = staffItem

        clockJob = viewModelScope.async {
            // With no selected staff item, only the primary permission counts; otherwise the
            // resolver is asked about the record's own employee id.
            this@TimeClockDetailsViewModel.hasEditPermission = if (getSelectedEmployeeItem() == null) {
                permissions.isPrimaryPermission()
            } else {
                permissionResolver.isClockingAllowed(timeClock.employeeId)
            }

            this@TimeClockDetailsViewModel.isEditable = isEditable && hasEditPermission
        }
    }

    fun getSelectedEmployeeItem(): EmployeeItem? = staffItem?.item

    fun reloadWithLoading(context: Context) {
        loadingLiveData.value = true
        processClockData(context)
    }

    private fun processClockData(context: Context) {
        val uiStateJob = viewModelScope.launch {
            // Clearing the job after the first await means later rebuilds (from refresh) skip
            // straight to building the state.
            clockJob?.await()
            clockJob = null

            val approved = timeClock.isTimeClockApproved

            // Backgrounds
            val statusColor = ContextCompat.getColor(context, if (approved) R.color.green else R.color.red)
            val statusText = context.getString(if (approved) R.string.approved else R.string.unapproved)
            val inTime = timeClock.inTStamp
            val outTime = timeClock.outTStamp

            val clockInDate = DateViewUtils.formatDayMonthYear(inTime)
            val clockInTime = DateViewUtils.formatTimeInContext(context, inTime)
            val clockOutDate: String
            val clockOutTime: String

            // An outTStamp of 0 marks a record that is still clocked in, so both clock-out fields
            // show the no-location text instead of a date.
            if (outTime != 0L) {
                clockOutDate = DateViewUtils.formatDayMonthYear(outTime)
                clockOutTime = DateViewUtils.formatTimeInContext(context, outTime)
            } else {
                clockOutDate = getDefaultLocationText(context)
                clockOutTime = getDefaultLocationText(context)
            }

            // Timestamps are in seconds, the duration is computed in milliseconds
            val durationTime = DurationFormatter.formatDuration(
                inTime * 1000,
                if (outTime != 0L) outTime * 1000 else System.currentTimeMillis()
            )

            // Edit
            val actionColor: Int
            val actionText: String
            var warning: String? = null

            // Button matrix: editable and closed and approved gives red Unapprove; editable and
            // closed and unapproved gives blue Approve; editable and still open gives red Clock
            // out; not editable gives blue Okay. performAction follows the same open/closed split.
            if (isEditable) {
                if (outTime != 0L) {
                    if (timeClock.isTimeClockApproved) {
                        actionColor = ContextCompat.getColor(context, R.color.action_red)
                        actionText = context.getString(R.string.unapprove)
                    } else {
                        actionColor = ContextCompat.getColor(context, R.color.blue)
                        actionText = context.getString(R.string.approve)
                    }
                } else {
                    actionColor = ContextCompat.getColor(context, R.color.action_red)
                    actionText = context.getString(R.string.clock_out)
                }

                // typeOfWarning is used directly as an index into the notifications string array,
                // and -1 is excluded; for example, type 2 selects the third string.
                if (timeClock.hasWarning() && timeClock.typeOfWarning() != -1) {
                    val warnings = context.resources.getStringArray(R.array.timeclock_notifications)
                    warning = warnings[timeClock.typeOfWarning()]
                }
            } else {
                actionColor = ContextCompat.getColor(context, R.color.blue)
                actionText = context.getString(R.string.okay)
            }

            // Time Clock Messages
            val selectedEmployeeItem = getSelectedEmployeeItem()
            // The copy label is used only when a staff item is selected and it is the signed-in
            // employee; a null staff item falls to the submission label.
            val timeClockMessageLabel = if (selectedEmployeeItem != null && currentEmployee.id == selectedEmployeeItem.employeeId) {
                context.getString(R.string.time_clock_message_copy)
            } else {
                context.getString(R.string.user_submission)
            }

            // The edit permission, not isEditable, controls note visibility here, so a read-only
            // screen opened by a permitted user still lists every note.
            val eventViews = getEventViews(context, hasEditPermission)

            uiStateLiveData.value = UIState(
                statusColor = statusColor,
                statusText = statusText,
                clockInDate = clockInDate,
                clockInTime = clockInTime,
                clockOutDate = clockOutDate,
                clockOutTime = clockOutTime,
                durationTime = durationTime,
                actionColorTintList = DateViewUtils.createColorStateList(actionColor),
                actionText = actionText,
                timeClockMessageLabel = timeClockMessageLabel,
                staffItemDisplay = staffItem,
                warning = warning,
                eventViews = eventViews
            )
        }

        // Unlike the UI-state job, this job does not wait for the permission check; it depends
        // only on the record's GPS strings.
        val locationJob = viewModelScope.launch {
            val inLocation = parseLocation(timeClock.inGps)
            val outLocation = parseLocation(timeClock.outGps)

            // When neither side has coordinates, both texts are null. When only one side is
            // missing, that side gets the default text through fetchLocationText.
            if (inLocation == null && outLocation == null) {
                locationLiveData.value = LocationState(
                    inLocationText = null,
                    outLocationText = null
                )
                return@launch
            }

            // Both lookups start before either is awaited, so the two geocoder calls run at the
            // same time on the IO dispatcher.
            val inTextAsyncCall = async { fetchLocationText(context, inLocation) }
            val outTextAsyncCall = async { fetchLocationText(context, outLocation) }

            locationLiveData.value = LocationState(
                inLocationText = inTextAsyncCall.await(),
                outLocationText = outTextAsyncCall.await()
            )
        }

        val shiftJob = viewModelScope.launch {
            // A shiftId of 0 means the record has no linked shift, so the shift view is cleared
            // without a request.
            if (timeClock.shiftId == 0L) {
                shiftLiveData.value = null
                return@launch
            }

            ktShiftsManager.fetchShift(context, timeClock.shiftId).onSuccess { shift ->
                val shiftItem = CustomShiftItem(context, shift, shift.id)
                shiftItem.timeText =
                    context.getString(
                        R.string.activity_item_shift_text,
                        DateViewUtils.formatDateTime(context, shift.startTStamp),
                        DateViewUtils.formatDateTime(context, shift.endTStamp)
                    )
                shiftLiveData.value = shiftItem
            }.onError {
                // A failed shift fetch posts a one-time error message and leaves shiftLiveData
                // unchanged.
                messageLiveData.value = OneTimeEvent(context.getString(R.string.hmt_attendance_error_message))
            }
        }

        // Loading turns off only after the UI, location and shift jobs have all completed,
        // whichever order they finish in.
        viewModelScope.launch {
            joinAll(uiStateJob, locationJob, shiftJob)
            loadingLiveData.value = false
        }
    }

    /**
     * Builds the event list in this order: the clock-in view, then one view per known event type
     * in the record's order, then the clock-out view if the record is closed, then the pictures
     * view if one exists.
     */
    private suspend fun getEventViews(context: Context, showNotesIfPermission: Boolean): List<View> {
        val views = mutableListOf<View>()
        views += DateViewUtils.createClockInView(context, timeClock)

        // Types 1 and 2 are date events, 3 is notes, 4 is location, 6 is position and 8 is tips;
        // any other type adds no view.
        for (event in timeClock.events) {
            when (event.type.toInt()) {
                1 -> views += DateViewUtils.createDateEventView(context, event.date, 1)
                2 -> views += DateViewUtils.createDateEventView(context, event.date, 2)
                3 -> {
                    // Notes are always shown with edit permission. Without it, they are shown
                    // while the clock is still open when the resolver's notes flag is off, and
                    // always shown when that flag is on.
                    when {
                        showNotesIfPermission -> views += DateViewUtils.createNotesEventView(context, event)
                        !permissionResolver.isTimesheetNotesShown() -> {
                            if (timeClock.outTStamp == 0L) views += DateViewUtils.createNotesEventView(context, event)
                        }
                        else -> views += DateViewUtils.createNotesEventView(context, event)
                    }
                }
                6 -> views += detailsUseCase.createEventView(context, event)
                8 -> views += DateViewUtils.createTipsEventView(context, event)
                4 -> views += DateViewUtils.createLocationEventView(context, locationManager, event)
            }
        }

        if (timeClock.outTStamp != 0L) {
            views += DateViewUtils.createClockOutView(context, timeClock)
        }

        val picsView = DateViewUtils.createPicturesView(context, timeClock)
        if (picsView != null) {
            views += picsView
        }

        return views
    }

    /**
     * The address comes from the geocoder (FetchLocationText) on the IO dispatcher. A side without
     * a location shows the default text.
     */
    private suspend fun fetchLocationText(context: Context, location: TimeClock.TimeClockLocation?): String {
        return if (location == null) {
            getDefaultLocationText(context)
        } else {
            withContext(Dispatchers.IO) {
                FetchLocationText(context, location, this@TimeClockDetailsViewModel)()
            }
        }
    }

    /**
     * These internal wrappers give code outside the class access to the private location and
     * processing helpers without changing their behaviour.
     */
    internal fun callGetDefaultLocationText(context: Context): String = getDefaultLocationText(context)

    internal suspend fun callFetchLocationText(context: Context, location: TimeClock.TimeClockLocation?): String =
        fetchLocationText(context, location)

    internal fun callProcessClockData(context: Context) = processClockData(context)

    private fun getDefaultLocationText(context: Context): String = context.getString(R.string.no_location_detected)

    /**
     * Null or empty input yields null. Otherwise the JSON is parsed with the shared Gson instance,
     * and the result is dropped only when both longitude and latitude are empty, so a single
     * filled coordinate keeps the location.
     */
    private fun parseLocation(location: String?): TimeClock.TimeClockLocation? = when {
        location.isNotNullOrEmpty() -> {
            val parsed = GsonProvider.getInstance().gson.fromJson(location, TimeClock.TimeClockLocation::class.java)
            // A location without coordinates counts as no location
            if (parsed.longitude.isEmpty() && parsed.latitude.isEmpty()) null else parsed
        }
        else -> null
    }

    /**
     * Runs in viewModelScope so the network call outlives a configuration change. The non-editable
     * path only navigates away.
     */
    fun performAction(activity: Activity) {
        viewModelScope.launch {
            if (isEditable) {
                if (timeClock.outTStamp == 0L) {
                    ktTimeClockManager.forceClockOut(activity, timeClock)
                        .onSuccess {
                            messageLiveData.value = OneTimeEvent(activity.getString(R.string.tc_saved))
                            // A hosting TimeClockDetailsActivity gets a result-and-finish event;
                            // any other host gets a plain result event carrying the same record.
                            navigationLiveData.value = if (activity is TimeClockDetailsActivity) {
                                NavigationEvent.ResultOKAndFinish(timeClock)
                            } else {
                                NavigationEvent.ResultOK(timeClock)
                            }
                        }
                        .onError {
                            messageLiveData.value = OneTimeEvent(activity.getString(R.string.failed_approve_time_clock))
                        }
                } else {
                    // Sends the opposite of the current approval state; for example, an approved
                    // record is sent false. The local timeClock object is not changed here.
                    ktTimeClockManager.approveOrUnApproveTimeClock(activity, timeClock.id, !timeClock.isTimeClockApproved)
                        .onSuccess {
                            // Analytics records true when the request approved the record and
                            // false when it removed approval.
                            when (!timeClock.isTimeClockApproved) {
                                true -> analyticsReporter.trackRequestApproval("Time Clock", true)
                                false -> analyticsReporter.trackRequestApproval("Time Clock", false)
                            }
                            // After an approval change, an activity host is told to finish and any
                            // other host gets a fragment change.
                            navigationLiveData.value = if (activity is TimeClockDetailsActivity) {
                                NavigationEvent.ActivityFinish
                            } else {
                                NavigationEvent.FragmentChange
                            }
                        }
                        .onError {
                            messageLiveData.value = OneTimeEvent(activity.getString(R.string.failed_approve_time_clock))
                        }
                }
            } else {
                if (activity is TimeClockDetailsActivity) {
                    navigationLiveData.value = NavigationEvent.ActivityFinish
                } else {
                    navigationLiveData.value = NavigationEvent.FragmentChange
                }
            }
        }
    }

    fun refresh(context: Context) {
        // Skips when a load is already in progress; it does not itself set the loading flag, so
        // only reloadWithLoading shows and clears it.
        if (loadingLiveData.value == true) return

        viewModelScope.launch {
            // On success the fetched record replaces timeClock and the whole screen state is
            // rebuilt. On failure the old record stays and only a message is posted.
            ktTimeClockManager.fetchSingleTimeClock(context, timeClock.id).onSuccess { responseTimeClock ->
                timeClock = responseTimeClock
                processClockData(context)
            }.onError {
                messageLiveData.value = OneTimeEvent(context.getString(R.string.hmt_attendance_error_message))
            }
        }
    }

    /**
     * Navigation outcomes of performAction. The two result variants carry the record the screen
     * was showing.
     */
    sealed interface NavigationEvent {
        data class ResultOK(val timeClock: TimeClock) : NavigationEvent
        data class ResultOKAndFinish(val timeClock: TimeClock) : NavigationEvent
        data object ActivityFinish : NavigationEvent
        data object FragmentChange : NavigationEvent
    }

    /**
     * Everything the main panel needs, built in a single pass of processClockData; eventViews
     * holds already-inflated views.
     */
    data class UIState(
        val statusColor: Int,
        val statusText: String,
        val clockInDate: String,
        val clockInTime: String,
        val clockOutDate: String,
        val clockOutTime: String,
        val durationTime: String,
        val actionColorTintList: ColorStateList,
        val actionText: String,
        val timeClockMessageLabel: String,
        val staffItemDisplay: EmployeeScheduleItem2?,
        val warning: String?,
        val eventViews: List<View>
    )

    /**
     * Null texts mean neither side had coordinates; otherwise each side holds either an address or
     * the no-location text.
     */
    data class LocationState(
        val inLocationText: String?,
        val outLocationText: String?
    )

}
