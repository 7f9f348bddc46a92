/*
 * Wraps the leave endpoints of RetrofitService and the leave stores of DatabaseManager for two
 * kinds of caller. The suspend functions turn each enqueued Retrofit call into a coroutine result.
 * Some go through handleAPIResult or handleLegacyAPIResult, and others use suspendCoroutine
 * directly, resuming with the data or throwing the AppError from toThrowable. The listener
 * functions enqueue the same calls with CustomCallback and report to the small interfaces declared
 * at the end. Some calls also write to persistence: fetched leave types are synced, pending and
 * approved leaves replace the stored range, and an unapproved leave is deleted locally.
 */
package com.zensato.app.core.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleAPIResult
import com.zensato.app.core.content.handleLegacyAPIResult
import com.zensato.app.core.content.requests.PendingApprovedLeaveRequestBody
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.employee.LeaveTypesResponse
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.LeaveType
import com.zensato.app.core.util.DateTimeUtils
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.logging.Logger
import retrofit2.Call
import retrofit2.Response
import java.sql.SQLException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps no mutable state beyond the two collaborators; each method builds its own call and its own
 * callback object.
 */
class LeaveManager(
    private val service: RetrofitService,
    val persistence: DatabaseManager
) {
    /**
     * Sends the new status and the reason through handleLegacyAPIResult with empty success and
     * error hooks. On success, the leave in the result gets setDeserializedValues before the
     * caller sees it.
     */
    suspend fun approveOrRejectLeave(context: Context, leaveID: Long, status: Int, reason: String) =
        handleLegacyAPIResult(
            service.leaveController.updateLeave(leaveID, status, reason),
            context,
            {},
            {}
        ).onSuccess { it.setDeserializedValues() }

    /**
     * Status -2 is the same value cancelLeaves sends. The coroutine resumes with the returned
     * leave after setDeserializedValues, or throws the AppError converted by toThrowable.
     */
    suspend fun rejectLeave(context: Context, leaveId: Long) =
        suspendCoroutine<Leave> { cont ->
            service.leaveController.updateLeave(leaveId = leaveId, status = -2)
                .enqueue(object : AppCallback<LegacyAPIResponse<Leave>>(context) {
                    override fun onError(apiErrorObject: AppError) {
                        cont.resumeWithException(apiErrorObject.toThrowable())
                    }

                    override fun onSuccess(
                        call: Call<LegacyAPIResponse<Leave>>,
                        response: Response<LegacyAPIResponse<Leave>>
                    ) {
                        // Body and data are both asserted present. The leave is prepared with
                        // setDeserializedValues first, then handed to resume, so derived fields
                        // are already filled.
                        response.body()!!.run {
                            data!!.apply { setDeserializedValues() }.also(cont::resume)
                        }
                    }
                })
        }

    /**
     * includeUnpaid true is sent as isHourly 1 and false as 0. hours goes out as startTime and
     * minutes as endTime. Resumes with the created leave after setDeserializedValues, or throws
     * the converted AppError.
     */
    suspend fun createLeave(
        context: Context,
        employeeId: Long,
        typeId: Long,
        startDate: String,
        endDate: String,
        includeUnpaid: Boolean,
        notes: String,
        hours: String,
        minutes: String
    ) =
        suspendCoroutine<Leave> { cont ->
            service.leaveController.createLeave(
                startDate = startDate,
                endDate = endDate,
                comment = notes,
                leaveType = typeId,
                startTime = hours,
                endTime = minutes,
                employee = employeeId,
                isHourly = if (includeUnpaid) 1 else 0
            )
                .enqueue(object : AppCallback<LegacyAPIResponse<Leave>>(context) {
                    override fun onError(apiErrorObject: AppError) {
                        cont.resumeWithException(apiErrorObject.toThrowable())
                    }

                    override fun onSuccess(
                        call: Call<LegacyAPIResponse<Leave>>,
                        response: Response<LegacyAPIResponse<Leave>>
                    ) {
                        response.body()!!.run {
                            data!!.apply { setDeserializedValues() }.also(cont::resume)
                        }
                    }
                })
        }

    /**
     * Returns whatever handleAPIResult yields for the range; nothing is stored and both hooks are
     * empty.
     */
    suspend fun getBlockedLeaves(context: Context, startDate: String, endDate: String) =
        handleAPIResult(
            service.leaveController.getBlockedLeaves(
                start = startDate,
                end = endDate
            ), context,
            {},
            {}
        )

    /**
     * Resumes with Unit, not with the types. Callers read them back from leaveTypeRepository, and
     * syncLeaveTypes runs before resume, so the stored types are current by the time the coroutine
     * continues unless storing failed.
     */
    suspend fun getLeaveTypes(context: Context) = suspendCoroutine<Unit> { cont ->
        service.leaveController.getLeaveTypes()
            .enqueue(object : AppCallback<LegacyAPIResponse<List<LeaveType>>>(context) {
                override fun onError(apiErrorObject: AppError) {
                    cont.resumeWithException(apiErrorObject.toThrowable())
                }

                override fun onSuccess(
                    call: Call<LegacyAPIResponse<List<LeaveType>>>,
                    response: Response<LegacyAPIResponse<List<LeaveType>>>
                ) {
                    response.body()!!.run {
                        persistence.leaveTypeRepository.run {
                            // Storing failures are only logged; the call still completes.
                            try {
                                syncLeaveTypes(data!!)
                            } catch (ex: Exception) {
                                Logger.logException(ex)
                            }
                        }
                        // Reached even when syncing threw, so a storage failure never becomes an
                        // exception for the caller.
                        cont.resume(Unit)
                    }
                }
            })
    }

    /**
     * year fills the first position of getLeaves, the slot getEmployeeLeaves fills with
     * leaveCategory. Unlike getLeave, these leaves are handed on without setDeserializedValues.
     */
    suspend fun getLeaves(context: Context, employeeId: Long, start: String, end: String, year: String) =
        suspendCoroutine<List<Leave>> { cont ->
            service.leaveController.getLeaves(year, employeeId, start, end)
                .enqueue(object : AppCallback<LegacyAPIResponse<List<Leave>>>(context) {
                    override fun onError(apiErrorObject: AppError) {
                        cont.resumeWithException(apiErrorObject.toThrowable())
                    }

                    override fun onSuccess(
                        call: Call<LegacyAPIResponse<List<Leave>>>,
                        response: Response<LegacyAPIResponse<List<Leave>>>
                    ) {
                        response.body()!!.run { data!!.also(cont::resume) }
                    }
                })
        }

    /**
     * Only entries whose isEnabled is true survive. For example, a map where type 3 is enabled and
     * type 5 is disabled resumes with key 3 alone; getLeaveTypesForEmployee passes the unfiltered
     * map instead.
     */
    suspend fun getEmployeeLeaveTypes(context: Context, employeeId: Long) =
        suspendCoroutine<Map<Long, LeaveTypesResponse.EmployeeLeave>> { cont ->
            service.staffController.getEmployeeLeaveTypes(employeeId)
                .enqueue(object : AppCallback<LegacyAPIResponse<LeaveTypesResponse>>(context) {
                    override fun onError(apiErrorObject: AppError) {
                        cont.resumeWithException(apiErrorObject.toThrowable())
                    }

                    override fun onSuccess(
                        call: Call<LegacyAPIResponse<LeaveTypesResponse>>,
                        response: Response<LegacyAPIResponse<LeaveTypesResponse>>
                    ) {
                        response.body()!!.run {
                            data!!.employeeLeaves
                                .filter { it.value.isEnabled }
                                .also(cont::resume)
                        }
                    }
                })
        }

    /**
     * queryDetails is sent as 1 or 0. setDeserializedValues runs before resume, so the caller gets
     * a leave with its derived values set.
     */
    suspend fun getLeave(context: Context, leaveId: Long, queryDetails: Boolean) =
        suspendCoroutine<Leave> { cont ->
            service.leaveController.getLeave(leaveId, if (queryDetails) 1 else 0)
                .enqueue(object : AppCallback<LegacyAPIResponse<Leave>>(context) {
                    override fun onError(apiErrorObject: AppError) {
                        cont.resumeWithException(apiErrorObject.toThrowable())
                    }

                    override fun onSuccess(
                        call: Call<LegacyAPIResponse<Leave>>,
                        response: Response<LegacyAPIResponse<Leave>>
                    ) {
                        response.body()!!.run {
                            data!!.also { leave ->
                                leave.setDeserializedValues()
                                cont.resume(leave)
                            }
                        }
                    }
                })
        }

    /**
     * Reads stored LeaveType rows for the map's keys only; the EmployeeLeave values are ignored.
     * The read runs synchronously on the calling thread inside suspendCoroutine. An SQLException
     * is logged and rethrown as an AppError throwable, while other exceptions are not caught here.
     */
    suspend fun toLeaveTypesById(leaveTypesMap: Map<Long, LeaveTypesResponse.EmployeeLeave>) =
        suspendCoroutine<LongSparseArray<LeaveType>> { cont ->
            try {
                cont.resume(persistence.leaveTypeRepository.mapByIds(leaveTypesMap.map { it.key }))
            } catch (ex: SQLException) {
                Logger.logException(ex)
                cont.resumeWithException(AppError("").toThrowable())
            }
        }

    /**
     * On success the stored leaves for these employees are replaced by the converted responses.
     * replaceLeaves is passed the same statuses and the raw second-based bounds, not the formatted
     * strings.
     */
    suspend fun fetchPendingApprovedLeaves(context: Context, start: Long, end: Long, employeeIds: List<Long>, showPending: Boolean) {
        // start and end are in seconds
        val startDate = DateTimeUtils.formatIso8601(start * 1000)
        // Both bounds are scaled to milliseconds before formatting, so an end of 86400 seconds
        // becomes 86400000. The formatter's result is asserted non-null when the request body is
        // built.
        val endDate = DateTimeUtils.formatIso8601(1000 * end)
        // Approved is status 1 and is always asked for; showPending adds status 0, giving [1] or
        // [1, 0].
        val statuses = arrayListOf(1).apply { if (showPending) add(0) }
        handleAPIResult(
            service.leaveController.getPendingApprovedLeaves(
                PendingApprovedLeaveRequestBody(
                    startDate!!,
                    endDate!!,
                    employeeIds,
                    statuses
                ).requestBody
            ), context,
            { leaveResponses ->
                persistence.leaveRepository.replaceLeaves(
                    employeeIds,
                    leaveResponses.map { leaveResponse -> leaveResponse.toLeave() },
                    start,
                    end,
                    statuses
                )
            },
            {}
        )
    }

    /**
     * The local copy is removed only after the server accepts the unapprove. A leave that is not
     * in leaveRepository is skipped by the null check.
     */
    suspend fun unApproveLeave(context: Context, leaveId: Long) =
        handleLegacyAPIResult(service.leaveController.unApproveLeave(leaveId), context, {
            persistence.leaveRepository.run {
                getById(leaveId)?.also { leave -> deleteItem(leave) }
            }
        }, {})

    // The listener API of the older copy (LeaveManager.java), which LeavesPresenter calls. Each
    // result arrives on CustomCallback's worker thread.

    /**
     * Fetches the company's leave types and stores them. Null data empties the stored types; the
     * listener then receives null.
     */
    fun getAllLeaveTypes(listener: LeaveTypeListener) {
        service.leaveController.getLeaveTypes().enqueue(object : CustomCallback<LegacyAPIResponse<List<LeaveType>>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<List<LeaveType>>>, response: Response<LegacyAPIResponse<List<LeaveType>>>) {
                val leaveTypes = response.body()?.data
                try {
                    persistence.leaveTypeRepository.syncLeaveTypes(leaveTypes ?: emptyList())
                } catch (ex: Exception) {
                    Logger.logException(ex)
                }
                // The listener is called even when syncing threw, and it receives the server's
                // list rather than what was stored.
                listener.loaded(leaveTypes)
            }

            override fun onError(call: Call<LegacyAPIResponse<List<LeaveType>>>, throwable: Throwable) {
                listener.onError()
            }
        })
    }

    /**
     * leaveCategory is the list mode, e.g. "upcoming" or "all_requested". Null data is an error.
     */
    fun getEmployeeLeaves(employeeId: Long, startDate: String, endDate: String, leaveCategory: String, listener: LeaveLoaderListener) {
        service.leaveController.getLeaves(leaveCategory, employeeId, startDate, endDate).enqueue(object : CustomCallback<LegacyAPIResponse<List<Leave>>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<List<Leave>>>, response: Response<LegacyAPIResponse<List<Leave>>>) {
                // Unlike the suspend getLeaves, a missing body or missing data ends in onError
                // instead of an exception.
                response.body()?.data?.let { listener.onLoad(it) } ?: listener.onError()
            }

            override fun onError(call: Call<LegacyAPIResponse<List<Leave>>>, throwable: Throwable) {
                listener.onError()
            }
        })
    }

    /**
     * Everyone's leave between the two days. Null data is an error here.
     */
    fun getWhoIsOnLeave(startDate: String, endDate: String, listener: LeaveLoaderListener) {
        // This overload of getLeaves takes only the two days, with no employee or category.
        service.leaveController.getLeaves(startDate, endDate).enqueue(object : CustomCallback<LegacyAPIResponse<List<Leave>>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<List<Leave>>>, response: Response<LegacyAPIResponse<List<Leave>>>) {
                val leaves = response.body()?.data
                if (leaves != null) listener.onLoad(leaves) else listener.onError()
            }

            override fun onError(call: Call<LegacyAPIResponse<List<Leave>>>, throwable: Throwable) {
                listener.onError()
            }
        })
    }

    /**
     * The stored leave types, read off the main thread; both outcomes are posted to the main
     * looper.
     */
    fun getLeaveTypesFromDatabase(listener: LeaveTypeListener) {
        // Starts a plain thread on each call; only an SQLException is caught and turned into
        // onError.
        Thread {
            try {
                val leaveTypes = persistence.leaveTypeRepository.getAll()
                // A Handler on the main looper is created for each post. Both outcomes therefore
                // reach the listener on the main thread, even though the read does not run there.
                Handler(Looper.getMainLooper()).post { listener.loaded(leaveTypes) }
            } catch (ex: SQLException) {
                Logger.logException(ex)
                Handler(Looper.getMainLooper()).post { listener.onError() }
            }
        }.start()
    }

    /**
     * Cancelling is an update to status -2.
     */
    fun cancelLeaves(id: Long, listener: LeaveCancelListener) {
        // Any successful response triggers onCancel; the returned leave is neither read nor
        // stored.
        service.leaveController.updateLeave(id, -2).enqueue(object : CustomCallback<LegacyAPIResponse<Leave>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<Leave>>, response: Response<LegacyAPIResponse<Leave>>) {
                listener.onCancel()
            }

            override fun onError(call: Call<LegacyAPIResponse<Leave>>, throwable: Throwable) {
                listener.onError(throwable.message ?: "")
            }
        })
    }

    /**
     * A full-day leave is sent as is_hourly 0, any other as is_hourly 1.
     */
    fun createLeave(
        employeeId: Long, leaveTypeId: Long, startDate: String, endDate: String, isFullDay: Boolean,
        startTime: String, endTime: String, comment: String, listener: LeaveCreateListener
    ) {
        // The flag here is the reverse of the suspend createLeave, where true sends 1. startTime
        // and endTime are passed straight through.
        service.leaveController.createLeave(
            startDate = startDate,
            endDate = endDate,
            comment = comment,
            leaveType = leaveTypeId,
            startTime = startTime,
            endTime = endTime,
            employee = employeeId,
            isHourly = if (isFullDay) 0 else 1
        ).enqueue(object : CustomCallback<LegacyAPIResponse<Leave>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<Leave>>, response: Response<LegacyAPIResponse<Leave>>) {
                // The created leave in the response is not passed on to the listener.
                listener.onCreate()
            }

            override fun onError(call: Call<LegacyAPIResponse<Leave>>, throwable: Throwable) {
                listener.onError(throwable.message ?: "")
            }
        })
    }

    /**
     * Reports through onCreate, the same as createLeave.
     */
    fun approveOrRejectLeave(id: Long, isApprovedStatus: Int, comment: String, listener: LeaveCreateListener) {
        // The comment travels with the status. Unlike the suspend approveOrRejectLeave, no leave
        // reaches the listener, and setDeserializedValues is not called.
        service.leaveController.updateLeave(id, isApprovedStatus, comment).enqueue(object : CustomCallback<LegacyAPIResponse<Leave>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<Leave>>, response: Response<LegacyAPIResponse<Leave>>) {
                listener.onCreate()
            }

            override fun onError(call: Call<LegacyAPIResponse<Leave>>, throwable: Throwable) {
                listener.onError(throwable.message ?: "")
            }
        })
    }

    fun getLeaveTypesForEmployee(employeeId: Long, listener: LeaveTypesListener) {
        service.staffController.getEmployeeLeaveTypes(employeeId).enqueue(object : CustomCallback<LegacyAPIResponse<LeaveTypesResponse>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<LeaveTypesResponse>>, response: Response<LegacyAPIResponse<LeaveTypesResponse>>) {
                val data = response.body()?.data
                // employeeLeaves goes to the listener unfiltered, so disabled types are included.
                if (data != null) listener.onLoaded(data.employeeLeaves) else listener.onError("")
            }

            override fun onError(call: Call<LegacyAPIResponse<LeaveTypesResponse>>, throwable: Throwable) {
                listener.onError(throwable.message ?: "")
            }
        })
    }

    /**
     * isApprovable is sent as conflicts 1 or 0. The leave gets its derived values before it is
     * handed on.
     */
    fun getLeave(leaveId: Long, isApprovable: Boolean, listener: BaseObjectLoadListener<Leave>) {
        service.leaveController.getLeave(leaveId, if (isApprovable) 1 else 0).enqueue(object : CustomCallback<LegacyAPIResponse<Leave>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<Leave>>, response: Response<LegacyAPIResponse<Leave>>) {
                val leave = response.body()?.data
                if (leave != null) {
                    leave.setDeserializedValues()
                    listener.onEntityLoaded(leave)
                } else {
                    listener.onError("")
                }
            }

            override fun onError(call: Call<LegacyAPIResponse<Leave>>, throwable: Throwable) {
                listener.onError("")
            }
        })
    }

    // The Java listeners take List<Leave>/List<LeaveType> as they are, without wildcards.
    @JvmSuppressWildcards
    interface LeaveTypeListener {
        /**
         * leaveTypes can be null, because getAllLeaveTypes forwards the response data as it is.
         */
        fun loaded(leaveTypes: List<LeaveType>?)
        fun onError()
    }

    /**
     * Serves getEmployeeLeaves and getWhoIsOnLeave. onLoad never receives null, since missing data
     * goes to onError.
     */
    @JvmSuppressWildcards
    interface LeaveLoaderListener {
        fun onLoad(leaves: List<Leave>)
        fun onError()
    }

    /**
     * Used by cancelLeaves, whose error text is the throwable's message when there is one.
     */
    interface LeaveCancelListener {
        fun onCancel()
        fun onError(error: String)
    }

    /**
     * Shared by createLeave and approveOrRejectLeave, so onCreate signals that either a new leave
     * or a status update succeeded.
     */
    interface LeaveCreateListener {
        fun onCreate()
        fun onError(error: String)
    }

    /**
     * Receives the same map type that getEmployeeLeaveTypes filters by isEnabled, here with every
     * entry kept.
     */
    interface LeaveTypesListener {
        fun onLoaded(leaveTypesEmbed: HashMap<Long, LeaveTypesResponse.EmployeeLeave>)
        fun onError(error: String)
    }
}
