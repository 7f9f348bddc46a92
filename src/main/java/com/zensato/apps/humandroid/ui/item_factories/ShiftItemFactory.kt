/*
 * Turns shifts into CustomShiftItem rows for the current employee, choosing a stripe, trade
 * status, position and clock status, plus breaks and location names when the configuration holds 1
 * or 2. The constructor loads data shared by all rows: the positions of all shifts, the employee's
 * active shift ids and next shift, and the ids of shifts with time-clock records in a 48-hour
 * window. prepare must run before buildItem so that the break and location maps are filled.
 * Subclasses add tag and task text through two protected hooks.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.testing.ShiftCell
import com.zensato.apps.humandroid.ui.TradeStatusResolver
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.Calendar
import java.util.TimeZone

/**
 * Builds shift items; breaks and location names are added according to the configuration.
 */
open class ShiftItemFactory(
    persistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    private val shifts: List<Shift>
) : BaseShiftItemFactory() {
    protected val persistence: DatabaseManager

    @JvmField
    protected val permissionHandler: PermissionsManager
    protected val employee: Employee
    protected var employeeShiftIds: Set<Long> = emptySet()
    /**
     * Ids of shifts that have a time-clock record inside the window computed in init; records with
     * a shift id of 0 or less are skipped.
     */
    protected var shiftIdsWithClock: MutableSet<Long> = LinkedHashSet<Long>()
    protected val timeZone: TimeZone
    protected val calendar: Calendar
    protected val shiftIds: MutableList<Long> = ArrayList<Long>()
    /**
     * Filled by prepare when option 2 is set, keyed by shift id.
     */
    private val shiftLocationNames: HashMap<Long, String> = HashMap<Long, String>()
    private var employeeShift: Shift? = null
    /**
     * Filled by prepare when option 1 is set; each shift id maps to the current employee's breaks
     * on that shift.
     */
    private var breaksByShiftId: HashMap<Long, List<EmployeeBreak>> =
        HashMap<Long, List<EmployeeBreak>>()
    /**
     * Stays null if the position lookup throws, and buildItem then passes a null position for
     * every row.
     */
    private var divisionPositions: LongSparseArray<Position>? = null

    init {
        this.persistence = persistence
        this.permissionHandler = permissionHandler
        employee = AppPrefs.getCurrentEmployee()
        // The employee's time-zone id is used as an index into TimeZoneIds.ids. The same zone
        // backs calendar.
        timeZone = TimeZone.getTimeZone(TimeZoneIds.ids[employee.timeZoneId])
        calendar = Calendar.getInstance(timeZone)

        // One loop over shifts: populate shiftIds and collect positionIds for batched position fetch
        val positionIds: MutableList<Long> = ArrayList<Long>()
        for (shift in shifts) {
            shiftIds.add(shift.id)
            positionIds.add(shift.position)
        }

        // The first SQLException stops the remaining lookups. Fields not yet assigned keep their
        // defaults, so rows still build, just without clock data.
        try {
            divisionPositions = persistence.positionRepository
                .mapByIds(positionIds)

            employeeShiftIds = persistence.shiftRepository
                .getActiveShiftIds(employee, persistence)

            employeeShift = persistence.shiftRepository
                .getNextShift(persistence.shiftEmployeeRepository, employee)

            // This moves the shared calendar back one day. It is not reset before buildItem passes
            // it to formatTimes.
            calendar.add(Calendar.DATE, -1)
            val startTimestamp = DateTimeUtils.startOfDayEpochSeconds(calendar)
            // The window is 48 × 3,600 = 172,800 seconds long, measured from the start computed
            // one day back.
            val endTimestamp = startTimestamp + 48 * 3_600L
            val clocks = persistence.timeClockRepository
                .findInRange(startTimestamp, endTimestamp)

            for (clock in clocks) {
                if (clock.shiftId > 0) {
                    shiftIdsWithClock.add(clock.shiftId)
                }
            }
        } catch (e: SQLException) {
            Logger.logException(e)
        }
    }

    /**
     * Combines per-shift queries with the data loaded in init and prepare. A SQLException here
     * leaves the employee count at 0 and no trade status.
     */
    override fun buildItem(context: Context, rowId: Long, shift: Shift): CustomShiftItem {
        var status = ""
        var startColor = ColorIds.stripeDefault
        var employeeCount = 0
        var startText = ""
        var dtrObject: DTRObject? = null

        try {
            val shiftEmployees =
                persistence.shiftEmployeeRepository.findByShift(shift)
            employeeCount = shiftEmployees.size

            for (shiftEmployee in shiftEmployees) {
                // On-call takes priority over the trade and release stripes, which are only set
                // while startText is still empty.
                if (shiftEmployee.isOnCallEmployee && shiftEmployee.employeeId == employee.id) {
                    startText = context.getString(StringIds.onCallLabel)
                    startColor = ColorIds.stripeOnCall
                    break
                }
            }

            dtrObject = persistence.dtrObjectRepository.findLatestForShift(employee.id, shift.id)
        } catch (e: SQLException) {
            Logger.logException(e)
        }

        // A pending trade or release overrides the empty stripe
        if (dtrObject != null) {
            status = TradeStatusResolver.getStatusLabel(
                context,
                TradeStatusResolver.resolveStatusWithPermissions(persistence, dtrObject, employee, permissionHandler)
            )
            if (TextUtils.isEmpty(startText)) {
                // Trade is checked before release, so an object flagged as both shows the trade
                // stripe.
                if (dtrObject.isTrade) {
                    startText = context.getString(StringIds.tradeLabel)
                    startColor = ColorIds.stripeTrade
                } else if (dtrObject.isRelease) {
                    startText = context.getString(StringIds.releaseLabel)
                    startColor = ColorIds.stripeRelease
                }
            }
        }

        val builder = CustomShiftItem
            .Builder(context, rowId, shift)
            .formatTimes(context, calendar, timeZone, shift)
            .setSubText(shift.title)
            .setCompletedCount(employeeCount)
            .setPositionWithIcon(context, divisionPositions?.get(shift.position))
            .setLabelOnly(status)
            .setStripe(startText, startColor)
            .setTag(this.getTagsText(shift.id))
            .setTask(this.getTasksText(context, shift.id))
            .showNotesIcon(shift.notes)

        // Clock status is added only when the leave resolver reports no IP restriction.
        if (!permissionHandler.leaveResolver.hasIpRestriction()) {
            builder.setClockStatus(
                context,
                permissionHandler,
                this.employeeShiftIds,
                this.employeeShift,
                this.shiftIdsWithClock
            )
        }

        // 1: breaks
        if (this.configuration.contains(1)) {
            // A shift with no breaks, or a row built before prepare ran, gets an empty list
            // instead of null.
            var breaks: List<EmployeeBreak>? = this.breaksByShiftId[shift.id]

            if (breaks == null) {
                breaks = emptyList<EmployeeBreak>()
            }

            builder.setBreaks(breaks)
        }
        // 2: location names
        if (this.configuration.contains(2)) {
            // This is null when the location was not resolved or prepare has not run.
            builder.setNotes(
                shiftLocationNames[shift.id]
            )
        }

        builder.setDescribedItem(
            ShiftCell(
                shift,
                2
            )
        )

        return builder.build()
    }

    override fun prepare() {
        if (this.configuration.contains(2)) {
            LocationNameResolver.resolveShiftLocationNames(
                this.persistence,
                AppPrefs.getPrimaryLocationName(),
                shifts,
                this.divisionPositions,
                shiftLocationNames
            )
        }

        if (this.configuration.contains(1)) {
            // This local list shadows the shiftIds field and holds the same ids in the same order.
            val shiftIds: MutableList<Long> = ArrayList<Long>(shifts.size)

            for (shift in shifts) {
                shiftIds.add(shift.id)
            }

            // Query breaks of the current employee for all shift IDs at once
            val breaks = persistence.employeeBreakRepository
                .findByShiftIdsAndEmployee(
                    shiftIds,
                    employee.id
                )

            // Group breaks by shift ID
            for (eb in breaks) {
                // Each break copies its shift's current list and appends to it. For example, two
                // breaks on shift 5 give [b1] and then [b1, b2] under key 5.
                val shiftBreaks: MutableList<EmployeeBreak> =
                    breaksByShiftId[eb.shiftId]?.toMutableList() ?: ArrayList<EmployeeBreak>()
                shiftBreaks.add(eb)
                breaksByShiftId[eb.shiftId] = shiftBreaks
            }
        }
    }

    /**
     * Hooks for subclasses; the base class adds no tag or task text.
     */
    protected open fun getTagsText(shiftId: Long) = ""

    protected open fun getTasksText(context: Context, shiftId: Long) = ""
}
