/*
 * Backs a screen for creating and editing shifts. It validates a draft, creates the shift,
 * collects the conflict messages that apply to one employee, picks a default position and builds
 * intents for the edit, template and position-filter screens. Three results are posted to LiveData
 * (shift, conflicts, position) as a typed success or an ErrorMessageResult; the other operations
 * are suspend functions that return a ResultState directly. Callback-based manager calls are
 * turned into coroutines with suspendCoroutine. allowedPositionIds is empty until
 * loadAllowedPositions fills it, and the filter intent, the template intent and the
 * default-position lookup all read it, so that load should come first.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.manager.ShiftManager
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.StaffManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.ShiftDraft
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.schedule.ShiftEditActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftTemplateActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity
import com.zensato.apps.humandroid.adapter.items.EmployeeConflictItem
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.sql.SQLException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds the shift managers, the staff manager, the database and the permissions manager, and keeps
 * the current employee and the allowed position ids as state shared across calls.
 */
class ShiftCreateViewModel(

    private val persistence: DatabaseManager,
    private var ktCreateShiftManager: ShiftManager,
    private val staffManager: StaffManager,
    private var ktShiftManager: ShiftsManager,
    private var shiftManager: ShiftSyncManager,
    private val permissionHandler: PermissionsManager,
) : ViewModel()
{

    // Permissions
    private var allowedPositionIds = hashSetOf<Long>()
    /**
     * Read once from AppPrefs when the view model is built; changeEmployeeLinkSettings changes and
     * re-saves this same object, and isLinkedShiftTime reads from it.
     */
    private val employee: Employee = AppPrefs.getCurrentEmployee()
    /**
     * Captured at construction, whereas canEditShifts asks permissionHandler for its resolver
     * again on every call.
     */
    private val permissionResolver: ShiftPermissionResolver = permissionHandler.availabilityResolver

    // Livedata
    private val positionLiveData by lazy { MutableLiveData<ResultState>() }
    /**
     * Each LiveData is created on first use and exposed through the matching getter with the
     * suffix 1; values are only assigned on the main thread.
     */
    private val shiftLiveData by lazy { MutableLiveData<ResultState>() }
    private val conflictsLiveData by lazy { MutableLiveData<ResultState>() }

    // Utilities
    fun validateShift(context: Context, updateData: ShiftDraft): String?
    {
        // Returns null when the draft is valid and a localized message otherwise; missing dates
        // are checked first because every later check reads both dates.
        if (!updateData.hasDates()) { return context.getString(ResourceIds2.shift_dates_required) }
        // A draft that still matches its shift returns null here, so the order, 24-hour and
        // position checks below never run for it.
        if (updateData.matchesShift()) { return null }

        // Only a strictly later start is rejected, so equal start and end times pass this check.
        if (updateData.startDate.after(updateData.endDate)) { return context.getString(ResourceIds2.shift_start_after_end) }

        val businessSettings = AppPrefs.getBusinessPrefs()
        val shiftLimit = businessSettings.shift24hRestriction
        // Applies only when the business setting is on, and only to lengths strictly over 24
        // hours: 09:00 to 09:00 the next day is exactly 24 hours and passes, while 09:00 to 09:01
        // the next day fails.
        if (shiftLimit && updateData.endDate.time - updateData.startDate.time > TimeUnit.HOURS.toMillis(24)) { return context.getString(ResourceIds2.shift_longer_than_24h) }

        // A position id of 0 is treated as no position chosen.
        if (updateData.getPositionOrDefault(context).id == 0L) { return context.getString(ResourceIds2.shift_position_required) }

        return null
    }

    // Permissions calculations
    val permissions: ShiftPermissionResolver
        get() = permissionResolver
    /**
     * Reports whether the current user is a shift manager.
     */
    fun canEditShifts(): Boolean {
        return permissionHandler.availabilityResolver.isShiftManager()
    }

    fun createLocationPositionFilterIntent(context: Context, selectedPositionId: Long): Intent {
        // The filter screen gets the loaded allowedPositionIds as its choices and a set holding
        // only the currently selected position.
        return CustomFilterLocationPositionsActivity.createIntent(context , true, false, true, allowedPositionIds, hashSetOf(selectedPositionId), true)
    }

    suspend fun createEmployeeItem(employeeId: Long): EmployeeConflictItem = coroutineScope {
        // The database lookup runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) { persistence.getEmployeeItemRepository().getEmployeeItem(employeeId, "profile") }
        // If no item is found for the id, the non-null assertion throws, and the exception reaches
        // the caller.
        EmployeeConflictItem(result!!)
    }

    // LinkedShiftTime
    suspend fun changeEmployeeLinkSettings(linked: Boolean): ResultState = try {
        // Suspends until the staff manager calls back; a server error is thrown here and turned
        // into an ErrorMessageResult below.
        val employeeData = updateLinkedShiftTime(linked)

        // Update the shared pref settings
        employee.employeeSettings = employeeData.employeeSettings
        // Saves the settings returned by the server, so the stored employee matches what was saved
        // remotely.
        AppPrefs.saveCurrentEmployee(employee) // Replace
        withContext(Dispatchers.Main) {
            // Reads isLinkedShiftTime after the settings were replaced, so the result carries the
            // server's value.
            SuccessResult(isLinkedShiftTime)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            // Falls back to toString when the exception has no localized message.
            ErrorMessageResult(e.localizedMessage ?: e.toString())
        }
    }
    val isLinkedShiftTime: Boolean
        get() = employee.employeeSettings.isLinkedShiftTime

    // Linked time updates
    private suspend fun updateLinkedShiftTime(linked: Boolean): Employee {
        // Bridges the callback API to a suspend call; the caller resumes with the updated Employee
        // or with a Throwable carrying the error text.
        return suspendCoroutine { continuation ->
            val employeeSettings = employee.employeeSettings
            val previousLinked = employeeSettings.isLinkedShiftTime
            // The cached settings are changed before the request is sent.
            employeeSettings.isLinkedShiftTime = linked

            staffManager.updateEmployeeSettings2(
                employee.id,
                employeeSettings,
                object : ResultCallback<Employee>
                {
                    override fun onError(s: String)
                    {
                        // Puts the old value back so the cached employee is not left holding a
                        // setting the server rejected.
                        employeeSettings.isLinkedShiftTime = previousLinked
                        continuation.resumeWithException(Throwable(s))
                    }

                    override fun onResult(result: Employee)
                    {
                        continuation.resume(result)
                    }
                })
        }
    }

    // Shift creation/editing
    fun createShift(context: Context, startDate: Date, endDate: Date, position: Long, employee: Long, editable: Boolean)
    {

        // Create the shift
        viewModelScope.launch {
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            try {
                val shift = ktCreateShiftManager.createShift2(context, startDate, endDate, position, employee)
                // editable is not used to create the shift; it only travels with the result so the
                // observer can read it.
                withContext(Dispatchers.Main) { shiftLiveData.value = ShiftResult(shift, editable) }
            } catch (e: Throwable) {
                // Any failure, including a cancellation, is posted to the same LiveData as an
                // error result.
                withContext(Dispatchers.Main) { shiftLiveData.value = ErrorMessageResult(e.message.toString()) }
            }
        }
    }

    /**
     * Loads the shift through the sync manager's callback, then builds the edit intent with the
     * origin "grid"; a failure at either step becomes an ErrorMessageResult.
     */
    suspend fun createShiftEditIntent(context: Context, id: Long): ResultState =
        try {

            // Fetch the shift
            val shift = getShift(id)

            // Create the intent
            SuccessResult(ShiftEditActivity.createIntentWithOrigin(context, shift, "grid", false))
        } catch (e: Throwable) {
            ErrorMessageResult(e.localizedMessage ?: e.toString())
        }

    val shiftLiveData1: MutableLiveData<ResultState>
        get() = shiftLiveData

    /**
     * Fetches every shift template and passes them with the selected template and the current
     * allowedPositionIds to the template screen.
     */
    suspend fun createShiftTemplateIntent(context: Context, shiftTemplate: ShiftTemplate): ResultState =
        try {

            // Retrieve the shifts templates
            val shiftTemplates = ktShiftManager.fetchShiftTemplates(context)

            // Create the intent
            SuccessResult(ShiftTemplateActivity.createIntent(context, shiftTemplates, shiftTemplate, allowedPositionIds))
        } catch (e: Throwable) {
            ErrorMessageResult(e.localizedMessage ?: e.toString())
        }

    val conflictsLiveData1: MutableLiveData<ResultState>
        get() = conflictsLiveData

    fun getConflicts(context: Context, startDate: Date, endDate: Date, shiftId: Long, employeeId: Long) {

        // Fetching and building the strings run on IO; only the LiveData assignment switches to
        // Main.
        viewModelScope.launch(Dispatchers.IO)
        {

            try {
                // Fetch conflicts for date range
                val result = ktShiftManager.fetchEmployeeConflicts(context, startDate, endDate, shiftId)
                // Each check below maps one conflict category to its employees' ids and adds that
                // category's message when employeeId is among them, so messages keep the order of
                // the checks; for example, an employee found in overlappingShifts and
                // weeklyOvertime gets those two messages in that order.
                val conflicts = mutableListOf<String>()

                // Iterate conflicts and build multiple strings
                if (result.overlappingShifts.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_overlapping_shifts).toString()) }
                if (result.dailyOvertime.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_daily_overtime).toString()) }
                if (result.weeklyOvertime.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_weekly_overtime).toString()) }
                if (result.monthlyOvertime.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_monthly_overtime).toString()) }
                if (result.minimumTimeBetweenShifts.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_minimum_time_between_shifts).toString()) }
                if (result.isOnLeave.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_on_leave).toString()) }
                if (result.isPendingLeave.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_pending_leave).toString()) }
                if (result.maxDaysInARow.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_max_days_in_a_row).toString()) }
                if (result.disabledEmployee.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_disabled_employee).toString()) }
                if (result.scheduledThatDay.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_scheduled_that_day).toString()) }
                if (result.unavailable.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_unavailable).toString()) }
                if (result.negativeTag.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_negative_tag).toString()) }
                if (result.contaminations.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_contaminations).toString()) }
                if (result.customRuleConflicts.map { it.employee.id }.contains(employeeId)) { conflicts.add(context.getText(ResourceIds2.conflict_custom_rule).toString()) }

                // distinct drops repeated texts; an employee with no conflicts yields an empty
                // list rather than an error.
                withContext(Dispatchers.Main) { conflictsLiveData.value = ConflictsResult(conflicts.distinct()) }

            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { conflictsLiveData.value = ErrorMessageResult(e.message.toString()) }
            }
        }
    }

    private suspend fun getShift(shiftId: Long): Shift
    {
        // Resumes with the fetched shift, or with a Throwable whose message may be null because
        // onError accepts a null string.
        return suspendCoroutine { continuation ->
            shiftManager.fetchShift(
                shiftId,
                object : ResultCallback<Shift>
                {
                    override fun onError(s: String?)
                    {
                        continuation.resumeWithException(Throwable(s))
                    }

                    override fun onResult(result: Shift)
                    {
                        continuation.resume(result)
                    }
                }
            )
        }
    }

    // Picks a default position among the allowed positions
    fun getPositionForDefaultLocation(context: Context, locationId: Long)
    {

        // Handle none position
        if (locationId == 0L) {
            // This branch sets the value on the calling thread, so the method must be called from
            // the main thread.
            positionLiveData.value = PositionResult(Position.getNonePosition(context))
            return
        }

        // Retrieve the positions available
        viewModelScope.launch(Dispatchers.IO) {

            try {
                // Looks up only the allowed positions, already sorted by name, so the first entry
                // of any group below is the first by name.
                val positions = persistence.getPositionRepository().findByIdsSortedByName(allowedPositionIds.toList())

                // More than one position available
                if (positions.size > 1) {

                    // Prefer positions without a location, else the first location by name
                    val positionByLocation = positions.groupBy { it.locationId }
                    // Positions whose locationId is 0 are preferred; groupBy keeps their name
                    // order.
                    val noneOrSTCPositions = positionByLocation[0L] ?: emptyList()
                    val position = if (noneOrSTCPositions.isNotEmpty()) {

                        noneOrSTCPositions[0]
                    } else {
                        // For example, position A at location 5 "Bar" and position B at location 3
                        // "Kitchen": "Bar" sorts first, so A is chosen. If no location is
                        // returned, indexing the empty list throws and the catch below posts an
                        // error.
                        val locations = persistence.getLocationRepository().getLocationsByIds(positions.map { it.locationId }.distinct())
                        val smallestName = locations.sortedBy { it.name }[0]
                        // Falls back to the none position when the chosen location has no group.
                        positionByLocation[smallestName.id]?.get(0) ?: Position.getNonePosition(context)
                    }

                    // Return the result
                    withContext(Dispatchers.Main) { positionLiveData.value = PositionResult(position) }

                } else {

                    // Covers zero or one allowed positions: none gives the none position and one
                    // gives that position.
                    withContext(Dispatchers.Main) {
                        // Retrieve the positions
                        val position: Position = if (positions.isEmpty()) Position.getNonePosition(context) else positions[0]
                        positionLiveData.value = PositionResult(position)
                    }
                }
            } catch (e: Throwable) {
                // Repository failures and the empty-location case above both end up here as an
                // error result.
                withContext(Dispatchers.Main) { positionLiveData.value = ErrorMessageResult(e.message.toString()) }
            }
        }
    }
    val positionLiveData1: MutableLiveData<ResultState>
        get() = positionLiveData

    /**
     * Only SQLException is turned into an ErrorMessageResult; any other exception reaches the
     * caller.
     */
    suspend fun getPositionForShiftTemplate(shiftTemplate: ShiftTemplate): ResultState {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                try {
                    SuccessResult(persistence.getPositionRepository().dao.queryForId(shiftTemplate.position))
                } catch (e: SQLException) {
                    ErrorMessageResult(e.getMessageOrEmpty())
                }
            }
        }
    }

    // Retrieve permissions and handle the allowedPositionIds parameter
    suspend fun loadAllowedPositions(positionId: Long): ResultState = coroutineScope {
        // Id 0 asks for shift-wide permissions. Any other id is the employee the shift is made for
        // (the fragment passes its employee id), and asks for the positions shared with them.
        val permissions = if (positionId == 0L) { permissions.calculateShiftPermission() } else { permissions.calculateEmployeeShiftPermission(positionId) }
        // Inside the initializer, permissions still referred to the class property, because the
        // local is not in scope until it is declared. The set is replaced as a whole, not merged,
        // and later calls that read allowedPositionIds see only this latest load.
        allowedPositionIds = permissions.positionIds
        // The caller gets back the same set instance that is now stored in the field.
        SuccessResult(allowedPositionIds)
    }

    // Results management
    inner class ShiftResult(private val shift: Shift, private val editable: Boolean) : SuccessResult<Shift>(shift) {

        /**
         * Carries the editable flag passed to createShift alongside the created shift.
         */
        val isEditable: Boolean
            get() = editable

        fun getShift(): Shift
        {
            return shift
        }

    }
    /**
     * Wraps the position chosen by getPositionForDefaultLocation; as an inner class it keeps a
     * reference to the view model.
     */
    inner class PositionResult(private val position: Position) : SuccessResult<Position>(position) {

        fun getPosition(): Position
        {
            return position
        }

    }
    /**
     * Wraps the distinct conflict messages built by getConflicts, which may be an empty list.
     */
    inner class ConflictsResult(private val conflicts: List<String>) : SuccessResult<List<String>>(conflicts) {

        fun getConflicts(): List<String>
        {
            return conflicts
        }
    }
}
