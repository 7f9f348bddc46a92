/*
 * Turns the receivers of a trade or other request into shift list items. The constructor resolves
 * the current employee's time zone and batch-loads what createItem later reads by key: employee
 * items and their positions, shift tasks, and, for trades only, shift tags, shift positions and
 * per-receiver location notes. createItem builds a partial Shift from each receiver and picks a
 * status label and colour. It then fills a CustomShiftItem builder according to the contents of
 * ids and the trade flag.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTag
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.model.TradeReceiver
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.testing.ShiftCell
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskSummary
import java.util.Calendar
import java.util.TimeZone

open class ShiftTradeItemFactory(
    appPersistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    dtrObject: DTRObject,
    receivers: List<TradeReceiver>
) : TradeItemFactory() {

    val dtrObject: DTRObject
    val employee: Employee
    val timeZone: TimeZone
    val calendar: Calendar
    private val shiftIds: MutableList<Long>
    private val shiftTagsByShiftId: HashMap<Long, MutableList<ShiftTag>>
    private val shiftTasksByShiftId: Map<Long, List<ShiftTask>>
    var positionsByShiftId: LongSparseArray<Position>
    var employeeItems: LongSparseArray<EmployeeItem>
    /**
     * Keyed by receiver id and handed to LocationNameResolver in the constructor. Nothing else in
     * this class writes it, and it is read when notes are set.
     */
    private val receiverNotes = HashMap<Long, String>()
    private val shiftTaskUseCase: ShiftTaskSummary
    private val positionsById: LongSparseArray<Position>
    /**
     * One entry per receiver, pairing its id with its shift position and location. These entries
     * are the input for location-name resolution.
     */
    private val receiverItems: MutableList<LocationNameResolver.PositionLocationData> =
        ArrayList<LocationNameResolver.PositionLocationData>()
    private val positionsByEmployeeId: HashMap<Long, MutableList<Position>>

    init {
        this.dtrObject = dtrObject
        this.employee = AppPrefs.getCurrentEmployee()
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a bad ID
        // gives GMT times rather than an error.
        this.timeZone = TimeZone.getTimeZone(TimeZoneIds.zoneIds[employee.timeZoneId])

        this.calendar = Calendar.getInstance(timeZone)
        this.shiftIds = ArrayList<Long>(receivers.size)
        for (receiver in receivers) {
            shiftIds.add(receiver.shiftId)
        }

        // Tags are queried only for trades; other requests get an empty map.
        shiftTagsByShiftId = if (dtrObject.isTrade)
            appPersistence.shiftTagRepository.findTagsByShiftIds(shiftIds)
        else
            HashMap<Long, MutableList<ShiftTag>>()

        // Loaded for every request type, unlike tags and positions.
        shiftTasksByShiftId = appPersistence.shiftTaskRepository.findVisibleByShiftIds(permissionHandler, shiftIds)

        this.positionsByShiftId = LongSparseArray<Position>()

        this.employeeItems = LongSparseArray<EmployeeItem>()

        this.shiftTaskUseCase = ShiftTaskSummary(employee)

        positionsById = if (dtrObject.isTrade)
            appPersistence.positionRepository.mapByIds(receivers.map { it.shiftPositionId })
        else
            LongSparseArray<Position>()

        val employeeIds: MutableList<Long> = ArrayList<Long>()
        for (receiver in receivers) {
            employeeIds.add(receiver.employee)
            receiverItems.add(
                LocationNameResolver.PositionLocationData(
                    receiver.id,
                    receiver.shiftPositionId,
                    receiver.shiftLocationId
                )
            )
        }

        // Loads display items and position lists for all receiving employees in one call. A
        // receiver whose employee has no entry later goes through getItemOrNoInfo.
        val (employeesArray, employeePositionMap) = KtStaffPresenter.loadItemDisplayData(
            appPersistence,
            employeeIds
        )

        employeeItems = employeesArray
        positionsByEmployeeId = HashMap(employeePositionMap)

        // Built from the same receiver position IDs as positionsById. This map is the one the
        // location resolver receives.
        positionsByShiftId = if (dtrObject.isTrade)
            appPersistence.positionRepository.mapByIds(receivers.map { it.shiftPositionId })
        else
            LongSparseArray<Position>()

        if (dtrObject.isTrade)
            LocationNameResolver.resolvePositionLocationNames(
                appPersistence,
                AppPrefs.getBusinessPrefs().name,
                receiverItems,
                positionsByShiftId,
                receiverNotes
            )
    }

    override fun createItem(context: Context, rowId: Long, receiver: TradeReceiver): RequestItemData {

        // Read from the raw array before getItemOrNoInfo runs, so the flag returned with the
        // result tells whether this employee was actually loaded.
        val employeeHasItem = this.employeeItems[receiver.employee] != null

        val item = employeeItems.getItemOrNoInfo(context, receiver.employee)

        // Only the id, start, end and position are set from the receiver. positionsById is later
        // looked up with that position.
        val shift = Shift()
        shift.setPartialData(
            receiver.shiftId,
            receiver.shiftStart,
            receiver.shiftEnd,
            receiver.shiftPositionId
        )

        val positions: List<Position>? = positionsByEmployeeId[receiver.employee]

        item.applyFirstPositionColor(positions ?: emptyList())

        var statusColor: Int = ColorIds.statusNeutral
        var displayedStatus = ""

        // With 1 or 2 in ids, a receiver that has not expired gets a mapped status only when 2 is
        // absent. With ids {1, 2}, such a receiver keeps the neutral colour and empty text, while
        // an expired one shows the expired text in the pending colour in both cases.
        if (ids.contains(1) || ids.contains(2)) {
            if (!receiver.isExpired && !ids.contains(2)) {
                statusColor = when (receiver.statusDescription) {
                    "Accepted" -> {
                        displayedStatus = context.getString(ResourceIds2.statusAccepted)
                        ColorIds.statusAccepted
                    }
                    "Pending" -> {
                        displayedStatus = context.getString(ResourceIds2.statusPending)
                        ColorIds.statusPending
                    }
                    "Rejected" -> {
                        displayedStatus = context.getString(ResourceIds2.statusRejected)
                        ColorIds.statusRejected
                    }
                    else -> {
                        displayedStatus = receiver.statusDescription
                        ColorIds.statusNeutral
                    }
                }
            } else if (receiver.isExpired()) {
                statusColor = ColorIds.statusPending
                displayedStatus = context.getString(ResourceIds2.statusExpired)
            }
        }

        val builder = CustomShiftItem.Builder(context, rowId, shift)

        // The image, names, accent colour and status label are set only when ids contains 3.
        // Otherwise the row carries none of them.
        if (ids.contains(3)) {
            builder.setImage(item.imageUrl, item.employee.employeeFirstLastName)
                .setEmployeeNames(item.employee.displayFirstLast)
            builder.setAccentColor(ColorResolver.resolveColor(context, item.firstPositionColor))
                .setCompletedCount(1)
                .setLabel(displayedStatus, statusColor)
        }

        if (dtrObject.isTrade()) {
            // Times are formatted in the employee's time zone with the "MMM" pattern.
            builder.formatTimes(context, calendar, timeZone, shift, "MMM")
                .setPositionWithIcon(context, positionsById[shift.getPosition()])

            // Tag names are joined with " | ", and a shift with no tags gives an empty string.
            val tagsInString = shiftTagsByShiftId[receiver.shiftId]?.map { it.tagName }?.let {
                TextUtils.join(" | ", it)
            } ?: ""

            builder.setTag(tagsInString)
            builder.setTask(
                shiftTaskUseCase.formatSummaryForShift(
                    context,
                    shiftTasksByShiftId,
                    receiver.shiftId
                )
            )
        }

        if (dtrObject.isTrade()) {
            builder.setNotes(receiverNotes[receiver.id])
        }

        // For trades the described item is the shift; for other requests it is the employee's id.
        builder.setDescribedItem(if (dtrObject.isTrade) ShiftCell(shift, 3) else ShiftCell(item.employeeId, 4))

        return RequestItemData(builder.build(), RequestAdditionalData(employeeHasItem))
    }
}
