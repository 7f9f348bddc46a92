/*
 * Turns a fixed list of shifts into CustomShiftItem rows as seen by the employee stored in
 * AppPrefs. The constructor loads all needed data at once: shift employees grouped by shift,
 * employee items, positions, allowed and own position ids, and the employee's requests. buildItem
 * then works only from those in-memory maps. For each shift it splits working from on-call staff,
 * picks the names and image the user's permissions allow, gets a label from getStatus and fills a
 * builder. Subclasses extend it through getStatus, getTagsText and getTasksText, and prepare must
 * run before buildItem for notes to appear.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.extensions.isVisibleToEmployee
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftEmployee
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.IdIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.testing.ShiftCell
import com.zensato.apps.humandroid.use_cases.shifts.PublishablePositionChecker
import com.zensato.apps.humandroid.use_cases.shifts.requests.TimeRangeFormatter
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskSummary
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.Calendar
import java.util.TimeZone

/**
 * buildItem must get a shift from the constructor's shifts list; for any other shift the per-shift
 * maps have no entry, so it is shown with no employees.
 */
open class GeneralShiftItemFactory(
    persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val shifts: List<Shift>
) : BaseShiftItemFactory() {

    val persistence: DatabaseManager = persistence
    /**
     * Read once at construction; every "is this me" check and the time zone below come from this
     * employee.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * Both maps start empty and are replaced in init, so if a query fails they stay empty rather
     * than null.
     */
    private var positionsById: LongSparseArray<Position> = LongSparseArray()
    private var itemsByShiftEmployee: LongSparseArray<EmployeeItem> = LongSparseArray()

    /**
     * Positions whose shifts show their full staff list in buildItem; also passed to shiftChecker.
     */
    private var allowedPositionIds = java.util.HashSet<Long>()
    private var employeePositionIds = java.util.HashSet<Long>()

    private val timeZone = TimeZone.getTimeZone(TimeZoneIds.zoneIds[currentEmployee.timeZoneId])
    private val calendar = Calendar.getInstance(timeZone)
    /**
     * Captured once, so every item from this factory is judged against the same instant, which is
     * when the factory was created.
     */
    private val nowMillis = System.currentTimeMillis()
    private val shiftEmployeesByShift = HashMap<Long, MutableList<ShiftEmployee>>()
    /**
     * Public so the subclass's init can reuse it; the parent init fills it first.
     */
    val shiftIds: MutableList<Long> = ArrayList()
    /**
     * Filled only by prepare, and only when configuration contains 2.
     */
    private val shiftNotesById = HashMap<Long, String>()
    val taskHelper = ShiftTaskSummary(currentEmployee)
    private val shiftChecker: PublishablePositionChecker

    /**
     * Holds only the current employee's requests on these shifts, so buildStatus needs no employee
     * filter.
     */
    private var shiftRequests: List<ShiftRequest> = ArrayList()

    init {
        // All queries share one try, so an SQLException skips the queries after it and their
        // fields keep their empty defaults.
        try {
            val positionIds = ArrayList<Long>()
            for (shift in shifts) {
                // shiftIds is filled before any query, so it is complete even when a query throws.
                shiftIds.add(shift.id)
                positionIds.add(shift.position)
            }

            val shiftEmployees = persistence.shiftEmployeeRepository
                .findByShiftIds(shiftIds)
            for (shiftEmployee in shiftEmployees) {
                // Groups rows by shift id. Example: rows for shifts 5, 5, 7 give {5: [two rows],
                // 7: [one row]}.
                var list = shiftEmployeesByShift[shiftEmployee.shiftId]
                if (list == null) list = ArrayList()
                list.add(shiftEmployee)
                shiftEmployeesByShift[shiftEmployee.shiftId] = list
            }


            // Keyed by employee id, which is how buildItem looks items up.
            itemsByShiftEmployee = persistence.employeeItemRepository
                .mapByEmployeeFromShifts(shiftEmployees)
            positionsById = persistence.positionRepository.mapByIds(positionIds)
            allowedPositionIds = LocationNameResolver.getAllowedPositionIds(
                persistence, permissionHandler
            )
            employeePositionIds = persistence.employeePositionRepository
                .findPositionIdSetForEmployee(currentEmployee.id)
            shiftRequests =
                persistence.shiftRequestRepository.findByShiftIdsAndEmployee(shiftIds, currentEmployee)
        } catch (e: SQLException) {
            Logger.logException(e)
        }

        // Built outside the try so the val is always assigned; after a failed query it gets
        // whatever allowedPositionIds holds, possibly the empty default.
        shiftChecker = PublishablePositionChecker(permissionHandler, allowedPositionIds)
    }


    override fun buildItem(context: Context, id: Long, shift: Shift): CustomShiftItem {
        // The ids are sets, so a duplicate row counts once in the totals, but each row is still
        // added to the lists.
        val allWorkingEmployeeIds = HashSet<Long>()
        val allOnCallEmployeeIds: HashSet<Long> = HashSet<Long>()
        val allEmployeeItems: MutableList<EmployeeItem> = ArrayList()
        val allEmployeeNames: MutableList<String> = java.util.ArrayList<String>()

        try {
            val shiftEmployees = shiftEmployeesByShift[shift.id]
            if (shiftEmployees != null) {
                for (shiftEmployee in shiftEmployees) {
                    // On-call staff are counted apart. They never appear in names or counts and
                    // only affect the stripe.
                    if (shiftEmployee.isOnCallEmployee) {
                        allOnCallEmployeeIds.add(shiftEmployee.employeeId)
                    } else {
                        allWorkingEmployeeIds.add(shiftEmployee.employeeId)

                        val employeeItem: EmployeeItem = itemsByShiftEmployee.getItemOrNoInfo(context, shiftEmployee.employeeId)

                        if (shiftEmployee.employeeId != currentEmployee.id) {
                            allEmployeeItems.add(employeeItem)
                            val employeeName = employeeItem.employee.displayFirstLast
                            allEmployeeNames.add(employeeName)
                        } else {
                            // The current employee goes to index 0 because image and initials are
                            // later taken from element 0. Example: working A, me, B gives the list
                            // [me, A, B].
                            allEmployeeItems.add(0, employeeItem)
                            val employeeName = employeeItem.employee.displayFirstLast
                            allEmployeeNames.add(0, employeeName)
                        }
                    }
                }
            }
        } catch (e: SQLException) {
            Logger.logException(e)
        }

        // True only when the shift starts after the factory was created and has more slots than
        // distinct working employees. Example: openSlots 3 with 2 working gives true for a future
        // shift.
        val hasFutureOpenSlots =
            (shift.startTStampMillis > nowMillis) && (shift.openSlots > allWorkingEmployeeIds.size)

        // Compares openSlots against the shift's stored working count, not the local set. An
        // allowed position makes the shift open regardless of time or visibility. Otherwise it
        // must have future open slots, be visible to the user's positions and not already include
        // the user.
        val isOpenForUser =
            (shift.openSlots > shift.working) && (allowedPositionIds.contains(shift.position) || (
                    hasFutureOpenSlots && shift.isVisibleToEmployee(employeePositionIds)
                            && !(allWorkingEmployeeIds.contains(currentEmployee.id))
                    ))

        var initials = ""
        var totalCount = allWorkingEmployeeIds.size

        var imageUrl = ""
        var employeeNames = ""

        // The branches are tried in order. Allowed position shows the full list. Open to the user
        // without schedule visibility shows only a count. If the user works the shift, coworker
        // permission decides between self plus a count and the full list. Anyone else sees the
        // full list.
        if (totalCount > 0) {
            val resolver: ShiftPermissionResolver = permissionHandler.availabilityResolver
            if (allowedPositionIds.contains(shift.position)) {
                imageUrl = allEmployeeItems[0].imageUrl
                employeeNames = TextUtils.join(", ", allEmployeeNames)
                initials = allEmployeeItems[0].employee.employeeFirstLastName
            } else if (isOpenForUser && !resolver.canSeeShiftsOnSchedule()) {
                employeeNames =
                    context.resources.getQuantityString(IdIds.employeesCount, totalCount, totalCount)
                initials = ""
                // Both end up empty; no image or initials are shown for count-only items.
                imageUrl = initials
            } else if (allWorkingEmployeeIds.contains(currentEmployee.id)) {
                if (!resolver.canSeeCoworkersOnShift()) {
                    // Example: totalCount 3 gives "My Name, " followed by the plural text for 2.
                    val coWorkerCount = totalCount - 1
                    imageUrl = itemsByShiftEmployee.getItemOrNoInfo(context, currentEmployee.id).imageUrl
                    initials = itemsByShiftEmployee.getItemOrNoInfo(context, currentEmployee.id).employee.employeeFirstLastName
                    if (totalCount > 1) {
                        val plurals = context.resources.getQuantityString(
                            IdIds.employeesCount, coWorkerCount, coWorkerCount
                        )
                        employeeNames = currentEmployee.displayFirstLast + ", " + plurals
                    } else {
                        employeeNames = currentEmployee.displayFirstLast
                    }
                } else {
                    imageUrl = allEmployeeItems[0].imageUrl
                    employeeNames = TextUtils.join(", ", allEmployeeNames)
                    initials = allEmployeeItems[0].employee.employeeFirstLastName
                }
            } else {
                imageUrl = allEmployeeItems[0].imageUrl
                employeeNames = TextUtils.join(", ", allEmployeeNames)
                initials = allEmployeeItems[0].employee.employeeFirstLastName
            }
        } else {
            // With no working employees, imageUrl and initials stay empty.
            employeeNames = context.getString(ResourceIds2.noEmployees)
        }

        // getStatus is the override point; the default here does not check availability.
        val status = getStatus(
            context, hasFutureOpenSlots, isOpenForUser, allWorkingEmployeeIds, shift
        )
        var stripeText = ""
        var stripeColorId = ColorIds.shiftStripeDefault

        // On-call wins over the open-shift stripe when both apply.
        if (allOnCallEmployeeIds.contains(currentEmployee.id)) {
            stripeText = context.getString(ResourceIds2.onCallStripe)
            stripeColorId = ColorIds.shiftStripeOnCall
        } else if (isOpenForUser) {
            stripeText = context.getString(ResourceIds2.openShiftStripe)
            stripeColorId = ColorIds.shiftStripeOpen
        }

        // shiftChecker is called as a function on the shift to choose the background colour.
        val bgColor = if (shiftChecker(shift)) {
            ColorIds.shiftBackgroundPublishable
        } else {
            ColorIds.shiftBackground
        }
        val builder = CustomShiftItem.Builder(context, id, shift)
            .setCompletedCount(allWorkingEmployeeIds.size)
            .setOverflowCount(allWorkingEmployeeIds.size)
            .formatTimes(context, calendar, timeZone, shift)
            .setSubText(shift.title)
            .setEmployeeNames(employeeNames)
            .setPositionWithIcon(context, positionsById[shift.position])
            .setLabelWithColors(
                status.stateText, status.colorId,
                status.iconData.iconId, status.iconData.colorId
            )
            .setStripe(stripeText, stripeColorId)
            .setBackgroundColor(bgColor)
            .setTag(getTagsText(shift.id))
            .setTask(getTasksText(context, shift.id))

        // Open items show the slot total instead of an avatar; all others get the image even when
        // it is empty.
        if (!isOpenForUser) {
            builder.setImage(imageUrl, initials)
        } else {
            builder.setTotalCount(shift.openSlots)
        }

        // Matches the condition in prepare; without a prior prepare call the lookup gives null.
        if (configuration.contains(2)) {
            builder.setNotes(shiftNotesById[shift.id])
        }
        builder.setDescribedItem(ShiftCell(shift, 1))
        return builder.build()
    }

    /**
     * Passes shiftNotesById to LocationNameResolver along with shifts and positionsById; the notes
     * buildItem shows are whatever it stores there.
     */
    override fun prepare() {
        if (configuration.contains(2)) {
            LocationNameResolver.resolveShiftLocationNames(
                persistence, AppPrefs.getPrimaryLocationName(),
                shifts, positionsById, shiftNotesById
            )
        }
    }

    /**
     * A label is built only when the user could request the shift: future open slots, not already
     * working, and visible to their positions. The user's request then picks the label. With no
     * request, "unavailable" appears only when checkAvailable is set and the shift is not
     * available. A rejected request gets alert text, colour and icon. Any other request gets the
     * pending icon, with full or partial text. A request that is neither full nor partial gets the
     * icon with empty text.
     */
    fun buildStatus(
        context: Context,
        hasFutureOpenSlots: Boolean,
        isOpenForUser: Boolean,
        workingIds: HashSet<Long>,
        shift: Shift,
        checkAvailable: Boolean
    ): DisplayStateData {
        var stateText = ""
        var stateColorId = ColorIds.stateDefault
        // Mutated in place below; it stays (0, 0) when no branch sets it.
        val icondata: StateIconData = StateIconData(0, 0)

        if (hasFutureOpenSlots
            && !(workingIds.contains(currentEmployee.id))
            && shift.isVisibleToEmployee(employeePositionIds)
        ) {
            try {
                // Only the first matching request is used if several exist for the shift.
                val request: ShiftRequest? = shiftRequests.firstOrNull { it.shiftId == shift.id }

                if (request == null) {
                    if (checkAvailable && !shift.available) {
                        stateText = context.getString(ResourceIds2.unavailable)
                        icondata.iconId = StyleIds.unavailable
                        icondata.colorId = ColorIds.stateAlert
                    }
                } else { // There is a request on the open shift
                    if (request.isRejected) {
                        stateText = context.getString(ResourceIds2.requestRejected)
                        stateColorId = ColorIds.stateAlert
                        icondata.iconId = StyleIds.requestRejected
                        icondata.colorId = ColorIds.stateAlert
                    } else {
                        if (request.isFullRequest) {
                            stateText = context.getString(ResourceIds2.requestFull)
                        } else if (request.isPartialRequest) {
                            val localizer = TimeRangeFormatter()
                            val timeText: String = localizer.formatTimeRange(
                                context,
                                request.startTimeTS,
                                request.endTimeTS
                            )
                            // The formatted time range is inserted into the localized
                            // partial-request text.
                            stateText = String.format(context.getString(ResourceIds2.requestPartial), timeText)
                        }
                        icondata.iconId = StyleIds.requestPending
                    }
                }
            } catch (e: SQLException) {
                Logger.logException(e)
            }
        } else if (isOpenForUser && workingIds.contains(currentEmployee.id)) {
            // the looked-up text is not used, the state text stays empty
            context.getString(ResourceIds2.alreadyWorking)
        }

        return DisplayStateData(stateText, stateColorId, icondata)
    }

    /**
     * The default passes false for checkAvailable; overrides can pass true.
     */
    open fun getStatus(
        context: Context,
        hasFutureOpenSlots: Boolean, isOpenForUser: Boolean,
        workingIds: HashSet<Long>, shift: Shift
    ): DisplayStateData {
        return buildStatus(
            context, hasFutureOpenSlots, isOpenForUser, workingIds, shift, false
        )
    }

    /**
     * The default is empty text for every shift; GeneralShiftTagTaskItemFactory overrides this and
     * getTasksText.
     */
    open fun getTagsText(shiftId: Long): String {
        return ""

    }

    open fun getTasksText(context: Context, shiftId: Long): String {
        return ""
    }
}
