/*
 * Loads shifts, open shifts, shift requests, breaks, tags and tasks from the shifts controller,
 * writes the results to the local repositories, and then hands them to callers. Callers receive
 * results through listener interfaces, coroutine continuations or ApiResponse2 values, and the
 * nested callback classes connect Retrofit callbacks to each of these. Loads that need several
 * requests share one mutable result list and one AtomicInteger counter: each response adds its
 * part under one of the three locks, and the response that brings the counter to zero stores and
 * reports everything. Paged open-shift loads continue page by page through storeShiftPage. Once a
 * list of shifts is loaded, its tags and tasks are fetched on a background thread that blocks on a
 * CountDownLatch until both fetches report.
 */
package com.zensato.app.core.manager

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonElement
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.DetailedError
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.alsoIfSuccess
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.extensions.toEpochSeconds
import com.selvavik.apps.common.logging.Logger
import com.zensato.app.core.StringIds
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleAPIResult
import com.zensato.app.core.content.handleLegacyAPIResult
import com.zensato.app.core.content.requests.ShiftDeleteRequestBody
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.content.response.AdvancedMetadataAPIResponse
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.InnerObject
import com.zensato.app.core.deserialization.ShiftEmployeeInnerObject
import com.zensato.app.core.deserialization.employee.EmployeeConflicts
import com.zensato.app.core.deserialization.shift.NewShiftRequestResponse
import com.zensato.app.core.deserialization.shift.OldShiftRequestResponse
import com.zensato.app.core.deserialization.shift.PartialMatchResponse
import com.zensato.app.core.deserialization.shift.ShiftTagAPI
import com.zensato.app.core.deserialization.shift.ShiftTaskAPI
import com.zensato.app.core.deserialization.shift.ShiftTaskDetailsAPI
import com.zensato.app.core.deserialization.shift.TaskEmployeeAPI
import com.zensato.app.core.deserialization.shift.tasks.TaskChangeStatusResponse
import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.model.AllBreakUpdate
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreakConflicts
import com.zensato.app.core.model.EmployeeBreaks
import com.zensato.app.core.model.PartialShiftMatch
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftEmployee
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.app.core.performance.PerformanceTracker
import com.zensato.app.core.performance.ShiftTraceNames
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.BatchFetcher
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.DateUtil
import com.zensato.app.core.util.PrefHelper
import java.sql.SQLException
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Response
import com.zensato.app.core.R
import com.zensato.app.core.deserialization.shift.PartialShiftMatchesResponse
import com.selvavik.apps.common.content.GsonProvider
import com.zensato.app.core.manager.ShiftSyncManager.SyncCallback

/**
 * shiftsManager here is the ShiftSyncManager that serves acknowledgment counts, break conflicts,
 * employee shifts and requests for approval. persistence is internal so that the nested callbacks
 * and companion functions can store through it.
 */
class ShiftsManager(
    private val service: RetrofitService,
    internal val persistence: DatabaseManager,
    private val performanceLogger: PerformanceTracker,
    private val shiftsManager: com.zensato.app.core.manager.ShiftSyncManager,
    private val permissionHandler: PermissionsManager,
) : CommonSyncManager {
    /**
     * shiftsLock guards the shared batch list in getMultipleShifts. tasksLock guards the tag list
     * in StoreShiftTagsCallback, and requestsLock guards the task list in ShiftTaskFetchCallback.
     */
    private val shiftsLock = ReentrantLock()
    private val tasksLock = ReentrantLock()
    private val requestsLock = ReentrantLock()

    /**
     * Splits the ids into batches of at most 100 and requests them in parallel. All batches share
     * one result list and one counter, so the listener gets a single onLoaded with every shift
     * once the last batch answers. An empty id list reports an empty list at once, without a
     * request.
     */
    fun fetchShiftsByIds(ids: List<Long>, listener: ListCallback<Shift>) {
        if (ids.isEmpty()) {
            listener.onLoaded(ArrayList())
            return
        }
        // Works on a copy, so the subList batches below are views of this list and not of the
        // caller's list.
        val shiftIdsTemp = ids.toMutableList()
        val shifts = ArrayList<Shift>()
        // Up to 100 ids fit in one request, so the counter starts at 1 and the only response
        // completes the load.
        if (shiftIdsTemp.size <= 100) {
            getMultipleShifts(
                shiftIdsTemp,
                shifts,
                AtomicInteger(1),
                listener
            )
        } else {
            // Ceiling division: 250 ids give 250 / 100 = 2, plus 1 for the remainder of 50, so 3
            // batches. 200 ids give exactly 2 batches.
            val size = shiftIdsTemp.size / 100 + if (shiftIdsTemp.size % 100 == 0) 0 else 1
            // Shared by every batch. Each successful response decrements it, and only the response
            // that reaches zero stores and reports.
            val batchCounter = AtomicInteger(size)
            for (i in 0 until size) {
                val start = 100 * i
                // The last batch is cut at the list size. For 250 ids, batch 2 covers indices 200
                // until 250 instead of 300.
                val end = if (100 * i + 100 > shiftIdsTemp.size) shiftIdsTemp.size else 100 * i + 100
                val batchIds = shiftIdsTemp.subList(start, end)
                getMultipleShifts(
                    batchIds,
                    shifts,
                    batchCounter,
                    listener
                )
            }
        }
    }

    /**
     * Requests one batch of shifts with their employee, on-call and request fields, and adds the
     * result to the entries list that all batches share.
     */
    private fun getMultipleShifts(
        shiftIds: List<Long>,
        entries: MutableList<Shift>,
        batchCounter: AtomicInteger,
        callback: ListCallback<Shift>
    ) {
        // An empty batch reports an empty list directly and leaves batchCounter unchanged.
        if (shiftIds.isEmpty()) {
            callback.onLoaded(ArrayList())
            return
        }

        // The ids are sent as one comma-separated string, so [4, 8, 15] becomes 4,8,15.
        val call = service.shiftsController.getMultipleShifts(
            TextUtils.join(",", shiftIds),
            Shift.SHIFT_FIELDS,
            "timestamp",
            "timestamp",
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS,
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS,
            OldShiftRequestResponse.shiftRequestFields,
            OldShiftRequestResponse.partialShiftRequestsFields
        )

        call.enqueue(object : CustomCallback<ApiResponse<List<Shift>>>() {
            // A failed batch reports its error on its own and leaves the counter as it is, so
            // after any failure the combined onLoaded is not reached.
            override fun onError(call: Call<ApiResponse<List<Shift>>>, t: Throwable) {
                callback.onError(t.message)
            }

            override fun onSuccess(call: Call<ApiResponse<List<Shift>>>, response: Response<ApiResponse<List<Shift>>>) {
                if (response.body() != null) {
                    // A null data list makes the !! below throw inside the try. The exception is
                    // logged and reported to the callback, and the counter is not decremented.
                    val data = (response.body() as ApiResponse<*>).data as List<Shift>?
                    try {
                        // The lock keeps concurrent batch responses from adding to the shared list
                        // and checking the counter at the same time.
                        shiftsLock.withLock {
                            entries.addAll(data!!)
                            // The last finished batch stores and reports all collected shifts
                            if (batchCounter.decrementAndGet() == 0) {
                                // saveVisibleShifts receives the full list collected from all
                                // batches, not just the shifts of this response.
                                persistence.shiftRepository.saveVisibleShifts(persistence, permissionHandler, entries)
                                callback.onLoaded(entries)
                            }
                        }
                    } catch (ex: Exception) {
                        Logger.logException(ex)
                        callback.onError(ex.message)
                    }
                } else {
                    // A response without a body reports an empty error message.
                    callback.onError("")
                }
            }
        })
    }

    /**
     * Suspends on the single-shift call and converts it through handleLegacyAPIResult. On success
     * the shift is prepared and saved. Errors go to IgnoreErrorLambda, which does nothing with
     * them.
     */
    suspend fun fetchShift(context: Context, shiftId: Long): ApiResponse2<Shift> {
        val response1 = service.shiftsController.getShift(shiftId, 1L)
        return handleLegacyAPIResult(
            response1, context,
            { entity ->
                entity.setDeserializedValues()
                // setDeserializedValues is called before saving, as on the other load paths here.
                persistence.shiftRepository.saveShift(persistence, entity)
            }, IgnoreErrorLambda
        )
    }

    /**
     * Loads one shift with its details, stores it and hands it to the listener; a store failure is
     * only logged, and the shift is still delivered.
     */
    fun getOneShift(id: Long, listener: BaseObjectLoadListener<Shift>) {
        service.shiftsController.getShiftOld(id, 1L).enqueue(object : CustomCallback<ApiResponse<Shift>>() {
            override fun onSuccess(call: Call<ApiResponse<Shift>>, response: Response<ApiResponse<Shift>>) {
                val shift = response.body()?.data
                // A missing body and missing data both end here with the same fixed message.
                if (shift == null) {
                    listener.onError("Could not load shift.")
                    return
                }
                shift.setDeserializedValues()
                try {
                    persistence.shiftRepository.saveShift(persistence, shift)
                } catch (e: SQLException) {
                    Logger.logException(e)
                    Logger.logError("Database corrupt. Cannot store values: " + e.message)
                }
                listener.onEntityLoaded(shift)
            }

            override fun onError(call: Call<ApiResponse<Shift>>, throwable: Throwable) {
                listener.onError(throwable.message)
            }
        })
    }

    /**
     * The number of shifts the employee has not acknowledged in the week at weekOffset; a failure
     * reports false and 0.
     */
    fun getUnacknowledgedNumber(employee: Employee, weekOffset: Int, listener: (Boolean, Long) -> Unit) {
        // Delegates to the sync manager. A null count from a successful call becomes 0 with true,
        // so callers can tell a real zero from a failure only by the Boolean.
        shiftsManager.fetchAcknowledgmentCount(employee, weekOffset, object : ResultCallback<Long> {
            override fun onResult(response: Long?) = listener(true, response ?: 0L)
            override fun onError(error: String?) = listener(false, 0L)
        })
    }

    /**
     * Sends the creates, updates and deletes in one request and hands back the shift's breaks as
     * the server returns them.
     */
    fun crudEmployeeBreaks(shiftId: Long, updates: ArrayList<AllBreakUpdate>, listener: BaseListLoadListener<EmployeeBreaks>) {
        // The update list is serialized to one JSON string with the shared Gson instance and sent
        // as a single parameter.
        val breaks = GsonProvider.getInstance().gson.toJson(updates)
        service.shiftsController.crudBreak(shiftId, breaks).enqueue(object : CustomCallback<ApiResponse<List<EmployeeBreaks>>>() {
            override fun onSuccess(call: Call<ApiResponse<List<EmployeeBreaks>>>, response: Response<ApiResponse<List<EmployeeBreaks>>>) {
                val allData = response.body()?.data
                // A missing body or data list is reported with an empty message.
                if (allData == null) {
                    listener.onError("")
                    return
                }
                listener.onListLoaded(allData)
            }

            override fun onError(call: Call<ApiResponse<List<EmployeeBreaks>>>, throwable: Throwable) {
                listener.onError(throwable.message)
            }
        })
    }

    /**
     * Adapts the sync manager's ListCallback to the BaseListLoadListener the caller passed.
     * Results and messages pass through unchanged.
     */
    fun getBreaksConflicts(shiftId: Long, listener: BaseListLoadListener<EmployeeBreakConflicts>) {
        shiftsManager.fetchBreakConflicts(shiftId, object : ListCallback<EmployeeBreakConflicts> {
            override fun onLoaded(value: List<EmployeeBreakConflicts>) = listener.onListLoaded(value)
            override fun onError(message: String?) = listener.onError(message)
        })
    }

    /**
     * Loads a shift and its open requests in two parallel calls. The Ref holders collect each
     * result, and the shared counter of 2 lets whichever response arrives second run
     * completeShiftFetch. That function stores the requests and matches and hands the shift to
     * callback.
     */
    fun fetchShiftWithTasks(context: Context, shiftId: Long, callback: ResultCallback<Shift>) {
        // Filled by ShiftResponseCallback and read by completeShiftFetch once both calls are done.
        val shift = Ref.ObjectRef<Shift?>()
        // Stays null when the request call fails; completeShiftFetch then stores no requests or
        // matches.
        val response1 = Ref.ObjectRef<ShiftRequestsResponseData?>()

        // Completes once both the shift and its open requests have been loaded
        val shiftsResponseCounter = AtomicInteger(2)
        // The shift call reports a failure directly to callback without decrementing the counter,
        // so completeShiftFetch is not reached in that case.
        service.shiftsController.getShiftOld(shiftId, 1L)
            .enqueue(
                ShiftResponseCallback(
                    shift,
                    shiftsResponseCounter,
                    response1,
                    this,
                    callback,
                    shiftId
                )
            )
        // The requests call decrements the counter on success and on failure alike; see
        // ShiftRequestsListener.
        fetchAllOpenShiftRequests(
            context, shiftId,
            ShiftRequestsListener(
                response1,
                shiftsResponseCounter,
                this,
                shift,
                callback,
                shiftId
            )
        )
    }

    /**
     * Bridges fetchShiftWithTasks to a coroutine. The shift is saved once more and returned. An
     * error message resumes the coroutine with a Throwable that carries it.
     */
    suspend fun getShiftAsync(context: Context, id: Long): Shift = suspendCoroutine { cont ->
        fetchShiftWithTasks(context, id, object : ResultCallback<Shift> {
            override fun onResult(entity: Shift) {
                try {
                    persistence.shiftRepository.saveShift(persistence, entity)
                } catch (e: SQLException) {
                    Logger.logException(e)
                    Logger.logError("Database corrupt. Cannot store values: " + e.message)
                }
                cont.resume(entity)
            }

            override fun onError(message: String) {
                cont.resumeWithException(Throwable(message))
            }
        })
    }

    /**
     * Loads the shift with its requests. A deleted shift and its breaks are removed locally; any
     * other shift is marked available or not for currentEmployeeId and saved. In both cases the
     * listener gets the shift.
     */
    fun fetchAndStoreShift(context: Context, shiftId: Long, currentEmployeeId: Long, listener: ResultCallback<Shift>) {
        fetchShiftWithTasks(context, shiftId, object : ResultCallback<Shift> {
            override fun onResult(entity: Shift) {
                try {
                    // A deleted shift returns right after removal, so it is not saved again.
                    if (entity.isDeleted) {
                        persistence.shiftRepository.deleteItem(entity)
                        persistence.employeeBreakRepository.deleteByShiftId(entity.id)
                        listener.onResult(entity)
                        return
                    }
                } catch (e: SQLException) {
                    Logger.logException(e)
                    Logger.logError("Database corrupt. Cannot store values: " + e.message)
                }

                val unavailable = entity.staffStatus
                // A shift is available unless its staff status lists the employee. With
                // unavailableIds [5, 9], employee 9 is unavailable and employee 7 is available; a
                // shift with no staff status counts as available.
                val isAvailable = unavailable == null || !unavailable.unavailableIds.contains(currentEmployeeId)
                entity.setAvailable(isAvailable)
                try {
                    persistence.shiftRepository.saveShift(persistence, entity)
                } catch (e: SQLException) {
                    Logger.logException(e)
                    Logger.logError("Database corrupt. Cannot store values: " + e.message)
                }

                listener.onResult(entity)
            }

            override fun onError(message: String) {
                listener.onError(message)
            }
        })
    }

    /**
     * Requests one page of open shifts between the two dates. ShiftListCallback then loads tags
     * and tasks for that page before calling back.
     */
    fun fetchOpenShiftsPaged(
        context: Context,
        start: Date,
        end: Date,
        pageNumber: Int,
        numberOfRecordsPerPage: Int,
        callback: ApiListListener<Shift>,
    ) {
        val employee = AppPrefs.getCurrentEmployee()
        // Pages are 1-based and become a record offset: page 1 of 1000 starts at 0, and page 3
        // starts at 2000. Both dates are formatted as yyyy-MM-dd in the current employee's zone,
        // so only the calendar day is sent.
        val operation = service.shiftsController.getOpenShiftsPaged(
            DateTimeUtils.formatInEmployeeZone(employee, start, "yyyy-MM-dd"),
            DateTimeUtils.formatInEmployeeZone(employee, end, "yyyy-MM-dd"),
            (pageNumber - 1) * numberOfRecordsPerPage,
            numberOfRecordsPerPage,
            Shift.OPEN_SHIFT_FIELDS,
            "timestamp",
            "timestamp",
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS,
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS,
            OldShiftRequestResponse.shiftRequestFields,
            OldShiftRequestResponse.partialShiftRequestsFields
        )
        // The call object is passed along so that ShiftListCallback can stay silent when the call
        // was cancelled.
        operation.enqueue(ShiftListCallback(context, this, callback, operation))
    }

    /**
     * Reloads all open requests of the shift, updates the stored row of the request whose id
     * equals requestId, and resumes with that request.
     */
    suspend fun fetchOpenShiftRequests(context: Context, currentEntity: Shift, requestId: Long): ShiftRequest = suspendCoroutine { cont ->
        service.shiftsController.getAllOpenShiftRequests(currentEntity.id).enqueue(
            ShiftRequestCallback(context, currentEntity, this, cont, requestId)
        )
    }

    /**
     * Requests the tags for one batch; the batch ids are passed as both shiftIds and batchParams.
     */
    private fun fetchShiftTags(
        context: Context, shiftIds: List<Long>, response: MutableList<ShiftTagAPI>, batchParams: List<Long>, batchCounter: AtomicInteger, listener: ApiCompletionListener
    ) {
        val call = service.shiftsController.getShiftTags(TextUtils.join(",", batchParams))
        call.enqueue(StoreShiftTagsCallback(context, this, response, batchCounter, shiftIds, listener))
    }

    /**
     * Splits the ids with BatchFetcher, which hands each batch, the shared result list and a
     * counter to fetchShiftTags. No ids means completion without any request.
     */
    fun fetchShiftTagsBatched(context: Context, shiftIds: List<Long>, listener: ApiCompletionListener) {
        if (shiftIds.isNotEmpty()) {
            BatchFetcher.fetchInBatches(
                shiftIds,
                ArrayList<ShiftTagAPI>(),
                { batchParams, response, batchCounter -> fetchShiftTags(context, batchParams, response, batchParams, batchCounter, listener) }
            )
        } else {
            listener.onComplete()
        }
    }

    /**
     * Loads the task details of a shift and copies the name, description and optional start and
     * due times onto the matching stored tasks. Failures are passed to IgnoreErrorHandler.
     */
    suspend fun fetchShiftTaskDetails(context: Context, shiftId: Long): ApiResponse2<List<ShiftTaskDetailsAPI>> {
        val response = service.shiftsController.getShiftTasksDetails(shiftId)
        return handleAPIResult(
            response, context,
            { taskDetails ->
            // Map the task by ID
            val tasksInfo = taskDetails.associateBy { it.shiftTaskId }

            // Collect the employees of every task
            val taskIds = ArrayList<TaskEmployeeAPI>()
            // Each detail lists its employees, and their employee task ids identify the local task
            // rows. A task with three employees therefore yields three ids.
            for (taskDetail in taskDetails) {
                taskIds.addAll(taskDetail.employees)
            }

            // Collect the employee task IDs and load the matching local tasks
            val localTaskIds = taskIds.map { it.employeeTaskId }
            // Local tasks are looked up by employee task id but matched back to their detail by
            // shiftTaskId. When shiftTaskId values repeat, associateBy keeps the last detail.
            val localTasks = persistence.shiftTaskRepository.findByTaskIds(localTaskIds)

            // Run each local task, and update the value with the given task information
            localTasks.forEach { task ->
                tasksInfo[task.shiftTaskId]?.let {
                    task.name = it.name
                    task.description = it.description
                    // Without options, or with a null start or due time, the stored time is left
                    // as it was. Times that are present are converted to epoch seconds.
                    it.options?.let { options ->
                        options.startTime?.let { startTime -> task.startTimeSeconds = startTime.toEpochSeconds() }
                        options.dueTime?.let { dueTime -> task.dueTimeSeconds = dueTime.toEpochSeconds() }
                    }
                }
            }

            // Only tasks already stored locally are updated; details without a local row are not
            // inserted.
            persistence.shiftTaskRepository.saveTaskList(localTasks)
        }, IgnoreErrorHandler
        )
    }

    /**
     * Loads the open shifts of the week at currentTab into the database, 1000 per page, and
     * reports to loader through CompletionCallback. The shifts trace started here is stopped in
     * storeShiftPage.
     */
    fun loadShiftsForPeriod(context: Context, currentTab: Int, loader: com.zensato.app.core.manager.ShiftSyncManager.SyncCallback) {
        performanceLogger.startTrace("shifts")
        val employee = AppPrefs.getCurrentEmployee()
        val startingDay = AppPrefs.getBusinessStartDay()
        // The period starts a day before the week, but never before now
        var start = DateTimeUtils.startOfWeekForEmployee(employee, startingDay, currentTab) - 86400L
        val now = System.currentTimeMillis() / 1000
        // Example: a week start of 1,000,000 s gives 913,600. If now is 950,000, the start becomes
        // 950,000; a start still ahead of now is kept.
        if (start <= now) {
            start = now
        }
        // The end gets one extra day after the week, to match the extra day before it.
        val end = DateTimeUtils.endOfWeekForEmployee(employee, startingDay, currentTab) + 86400L
        fetchShiftsPage(
            context, Date(start * 1000), Date(end * 1000),
            1, 1000, ArrayList(), CompletionCallback(loader)
        )
    }

    /**
     * Fetches one page. Through ShiftListCallback2 and storeShiftPage it then fetches either the
     * next page or does the final store. The shifts list carries the collected pages from call to
     * call.
     */
    fun fetchShiftsPage(
        context: Context,
        startDate: Date,
        endDate: Date,
        page: Int,
        pageSize: Int,
        shifts: MutableList<Shift>,
        listener: ApiCompletionListener
    ) {
        // ShiftListCallback2 takes pageSize in its pageIndex slot and page in its pageCount slot.
        fetchOpenShiftsPaged(
            context, startDate, endDate, page, pageSize,
            ShiftListCallback2(
                shifts, pageSize, this, startDate, endDate,
                listener, context, page
            )
        )
    }

    /**
     * Callback of the dashboard's shift loads.
     */
    interface ShiftsEventsLoader {
        fun onShiftsLoaded(shifts: List<@JvmSuppressWildcards Shift>)
        fun onError()
    }

    /**
     * The employee's shifts from the start of yesterday over the next seven days.
     */
    fun getNewShiftsForDashboard(employee: Employee, loader: ShiftsEventsLoader) {
        // Example: if today starts at 864,000 s, the start is 777,600 and the end is 1,382,400,
        // seven days later.
        val start = DateUtil.getStartOfDay(DateUtil.getCalendarInUTCTimeZone()) - DAY_SECONDS
        loadEmployeeShifts(employee, start, start + 7 * DAY_SECONDS, loader)
    }

    /**
     * Page 0 runs from yesterday to 30 days after the end of this week; page n starts past that
     * end (one day per page, 30 days per earlier page) and lasts n times 30 days.
     */
    fun getEmployeeShiftsForDashboard(difference: Int, loader: ShiftsEventsLoader) {
        var start = DateUtil.getStartOfDay(DateUtil.getCalendarInUTCTimeZone()) - DAY_SECONDS
        var end = DateUtil.getWeekEnd(PrefHelper.getStartOfWeek(), 0) + 30 * DAY_SECONDS
        if (difference != 0) {
            // Example, with E as the week end plus 30 days: difference 1 gives a start of E plus 1
            // day and an end of E plus 31 days. Difference 2 gives a start of E plus 32 days and
            // an end of E plus 92 days.
            start = end + (difference - 1) * 30 * DAY_SECONDS + difference * DAY_SECONDS
            end = start + difference * 30 * DAY_SECONDS
        }
        loadEmployeeShifts(PrefHelper.getCurrentEmployee(), start, end, loader)
    }

    /**
     * Open shifts the signed-in employee may still take, over the seven days from today (page 0)
     * or the seven-day pages after them.
     */
    fun getOpenShiftsForDashboard(difference: Int, loader: ShiftsEventsLoader) {
        var start = DateUtil.getStartOfDay(DateUtil.getCalendarInUTCTimeZone())
        var end = start + 7 * DAY_SECONDS
        // Example: difference 1 covers days 7 to 14 from today and difference 2 covers days 14 to
        // 21. Zero or a negative value keeps days 0 to 7.
        if (difference > 0) {
            start = end + (difference - 1) * 7 * DAY_SECONDS
            end = start + 7 * DAY_SECONDS
        }
        // With Int.MAX_VALUE as the limit, every matching shift is collected, and the done
        // callback ignores the full flag.
        loadOpenShifts(start, end, PrefHelper.getCurrentEmployee(), ArrayList(), Int.MAX_VALUE, loader) { _, found ->
            loader.onShiftsLoaded(found)
        }
    }

    /**
     * Open shifts one day at a time from requestOffsetDay days after today, until 4 are collected
     * in allDayOpenShifts or the day with offset 7 has been read.
     */
    fun getOpenShiftsPagingMFStyle(requestOffsetDay: Int, allDayOpenShifts: MutableList<Shift>, employee: Employee, loader: ShiftsEventsLoader) {
        // Each call reads one day: offset 0 is the start of today, and offset 3 starts three days
        // later.
        val start = DateUtil.getStartOfDay(DateUtil.getCalendarInUTCTimeZone()) + requestOffsetDay * DAY_SECONDS
        loadOpenShifts(start, start + DAY_SECONDS, employee, allDayOpenShifts, 4, loader) { full, found ->
            if (!full && requestOffsetDay != 7) {
                // Recurses with the same found list. Example: 2 shifts on day 0, none on day 1 and
                // 2 on day 2 reach the limit of 4, so loading stops after day 2. Otherwise loading
                // stops after day 7, which is eight requests when starting at 0. A request error
                // calls loader.onError and ends the chain.
                getOpenShiftsPagingMFStyle(requestOffsetDay + 1, found, employee, loader)
            } else {
                loader.onShiftsLoaded(found)
            }
        }
    }

    /**
     * Cancels every call on the shifts client; cancelled calls report nothing to their loaders.
     */
    fun cancelAllOngoing() {
        // cancelAll stops every queued and running call of that client's dispatcher.
        // loadOpenShifts and ShiftListCallback check isCanceled and report nothing for such calls.
        service.shiftsControllerControl.okHttpClient.dispatcher.cancelAll()
    }

    /**
     * Converts the epoch-second bounds to Date for the sync manager and maps any error to
     * loader.onError, which carries no message.
     */
    private fun loadEmployeeShifts(employee: Employee, start: Long, end: Long, loader: ShiftsEventsLoader) {
        shiftsManager.fetchEmployeeShifts(employee, Date(start * 1000), Date(end * 1000), object : ListCallback<Shift> {
            override fun onLoaded(value: List<Shift>) = loader.onShiftsLoaded(value)

            override fun onError(message: String) = loader.onError()
        })
    }

    /**
     * Adds to found the open shifts of the period (epoch seconds) that the employee is not on and
     * that have not started, up to limit, stores them, and hands on whether the limit was reached.
     */
    private fun loadOpenShifts(
        start: Long, end: Long, employee: Employee, found: MutableList<Shift>, limit: Int,
        loader: ShiftsEventsLoader, done: (Boolean, MutableList<Shift>) -> Unit
    ) {
        // Dates are formatted with DateUtil instead of in the employee's zone, and only the day
        // part is sent. The shift start times are checked again below.
        service.shiftsController.getShifts(
            DateUtil.formatDate(Date(start * 1000), "yyyy-MM-dd"), DateUtil.formatDate(Date(end * 1000), "yyyy-MM-dd"), "open",
            Shift.SHIFT_FIELDS, "timestamp", "timestamp",
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS, ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS
        ).enqueue(object : CustomCallback<ApiResponse<List<Shift>>>() {
            override fun onSuccess(call: Call<ApiResponse<List<Shift>>>, response: Response<ApiResponse<List<Shift>>>) {
                // No body or no data reports an error and skips done, which ends any paging chain.
                val shifts = response.body()?.data ?: return loader.onError()
                val now = System.currentTimeMillis() / 1000
                try {
                    for (shift in shifts) {
                        // found may already hold shifts from earlier days, so the limit counts
                        // across calls. If a day brings 6 matches and the limit is 4, only the
                        // first 4 are kept.
                        if (found.size >= limit) break
                        shift.setDeserializedValues()
                        // A shift is kept only when it is still open, the employee is not on it,
                        // and it starts at or after now, compared in epoch seconds.
                        if (shift.isOpenShift && !shift.isEmployeeAssigned(employee.id) && now <= shift.startTStamp) {
                            persistence.shiftRepository.saveShift(persistence, shift)
                            found.add(shift)
                        }
                    }
                } catch (e: SQLException) {
                    // A database failure ends the loop early; done still runs with the shifts
                    // added before it.
                    Logger.logError("Cannot store to database: " + e.message)
                }
                done(found.size >= limit, found)
            }

            override fun onError(call: Call<ApiResponse<List<Shift>>>, throwable: Throwable) {
                // Cancelled calls report nothing, so cancelAllOngoing does not surface errors to
                // the dashboard.
                if (!call.isCanceled) loader.onError()
            }
        })
    }

    companion object {
        /** One day in seconds. */
        private const val DAY_SECONDS = 24L * 3600

        @Synchronized
        fun storeShiftPage(shifts: MutableList<Shift>, pageSize: Int, manager: ShiftsManager, start: Date, end: Date, listener: ApiCompletionListener, context: Context, page: Int, newShifts: List<Shift>) {
            shifts.addAll(newShifts)
            // A short page is the last one: store everything, otherwise request the next page
            if (newShifts.size < pageSize) {
                try {
                    manager.performanceLogger.putTraceAttribute("shifts", "shifts_mode", ShiftTraceNames.getTraceName(1))
                    val currentEmployeeId = AppPrefs.getCurrentEmployee().id
                    // Keeps the shifts the current employee is not assigned to. Those shifts,
                    // together with the range and 1 as the last argument, go to
                    // saveShiftsForDateRange, while the metric counts every collected shift.
                    val assignedShifts = shifts.filter { !it.isEmployeeAssigned(currentEmployeeId) }
                    manager.performanceLogger.startDbMeasurement("shifts")
                    manager.persistence.shiftRepository.saveShiftsForDateRange(manager.persistence, manager.permissionHandler, assignedShifts, start, end, 1)
                    manager.performanceLogger.endDbMeasurement("shifts")
                    manager.performanceLogger.putMetricAndStop("shifts", "shifts_number", shifts.size.toLong())
                } catch (ex: Exception) {
                    // Any failure while storing stops the trace with the error and reports an
                    // unknown error; onComplete is not called.
                    Logger.logException(ex)
                    Logger.logError("Cannot store to database: " + ex.message)
                    manager.performanceLogger.stopTraceWithError("shifts", ex.message ?: "")
                    listener.onError(AppError.unknownError(context))
                    return
                }

                listener.onComplete()

            } else {
                manager.fetchShiftsPage(
                    context,
                    start, end,
                    page + 1, pageSize, shifts,
                    listener
                )
            }
        }

        /**
         * Loads shift tags and shift tasks into the database.
         * Waits on the calling thread until both have completed.
         */
        fun fetchShiftDataInThread(manager: ShiftsManager, context: Context, shifts: List<Long>, listener: ApiCompletionListener) {
            // One count for the tags and one for the tasks
            val taskSize = 2
            // Both latch callbacks count down on success and on error alike, so await returns once
            // each fetch has reported.
            val latch = CountDownLatch(taskSize)
            val errors = arrayListOf<DetailedError>()

            // Fetch shift tags by batches
            manager.fetchShiftTagsBatched(context, shifts, TaskLatchCallback(latch, errors))

            manager.fetchShiftTaskDataIfEnabled(context, shifts, ShiftTaskLatchCallback(latch, errors))
            // Blocks the calling thread; fetchShiftDataInBackground calls this function on a new
            // Thread.
            latch.await()
            // The errors of both fetches are merged into one AppError. An error in either fetch
            // gives the listener onError even if the other fetch succeeded.
            if (errors.isEmpty()) {
                listener.onComplete()
            } else {
                listener.onError(AppError(errors))
            }
        }

        /**
         * Called by both halves of fetchShiftWithTasks. The caller that brings counter to zero
         * stores the requests and partial matches for id and reports entity.element, which the
         * shift half has set by then.
         */
        fun completeShiftFetch(counter: AtomicInteger, response: Ref.ObjectRef<ShiftRequestsResponseData?>, manager: ShiftsManager, entity: Ref.ObjectRef<Shift?>, callback: ResultCallback<Shift>, id: Long) {
            if (counter.decrementAndGet() == 0) {
                val data = response.element

                // Save the shift requests and matches, then call the callback
                val allRequests = data?.shiftRequests?.map { it.toShiftRequest(entity.element!!) } ?: emptyList()
                // Only a successful requests call replaces the stored requests. If the call
                // succeeded with no requests, the shift's stored requests are replaced by an empty
                // list.
                if (data != null) manager.persistence.shiftRequestRepository.replaceShiftRequests(entity.element!!, allRequests)

                // Update partial match data
                data?.let { requests ->
                    val matchList = requests.matches.map { match ->
                        PartialShiftMatch(
                            id,
                            (match.requestIds[0] as Number).toLong(),
                            (match.requestIds[1] as Number).toLong(),
                            match.leftover
                        )
                    }
                    // Each match pairs its first two request ids with the leftover value, so
                    // requestIds [31, 44] become a match of request 31 with 44. The stored matches
                    // for the shift are replaced as a whole.
                    manager.persistence.partialShiftMatchRepository.replaceByShiftId(id, matchList)
                }

                callback.onResult(entity.element)
            }
        }
    }

    /**
     * Results go through ShiftMatchesCallback, which adds the partial matches read from the
     * response metadata.
     */
    fun fetchAllOpenShiftRequests(context: Context, shiftId: Long, listener: ApiValueListener<ShiftRequestsResponseData>) {
        service.shiftsController.getAllOpenShiftRequests(shiftId).enqueue(ShiftMatchesCallback(context, listener))
    }

    /**
     * Sends both bounds as ISO UTC strings built from their millisecond values. Resumes with the
     * conflicts, or with the error as an exception.
     */
    suspend fun fetchEmployeeConflicts(context: Context, start: Date, end: Date, employeeId: Long): EmployeeConflicts = suspendCoroutine { cont ->
        val startValue = DateTimeUtils.formatIsoUtc(start.time)
        val endValue = DateTimeUtils.formatIsoUtc(end.time)
        service.shiftsController.getConflicts(employeeId, startValue, endValue).enqueue(EmployeeConflictsCallback(context, cont))
    }

    /**
     * After a successful load, ShiftIdCollector loads tags and tasks for the returned shift ids
     * through fetchShiftDataSuspend.
     */
    suspend fun getEmployeeShiftsAndTagsByDate(context: Context, employee: Employee, start: Date, end: Date): ApiResponse2<List<Shift>> = getEmployeeShifts2(context, employee, start, end)
        .alsoIfSuccess(ShiftIdCollector(this, context)::collect)

    /**
     * Dates are sent in the zone of the signed-in employee from AppPrefs, even when employee is
     * someone else. The shifts are saved through saveShiftsForDateRange with 0 as the last
     * argument, and errors go to EmptyErrorHandler.
     */
    suspend fun getEmployeeShifts2(context: Context, employee: Employee, start: Date, end: Date): ApiResponse2<List<Shift>> {
        val currentEmployee = AppPrefs.getCurrentEmployee()
        val call1 = service.shiftsController.getEmployeeShifts(
            employee.id,
            DateTimeUtils.formatInEmployeeZone(currentEmployee, start, "yyyy-MM-dd"),
            DateTimeUtils.formatInEmployeeZone(currentEmployee, end, "yyyy-MM-dd"),
            Shift.SHIFT_FIELDS,
            "timestamp",
            "timestamp",
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS,
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS,
            OldShiftRequestResponse.shiftRequestFields,
            OldShiftRequestResponse.partialShiftRequestsFields
        )

        return handleLegacyAPIResult(call1, context,
            {
                persistence.shiftRepository.saveShiftsForDateRange(persistence, permissionHandler, it, start, end, 0)
            }, EmptyErrorHandler
        )
    }

    /**
     * Loads the current employee's shifts over the range through the sync manager. It then waits
     * for their tags and tasks before handing the list on, so a tag or task failure becomes
     * onError even though the shifts loaded.
     */
    fun fetchShiftsForDateRange(context: Context, start: Date, end: Date, listener: ApiListListener<Shift>) {
        val employee = AppPrefs.getCurrentEmployee()
        shiftsManager.fetchEmployeeShifts(employee, start, end, object : ListCallback<Shift> {
            override fun onLoaded(result: List<Shift>) {
                // Get ids from shifts
                val shiftIds = ArrayList<Long>()
                // Collects the ids in list order.
                result.indices.forEach { shiftIds.add(result[it].id) }
                fetchShiftDataInBackground(context, shiftIds, ShiftListResultCallback(listener, result))
            }

            override fun onError(message: String) {
                listener.onError(AppError(message))
            }
        })
    }

    fun fetchShiftDataInBackground(context: Context, shiftIds: List<Long>, listener: ApiCompletionListener) {
        // Each call starts a new thread, which blocks until both the tag fetch and the task fetch
        // report.
        Thread { fetchShiftDataInThread(this, context, shiftIds, listener) }.start()
    }

    /**
     * Fetches the open shifts of the next seven days that the employee can pick up.
     */
    suspend fun getFutureWeekShiftsForPickup(context: Context, employee: Employee, limit: Int) : ApiResponse2<List<Shift>> {
        // The start time is from the start of today
        val start = DateTimeUtils.startOfDayEpochSeconds(DateTimeUtils.getUtcCalendar()) * 1000
        val startDate = Date(start)
        // End date is only a week away, AKA 7 days in milliseconds
        val endDate = Date(start + 604800000L)
        // Requests one page from offset 0 with limit records. The end is formatted to a day, so
        // the request reaches to the day one week after today.
        val call = service.shiftsController.getOpenShiftsPaged(
            DateTimeUtils.formatInEmployeeZone(employee, startDate, "yyyy-MM-dd"),
            DateTimeUtils.formatInEmployeeZone(employee, endDate, "yyyy-MM-dd"),
            0,
            limit,
            Shift.OPEN_SHIFT_FIELDS,
            "timestamp",
            "timestamp",
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_FIELDS,
            ShiftEmployeeInnerObject.SHIFT_EMPLOYEE_ON_CALL_FIELDS,
            OldShiftRequestResponse.shiftRequestFields,
            OldShiftRequestResponse.partialShiftRequestsFields
        )

        return handleLegacyAPIResult(call, context,
            {
                // Every returned shift gets its derived fields before the filter below reads them.
                val now = System.currentTimeMillis() / 1000
                it.forEach { shift ->
                    shift.setDeserializedValues()
                }
                // Only save the open shifts, that aren't yours, and are still in the future
                val open = it.filter { s ->
                    s.isOpenShift && !s.isEmployeeAssigned(employee.id) && now <= s.startTStamp
                }
                // saveShiftsForDateRange gets the seven-day window and 1 as the last argument, as
                // in storeShiftPage.
                persistence.shiftRepository.saveShiftsForDateRange(persistence, permissionHandler, open, startDate, endDate, 1)
            }, OpenShiftsErrorHandler
        ).alsoIfSuccess(PickupShiftIdCollector(this, context)::collect)
    }

    /**
     * Runs the tag and task fetch on a background thread and resumes with Success or Error; a
     * failure does not resume with an exception.
     */
    suspend fun fetchShiftDataSuspend(context: Context, shifts: List<Long>): ApiResponse2<Unit> = suspendCoroutine { cont ->
        fetchShiftDataInBackground(context, shifts, SuspendResultCallback(cont))
    }

    /**
     * Loads database with shift task information.
     * If the user lacks the permission or there are no shifts, the listener completes without any request.
     */
    fun fetchShiftTaskDataIfEnabled(context: Context, shiftIds: List<Long>, listener: ApiCompletionListener) {
        // Tasks load only when the availability resolver enables shift tasks, and this check runs
        // on every call.
        if (permissionHandler.getAvailabilityResolver().isShiftTasksEnabled() && shiftIds.isNotEmpty()) {
            BatchFetcher.fetchInBatches(shiftIds, ArrayList<ShiftTaskAPI>(), { batchParams, response, batchCounter ->
                fetchShiftTasks(context, batchParams, response, batchParams, batchCounter, listener)
            })
        } else {
            listener.onComplete()
        }
    }

    /**
     * Requests the tasks for one batch, sent as a comma-separated id string. The shared
     * taskResponse list and batchCounter tie the batches together in ShiftTaskFetchCallback.
     */
    fun fetchShiftTasks(
        context: Context,
        shiftIds: List<Long>,
        taskResponse: MutableList<ShiftTaskAPI>,
        batchParams: List<Long>,
        batchCounter: AtomicInteger,
        listener: ApiCompletionListener
    ) {
        val shiftId = TextUtils.join(",", batchParams)
        val call = service.shiftsController.getTasksForShifts(shiftId)
        call.enqueue(ShiftTaskFetchCallback(context, this, taskResponse, batchCounter, shiftIds, listener))
    }

    /**
     * When checkShiftTaskPermission is set, first loads the tasks of the shift (if the permission allows it),
     * then loads and stores the shift task details.
     */
    suspend fun getTasksForShift(context: Context, shiftId: Long, checkShiftTaskPermission: Boolean) : ApiResponse2<Unit> {

        // Waits for the task fetch, which completes at once when tasks are disabled. An error from
        // it is returned without loading the details.
        if (checkShiftTaskPermission) {
            val result = suspendCoroutine { cont ->
                fetchShiftTaskDataIfEnabled(context, listOf(shiftId), SuspendSimpleResultCallback(cont))
            }
            val taskError = result.errorOrNull()
            if (taskError != null) return ApiResponse2.Error(taskError)
        }

        // The details result is mapped through EmptyTaskDetailsHandler, which does nothing with
        // the list, so a success carries Unit.
        return fetchShiftTaskDetails(context, shiftId).transformIfSuccess(EmptyTaskDetailsHandler)
    }

    /**
     * Resumes with the server list cast to ArrayList, or with the error as an exception.
     */
    suspend fun fetchShiftTemplates(context: Context): ArrayList<ShiftTemplate> = suspendCoroutine { cont ->
        val callback = ShiftTemplatesCallback(context, cont)
        service.shiftsController.getShiftTemplates().enqueue(callback)
    }

    /**
     * Sends the open-shift action for the shift id; RejectShiftCallback decides how the
     * continuation resumes.
     */
    suspend fun sendOpenShiftAction2(context: Context, shift: Shift) = suspendCoroutine<Unit> { cont ->
        service.shiftsController.sendOpenShiftAction(shift.id).enqueue(RejectShiftCallback(context, cont, this, shift))
    }

    /**
     * Applies an approved or rejected request to the local database. Approval deletes the request,
     * adds the requesting employee to the shift and increases the shift's working count. Any other
     * action marks a full request as rejected and saves it, while a partial request is saved
     * unchanged.
     */
    @Throws(SQLException::class)
    fun respondToShiftRequest(reqId: Long, action: String) {
        val repository = persistence.shiftRequestRepository

        // Load request from the database
        val request = repository.findByRequestId(reqId)

        // Only the exact string approve takes this branch; every other value takes the reject
        // path.
        if (action == "approve") {
            // Delete request
            repository.deleteItem(request!!)

            // Change assignment to shift employee
            val shift = persistence.shiftRepository.getById(request.shiftId)
            val shiftEmployee = ShiftEmployee(shift, request.employeeId, 0)
            persistence.shiftEmployeeRepository.saveOrUpdate(shiftEmployee)
            shift!!.increaseWorking()
            persistence.shiftRepository.saveOrUpdate(shift)
        } else {
            // Mark request as rejected
            if (request!!.isFullRequest) {
                request.isRejected = true
            }
            repository.saveOrUpdate(request)
        }
    }

    /**
     * Approves ("approve") or rejects one open-shift request; once the server accepts, the local
     * request and shift follow through respondToShiftRequest.
     */
    fun approveRejectOpen(id: Long, action: String, listener: com.zensato.app.core.interfaces.BaseActionListener) {
        // Sends action and a null fourth argument. Local changes happen only after the server call
        // succeeds, and a database failure then reports onError instead of success.
        service.shiftsController.approveRejectOpenRequest(id, "openshifts", action, null)
            .enqueue(object : CustomCallback<LegacyAPIResponse<JsonElement>>() {
                override fun onSuccess(call: Call<LegacyAPIResponse<JsonElement>>, response: Response<LegacyAPIResponse<JsonElement>>) {
                    try {
                        respondToShiftRequest(id, action)
                    } catch (e: SQLException) {
                        Logger.logException(e)
                        listener.onError(e.message)
                        return
                    }
                    listener.onActionSuccess()
                }

                override fun onError(call: Call<LegacyAPIResponse<JsonElement>>, throwable: Throwable) {
                    listener.onError(throwable.message)
                }
            })
    }

    /**
     * The shifts with open requests waiting for approval between from and to (epoch seconds),
     * stored through the sync manager before they are handed on.
     */
    fun getOpenShiftRequests(from: Long, to: Long, listener: com.zensato.app.core.interfaces.BaseListLoadListener<Shift>) {
        shiftsManager.fetchShiftRequestsForApproval(from, to, object : ListCallback<Shift> {
            override fun onLoaded(value: List<Shift>) = listener.onListLoaded(value)

            override fun onError(message: String?) = listener.onError(message)
        })
    }

    /**
     * Times arrive in epoch seconds and are sent as date-and-time strings in the signed-in
     * employee's zone. For example, a startTStamp of 3600 becomes Date(3,600,000) before
     * formatting.
     */
    suspend fun updatePartialShiftRequest2(context: Context, shift: Shift, partialShiftId: Long, startTStamp: Long, endTStamp: Long, note: String): ShiftRequest {
        val currentEmployee = AppPrefs.getCurrentEmployee()
        return suspendCoroutine { cont ->
            val start = Date(startTStamp * 1000)
            val startDate = DateTimeUtils.formatInEmployeeZone(currentEmployee, start, "yyyy-MM-dd HH:mm:ss")
            val end = Date(endTStamp * 1000)
            val endDate = DateTimeUtils.formatInEmployeeZone(currentEmployee, end, "yyyy-MM-dd HH:mm:ss")
            val call = service.shiftsController.updatePartialShiftRequest(shift.id, partialShiftId, startDate, endDate, note)
            // CreateShiftRequestCallback decides how the continuation resumes with the updated
            // request.
            call.enqueue(CreateShiftRequestCallback(context, shift, this, cont))
        }
    }

    /**
     * On success, SaveCallback passes requestId and note to respondToShiftRequest as its reqId and
     * action.
     */
    suspend fun approveOrRejectOpenRequest(context: Context, request: ShiftRequest, note: String, action: String) = suspendCoroutine<Unit> { cont ->
        val requestId = request.requestId
        val call = service.shiftsController.approveRejectOpenRequest(requestId, "openshifts", note, action)
        call.enqueue(SaveCallback(context, this, requestId, note, cont))
    }

    /**
     * The ids of all requests go in one call as a comma-separated string, so requests 12 and 15
     * become 12,15. BatchUpdateCallback then applies each id locally together with note.
     */
    suspend fun approveOrRejectPartialRequests(context: Context, shiftId: Long, shiftRequests: List<ShiftRequest>, note: String, action: Int, action2: String) {
        val requestIds = shiftRequests.map { it.requestId }

        suspendCoroutine<Unit> { cont ->
            val call = service.shiftsController.approveRejectPartialRequest(
                shiftId,
                TextUtils.join(",", requestIds),
                action,
                note,
                action2
            )
            call.enqueue(BatchUpdateCallback(context, requestIds, cont, this, note))
        }
    }

    suspend fun cancelOpenRequest2(context: Context, request: ShiftRequest, employee: Employee, shift: Shift) {
        // A full request sends no fourth argument; a partial one sends 1.
        val fullRequest = if (request.isFullRequest) null else 1
        suspendCoroutine<Unit> { cont ->
            val call = service.shiftsController.cancelOpenRequest(request.requestId, "openshifts", "cancel", fullRequest)
            // EmployeeShiftCallback checks that the server returns requestId before it deletes the
            // local requests.
            call.enqueue(EmployeeShiftCallback(request.requestId, this, employee, shift, cont, context))
        }
    }

    /**
     * Saves the status the server reports for the employee task and drops the response value. It
     * then reloads tasks through getTasksForShift, with taskId and the permission check on.
     */
    suspend fun changeTaskStatus2(context: Context, taskId: Long, employeeTaskId: String, taskStatus: Int): ApiResponse2<Unit> {
        val call = service.shiftsController.changeTaskStatus(employeeTaskId, taskStatus)
        val saveTaskStatus = handleAPIResult(call, context, {
            persistence.shiftTaskRepository.updateTaskStatus(employeeTaskId, it.activityAPI.status)
        }, IgnoreErrorAction)

        return saveTaskStatus.transformIfSuccess(IgnoreTaskStatusLambda)
            .alsoIfSuccess(reloadTasksAfterStatusChange(context, taskId))
    }

    /**
     * Uses the same time conversion as updatePartialShiftRequest2. NewShiftRequestCallback stores
     * the created request before resuming with it.
     */
    suspend fun createPartialShiftRequest2(
        context: Context,
        shift: Shift,
        startTStamp: Long,
        endTStamp: Long,
        note: String
    ): ShiftRequest {
        val currentEmployee = AppPrefs.getCurrentEmployee()
        return suspendCoroutine<ShiftRequest> { cont ->
            val start = Date(startTStamp * 1000)
            val startDate = DateTimeUtils.formatInEmployeeZone(currentEmployee, start, "yyyy-MM-dd HH:mm:ss")
            val end = Date(endTStamp * 1000)
            val endDate = DateTimeUtils.formatInEmployeeZone(currentEmployee, end, "yyyy-MM-dd HH:mm:ss")
            val call = service.shiftsController.createPartialShiftRequest(shift.id, startDate, endDate, note)
            call.enqueue(NewShiftRequestCallback(context, shift, this, cont))
        }
    }

    /**
     * Without a note, the shift is deleted with a plain call and then reloaded to confirm the
     * deletion. With a note, the note goes in a request body and success resumes at once.
     */
    suspend fun deleteShift2(context: Context, shift: Shift, note: String?) {
        suspendCoroutine<Unit> { cont ->
            val callback = ShiftDeleteCheckCallback(note, this, shift, cont, context)
            if (note == null) {
                service.shiftsController.deleteShift(shift.id).enqueue(callback)
            } else {
                val body = ShiftDeleteRequestBody(shift.id, note)
                service.shiftsController.deleteShift(shift.id, body.requestBody).enqueue(callback)
            }
        }
    }

    /**
     * The requests of a shift, together with partial matches parsed from the response metadata.
     * matches is empty when the metadata is missing or unreadable.
     */
    data class ShiftRequestsResponseData(val shiftRequests: List<NewShiftRequestResponse>, val matches: List<PartialMatchResponse>)

    /**
     * Fills shiftRef and counts down its half of fetchShiftWithTasks through completeShiftFetch. A
     * failed call reports to callback without counting down.
     */
    internal inner class ShiftResponseCallback(
        private val shiftRef: Ref.ObjectRef<Shift?>,
        private val counter: AtomicInteger,
        private val requestsRef: Ref.ObjectRef<ShiftRequestsResponseData?>,
        private val shiftsManager: ShiftsManager,
        private val callback: ResultCallback<Shift>,
        private val shiftId: Long
    ) : CustomCallback<ApiResponse<Shift>>() {

        override fun onError(
            call: Call<ApiResponse<Shift>>,
            e: Throwable
        ) {
            callback.onError(e.message)
        }

        override fun onSuccess(
            call: Call<ApiResponse<Shift>>,
            response: Response<ApiResponse<Shift>>
        ) {
            // setDeserializedValues runs before the shift is placed in shiftRef, so
            // completeShiftFetch works on the filled shift.
            response.body()!!.data.let { shift ->
                shift.setDeserializedValues()
                shiftRef.element = shift
                completeShiftFetch(
                        counter,
                        requestsRef,
                        shiftsManager,
                        shiftRef,
                        callback,
                        shiftId
                )
            }
        }
    }

    /**
     * Keeps the loaded shift requests and completes the shift fetch, also when they could not be loaded.
     */
    internal inner class ShiftRequestsListener(
        private val requestsRef: Ref.ObjectRef<ShiftRequestsResponseData?>,
        private val counter: AtomicInteger,
        private val shiftsManager: ShiftsManager,
        private val shiftRef: Ref.ObjectRef<Shift?>,
        private val callback: ResultCallback<Shift>,
        private val shiftId: Long
    ) : ApiValueListener<ShiftRequestsResponseData> {

        override fun onValue(entity: ShiftRequestsResponseData) {
            requestsRef.element = entity
            completeShiftFetch(counter, requestsRef, shiftsManager, shiftRef, callback, shiftId)
        }

        /**
         * The error itself is dropped. requestsRef stays null, so only the shift is delivered,
         * without stored requests or matches.
         */
        override fun onError(appErrorObject: AppError) {
            completeShiftFetch(counter, requestsRef, shiftsManager, shiftRef, callback, shiftId)
        }
    }

    /**
     * An AppCallback that outlines the proper behavior for a shift list callback.
     *
     */
    class ShiftListCallback(
        private val context: Context,
        private val shiftsManager: ShiftsManager,
        private val callback: ApiListListener<Shift>,
        private val requestCall: Call<LegacyAPIResponse<List<Shift>>>
    ) : AppCallback<LegacyAPIResponse<List<Shift>>>(context) {

        override fun onError(apiErrorObject: AppError) {
            // A cancelled call, such as one stopped by cancelAllOngoing, reports nothing.
            if (requestCall.isCanceled) {
                return
            }
            Logger.logError(apiErrorObject.joinedMessage)
            callback.onError(apiErrorObject)
        }

        override fun onSuccess(call: Call<LegacyAPIResponse<List<Shift>>>, response: Response<LegacyAPIResponse<List<Shift>>>) {
            // Every shift gets its derived values. Then the tags and tasks of the whole page load
            // in the background before the list reaches callback.
            val shifts = response.body()!!.data!!

            // Set deserialized fields
            for (shift in shifts) {
                shift.setDeserializedValues()
            }

            // Fetch the shift full data for each shift in the list
            val shiftIds: List<Long> = List(shifts.size) {
                shifts[it].id
            }
            shiftsManager.fetchShiftDataInBackground(context, shiftIds,
                ShiftListListener(callback, shifts)
            )
        }

        /**
         * A listener that disburses shifts to the ApiListListener.
         *
         */
        internal class ShiftListListener(
            private val callback: ApiListListener<Shift>,
            private val shifts: List<Shift>
        ) : ApiCompletionListener {
            override fun onComplete() {
                callback.onListLoaded(shifts)
            }

            override fun onError(appErrorObject: AppError) {
                callback.onError(appErrorObject)
            }
        }

    }

    /**
     * Reloads the tasks once a task status change went through.
     */
    private fun reloadTasksAfterStatusChange(context: Context, shiftId: Long): suspend (Unit) -> Unit = {
        getTasksForShift(context, shiftId, true)
    }

    /**
     * An AppCallback customized to respEnded to a shift request change.
     *
     */
    internal class SaveCallback(
        context: Context,
        private val shiftsManager: ShiftsManager,
        private val shiftId: Long,
        private val action: String,
        private val continuation: Continuation<Unit>
    ) : AppCallback<LegacyAPIResponse<JsonElement?>>(context) {

        /**
         * Errors become exceptions through toThrowable. A database failure while applying the
         * request resumes with the SQLException.
         */
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<LegacyAPIResponse<JsonElement?>>, response: Response<LegacyAPIResponse<JsonElement?>>) {
            try {
                shiftsManager.respondToShiftRequest(shiftId, action)
            } catch (e: SQLException) {
                Logger.logException(e)
                continuation.resumeWithException(e)
                return
            }
            continuation.resume(Unit)
        }
    }

    /**
     * A callback for a request to update multiple shifts at once.
     */
    internal class BatchUpdateCallback constructor(
            context: Context,
            private val shiftIds: List<Long>,
            private val continuation: Continuation<Unit>,
            private val shiftsManager: ShiftsManager,
            private val action: String
    ) : AppCallback<AdvancedAPIResponse<List<OldShiftRequestResponse>>>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        /**
         * The ids are applied in order. The first SQLException stops the loop and fails the
         * continuation, and the ids before it stay applied.
         */
        override fun onSuccess(call: Call<AdvancedAPIResponse<List<OldShiftRequestResponse>>>, response: Response<AdvancedAPIResponse<List<OldShiftRequestResponse>>>) {
            var shiftId: Long
            try {
                for (shift in shiftIds) {
                    shiftId = shift
                    shiftsManager.respondToShiftRequest(shiftId, action)
                }
            } catch (e: SQLException) {
                Logger.logException(e)
                continuation.resumeWithException(e)
                return
            }
            continuation.resume(Unit)
        }
    }

    /**
     * Error handler for changeTaskStatus2; it receives the error and does nothing with it.
     */
    internal object IgnoreErrorAction : Function1<AppError, Unit> {

        override fun invoke(p1: AppError) {
            ignore(p1)
        }

        private fun ignore(it: AppError) {
            // Unused
        }

    }

    /**
     * Error handler for fetchShiftTaskDetails; it does nothing with the error.
     */
    internal object IgnoreErrorHandler : Function1<AppError, Unit> {

        override fun invoke(p1: AppError) {
            ignore(p1)
        }

        private fun ignore(it: AppError) {
            // Unused
        }

    }

    /**
     * Maps a successful status response to Unit for changeTaskStatus2.
     */
    internal object IgnoreTaskStatusLambda : Function1<TaskChangeStatusResponse?, Unit> {

        override fun invoke(p1: TaskChangeStatusResponse?) {
            ignore(p1)
        }

        private fun ignore(response: TaskChangeStatusResponse?) {
            // Unused
        }

    }

    /**
     * Error handler for fetchShift; it does nothing with the error.
     */
    internal object IgnoreErrorLambda : Function1<AppError, Unit> {
        override fun invoke(p1: AppError) {
            ignore(p1)
        }
        private fun ignore(it: AppError) {}
    }

    /**
     * Confirms a cancel. The server must return the cancelled request id in data; only then are
     * the employee's stored requests for the shift removed.
     */
    internal class EmployeeShiftCallback constructor(
            private val expectedId: Long,
            private val shiftsManager: ShiftsManager,
            private val employee: Employee,
            private val shift: Shift?,
            private val continuation: Continuation<Unit>,
            private val context: Context
    ) : CustomCallback<ApiResponse<InnerObject>>() {
        override fun onError(
            call: Call<ApiResponse<InnerObject>>,
            e: Throwable
        ) {
            continuation.resumeWithException(e)
        }

        override fun onSuccess(
            call: Call<ApiResponse<InnerObject>>,
            response: Response<ApiResponse<InnerObject>>
        ) {
            // A missing body or missing data fails with the missing-data string.
            if (response.body() == null || response.body()!!.data == null) {
                continuation.resumeWithException(Throwable(context.getString(StringIds.missingDataError)))
                return
            }
            val data: InnerObject = response.body()!!.data!!
            if (data.id == expectedId) {
                try {
                    shiftsManager.persistence.shiftRequestRepository.deleteByShiftAndEmployee(employee, shift!!)
                } catch (e: SQLException) {
                    // A database failure here is only logged, and the cancel still counts as done.
                    Logger.logError("Database corrupt. Cannot read values: " + e.message)
                }
                continuation.resume(Unit)
                return
            }
            // An id other than expectedId fails with the error text from the body.
            continuation.resumeWithException(Throwable(response.body()!!.error))
        }
    }

    /**
     * Adds one batch of tags to the shared list under tasksLock. The batch that counts down to
     * zero replaces the stored tags for shiftIds with every collected tag.
     */
    internal class StoreShiftTagsCallback constructor(
            private val context: Context,
            private val shiftsManager: ShiftsManager,
            private val tags: MutableList<ShiftTagAPI>,
            private val counter: AtomicInteger,
            private val shiftIds: List<Long>,
            private val callback: ApiCompletionListener
    ) : AppCallback<AdvancedAPIResponse<List<ShiftTagAPI>?>>(context) {
        /**
         * A failed batch reports directly and does not count down.
         */
        override fun onError(apiErrorObject: AppError) {
            callback.onError(apiErrorObject)
        }

        override fun onSuccess(
            call: Call<AdvancedAPIResponse<List<ShiftTagAPI>?>>,
            resp: Response<AdvancedAPIResponse<List<ShiftTagAPI>?>>
        ) {
            shiftsManager.tasksLock.withLock {
                try {
                    tags.addAll(resp.body()!!.data!!)

                    // Decrement counter and dispatch callback
                    if (counter.decrementAndGet() == 0) {
                        shiftsManager.persistence.shiftTagRepository.replaceTagsForShifts(shiftIds, tags)
                        callback.onComplete()
                    }
                } catch (e: Exception) {
                    // Any exception, including a missing body or missing data, is reported as an
                    // unknown error. If it happens before the decrement, the counter is left
                    // unchanged.
                    Logger.logError("Cannot store to database: " + e.message)
                    callback.onError(AppError.factory.unknownError(context))
                }
            }
        }
    }

    /**
     * Picks the request whose id equals shiftId, which holds the request id from
     * fetchOpenShiftRequests. It converts that request for shift and updates its stored row before
     * resuming with it.
     */
    internal class ShiftRequestCallback(
        context: Context,
        private val shift: Shift,
        private val shiftsManager: ShiftsManager,
        private val continuation: Continuation<ShiftRequest>,
        private val shiftId: Long
    ) : AppCallback<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>, JsonElement>>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>, JsonElement>>, response: Response<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>, JsonElement>>) {
            val shiftRequests: List<NewShiftRequestResponse> = response.body()!!.data!!

            // Find our target
            val target: NewShiftRequestResponse = shiftRequests.firstOrNull { it1 ->
                it1.id == shiftId
            }!!

            // Update the database record for this request
            val shiftRequest: ShiftRequest = target.toShiftRequest(shift)
            try {
                shiftsManager.persistence.shiftRequestRepository.update(shiftRequest)
                continuation.resume(shiftRequest)
            } catch (e: SQLException) {
                // A failed update resumes with the SQLException instead of the request.
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Stores the shift request created for a shift and hands it to the continuation.
     */
    internal class NewShiftRequestCallback(
        context: Context,
        private val shift: Shift,
        private val shiftsManager: ShiftsManager,
        private val continuation: Continuation<ShiftRequest>
    ) : AppCallback<AdvancedAPIResponse<NewShiftRequestResponse>>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<AdvancedAPIResponse<NewShiftRequestResponse>>, response: Response<AdvancedAPIResponse<NewShiftRequestResponse>>) {
            val shiftRequest: ShiftRequest = response.body()!!.data!!.toShiftRequest(shift)
            // replaceShiftRequests receives only the new request for this shift.
            shiftsManager.persistence.shiftRequestRepository.replaceShiftRequests(shift, listOf(shiftRequest))
            continuation.resume(shiftRequest)
        }
    }

    /**
     * Success mapper for getTasksForShift; it does nothing with the details, so the result carries
     * Unit.
     */
    private object EmptyTaskDetailsHandler : (List<ShiftTaskDetailsAPI>) -> Unit {
        override fun invoke(p1: List<ShiftTaskDetailsAPI>) {
            handleTaskDetails(p1)
        }

        fun handleTaskDetails(tasks: List<ShiftTaskDetailsAPI>) {
        }
    }

    /**
     * Error handler for getEmployeeShifts2; it does nothing with the error.
     */
    private object EmptyErrorHandler : (AppError) -> Unit {
        override fun invoke(p1: AppError) {
            handleError(p1)
        }

        fun handleError(it: AppError) {
        }
    }

    /**
     * Passes the request list on together with partial matches read from the metadata. Matches are
     * parsed only when the metadata is a JSON object. A parse failure is logged and leaves the
     * match list empty, so the requests still arrive.
     */
    private class ShiftMatchesCallback(context: Context, val callback: ApiValueListener<ShiftRequestsResponseData>) : AppCallback<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>, JsonElement>>(context) {
        override fun onError(apiErrorObject: AppError) {
            callback.onError(apiErrorObject)
        }

        override fun onSuccess(call: Call<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>, JsonElement>>, response: Response<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>, JsonElement>>) {
            val partialMatches: MutableList<PartialMatchResponse> = ArrayList()
            val jsonObject: JsonElement? = response.body()!!.metadata as JsonElement?

            if (jsonObject != null && jsonObject.isJsonObject) {
                try {
                    val gson = GsonProvider.getInstance().nullSerializingGson
                    val matchingData = gson.fromJson(jsonObject, PartialShiftMatchesResponse::class.java)

                    matchingData.matching?.let { partialMatches.addAll(it) }
                } catch (ex: Exception) {
                    Logger.logError("Could not parse: " + (ex.message ?: ""))
                }
            }

            callback.onValue(ShiftRequestsResponseData(response.body()!!.data!!, partialMatches))
        }
    }

    private class EmployeeConflictsCallback(context: Context, val continuation: Continuation<EmployeeConflicts>) : AppCallback<AdvancedAPIResponse<EmployeeConflicts?>>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<AdvancedAPIResponse<EmployeeConflicts?>>, response: Response<AdvancedAPIResponse<EmployeeConflicts?>>) {
            // The data is cast to a non-null EmployeeConflicts before resuming.
            continuation.resume(response.body()!!.data as EmployeeConflicts)
        }
    }

    private class ShiftTemplatesCallback(context: Context, val continuation: Continuation<ArrayList<ShiftTemplate>>) : AppCallback<AdvancedAPIResponse<List<ShiftTemplate>?>>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<AdvancedAPIResponse<List<ShiftTemplate>?>>, response: Response<AdvancedAPIResponse<List<ShiftTemplate>?>>) {
            continuation.resume(response.body()!!.data as ArrayList<ShiftTemplate>)
        }
    }

    /**
     * Feeds each loaded page into storeShiftPage. pageIndex holds the page size and pageCount the
     * page number, as fetchShiftsPage passes them.
     */
    private class ShiftListCallback2(val shifts: MutableList<Shift>, val pageIndex: Int, val shiftsManager: ShiftsManager, val startDate: Date, val endDate: Date, val callback: ApiCompletionListener, val context: Context,
                                     val pageCount: Int) : ApiListListener<Shift> {
        override fun onListLoaded(list: List<Shift?>?) {
            // A null list and null entries are dropped before the size check. A page made only of
            // nulls therefore looks short and ends paging.
            val entities = list.orEmpty().filterNotNull()
            storeShiftPage(shifts, pageIndex, shiftsManager, startDate, endDate, callback, context, pageCount, entities)
        }

        override fun onError(appErrorObject: AppError) {
            callback.onError(appErrorObject)
        }
    }

    /**
     * Collects task batches under requestsLock. The batch that brings remaining to zero replaces
     * the stored tasks of shiftIds with the whole list.
     */
    private class ShiftTaskFetchCallback(context: Context,
                                         private val shiftsManager: ShiftsManager,
                                         private val taskList: MutableList<ShiftTaskAPI>,
                                         private val remaining: AtomicInteger,
                                         private val shiftIds: List<Long>,
                                         private val callback: ApiCompletionListener)
        : AppCallback<AdvancedAPIResponse<List<ShiftTaskAPI>?>>(context) {
        private val context = context

        override fun onError(apiErrorObject: AppError) {
            callback.onError(apiErrorObject)
        }

        override fun onSuccess(call: Call<AdvancedAPIResponse<List<ShiftTaskAPI>?>>, response: Response<AdvancedAPIResponse<List<ShiftTaskAPI>?>>) {
            shiftsManager.requestsLock.withLock {
                // A missing body or missing data reports an unknown error and returns from
                // onSuccess without counting down.
                val arrayList = response.body()?.data ?: return callback.onError(AppError.factory.unknownError(context))
                taskList.addAll(arrayList)

                // Stores the tasks of the response that finishes the last outstanding request
                if (remaining.decrementAndGet() == 0) {
                    try {
                        shiftsManager.persistence.shiftTaskRepository.replaceTasksForShifts(shiftIds, taskList)
                        callback.onComplete()
                    } catch (e: SQLException) {
                        // Only SQLException is caught here, and it is reported as an unknown
                        // error.
                        callback.onError(AppError.factory.unknownError(context))
                    }
                }
            }
        }
    }

    /**
     * Maps completion to the sync callback's onComplete and any error to onFailure, dropping the
     * AppError.
     */
    private class CompletionCallback(val syncCallback: SyncCallback) : ApiCompletionListener {
        override fun onComplete() {
            syncCallback.onComplete()
        }

        override fun onError(appErrorObject: AppError) {
            syncCallback.onFailure()
        }
    }

    /**
     * Counts the latch down on either outcome and keeps the detailed errors for
     * fetchShiftDataInThread to merge.
     */
    private class TaskLatchCallback(private val latch: CountDownLatch, private val list: MutableList<DetailedError>) : ApiCompletionListener {
        override fun onComplete() {
            latch.countDown()
        }

        override fun onError(appErrorObject: AppError) {
            list.addAll(appErrorObject.errors)
            latch.countDown()
        }
    }

    /**
     * Both outcomes resume normally: a failure arrives as ApiResponse2.Error, not as an exception.
     */
    private class SuspendResultCallback(private val continuation: Continuation<com.selvavik.apps.common.content.response.ApiResponse2<Unit>>) : ApiCompletionListener {
        override fun onComplete() {
            continuation.resume(com.selvavik.apps.common.content.response.ApiResponse2.Success(Unit))
        }

        override fun onError(appErrorObject: AppError) {
            continuation.resume(ApiResponse2.Error(appErrorObject))
        }
    }

    /**
     * Hands the shifts on only after their tags and tasks have loaded.
     */
    private class ShiftListResultCallback(private val callback: ApiListListener<Shift>, private val shifts: List<Shift>) : ApiCompletionListener {
        override fun onComplete() {
            callback.onListLoaded(shifts)
        }

        override fun onError(appErrorObject: AppError) {
            callback.onError(appErrorObject)
        }
    }

    /**
     * Behaves like SuspendResultCallback and is used by getTasksForShift.
     */
    private class SuspendSimpleResultCallback(private val continuation: Continuation<ApiResponse2<Unit>>) : ApiCompletionListener {
        override fun onComplete() {
            continuation.resume(ApiResponse2.Success(Unit))
        }

        override fun onError(appErrorObject: AppError) {
            continuation.resume(ApiResponse2.Error(appErrorObject))
        }
    }

    /**
     * Counts down the task side of the latch in the same way as TaskLatchCallback, on either
     * outcome.
     */
    private class ShiftTaskLatchCallback(private val latch: CountDownLatch, private val list: MutableList<DetailedError>) : ApiCompletionListener {
        override fun onComplete() {
            latch.countDown()
        }

        override fun onError(appErrorObject: AppError) {
            list.addAll(appErrorObject.errors)
            latch.countDown()
        }
    }


    /**
     * Open-shift errors are already in the returned result; nothing more is done with them.
     */
    private object OpenShiftsErrorHandler : (AppError) -> Unit {
        override fun invoke(p1: AppError) {
        }
    }

    /**
     * Loads the full data of the open shifts the pickup list shows.
     */
    private class PickupShiftIdCollector(val shiftsManager: ShiftsManager, val context: Context) {
        suspend fun collect(shifts: List<Shift>) {
            shiftsManager.fetchFutureShiftIds(context, shifts)
        }
    }

    /**
     * Loads tags and tasks for the returned shifts; the ApiResponse2 from fetchShiftDataSuspend is
     * not checked.
     */
    private class ShiftIdCollector(val shiftsManager: ShiftsManager, val context: Context) {
        suspend fun collect(shifts: List<Shift>) {
            val shiftIds = shifts.map { shift -> shift.id }
            shiftsManager.fetchShiftDataSuspend(context, shiftIds)
        }
    }

    /**
     * value is the note from deleteShift2. A null note triggers a reload with 0L to check the
     * deletion; otherwise success resumes directly.
     */
    private class ShiftDeleteCheckCallback(val value: String?, val shiftsManager: ShiftsManager, val shift: Shift, val continuation: Continuation<Unit>, val context: Context) : CustomCallback<ApiResponse<String>>() {
        override fun onError(call: Call<ApiResponse<String>>, e: Throwable) {
            continuation.resumeWithException(e)
        }

        override fun onSuccess(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
            if (value == null) {
                val call = shiftsManager.service.shiftsController.getShiftOld(shift.id, 0L)
                call.enqueue(ShiftFetchCallback(shiftsManager, shift, continuation, context))

                return
            }

            continuation.resume(Unit)
        }

        /**
         * Resumes normally only when the reloaded shift is marked deleted. In that case the shift
         * and its tasks are removed locally, and database failures are only logged.
         */
        private class ShiftFetchCallback(val shiftsManager: ShiftsManager, val shift: Shift, val continuation: Continuation<Unit>, val context: Context)  : CustomCallback<ApiResponse<Shift>>() {
            override fun onError(call: Call<ApiResponse<Shift>>, e: Throwable) {
                continuation.resumeWithException(e)
            }

            override fun onSuccess(call: Call<ApiResponse<Shift>>, response: Response<ApiResponse<Shift>>) {
                val retrievedShift: Shift = response.body()?.data
                    ?: return continuation.resumeWithException(Throwable(context.getString(StringIds.missingDataError)))

                if (retrievedShift!!.isDeleted) {
                    try {
                        shiftsManager.persistence.shiftRepository.deleteItem(retrievedShift)
                        shiftsManager.persistence.shiftTaskRepository.deleteByShiftIds(listOf(shift.id))
                    } catch (ex: SQLException) {
                        Logger.logException(ex)
                        Logger.logError("Database corrupt. Cannot store values")
                    }

                    continuation.resume(Unit)
                    return
                }

                // A shift that is not marked deleted after the delete call fails with the message
                // that the employer's shift must be deleted first.
                continuation.resumeWithException(Throwable(context.getString(R.string.shift_added_by_your_employer_must_be_deleted_before_it_can_be_removed)))
            }
        }
    }
}
