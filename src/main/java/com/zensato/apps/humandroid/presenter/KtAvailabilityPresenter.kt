/*
 * Runs the logic of the availability screens over the local DatabaseManager, an
 * AvailabilityManager for server work, and a PermissionsManager whose shift resolver answers the
 * permission questions. Work off the UI thread runs in three ways: plain threads, coroutines on
 * Dispatchers.IO, or the manager's own callbacks. Results from threads and manager callbacks are
 * posted through one main-looper Handler, while the coroutine methods call back on the caller's
 * scope. The manage filter is kept as JSON under a single AppPrefs key: getSavedFilter reads it
 * and saveFilter writes it. Each change method forwards to one manager call, wrapped so that an
 * AppError reaches the listener as its joined message.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import com.google.gson.Gson
import com.zensato.app.core.client.preferences.filter.ManageAvailabilityFilter
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ListCallback2
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.manager.AvailabilityManager
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.AvailabilityRequest
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Position
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.AvailabilityFilter
import com.zensato.app.core.util.AvailabilityUpdateData
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.AvailabilityListener
import com.zensato.apps.humandroid.adapter.items.AvailabilitySlotItem
import com.zensato.apps.humandroid.adapter.items.DateHeaderItem
import com.zensato.apps.humandroid.adapter.items.FilterItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.NestedGroupItem
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.presenter.interfaces.ItemListView
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.zensato.apps.humandroid.use_cases.availability.AvailabilityVisibilityFilter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.logging.Logger
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule

/**
 * Presenter of the availability screens: my availability list and its filter, adding and editing
 * an entry or a series, the details screen, and the manager's requests with their filter and sort.
 * Results of background work are posted to the main thread.
 */
class KtAvailabilityPresenter(
    private val persistence: DatabaseManager,
    private val availabilityManager: AvailabilityManager,
    private val changeMediator: ChangeMediator,
    private val permissionHandler: PermissionsManager
) {

    /**
     * Receives the result of checkPermissionsAndSetupFilters. onDefaultPermissions is for approval
     * level 1, onFilterPermissions is for every other level, and isLoaded is passed as true by
     * both.
     */
    interface PermissionCallback {
        fun onFilterPermissions(isLoaded: Boolean, showAddFab: Boolean, filterVisible: Boolean)
        fun onDefaultPermissions(isLoaded: Boolean, filterVisible: Boolean)
    }

    /**
     * Outcome of an add, edit or delete, posted on the main thread. onError gets the AppError's
     * joined message.
     */
    interface AvailabilityActionListener {
        fun onComplete()
        fun onError(error: String)
    }

    /**
     * items has a header for every day of the range. days holds only the dates that have at least
     * one entry.
     */
    interface DaysLoadListener {
        fun onDaysLoaded(items: ItemGroup, days: HashSet<CalendarDay>)
        fun onError(message: String)
    }

    /**
     * Bound to the main looper, so a post from a worker thread or a manager callback runs on the
     * UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Read again on every access, so each check uses whatever resolver the PermissionsManager
     * holds at that moment.
     */
    private val resolver get() = permissionHandler.shiftResolver

    // region Permissions

    /**
     * Managers get the manage tab with its header; everyone else gets the list alone, with the add
     * button when they may add availability. The info button shows while availability can't be
     * changed by the user.
     */
    fun checkPermissionsAndSetupFilters(scope: CoroutineScope, employee: Employee, callback: PermissionCallback) {
        // ensureSetup runs on the IO dispatcher and finishes before any resolver query below. The
        // callbacks then run on the scope's own dispatcher, not through mainHandler.
        scope.launch {
            withContext(Dispatchers.IO) { permissionHandler.ensureSetup() }
            // The filter flag is the inverse of the add permission, so a user who can't add
            // availability gets filterVisible true.
            val filterVisible = !canAddAvailability()
            // Level 1 takes the default path. Levels 2 and 3, or any other value, take the filter
            // path, where showAddFab is the resolver's canEditAvailability answer.
            if (canManageAvailabilities()) {
                callback.onDefaultPermissions(true, filterVisible)
            } else {
                callback.onFilterPermissions(true, canAddAvailability(), filterVisible)
            }
        }
    }

    /** Approval level: 1 adds for oneself or for staff, 2 for oneself only, 3 for staff only. */
    fun getPermissionLevel(): Int = resolver.getAvailabilityPermission().approvalPermission

    /**
     * True for every level except 3.
     */
    fun canAdminister(): Boolean = getPermissionLevel() != 3

    /**
     * Only level 1 counts. canActOnRequest and the permission setup both depend on this test.
     */
    fun canManageAvailabilities(): Boolean = getPermissionLevel() == 1

    fun canAddAvailability(): Boolean = resolver.canEditAvailability()

    fun hasManagerAccess(): Boolean = resolver.isApprovalEnabled

    fun hasAdminAccess(): Boolean = resolver.isPreferredAvailability()

    /**
     * The user must own the entry or pass canAdminister, and the resolver must still allow changes
     * before the entry's end.
     */
    fun canEditAvailability(availability: Availability): Boolean =
        mayChange(availability) && resolver.isEditableBeforeEnd(availability)

    /**
     * The ownership test is the same as for editing, but the resolver is asked
     * isEditableBeforeStart, so the edit and delete answers can differ for the same entry.
     */
    fun canDeleteAvailability(availability: Availability): Boolean =
        mayChange(availability) && resolver.isEditableBeforeStart(availability)

    /** Whether the entry's approval status is shown. */
    fun isAvailabilityEditable(availability: Availability): Boolean =
        AvailabilityVisibilityFilter(permissionHandler).isHidden(availability)

    /**
     * The request itself is not inspected; the answer depends only on the user's approval level
     * being 1.
     */
    fun canActOnRequest(request: AvailabilityRequest): Boolean = canManageAvailabilities()

    /**
     * The entry's employee_id is compared with the employee stored in AppPrefs. For someone else's
     * entry the level decides, so a level 3 user can change only their own entries.
     */
    private fun mayChange(availability: Availability): Boolean =
        availability.employee_id == AppPrefs.getCurrentEmployee().id || canAdminister()

    // endregion

    // region Filters

    fun createDefaultFilter(): AvailabilityFilter =
        AvailabilityFilter(true, true, true, hasAdminAccess())

    /**
     * Compares with a freshly built default through AvailabilityFilter's equality. The default's
     * preferred flag follows hasAdminAccess, so the same filter can count as active for one user
     * and not for another.
     */
    fun hasActiveFilter(filter: AvailabilityFilter): Boolean = filter != createDefaultFilter()

    /** A filter that shows nothing can't be applied. */
    fun isFilterVisible(filter: AvailabilityFilter): Boolean = filter.hasAnyStatus || filter.isPreferred

    /**
     * The header comes first, then one row per enabled flag in the order approved, pending,
     * rejected, preferred. With approved and preferred set, that gives a header and two rows. The
     * callback runs at once on the calling thread.
     */
    fun buildFilterItems(context: Context, filter: AvailabilityFilter, callback: ValueCallback2<ItemGroup>) {
        val group = ItemGroup()
        group.addItem(FilterItem.getFilterHeader(context))
        if (filter.isApproved) group.addItem(FilterItem(context.getString(ResourceIds2.approvedLabel)))
        if (filter.isPending) group.addItem(FilterItem(context.getString(ResourceIds2.pendingLabel)))
        if (filter.isRejected) group.addItem(FilterItem(context.getString(ResourceIds2.rejectedLabel)))
        if (filter.isPreferred) group.addItem(FilterItem(context.getString(ResourceIds2.preferredLabel)))
        callback.onValue(group)
    }

    /**
     * A stored JSON filter always wins. Only when nothing is stored is a default built and
     * returned, and that default is not saved.
     */
    fun getSavedFilter(): ManageAvailabilityFilter? {
        val json = AppPrefs.getString(KEY_MANAGE_FILTER)
        if (!TextUtils.isEmpty(json)) {
            return Gson().fromJson(json, ManageAvailabilityFilter::class.java)
        }
        // The permission's position ids are used when present, otherwise every stored position id.
        // generateManageFilterItem builds its default the same way through persistenceDefaultIds,
        // and changing one without the other makes the strip show for an untouched filter.
        val positionIds = if (permissionHandler.hasPositionIds()) {
            permissionHandler.positionIds.toList()
        } else {
            persistence.positionRepository.allIds
        }
        return ManageAvailabilityFilter(positionIds, SORT_START_TIME)
    }

    /**
     * Replaces the single stored filter, so getSavedFilter returns it from then on instead of a
     * built default.
     */
    fun saveFilter(filter: ManageAvailabilityFilter) {
        AppPrefs.saveString(KEY_MANAGE_FILTER, Gson().toJson(filter))
    }

    /**
     * The query runs on a new thread. A failure is logged and reported as an empty list, posted to
     * the main thread like a success.
     */
    fun loadPositionsAsync(filter: ManageAvailabilityFilter, callback: ListCallback2<Position>) {
        Thread {
            val positions = try {
                persistence.positionRepository.findByIdsSortedByName(filter.positionIds)
            } catch (e: Exception) {
                Logger.logException(e)
                emptyList()
            }
            mainHandler.post { callback.onListLoaded(positions) }
        }.start()
    }

    /**
     * Shows the filter strip only while the manage filter differs from the default one: all
     * positions, sorted by start time.
     */
    fun generateManageFilterItem(context: Context, scope: CoroutineScope, filter: ManageAvailabilityFilter, view: ItemListView) {
        scope.launch {
            try {
                // The default ids and the chosen positions are read together on the IO dispatcher,
                // so a failure in either lands in the catch below.
                val (defaultFilter, positions) = withContext(Dispatchers.IO) {
                    Pair(ManageAvailabilityFilter(persistenceDefaultIds(), SORT_START_TIME),
                        persistence.positionRepository.findByIdsSortedByName(filter.positionIds))
                }
                // Ids are compared as sets, so order and duplicates don't matter: [3, 1] equals a
                // default of [1, 3, 3]. A filter equal to the default refreshes the view and adds
                // no strip.
                if (filter.sortBy == defaultFilter.sortBy && filter.positionIds.toSet() == defaultFilter.positionIds.toSet()) {
                    view.refresh()
                    return@launch
                }
                val group = ItemGroup()
                group.addItem(FilterItem.getFilterHeader(context))
                positions.forEach { group.addItem(FilterItem(it.name)) }
                // After the position names comes the sort label: date for the start-time key,
                // created date for any other key.
                group.addItem(FilterItem(context.getString(if (filter.sortBy == SORT_START_TIME) R.string.date else R.string.created_date)))
                view.addItem(group)
            } catch (e: Exception) {
                // An exception with no message is reported as an empty string.
                view.error(e.message ?: "")
            }
        }
    }

    private fun persistenceDefaultIds(): List<Long> =
        if (permissionHandler.hasPositionIds()) permissionHandler.positionIds.toList() else persistence.positionRepository.allIds

    /** One selectable row per option; picking one reports it through the selection listener. */
    fun loadOptionsAsync(options: List<String>, selected: String, callback: ResultCallback<ItemGroup>, selection: ValueCallback<String>) {
        // The group is built on the calling thread and only the result is posted, so the callback
        // runs later on the main thread even when this is called from it.
        val group = ItemGroup()
        for (option in options) {
            // Selection is matched by string equality, so if options hold duplicates, every copy
            // of the selected string is marked.
            group.addItem(SelectableItem(option, option, selection).apply { setSelected(option == selected) })
        }
        mainHandler.post { callback.onResult(group) }
    }

    // endregion

    // region Loading

    /**
     * Builds the list of the given month: one header a day, and under it that day's entries. With
     * fetch set, the range is first fetched from the server into the local store.
     */
    fun loadAvailabilitiesForRange(
        start: Date,
        end: Date,
        employee: Employee,
        context: Context,
        addingEnabled: Boolean,
        listener: AvailabilityListener,
        filter: AvailabilityFilter,
        fetch: Boolean,
        callback: DaysLoadListener
    ) {
        // Local loading is wrapped so it can run either right away or after a successful fetch. It
        // always starts its own thread, so the query never runs on the fetch callback's thread.
        val loadLocal = {
            Thread {
                // The filter goes into the local query, so only the entries it admits reach
                // buildDays.
                availabilityManager.loadLocalAvailabilities(employee.id, start, end, filter, object : ListCallback<Availability> {
                    override fun onLoaded(value: List<Availability>) {
                        val days = HashSet<CalendarDay>()
                        val items = buildDays(context, start, end, addingEnabled, listener, value, days)
                        // buildDays runs on the worker thread, and only the finished group and day
                        // set are posted.
                        mainHandler.post { callback.onDaysLoaded(items, days) }
                    }

                    override fun onError(message: String) {
                        mainHandler.post { callback.onError(message) }
                    }
                })
            }.start()
        }
        // When a fetch fails, the error is reported and the local load is skipped, so nothing from
        // the store is shown.
        if (fetch) {
            availabilityManager.fetchAvailabilitiesForRange(filter, start, end, employee.id, object : ApiCompletionListener {
                override fun onComplete() = loadLocal()

                override fun onError(error: AppError) {
                    mainHandler.post { callback.onError(error.joinedMessage) }
                }
            })
        } else {
            loadLocal()
        }
    }

    /**
     * Walks the range one calendar day at a time on the current employee's calendar. Every day
     * gets a header, and a day with entries also gets a nested group of them. Each date that gets
     * entries is added to days.
     */
    private fun buildDays(
        context: Context,
        start: Date,
        end: Date,
        addingEnabled: Boolean,
        listener: AvailabilityListener,
        availabilities: List<Availability>,
        days: HashSet<CalendarDay>
    ): ItemGroup {
        val current = AppPrefs.getCurrentEmployee()
        val day = DateTimeUtils.getEmployeeCalendar(current)
        // A second calendar gives today's start without moving day, which serves as the loop
        // cursor.
        val todayStart = DateTimeUtils.getEmployeeCalendar(current).apply { setToStartOfDay() }.timeInMillis
        val visibilityFilter = AvailabilityVisibilityFilter(permissionHandler)
        val group = ItemGroup()
        day.time = start
        // Starting at midnight keeps each header on a day boundary even when start is mid-day, so
        // the first day is included whole.
        day.setToStartOfDay()
        // The loop runs while a day's start is before end, so a day starting exactly at end is
        // left out: a range of exactly 30 days from midnight yields 30 headers.
        while (day.timeInMillis < end.time) {
            val dayStart = day.timeInMillis
            // Adding one calendar day rather than a fixed 24 hours keeps dayEnd on the next
            // midnight across daylight-saving changes.
            day.add(Calendar.DAY_OF_MONTH, 1)
            val dayEnd = day.timeInMillis
            // Adding is offered only when addingEnabled and only for today or later. The today
            // flag needs the day starts to match exactly.
            val header = DateHeaderItem(context, Date(dayStart), dayStart == todayStart, false, false, addingEnabled && dayStart >= todayStart)
            header.setDateListener(listener)
            group.addItem(header)
            // An entry belongs to the day its start falls in, within the half-open span from
            // dayStart to dayEnd. An entry from 22:00 to 02:00 appears only under its first day
            // and is built with the end-time flag.
            val entries = availabilities.filter { it.startTimeInMillis in dayStart until dayEnd }.sortedBy { it.startTimeInMillis }
            // An empty day keeps its header but gets no nested group and no calendar mark.
            if (entries.isEmpty()) continue
            days.add(CalendarDay.from(Date(dayStart)))
            val nested = ItemGroup()
            for (availability in entries) {
                nested.addItem(
                    AvailabilitySlotItem.Builder(context, visibilityFilter, availability)
                        .withListener(listener)
                        .withEndTime(availability.endTimeInMillis > dayEnd)
                        .build()
                )
            }
            group.addItem(NestedGroupItem(nested))
        }
        return group
    }

    /** The entry from the local store, or from the server when asked or when it isn't stored. */
    fun loadAvailability(availabilityId: String, networkFetch: Boolean, callback: ResultCallback<Availability>) {
        // When networkFetch is set, the store is skipped. A query failure is treated as nothing
        // stored.
        Thread {
            val stored = if (networkFetch) null else try {
                persistence.availabilityRepository.dao.queryForId(availabilityId)?.apply { setSerializedValues() }
            } catch (e: Exception) {
                null
            }
            // A stored entry is used only if it has no series id or its series is loaded. An entry
            // with a series id but no series object is fetched from the server instead.
            if (stored != null && (stored.series_id.isNullOrEmpty() || stored.series != null)) {
                mainHandler.post { callback.onResult(stored) }
            } else {
                // fetchSlot is called from this worker thread, and its results are posted to the
                // main thread like the local case.
                availabilityManager.fetchSlot(availabilityId, object : ResultCallback<Availability> {
                    override fun onResult(response: Availability) {
                        mainHandler.post { callback.onResult(response) }
                    }

                    override fun onError(error: String) {
                        mainHandler.post { callback.onError(error) }
                    }
                })
            }
        }.start()
    }

    /**
     * There is no thread here; the work runs in the manager's callback.
     */
    fun fetchSlotAvailabilities(context: Context, slotIds: ArrayList<String>, listener: AvailabilityListener, callback: ResultCallback<ItemGroup>) {
        availabilityManager.fetchMultipleAvailabilities(slotIds, object : ListCallback<Availability> {
            override fun onLoaded(value: List<Availability>) {
                val visibilityFilter = AvailabilityVisibilityFilter(permissionHandler)
                val group = ItemGroup()
                // Entries are sorted by start time, and each gets setDeserializedValues before its
                // item is built with day info.
                value.sortedBy { it.start_time.time }.forEach {
                    it.setDeserializedValues()
                    group.addItem(AvailabilitySlotItem.Builder(context, visibilityFilter, it).withListener(listener).withDayInfo(true).build())
                }
                mainHandler.post { callback.onResult(group) }
            }

            override fun onError(message: String) {
                mainHandler.post { callback.onError(message) }
            }
        })
    }

    /**
     * A null id, a missing row or a query failure all give an empty Employee, so the callback
     * never receives null.
     */
    fun loadEmployeeAsync(context: Context, employeeId: Long?, callback: ValueCallback2<Employee>) {
        Thread {
            val employee = try {
                employeeId?.let { persistence.employeeRepository.getById(it) }
            } catch (e: Exception) {
                null
            } ?: Employee()
            mainHandler.post { callback.onValue(employee) }
        }.start()
    }

    // endregion

    // region Changes

    /** Adds one entry, or a series when the data repeats. */
    fun updateAvailability(updateData: AvailabilityUpdateData, isPreferred: Boolean, listener: AvailabilityActionListener) {
        // Repeating data goes to createSeries and anything else to createSlot. isPreferred is
        // passed unchanged either way.
        if (updateData.isRepeating) {
            availabilityManager.createSeries(updateData, isPreferred, completion(listener))
        } else {
            availabilityManager.createSlot(updateData, isPreferred, completion(listener))
        }
    }

    /** Saves an edited entry alone, or the series from this entry on. */
    fun updateSeries(updateData: AvailabilityUpdateData, applyToSeries: Boolean, isPreferred: Boolean, listener: AvailabilityActionListener) {
        // Both routes report through the same completion wrapper, so the listener can't tell which
        // one ran.
        if (applyToSeries) {
            availabilityManager.updateSeries(updateData, isPreferred, completion(listener))
        } else {
            availabilityManager.updateSlot(updateData, isPreferred, completion(listener))
        }
    }

    fun deleteAvailability(availabilityId: String, listener: AvailabilityActionListener) {
        availabilityManager.deleteSlot(availabilityId, completion(listener))
    }

    fun deleteSeries(employee: Employee, seriesId: String, startSeconds: Long, listener: AvailabilityActionListener) {
        availabilityManager.deleteSeries2(employee, seriesId, startSeconds, completion(listener))
    }

    fun approveRequest(request: AvailabilityRequest, callback: VoidCallback) {
        availabilityManager.approveRequest(request, voidCompletion(callback))
    }

    /**
     * note may be null and is passed on as is.
     */
    fun rejectRequest(request: AvailabilityRequest, note: String?, callback: VoidCallback) {
        availabilityManager.rejectRequest(request, note, voidCompletion(callback))
    }

    /**
     * Turns an AppError into its joined message and posts both outcomes to the main thread. Each
     * change call gets a fresh wrapper.
     */
    private fun completion(listener: AvailabilityActionListener) = object : ApiCompletionListener {
        override fun onComplete() {
            mainHandler.post { listener.onComplete() }
        }

        override fun onError(error: AppError) {
            mainHandler.post { listener.onError(error.joinedMessage) }
        }
    }

    /**
     * Same as completion, but reports success through VoidCallback.onSuccess.
     */
    private fun voidCompletion(callback: VoidCallback) = object : ApiCompletionListener {
        override fun onComplete() {
            mainHandler.post { callback.onSuccess() }
        }

        override fun onError(error: AppError) {
            mainHandler.post { callback.onError(error.joinedMessage) }
        }
    }

    // endregion

    // region Texts

    /** "Weekly on MO,WE until <date>" from the series rule, in the words of the repeat picker. */
    fun formatRecurrence(context: Context, rRule: String): String {
        // A leading RRULE: prefix is dropped before parsing. A rule that still fails to parse is
        // returned as the raw text.
        val rule = try {
            RecurrenceRule(rRule.removePrefix("RRULE:"))
        } catch (e: Exception) {
            return rRule
        }
        val text = StringBuilder(
            context.getString(
                when {
                    // Order matters here: the two-week case must be tested before plain weekly.
                    // INTERVAL=2 gives the two-week label, INTERVAL=3 the weekly one, and any
                    // frequency other than daily or weekly gets the monthly label.
                    rule.freq == Freq.DAILY -> ResourceIds2.repeatDaily
                    rule.freq == Freq.WEEKLY && rule.interval == 2 -> ResourceIds2.repeatEveryTwoWeeks
                    rule.freq == Freq.WEEKLY -> ResourceIds2.repeatWeekly
                    else -> ResourceIds2.repeatMonthly
                }
            )
        )
        val days = rule.byDayPart
        if (!days.isNullOrEmpty()) {
            // Weekdays appear by their enum names, so BYDAY=MO,WE appends " (MO, WE)".
            text.append(" (").append(days.joinToString(", ") { it.weekday.name }).append(")")
        }
        rule.until?.let {
            // The until timestamp is in milliseconds and is divided down to seconds before
            // formatting.
            text.append(", ").append(context.getString(R.string.availability_repeat_until, DateViewUtils.formatDate(it.timestamp / 1000)))
        }
        return text.toString()
    }

    fun buildNoneHeader(context: Context): SpannableString =
        SpannableString(context.getString(R.string.availability_awaiting_approval))

    /** "Approved by <name>" or "Rejected by <name>", the name in bold. */
    fun buildEmployeeHeader(context: Context, isApproved: Boolean, employee: Employee?): SpannableString {
        // A null employee gives an empty name, so no bold span is set.
        val name = employee?.displayFirstLast ?: ""
        val text = context.getString(if (isApproved) R.string.availability_approved_by else R.string.rejected_by_format, name)
        val header = SpannableString(text)
        // The last match is used so the span lands on the inserted name even if the same text
        // appears earlier in the sentence.
        val at = text.lastIndexOf(name)
        if (name.isNotEmpty() && at >= 0) {
            header.setSpan(StyleSpan(Typeface.BOLD), at, at + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return header
    }

    // endregion

    /**
     * Helpers for entries that take a whole day: their start and end times read the same.
     */
    object TimeOverlapHelper {
        /**
         * The strings are compared exactly, with no time parsing, so "9:00" and "09:00" differ.
         */
        fun overlaps(startTime: String, endTime: String): Boolean = startTime == endTime

        fun isAllDay(startTime: String, endTime: String): Boolean = overlaps(startTime, endTime)
    }

    /**
     * Each helper here forwards to TimeOverlapHelper, which ends in the same exact string
     * comparison.
     */
    companion object {
        /**
         * The only AppPrefs key for the manage filter. A filter stored under any other key is
         * never read back.
         */
        private const val KEY_MANAGE_FILTER = "prefs:manage_availability_filter"
        /**
         * Sort key of the default manage filter. generateManageFilterItem also uses it to choose
         * the date label.
         */
        private const val SORT_START_TIME = "start_time"

        fun overlaps(startTime: String, endTime: String): Boolean = TimeOverlapHelper.overlaps(startTime, endTime)

        fun isSameTime(startTime: String, endTime: String): Boolean = TimeOverlapHelper.overlaps(startTime, endTime)

        fun isAllDay(startTime: String, endTime: String): Boolean = TimeOverlapHelper.isAllDay(startTime, endTime)

        fun areTimesOverlapped(startTime: String, endTime: String): Boolean = TimeOverlapHelper.overlaps(startTime, endTime)

        fun isCrossDay(startTime: String, endTime: String): Boolean = TimeOverlapHelper.overlaps(startTime, endTime)
    }
}
