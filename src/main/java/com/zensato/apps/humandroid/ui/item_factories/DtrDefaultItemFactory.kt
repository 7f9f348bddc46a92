package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.TradeStateUtil
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.Calendar
import java.util.TimeZone

/**
 * Builds one row per drop, trade or release request: the request's shift times and position, the
 * initiator's photo and name, the request's state and a stripe that tells trades from releases.
 * Every repository lookup runs once in init, so createItem only reads from maps.
 */
open class DtrDefaultItemFactory(
    persistence: DatabaseManager,
    dtrObjects: List<DTRObject>
) : DtrItemFactory() {

    protected val employee: Employee = AppPrefs.getCurrentEmployee()
    protected val timeZone: TimeZone = TimeZone.getTimeZone(TimeZoneIds.zoneIds[employee.timeZoneId])
    protected val calendar: Calendar = Calendar.getInstance(timeZone)
    protected val shiftIds: List<Long> = dtrObjects.map { it.shiftId }
    private var positions = LongSparseArray<Position>()
    private var employeeItems = LongSparseArray<EmployeeItem>()
    private var positionsByEmployeeId = HashMap<Long, MutableList<Position>>()

    init {
        // A failed read leaves the maps empty: rows then show no position and the no-info
        // employee.
        try {
            positions = persistence.positionRepository.mapByIds(dtrObjects.map { it.shiftPositionId })
            val displayData = KtStaffPresenter.loadItemDisplayData(persistence, dtrObjects.map { it.initiator })
            employeeItems = displayData.employeesArray
            positionsByEmployeeId = displayData.employeePositionMap
        } catch (ex: SQLException) {
            Logger.logException(ex)
        }
    }

    /**
     * rowId becomes the row's item id; callers pass the request's id.
     */
    override fun createItem(context: Context, currentUserId: Long, user: DTRObject): CustomShiftItem =
        rowBuilder(context, currentUserId, user).build()

    protected fun rowBuilder(context: Context, rowId: Long, dtrObject: DTRObject): CustomShiftItem.Builder {
        val item = employeeItems.getItemOrNoInfo(context, dtrObject.initiator)
        item.applyFirstPositionColor(positionsByEmployeeId[dtrObject.initiator])

        // Only id, start, end and position come from the request.
        val shift = Shift()
        shift.setPartialData(dtrObject.shiftId, dtrObject.shiftStart, dtrObject.shiftEnd, dtrObject.shiftPositionId)

        val stripe = context.getString(if (dtrObject.isTrade) R.string.trade else R.string.release)
        val stripeColor = if (dtrObject.isTrade) R.color.trade_indicator_color else R.color.release_indicator_color

        return CustomShiftItem.Builder(context, rowId, shift)
            .formatTimes(context, calendar, timeZone, shift, "MMM")
            .setPositionWithIcon(context, positions[dtrObject.shiftPositionId])
            .setImage(item.imageUrl, item.employee.employeeFirstLastName)
            .setEmployeeNames(item.employee.displayFirstLast)
            .setAccentColor(ColorResolver.resolveColor(context, item.firstPositionColor))
            .setLabelOnly(TradeStateUtil.getStateText(context, dtrObject.calculatedState))
            .setStripe(stripe, stripeColor)
            .setCompletedCount(1)
    }
}
