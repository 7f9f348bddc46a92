/*
 * Builds the list of receiver items shown for a trade or release request given by id, and returns
 * it as a ResultState created on the main dispatcher. invoke does its loading on Dispatchers.IO.
 * It loads the request and its conflict notes. For trades it also loads the shift data of each
 * receiver. It then calls buildRequestItems once a counter of pending loads reaches zero.
 * buildRequestItems resolves the request's status, uses TradeItemFactory to turn each receiver
 * into an item, and keeps non-trade groups ordered by status code, then by title. SQL failures are
 * logged and turned into the localized load-error message.
 */
package com.zensato.apps.humandroid.use_cases.trade_release

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.TradeReceiverItem
import com.zensato.apps.humandroid.ui.TradeStatusResolver
import com.zensato.apps.humandroid.ui.item_factories.TradeItemFactory
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadApprovalDateUseCase(
    private val persistence: DatabaseManager,
    private val dtrManager: TradeRequestManager,
    private val ktShiftsManager: ShiftsManager,
    private val permissionHandler: PermissionsManager,
    private val currentEmployee: Employee
) {

    /**
     * Returns SuccessResult with the item group, or ErrorMessageResult with the load-error string
     * when the id matches no request or a SQLException is caught here; each result is built on
     * Dispatchers.Main.
     */
    suspend operator fun invoke(context: Context, isExpanded: Boolean, dtrObjectId: Long): ResultState {
        return withContext(Dispatchers.IO) {
            try {
                val dtrObject = persistence.dtrObjectHelper.getById(dtrObjectId) ?: return@withContext withContext(Dispatchers.Main) { ErrorMessageResult(context.getString(R.string.DTR_LOAD_ERROR)) }
                // Items are built once every pending load is done: conflicts, plus shift data for trades
                val callCount = AtomicInteger(if (dtrObject.isTrade) 2 else 1)
                val conflictData = HashMap<Long, List<String>>()
                // Conflict notes keyed by id; buildRequestItems looks them up by receiver id, so
                // receivers without an entry get null notes.
                conflictData.putAll(dtrManager.fetchTradeConflicts(dtrObjectId))

                var requestItems = ItemGroup()

                // For a non-trade the counter goes from 1 to 0 here and items are built at once;
                // for a trade it goes from 2 to 1, so building waits until shift data has been
                // fetched below.
                if (callCount.decrementAndGet() == 0) {
                    requestItems = buildRequestItems(context, dtrObject, conflictData, isExpanded)
                } else {
                    if (dtrObject.isTrade) {
                        try {
                            val receivers = persistence.tradeReceiverRepository.findByObjectIdSorted(dtrObject.id)
                            val receiverId: MutableList<Long> = ArrayList()
                            for (i in receivers.indices) {
                                // Shift ids are collected in repository order and handed to
                                // fetchShiftDataSuspend, so that shift data is loaded before the
                                // factory builds items.
                                receiverId.add(receivers[i].shiftId)
                            }

                            ktShiftsManager.fetchShiftDataSuspend(context, receiverId)

                            if (callCount.decrementAndGet() == 0) {
                                requestItems = buildRequestItems(context, dtrObject, conflictData, isExpanded)
                            }
                        } catch (e: SQLException) {
                            Logger.logException(e)
                            return@withContext withContext(Dispatchers.Main) { ErrorMessageResult(context.getString(R.string.DTR_LOAD_ERROR)) }
                        }
                    }
                }
                return@withContext withContext(Dispatchers.Main) { SuccessResult(requestItems) }
            } catch (e: SQLException) {
                Logger.logException(e)
                Logger.logError(e.localizedMessage)
                return@withContext withContext(Dispatchers.Main) { ErrorMessageResult(context.getString(R.string.DTR_LOAD_ERROR)) }
            }
        }
    }

    private suspend fun buildRequestItems(context: Context, dtr: DTRObject, conflictData: HashMap<Long, List<String>>, isExpanded: Boolean): ItemGroup {
        try {
            val receivers = persistence.tradeReceiverRepository.findByObjectIdSorted(dtr.id)

            val shiftItems = ItemGroup()
            val currentState = TradeStatusResolver.resolveStatusWithPermissions(persistence, dtr, currentEmployee, permissionHandler)

            // Only a resolved state other than -2 overwrites dtr.calculatedState; on -2 the
            // earlier value stays.
            if (currentState != -2) {
                dtr.calculatedState = currentState
            }

            // Expansion decides the groupBy value passed to TradeItemFactory.create: 2 when
            // expanded, 3 otherwise.
            val groupBy = if (isExpanded) 2 else 3
            val factory = TradeItemFactory.create(groupBy, persistence, permissionHandler, dtr, receivers)

            for (i in receivers.indices) {
                val receiver = receivers[i]
                val factoryData = factory.createItem(context, receiver.id, receiver)
                val customShiftItem = factoryData.customShiftItem
                val additionalItemData = factoryData.additionalItemData
                // Receivers whose employee the factory did not find produce no item at all.
                if (additionalItemData.employeeFound) {
                    val item = TradeReceiverItem(customShiftItem)
                    item.shiftId = receiver.id
                    item.setNotes(conflictData[receiver.id])

                    item.setDetailsVisible(dtr.isTrade)
                    item.expanded = isExpanded
                    item.statusCode = receiver.confirmed
                    // Expired receivers are always disabled; otherwise the expanded view enables
                    // every receiver and the collapsed view only confirmed ones.
                    item.isEnabled = !receiver.isExpired && (isExpanded || receiver.isConfirmed)

                    if (!dtr.isTrade) {
                        // Find the insert position by status code, then by title within the same status
                        val existingCount = shiftItems.items.size
                        var insertAt = 0
                        // The scan stops at the first existing item with the same status code
                        // whose title is not less than the new title (ignoring case), or at one
                        // with a lower status code. This gives descending status and ascending
                        // title. Example: the group holds status 2, then status 1 titled "Carl". A
                        // new status-1 item "Bea" passes index 0, because 2 is neither equal nor
                        // lower. It stops at index 1, because "Carl" >= "Bea", and is inserted at
                        // index 1.
                        while (true) {
                            if (insertAt >= existingCount) {
                                // -1 means no stop point was found, so the item is appended at the
                                // end.
                                insertAt = -1
                                break
                            }
                            // This cast holds because only TradeReceiverItem instances are
                            // added to this group.
                            val existing = shiftItems.getItem(insertAt) as TradeReceiverItem
                            if (existing.statusCode == receiver.confirmed) {
                                val orderBy = existing.title.compareTo(item.title, ignoreCase = true)
                                if (orderBy >= 0) {
                                    break
                                }
                            } else if (existing.statusCode < receiver.confirmed) {
                                break
                            }
                            insertAt++
                        }
                        if (insertAt > -1) {
                            shiftItems.insertItem(insertAt, item)
                        } else {
                            shiftItems.addItem(item)
                        }
                    } else {
                        // Trade items keep the order returned by findByObjectIdSorted.
                        shiftItems.addItem(item)
                    }
                }
            }
            return shiftItems
        } catch (e: SQLException) {
            Logger.logException(e)
            // The SQLException is logged and rethrown as the throwable built from AppError with
            // the load-error string, so callers see that throwable rather than a SQLException.
            throw AppError(context.getString(R.string.DTR_LOAD_ERROR)).toThrowable()
        }

    }
}
