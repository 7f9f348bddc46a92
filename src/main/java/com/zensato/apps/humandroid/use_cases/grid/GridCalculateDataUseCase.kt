/*
 * Builds the cells of a weekly schedule grid as one flat list, plus the row offsets of each
 * employee header and the publish data for the shifts shown. invoke loads the shifts for the range
 * and works out viewable and manageable positions and the candidate employees. When the saved
 * filter asks for them, it also loads leaves and availabilities, starting their fetches
 * concurrently and awaiting both first. Every item is bucketed by an (employee, day) hash key
 * while the tallest day stack of each employee is tracked. The buckets are then read out row by
 * row, with Add and Empty cells padding every day to the same height. The helpers share the
 * calendar field and run one after another inside invoke.
 */
package com.zensato.apps.humandroid.use_cases.grid

import android.content.Context
import androidx.annotation.WorkerThread
import com.zensato.app.core.client.preferences.filter.CustomFilter
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.database.repository.PositionRepository
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.hasEmployee
import com.zensato.app.core.manager.AvailabilityManager
import com.zensato.app.core.manager.LeaveManager
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftEmployee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupPermission
import com.zensato.app.core.permissions.isLimitedOrGroup
import com.zensato.app.core.permissions.isLimitedPermission
import com.zensato.app.core.permissions.isOwnerPermission
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.permissions.isRestrictedPermission
import com.zensato.app.core.permissions.isSpecificGroupPermission
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.datasource.shifts.AddInputGrid
import com.zensato.apps.humandroid.datasource.shifts.AvailabilityInputGrid
import com.zensato.apps.humandroid.datasource.shifts.EmployeeInputGrid
import com.zensato.apps.humandroid.datasource.shifts.EmptyInputGrid
import com.zensato.apps.humandroid.datasource.shifts.InputGrid
import com.zensato.apps.humandroid.datasource.shifts.InputGridList
import com.zensato.apps.humandroid.datasource.shifts.LeaveInputGrid
import com.zensato.apps.humandroid.datasource.shifts.ShiftInputGrid
import com.zensato.apps.humandroid.presenter.ConversationLoader
import com.zensato.apps.humandroid.use_cases.shifts.PublishDataBuilder
import com.zensato.apps.humandroid.use_cases.shifts.ShiftTypeFilter
import com.zensato.apps.humandroid.viewmodels.shifts.GridShiftsViewModel
import com.selvavik.apps.common.extensions.setToStartOfDay
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.sql.SQLException
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class GridCalculateDataUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val current: Employee,
    private val ktAvailabilityManager: AvailabilityManager,
    private val ktLeaveManager: LeaveManager
) {
    /**
     * Resolver for schedule visibility flags, used when building position sets and deciding which
     * empty shifts are shown.
     */
    private val permissionResolver = permissionHandler.availabilityResolver
    private val shiftsUseCase = PublishDataBuilder(permissionHandler)
    /**
     * Read once at construction; getDefaultTypes depends on it, while applyAssignment reads the
     * same flag again on each call.
     */
    private val includeUnassigned = permissionHandler.availabilityResolver.isShowPendingLeavesOnSchedule()

    /**
     * One mutable calendar in the employee's time zone, shared by getDayStamps,
     * collectDatesMatching and distributeLeave. Each of them overwrites its time, so its value
     * means nothing between calls.
     */
    private val calendar = DateTimeUtils.getEmployeeCalendar(current)
    private val permissionLevel = permissionHandler.permissionResult

    /**
     * Takes millisecond bounds; invoke multiplies its second-based config values by 1000 before
     * calling. invoke awaits this job before querying availabilityRepository.
     */
    private suspend fun applyAvailability(
        context: Context,
        startTime: Long,
        endTime: Long,
        employeeList: List<Long>
    ) {
        ktAvailabilityManager.fetchAvailabilities(context, startTime, endTime, employeeList)
    }

    /**
     * Bounds are in seconds, unlike applyAvailability. The pending-leave flag is passed through so
     * the fetch matches the types later requested by getDefaultTypes.
     */
    private suspend fun applyAssignment(
        context: Context,
        startDate: Long,
        endDate: Long,
        employees: List<Long>
    ) {
        val includeUnassigned = permissionHandler.availabilityResolver.isShowPendingLeavesOnSchedule()
        ktLeaveManager.fetchPendingApprovedLeaves(
            context,
            startDate,
            endDate,
            employees,
            includeUnassigned
        )
    }

    /**
     * Picks which employees get availability loaded. The first matching permission level wins.
     * Primary keeps every candidate; limited and specific-group keep only candidates also in
     * filterSub, e.g. [1,2,3] with [2,3,4] gives [2,3]; group keeps only the current employee. Any
     * other level yields an empty list, and then invoke skips the availability fetch.
     */
    private fun filterEmployees(
        filterEmp: List<Long>,
        filterSub: List<Long>
    ): List<Long> {
        val emps = ArrayList<Long>()
        when {
            permissionLevel.isPrimaryPermission() -> {
                emps.addAll(filterEmp) // do what we have
            }

            permissionLevel.isLimitedPermission() ||
                    permissionLevel.isSpecificGroupPermission() -> {
                emps.addAll(filterEmp.intersect(filterSub.toSet()))
            }

            permissionLevel.isGroupPermission() -> {
                emps.add(current.id)
            }
        }
        return emps
    }

    /**
     * Same selection as filterEmployees, but used for leaves. At group level it keeps all
     * candidates when the resolver allows seeing vacations, and otherwise only the current
     * employee.
     */
    private fun filterEmployeesByMode(
        filterEmp: List<Long>,
        canSeeOthersVacations: List<Long>
    ): List<Long> {
        val canSeeVacations = permissionHandler.availabilityResolver.canSeeVacations()
        val emps = ArrayList<Long>()
        when {
            permissionLevel.isPrimaryPermission() -> {
                emps.addAll(filterEmp) // do what we have
            }

            permissionLevel.isLimitedPermission() ||
                    permissionLevel.isSpecificGroupPermission() -> {
                emps.addAll(filterEmp.intersect(canSeeOthersVacations.toSet()))
            }

            permissionLevel.isGroupPermission() -> {
                if (canSeeVacations) {
                    emps.addAll(filterEmp) // If he has permission to see others vacations
                } else {
                    emps.add(current.id) // only own vacations
                }
            }
        }
        return emps
    }

    // Store the start of every day from start to end
    private fun getDayStamps(startTStamp: Long, endTStamp: Long): ArrayList<Long> {
        val dayStamps = ArrayList<Long>()
        var currentStamp = startTStamp

        while (currentStamp < endTStamp) {
            dayStamps.add(currentStamp)

            calendar.timeInMillis = currentStamp * 1000L
            calendar.setToStartOfDay()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            currentStamp = calendar.timeInMillis / 1000L
        }

        return dayStamps
    }

    /**
     * The returned type codes are passed to findOverlappingLeaves; code 0 is added only when
     * includeUnassigned is set.
     */
    private fun getDefaultTypes(): ArrayList<Int> {
        return if (includeUnassigned) arrayListOf(1, 0)
        else arrayListOf(1)
    }

    // Collect day stamps that match any leave date
    private fun collectDatesMatching(
        dayStamps: List<Long>,
        startDate: Long,
        endDate: Long
    ): ArrayList<Long> {
        val relevant = ArrayList<Long>()
        var current = startDate

        // Modify the current start date to include all of the day
        while (current < endDate) {
            calendar.timeInMillis = current * 1000L
            calendar.setToStartOfDay()
            if (dayStamps.contains(calendar.timeInMillis / 1000L)) {
                relevant.add(calendar.timeInMillis / 1000L)
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            current = calendar.timeInMillis / 1000L
        }

        return relevant
    }

    /**
     * Expects ascending stamps and returns the last one not after target, e.g. [100,200,300] with
     * 250 gives 200. A target before the first stamp gives -1, and one past the end gives the last
     * stamp.
     */
    private fun findFloorTimestamp(timestamps: List<Long>, target: Long): Long {
        var result = -1L
        for (ts: Long in timestamps) {
            if (ts > target) break
            result = ts
        }
        return result
    }

    /**
     * The Int hash of the pair is used both as the bucket key for (employee, day) and to build
     * cell ids.
     */
    private fun pairKey(id: Long, id2: Long) = Pair(id, id2).hashCode()

    /**
     * Appends the cell to the (key, day) bucket and raises the employee's maximum when this day's
     * stack becomes the tallest. For example, two shifts on Monday and one on Tuesday leave a
     * maximum of 2. The flatten step in invoke uses that maximum as the row count.
     */
    private fun addToBucket(
        key: Long,
        height: Long,
        grid: InputGrid,
        resultCells: HashMap<Int, MutableList<InputGrid>>,
        maxEmpMap: HashMap<Long, Int>
    ) {
        val pair = pairKey(key, height)
        val list = resultCells[pair] ?: arrayListOf()
        list.add(grid)
        val max = maxEmpMap[key] ?: 0
        if (list.size > max) maxEmpMap[key] = list.size
        resultCells[pair] = list
    }

    /**
     * A shift is placed only on the day it starts, so one that crosses midnight shows under its
     * start day. Key 0 is used for unassigned empty shifts.
     */
    private fun distributeShift(
        dayStamps: List<Long>,
        shift: Shift,
        key: Long,
        resultCells: HashMap<Int, MutableList<InputGrid>>,
        maxEmpMap: HashMap<Long, Int>
    ) {
        val startDay = findFloorTimestamp(dayStamps, shift.startTStamp)
        addToBucket(key, startDay, ShiftInputGrid(pairKey(key, shift.id).toLong(), shift, key), resultCells, maxEmpMap)
    }

    /**
     * Availability times are in milliseconds, so the start is converted to seconds before matching
     * day stamps. A missing profile falls back to a blank EmployeeItem.
     */
    private fun distributeAvailability(
        empItems: List<EmployeeItem>,
        dayStamps: List<Long>,
        availability: Availability,
        key: Long,
        resultCells: HashMap<Int, MutableList<InputGrid>>,
        maxEmpMap: HashMap<Long, Int>
    ) {
        val startDay = findFloorTimestamp(dayStamps, availability.startTimeInMillis / 1000L)
        val item = empItems.find { it.employeeId == key } ?: EmployeeItem()
        addToBucket(key, startDay, AvailabilityInputGrid(pairKey(startDay, availability.id.hashCode().toLong()).toLong(), availability, item), resultCells, maxEmpMap)
    }

    /**
     * One leave can fill several day buckets, each getting its own cell whose id combines the day
     * stamp and the leave id.
     */
    private fun distributeLeave(
        empItems: List<EmployeeItem>,
        dayStamps: List<Long>,
        leave: Leave,
        key: Long,
        resultCells: HashMap<Int, MutableList<InputGrid>>,
        maxEmpMap: HashMap<Long, Int>
    ) {
        // The hourly day is not checked against dayStamps. If it falls outside the week, its
        // bucket is never read, because the flatten loop only visits dayStamps.
        val relevantStamps = if (leave.isHourly) {
            // Relevant day starts for hourly leaves is just the day it occurs on
            calendar.timeInMillis = (leave.startTStamp * 1000L)
            calendar.setToStartOfDay()
            arrayListOf(calendar.timeInMillis / 1000L)
        } else {
            // Collect stamps than match any leave date
            collectDatesMatching(dayStamps, leave.startTStamp, leave.endTStamp)
        }

        val item = empItems.find { it.employeeId == key } ?: EmployeeItem()
        relevantStamps.forEach { stamp ->
            addToBucket(key, stamp, LeaveInputGrid(pairKey(stamp, leave.id).toLong(), leave, item, stamp), resultCells, maxEmpMap)
        }
    }

    /**
     * Mutates the passed sets in place: the permission positions are added to the manage set. The
     * view set becomes every position when all schedules are viewable. Otherwise it is the
     * caller's set plus the employee's own positions (when same-position shifts are visible) plus
     * everything manageable.
     */
    @Throws(SQLException::class)
    private fun collectPositionHashes(
        positionsForView: HashSet<Long>,
        positionsForManage: HashSet<Long>,
        positionRepository: PositionRepository
    ): Pair<HashSet<Long>, HashSet<Long>> {
        var posForView = positionsForView
        positionsForManage.addAll(permissionHandler.positionIds)
        posForView =
            if (permissionResolver.canViewAllSchedules()) {
                positionRepository.allIdSet
            } else {
                if (permissionResolver.isVisibleShiftsSamePosition()) {
                    posForView.addAll(current.employeePositionsSet)
                }
                posForView.addAll(positionsForManage)
                posForView
            }
        return Pair(posForView, positionsForManage)
    }

    /**
     * Returns the positions the user may view and manage, narrowed by the filter type. Types 3 to
     * 6 supply filter positions; any other type leaves the view set unnarrowed. Restricted and
     * owner levels get an empty manage set, and levels not listed get both sets empty.
     */
    @WorkerThread
    @Throws(SQLException::class)
    private fun buildPositionSets(
        filterType: Int,
        shiftFilter: CustomFilter?
    ): GridShiftsViewModel.PositionPermissions {
        // Position IDs from the filter (not permissions)
        val filterPositionIds: List<Long> = when (filterType) {
            3 -> current.employeePositions

            4 -> persistence.positionRepository
                .getIdsInSameLocations(current.employeePositions)

            5 -> shiftFilter?.positions ?: emptyList()

            6 -> permissionHandler.positionIds.toList()

            else -> emptyList()
        }

        val positionRepository = persistence.positionRepository
        var positionsForView = HashSet<Long>()
        var positionsForManage = HashSet<Long>()

        when {
            // Primary: See all - conditions can change the filter
            permissionLevel.isPrimaryPermission() -> {
                // Both variables point to the same set object here until the copy below separates
                // them.
                positionRepository.allIdSet.let { positionsForView = it; positionsForManage = it }
            }

            permissionLevel.isLimitedOrGroup() -> {
                val (forView, forManage) = collectPositionHashes(
                    positionsForView, positionsForManage, positionRepository
                )
                positionsForView = forView
                positionsForManage = forManage
            }

            permissionLevel.isRestrictedPermission() -> {
                positionsForView = positionRepository.allIdSet
            }

            permissionLevel.isOwnerPermission() -> {
                positionsForView.addAll(permissionHandler.positionIds)
            }
        }

        // Narrow the viewable positions to the filter's positions; the manageable set is only copied
        if (filterPositionIds.isNotEmpty()) {
            // For example, view {1,2,3} with filter [2,5] becomes {2}. Filtering into a new set
            // leaves the repository's set untouched.
            positionsForView = positionsForView.filterTo(HashSet()) { it in filterPositionIds }
            positionsForManage = HashSet(positionsForManage)
        }

        return GridShiftsViewModel.PositionPermissions(positionsForView, positionsForManage)
    }

    /**
     * Any Throwable thrown while calculating is turned into a CalculationError. Both outcomes are
     * built on the main dispatcher, and the result type is their common supertype.
     */
    suspend operator fun invoke(
        context: Context,
        shiftType: Int,
        config: GridShiftsViewModel.ReadConfig
    ) = try {
        withContext(Dispatchers.Default) {
            val result = ArrayList<InputGrid>()
            // A var, because it is later merged with the employee's own shifts and may be replaced
            // by the type filter.
            var empShifts: List<Shift> = persistence.shiftRepository.getFilteredShifts(
                persistence,
                permissionHandler,
                config.weekStartTS,
                config.startTS,
                config.endTS,
                current,
                shiftType
            )
            val shiftIds = ArrayList<Long>()
            val shiftMap = mutableMapOf<Long, Shift>()

            // shiftMap is built from this first query only; the lookup in the per-assignment loop
            // relies on every assignment referring to one of these shifts.
            empShifts.forEach { shift ->
                shiftIds.add(shift.id)
                shiftMap[shift.id] = shift
            }

            // Only type 5 reads the saved filter. Without it, leaves and availabilities are never
            // loaded, because both paths require a non-null filter.
            val shiftFilter = if (shiftType == 5) {
                AppPrefs.getShiftFilter()
            } else {
                null
            }

            var posShifts: List<ShiftEmployee> =
                persistence.shiftEmployeeRepository.findByShiftIds(shiftIds)

            val filteredEmployeeIds = shiftFilter?.employees.orEmpty()
            val shiftSkills: ArrayList<Long> = shiftFilter?.getSkillsLong() ?: ArrayList()

            // -------------------- Position sets based on filter/permissions --------------------
            val positionPermissions = buildPositionSets(shiftType, shiftFilter)
            val positionsForView = positionPermissions.allAllowedPositions
            val positionsForManage = positionPermissions.positionsForManage

            // -------------------- Employees by skills --------------------
            val filteredBySkillsIds = shiftSkills.takeIf { it.isNotEmpty() }?.let {
                persistence.employeeSkillRepository
                    .findEmployeeIdsBySkills(it, filteredEmployeeIds)
            }.orEmpty()

            // -------------------- Bulk fetch data --------------------
            val empIds = ArrayList<Long>().apply {
                for (shift in posShifts) addAll(listOf(shift.employeeId))
                for (positionItem in persistence.employeePositionRepository.findByPositionIds(
                    positionsForView.toList()
                )) {
                    addAll(listOf(positionItem.employee.id))
                }
                if (shiftType != 6 && shiftType != 5) {
                    add(current.id)
                    val shiftsNOLocationId = persistence.shiftRepository.getFilteredShifts(
                        persistence,
                        permissionHandler,
                        config.weekStartTS,
                        config.startTS,
                        config.endTS,
                        current,
                        0
                    )
                    // The employee's own shifts may already be listed, so each shift is kept once.
                    empShifts = (empShifts + shiftsNOLocationId).distinctBy { it.id }
                }
            }.distinct().let { ids ->
                // Narrow the candidates by the filter's skills and employees
                var filteredIds = ids
                if (shiftSkills.isNotEmpty())
                    filteredIds = filteredIds.filter { it in filteredBySkillsIds }
                if (filteredEmployeeIds.isNotEmpty())
                    filteredIds = filteredIds.filter { it in filteredEmployeeIds }
                filteredIds
            }

            // A null result from the type filter keeps both lists unchanged.
            val typeFilter = ShiftTypeFilter()
            typeFilter(shiftFilter, empShifts, posShifts)?.let {
                empShifts = it.shifts
                posShifts = it.shiftEmployees
            }

            // A mutable list: it is sorted below and may get a leading row inserted.
            val emps = persistence.employeeItemRepository.findProfileItems(empIds)
            val empPositions =
                ConversationLoader.load(persistence, empIds, false, false).positionsByEmployee
            // Employees in manageable positions. Only they get work hours and permitted Add cells,
            // and the leave and availability lists are narrowed to them.
            val inViewPositionEmpIds = persistence.employeePositionRepository
                .findByPositionIds(positionsForManage.toList())
                .map { it.employee.id }
                .distinct()

            val rowNumbers = ArrayList<Int>()
            // Days start at weekStartTS rather than startTS, so the grid always spans from the
            // week start.
            val dayStamps = getDayStamps(config.weekStartTS, config.endTS)

            val empMaxMap = HashMap<Long, Int>()
            val employeeGrid = HashMap<Int, MutableList<InputGrid>>()
            val empWorkHours: HashMap<Long, Double> = HashMap()

            var availJob: Deferred<Unit>? = null
            var leaveJob: Deferred<Unit>? = null

            val availabilitySelected = shiftFilter?.isAvailabilitySelected ?: false
            val leaveSelected = shiftFilter?.isLeaveSelected ?: false
            val availabilityList = filterEmployees(empIds, inViewPositionEmpIds)
            val leaveList = filterEmployeesByMode(empIds, inViewPositionEmpIds)

            // Both fetches run as children of this scope and are awaited before the local queries.
            // A failure in either reaches the catch below.
            if (shiftFilter != null && leaveSelected && leaveList.isNotEmpty()) {
                leaveJob = async {
                    applyAssignment(
                        context,
                        config.weekStartTS,
                        config.endTS,
                        leaveList
                    )
                }
            }

            if (shiftFilter != null && availabilitySelected && availabilityList.isNotEmpty()) {
                availJob = async {
                    applyAvailability(
                        context,
                        config.weekStartTS * 1000,
                        config.endTS * 1000,
                        availabilityList
                    )
                }
            }

            leaveJob?.await()
            availJob?.await()

            // This query runs even when leaveList is empty, since that check guards only the
            // fetch.
            val leaves: List<Leave> = shiftFilter?.let {
                if (it.isLeaveSelected) {
                    persistence.leaveRepository.findOverlappingLeaves(
                        config.weekStartTS,
                        config.endTS,
                        leaveList,
                        getDefaultTypes()
                    )
                } else {
                    emptyList()
                }
            } ?: emptyList()

            val availability: List<Availability> = shiftFilter?.let {
                if (it.isAvailabilitySelected) {
                    persistence.availabilityRepository.findActiveAvailabilities(
                        config.weekStartTS * 1000, config.endTS * 1000,
                        availabilityList
                    )
                } else {
                    emptyList()
                }
            } ?: emptyList()

            // ---------------- Process Shifts by Empty employee ----------------
            val emptyShifts = mutableListOf<Shift>()

            // If empty shift add it to the list of shifts
            if (positionsForManage.isNotEmpty()) {
                // Both flags must hold to show every empty shift; otherwise an empty shift's
                // position must be manageable.
                val allowEmptyShifts = permissionResolver.canViewAllSchedules() &&
                        permissionResolver.isVisibleShiftsSamePosition()

                empShifts.forEach { shift ->
                    if (shift.working == 0) {
                        val hasPermissionShift =
                            allowEmptyShifts || positionsForManage.contains(shift.position)

                        if (hasPermissionShift) emptyShifts.add(shift)
                    }
                }
            }

            // ---------------- Process Everything by Employee ---------------
            emptyShifts.forEach { shift ->
                distributeShift(dayStamps, shift, 0L, employeeGrid, empMaxMap)
            }

            // Add the leave data
            leaves.forEach { leave ->
                distributeLeave(emps, dayStamps, leave, leave.leaveEmployeeId, employeeGrid, empMaxMap)
            }

            // Add the availability data
            availability.forEach { avail ->
                distributeAvailability(emps, dayStamps, avail, avail.employee_id, employeeGrid, empMaxMap)
            }

            // A shift with several assignees lands in each of their rows, and each assignee's
            // paidTime is summed into their hours.
            posShifts.forEach { posShift ->
                val shift = shiftMap[posShift.shiftId]!!
                val key = posShift.employeeId
                distributeShift(dayStamps, shift, key, employeeGrid, empMaxMap)

                val currentTime = empWorkHours[key] ?: 0.0
                empWorkHours[key] = currentTime + posShift.paidTime
            }

            val rolesPermission = permissionHandler.roleResolver

            // Names are compared lowercase in the root locale, so ordering does not depend on
            // device language.
            emps.sortWith(Comparator { e1, e2 ->
                val name1 = e1.employee.displayFirstLast.lowercase(Locale.ROOT)
                val name2 = e2.employee.displayFirstLast.lowercase(Locale.ROOT)
                return@Comparator name1.compareTo(name2)
            })

            // When there is any empty shift or any manageable position, a no-info row goes first;
            // otherwise the current employee is moved to the top.
            if (emptyShifts.isNotEmpty() || positionsForManage.isNotEmpty()) {
                // Will always generate a row for empty shift row for managers
                emps.add(0, EmployeeItem.getNoInfoItem(context))
            } else if (positionsForManage.isEmpty()) {
                emps.find { it.employeeId == current.id }?.let {
                    emps.remove(it)
                    emps.add(0, it)
                }
            }

            // Rows are produced only for employees for whom hasPermissionFor returns false.
            // rowNumbers records the index of each header cell in result.
            emps.forEachIndexed { index, emp ->
                val noPermission = rolesPermission.hasPermissionFor(emp.employee)
                if (!noPermission) {
                    val isEmpPermission = if (emp.hasEmployee()) {
                        inViewPositionEmpIds.contains(emp.employeeId)
                    } else {
                        true
                    }

                    val id = emp.employeeId
                    rowNumbers.add(result.size)
                    // Null hours mark a row whose employee is not in a manageable position.
                    val employeeWorkLimit = when {
                        isEmpPermission -> empWorkHours[emp.employeeId] ?: 0.0
                        else -> null
                    }

                    emp.applyFirstPositionColor(empPositions[emp.employeeId])
                    val addNewMemberGrid = EmployeeInputGrid(emp, employeeWorkLimit?.toFloat())
                    result.add(addNewMemberGrid)

                    var size = empMaxMap[emp.employeeId] ?: 0

                    // Each day list is padded to size+1 cells: its items, then an Add cell, then
                    // empties. With size 2, Monday holding one shift becomes [shift, Add, Empty]
                    // and an empty Tuesday becomes [Add, Empty, Empty].
                    dayStamps.forEach { day ->
                        val list = employeeGrid[pairKey(emp.employeeId, day)] ?: arrayListOf()
                        var pos = size - list.size
                        list.add(AddInputGrid(day, isEmpPermission, id))

                        // Add empty spaces
                        while (pos > 0) {
                            list.add(EmptyInputGrid())
                            pos--
                        }
                        employeeGrid[pairKey(emp.employeeId, day)] = list
                    }

                    // One extra row shows the Add cells for manageable employees or for an
                    // otherwise empty row; other employees show only size rows.
                    if (isEmpPermission || size == 0) {
                        size++
                    }

                    // Output is row-major: for each row, one cell per day. The grid therefore
                    // reads as a header cell followed by rows that are dayStamps.size wide.
                    repeat(size) { row ->
                        dayStamps.forEach { day ->
                            val list = employeeGrid[pairKey(emp.employeeId, day)] ?: arrayListOf()
                            result.add(list[row])
                        }
                    }

                    // A trailing row of empties follows the last employee, but only when that last
                    // employee is not skipped.
                    if (index == emps.size - 1) {
                        repeat(dayStamps.size) { result.add(EmptyInputGrid()) }
                    }
                }
            }

            // Built from the final empShifts, after the merge and the type filter.
            val publishData = shiftsUseCase(empShifts)
            return@withContext withContext(Dispatchers.Main) {
                GridShiftsViewModel.DisplayCalculation(
                    rowNumbers,
                    InputGridList(result),
                    publishData
                )
            }
        }
    } catch (e: Throwable) {
        // Falls back to the exception's string when it has no localized message.
        withContext(Dispatchers.Main) {
            GridShiftsViewModel.CalculationError(e.localizedMessage ?: e.toString())
        }
    }
}
