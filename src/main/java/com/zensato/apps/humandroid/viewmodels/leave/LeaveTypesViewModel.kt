/*
 * Loads the leave item types for an id through an EmployeeLeaveItemsUseCase built on the
 * LeaveManager passed in. The manager is only a constructor parameter, not a property, so after
 * construction the use case is the only holder of it.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LeaveManager
import com.zensato.apps.humandroid.use_cases.leave.EmployeeLeaveItemsUseCase

import com.selvavik.apps.common.viewmodels.result.ResultState

class LeaveTypesViewModel(
    private val persistence: DatabaseManager,
    leaveManager: LeaveManager
) :
    ViewModel() {
    /**
     * Built once and shared by every getLeaveTypes call on this view model.
     */
    private val leaveItemsUseCase = EmployeeLeaveItemsUseCase(leaveManager)

    /**
     * Returns whatever ResultState the use case produces, without checking or changing it.
     */
    suspend fun getLeaveTypes(context: Context, id: Long): ResultState
            = leaveItemsUseCase.loadLeaveItems(context, id)
}
