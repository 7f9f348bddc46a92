/*
 * Builds the detailed display data for one shift on a background dispatcher. The shift becomes a
 * display item shaped by the enabled view configurations. The shift's employees are split into
 * on-call and working id sets, and the current employee's shift requests are looked up. If the
 * given employee has a latest trade object for the shift, its status is resolved and items are
 * built for a limited number of its receivers. Everything is packed into a success result, while
 * an SQLException from these steps is logged and returned as an error result.
 */
package com.zensato.apps.humandroid.use_cases.shifts.single_shift_fetch

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.TradeReceiver
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.TradeStatusResolver
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import com.zensato.apps.humandroid.ui.item_factories.TradeItemFactory
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException

class LoadShiftDetailedItemUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager
) {

    /**
     * One factory is created from the whole receiver list, and each receiver then gets one item.
     * The id passed is the receiver's shift id for a trade and the receiver's employee otherwise.
     * An empty list adds nothing.
     */
    private fun addReceiverItems(
        context: Context,
        dtrObject: DTRObject,
        receivers: List<TradeReceiver>,
        itemGroup: ItemGroup
    ) {
        if (receivers.isNotEmpty()) {
            val itemBuilder = TradeItemFactory.create(
                1,
                persistence,
                permissionHandler,
                dtrObject,
                receivers
            )
            for (receiver in receivers) {
                itemGroup.addItem(
                    itemBuilder.createItem(
                        context,
                        if (dtrObject.isTrade) receiver.shiftId else receiver.employee,
                        receiver
                    ).customShiftItem
                )
            }
        }
    }

    suspend operator fun invoke(
        context: Context,
        shift: Shift,
        employee: Employee,
        flag: Int,
        enabledViews: HashSet<Int>,
        maxSubTmItems: Int
    ): SingleShiftFetchResult = withContext(Dispatchers.Default) {
        // Build the shift into an item
        val builder = BaseShiftItemFactory.createForShift(
            flag,
            persistence,
            permissionHandler,
            shift
        )

        // Each enabled view type is registered as a configuration before the code calls prepare()
        // and then buildItem().
        for (viewType in enabledViews) {
            builder.addConfiguration(viewType)
        }

        builder.prepare()
        // Stays false when no trade object exists or when the receivers fit within maxSubTmItems.
        var objectLoadFlag = false
        try {
            val shiftItem = builder.buildItem(context, shift.id, shift)

            // ON CALL STUFF
            val shiftEmployees = persistence.shiftEmployeeRepository.getShiftEmployees(shift)
            val onCallEmployees = HashSet<Long>()
            val nonOnCallEmployees = HashSet<Long>()
            // Each row adds its employee id to one set, so a repeated id is kept once. An id
            // marked on-call in one row and not in another ends up in both sets.
            for (shiftEmployee in shiftEmployees) {
                if (shiftEmployee.isOnCallEmployee) {
                    onCallEmployees.add(shiftEmployee.employeeId)
                } else {
                    nonOnCallEmployees.add(shiftEmployee.employeeId)
                }
            }

            val currentEmployee = AppPrefs.getCurrentEmployee()

            // Check the shift request status
            val shiftRequest = persistence.shiftRequestRepository.getEmployeeShiftRequests(
                shift,
                currentEmployee
            )

            // Go through the trade status process
            val objectItemGroup = ItemGroup()

            val dtrObjectHelper = persistence.dtrObjectHelper
            // This lookup uses the employee parameter, whereas the shift request lookup above uses
            // the current employee from AppPrefs.
            val dtrObject = dtrObjectHelper.findLatestForShift(employee.id, shift.id)
            if (dtrObject != null) {
                dtrObject.calculatedState = (TradeStatusResolver.resolveStatusWithPermissions(
                    persistence,
                    dtrObject,
                    employee,
                    permissionHandler
                ))

                val receivers = persistence.getTradeReceiverRepository().getReceiversForDTR(dtrObject.id)
                    ?: emptyList()
                // Flags that more receivers exist than are shown
                objectLoadFlag = receivers.size > maxSubTmItems
                // With maxSubTmItems 3 and 5 receivers, the flag is true and only the first 3 get
                // items. With exactly 3 receivers, the flag is false. A null repository result
                // counts as an empty list.
                addReceiverItems(
                    context,
                    dtrObject,
                    receivers.take(maxSubTmItems),
                    objectItemGroup
                )
            }

            val data = ShiftsPresenter.AdditionalShiftData(
                shiftRequest,
                dtrObject,
                objectItemGroup,
                objectLoadFlag
            )
            // The result object is created on the main dispatcher and then returned through the
            // outer Default context.
            withContext(Dispatchers.Main) {
                SingleShiftFetchResult.FetchSuccess(
                    item = shiftItem,
                    working = nonOnCallEmployees,
                    onCall = onCallEmployees,
                    additionalShiftData = data
                )
            }
        } catch (e: SQLException) {
            // Only SQLException is caught here, so any other exception reaches the caller.
            Logger.logException(e)
            withContext(Dispatchers.Main) {
                SingleShiftFetchResult.ErrorResult(AppError.factory.fromException(e))
            }
        }
    }
}
