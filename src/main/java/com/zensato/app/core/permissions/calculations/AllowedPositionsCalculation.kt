/*
 * Builds the set of position ids the signed-in employee may act on for a numeric access type,
 * optionally against a target employee. Subclasses only pick the access type and pass it to
 * getResult. getResult reads the permission kind from the permissions manager and, by that kind
 * and the access type, fills one HashSet from the whole position table, the target's own
 * positions, the overlap of both employees' positions, or the manager's position ids. Database
 * work runs on the IO dispatcher, and a SQL failure yields an empty result.
 */
package com.zensato.app.core.permissions.calculations

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.database.repository.PositionRepository
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.AllowedPositions
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupPermission
import com.zensato.app.core.permissions.isLimitedPermission
import com.zensato.app.core.permissions.isOwnerPermission
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.permissions.isRestrictedPermission
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond its two collaborators, so each getResult call recomputes from the database
 * and the current preferences.
 */
abstract class AllowedPositionsCalculation(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager
) {
    /**
     * Adds every position id the repository knows, used by the branches that grant the whole
     * table.
     */
    private fun addRepositoryPositions(allowedPositionIds: HashSet<Long>, repository: PositionRepository) {
        allowedPositionIds.addAll(repository.allIdSet)
    }

    /**
     * Adds only the positions that both employees share, as computed by the permission repository;
     * a null target adds nothing and leaves the set unchanged.
     */
    private fun addPairPositions(allowedPositionIds: HashSet<Long>, currentEmployee: Employee, targetEmployee: Employee?) {
        targetEmployee ?: return

        allowedPositionIds.addAll(
            persistence.positionPermissionRepository.getIntersectedPositionIds(
                currentEmployee.id,
                targetEmployee.id,
                persistence.employeePositionRepository
            )
        )
    }

    /**
     * Adds each position the given employee holds; a null employee, for example when no employee
     * matches the requested id, adds nothing.
     */
    private fun addEmployeePositions(allowedPositionIds: HashSet<Long>, employee: Employee?) {
        employee ?: return
        val posPermIds = persistence.employeePositionRepository.getAllEmployeePositions(employee.id)
        for (posPerm in posPermIds) {
            allowedPositionIds.add(posPerm.positionId)
        }
    }
    /**
     * employeeId defaults to 0 for callers without a target; the lookup still runs, and its
     * result, possibly null, decides what the pair and employee branches add.
     */
    suspend fun getResult(accessType: Int, employeeId: Long = 0L): AllowedPositions {
        return withContext(Dispatchers.IO) {
            try {
                val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
                val targetEmployee: Employee? = persistence.employeeRepository.getById(employeeId)
                // A HashSet, so ids added by several branches appear once: manager ids {3,5} plus
                // own positions {5,8} give {3,5,8}.
                val allowedPositionIds = HashSet<Long>()
                val posRepo = persistence.positionRepository
                val permissionBase = permissionHandler.permissionResult

                // Permission kinds are tested in this order and only the first match contributes;
                // a kind that matches none leaves the set empty.
                if (permissionBase.isPrimaryPermission()) {
                    // For access types 7, 6 and 11, even primary permission is narrowed to the
                    // target employee's own positions instead of the full table.
                    if (accessType == 7 ||
                        accessType == 6 ||
                        accessType == 11) {
                        addEmployeePositions(allowedPositionIds, targetEmployee)
                    } else {
                        addRepositoryPositions(allowedPositionIds, posRepo)
                    }
                } else if (permissionBase.isLimitedPermission()) {
                    when (accessType) {
                        1 -> {
                            // With schedule-wide visibility the whole table is allowed; otherwise
                            // the manager's position ids are merged with the current employee's
                            // own positions.
                            if (permissionHandler.availabilityResolver.canViewAllSchedules()) {
                                addRepositoryPositions(allowedPositionIds, posRepo)
                            } else {
                                allowedPositionIds.addAll(permissionHandler.positionIds)
                                allowedPositionIds.addAll(currentEmployee.employeePositionsSet)
                            }
                        }
                        11 ->
                            addPairPositions(allowedPositionIds, currentEmployee, targetEmployee)
                        6 -> addEmployeePositions(allowedPositionIds, targetEmployee)
                        7 -> {
                            // get leave permission type:
                            val leaveType = permissionHandler.leaveResolver
                            // Equality uses Employee's equals; only a self-request with leave
                            // permission gets the employee's own positions, and every other case
                            // falls back to the overlap with the target.
                            if (currentEmployee == targetEmployee &&
                                    leaveType.canMakeLeave()
                            ) {
                                addEmployeePositions(allowedPositionIds, targetEmployee)
                            } else {
                                addPairPositions(allowedPositionIds, currentEmployee, targetEmployee)
                            }
                        }
                        else -> {
                            // Access types not listed above fall back to the manager's position
                            // ids alone.
                            allowedPositionIds.addAll(permissionHandler.positionIds)
                        }
                    }
                } else if (permissionBase.isGroupPermission()) {
                    when (accessType) {
                        1 -> {
                            // The manager's ids are added first, so the wider sets below only
                            // extend them; when neither availability check passes, the result is
                            // just these ids.
                            allowedPositionIds.addAll(permissionHandler.positionIds)
                            if (permissionHandler.availabilityResolver.canViewAllSchedules()) {
                                addRepositoryPositions(allowedPositionIds, posRepo)
                            } else if (permissionHandler.availabilityResolver.isVisibleShiftsSamePosition()) {
                                allowedPositionIds.addAll(currentEmployee.employeePositionsSet)
                            }
                        }
                        11 ->
                            addPairPositions(allowedPositionIds, currentEmployee, targetEmployee)
                        6 -> addEmployeePositions(allowedPositionIds, targetEmployee)
                        // Unlike the limited branch, no leave check is made here: a self-request
                        // alone gives the employee's own positions.
                        7 -> if (currentEmployee == targetEmployee) {
                            addEmployeePositions(allowedPositionIds, targetEmployee)
                        } else {
                            addPairPositions(allowedPositionIds, currentEmployee, targetEmployee)
                        }
                        else -> {
                            allowedPositionIds.addAll(permissionHandler.positionIds)
                        }
                    }
                } else if (permissionBase.isRestrictedPermission()) {
                    // Restricted permission gets every position, whatever the access type or
                    // target.
                    addRepositoryPositions(allowedPositionIds, posRepo)
                } else if (permissionBase.isOwnerPermission()) {
                    // Owner permission ignores the access type and gets only the manager's
                    // position ids.
                    allowedPositionIds.addAll(permissionHandler.positionIds)
                }
                withContext(Dispatchers.Main) {
                    AllowedPositions(allowedPositionIds)
                }
            } catch (e: SQLException) {
                Logger.logException(e)
                withContext(Dispatchers.Main) {
                    Logger.logException(e)
                    AllowedPositions(HashSet<Long>())
                }
            }
        }
    }

    companion object
}
