/*
 * Fetches one shift for an employee together with its tags and tasks, and turns the outcome into a
 * SingleShiftFetchResult. The public invoke starts getOneShift and fetchTagsAndTasks concurrently
 * on the Default dispatcher and waits for both before deciding anything. getOneShift wraps the
 * callback-based shift fetch in a coroutine. When trades are checked, it also fetches the
 * employee's trade request and the shift data for that trade's receivers. Error and removal
 * results are built on the Main dispatcher, while a live shift is passed to
 * LoadShiftDetailedItemUseCase, which shares this fetcher's database and permission manager.
 */
package com.zensato.apps.humandroid.use_cases.shifts.single_shift_fetch

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SingleShiftFetcher(
    private val ktShiftsManager: ShiftsManager,
    private val changeMediator: ChangeMediator,
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val dtrManager: TradeRequestManager,
) {
    /**
     * Built once per fetcher and run only for non-deleted shifts, as the last step of invoke.
     */
    private val loadShiftDetailed = LoadShiftDetailedItemUseCase(persistence, permissionHandler)

    /**
     * Returns Error only when the shift fetch, the trade request fetch or the receivers' shift
     * data fetch fails. An SQLException while reading receivers is logged, and the shift is still
     * returned as Success.
     */
    private suspend fun getOneShift(
        context: Context,
        shiftId: Long,
        employee: Employee,
        checkTrades: Boolean,
    ): ApiResponse2<Shift> {
        // The coroutine resumes with whichever callback fires: the shift becomes Success, and an
        // error message becomes Error with an AppError built from that text.
        val shiftResponse = suspendCoroutine<ApiResponse2<Shift>> { continuation ->
            ktShiftsManager.fetchAndStoreShift(context, shiftId, employee.id, object : ResultCallback<Shift> {
                override fun onResult(entity: Shift) {
                    continuation.resume(ApiResponse2.Success(entity))
                }

                override fun onError(message: String) {
                    continuation.resume(ApiResponse2.Error(AppError(message)))
                }
            })
        }
        val shiftError = shiftResponse.errorOrNull()
        if (shiftError != null) {
            return ApiResponse2.Error(shiftError)
        }

        // The non-null assertion relies on a response with no error always carrying a value.
        val shift = shiftResponse.valueOrNull()!!
        // Deleted shifts skip all trade handling, so invoke can report the removal.
        if (shift.isDeleted) {
            return ApiResponse2.Success(shift)
        }

        if (!checkTrades || !shift.tradesExist) {
            return ApiResponse2.Success(shift)
        }

        // Trade on this shift started by the given employee, if any
        val tradeId = shift.shiftInnerTrades?.find { it.initiatorId == employee.id }?.tradeId ?: 0L

        // When this employee started no trade, any stored DTR object for the employee and shift
        // is stale and is removed (addDtrObject removes the object and its receivers) before
        // returning.
        if (tradeId <= 0) {
            val dtrObject: DTRObject? = persistence.getDtrObjectHelper().findLatestForShift(employee.id, shiftId)
            if (dtrObject != null) {
                persistence.getDtrObjectHelper().addDtrObject(persistence, dtrObject)
            }
            return ApiResponse2.Success(shift)
        }

        try {
            // Any exception here becomes an Error result and stops the rest of the trade handling;
            // the shift itself is then not returned.
            dtrManager.fetchTradeRequest(tradeId)
        } catch (e: Exception) {
            return ApiResponse2.Error(AppError.factory.fromException(e))
        }

        // The lookup is repeated after the trade request fetch, so it reads whatever the database
        // holds at that point.
        val dtrObject: DTRObject? = persistence.getDtrObjectHelper().findLatestForShift(employee.id, shiftId)
        // Receivers' shifts are fetched only for a trade object; in every other case the shift is
        // returned as it is.
        if (dtrObject == null || !dtrObject.isTrade) {
            return ApiResponse2.Success(shift)
        }
        try {
            // Collects one shift id per receiver of the trade object. For example, receivers on
            // shifts 11 and 12 give [11, 12]. Duplicates are kept.
            val shiftIds: MutableList<Long> = ArrayList()
            for (receiver in persistence.getTradeReceiverRepository().findByObjectId(dtrObject.id)) {
                shiftIds.add(receiver.shiftId)
            }
            val fetchShiftInBackgroundResponse = ktShiftsManager.fetchShiftDataSuspend(context, shiftIds)
            // The fetched data itself is discarded: on success the original shift is returned, and
            // an error from the receivers' fetch is passed on.
            return fetchShiftInBackgroundResponse.transformIfSuccess {
                shift
            }
        } catch (e: SQLException) {
            Logger.logException(e)
            return ApiResponse2.Success(shift)
        }
    }

    /**
     * Wraps the callback-based background fetch for a single shift id. onComplete yields
     * Success(Unit), and onError passes the AppError through unchanged.
     */
    private suspend fun fetchTagsAndTasks(context: Context, shiftId: Long): ApiResponse2<Unit> =
        suspendCoroutine { continuation ->
            ktShiftsManager.fetchShiftDataInBackground(context, listOf(shiftId), object : ApiCompletionListener {
                override fun onComplete() {
                    continuation.resume(ApiResponse2.Success(Unit))
                }

                override fun onError(appErrorObject: AppError) {
                    continuation.resume(ApiResponse2.Error(appErrorObject))
                }
            })
        }

    /**
     * Both async blocks start before either is awaited, so the two fetches overlap. Both are
     * awaited even if one fails, and a shift error takes precedence over a tags-and-tasks error.
     */
    suspend operator fun invoke(
        context: Context,
        shiftId: Long,
        checkTrades: Boolean,
        employee: Employee,
        shiftStatus: Int,
        positionIds: HashSet<Int>,
        count: Int,
    ): SingleShiftFetchResult =  withContext(Dispatchers.Default) {
        val getOneShiftDeferred = async {
            getOneShift(context, shiftId, employee, checkTrades)
        }
        val getTagsAndTasksDeferred = async {
            fetchTagsAndTasks(context, shiftId)
        }

        val getOneShiftResult = getOneShiftDeferred.await()
        val getTagsAndTasksResult = getTagsAndTasksDeferred.await()

        val errorOrNull = getOneShiftResult.errorOrNull()
        if (errorOrNull != null) {
            return@withContext withContext(Dispatchers.Main) {
                SingleShiftFetchResult.ErrorResult(errorOrNull)
            }
        }

        val shift = getOneShiftResult.valueOrNull()!!

        // For a deleted shift, a tags-and-tasks error is ignored and the shift group is
        // refreshed instead.
        if (shift.isDeleted) {
            // The refresh runs on the Default dispatcher before the switch to Main for the result.
            changeMediator.shiftGroup.refreshShift()

            return@withContext withContext(Dispatchers.Main) {
                SingleShiftFetchResult.ShiftRemoved(context.getString(R.string.shift_removed_message))
            }
        } else {
            val getTagsAndTasksErrorOrNull = getTagsAndTasksResult.errorOrNull()
            if (getTagsAndTasksErrorOrNull != null) {
                return@withContext withContext(Dispatchers.Main) {
                    SingleShiftFetchResult.ErrorResult(getTagsAndTasksErrorOrNull)
                }
            }

            // Detailed item loading stays off the Main dispatcher, and its return value is the
            // final SingleShiftFetchResult.
            return@withContext withContext(Dispatchers.Default) {
                loadShiftDetailed(
                    context,
                    shift,
                    employee,
                    shiftStatus,
                    positionIds,
                    count,
                )
            }
        }
    }

    /**
     * The companion object declares no members.
     */
    companion object
}
