/*
 * Refreshes one leave by handing the context, the id and the sendUpdate flag to a LeaveFetcher
 * built on the injected LeaveManager. The stored persistence is not used by the shown method.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LeaveManager
import com.zensato.apps.humandroid.use_cases.leave.LeaveFetcher

import com.selvavik.apps.common.viewmodels.result.ResultState

class LeaveStatusViewModel(
    private val persistence: DatabaseManager,
    private val leaveManager: LeaveManager
) :
    ViewModel() {

    suspend fun updateLeave(context: Context, id: Long, sendUpdate: Boolean): ResultState {
        // A new fetcher is built on each call, so nothing is kept between updates.
        val fetcher = LeaveFetcher(leaveManager)

        return fetcher.fetchLeave(context, id, sendUpdate)
    }

}
