/*
 * Keeps a snapshot of the current employee and business prefs from AppPrefs and computes the
 * employee's PermissionBase with PermissionHandlerFactory. It builds the feature resolvers from
 * that snapshot and from itself. initialize refreshes the snapshot and the result, then calls the
 * listener. For the listed employee groups it first loads the manageable position ids from the
 * database on a new thread, so the listener then runs on that thread. ensureSetup runs initialize
 * when no run has set the flag, and reset blanks everything back to empty objects.
 */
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
import com.zensato.app.core.permissions.resolvers.LeavePermissionsResolver
import com.zensato.app.core.permissions.resolvers.MenuPermissions
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver
import com.zensato.app.core.permissions.resolvers.ShiftRestrictionPermissions
import com.zensato.app.core.permissions.resolvers.StaffViewPermissions
import com.zensato.app.core.permissions.resolvers.TrainingPermissions
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

class PermissionsManager(val persistence: DatabaseManager) {
    init {
        Logger.logTrace("Providing permissions, init()")
    }

    private var permissionCache = HashMap<Int, Any>()

    private var shiftResolverCache: AvailabilityPermissionResolver? = null
    private var leaveResolverCache: LeavePermissionsResolver? = null
    private var employeeResolverCache: CommentsPermissionResolver? = null
    private var timesheetResolverCache: ClockPermissions? = null
    private var businessResolverCache: TrainingPermissions? = null
    private var positionResolverCache: StaffViewPermissions? = null
    private var availabilityResolverCache: ShiftPermissionResolver? = null
    private var roleResolverCache:  ShiftRestrictionPermissions? = null
    private var clockResolverCache: ClairPermissionResolver? = null
    private var defaultResolverCache: AccrualsPermissionResolver? = null
    private var emptyResolverCache: MenuPermissions? = null

    /**
     * Volatile, so a thread that sees true also sees the permissionResult written before it in
     * applyPermissions.
     */
    @Volatile
    private var initialized = false
    /**
     * Read at construction; only initialize and reset replace them, so a resolver built earlier
     * keeps the values it was given.
     */
    private var currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private var businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()

    /**
     * Replaced on a worker thread by loadPositionIds for some groups; volatile so other threads
     * see the new set.
     */
    @Volatile
    private var positionIdsForManage: HashSet<Long> = HashSet()

    /**
     * Computed at construction from an empty position id set, so it can differ from what
     * initialize later computes. The JVM getter is renamed so it does not clash with the explicit
     * getPermissionResult().
     */
    @Volatile
    @get:JvmName("permissionResult")
    var permissionResult: PermissionBase = PermissionHandlerFactory.calculatePermission(currentEmployee, positionIdsForManage)

    /**
     * Returns the live set, not a copy; reset() clears this same object in place.
     */
    fun getPositionIds(): HashSet<Long> = positionIdsForManage

    fun getPermissionResult(): PermissionBase = permissionResult

    fun hasPositionIds(): Boolean = positionIdsForManage.isNotEmpty()

    /**
     * Returns the cache field if set, otherwise a new resolver; the getters below work the same
     * way, passing the current employee, business prefs, database and this manager as each
     * constructor needs.
     */
    fun getDefaultResolver(): AccrualsPermissionResolver {
        return defaultResolverCache ?: AccrualsPermissionResolver()
    }

    fun getClockResolver(): ClairPermissionResolver {
        return clockResolverCache ?: ClairPermissionResolver(currentEmployee, businessPrefs, this)
    }

    fun getEmptyResolver(): MenuPermissions {
        return emptyResolverCache ?: MenuPermissions()
    }

    fun getShiftResolver(): AvailabilityPermissionResolver {
        return shiftResolverCache ?: AvailabilityPermissionResolver(businessPrefs, this)
    }

    fun getAvailabilityResolver(): ShiftPermissionResolver {
        return availabilityResolverCache ?: ShiftPermissionResolver(persistence, currentEmployee, businessPrefs, this)
    }

    fun getPositionResolver(): ShiftRestrictionPermissions {
        return roleResolverCache ?:  ShiftRestrictionPermissions(currentEmployee, businessPrefs ,this)
    }

    fun getRoleResolver(): StaffViewPermissions {
        return positionResolverCache ?: StaffViewPermissions(currentEmployee, businessPrefs, this)
    }

    fun getBusinessResolver(): TrainingPermissions {
        return businessResolverCache ?: TrainingPermissions(businessPrefs, this)
    }

    fun getTimesheetResolver(): ClockPermissions {
        return timesheetResolverCache ?: ClockPermissions(businessPrefs, currentEmployee, persistence, this)
    }

    fun getEmployeeResolver(): CommentsPermissionResolver {
        return employeeResolverCache ?: CommentsPermissionResolver(businessPrefs, currentEmployee, this)
    }

    fun getLeaveResolver(): LeavePermissionsResolver {
        return leaveResolverCache ?: LeavePermissionsResolver(businessPrefs, currentEmployee, persistence, this)
    }

    /** The role PermissionRoles checks: the permission type worked out for the current employee. */
    fun getPermissionsRole(): PermissionBase = permissionResult

    /** Shift and shift request permissions both come from the shift resolver. */
    fun getShiftPermissions(): ShiftPermissionResolver = getAvailabilityResolver()

    fun getRequestPermissions(): ShiftPermissionResolver = getAvailabilityResolver()

    /**
     * The same objects as the get...() functions above, for callers that read them as properties.
     */
    val positionIds: HashSet<Long> @JvmName("positionIds") get() = getPositionIds()
    val defaultResolver: AccrualsPermissionResolver @JvmName("defaultResolver") get() = getDefaultResolver()
    val clockResolver: ClairPermissionResolver @JvmName("clockResolver") get() = getClockResolver()
    val emptyResolver: MenuPermissions @JvmName("emptyResolver") get() = getEmptyResolver()
    val shiftResolver: AvailabilityPermissionResolver @JvmName("shiftResolver") get() = getShiftResolver()
    val availabilityResolver: ShiftPermissionResolver @JvmName("availabilityResolver") get() = getAvailabilityResolver()
    val positionResolver: ShiftRestrictionPermissions @JvmName("positionResolver") get() = getPositionResolver()
    val roleResolver: StaffViewPermissions @JvmName("roleResolver") get() = getRoleResolver()
    val businessResolver: TrainingPermissions @JvmName("businessResolver") get() = getBusinessResolver()
    val timesheetResolver: ClockPermissions @JvmName("timesheetResolver") get() = getTimesheetResolver()
    val employeeResolver: CommentsPermissionResolver @JvmName("employeeResolver") get() = getEmployeeResolver()
    val leaveResolver: LeavePermissionsResolver @JvmName("leaveResolver") get() = getLeaveResolver()

    /**
     * Blanks the snapshot, caches, ids and result; initialized is left unchanged, so a later
     * ensureSetup() does not rerun initialize().
     */
    fun reset() {
        currentEmployee = Employee()
        businessPrefs = AdminBusinessResponse()
        shiftResolverCache = null
        leaveResolverCache = null
        employeeResolverCache = null
        timesheetResolverCache = null
        businessResolverCache = null
        positionResolverCache = null
        availabilityResolverCache = null
        roleResolverCache = null
        defaultResolverCache = null
        emptyResolverCache = null
        permissionCache.clear()
        positionIdsForManage.clear()
        permissionResult = PermissionBase()
    }

    fun ensureSetup() {
        // initialize gets an empty listener, so this returns without waiting; for groups loaded on
        // a thread, the result is recomputed later.
        if (!initialized) {
            Logger.logError("Initial setup incomplete... setting up role fully.")
            initialize{}
        }
    }

    fun initialize(listener: CompletionListener) {
        Logger.logTrace("Initializing permissions...")
        // Prefs are read again on every call, so each run works from the values stored now.
        currentEmployee = AppPrefs.getCurrentEmployee()
        businessPrefs = AppPrefs.getBusinessPrefs()
        permissionCache.clear()

        // When isRealEmployee() is false, permissionResult keeps its earlier value from
        // construction or reset; only the flag and listener are updated.
        if (!currentEmployee.isRealEmployee()) {
            initialized = true
            listener.onComplete()
            return
        }

        // These groups need their manageable position ids loaded from the database first
        if (currentEmployee.groupId == 5L || currentEmployee.groupId == 4L || currentEmployee.groupId == 7L) {
            // onComplete then runs on this new thread, not on the caller's.
            Thread { loadPositionIds(listener) }.start()
        } else {
            // Other groups get a fresh empty set and are computed and completed on the calling
            // thread.
            positionIdsForManage = HashSet()
            applyPermissions(listener)
        }
    }

    private fun loadPositionIds(listener: CompletionListener) {
        try {
            positionIdsForManage = persistence.positionPermissionRepository.getPositionIdsForManage(currentEmployee.id)
        } catch (e: SQLException) {
            Logger.logException(e)
        }
        applyPermissions(listener)
    }

    private fun applyPermissions(listener: CompletionListener) {
        // The result is written before the flag and the flag before the listener, so whoever sees
        // initialized or is called back reads the new result.
        permissionResult = PermissionHandlerFactory.calculatePermission(currentEmployee, positionIdsForManage)
        initialized = true
        listener.onComplete()
    }
}
