/*
 * Turns trade and release requests (DTRObject) into CustomShiftItem rows. The constructor resolves
 * the current employee's time zone and loads all positions and employee items once. buildItem then
 * reuses those lookups, and the same calendar and time zone, for every row it formats.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context
import android.util.LongSparseArray

import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.extensions.getItem
import com.zensato.app.core.model.DTRObject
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

class IncomingRequestFactory(persistence: AppPersistence) : RequestItemFactory() {
    private val timeZone: TimeZone
    private val calendar: Calendar
    private val current: Employee = PrefHelper.getCurrentEmployee()
    private var allPositions: LongSparseArray<Position> = LongSparseArray()
    private var allEmployees: LongSparseArray<EmployeeItem> = LongSparseArray()

    /**
     * If a repository read throws SQLException, the trace is printed and any array not yet loaded
     * stays empty, so later lookups in it find no entries.
     */
    init {
        val timezoneId = TimeZoneUtils.timezones[current.timeZoneId]
        timeZone = TimeZone.getTimeZone(timezoneId)
        calendar = Calendar.getInstance(timeZone)
        try {
            val positionRepository = persistence.positionRepository
            allPositions = positionRepository.allPositionArray
            val employeeItemRepository = persistence.employeeItemRepository
            allEmployees = employeeItemRepository.employeeItemArray
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * Trades get the trade label and colour, and anything else gets the release ones. The partial
     * Shift holds only the id, start, end and position, which is enough for time formatting and
     * the position lookup. Each row reports a completed count of 1.
     */
    override fun buildItem(context: Context, requestTimeStamp: Long, dtrObject: DTRObject): CustomShiftItem {
        val employee = allEmployees.getItem(context, dtrObject.initiator)
        val label: String
        val color: Int
        if (dtrObject.isTrade) {
            label = context.getString(R.string.trade)
            color = R.color.trade_indicator_color
        } else {
            label = context.getString(R.string.release)
            color = R.color.release_indicator_color
        }

        val shift = Shift()
        shift.setPartialData(
                dtrObject.shiftId,
                dtrObject.shiftStart,
                dtrObject.shiftEnd,
                dtrObject.shiftPositionId
        )
        return CustomShiftItem.Builder(context, dtrObject.id, shift)
                .formatTimes(context, calendar, timeZone, shift)
                .setPosition(context, allPositions[dtrObject.shiftPositionId])
                .setImage(employee.imageUrl, employee.employee.employeeFirstLastName)
                .setEmployeeNames(employee.employee.getDisplayFirstLast())
                .setLabelOnly(TradeStateUtil.getStateText(context, dtrObject.getCalculatedState()))
                .setStripe(label, color)
                .setCompletedCount(1)
                .build()
    }
}
