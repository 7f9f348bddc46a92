/*
 * Builds the CustomShiftItem row for a shift, choosing the names, image, stripe, status label and
 * background the current employee sees. Construction reads the current employee and business
 * settings from PrefHelper and loads lookup tables from AppPersistence: every position and
 * employee item, the position ids this employee may manage, and the positions they hold. buildItem
 * loads the shift's assignments, computes whether the shift has open requirements and whether it
 * is shown as open, and picks a name display. It then takes a status label from getDisplayText and
 * fills one of three builder variants: on-call, open or plain. Because the constructor queries the
 * database, creating the factory can throw SQLException.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.extensions.getItem
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.PrefHelper
import com.zensato.app.core.util.TimeZoneUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import java.sql.SQLException
import java.util.Calendar
import java.util.TimeZone

open class GeneralItemFactory(var persistence: AppPersistence) : ShiftItemFactory() {

    /**
     * Read once at construction, so later changes to the stored current employee are not seen by
     * this instance.
     */
    protected val current = PrefHelper.getCurrentEmployee()
    private val business: AdminBusinessResponse = PrefHelper.getBusinessPrefs()

    /**
     * Both tables are keyed by id and are read by buildItem for position details and employee
     * names and images.
     */
    private var allPositions: LongSparseArray<Position> = LongSparseArray()
    private var allEmployees: LongSparseArray<EmployeeItem> = LongSparseArray()

    /**
     * Stays empty when neither permission check in init passes, so no position counts as managed
     * and only the employee's own positions can make a shift show as open.
     */
    private var allowedPositionIds = HashSet<Long>()
    //current employees positions
    protected var employeePositions = HashSet<Long>()

    /**
     * The zone comes from looking up the employee's timeZoneId in TimeZoneUtils.timezones, and it
     * is used for every shift's formatted times.
     */
    private val timeZone =
        TimeZone.getTimeZone(TimeZoneUtils.timezones[current.timeZoneId])
    protected val calendar = Calendar.getInstance(timeZone)
    /**
     * Fixed at construction, so with a long-lived factory a shift that has started since then
     * still counts as in the future.
     */
    protected val now: Long = System.currentTimeMillis()

    init {
        try {
            allPositions = persistence.positionRepository.allPositionArray
            allEmployees = persistence.employeeItemRepository.employeeItemArray

            // Modify or supervise rights manage every position; 0L is added so a shift whose
            // position is 0 also counts as managed.
            if (Employee.checkModifyOrSupervise(current)) {
                allowedPositionIds = persistence.positionRepository.allPositionsHash
                allowedPositionIds.add(0L)
            } else if (Employee.checkScheduling(current)) {
                allowedPositionIds =
                    persistence.permissionRepository.getPositionIdsForManage(current.id)
            }

            // Loaded whatever the role, because open-shift offers depend on the positions the
            // employee holds.
            employeePositions =
                persistence.employeePositionRepository.findPositionIdSetForEmployee(current.id)
        } catch (e: SQLException) {
            // Logged and rethrown, so a database failure aborts construction.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Returns the status label. When the shift has open requirements, the employee is not assigned
     * and holds its position, the label is taken from their request: no request gives "you can
     * take", a rejected one gives "rejected", any other gives "pending". A database error in that
     * branch yields an empty string. Otherwise the "you are working" label is given only when
     * showOpen is true and the employee is in workingIds, and in every other case the result is
     * empty.
     */
    open fun getDisplayText(
        context: Context,
        openRequirements: Boolean,
        showOpen: Boolean,
        workingIds: HashSet<Long>,
        shift: Shift
    ): String {
        var state: String = ""
        if (openRequirements) {
            if (!workingIds.contains(current.id) && employeePositions.contains(shift.position)) {
                try {
                    val request = persistence.shiftRequestRepository
                        .getEmployeeShiftRequests(shift, current)
                    state = if (request == null) {
                        context.getString(R.string.you_can_take_shift)
                    } else if (request.isRejected) {
                        context.getString(R.string.rejected_label)
                    } else {
                        context.getString(R.string.open_shift_pending)
                    }
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
                // Returning here means the "working" label below is never combined with a request
                // state.
                return state
            }
        }
        if (showOpen) {
            if (workingIds.contains(current.id)) {
                state = context.getString(R.string.you_are_working_on_shift)
            }
        }
        return state
    }

    override fun buildItem(context: Context, itemId: Long, shift: Shift): CustomShiftItem {
        val employeeIds = HashSet<Long>()
        val onCallEmployeeIds = HashSet<Long>()
        val employees = ArrayList<EmployeeItem>()
        val employeeNames = ArrayList<String>()
        try {
            // Each row is one assignment, and it is flagged as on-call or regular.
            val shiftEmployeeLoop = persistence.shiftEmployeeRepository.getShiftEmployeesByShift(shift)

            for (shiftEmployee in shiftEmployeeLoop) {
                // On-call assignees are not counted in employeeIds, so they do not fill slots for
                // openRequirements and never appear in the name display.
                if (shiftEmployee.isOnCallEmployee) {
                    onCallEmployeeIds.add(shiftEmployee.employeeId)
                    // on call employees are only tracked by id
                    continue
                }

                employeeIds.add(shiftEmployee.employeeId)
                val employeeItem = allEmployees.getItem(context, shiftEmployee.employeeId)
                // The current employee is put at index 0 so that, when they are assigned, their
                // name leads the list and employees[0] supplies their image.
                if (shiftEmployee.employeeId != current.id) {
                    employees.add(employeeItem)
                    employeeNames.add(employeeItem.employee.displayFirstLast)
                } else {
                    employees.add(0, employeeItem)
                    employeeNames.add(0, employeeItem.employee.displayFirstLast)
                }
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            throw e
        }

        // The shift must start after now and have fewer regular assignees than openSlots. For
        // example, with openSlots 3 and 2 assignees on a future shift the result is true.
        val openRequirements = shift.startTStampMillis > now && shift.openSlots > employeeIds.size
        // Slots are compared with shift.working here, not with employeeIds. A manager of the
        // position sees the shift as open whenever slots remain. Anyone else sees it as open only
        // if it has open requirements, they hold the position and they are not assigned.
        val showOpenShift = shift.openSlots > shift.working && (
            allowedPositionIds.contains(shift.position) ||
                openRequirements && employeePositions.contains(shift.position) && !employeeIds.contains(
                    current.id
                )
            )

        val nameDisplay: String
        val image: String
        val firstLast: String
        when {
            employeeIds.size > 0 -> {
                when {
                    // Managers always see every assignee's name, with the first assignee's image.
                    allowedPositionIds.contains(shift.position) -> {
                        nameDisplay = TextUtils.join(", ", employeeNames)
                        image = employees[0].imageUrl
                        firstLast = employees[0].employee.employeeFirstLastName
                    }

                    !showOpenShift || business.canViewOtherPeoplesShifts() -> {
                        // When the employee is assigned but coworkers are hidden, only their own
                        // name is shown, plus a count of the others. For example, 3 assignees give
                        // "own name, " followed by the plural string for 2.
                        if (employeeIds.contains(current.id) && !business.canSeeCoworkersOnShift()) {
                            image = allEmployees.getItem(context, current.id).imageUrl
                            firstLast =
                                allEmployees.getItem(context, current.id).employee.employeeFirstLastName
                            if (employeeIds.size > 1) {
                                val others = context.resources.getQuantityString(
                                    R.plurals.people,
                                    employeeIds.size - 1, employeeIds.size - 1
                                )
                                nameDisplay = "${current.displayFirstLast}, $others"
                            } else {
                                nameDisplay = current.displayFirstLast
                            }
                        } else {
                            nameDisplay = TextUtils.join(", ", employeeNames)
                            image = employees[0].imageUrl
                            firstLast = employees[0].employee.employeeFirstLastName
                        }
                    }

                    else -> {
                        // An open shift that others' shifts may not be viewed on shows only a head
                        // count, with no image or name.
                        nameDisplay = context.resources.getQuantityString(
                            R.plurals.people,
                            employeeIds.size, employeeIds.size
                        )
                        image = ""
                        firstLast = ""
                    }
                }
            }

            else -> {
                nameDisplay = context.getString(R.string.no_employees_text)
                image = ""
                firstLast = ""
            }
        }

        val displayText =
            getDisplayText(context, openRequirements, showOpenShift, employeeIds, shift)

        // The three variants differ only in their stripe, and an on-call assignment takes
        // precedence over open display.
        return when {
            onCallEmployeeIds.contains(current.id) -> {
                CustomShiftItem.Builder(context, itemId, shift)
                    .setCompletedCount(employeeIds.size)
                    .setOverflowCount(employeeIds.size)
                    .formatTimes(context, calendar, timeZone, shift)
                    .setSubText(shift.title)
                    .setEmployeeNames(nameDisplay)
                    .setPosition(context, allPositions.get(shift.position))
                    .setLabelOnly(displayText)
                    .setStripe(
                        context.getString(R.string.on_call),
                        R.color.new_palette6
                    )
                    .setBackgroundColor(
                        // if shift is open and needs publishing color it gray
                        if (business.shiftPublishEnabled &&
                            allowedPositionIds.contains(shift.position) &&
                            shift.needsPublish()
                        ) {
                            // Gray marks a shift that needs publishing, but only when publishing
                            // is enabled and the employee manages its position.
                            R.color.shift_gray_background
                        } else {
                            R.color.white
                        }
                    )
                    .also {
                        // A shift shown as open displays its open-slot total in place of an
                        // assignee image.
                        if (!showOpenShift) {
                            it.setImage(image, firstLast)
                        } else {
                            it.setTotalCount(shift.openSlots)
                        }
                    }
                    .build()
            }

            showOpenShift -> {

                CustomShiftItem.Builder(context, itemId, shift)
                    .setCompletedCount(employeeIds.size)
                    .setOverflowCount(employeeIds.size)
                    .formatTimes(context, calendar, timeZone, shift)
                    .setSubText(shift.title)
                    .setEmployeeNames(nameDisplay)
                    .setPosition(context, allPositions.get(shift.position))
                    .setLabelOnly(displayText)
                    .setStripe(context.getString(R.string.open), R.color.open_shift_color)
                    .setBackgroundColor(
                        // if shift is open and needs publishing color it gray
                        if (business.shiftPublishEnabled &&
                            allowedPositionIds.contains(shift.position) &&
                            shift.needsPublish()
                        ) {
                            R.color.shift_gray_background
                        } else {
                            R.color.white
                        }
                    )
                    .also {
                        if (!showOpenShift) {
                            it.setImage(image, firstLast)
                        } else {
                            // showOpenShift is always true in this branch, so only the total count
                            // is set.
                            it.setTotalCount(shift.openSlots)
                        }
                    }
                    .build()
            }

            else -> {
                CustomShiftItem.Builder(context, itemId, shift)
                    .setCompletedCount(employeeIds.size)
                    .setOverflowCount(employeeIds.size)
                    .formatTimes(context, calendar, timeZone, shift)
                    .setSubText(shift.title)
                    .setEmployeeNames(nameDisplay)
                    .setPosition(context, allPositions.get(shift.position))
                    .setLabelOnly(displayText)
                    .setStripe("", R.color.backgroundColor)
                    .setBackgroundColor(
                        // if shift is open and needs publishing color it gray
                        if (business.shiftPublishEnabled && allowedPositionIds.contains(shift.position) && shift.needsPublish()) {
                            R.color.shift_gray_background
                        } else {
                            R.color.white
                        }
                    )
                    .also {
                        if (!showOpenShift) {
                            // showOpenShift is always false in this branch, so the image is always
                            // set.
                            it.setImage(image, firstLast)
                        } else {
                            it.setTotalCount(shift.openSlots)
                        }
                    }
                    .build()
            }
        }
    }
}
