/*
 * Loads one trade request by id on the IO dispatcher and turns it into a ResultState, switching to
 * the Main dispatcher to build the result. A removed request yields an error. With forceLoading
 * set, only pending requests continue; other statuses yield an error. A request that continues
 * triggers a fetch of its shift's data, and that fetch decides between error and success.
 */
package com.zensato.apps.humandroid.use_cases.trade_release

import android.content.Context
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.model.DTRObject
import com.zensato.apps.humandroid.ResourceIds
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOneRequestUseCase(
    private val dtrManager : TradeRequestManager,
    private val ktShiftsManager : ShiftsManager
){

    /**
     * The operator lets callers invoke the instance like a function, e.g. useCase(context, true,
     * id).
     */
    suspend operator fun invoke(
        context: Context,
        forceLoading : Boolean,
        requestId : Long
    ): ResultState = withContext(Dispatchers.IO) {
        return@withContext try {
            val dtrObject = dtrManager.fetchTradeRequest(
                requestId
            )
            // Removal is checked before forceLoading, so a removed request gets this error either
            // way.
            if (dtrObject.isRemoved){
                ReloadedRequestDataError(2, context.getString(ResourceIds.requestRemovedMessage))
            } else {
                if (forceLoading){
                    // Only pending requests are reloaded; other states report an error instead
                    if (dtrObject.isPending){
                        withContext(Dispatchers.Main){
                            reFetchTagAndTasksData(context, dtrObject)
                        }
                    } else if(dtrObject.isConfirmed || dtrObject.isRejected){
                        withContext(Dispatchers.Main){
                            ReloadedRequestDataError(2, context.getString(ResourceIds.requestAlreadyHandledMessage))
                        }
                    } else {
                        withContext(Dispatchers.Main){
                            ReloadedRequestDataError(2, context.getString(ResourceIds.requestOtherStatusMessage))
                        }
                    }
                } else {
                    // Without forceLoading the status is not checked, so a confirmed or rejected
                    // request also reaches the shift fetch.
                    withContext(Dispatchers.Main){
                        reFetchTagAndTasksData(context, dtrObject)
                    }
                }
            }
        } catch (e: Throwable){
            // Failures thrown by the request fetch or the shift fetch end here; if
            // localizedMessage is null, toString supplies the message.
            withContext(Dispatchers.Main){
                ReloadedRequestDataError(message = e.localizedMessage ?: e.toString())
            }
        }
    }

    /**
     * Requests data for the request's single shift but returns none of it: only whether the fetch
     * reported an error matters, and success carries the request object.
     */
    private suspend fun reFetchTagAndTasksData(context: Context, dtrObject: DTRObject) : ResultState{
        val shiftIds = ArrayList<Long>()
        shiftIds.add(dtrObject.shiftId)
        val response = ktShiftsManager.fetchShiftDataSuspend(context, shiftIds)
        val error = response.errorOrNull()
        return if (error != null){
            ReloadedRequestDataError(message = error.joinedMessage)
        } else{
            SuccessResult(dtrObject)
        }
    }

}
