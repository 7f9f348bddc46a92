/*
 * Builds launch intents for the shift template screen and the location-position filter screen, and
 * counts a shift's breaks. Each intent method returns a fresh LiveData at once. It then starts a
 * coroutine in the view model scope that reads the permitted position IDs from the permissions
 * manager and builds the intent. Finally it posts the outcome as a result state. Callers must
 * observe the returned LiveData, because the value arrives later. Break counts go to one shared
 * LiveData instead.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.ShiftDraft
import com.zensato.apps.humandroid.activity.schedule.ShiftTemplateActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShiftEditViewModel(
    private val permissionHandler: PermissionsManager,
    private val persistence: DatabaseManager,
    private val ktShiftsManager: ShiftsManager
) : ViewModel() {

    /**
     * Shared across calls and filled only by loadBreakCount, so observers see the latest posted
     * count.
     */
    val countLiveData by lazy { MutableLiveData<Int>() }

    fun getEmployeePickerIntentResult(
        context: Context,
        updateData: ShiftDraft
    ): LiveData<ResultState> {
        // A new holder per call, so each observer gets only the result for its own request; it
        // stays empty until the coroutine posts.
        val data = MutableLiveData<ResultState>()
        viewModelScope.launch {
            val taskPermission = permissionHandler.availabilityResolver
                .calculateShiftTaskPermission()
            val positionIds = taskPermission.positionIds
            // Only a failure while fetching the templates is reported as an error result
            val templates = try {
                ktShiftsManager.fetchShiftTemplates(context)
            } catch (t: Throwable) {
                // If the throwable has no message, toString on null posts the text "null".
                data.postValue(ErrorMessageResult(t.message.toString()))
                // Ends the coroutine here so no success result follows the error.
                return@launch
            }
            val currentTemplate = updateData.shiftTemplate
            val intent = ShiftTemplateActivity
                .createIntent(context, templates, currentTemplate, positionIds)
            data.postValue(SuccessResult(intent))
        }

        return data
    }

    fun getSettingsIntentResult(
        context: Context,
        updateData: ShiftDraft
    ): LiveData<ResultState> {
        val data = MutableLiveData<ResultState>()

        viewModelScope.launch {
            val taskPermission = permissionHandler.availabilityResolver
                .calculateShiftTaskPermission()
            val positionIds = taskPermission.positionIds
            // The preselection set holds exactly one ID, the draft's current position.
            val preselectedIds = hashSetOf(updateData.getPositionId())
            val intent = CustomFilterLocationPositionsActivity.createIntent(
                context, true, false, true, positionIds, preselectedIds, true
            )
            data.postValue(SuccessResult(intent))
        }

        return data
    }

    fun loadBreakCount(id: Long) {
        // Runs the database read on the IO dispatcher, which is why the result goes out through
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Counts the breaks for this one shift; each call overwrites the previous count.
            countLiveData.postValue(persistence.employeeBreakRepository.findByShiftIds(listOf(id)).size)
        }
    }
}
