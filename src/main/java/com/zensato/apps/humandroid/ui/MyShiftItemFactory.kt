/*
 * Builds shift list items from the current employee's point of view. The constructor reads the
 * employee and business settings. It then loads from persistence, once, the positions, the
 * employee's active shift ids, their next shift and the ids of shifts that have time clocks
 * between the start of yesterday and the end of today. buildItem reuses these cached values for
 * every shift, adds per-shift queries for the assigned employees and DTR objects, and passes
 * everything to CustomShiftItem.Builder. A SQLException is printed and leaves the affected values
 * at their defaults.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.DateUtil
import com.zensato.app.core.util.PrefHelper
import com.zensato.app.core.util.TimeZoneUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

import java.sql.SQLException
import java.util.Calendar
import java.util.TimeZone

/**
 * Item creator
 */
class MyShiftItemFactory : ShiftItemFactory  {

    /**
     * Persistence to configure factory
     */
    val persistence: AppPersistence

    /**
     * Parameters required by item
     */
    private val current: Employee
    /**
     * Read once at construction and passed to both the trade state lookup and the clock status of
     * every item.
     */
    private val business: AdminBusinessResponse

    /**
     * Set of all ongoing shifts for current user
     */
    private var ongoing = setOf<Long>()

    /**
     * Set of all shifts that have clocked
     */
    private var shiftsWithClocks = mutableSetOf<Long>()

    /**
     * First folowing shift in the timeline (starting not sooner than now)
     */
    private var upcoming: Shift? = null

    /**
     * Calendar
     */
    private val timeZone: TimeZone
    /**
     * The constructor moves this calendar back one day to find the clock window, and buildItem
     * then passes this same instance to formatTimes for every item.
     */
    private val calendar: Calendar

    /**
     * Position array
     */
    private var allPositions: LongSparseArray<Position>? = null

    /**
     * Creates the factory and caches data of the current employee
     *
     * @param persistence
     */
    constructor(persistence: AppPersistence) {
        this.persistence = persistence
        current = PrefHelper.getCurrentEmployee()
        business = PrefHelper.getBusinessPrefs()
        // The employee's timeZoneId is used as a key into TimeZoneUtils.timezones, and the value
        // found there is resolved to the zone used by the calendar.
        timeZone = TimeZone.getTimeZone(TimeZoneUtils.timezones[current.timeZoneId])
        calendar = Calendar.getInstance(timeZone)
        try {
            // If any query in this block throws, the fields not yet assigned keep their empty or
            // null initial values.
            allPositions = persistence.positionRepository.allPositionArray

            // Cache all crucial values form database
            ongoing = persistence.shiftRepository.getActiveShiftIds(current, persistence.shiftEmployeeRepository)
            upcoming = persistence.shiftRepository.getNextShift(persistence.shiftEmployeeRepository, current)

            // Shifts with clocks from yesterday and today
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val from = DateUtil.getStartOfDay(calendar)
            // Both bounds are in seconds: the window is 2 * 24 * 60 * 60 = 172800 seconds long, so
            // starting at midnight yesterday it ends at midnight after today.
            val clocks = persistence.timeClockRepository.getTimeClocksWithRange(from, from + 2 * 24L * 60 * 60)
            for (timeClock in clocks) {
                // Clocks with a shiftId of zero or less belong to no shift and are skipped.
                if (timeClock.shiftId > 0) shiftsWithClocks.add(timeClock.shiftId)
            }

        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * Build
     */
    override fun buildItem(context: Context, itemId: Long, shift: Shift): CustomShiftItem {

        // These defaults remain on the item if the queries below fail or nothing matches: no state
        // label, no stripe text, zero workers and the background color.
        var state = ""
        var verticalStripeText = ""
        var working = 0
        var verticalStripeColor = R.color.backgroundColor

        // Item to be fetched
        var dtrObject: DTRObject? = null

        // Try to fetch items data
        try {
            val shiftEmployees = persistence.shiftEmployeeRepository.getShiftEmployeesByShift(shift)
            // This counts every assigned employee, including on-call ones.
            working = shiftEmployees.size

            // Is there any on call employees?
            for (shiftEmployee in shiftEmployees) {
                // The on-call stripe is shown only when the current employee is the on-call one.
                // The first match stops the loop.
                if (shiftEmployee.isOnCallEmployee && shiftEmployee.employeeId == current.id) {
                    verticalStripeText = context.getString(R.string.on_call)
                    verticalStripeColor = R.color.new_palette6
                    break
                }
            }

            // Get DTR object on current shift
            val dtrs = persistence.dtrObjectRepository.getDTRObjectsByShift(shift.id)
            if (dtrs.isNotEmpty()) {
                // Only the last DTR object in the returned list is analysed.
                dtrObject = dtrs.last()
            }

        } catch (e: SQLException) {
            e.printStackTrace()
        }

        // Analyse DTR data
        if (dtrObject != null) {
            val simpleState = TradeStateUtil.getSimpleState(persistence, dtrObject, business)
            state = TradeStateUtil.getStateText(context, simpleState)
            // An on-call label keeps priority over trade and release, but the state label is still
            // set.
            if (TextUtils.isEmpty(verticalStripeText)) {
                // Trade is checked before release. If neither flag is set, the stripe keeps its
                // defaults.
                if (dtrObject.isTrade) {
                    verticalStripeText = context.getString(R.string.trade)
                    verticalStripeColor = R.color.trade_indicator_color
                } else if (dtrObject.isRelease) {
                    verticalStripeText = context.getString(R.string.release)
                    verticalStripeColor = R.color.release_indicator_color
                }
            }
        }

        val builder = CustomShiftItem.Builder(context, itemId, shift)
                .formatTimes(context, calendar, timeZone, shift)
                .setSubText(shift.title)
                .setCompletedCount(working)
                .setPosition(context, allPositions?.get(shift.position))
                .setClockStatus(context, business, ongoing, upcoming, shiftsWithClocks)
                .setLabelOnly(state)
                .setStripe(verticalStripeText, verticalStripeColor)

        // Breaks are added only when this configuration is enabled. They are limited to the
        // current employee's breaks, and each break is wrapped with the shift id.
        if (configuration.contains(ShiftItemFactory.CONFIGURATION_EMPLOYEE_BREAKS))
            builder.setBreaks(shift.employeeBreaks.filter {employeeBreak -> employeeBreak.employee_id == current.id}.map { EmployeeBreak(shift.id, it) })

        return builder.build()
    }

}
