/*
 * Sends analytics events from the app to a list of tracker backends. Every event carries the
 * employee, company and role identifiers, and it also carries login identifiers once a login user
 * id has been loaded. The constructor builds the trackers once. The load methods fill the session
 * fields from stored preferences, resetState clears them, and sendEvent stamps those fields on
 * each tracker's payload. Each public track method first works out its event-specific values, such
 * as day differences, mapped labels and numeric codes. It then hands sendEvent a lambda that
 * writes those values through the put helpers of whichever tracker is current. flushLoggedEvents
 * replays events queued in EventLogging through the same path and then clears the queue.
 */
package com.zensato.apps.humandroid.analytics

import android.content.Context
import android.location.Location
import android.text.TextUtils
import com.zensato.app.core.client.preferences.WidgetOrder
import com.zensato.app.core.client.preferences.event_logging.EventLogging
import com.zensato.app.core.client.preferences.event_logging.LoggedEvent
import com.zensato.app.core.client.preferences.filter.CustomFilter
import com.zensato.app.core.client.preferences.survey.SurveyEntry
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.extensions.model.ClairStatus
import com.zensato.app.core.extensions.model.getClairStatus2
import com.zensato.app.core.model.AvailabilityRequest
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.AvailabilityFilter
import com.zensato.app.core.util.AvailabilityUpdateData
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.RootDetector
import com.zensato.apps.humandroid.analytics.editing.ShiftEditEvent
import com.zensato.apps.humandroid.analytics.events.AnalyticsEvent
import com.zensato.apps.humandroid.analytics.events.CountEvent
import com.zensato.apps.humandroid.analytics.events.NoDataEvent
import com.zensato.apps.humandroid.extensions.getAgeMillis
import com.zensato.apps.humandroid.use_cases.per_app_localisation.CurrentLocaleReader
import com.selvavik.apps.common.analytics.FirebaseTracker
import com.selvavik.apps.common.analytics.NewRelicTracker
import com.selvavik.apps.common.analytics.SegmentTracker
import com.selvavik.apps.common.analytics.AnalyticsTracker as TcpAnalyticsTracker
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.util.AppContextWrapper
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.setup.AppSetup
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The context is used to build the trackers and to read version and root information. The
 * permissions manager is consulted by the filter and availability events.
 */
class AnalyticsTracker(
    private val context: Context,
    private val permissionHandler: PermissionsManager
) {

    companion object

    /**
     * Each tracker field is nullable so that initTrackers can tell whether that tracker has
     * already been created and added to the list.
     */
    private var analyticsSdk: SegmentTracker? = null
    private var commonTracker: FirebaseTracker? = null

    private var localTracker: NewRelicTracker? = null

    /**
     * This is the list sendEvent iterates over. initTrackers fills it in the order Segment,
     * Firebase, New Relic. The star projection lets trackers with different payload types share
     * one list.
     */
    private var trackers: MutableList<TcpAnalyticsTracker<*>>? = null

    init {
        initTrackers()
    }

    /**
     * Repeat calls add no duplicates, because a tracker is added to the list only in the same
     * branch that first creates it.
     */
    fun initTrackers() {
        if (trackers == null) {
            trackers = mutableListOf()
        }
        if (analyticsSdk == null) {
            analyticsSdk =
                SegmentTracker(context, "YOUR_ANALYTICS_WRITE_KEY")
            // The field was assigned on the line above, so the non-null assertion holds here.
            trackers?.add(analyticsSdk!!)
        }
        if (commonTracker == null) {
            commonTracker = FirebaseTracker(context)
            trackers?.add(commonTracker!!)
        }
        if (localTracker == null) {
            localTracker = NewRelicTracker()
            trackers?.add(localTracker!!)
        }
    }

    /**
     * It first asks the reporter from AppComponentHolder to flush, passing the wait flag. It then
     * replays each event stored by EventLogging through sendEvent. The context parameter shadows
     * the class field inside this method.
     */
    fun flushLoggedEvents(context: Context, wait: Boolean) {

        AppComponentHolder.getAnalyticsReporter(context).flushLoggedEvents(wait)

        val loggedEvents = EventLogging.loadLoggedEvents()

        // With nothing stored, it returns before clearing, so an empty queue is never cleared.
        if (loggedEvents.isEmpty()) return

        for (event in loggedEvents) {
            sendLoggedEvent(event)
        }

        // Clearing happens only after the loop, so each stored event has been handed to every
        // tracker before it is dropped.
        EventLogging.clearLoggedEvents()
    }

    /**
     * Copies the stored key/value map into the payload according to each value's runtime type. A
     * value of any type other than the six checked, including null, is skipped without error.
     */
    private fun sendLoggedEvent(event: LoggedEvent) {
        sendEvent(event.key) { payload ->
            for ((key, value) in event.data) {
                when (value) {
                    is String -> putString2(payload, key, value)
                    is Int -> putInt2(payload, key, value)
                    is Double -> putDouble2(payload, key, value)
                    is Boolean -> putBoolean2(payload, key, value)
                    is Float -> putFloat2(payload, key, value)
                    is Long -> putLong2(payload, key, value)
                }
            }
        }
    }

    /**
     * Setting loginUserId to zero makes the tcp_ fields drop out of later events, because
     * sendEvent checks that it is positive. AppSetup is notified only after every field is
     * cleared.
     */
    fun resetState() {
        employeeId = 0
        groupId = 0
        companyId = 0
        loginUserId = 0
        loginCompanyId = 0
        namespace = ""
        customerId = ""
        AppSetup.onSessionCleared()
    }

    /**
     * These session identifiers are stamped on every event. They stay at zero or empty until the
     * matching load method runs.
     */
    private var employeeId: Long = 0
    private var groupId: Long = 0
    private var companyId: Long = 0
    private var loginUserId: Long = 0
    private var loginCompanyId: Int = 0
    private var namespace: String = ""
    private var customerId: String = ""

    fun loadLoginData() {
        val currentLoginData = TcpPrefHelper.getCurrentLoginData()
        loginUserId = currentLoginData.userId
        loginCompanyId = currentLoginData.companyId
        namespace = currentLoginData.namespace
        // Takes the text after the first "//" up to the next dot. If there is no "//", the whole
        // URL is searched. If no dot follows, the remainder is kept.
        customerId = currentLoginData.baseUrl.substringAfter("//").substringBefore(".")
    }

    fun loadEmployeeData() {
        val employee: Employee = AppPrefs.getCurrentEmployee()
        employeeId = employee.id
        groupId = employee.groupId
    }

    fun loadBusinessPrefs() {
        val businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
        companyId = businessPrefs.companyId
    }

    /**
     * Employee, business and login data are all loaded before AppSetup is told that the session is
     * ready.
     */
    fun loadSessionData() {
        loadEmployeeData()
        loadBusinessPrefs()
        loadLoginData()
        AppSetup.onSessionLoaded()
    }

    // Sends the event to every tracker, adding the user and company properties to its payload.
    private fun sendEvent(eventName: String, payload: TcpAnalyticsTracker<*>.(Any) -> Unit) {
        trackers?.let { trackers ->
            for (tracker in trackers) {
                // A fresh payload is created for each tracker, because each tracker owns its
                // payload type. For the same reason, the event lambda runs once per tracker.
                val data = tracker.createPayload()
                // Inside this block the put helpers and trackEvent resolve on the current tracker,
                // which is also the receiver passed to the lambda.
                with(tracker) {
                    putLong2(data, "user_id", employeeId)
                    putLong2(data, "company_id", companyId)
                    putLong2(data, "role", groupId)
                    // The event-specific values are written after the three base identifiers, and
                    // the tcp_ fields are written after the event values.
                    payload.invoke(this, data!!)
                    // The login fields are added only when loadLoginData has set a positive user
                    // id.
                    if (loginUserId > 0) {
                        putLong2(data, "tcp_employee_id", loginUserId)
                        putInt2(data, "tcp_company_id", loginCompanyId)
                        putString2(data, "tcp_namespace", namespace)
                        putString2(data, "tcp_customer_id", customerId)
                    }
                    trackEvent(eventName, data)
                }
            }
        }
    }

    /**
     * Integer division truncates, so 1999 becomes 1.
     */
    private fun toSeconds(millis: Long): Long {
        return millis / 1000
    }

    fun trackActivationLogin() {
        sendEvent("act_activation_login") {}
    }

    fun trackActivationFinished() {
        sendEvent("act_activation_finished") {}
    }

    /**
     * Version, root status and locale are read once, before sendEvent. Inside the lambda, only the
     * language-tag conversion is repeated for each tracker.
     */
    fun trackUserActive() {
        val version = AppContextWrapper.getVersionName(context)
        val jailbroken: Boolean = RootDetector.isRooted(context)
        val language = CurrentLocaleReader().getCurrentLocale()

        sendEvent("l_user_active") {
            val languageString = AnalyticsUtils.getLanguageTag(language)
            putString2(it, "version", version)
            putBoolean2(it, "jailbroken", jailbroken)
            putString2(it, "language", languageString)
        }
    }

    fun trackUserLogout(status: Int) {
        val now = System.currentTimeMillis()

        val lastLoginTime: Long = AppPrefs.getLong("prefs:user_login_time")
        // Gives days since login truncated to hundredths. The seconds difference is multiplied by
        // 100 and divided by 86400 in Long arithmetic, then divided by 100. For example, 129600
        // seconds becomes 150 and then 1.5.
        val timeSinceLogin =
            ((now / 1000 - lastLoginTime / 1000) * 100 / (24 * 60 * 60)).toDouble() / 100
        // The "#.##" pattern drops trailing zeros and uses the default locale's decimal separator.
        // So 1.5 is sent as "1.5" and 2.0 as "2".
        val decimalFormat = DecimalFormat("#.##")
        val timeSinceLoginString = decimalFormat.format(timeSinceLogin)

        sendEvent("l_user_logout") {
            putInt2(it, "logout_type", status)
            putString2(it, "time_since_login", timeSinceLoginString)
        }
    }

    fun trackAppOpened() {
        sendEvent("l_app_opened") {}
    }

    /**
     * This method and the three after it only choose the event name and delegate to
     * trackButtonEvent.
     */
    fun trackSignupFinalStep(timeOpened: Long, action: String) {
        trackButtonEvent("on_signup_final_step_finished", timeOpened, action)
    }

    fun trackAddPositionFinished(timeOpened: Long, action: String) {
        trackButtonEvent("on_add_new_position_finished", timeOpened, action)
    }

    fun trackAddEmployeeFinished(timeOpened: Long, action: String) {
        trackButtonEvent("on_add_new_employee_finished", timeOpened, action)
    }

    fun trackCreateShiftFinished(timeOpened: Long, action: String) {
        trackButtonEvent("on_create_shift_finished", timeOpened, action)
    }

    /**
     * Same timing and button fields as trackButtonEvent, plus the industry and the company size.
     */
    fun trackSignupFirstStep(timeOpened: Long, action: String, industry: String, companySize: Long) {
        // How long it took the user to enter
        val timePassed = toSeconds(timeOpened)

        sendEvent("on_signup_first_step_finished") {
            putLong2(it, "time_passed", timePassed)
            putString2(it, "button_tapped", action)
            putString2(it, "industry", industry)
            putLong2(it, "company_size", companySize)
        }
    }

    fun trackButtonEvent(trackId: String, startTime: Long, button: String) {
        // How long it took the user to enter
        val timePassed = toSeconds(startTime)

        sendEvent(trackId) {
            putLong2(it, "time_passed", timePassed)
            putString2(it, "button_tapped", button)
        }
    }

    fun trackCreateAccountTapped() {
        sendEvent("on_create_account_tapped") {}
    }

    /**
     * Sends two events. The first covers every label in trackingIds. For each label,
     * AnalyticsUtils.getScreenCode supplies the widget type, and the result is stored under keys
     * built from the label, such as "Clair position" and "Clair status".
     */
    fun trackWidgetStatus(widgetOrders: List<WidgetOrder>) {
        val trackingIds: List<String> =
            listOf(
                "My next shift",
                "Clair",
                "Requests",
                "Employee attendance",
                "Shift to pick-up",
                "Message wall",
                "Training",
                "Birthdays",
                "Shift tasks"
            )

        sendEvent("d_widget_status_and_positioning") {
            trackingIds.forEach { tracker ->
                val response: Pair<Int, String> = widgetOrders.idToStatus(AnalyticsUtils.getScreenCode(tracker))
                putInt2(it, "$tracker position", response.first)
                putString2(it, "$tracker status", response.second)
            }
        }

        // The second event reports only the widget whose type equals 7, under fixed key names.
        val response: Pair<Int, String> = widgetOrders.idToStatus(7)
        sendEvent("d_clair_widget_status_and_positioning") {
            putInt2(it, "widget_position", response.first)
            putString2(it, "widget_status", response.second)
        }
    }

    fun trackMonthViewTapped(status: String, clickSource: String) {
        sendEvent("s_month_view_tapped") {
            putString2(it, "action", status)
            putString2(it, "tab", clickSource)
        }
    }

    fun trackShiftOpened(origin: String, shift: Shift, empIds: HashSet<Long>) {
        // Get origin
        val realOrigin = AnalyticsUtils.mapScreenName(origin)

        // Get days in ahead
        val now = System.currentTimeMillis()
        // Subtracts shift.startTStamp, treated as seconds, from the current time in seconds. The
        // result is scaled by 100 and truncated in Long arithmetic. For example, a difference of
        // 43200 seconds gives 50, which becomes 0.5 on the next line.
        val daysInAhead = (now / 1000 - shift.startTStamp) * 100 / 86400
        val daysInAheadDouble = daysInAhead.toDouble() / 100
        // Make sure we use correct decimal separator based on OS's language settings (`.` or `,`)
        val decimalFormat = DecimalFormat("#.##")
        // Get assignee
        val empId = AppPrefs.getCurrentEmployee().id
        // Order decides the label. If the current employee is assigned, the result is "my", even
        // for an open shift. Open is checked before colleague. A shift with no assignees that is
        // not open is "empty".
        val assignee: String = when {
            empIds.contains(empId) -> "my"
            shift.isOpenShift -> "open"
            empIds.size > 0 -> "colleague"
            else -> "empty"
        }

        val daysInAheadString = decimalFormat.format(daysInAheadDouble)

        // The event name is sent exactly as spelled here.
        sendEvent("s_shift_oppened") {
            putString2(it, "from", realOrigin)
            putString2(it, "assignee", assignee)
            putString2(it, "days_in_ahead", daysInAheadString)
        }
    }

    fun trackShiftDetailsOpened(isFullDetails: Boolean) {
        val value = if (isFullDetails) "full_shift_details" else "quick_shift_preview"

        sendEvent("s_shift_details_opened_from_grid") {
            putString2(it, "shift_details_opened", value)
        }
    }

    fun trackShiftCreateEdit(shiftCreateEditState: ShiftEditEvent) {
        val changed = shiftCreateEditState.changed

        sendEvent("s_shift_create_edit") {
            putLong2(it, "shift_id", shiftCreateEditState.shiftId)
            putString2(it, "operation", shiftCreateEditState.operation)
            putBoolean2(it, "FAB_used", shiftCreateEditState.fabUsed)
            putString2(it, "create_mode", shiftCreateEditState.createMode)
            putString2(it, "origin", shiftCreateEditState.origin)

            // Each name/count pair in changed becomes its own int field, written after the fixed
            // fields.
            for ((key, i) in changed) {
                putInt2(it, key, i)
            }
        }
    }

    // Filter type can be either 1-4, or 5 (i manage)
    fun trackDefaultFilterSet(filterType: Int) {
        val filterName = getFilterTypeName(filterType)

        sendEvent("s_default_filter_set") {
            putString2(it, "new_def_filter", filterName)
        }
    }

    fun trackFilterChange(
        oldFilterNb: Int,
        newFilterNb: Int,
        customPositionsNb: Int,
        customPositionsDiffLoc: Boolean
    ) {
        // Get old and new filter names
        val oldFilter = getFilterTypeName(oldFilterNb)
        // Both numbers go through getFilterTypeName, so every unknown code is reported as
        // "custom".
        val newFilter = getFilterTypeName(newFilterNb)

        val canSourceLeave = permissionHandler.availabilityResolver.canSeeVacations()
        val canSourceAvailability = permissionHandler.shiftResolver.isAvailabilityEnabled

        // Encodes the leave and availability permissions as a text pair in that order, with 1 or 0
        // for each. For example, leave allowed without availability gives "(1, 0)".
        val settingState = when {
            canSourceLeave && canSourceAvailability -> "(1, 1)"
            canSourceLeave && !canSourceAvailability -> "(1, 0)"
            !canSourceLeave && canSourceAvailability -> "(0, 1)"
            else -> "(0, 0)"
        }
        // The flag is sent as an int, 1 or 0, rather than as a boolean.
        val diff = if (customPositionsDiffLoc) 1 else 0

        sendEvent("s_filter_change") {
            putString2(it, "old_filter", oldFilter)
            putString2(it, "new_filter", newFilter)
            putInt2(it, "custom_pos_nb", customPositionsNb)
            putInt2(it, "custom_pos_diff_loc", diff)
            putString2(it, "setting_state", settingState)
        }
    }

    // Opened from the grid view counts as the "all_tab"; otherwise the tab id decides `sp_modules_tabs`.
    // The source is always sent as `all_tab_view`.
    fun trackSpModuleUsage(tabId: Int, fromGridView: String) {
        val moduleTab = if (fromGridView == "grid_view") {
            "all_tab"
        } else {
            AnalyticsUtils.getTabName(tabId)
        }

        sendEvent("s_sp_module_usage") {
            putString2(it, "sp_modules_tabs", moduleTab)
            putString2(it, "all_tab_view", fromGridView)
        }
    }

    fun trackScheduledVsWorked(source: String) {
        sendEvent("s_scheduled_vs_worked") {
            putString2(it, "screen", source)
        }
    }

    fun trackCustomFilterStatus(customFilter: CustomFilter) {
        // Only the sizes of the filter's lists are reported, not their contents.
        val locations = customFilter.locations.size
        val positions = customFilter.positions.size
        val employees = customFilter.employees.size
        val skills = customFilter.skillsIds.size
        val showLeave = customFilter.isLeaveSelected
        val showAvailability = customFilter.isAvailabilitySelected
        // Shift-type codes 1 to 5 map to labels. Any other code is sent as an empty string.
        val shiftTypes: String = when (customFilter.shiftType) {
            1 -> "all"
            2 -> "open"
            3 -> "on call"
            4 -> "unpublished"
            5 -> "need to be republished"
            else -> ""
        }

        sendEvent("s_custom_filter_status") {
            putBoolean2(it, "show_leave", showLeave)
            putBoolean2(it, "show_availability", showAvailability)
            // The positions count is sent as "locations_and_positions", and the locations count as
            // "remote_locations".
            putInt2(it, "locations_and_positions", positions)
            putInt2(it, "remote_locations", locations)
            putInt2(it, "skills", skills)
            putInt2(it, "employees", employees)
            putInt2(it, "remote_locations", locations)
            putString2(it, "shift_types", shiftTypes)
        }
    }

    fun trackClairWidgetUsage(buttonStatus: String) {
        val employee = AppPrefs.getCurrentEmployee()
        // not set by default
        val analyticsStatus: String? = when (employee.getClairStatus2()) {
            ClairStatus.REGISTERED -> "registered"
            ClairStatus.NOT_REGISTERED -> "not registered"
            ClairStatus.PENDING -> "pending"
            else -> null
        }

        sendEvent("g_clair_widget_usage") {
            // The user_status field is left out whenever the Clair status is none of the three
            // handled values.
            analyticsStatus?.let { status ->
                putString2(it, "user_status", status)
            }
            putString2(it, "get_started_button_tapped", buttonStatus)
        }
    }

    fun trackShiftEditBreaks(editMode: String, breakType: String) {
        sendEvent("s_shift_edit_breaks") {
            putString2(it, "action_update", editMode)
            putString2(it, "break_type", breakType)
        }
    }

    /**
     * Delegates with shiftRequestsType left at its default of "n/a".
     */
    fun trackRequestApproval(labelId: String, isUserApproved: Boolean) {
        trackRequestManagement(labelId, approved = isUserApproved)
    }

    fun trackRequestManagement(
        labelId: String,
        shiftRequestsType: String = "n/a",
        approved: Boolean
    ) {
        // A label not listed here is sent as an empty request_type, and the event is still sent.
        val requestType = when (labelId) {
            "Availability" -> "availability"
            "Shift Requests" -> "shift requests"
            "Leave" -> "leave"
            "Time Clock" -> "timesheet"
            else -> ""
        }
        val requestAction = if (approved) "approved" else "declined"

        sendEvent(
            "g_request_management"
        ) {
            putString2(it, "request_type", requestType)
            putString2(it, "shift_request_module", shiftRequestsType)
            putString2(it, "request_action", requestAction)
        }
    }

    fun trackTimesheetsCreatedEdited(isEdited: Boolean) {
        val editedOrCreated = if (isEdited) "edited" else "created"

        sendEvent("g_timesheets_created_edited") {
            putString2(it, "timesheet_action", editedOrCreated)
        }
    }

    fun trackEngagementEvent(eventType: String, eventDescription: String = "", time: Long? = null) {
        // A null time falls back to the current time in milliseconds.
        val timestamp = time ?: System.currentTimeMillis()

        sendEvent("eng_general") {
            putString2(it, "event_type", eventType)
            putLong2(it, "event_timestamp", timestamp)
            putString2(it, "event_description", eventDescription)
        }
    }

    fun trackOfflineModeEntered() {
        sendEvent("g_offline_mode_entered") {}
    }

    fun trackMobileWidgetTap(event: AnalyticsEvent) {
        // shift_tapped carries the count only for a CountEvent and is 0 otherwise. button_tapped
        // is true only for a NoDataEvent.
        val shift = if (event is CountEvent) {
            event.value
        } else {
            0
        }

        val buttonTapped = event is NoDataEvent

        sendEvent("g_mobile_widgets_tap") {
            putBoolean2(it, "button_tapped", buttonTapped)
            putInt2(it, "shift_tapped", shift)
        }
    }

    fun trackWidgetsActive() {
        // Get the last time widgets have been set
        val firstDay = AppPrefs.getLong("prefs:widgets_set_time")

        // User must be active on widget for at least 1 day to trigger active event
        // Make sure user has been active for at least 24 hours
        val now = System.currentTimeMillis()
        // The event is sent only once a full day has passed since the stored time. For example, a
        // time stored at T returns early at T+23h and sends at T+24h.
        if (firstDay + TimeUnit.DAYS.toMillis(1) > now) return

        val event = "g_mobile_widgets_active"
        sendEvent(event) {}
    }

    fun trackAvailabilityModuleEntered() {
        // The approval flag comes from the shift resolver's approval setting.
        val isManager = permissionHandler.shiftResolver.isApprovalEnabled

        sendEvent("a_entered_availability_module") {
            putBoolean2(it, "approval", isManager)
        }
    }

    fun trackAvailabilityListFilter(
        oldFilter: AvailabilityFilter,
        newFilter: AvailabilityFilter
    ) {
        // Sends the old and new filter states as six separate booleans.
        sendEvent("a_availability_list_filter") {
            putBoolean2(it, "old_approved", oldFilter.isApproved)
            putBoolean2(it, "old_rejected", oldFilter.isRejected)
            putBoolean2(it, "old_pending", oldFilter.isPending)
            putBoolean2(it, "new_approved", newFilter.isApproved)
            putBoolean2(it, "new_rejected", newFilter.isRejected)
            putBoolean2(it, "new_pending", newFilter.isPending)
        }
    }

    fun trackManageTabEntered() {
        sendEvent("a_manage_availability_tab_entered") {}
    }

    fun trackRequestDetailsOpened() {
        sendEvent("a_request_details_opened") {}
    }

    fun trackSummaryInfoTapped() {
        sendEvent("tc_summary_info_tapped") {}
    }

    fun trackTimeclockModuleEntered(selectedTab: String, clairVisibility: String) {
        sendEvent("tc_module_entered") {
            putString2(it, "tc_tab_entered", selectedTab)
            putString2(it, "clair_banner_visible", clairVisibility)
        }
    }

    fun trackPickUpRequestsManagement(
        isPartialRequest: Boolean,
        isApproved: Boolean,
        isManager: Boolean
    ) {
        val requestType = if (isPartialRequest) "partial request" else "full request"
        // An approval is "approved_m" when made by a manager and "approved_a" otherwise. Every
        // non-approval is "declined", whatever isManager is.
        val requestStatus: String = when {
            isApproved && isManager -> "approved_m"
            isApproved && !isManager -> "approved_a"
            else -> "declined"
        }

        sendEvent("s_pick_up_requests_management") {
            putString2(it, "request_type", requestType)
            putString2(it, "request_status", requestStatus)
        }
    }

    fun trackAvailabilityOpened() {
        sendEvent("a_view_availability_opened") {}
    }

    fun trackAvailabilityApproved(availabilityRequest: AvailabilityRequest) {
        // 1 marks a series request, and 0 marks a single request.
        val seriesAvailabilityApproved = if (availabilityRequest.isSeries) 1 else 0

        sendEvent("a_availability_requests_approved") {
            putInt2(it, "approved_availability", seriesAvailabilityApproved)
        }
    }

    fun trackAvailabilityDeclined(availabilityRequest: AvailabilityRequest) {
        val seriesAvailabilityDeclined = if (availabilityRequest.isSeries) 1 else 0

        sendEvent("a_availability_requests_declined") {
            putInt2(it, "declined_availability", seriesAvailabilityDeclined)
        }
    }

    fun trackAvailabilitySubmit(isWeekly: Boolean, isHourly: Boolean, startTime: Long) {
        // A startTime of 0 sends the fixed text "-1.00". Otherwise startTime is compared in
        // seconds with now, truncated to hundredths. For example, 172800 seconds ahead gives 200,
        // then 2.0, which is formatted as "2".
        val daysAhead: String = if (startTime == 0L) {
            "-1.00"
        } else {
            val daysAheadDouble: Double =
                ((startTime - System.currentTimeMillis() / 1000) * 100 / (24 * 60 * 60)).toDouble() / 100
            val decimalFormat = DecimalFormat("#.##")
            decimalFormat.format(daysAheadDouble)
        }

        sendEvent("a_availability_submit") {
            putString2(it, "availability_type", if (isWeekly) "weekly" else "future")
            putBoolean2(it, "hourly", isHourly)
            putString2(it, "days_in_ahead", daysAhead)
        }
    }

    fun trackAvailabilitySubmitForEmployee() {
        sendEvent("a_availability_submit_for_employee") {}
    }

    fun trackSurveyAnalytics(
        plainSurveyModel: SurveyEntry,
        completed: Boolean,
        aborted: Boolean
    ) {
        sendEvent("g_survey_analytics") {
            // A missing rating is sent as 0.
            putInt2(it, "rating", plainSurveyModel.rated ?: 0)
            putBoolean2(it, "completed_survey", completed)
            putString2(it, "screen_identifier", plainSurveyModel.screenKey)
            putString2(it, "survey_hash", plainSurveyModel.surveyHash)
            putBoolean2(it, "aborted_survey", aborted)
        }
    }

    fun trackNewAvailabilitySubmit(
        isHourly: Boolean,
        currentEmployee: Employee,
        isManager: Boolean,
        availabilityUpdateData: AvailabilityUpdateData,
        viewedDate: Long
    ) {
        val startTS = availabilityUpdateData.startTS
        // Both calendars come from DateTimeUtils for the given employee. They start as separate
        // instances, so each can be moved to the start of its own day.
        val startTSCal: Calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        val endTSCal: Calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)

        // Start and end are stored in seconds since epoch
        startTSCal.timeInMillis = availabilityUpdateData.startTS * 1000
        endTSCal.timeInMillis = availabilityUpdateData.endTS * 1000

        // Uses the same hundredths truncation as the other days-ahead values, then rounds the
        // double's exact binary value to two places with HALF_UP. A start of 0 gives 0.0.
        val daysInAhead: Double = if (startTS == 0L) {
            0.0
        } else {
            val daysInAheadDouble: Double =
                ((startTS - System.currentTimeMillis() / 1000) * 100 / (24 * 60 * 60)).toDouble() / 100
            val bd = BigDecimal(daysInAheadDouble)
                .setScale(2, RoundingMode.HALF_UP)

            bd.toDouble()
        }

        // Get length of availability in hours
        val hours: Long =
            (endTSCal.timeInMillis - startTSCal.timeInMillis) / 3600000L
        val hourlyLength: Double = BigDecimal(hours)
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()

        // This happens after the length is computed, because hours must use the unshifted times.
        endTSCal.setToStartOfDay()
        startTSCal.setToStartOfDay()

        // A slot is overnight only when it is hourly and its end falls on a later calendar day
        // than its start.
        val isOvernight =
            isHourly && endTSCal.timeInMillis - startTSCal.timeInMillis > 0
        // For a repeating slot, counts days from the start day to viewedDate inclusive, with
        // viewedDate taken as milliseconds. For example, viewedDate at the start day's midnight
        // plus two days gives 2.0 + 1 = 3.0. Non-repeating slots send 0.0.
        val affectedDays: Double = if (availabilityUpdateData.isRepeating) {
            val daysDouble: Double =
                ((viewedDate - startTSCal.timeInMillis) * 100 / (24 * 60 * 60 * 1000)).toDouble() / 100 + 1
            val bd = BigDecimal(daysDouble)
                .setScale(2, RoundingMode.HALF_UP)
            bd.toDouble()
        } else {
            val bd = BigDecimal(0)
                .setScale(2, RoundingMode.HALF_UP)
            bd.toDouble()
        }

        // 0 when there is no rule, 4 for any frequency other than daily or weekly
        val repeating: Int = if (!TextUtils.isEmpty(availabilityUpdateData.rrule)) {
            val rrule = RecurrenceRule(availabilityUpdateData.rrule)
            when (rrule.freq) {
                Freq.DAILY -> 2
                // A weekly rule with interval 2 gives 3 and any other weekly rule gives 1, while a
                // daily rule gives 2.
                Freq.WEEKLY -> if (rrule.interval == 2) 3 else 1
                else -> 4
            }
        } else {
            0
        }

        sendEvent("a_new_availability_submit") {
            putDouble2(it, "days_in_ahead", daysInAhead)
            putBoolean2(it, "hourly", isHourly)
            putDouble2(it, "hourly_length", hourlyLength)
            putBoolean2(it, "overnight", isOvernight)
            putInt2(it, "repeating", repeating)
            putBoolean2(it, "repeating_alldays", isManager)
            putDouble2(it, "series_length", affectedDays)
        }
    }

    fun trackLanguageSelected(
        context: Context,
        language: Locale,
        source: String
    ) {
        val androidVersion = AppContextWrapper.getVersionName(context)

        // The caller labels map to login 1, activation 2 and settings 3. Any other label maps to
        // 0.
        val sourceValue = when (source) {
            "caller_from_activation" -> 2
            "caller_from_login" -> 1
            "caller_from_settings" -> 3
            else -> 0
        }

        sendEvent("g_language_selected") {
            putString2(it, "version", androidVersion)
            putString2(it, "language", AnalyticsUtils.getLanguageTag(language))
            putInt2(it, "screen", sourceValue)
        }
    }

    fun trackRootDetected() {
        // The keys of the flagged checks are joined with ", " and sent as the description of a
        // "root_detected" engagement event. An empty map gives an empty description.
        val list = RootDetector.getFlaggedChecks(context).keys
        val rootedApps = TextUtils.join(", ", list)

        trackEngagementEvent(
            "root_detected",
            rootedApps
        )
    }

    fun trackBootstrapUpdate(lastSyncTime: Long) {
        // Both timestamps in this event are in milliseconds.
        val bootstrapTime = System.currentTimeMillis()

        sendEvent("bootstrap_update") {
            putLong2(it, "bootstrap_call_time", bootstrapTime)
            putLong2(it, "bootstrap_last_sync", lastSyncTime)
        }
    }

    fun trackMigrationDone() {
        val migrationTime = System.currentTimeMillis()

        sendEvent("migration_done") {
            putLong2(it, "migration_call_time", migrationTime)
        }
    }

    fun trackPickUpRequestSubmitted(isPartialRequest: Boolean, submittedFrom: String) {
        val source = AnalyticsUtils.mapScreenName(submittedFrom)
        val requestType = if (isPartialRequest) "partial request" else "full request"

        sendEvent("s_pick_up_request_submitted") {
            putString2(it, "request_type", requestType)
            putString2(it, "submitted_from", source)
        }
    }

    fun trackAppRated(stars: Int) {
        val ratedFtu: Int = AppPrefs.getInt("prefs:app_opened_count")
        val ftuCompleted: Long = AppPrefs.getLong("prefs:first_login_time")

        val currentTime = System.currentTimeMillis()
        // Divides elapsed milliseconds by 8.64E7, the number of milliseconds in a day, as a Float.
        // For example, 1.296E8 ms gives 1.5.
        val daysToRated = (currentTime - ftuCompleted) / 8.64E7f

        sendEvent("d_user_rated_the_app") {
            putInt2(it, "rating", stars)
            putInt2(it, "app_opened_to_rating", ratedFtu)
            putFloat2(it, "days_to_rated", daysToRated)
        }
    }

    fun trackShiftTemplatesUsed() {
        sendEvent("s_shift_templates_used") {}
    }

    fun trackPushReceived(notificationId: String, notificationType: Int) {
        sendEvent("pn_push_received") {
            putString2(it, "notification_id", notificationId)
            putInt2(it, "notification_type", notificationType)
        }
    }

    fun trackAppearanceChange(appearance: Int) {
        sendEvent("g_appearance_change") {
            putInt2(it, "theme", appearance)
        }
    }

    fun trackShiftTasksLoaded(origin: String) {
        sendEvent("s_shift_tasks_loaded") {
            putString2(it, "origin", origin)
        }
    }

    fun trackShiftTasksDetailsLoaded() {
        sendEvent("s_shift_tasks_details_loaded") {}
    }

    fun trackShiftTasksInteraction(action: String) {
        sendEvent("s_shift_tasks_interaction") {
            putString2(it, "action", action)
        }
    }

    fun trackLocationAccuracy(location: Location?, timestamp: Long) {
        // A null location sends -1 for both accuracy and age, so the event still goes out.
        val accuracy = location?.accuracy ?: -1.0f
        val age = location?.getAgeMillis() ?: -1L

        sendEvent("tc_location_accuracy") {
            putFloat2(it, "location_submitted", accuracy)
            putLong2(it, "timestamp", timestamp)
            putLong2(it, "location_age", age)
        }
    }

    // Filter type can be either 1-4, or 5 (i manage)
    private fun getFilterTypeName(filterType: Int): String {
        val filterName: String
        // Any code other than 1, 2, 3 or 5, including 4, falls through to "custom".
        when (filterType) {
            5 -> filterName = "i_manage"
            1 -> filterName = "all_shifts"
            2 -> filterName = "my_positions"
            3 -> filterName = "my_locations"
            else -> filterName = "custom"
        }
        return filterName
    }
}

/**
 * Takes the first widget whose type equals value, so when types repeat the first one wins. Because
 * value is Any?, it matches only when it equals the stored type. For example, an enabled widget at
 * index 2 gives (3, "on").
 */
private fun List<WidgetOrder>.idToStatus(value: Any?): Pair<Int, String> {
    val widgetOrder: Int
    val widgetOn: String

    val widget: WidgetOrder? = this.firstOrNull { it.type == value }

    if (widget != null) {
        if (widget.isWidgetOn) {
            widgetOrder = widget.index + 1
            widgetOn = "on"
        } else {
            widgetOrder = 0
            widgetOn = "off"
        }
    } else {
        widgetOrder = 0
        widgetOn = "n/a"
    }

    return Pair(widgetOrder, widgetOn)
}
