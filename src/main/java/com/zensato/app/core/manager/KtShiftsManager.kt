package com.zensato.app.core.manager

import android.content.Context
import com.google.gson.JsonElement
import com.zensato.app.core.R
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.content.response.AdvancedMetadataAPIResponse
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.deserialization.employee.EmployeeConflicts
import com.zensato.app.core.deserialization.shift.PartialMatchResponse
import com.zensato.app.core.deserialization.shift.PartialShiftMatchesResponse
import com.zensato.app.core.deserialization.shift.ShiftTaskAPI
import com.zensato.app.core.deserialization.shift.ShiftTaskDetailsAPI
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTemplate
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.DetailedError
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Response
import com.zensato.app.core.manager.SyncCallback

/**
 * The KtShiftsManager is used to manage shift related information, such as
 * loading shifts and providing callbacks
 */
@Suppress("TooManyFunctions", "LongParameterList")
class KtShiftsManager : ApiManager() {
    /**
     * A no-op consumer for callers that ignore loaded task details.
     */
    private object EmptyTaskDetailsHandler : (List<ShiftTaskDetailsAPI>) -> Unit {
        override fun invoke(p1: List<ShiftTaskDetailsAPI>) {
            handleTaskDetails(p1)
        }

        fun handleTaskDetails(tasks: List<ShiftTaskDetailsAPI>) {
        }
    }

    /**
     * A no-op handler for callers that ignore errors.
     */
    private object EmptyErrorHandler : (AppError) -> Unit {
        override fun invoke(p1: AppError) {
            handleError(p1)
        }

        fun handleError(it: AppError) {
        }
    }

    private class ShiftMatchesCallback(context: Context?, val callback: ApiValueListener<ShiftRequestsResponseData>) : AppCallback<AdvancedMetadataAPIResponse<List<Shift>>>(context) {
        override fun onError(apiErrorObject: AppError) {
            callback.onError(apiErrorObject)
        }

        override fun onSuccess(call: Call<AdvancedMetadataAPIResponse<List<Shift>>>, response: Response<AdvancedMetadataAPIResponse<List<Shift>>>) {
            val partialMatches: MutableList<PartialMatchResponse> = ArrayList()
            // Metadata may be missing or not a JSON object. Either way partialMatches stays empty
            // and the shifts are still delivered.
            val jsonObject: JsonElement? = response.body()!!.metadata as JsonElement?

            if (jsonObject != null && jsonObject.isJsonObject) {
                // A parse failure is only logged, so the caller still gets the shifts with no
                // partial matches.
                try {
                    val gson = GsonProvider.getInstance().nullSerializingGson
                    val matchingData = gson.fromJson(jsonObject, PartialShiftMatchesResponse::class.java)

                    if (matchingData.matching != null) {
                        partialMatches.addAll(matchingData.matching)
                    }
                } catch (ex: Exception) {
                    Logger.logError("Could not parse: " + (ex.message ?: ""))
                }
            }

            // Body and data are asserted non-null here, so a successful response without them
            // throws instead of reaching the listener.
            callback.onValue(ShiftRequestsResponseData(response.body()!!.data!!, partialMatches))
        }
    }

    private class EmployeeConflictsCallback(context: Context?, val continuation: Continuation<EmployeeConflicts>) : AppCallback<AdvancedAPIResponse<EmployeeConflicts?>>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<AdvancedAPIResponse<EmployeeConflicts?>>, response: Response<AdvancedAPIResponse<EmployeeConflicts?>>) {
            // Null data makes this cast throw instead of resuming the continuation.
            continuation.resume(response.body()!!.data as EmployeeConflicts)
        }
    }

    private class ShiftTemplatesCallback(context: Context?, val continuation: Continuation<ArrayList<ShiftTemplate>>) : AppCallback<AdvancedAPIResponse<List<ShiftTemplate>?>>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<AdvancedAPIResponse<List<ShiftTemplate>?>>, response: Response<AdvancedAPIResponse<List<ShiftTemplate>?>>) {
            // The cast requires the deserialized list to be an ArrayList, which Gson produces for
            // a List field by default.
            continuation.resume(response.body()!!.data as ArrayList<ShiftTemplate>)
        }
    }

    /**
     * Carries the paging state unchanged so each loaded page is handed to storeShiftPageDelegate
     * with its position and bounds.
     */
    private class ShiftListCallback2(val shifts: List<Shift>?, val pageIndex: Int, val shiftsManager: KtShiftsManager, val startDate: Date, val endDate: Date, val callback: ApiCompletionListener, val context: Context?,
                                     val pageCount: Int) : ApiListListener<Shift> {
        override fun onListLoaded(entities: List<Shift>) {
            storeShiftPageDelegate(shifts, pageIndex, shiftsManager, startDate, endDate, callback, context, pageCount, entities)
        }

        override fun onError(appErrorObject: AppError) {
            callback.onError(appErrorObject)
        }
    }

    private class ShiftTaskFetchCallback(context: Context?,
                                         private val shiftsManager: KtShiftsManager,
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
            // The lock makes the addAll and the decrement-and-check one step across concurrent
            // responses, so exactly one response sees the count reach zero. For example, with
            // remaining starting at 3, only the third response to arrive stores and completes.
            shiftsManager.requestsLock.withLock {
                val arrayList = response.body()!!.data!!
                taskList.addAll(arrayList)

                // Stores the tasks of the response that finishes the last outstanding request
                if (remaining.decrementAndGet() == 0) {
                    // A SQLException while storing is reported to the listener as an unknown error
                    // instead of escaping the network callback.
                    try {
                        shiftsManager.persistence.shiftTaskDao().storeShiftTasks(shiftIds, arrayList)
                        callback.onComplete()
                    } catch (e: SQLException) {
                        callback.onError(AppError.factory.unknownError(context))
                    }
                }
            }
        }
    }

    /**
     * The AppError is dropped, so the SyncCallback only learns that the operation failed.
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
     * Error details are added to the shared list before counting down, so a thread waiting on the
     * latch sees them. Success and failure each count down exactly once.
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
     * Failures resume with an ApiResponse2.Error instead of throwing, so the suspended caller gets
     * a result in both cases.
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
     * The shifts given at construction are delivered only once the completion succeeds.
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
     * Both outcomes resume normally, with errors wrapped in ApiResponse2.Error.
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
     * Same contract as TaskLatchCallback: record the errors first, then count down once.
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


    private class ShiftIdCollector(val shiftsManager: KtShiftsManager, val context: Context?) {
        suspend fun collect(shifts: List<Shift>) {
            // Shift ids are passed in the same order as the shifts.
            val shiftIds = shifts.map { shift -> shift.id }
            shiftsManager.fetchShiftDataSuspend(context, shiftIds)
        }
    }

    private class ShiftDeleteCheckCallback(val value: String?, val shiftsManager: KtShiftsManager, val shift: Shift, val continuation: Continuation<Unit>, val context: Context) : CustomCallback<ApiResponse<String>>() {
        override fun onError(call: Call<ApiResponse<String>>, e: Throwable) {
            continuation.resumeWithException(e)
        }

        /**
         * A null value means the shift is fetched again to learn whether it was deleted. Any other
         * value resumes right away.
         */
        override fun onSuccess(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
            if (value == null) {
                val call = shiftsManager.service.shiftsController.getShiftOld(shift.id, 0L)
                call.enqueue(ShiftFetchCallback(shiftsManager, shift, continuation, context))

                return
            }

            continuation.resume(Unit)
        }

        private class ShiftFetchCallback(val shiftsManager: KtShiftsManager, val shift: Shift, val continuation: Continuation<Unit>, val context: Context)  : CustomCallback<ApiResponse<Shift>>() {
            override fun onError(call: Call<ApiResponse<Shift>>, e: Throwable) {
                continuation.resumeWithException(e)
            }

            override fun onSuccess(call: Call<ApiResponse<Shift>>, response: Response<ApiResponse<Shift>>) {
                val retrievedShift: Shift = response.body()?.data ?: return

                // A shift the server marks as deleted is removed locally together with its tasks.
                // Any other state resumes with a user-facing error explaining why it cannot be
                // removed.
                if (retrievedShift!!.isDeleted) {
                    try {
                        shiftsManager.persistence.shiftDao().delete(retrievedShift)
                        shiftsManager.persistence.taskDao().deleteByShiftId(shift.id)
                    } catch (ex: SQLException) {
                        Logger.logException(ex)
                        Logger.logError("Database corrupt. Cannot store values")
                    }

                    continuation.resume(Unit)
                    return
                }

                continuation.resumeWithException(Throwable(context.getString(R.string.shift_added_by_your_employer_must_be_deleted_before_it_can_be_removed)))
            }
        }
    }
}
