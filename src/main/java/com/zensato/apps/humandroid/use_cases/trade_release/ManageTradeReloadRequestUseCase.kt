/*
 * Reloads one trade request by id and packages it for display, running the whole body on
 * Dispatchers.IO. It reads the request, recalculates its state through TradeStatusResolver, loads
 * the initiator's profile item colored by their positions, and builds a CustomShiftItem through
 * DtrItemFactory. Each result object is built on Dispatchers.Main. A missing request yields error
 * code 2 and an SQLException yields the default code 1. Any other exception reaches the caller.
 */
package com.zensato.apps.humandroid.use_cases.trade_release

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.ui.TradeStatusResolver
import com.zensato.apps.humandroid.ui.item_factories.DtrItemFactory
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException

class ManageTradeReloadRequestUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager
) {

    /**
     * As an operator, the use case is called like a function. The context supplies string
     * resources and is passed on to item creation.
     */
    suspend operator fun invoke(context: Context, refreshStatus: Boolean, dtrObjId: Long): ResultState =
        withContext(Dispatchers.IO) {
            try {
                val dtrObject = persistence.dtrObjectHelper.getById(dtrObjId)
                if (dtrObject == null) {
                    // The labeled return leaves the outer withContext at once, so nothing below
                    // runs for a missing id.
                    return@withContext withContext(Dispatchers.Main) {
                        ReloadedRequestDataError(
                            errorCode = 2,
                            message = context.getString(ResourceIds2.requestNotFoundError)
                        )
                    }
                }

                // When refreshStatus is true, the admin resolver runs with no employee. Otherwise
                // the status is resolved for the employee from AppPrefs.getCurrentEmployee().
                val status = if (refreshStatus) {
                    TradeStatusResolver.resolveStatusForAdminWithPermissions(persistence, dtrObject, permissionHandler)
                } else {
                    TradeStatusResolver.resolveStatusWithPermissions(
                        persistence,
                        dtrObject,
                        AppPrefs.getCurrentEmployee(),
                        permissionHandler
                    )
                }

                // -2 means the state could not be calculated, so the stored one is kept
                if (status != -2) {
                    dtrObject.setCalculatedState(status)
                }

                // Load the initiator together with their positions
                val initiatorItem =
                    persistence.employeeItemRepository.findFirstByEmployeeAndSize(dtrObject.initiator, "profile")
                        ?: EmployeeItem.getNoInfoItem(context)
                // The position repository is passed in so that assigned positions can be resolved
                // into position records.
                val positions = persistence.employeePositionRepository.getEmployeeAssignedPositions(
                    dtrObject.initiator,
                    persistence.positionRepository
                )
                initiatorItem.applyFirstPositionColor(positions)


                // The factory receives the same persistence and permission handler, and it turns
                // the request into the item returned as item.
                val param =
                    DtrItemFactory.create(2, persistence, permissionHandler, dtrObject)
                val goneItem = param
                    .createItem(
                        context,
                        dtrObject.getId(),
                        dtrObject
                    )
                // Set to false on the built item before it is wrapped in the result.
                goneItem.singleLine = false

                withContext(Dispatchers.Main) {
                    SuccessResult(
                        ReloadedRequestData(
                            dtrObject = dtrObject,
                            item = goneItem,
                            initiatorItem = initiatorItem
                        )
                    )
                }
            } catch (e: SQLException) {
                // After logging, an error with the default errorCode 1 and a localized message is
                // returned instead of rethrowing.
                Logger.logException(e)
                withContext(Dispatchers.Main) {
                    ReloadedRequestDataError(
                        message = context.getString(
                            ResourceIds2.loadRequestError
                        )
                    )
                }
            }
        }
}
