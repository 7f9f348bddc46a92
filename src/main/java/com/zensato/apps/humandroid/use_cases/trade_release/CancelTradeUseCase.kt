/*
 * Cancels a trade request and turns the outcome into a ResultState for the caller. The cancel call
 * and the mediator reset run on the IO dispatcher. Checking the result, refreshing the shift and
 * building the result all happen on the main dispatcher.
 */
package com.zensato.apps.humandroid.use_cases.trade_release

import android.content.Context
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.model.DTRObject
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelTradeUseCase(
    private val dtrManager: TradeRequestManager,
    private val changeMediator: ChangeMediator
) {

    suspend fun cancelTrade(
        context: Context,
        dtrObject: DTRObject
    ): ResultState = withContext(Dispatchers.IO) {
        try {
            val iOfferedShift = dtrManager.cancelTradeRequest(dtrObject.id)
            // This runs before the removal check, so the reset happens whether or not the cancel
            // took effect.
            changeMediator.resetTargetOne()

            withContext(Dispatchers.Main) {
                // Only a shift whose isRemoved() is true counts as cancelled. Only then is the
                // shift group refreshed and the shift returned in a SuccessResult; otherwise the
                // localized cancel-failed message is returned.
                if (iOfferedShift.isRemoved()) {
                    changeMediator.shiftGroup.refreshShift()
                    SuccessResult(iOfferedShift)
                } else {
                    ErrorMessageResult(
                        context.getString(
                            ResourceIds2.cancelTradeFailed
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            // Any Throwable from the cancel or the reset becomes an error result. A null message
            // turns into the text "null" through toString().
            withContext(Dispatchers.Main) {
                ErrorMessageResult(message = t.message.toString())
            }
        }
    }
}
