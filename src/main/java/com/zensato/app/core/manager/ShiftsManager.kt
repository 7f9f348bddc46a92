package com.zensato.app.core.manager

import android.content.Context
import com.google.gson.JsonElement
import com.zensato.app.core.StringIds
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.content.response.AdvancedMetadataAPIResponse
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.deserialization.InnerObject
import com.zensato.app.core.deserialization.shift.NewShiftRequestResponse
import com.zensato.app.core.deserialization.shift.ShiftTagAPI
import com.zensato.app.core.deserialization.shift.tasks.TaskChangeStatusResponse
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Response

class ShiftsManager : CommonSyncManager {

    /**
     * Shares its counter and refs with ShiftRequestsListener. Both the shift response and the
     * requests result go through the same completion, so the shift and its requests are joined
     * there.
     */
    internal inner class ShiftResponseCallback(
        private val shiftRef: Ref.ObjectRef<Shift>,
        private val counter: AtomicInteger,
        private val requestsRef: Ref.ObjectRef<ShiftRequestsResponseData>,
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
            response.body()!!.data.let { shift ->
                shift.setDeserializedValues()
                // Set before the completion runs so that it can see the fetched shift.
                shiftRef.element = shift
                completeShiftFetchDelegate(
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
        private val requestsRef: Ref.ObjectRef<ShiftRequestsResponseData>,
        private val counter: AtomicInteger,
        private val shiftsManager: ShiftsManager,
        private val shiftRef: Ref.ObjectRef<Shift>,
        private val callback: ResultCallback<Shift>,
        private val shiftId: Long
    ) : ApiValueListener<ShiftRequestsResponseData> {

        override fun onValue(entity: ShiftRequestsResponseData) {
            requestsRef.element = entity
            completeShiftFetchDelegate(counter, requestsRef, shiftsManager, shiftRef, callback, shiftId)
        }

        override fun onError(appErrorObject: AppError) {
            // Completion is still called when the requests fail to load, so the shift fetch can
            // finish. requestsRef then keeps whatever value it already had.
            completeShiftFetchDelegate(counter, requestsRef, shiftsManager, shiftRef, callback, shiftId)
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
            // A cancelled call is dropped silently: nothing is logged and the listener is not
            // told.
            if (requestCall.isCanceled) {
                return
            }
            Logger.logError(apiErrorObject.joinedMessage)
            callback.onError(apiErrorObject)
        }

        override fun onSuccess(call: Call<LegacyAPIResponse<List<Shift>>>, response: Response<LegacyAPIResponse<List<Shift>>>) {
            val shifts = response.body()!!.data!!

            // Set deserialized fields
            for (shift in shifts) {
                shift.setDeserializedValues()
            }

            // Fetch the shift full data for each shift in the list
            val shiftIds: List<Long> = List(shifts.size) {
                shifts[it].id
            }
            // The list is handed to the caller only after the full data fetch for every id
            // completes. If that fetch fails, the caller gets the error instead.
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
                // Delivers the same shift instances that came from the list response.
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
    ) : AppCallback<LegacyAPIResponse<JsonElement?>?>(context) {

        override fun onError(apiErrorObject: AppError) {
            // The AppError is turned into a Throwable so the suspended caller receives it as an
            // exception.
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<LegacyAPIResponse<JsonElement?>?>, response: Response<LegacyAPIResponse<JsonElement?>?>) {
            try {
                // The local record is updated only after the server accepted the change. A
                // database failure here resumes with an exception even though the server side went
                // through.
                shiftsManager.respondToShiftRequest(shiftId, action)
            } catch (e: SQLException) {
                Logger.logException(e)
                continuation.resumeWithException(e)
                // Returning here keeps the continuation from being resumed twice, which would
                // throw IllegalStateException.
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
    ) : AppCallback<Any?>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<Any?>, response: Response<Any?>) {
            var shiftId: Long
            // Updates stop at the first SQLException. Ids before it are already updated locally,
            // and the rest are not.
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
     * A no-op error handler for places that require one. The error is discarded.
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
     * A no-op error handler. The error is discarded.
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
     * A no-op handler for a task status result. The response, which may be null, is discarded.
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
     * A no-op error handler. The error is discarded.
     */
    internal object IgnoreErrorLambda : Function1<AppError, Unit> {
        override fun invoke(p1: AppError) {
            ignore(p1)
        }
        private fun ignore(it: AppError) {}
    }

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
            // A missing body or missing data is reported as a missing-data error instead of
            // failing on a null.
            if (response.body() == null || response.body()!!.data == null) {
                continuation.resumeWithException(Throwable(context.getString(StringIds.missingDataError)))
                return
            }
            val data: InnerObject = response.body()!!.data!!
            // Success is accepted only when the returned id matches the expected one. Any other id
            // resumes with the error text from the body.
            if (data.id == expectedId) {
                try {
                    // A local delete failure is only logged, and the continuation still resumes
                    // normally because the server call already succeeded.
                    shiftsManager.getPersistence().getShiftRequestRepository().deleteByShiftAndEmployee(employee, shift!!)
                } catch (e: SQLException) {
                    Logger.logError("Database corrupt. Cannot read values: " + e.message)
                }
                continuation.resume(Unit)
                return
            }
            continuation.resumeWithException(Throwable(response.body()!!.error))
        }
    }

    internal class StoreShiftTagsCallback constructor(
            private val context: Context,
            private val shiftsManager: ShiftsManager,
            private val tags: MutableList<ShiftTagAPI>,
            private val counter: AtomicInteger,
            private val shiftIds: List<Long>,
            private val callback: ApiCompletionListener
    ) : AppCallback<AdvancedAPIResponse<List<ShiftTagAPI>?>?>(context) {
        override fun onError(apiErrorObject: AppError) {
            callback.onError(apiErrorObject)
        }

        override fun onSuccess(
            call: Call<AdvancedAPIResponse<List<ShiftTagAPI>?>?>,
            resp: Response<AdvancedAPIResponse<List<ShiftTagAPI>?>?>
        ) {
            // The lock makes appends to the shared tags list one at a time, since responses can
            // arrive concurrently. Only the response that brings the counter to zero stores all
            // tags in one replace and calls onComplete. For example, with a counter of 3, the
            // third success does the write.
            shiftsManager.getTasksLock().withLock {
                try {
                    tags.addAll(resp.body()!!.data!!)

                    // Decrement counter and dispatch callback
                    if (counter.decrementAndGet() == 0) {
                        shiftsManager.getPersistence().getShiftTagRepository().replaceShiftTags(shiftIds, tags)
                        callback.onComplete()
                    }
                } catch (e: Exception) {
                    Logger.logError("Cannot store to database: " + e.message)
                    callback.onError(AppError.factory.unknownError(context))
                }
            }
        }
    }

    internal class ShiftRequestCallback(
        context: Context,
        private val shift: Shift,
        private val shiftsManager: ShiftsManager,
        private val continuation: Continuation<ShiftRequest>,
        private val shiftId: Long
    ) : AppCallback<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>?>?>(context) {
        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }

        override fun onSuccess(call: Call<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>?>?>, response: Response<AdvancedMetadataAPIResponse<List<NewShiftRequestResponse>?>?>) {
            val shiftRequests: List<NewShiftRequestResponse> = response.body()!!.data!!

            // Find our target
            val target: NewShiftRequestResponse = shiftRequests.firstOrNull { it1 ->
                it1.getId() == shiftId
            }!!

            // Update the database record for this request
            val shiftRequest: ShiftRequest = target.toShiftRequest(shift)
            try {
                // Resume happens inside the try, so a failed update resumes with the exception
                // instead, and the continuation is resumed exactly once.
                shiftsManager.getPersistence().getShiftRequestRepository().update(shiftRequest)
                continuation.resume(shiftRequest)
            } catch (e: SQLException) {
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
            // Stored as a one-element list for this shift before being handed to the continuation.
            val shiftRequest: ShiftRequest = response.body()!!.data!!.toShiftRequest(shift)
            shiftsManager.getPersistence().getShiftRequestRepository().storeShiftRequests(shift, listOf(shiftRequest))
            continuation.resume(shiftRequest)
        }
    }

}
