/*
 * Wraps the trade controller's network calls for trade requests and mirrors their results into the
 * local database through the DTR object helper. loadRequestedTrades delegates to
 * handleLegacyAPIResult and syncs the returned range in its success action. Each other method
 * bridges a Retrofit enqueue callback into a coroutine with suspendCoroutine. That coroutine
 * resumes with the server's DTRObject or conflict map, or with an exception built either from a
 * localized AppError message or from the Throwable given to onError. fetchTradeConflicts reads the
 * trade back from the local database, so it relies on an earlier call, such as fetchTradeRequest,
 * having stored it.
 */
package com.zensato.app.core.manager

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.StringIds
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleLegacyAPIResult
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.trade.TradeConflict
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.DateTimeUtils
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResult
import com.selvavik.apps.common.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Response
import java.sql.SQLException
import java.util.Date

/**
 * Holds the Context used to resolve error strings, the Retrofit service that supplies the trade
 * controller, and the database manager, which is both the receiver of getDtrObjectHelper and an
 * argument to its methods.
 */
open class TradeRequestManager(
    private val context: Context,
    private val service: RetrofitService,
    private val persistence: DatabaseManager
) {

    /**
     * Loads the requested trades between the given dates and stores them locally.
     */
    suspend fun loadRequestedTrades(
        context: Context,
        employee: Employee,
        startDate: Date,
        endDate: Date
    ): ApiResult<List<DTRObject>> {
        // Both bounds become day strings in the employee's own time zone, so the server range
        // follows the employee's calendar days rather than the device zone; the full Date values
        // are kept for the local sync below.
        val startStr = DateTimeUtils.formatInEmployeeZone(employee, startDate, "yyyy-MM-dd")
        val endStr = DateTimeUtils.formatInEmployeeZone(employee, endDate, "yyyy-MM-dd")
        val call = service.getTradeController().getRequestedTradeRelease(startStr, endStr, 0L)

        // Uses the context parameter, which shadows the constructor property. On success the
        // returned list goes to batchSyncShiftRange with the employee ID and the range in whole
        // seconds, since dividing milliseconds by 1000 truncates, e.g. 90_500 ms becomes 90.
        return handleLegacyAPIResult(
            call,
            context,
            successActions = { data ->
                // Sync with the local database.
                persistence.getDtrObjectHelper().batchSyncShiftRange(
                    persistence,
                    employee.id,
                    startDate.time / 1000,
                    endDate.time / 1000,
                    data
                )
            },
            errorActions = {}
        )
    }

    /**
     * Cancels an existing trade request.
     *
     * @param tradeRequestId The ID of the trade request to cancel
     * @return The canceled trade request
     */
    suspend fun cancelTradeRequest(tradeRequestId: Long): DTRObject {
        // Suspends the caller until one of the callback methods below resumes the continuation
        // with the result or with an exception.
        return suspendCoroutine { continuation ->
            service.getTradeController().cancelRequest(tradeRequestId)
                .enqueue(object : CustomCallback<ApiResponse<DTRObject>>() {
                    override fun onSuccess(call: Call<ApiResponse<DTRObject>>, response: Response<ApiResponse<DTRObject>>) {
                        val responseBody = response.body()
                        val canceledRequest = responseBody?.data
                        // A missing body or a null data field counts as a failure and surfaces as
                        // an exception carrying the cancelRequestError text.
                        if (canceledRequest != null) {
                            // Only SQLException is caught here: a failed local write is logged and
                            // the cancelled request is still returned, so the caller sees success
                            // even when the local copy was not updated.
                            try {
                                // Add the cancelled trade request to the local database.
                                persistence.getDtrObjectHelper().addDtrObject(persistence, canceledRequest)
                            } catch (e: SQLException) {
                                Logger.logException(e)
                            }
                            continuation.resume(canceledRequest)
                        } else {
                            continuation.resumeWithException(AppError(context.getString(StringIds.cancelRequestError)).toThrowable())
                        }
                    }

                    override fun onError(call: Call<ApiResponse<DTRObject>>, t: Throwable) {
                        // The Throwable passed to onError is rethrown unchanged from
                        // cancelTradeRequest.
                        continuation.resumeWithException(t)
                    }
                })
        }
    }

    /**
     * Fetches the details for the trade request.
     *
     * @param requestId The ID of the trade request
     * @return The trade request
     */
    suspend fun fetchTradeRequest(requestId: Long): DTRObject {
        return suspendCoroutine { continuation ->
            service.getTradeController().getRequest(requestId).enqueue(
                object : CustomCallback<ApiResponse<DTRObject>>() {
                    override fun onSuccess(call: Call<ApiResponse<DTRObject>>, response: Response<ApiResponse<DTRObject>>) {
                        val responseBody = response.body()
                        val data = responseBody?.data
                        if (data != null) {
                            // setDeserializedValues runs first, so storeDtrObject receives the
                            // object after it has been updated; any Exception from either step is
                            // only logged, and the server object is still returned to the caller.
                            try {
                                // Set the deserialized values.
                                data.setDeserializedValues()

                                // Save the trade request to the local database.
                                persistence.getDtrObjectHelper().storeDtrObject(persistence, data)
                            } catch (e: Exception) {
                                Logger.logException(e)
                            }
                            continuation.resume(data)
                        } else {
                            // Same null rule as cancelTradeRequest, but with the tradeRequestError
                            // text.
                            continuation.resumeWithException(AppError(context.getString(StringIds.tradeRequestError)).toThrowable())
                        }
                    }

                    override fun onError(call: Call<ApiResponse<DTRObject>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                }
            )
        }
    }

    /**
     * Gets the scheduling conflicts of the trade request, grouped by trade user.
     *
     * @param tradeId The ID that identifies the trade request
     * @return The conflict descriptions by trade user ID
     */
    suspend fun fetchTradeConflicts(tradeId: Long): HashMap<Long, MutableList<String>> {
        // The server returns a list of inner lists; all inner lists are flattened into one map
        // from tradeUserId to that user's distinct conflict descriptions.
        return suspendCoroutine { continuation ->
            service.getTradeController().getTradeConflicts(tradeId).enqueue(
                object : CustomCallback<ApiResponse<List<List<TradeConflict>>>>() {
                    override fun onSuccess(
                        call: Call<ApiResponse<List<List<TradeConflict>>>>,
                        response: Response<ApiResponse<List<List<TradeConflict>>>>
                    ) {
                        val responseBody = response.body()
                        val employeeConflicts = responseBody?.data
                        if (employeeConflicts != null) {
                            // The initiator is read from the locally stored trade, not from the
                            // response, so the trade must already be in the database; a null
                            // lookup ends in the tradeRequestError exception.
                            try {
                                // Retrieve the trade request
                                val tradeRequest = persistence.getDtrObjectHelper().getById(tradeId)

                                if (tradeRequest != null) {
                                    // Parse the conflicts into an usable format.
                                    val conflicts = HashMap<Long, MutableList<String>>()
                                    for (employeeConflict in employeeConflicts) {
                                        for (singleConflict in employeeConflict) {
                                            // Filter out the trade initiator.
                                            if (singleConflict.employeeId != tradeRequest.initiator) {
                                                // Descriptions are grouped per tradeUserId and
                                                // duplicates are dropped while first-seen order is
                                                // kept: non-initiator conflicts (user 5, "A"), (5,
                                                // "A"), (5, "B"), (8, "A") give {5: ["A", "B"], 8:
                                                // ["A"]}.
                                                var conflictList = conflicts[singleConflict.tradeUserId]
                                                if (conflictList == null) {
                                                    conflictList = ArrayList()
                                                    conflictList.add(singleConflict.description)
                                                } else if (conflictList.size == 0
                                                    || !conflictList.contains(singleConflict.description)
                                                ) {
                                                    conflictList.add(singleConflict.description)
                                                }
                                                // The put matters for a newly created list; for an
                                                // existing list it stores the same reference again.
                                                conflicts[singleConflict.tradeUserId] = conflictList
                                            }
                                        }
                                    }
                                    continuation.resume(conflicts)
                                } else {
                                    continuation.resumeWithException(AppError(context.getString(StringIds.tradeRequestError)).toThrowable())
                                }
                            } catch (e: SQLException) {
                                // A database error while reading the trade is logged and reported
                                // as the same tradeRequestError failure as a missing trade.
                                Logger.logException(e)
                                continuation.resumeWithException(AppError(context.getString(StringIds.tradeRequestError)).toThrowable())
                            }
                        } else {
                            continuation.resumeWithException(AppError(context.getString(StringIds.tradeRequestError)).toThrowable())
                        }
                    }

                    override fun onError(
                        call: Call<ApiResponse<List<List<TradeConflict>>>>,
                        t: Throwable
                    ) {
                        continuation.resumeWithException(t)
                    }
                }
            )
        }
    }

    /**
     * Approves a trade request as a manager.
     */
    suspend fun approveRequest(tradeRequestId: Long, tradeUsersToNotify: HashSet<Long>): DTRObject {
        return suspendCoroutine { continuation ->
            val tradeUserIdsCsv = TextUtils.join(",", tradeUsersToNotify)
            service.getTradeController().managerApproveRequest(tradeRequestId, tradeUserIdsCsv)
                .enqueue(
                    object : CustomCallback<ApiResponse<DTRObject>>() {
                        override fun onSuccess(
                            call: Call<ApiResponse<DTRObject>>,
                            response: Response<ApiResponse<DTRObject>>
                        ) {
                            val responseBody = response.body()
                            val data = responseBody?.data
                            if (data != null) {
                                // Unlike cancelTradeRequest and fetchTradeRequest, success here
                                // requires the local store to succeed: if storeDtrObject throws,
                                // the error is logged and control falls through to the
                                // tradeRequestError exception.
                                try {
                                    persistence.getDtrObjectHelper().storeDtrObject(persistence, data)
                                    continuation.resume(data)
                                    // The return keeps execution from reaching the error resume
                                    // below; resuming a suspendCoroutine continuation a second
                                    // time throws IllegalStateException.
                                    return
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            }
                            continuation.resumeWithException(AppError(context.getString(StringIds.tradeRequestError)).toThrowable())
                        }

                        override fun onError(
                            call: Call<ApiResponse<DTRObject>>,
                            t: Throwable
                        ) {
                            continuation.resumeWithException(t)
                        }
                    }
                )
        }
    }

    /**
     * Rejects a trade request as a manager.
     */
    suspend fun rejectTrade(requestId: Long): DTRObject {
        return suspendCoroutine { continuation ->
            service.getTradeController().managerRejectTrade(requestId)
                .enqueue(
                    object : CustomCallback<ApiResponse<DTRObject>>() {
                        override fun onSuccess(
                            call: Call<ApiResponse<DTRObject>>,
                            response: Response<ApiResponse<DTRObject>>
                        ) {
                            val responseBody = response.body()
                            val data = responseBody?.data
                            // A response object that isRejected does not report as rejected is
                            // treated as a failure, so the caller only receives rejected trades; a
                            // throwing addDtrObject likewise falls through to the error.
                            if (data != null && data.isRejected()) {
                                try {
                                    persistence.getDtrObjectHelper().addDtrObject(persistence, data)
                                    continuation.resume(data)
                                    return
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            }
                            continuation.resumeWithException(AppError(context.getString(StringIds.tradeRequestError)).toThrowable())
                        }

                        override fun onError(
                            call: Call<ApiResponse<DTRObject>>,
                            t: Throwable
                        ) {
                            // Transport failures are rethrown unchanged, as in the other
                            // suspending calls.
                            continuation.resumeWithException(t)
                        }
                    }
                )
        }
    }
}
