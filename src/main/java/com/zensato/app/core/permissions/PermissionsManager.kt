package com.zensato.app.core.permissions

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.calculations.PermissionHandlerFactory
import com.zensato.app.core.permissions.resolvers.AccrualsPermissionResolver
import com.zensato.app.core.permissions.resolvers.AvailabilityPermissionResolver
import com.zensato.app.core.permissions.resolvers.ClairPermissionResolver
import com.zensato.app.core.permissions.resolvers.ClockPermissions
import com.zensato.app.core.permissions.resolvers.CommentsPermissionResolver
import com.zensato.app.core.permissions.resolvers.LeavePermissionResolver
import com.zensato.app.core.permissions.resolvers.MenuPermissions
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver
import com.zensato.app.core.permissions.resolvers.ShiftRestrictionPermissions
import com.zensato.app.core.permissions.resolvers.StaffViewPermissions
import com.zensato.app.core.permissions.resolvers.TrainingPermissions
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

/**
 * Works out the permission type of the employee stored in AppPrefs. Call initialize, or
 * ensureSetup, before relying on permissionResult.
 */
class PermissionsManager(val persistence: DatabaseManager) {
    init {
        Logger.logTrace("Providing permissions, init()")
    }

    /**
     * Cleared by both initialize and reset.
     */
    private var permissionCache = HashMap<Int, Any>()

    private var shiftResolver: AvailabilityPermissionResolver? = null
    private var leaveResolver: LeavePermissionResolver? = null
    private var employeeResolver: CommentsPermissionResolver? = null
    private var timesheetResolver: ClockPermissions? = null
    private var businessResolver: TrainingPermissions? = null
    private var positionResolver: StaffViewPermissions? = null
    private var availabilityResolver: ShiftPermissionResolver? = null
    private var roleResolver:  ShiftRestrictionPermissions? = null
    private var clockResolver: ClairPermissionResolver? = null
    private var defaultResolver: AccrualsPermissionResolver? = null
    private var emptyResolver: MenuPermissions? = null

    private var initialized = false
    /**
     * Captured at construction, read again on initialize, and replaced with empty objects by
     * reset.
     */
    private var currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private var businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()

    /**
     * Loaded only for group ids 4, 5 and 7. If loading fails, the previous set is kept.
     */
    private var positionIdsForManage: HashSet<Long> = HashSet()

    /**
     * Computed at construction with an empty id set, then replaced each time applyPermissions
     * runs.
     */
    var permissionResult: PermissionBase = PermissionHandlerFactory.calculatePermission(currentEmployee, positionIdsForManage)

    fun getPositionIds() = positionIdsForManage

    fun hasPositionIds(): Boolean = positionIdsForManage.isNotEmpty()

    fun getDefaultResolver(): AccrualsPermissionResolver {
        return defaultResolver ?: AccrualsPermissionResolver()
    }

    /**
     * Built from the employee and prefs current at the time of the call.
     */
    fun getClockResolver(): ClairPermissionResolver {
        return clockResolver ?: ClairPermissionResolver(currentEmployee, businessPrefs, this)
    }

    fun getEmptyResolver(): MenuPermissions {
        return emptyResolver ?: MenuPermissions()
    }

    fun getShiftResolver(): AvailabilityPermissionResolver {
        return shiftResolver ?: AvailabilityPermissionResolver(businessPrefs, this)
    }

    fun getAvailabilityResolver(): ShiftPermissionResolver {
        return availabilityResolver ?: ShiftPermissionResolver(persistence, currentEmployee, businessPrefs, this)
    }

    fun getPositionResolver(): ShiftRestrictionPermissions {
        return roleResolver ?:  ShiftRestrictionPermissions(currentEmployee, businessPrefs ,this)
    }

    fun getRoleResolver(): StaffViewPermissions {
        return positionResolver ?: StaffViewPermissions(currentEmployee, businessPrefs, this)
    }

    fun getBusinessResolver(): TrainingPermissions {
        return businessResolver ?: TrainingPermissions(businessPrefs, this)
    }

    fun getTimesheetResolver(): ClockPermissions {
        return timesheetResolver ?: ClockPermissions(businessPrefs, currentEmployee, persistence, this)
    }

    fun getEmployeeResolver(): CommentsPermissionResolver {
        return employeeResolver ?: CommentsPermissionResolver(businessPrefs, currentEmployee, this)
    }

    fun getLeaveResolver(): LeavePermissionResolver {
        return leaveResolver ?: LeavePermissionResolver(businessPrefs, currentEmployee, persistence, this)
    }

    /**
     * permissionResult becomes a bare PermissionBase, which fails every type check.
     */
    fun reset() {
        currentEmployee = Employee()
        businessPrefs = AdminBusinessResponse()
        shiftResolver = null
        leaveResolver = null
        employeeResolver = null
        timesheetResolver = null
        businessResolver = null
        positionResolver = null
        availabilityResolver = null
        roleResolver = null
        defaultResolver = null
        emptyResolver = null
        permissionCache.clear()
        positionIdsForManage.clear()
        permissionResult = PermissionBase()
    }

    /**
     * For group ids 4, 5 and 7 this returns before permissions are applied, because loading
     * finishes on a background thread.
     */
    fun ensureSetup() {
        if (!initialized) {
            Logger.logError("Initial setup incomplete... setting up role fully.")
            initialize{}
        }
    }

    fun initialize(listener: CompletionListener) {
        Logger.logTrace("Initializing permissions...")
        currentEmployee = AppPrefs.getCurrentEmployee()
        businessPrefs = AppPrefs.getBusinessPrefs()
        permissionCache.clear()

        // Non-real employees skip recalculation, so permissionResult keeps its previous value.
        if (!currentEmployee.isRealEmployee()) {
            initialized = true
            listener.onComplete()
            return
        }

        // These groups need their manageable position ids loaded from the database first
        if (currentEmployee.groupId == 5L || currentEmployee.groupId == 4L || currentEmployee.groupId == 7L) {
            // The database read runs off the calling thread, so the listener is then called on
            // that background thread.
            Thread { loadPositionIds(listener) }.start()
        } else {
            applyPermissions(listener)
        }
    }

    /**
     * A SQLException is logged, and permissions are still applied with whatever ids are held.
     */
    private fun loadPositionIds(listener: CompletionListener) {
        try {
            positionIdsForManage = persistence.positionPermissionRepository.getPositionIdsForManage(currentEmployee.id)
        } catch (e: SQLException) {
            Logger.logException(e)
        }
        applyPermissions(listener)
    }

    private fun applyPermissions(listener: CompletionListener) {
        // initialized is set only after the new result is in place and before the listener is
        // told.
        permissionResult = PermissionHandlerFactory.calculatePermission(currentEmployee, positionIdsForManage)
        initialized = true
        listener.onComplete()
    }
}
