/*
 * Loads one leave record off the main thread and wraps it for the UI layer. fetchLeave asks the
 * manager for the leave on the IO dispatcher. It fills a new LeaveRequestItem from the result and
 * returns a SuccessResult built on Main. Any Throwable raised along the way is turned into an
 * ErrorMessageResult.
 */
package com.zensato.apps.humandroid.use_cases.leave

import android.content.Context
import com.zensato.app.core.manager.LeaveManager
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeaveFetcher(private val leaveManager: LeaveManager) {
    suspend fun fetchLeave(context: Context, leaveId: Long, isPaid: Boolean): ResultState = withContext(Dispatchers.IO) {
        try {
            val results = leaveManager.getLeave(context, leaveId, isPaid)
            val leaveRequestItem = LeaveRequestItem()
            leaveRequestItem.setLeave(context, results)
            withContext(Dispatchers.Main) {
                SuccessResult(leaveRequestItem)
            }
        } catch (e: Throwable) {
            // The text falls back to toString when the throwable has no message, so the error
            // always has some text.
            withContext(Dispatchers.Main) {
                ErrorMessageResult(e.message ?: e.toString())
            }
        }
    }
}
