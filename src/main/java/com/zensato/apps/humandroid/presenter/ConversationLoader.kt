package com.zensato.apps.humandroid.presenter

import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position

/**
 * Loads, for a list of employee ids, what the message, wall and staff lists show beside each
 * employee from the local database: the profile items, the positions of each employee and the
 * locations of those positions. Runs database queries; call it from a worker thread.
 */
object ConversationLoader {

    /**
     * Employee items keyed by employee id, positions keyed by employee id, and locations keyed
     * by location id. What was not asked for stays empty.
     */
    class LoadResult(
        val employeeItems: LongSparseArray<EmployeeItem>,
        val employeePositions: HashMap<Long, List<Position>>,
        val locationArray: LongSparseArray<Location>
    ) {
        val employees get() = employeeItems
        val employeesArray get() = employeeItems
        val positionsByEmployee get() = employeePositions
        val positionMap get() = employeePositions
        val employeePositionMap get() = employeePositions
        val locationsById get() = locationArray
    }

    @JvmStatic
    fun load(database: DatabaseManager, employeeIds: List<Long>, loadItems: Boolean, loadLocations: Boolean): LoadResult {
        val items = if (loadItems) {
            database.employeeItemRepository.mapProfileItemsByEmployeeId(employeeIds.distinct())
        } else LongSparseArray()
        val assignments = database.employeePositionRepository.findByEmployeeIds(employeeIds.distinct())
        val positions = database.positionRepository.mapByIds(assignments.map { it.positionId }.distinct())
        val byEmployee = HashMap<Long, List<Position>>()
        for (assignment in assignments) {
            val position = positions.get(assignment.positionId) ?: continue
            val employeeId = assignment.employee?.id ?: continue
            byEmployee[employeeId] = byEmployee[employeeId].orEmpty() + position
        }
        val locations = if (loadLocations) {
            val locationIds = byEmployee.values.flatten().map { it.locationId }.distinct()
            database.locationRepository.mapByIds(locationIds)
        } else LongSparseArray()
        return LoadResult(items, byEmployee, locations)
    }

    @JvmStatic
    fun loadEmployeePositionData(database: DatabaseManager, employeeIds: List<Long>, loadItems: Boolean, loadLocations: Boolean) =
        load(database, employeeIds, loadItems, loadLocations)

    @JvmStatic
    fun loadEmployees(database: DatabaseManager, employeeIds: List<Long>) = load(database, employeeIds, true, false)

    @JvmStatic
    fun loadLookups(database: DatabaseManager, employeeIds: List<Long>) = load(database, employeeIds, true, false)
}
