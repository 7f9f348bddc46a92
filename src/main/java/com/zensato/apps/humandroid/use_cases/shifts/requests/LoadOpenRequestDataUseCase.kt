/*
 * Loads the data for the screen that lists the pending requests on one open shift. It builds a
 * header item for the shift, reads the shift's pending requests and turns them into a grouped list
 * of rows. It returns either a success result holding both, or a message result. Database work
 * runs on Dispatchers.IO and each result is built on Dispatchers.Main. loadRequesters sets the
 * order of the sections, the builder helpers create each row, and computeRequestGap with
 * formatDurationLabel produce the uncovered-time text shown on partial requests.
 */
package com.zensato.apps.humandroid.use_cases.shifts.requests

import android.content.Context
import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.PartialShiftItemData
import com.zensato.apps.humandroid.adapter.items.PartialShiftRequestItem
import com.zensato.apps.humandroid.adapter.items.ShiftRequestItem
import com.zensato.apps.humandroid.adapter.items.SinglePartialShiftRequestItem
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory
import com.zensato.apps.humandroid.viewmodels.shifts.OpenRequestsViewModel
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException
import java.util.concurrent.TimeUnit

/**
 * Holds only the database manager and permission handler, so each invoke call builds its rows from
 * scratch and keeps nothing between calls.
 */
class LoadOpenRequestDataUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
) {

    /**
     * Returns SuccessResult only when the shift is still open and the row group is not empty.
     * Otherwise it returns an OpenRequestsResult with a message: count 2 when the shift is no
     * longer open, count 3 when there are no rows, and no count when an SQLException is thrown.
     */
    suspend operator fun invoke(
        context: Context,
        shift: Shift,
        itemListener: OpenRequestsViewModel.ItemListener
    ): ResultState {
        // Captured before the IO switch, and used as the timestamp of every message result,
        // including the error result in the catch block.
        val shiftId = shift.id

        return withContext(Dispatchers.IO) {
            try {
                // The factory is created with 3 as its first argument, then prepared before
                // buildItem is called on it.
                val shiftItemFactory = BaseShiftItemFactory.createForShift(
                    3, persistence, permissionHandler, shift
                )
                shiftItemFactory.prepare()

                val headerItem = shiftItemFactory.buildItem(context, shift.id, shift)

                // Pending requests are read before the openness check, so an SQLException from
                // this query also ends in the load-error result.
                val requests = persistence.shiftRequestRepository.findPendingByShiftId(shift.id)

                // Openness is read from the shift held by the built header item, not from the
                // shift that was passed in.
                if (!headerItem.shift.isOpenShift) {
                    // This shift is no longer open!
                    return@withContext withContext(Dispatchers.Main) {
                        OpenRequestsResult(
                            timestamp = shiftId,
                            count = 2,
                            message = context.getString(ResourceIds.shift_not_open_message)
                        )
                    }
                }

                val requestItemsGroup = loadRequesters(context, requests, shift, itemListener)

                withContext(Dispatchers.Main) {
                    // itemCount counts section headers as well as rows. The full-requests header
                    // is inserted whenever any full request exists, even if every full request was
                    // skipped for having employee id 0.
                    if (requestItemsGroup.itemCount > 0) {
                        SuccessResult(
                            OpenRequestsResultData(
                                customShiftItem = headerItem,
                                requesters = requestItemsGroup,
                            )
                        )
                    } else {
                        OpenRequestsResult(
                            timestamp = shiftId,
                            count = 3,
                            message = context.getString(ResourceIds.no_open_requests_message)
                        )
                    }
                }
            } catch (e: SQLException) {
                // Only SQLException becomes the load-error message; any other exception thrown
                // inside the try propagates to the caller.
                withContext(Dispatchers.Main) {
                    OpenRequestsResult(
                        timestamp = shiftId,
                        message = context.getString(ResourceIds.load_error_message)
                    )
                }
            }
        }
    }

    // Builds the rows: full requests first, then matched partial request pairs,
    // then the remaining valid and invalid partial requests.
    @Throws(SQLException::class)
    private suspend fun loadRequesters(
        context: Context,
        requesters: List<ShiftRequest>,
        shift: Shift,
        listener: OpenRequestsViewModel.ItemListener
    ): ItemGroup {
        // Every database read in this method happens inside this IO block, and the finished group
        // is handed back on Main.
        return withContext(Dispatchers.IO) {
            // Key true holds full requests and key false holds partial ones; a key is absent when
            // no request of that kind exists, hence the null-safe lookups below.
            val requestsMap = requesters.groupBy { it.isFullRequest }
            val group = ItemGroup()

            val ids = requesters.map { it.employeeId }
            // Display data for every requester, full or partial, is loaded in one call, so the
            // employee array and the position map serve all the row builders below.
            val itemData = KtStaffPresenter.loadItemDisplayData(persistence, ids, true, false)

            val employeePositionMap = itemData.employeePositionMap

            val employeeArray = itemData.employeesArray

            // Full requests are shown oldest first, ordered by creation time.
            val employeeWithFullRequest = requestsMap[true]
                ?.sortedBy { it.createdTimeTS }
                ?: emptyList()

            for (request in employeeWithFullRequest) {
                // Requests with employee id 0 get no row.
                if (request.employeeId == 0L) continue

                // We have a full request, use it
                val item = buildEmployeeItem(employeeArray, context, employeePositionMap, request)

                group.addItem(ShiftRequestItem(request, item, listener))
            }

            // Without this permission the group holds only full-request rows and no section
            // headers at all.
            if (permissionHandler.availabilityResolver.canRequestPartialShifts()) {
                if (employeeWithFullRequest.isNotEmpty()) {
                    // Inserted at index 0 after the full rows were added, so the header sits above
                    // them.
                    group.insertItem(0, SectionHeaderItem().apply {
                        setValueText(context.getString(ResourceIds.full_requests_header))
                    })
                }

                val activePartialShiftMatches =
                    persistence.partialShiftMatchRepository.findByShiftId(shift.id)

                if (activePartialShiftMatches.isNotEmpty()) {
                    group.addItem(SectionHeaderItem().apply {
                        setValueText(context.getString(ResourceIds.partial_matches_header))
                        subtitle = context.getString(ResourceIds.partial_matches_subtitle)
                    })
                }

                // Collects the ids of every request already shown inside a matched pair.
                // addRequestRows leaves these out so that a request does not appear a second time
                // as a single row.
                val requestIdsAddToPartialRequests = mutableListOf<Long>()

                // Pairs of partial requests matched for this shift
                activePartialShiftMatches.forEach { match ->
                    requestIdsAddToPartialRequests.add(match.firstRequestId)
                    requestIdsAddToPartialRequests.add(match.secondRequestId)

                    // Find the first request match
                    val firstRequest =
                        requesters.first(){ it.requestId == match.firstRequestId }

                    val item1 =
                        buildRequestItem(context, employeeArray, employeePositionMap, firstRequest)

                    // Find the other request match
                    val secondRequest =
                        requesters
                            .first { it.requestId == match.secondRequestId }

                    val item2 =
                        buildRequestItem(context, employeeArray, employeePositionMap, secondRequest)

                    // The match leftover is in minutes and the formatter takes seconds; for
                    // example 90 becomes 5400.
                    val leftOverTime = TimeUnit.MINUTES.toSeconds(match.leftover.toLong())

                    group.addItem(
                        PartialShiftRequestItem(
                            firstPartialShiftItemData = item1,
                            secondPartialShiftItemData = item2,
                            leftoverText = formatDurationLabel(context, leftOverTime),
                            listener = listener
                        )
                    )
                }

                // These have partial requests relative to the duration of the shift itself

                addRequestRows(
                    groupMap = requestsMap,
                    group = group,
                    shift = shift,
                    context = context,
                    listener = listener,
                    requestIdsAddToPartialRequests = requestIdsAddToPartialRequests,
                    employeeArray = employeeArray,
                    employeePositionMap = employeePositionMap,
                    isValid = true
                )

                // Same filter as the call above, but for requests whose valid flag is false, so
                // the invalid section always comes after the valid one.
                addRequestRows(
                    groupMap = requestsMap,
                    group = group,
                    shift = shift,
                    context = context,
                    listener = listener,
                    requestIdsAddToPartialRequests = requestIdsAddToPartialRequests,
                    employeeArray = employeeArray,
                    employeePositionMap = employeePositionMap,
                    isValid = false
                )
            }

            withContext(Dispatchers.Main) {
                group
            }
        }
    }

    /**
     * Adds one section of single partial-request rows. It takes the partial requests (key false)
     * that are not part of a matched pair and whose valid flag equals isValid. A header is added
     * only when at least one such request exists.
     */
    private fun addRequestRows(
        groupMap: Map<Boolean, List<ShiftRequest>>,
        group: ItemGroup,
        shift: Shift,
        context: Context,
        listener: OpenRequestsViewModel.ItemListener,
        requestIdsAddToPartialRequests: List<Long>,
        employeeArray: LongSparseArray<EmployeeItem>,
        employeePositionMap: Map<Long, List<Position>>,
        isValid: Boolean
    ) {
        // The list holds whichever validity isValid asks for. It is sorted by smallest gap first,
        // and requests with equal gaps are ordered by creation time, oldest first.
        val invalidRequests = groupMap[false]
            ?.filter {
                !requestIdsAddToPartialRequests.contains(it.requestId) && it.valid == isValid
            }
            ?.sortedWith(
                compareBy(
                    { computeRequestGap(shift, it) },
                    { it.createdTimeTS }
                )
            )
            ?: emptyList()

        if (invalidRequests.isNotEmpty()) {
            group.addItem(SectionHeaderItem().apply {
                setValueText(context.getString(if (isValid) ResourceIds.valid_requests_header else ResourceIds.invalid_requests_header))
            })
        }

        invalidRequests.forEach { request ->
            val item = buildRequestItem(context, employeeArray, employeePositionMap, request)

            group.addItem(
                SinglePartialShiftRequestItem(item,
                    leftoverText = formatDurationLabel(
                        context,
                        computeRequestGap(shift, request)
                    ),
                    listener = listener
                )
            )
        }
    }

    private fun buildEmployeeItem(
        array: android.util.LongSparseArray<com.zensato.app.core.model.EmployeeItem>,
        context: Context,
        positionMap: Map<Long, List<Position>>,
        request: ShiftRequest,
    ): EmployeeItem {
        // The item is read from the employee array keyed by the requester's employee id.
        val item = array.getItemOrNoInfo(context, request.employeeId)
        // An employee missing from the position map gets an empty list instead of null.
        item.applyFirstPositionColor(positionMap[request.employeeId] ?: emptyList())
        return item
    }

    private fun buildRequestItem(
        context: Context,
        array: android.util.LongSparseArray<com.zensato.app.core.model.EmployeeItem>,
        map: Map<Long, List<Position>>,
        second: ShiftRequest
    ): PartialShiftItemData {
        // The employee part of the row uses the same lookup and colouring as full-request rows.
        val item = buildEmployeeItem(array, context, map, second)

        // Label is start time, end time and request length; for example a request from 09:00 to
        // 13:00 spans 14400 seconds of timestamp difference, which is passed to
        // formatDurationSeconds.
        val duration =
            "${DateViewUtils.formatTimeInContext(context, second.startTimeTS)} - ${DateViewUtils.formatTimeInContext(context, second.endTimeTS)} \u2022 ${DateTimeUtils.formatDurationSeconds(second.endTimeTS - second.startTimeTS)}"

        return PartialShiftItemData(second, item, duration)
    }

    /**
     * When the request starts with the shift, the gap is the time from the request's end to the
     * shift's end. Otherwise it is the time from the shift's start to the request's start. For
     * example, with a shift from 0 to 28800, a request from 0 to 18000 gives 10800, and a request
     * from 7200 to 28800 gives 7200.
     */
    private fun computeRequestGap(shift: Shift, request: ShiftRequest): Long {
        return if (request.startTimeTS == shift.startTStamp)
            shift.endTStamp - request.endTimeTS
        else
            request.startTimeTS - shift.startTStamp
    }

    /**
     * A zero gap is shown as "0" followed by the short-minutes string. Any other value, including
     * a negative one, goes straight to formatDurationSeconds.
     */
    private fun formatDurationLabel(context: Context, timeToCover: Long): String {
        return if (timeToCover == 0L) {
            "0${context.getString(ResourceIds2.minutes_short)}"
        } else {
            DateTimeUtils.formatDurationSeconds(timeToCover)
        }
    }
}
