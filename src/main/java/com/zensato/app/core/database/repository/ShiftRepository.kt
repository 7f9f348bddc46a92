/*
 * Stores and queries Shift rows through ORMLite and keeps the rows linked to each shift (employee
 * links, requests, tags, breaks) in step with them, using the repositories that DatabaseManager or
 * AppPersistence hand in. Reads go through a shared builder, buildBaseQuery, that orders by start
 * and then id; addTimeRangeClauses adds the time window, a filter-specific builder adds the rest,
 * and applyPaging adds limit and offset. Writes that cover many shifts run inside
 * dao.callBatchTasks and follow a fixed order: drop the stale shifts and their links first, then
 * save each incoming shift and rebuild its employee links and requests. Timestamps compared
 * against startTStamp and endTStamp are unix seconds, which is why System.currentTimeMillis() and
 * Date.time are divided by 1000 before use.
 */
package com.zensato.app.core.database.repository

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zensato.app.core.client.preferences.filter.CustomFilter
import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.shift.OldShiftRequestResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftEmployee
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.Where
import com.selvavik.apps.common.content.GsonProvider
import java.util.Date
import java.util.concurrent.Callable

/**
 * Every read builder here starts from buildBaseQuery, so all list results come back ordered by
 * startTStamp and then by id.
 */
class ShiftRepository(dao: Dao<Shift, Long>) : BaseRepository<Shift>(dao) {

    /**
     * Returns the shifts whose id is in ids, using a single IN clause, with no ordering applied.
     */
    fun getShiftsByIds(ids: List<Long>): List<Shift> {
        val queryBuilder = dao.queryBuilder()
        val where = queryBuilder.where()
        where.`in`("id", ids)
        return queryBuilder.query()
    }

    @Throws(java.sql.SQLException::class)
    fun deleteShift(appPersistence: DatabaseManager, id: Long) {
        // If no shift has this id, nothing happens. Otherwise the shift row is deleted first and
        // then its employee links.
        val shift = getById(id)
        if (shift != null) {
            deleteItem(shift)
            appPersistence.shiftEmployeeRepository.deleteByShiftsInBatches(listOf(shift))
        }
    }

    /**
     * Deletes the given shifts and, for the same shifts, their employee links, tags and employee
     * breaks. It stores nothing.
     */
    private fun saveShifts(appPersistence: DatabaseManager, shifts: List<Shift>) {
        deleteInBatches(shifts)
        appPersistence.shiftEmployeeRepository.deleteByShiftsInBatches(shifts)
        appPersistence.shiftTagRepository.deleteTagsForShifts(shifts)
        appPersistence.employeeBreakRepository.deleteByShifts(shifts)
    }

    /**
     * Builds the query through the filterType dispatch in buildQueryForFilterType and runs it, so
     * the result follows the ordering and paging of the chosen builder.
     */
    fun queryShifts(
        persistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        predFrom: Long,
        predTo: Long,
        current: Employee,
        filterType: Int,
        page: PagingData? = null
    ): List<Shift> {
        val query = buildQueryForFilterType(persistence, permissionHandler, predFrom, predTo, current, filterType, page = page)
        return query.query()
    }

    fun getFirstShift(
        persistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        predFrom: Long,
        predTo: Long,
        current: Employee,
        filterType: Int
    ): Shift? {
        val query = buildQueryForFilterType(persistence, permissionHandler, predFrom, predTo, current, filterType)
        // No paging is applied, and the builders order by start then id, so this returns the
        // earliest-starting match, with the lowest id winning ties, or null when nothing matches.
        return query.queryForFirst()
    }

    fun getFilteredShifts(
        persistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        initialCutOff: Long,
        predFrom: Long,
        predTo: Long,
        current: Employee,
        filterType: Int,
        page: PagingData? = null
    ): List<Shift> {
        // The end bound is used only when the range starts before the cut-off. With predFrom 100
        // and initialCutOff 150, shifts must also end at or after 150. With predFrom 200, no end
        // bound is added.
        val endAfter = if (predFrom < initialCutOff) initialCutOff else null
        val query = buildQueryForFilterType(
            persistence,
            permissionHandler,
            predFrom,
            predTo,
            current,
            filterType,
            page,
            endAfter
        )
        return query.query()
    }

    @Throws(java.sql.SQLException::class)
    fun saveShift(persistence: DatabaseManager, shift: Shift) {
        // Derived fields are filled before saveOrUpdate so that they are written with the row.
        shift.setDeserializedValues()
        saveOrUpdate(shift)
        persistence.shiftEmployeeRepository.replaceForShift(shift, true)
        // This runs after saveOrUpdate and reads shift.id from the shift, so the breaks are keyed
        // to the id of the stored row.
        persistence.employeeBreakRepository.replaceForShift(shift.employeeBreaks, shift.id)
    }

    /**
     * Store a single shift and its employee links, for edit mode callers that hold the older
     * persistence.
     */
    @Throws(java.sql.SQLException::class)
    fun storeShift(db: AppPersistence, shift: Shift) {
        // Unlike saveShift, this skips setDeserializedValues and does not touch employee breaks or
        // shift requests.
        saveOrUpdate(shift)
        db.shiftEmployeeRepository.replaceForShift(shift, true)
    }

    fun saveShiftsInBatch(
        persistence: DatabaseManager,
        from: Long,
        to: Long,
        shifts: List<Shift>
    ) {
        // The whole block runs as one ORMLite batch task. First it clears the pending-request
        // shifts in from..to that are absent from shifts, then it saves every incoming shift with
        // its employee links and requests.
        dao.callBatchTasks(Callable<Void?> {
            val shiftRequestRepo = persistence.shiftRequestRepository
            // These are shifts with a non-rejected request whose start lies in from..to.
            val pendingShifts = getPendingRequestShifts(persistence, from, to)

            // After removeAll, pendingShifts holds only the stored shifts that the incoming list
            // does not contain. removeAll matches through Shift equality.
            pendingShifts.removeAll(shifts)
            deleteInBatches(pendingShifts)
            val shiftsForDeletion = ArrayList<Shift>()
            shiftsForDeletion.addAll(pendingShifts)
            shiftsForDeletion.addAll(shifts)
            val shiftEmployeeRepo = persistence.shiftEmployeeRepository
            // Links of the stale shifts and of the incoming ones are both dropped here, and
            // replaceForShift below rebuilds the links only for the incoming shifts.
            shiftEmployeeRepo.deleteByShiftsInBatches(shiftsForDeletion)
            // Pending requests are cleared only for the stale shifts. The requests of incoming
            // shifts are replaced one shift at a time by saveShiftRequests.
            shiftRequestRepo.deletePendingForShiftsInBatches(pendingShifts)

            val shiftsSize = shifts.size
            for (i in 0 until shiftsSize) {
                val shift = shifts[i]
                // Each shift is saved, then its links are rebuilt, then its requests. Links and
                // requests are written only after the shift row is stored.
                shift.setDeserializedValues()

                saveOrUpdate(shift)
                val shiftEmpRepo = persistence.shiftEmployeeRepository
                shiftEmpRepo.replaceForShift(shift)

                saveShiftRequests(shift, persistence)
            }
            null
        })
    }

    fun saveVisibleShifts(
        persistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        shifts: List<Shift>
    ) {
        // Drops the employee links of all given shifts, then saves only those that the
        // availability resolver reports as visible, each with its links and requests.
        dao.callBatchTasks(Callable {
            val shiftEmpRepo = persistence.shiftEmployeeRepository
            val shiftsForSaving = ArrayList<Shift>()

            val shiftsSize = shifts.size
            // A shift that fails the visibility check keeps its row but stays without employee
            // links, because the links are removed here for every given shift.
            persistence.shiftEmployeeRepository.deleteByShiftsInBatches(shifts)
            for (i in 0 until shiftsSize) {
                val shift = shifts[i]
                if (permissionHandler.getAvailabilityResolver().isShiftVisible(shift)) {
                    shift.setDeserializedValues()
                    saveOrUpdate(shift)
                    shiftEmpRepo.replaceForShift(shift)

                    saveShiftRequests(shift, persistence)
                }
            }

            // shiftsForSaving never receives an element in this method, so this call works on an
            // empty list.
            saveShifts(persistence, shiftsForSaving)
            null
        })
    }

    fun saveShiftsForDateRange(
        persistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        shifts: List<Shift>,
        startDate: Date,
        endDate: Date,
        filterType: Int
    ) {
        // Makes the stored shifts for this date range and filter match the incoming list. Stored
        // shifts missing from it are deleted, and visible incoming shifts are saved with their
        // links and requests.
        dao.callBatchTasks(Callable<Void?> {
            // get the shifts currently in the db with the same filter.
            val employee: Employee = AppPrefs.getCurrentEmployee()
            val shiftEmpRepo = persistence.shiftEmployeeRepository
            // The dates are converted from milliseconds to unix seconds, and the filter runs for
            // the employee that AppPrefs reports as current. So "stored shifts" means the ones
            // this same filter would show.
            val shiftsForDeletion = queryShifts(
                persistence, permissionHandler, startDate.time / 1000, endDate.time / 1000, employee,
                filterType
            )
            // Remove shifts for deletion which has not come in shifts passed in.
            val shiftsToBeDeleted = ArrayList<Shift>()
            shiftsToBeDeleted.addAll(shiftsForDeletion)

            // Keep the passed in shifts out of the deletion
            shiftsToBeDeleted.removeAll(shifts)
            // shiftsToBeDeleted is now the stored shifts minus the incoming ones. For example,
            // stored 1, 2, 3 and incoming 2, 3, 4 leave 1 to delete.
            try {
                deleteInBatches(shiftsToBeDeleted)
            } catch (e: Exception) {
                // When deleting the stale shifts throws, the list returned by all is deleted
                // instead.
                val allShifts = all
                deleteInBatches(allShifts)
            }
            // Employee links are removed for both the stale shifts and the incoming ones, so every
            // incoming shift gets fresh links through replaceForShift.
            val shiftsForDeletionEmpRelation = ArrayList<Shift>()
            shiftsForDeletionEmpRelation.addAll(shiftsToBeDeleted)
            shiftsForDeletionEmpRelation.addAll(shifts)

            // The stored available flag of each shift is captured before any save overwrites it.
            // For filter type 1 the map stays empty, so no stored flag is ever carried over.
            val availabilityPerShift: MutableMap<Long, Boolean> = if (filterType != 1) {
                val availabilityHash = LinkedHashMap<Long, Boolean>()
                for (shift in shiftsForDeletion) {
                    availabilityHash[shift.id] = shift.available
                }
                availabilityHash
            } else {
                HashMap<Long, Boolean>()
            }
            shiftEmpRepo.deleteByShiftsInBatches(shiftsForDeletionEmpRelation)

            val shiftHash = HashSet<Long>()
            val shiftsSize = shifts.size
            for (i in 0 until shiftsSize) {
                val shift = shifts[i]
                // shiftHash.add returns false for an id already seen, so when the list holds the
                // same id twice only its first occurrence is saved.
                if (shiftHash.add(shift.id)) {
                    if (permissionHandler.getAvailabilityResolver().isShiftVisible(shift)) {
                        shift.setDeserializedValues()
                        // For example, if stored shift 42 has available=true and the incoming copy
                        // has false, a filter type other than 1 saves it with true. A shift with
                        // no stored row keeps its incoming value.
                        val isAvailable = availabilityPerShift[shift.id]
                        // Keep the stored availability, except for filter type 1
                        if (filterType != 1 && isAvailable != null) {
                            shift.available = isAvailable
                        }
                        saveOrUpdate(shift)

                        val empRepo = persistence.shiftEmployeeRepository
                        empRepo.replaceForShift(shift)

                        saveShiftRequests(shift, persistence)
                    }
                }
            }
            null
        })
    }

    private fun buildQueryForFilterType(
        appPersistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        predFrom: Long,
        predTo: Long,
        currentEmployee: Employee,
        filterType: Int,
        page: PagingData? = null,
        endAfter: Long? = null
    ): QueryBuilder<Shift, Long> {

        // Chooses the builder by the numeric filterType. 8, 0, 7, 1, 4, 3 and 6 each have their
        // own builder, and any other value falls back to the custom filter stored in preferences.
        return when (filterType) {
            8 -> {
                buildOpenSlotsQuery(
                    appPersistence,
                    permissionHandler,
                    currentEmployee,
                    predFrom,
                    predTo,
                    page,
                    endAfter
                )
            }
            0 -> {
                buildEmployeeQuery(
                    appPersistence.shiftEmployeeRepository,
                    permissionHandler,
                    predFrom,
                    predTo,
                    currentEmployee,
                    page,
                    endAfter
                )
            }
            7 -> {
                buildPositionQuery(appPersistence, predFrom, predTo, page, endAfter)
            }
            1 -> {
                buildOpenSlotsQueryWithoutTime(
                    appPersistence,
                    permissionHandler,
                    currentEmployee,
                    predFrom,
                    predTo,
                    page,
                    endAfter
                )
            }
            4 -> {
                buildEmployeePositionsQuery(
                    appPersistence,
                    currentEmployee,
                    predFrom,
                    predTo,
                    page,
                    endAfter
                )
            }
            3 -> {
                buildEmployeePositionIdsQuery(currentEmployee, predFrom, predTo, page, endAfter)
            }
            6 -> {
                buildManagedPositionsQuery(
                    appPersistence,
                    currentEmployee,
                    predFrom,
                    predTo,
                    page,
                    endAfter
                )
            }
            else -> {
                buildCustomFilterQuery(appPersistence, predFrom, predTo, page, endAfter)
            }
        }
    }

    fun buildCustomFilterQuery(
        persistence: DatabaseManager,
        predFrom: Long,
        predTo: Long,
        page: PagingData?,
        endAfter: Long?
    ): QueryBuilder<Shift, Long> {

        // Both values are JSON strings kept in AppPrefs and parsed below into a CustomFilter.
        val customFilter: String? = AppPrefs.getString("prefs:shift_custom_filter")
        val defaultFilter: String? = AppPrefs.getString("prefs:shift_default_filter")
        val queryBuilder = buildBaseQuery()
        val jsonString: String
        // The custom filter wins over the default one; with neither set the base query is returned
        // with only the time range and paging applied.
        if (TextUtils.isEmpty(customFilter)) {
            if (TextUtils.isEmpty(defaultFilter)) {
                addTimeRangeClauses(queryBuilder.where(), endAfter, predFrom, predTo)
                applyPaging(page, queryBuilder)
                return queryBuilder
            }
            jsonString = defaultFilter!!
        } else {
            jsonString = customFilter!!
        }

        // The TypeToken provides the CustomFilter type that Gson parses the chosen JSON string
        // into.
        val type = object : TypeToken<CustomFilter>() {}.type
        val filter: CustomFilter =
            GsonProvider.getInstance().getGson().fromJson(jsonString, type)

        // The position IN clause is always added, while the location clause is added only when the
        // filter lists locations.
        val where = queryBuilder.where()
        addTimeRangeClauses(where, endAfter, predFrom, predTo)
        where.and()
        where.`in`("position", filter.positions)

        if (!filter.locations.isEmpty()) {
            where.and()
            where.`in`("mRemoteLocationId", filter.locations)
        }

        applyPaging(page, queryBuilder)

        // With neither skills nor employees in the filter, no join is made, and the result is
        // limited only by time, positions and locations.
        if (filter.skillsIds.isEmpty() && filter.employees.isEmpty()) {
            return queryBuilder
        }

        // With skills set, the employee ids come from findEmployeeIdsBySkills with the skill ids
        // and the filter's employees. Without skills, the filter's employee list is used as it is.
        val employeeIds = if (filter.skillsIds.isEmpty()) {
            filter.employees
        } else
            persistence
                .employeeSkillRepository.findEmployeeIdsBySkills(
                    filter.skillsLong,
                    filter.employees
                )

        val shiftEmpRepo = persistence.shiftEmployeeRepository
        val shiftEmployeeBuilder = shiftEmpRepo.dao.queryBuilder()
        // The join keeps only the shifts that have a link row for one of these employees.
        shiftEmployeeBuilder.where().`in`("employee_id", employeeIds)
        return queryBuilder.join(shiftEmployeeBuilder)
    }

    fun getShiftsInRange(
        shiftEmployeeRepository: ShiftEmployeeRepository,
        predFrom: Long,
        predTo: Long,
        currentTime: Long,
        employee: Employee,
        limit: Long?
    ): List<Shift> {
        // The link builder restricts the join to shifts that this employee is linked to.
        val sharedQueryBuilder1 = shiftEmployeeRepository.dao.queryBuilder()
        sharedQueryBuilder1.where().eq("employee_id", employee.id)
        val queryBuilder = buildBaseQuery()
        val wb = queryBuilder.where()
        wb.ge("startTStamp", predFrom)
        wb.and()
        wb.le("startTStamp", predTo)
        wb.and()
        // Besides starting in predFrom..predTo, a shift must end at or after currentTime, so
        // shifts that have already ended are left out.
        wb.ge("endTStamp", currentTime)
        // A null limit returns every match, and paging is not used here.
        if (limit != null) {
            queryBuilder.limit(limit)
        }
        val queryBuilder2 = queryBuilder.join(sharedQueryBuilder1)
        return queryBuilder2.query()
    }

    /**
     * Converts the shift's full and partial request lists into ShiftRequest rows, with requestType
     * 1 for the first list and 2 for the second, and replaces the stored requests of that shift
     * with them. When both lists are null, an empty list is passed on.
     */
    private fun saveShiftRequests(shift: Shift, appPersistence: DatabaseManager) {
        val shiftRequests = shift.shiftRequests
        val partialShiftRequests = shift.partialShiftRequests
        val list: MutableList<ShiftRequest> = ArrayList()
        if (shiftRequests != null) {
            for (oldShiftRequest in shiftRequests) {
                val shiftRequest = createShiftRequest(
                    shift,
                    oldShiftRequest,
                    1
                )
                list.add(shiftRequest)
            }
        }
        if (partialShiftRequests != null) {
            for (oldShiftRequest in partialShiftRequests) {
                val shiftRequest = createShiftRequest(
                    shift,
                    oldShiftRequest,
                    2
                )
                list.add(shiftRequest)
            }
        }
        appPersistence.shiftRequestRepository.replaceShiftRequests(shift, list)
    }


    private fun buildEmployeeQuery(
        shiftEmployeeRepository: ShiftEmployeeRepository,
        permissionHandler: PermissionsManager,
        predFrom: Long,
        predTo: Long,
        currentEmployee: Employee,
        page: PagingData?,
        endAfter: Long?
    ): QueryBuilder<Shift, Long> {
        // This builder on the link table limits the joined query to shifts linked to the current
        // employee.
        val queryBuilder = shiftEmployeeRepository.dao.queryBuilder()
        queryBuilder.where().eq("employee_id", currentEmployee.id)
        val query = buildBaseQuery()
        val where = query.where()
        addTimeRangeClauses(where, endAfter, predFrom, predTo)
        // When the resolver reports shift publishing as enabled, only shifts with published
        // greater than 0 are returned.
        if (permissionHandler.getAvailabilityResolver()
                .isShiftPublishEnabled()
        ) {
            where.and()
            where.gt("published", 0)
        }

        applyPaging(page, query)

        // Paging was set on the shift builder before the join, and the join keeps it, because the
        // query runs from that builder.
        return query.join(queryBuilder)
    }

    fun getPendingRequestShiftsEndingAfter(
        persistence: DatabaseManager,
        predFrom: Long,
        predTo: Long,
        endAfter: Long?
    ): List<Shift> {
        // The join side matches only requests whose rejected flag is false.
        val requestQueryBuilder = persistence.shiftRequestRepository.dao.queryBuilder()
        requestQueryBuilder.where().eq("rejected", false)
        val shiftQueryBuilder = dao.queryBuilder()
        val where = shiftQueryBuilder.where()
        // The end time only counts when it lies after the start of the range
        addTimeRangeClauses(
            where,
            if (endAfter == null || predFrom >= endAfter) null else endAfter,
            predFrom,
            predTo
        )
        shiftQueryBuilder.orderBy("startTStamp", true)
        // A shift with several non-rejected requests would appear once per request in the join.
        // groupBy on id collapses these to one row per shift.
        return shiftQueryBuilder.join(requestQueryBuilder).groupBy("id").query()
    }

    @Throws(java.sql.SQLException::class)
    fun getPendingRequestShifts(
        persistence: DatabaseManager,
        predFrom: Long,
        predTo: Long
    ): MutableList<Shift> = getPendingRequestShifts(persistence.shiftRequestRepository, predFrom, predTo)

    /**
     * getPendingRequestShifts for callers that hold the older persistence.
     */
    fun getShiftsWithRequestsBetween(db: AppPersistence, startTimeStamp: Long, endTimeStamp: Long): MutableList<Shift> =
        getPendingRequestShifts(db.shiftRequestRepository, startTimeStamp, endTimeStamp)

    fun getPendingRequestShifts(
        shiftRequestRepository: ShiftRequestRepository,
        predFrom: Long,
        predTo: Long
    ): MutableList<Shift> {
        // Inside run, this refers to the request builder, so the where clause and the join below
        // both apply to shift requests. The shift builder is named with this@ShiftRepository.
        return shiftRequestRepository
            .dao
            .queryBuilder()
            .run {
                where().eq("rejected", false)
                val shiftQueryBuilder = this@ShiftRepository.dao.queryBuilder()
                shiftQueryBuilder
                    .where().run {
                        addTimeRangeClauses(this, null, predFrom, predTo)
                    }
                shiftQueryBuilder.orderBy("startTStamp", true)
                // The shift query runs joined to the non-rejected requests, ordered by start and
                // grouped by id, so each shift with at least one such request appears once.
                shiftQueryBuilder.join(this).groupBy("id").query()
            }

    }


    fun buildManagedPositionsQuery(
        persistence: DatabaseManager,
        employee: Employee,
        predFrom: Long,
        predTo: Long,
        page: PagingData?,
        endAfter: Long?
    ): QueryBuilder<Shift, Long> {
        // These are the ids of the positions this employee is allowed to manage, looked up in the
        // position permission repository.
        val positionIds = persistence
            .positionPermissionRepository
            .getPositionIdsForManage(employee.id)

        val query = buildBaseQuery()
        val where = query.where()
        addTimeRangeClauses(where, endAfter, predFrom, predTo)
        where.and()
        where.`in`("position", positionIds)

        applyPaging(page, query)
        return query
    }


    fun buildEmployeePositionsQuery(
        persistence: DatabaseManager,
        employee: Employee,
        predFrom: Long,
        predTo: Long,
        page: PagingData?,
        endAfter: Long?
    ): QueryBuilder<Shift, Long> {
        // The employee's position references are resolved through the position repository, so only
        // positions stored locally contribute ids. buildEmployeePositionIdsQuery instead uses the
        // raw id list from the employee.
        val positionIds = persistence.positionRepository
            .findByIds(employee.employeePositions).map { it.id }
        val query = buildBaseQuery()
        val where = query.where()
        addTimeRangeClauses(where, endAfter, predFrom, predTo)
        where.and()
        where.`in`("position", positionIds)
        applyPaging(page, query)
        return query
    }

    fun buildEmployeePositionIdsQuery(
        employee: Employee,
        predFrom: Long,
        predTo: Long,
        page: PagingData?,
        endAfter: Long?
    ): QueryBuilder<Shift, Long> {
        // The employee's employeePositionIds are used directly, without checking them against
        // stored positions.
        val query = buildBaseQuery()
        val where = query.where()
        addTimeRangeClauses(where, endAfter, predFrom, predTo)
        where.and()
        where.`in`("position", employee.employeePositionIds)
        applyPaging(page, query)
        return query
    }

    fun buildPositionQuery(
        persistence: DatabaseManager,
        predFrom: Long,
        predTo: Long,
        page: PagingData?,
        endAfter: Long?
    ): QueryBuilder<Shift, Long> {
        // Collects the ids of every stored position, so a shift qualifies by lying in the time
        // range and belonging to any known position.
        val positions = persistence.positionRepository.all
        val ids: MutableList<Long> = ArrayList()
        for (pos in positions) {
            ids.add(pos.id)
        }
        val queryBuilder = buildBaseQuery()
        val where = queryBuilder.where()
        addTimeRangeClauses(where, endAfter, predFrom, predTo)
        where.and()
        where.`in`("position", ids)
        applyPaging(page, queryBuilder)
        return queryBuilder
    }

    private fun applyPaging(page: PagingData?, queryBuilder: QueryBuilder<Shift, Long>) {
        page?.run {
            // Paging applies only when perPage is positive. For example, perPage 20 and offset 40
            // give LIMIT 20 OFFSET 40, while a null or zero perPage ignores the offset as well.
            if (perPage != null && perPage > 0L) {
                queryBuilder.limit(perPage)
                if (offset != null && offset > 0L) {
                    queryBuilder.offset(offset)
                }
            }
        }
    }


    fun buildOpenSlotsQuery(
        persistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        employee: Employee,
        predFrom: Long,
        predTo: Long,
        page: PagingData?,
        endAfter: Long?
    ): QueryBuilder<Shift, Long> {

        // The published rule applies twice: once inside buildEmployeeQuery and once on the
        // open-slots query below.
        val isPublishedOnly = permissionHandler.getAvailabilityResolver().isShiftPublishEnabled()
        val empShiftQuery = buildEmployeeQuery(
            persistence.shiftEmployeeRepository, permissionHandler, predFrom, predTo,
            employee, null, endAfter
        )
        // The employee's own shifts are queried separately and their ids used in the filter query.
        val empShift: List<Shift> = empShiftQuery.query()
        // The employee's own shift ids are wrapped in single quotes so they can be joined into the
        // raw SQL of buildOpenSlotsClause.
        val empShiftIds: MutableList<String> = ArrayList()
        for (shift in empShift) {
            empShiftIds.add("'" + shift.id + "'")
        }

        val posRepository: EmployeePositionRepository? = persistence.getEmployeePositionRepository()
        // The !! throws if DatabaseManager returns no EmployeePositionRepository.
        val assignedPositions = posRepository!!.getEmployeeAssignedPositions(
            employee.id,
            persistence.getPositionRepository()
        )
        val posIds: MutableList<String> = ArrayList()
        for (pos in assignedPositions) {
            posIds.add("'" + pos.id + "'")
        }
        // distinct keeps a shift from appearing twice when it matches both branches of the OR
        // below.
        val eqBuilder = buildBaseQuery().distinct()
        val where = eqBuilder.where()
        // Start and end bounds are not taken earlier than the current time
        val currentTime: Long = System.currentTimeMillis() / 1000
        // Both bounds are clamped to now. With now at 1000, an endAfter of 950 becomes 1000 and
        // one of 1200 stays 1200. A predFrom of 900 likewise becomes 1000.
        val minEndAfter: Long? = if (endAfter != null) {
            if (endAfter <= currentTime) currentTime else endAfter
        } else {
            null
        }
        val minPredFrom: Long = if (predFrom <= currentTime) currentTime else predFrom
        addTimeRangeClauses(where, minEndAfter, minPredFrom, predTo)
        if (isPublishedOnly) {
            where.and()
            where.gt("published", 0)
        }
        where.and()

        where.or(
            where.raw(buildOpenSlotsClause(empShiftIds, posIds)),
            where.`in`("id", empShiftIds)
        )

        // A shift qualifies here if it is an open-slot shift that the employee is not on, or if it
        // is one of the employee's own shifts. Either way it must also pass the time and published
        // clauses above.
        applyPaging(page, eqBuilder)

        return eqBuilder
    }

    // Raw clause for shifts with free open slots in the given positions (or open to all), excluding the given shifts
    private fun buildOpenSlotsClause(shiftIds: List<String>, posIds: List<String>): String {
        // The exclusion is added only when there are shift ids. With ids '5' and '9' it appends
        // AND (`shift`.`id` NOT IN ('5','9')).
        var excludeCurrent = ""
        if (shiftIds.isNotEmpty()) {
            excludeCurrent = "AND (`shift`.`id` NOT IN (" +
                TextUtils.join(",", shiftIds) + "))"
        }
        // A shift matches when mOpenSlots is positive and greater than working, and when it either
        // has open_slots_type 1 with its position in posIds, or has open_slots_type 2. AND binds
        // tighter than OR, which gives that grouping inside the outer parentheses.
        return "(`shift`.`mOpenSlots` > 0 AND `shift`.`mOpenSlots` > `shift`.`working` " +
                "AND (open_slots_type = 1 AND (`shift`.`position` IN (" + TextUtils.join(",", posIds) +
                ")) OR open_slots_type = 2)) " + excludeCurrent
    }

    fun buildOpenSlotsQueryWithoutTime(
        persistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        employee: Employee,
        predFrom: Long,
        predTo: Long,
        page: PagingData?,
        endAfter: Long?
    ): QueryBuilder<Shift, Long> {

        // Unlike buildOpenSlotsQuery, this version uses the passed bounds without clamping them to
        // now and returns only open-slot shifts, never the employee's own.
        val isPublishedOnly: Boolean =
            permissionHandler.getAvailabilityResolver().isShiftPublishEnabled()

        val empShiftQuery = buildEmployeeQuery(
            persistence.shiftEmployeeRepository, permissionHandler, predFrom, predTo,
            employee, null, endAfter
        )

        // The employee's own shifts are queried separately and their ids used in the filter query.
        val empShift: List<Shift> = empShiftQuery.query()
        val empShiftIds: MutableList<String> = ArrayList()
        for (shift in empShift) {
            empShiftIds.add("'" + shift.id + "'")
        }

        val posRepository: EmployeePositionRepository? =
            persistence.getEmployeePositionRepository()
        val assignedPositions = posRepository!!.getEmployeeAssignedPositions(
            employee.id,
            persistence.getPositionRepository()
        )

        val posIds: MutableList<String> = ArrayList()
        for (pos in assignedPositions) {
            posIds.add("'" + pos.id + "'")
        }

        // The employee's own shifts are used only to exclude them, through buildOpenSlotsClause.
        val eqBuilder = buildBaseQuery().distinct()
        val where = eqBuilder.where()

        addTimeRangeClauses(where, endAfter, predFrom, predTo)
        if (isPublishedOnly) {
            where.and()
            where.gt("published", 0)
        }
        where.and()
        where.raw(buildOpenSlotsClause(empShiftIds, posIds))
        applyPaging(page, eqBuilder)
        return eqBuilder
    }

    /**
     * Ordering by id after startTStamp makes the order fixed for shifts that start at the same
     * time, so pages taken with limit and offset neither overlap nor skip rows.
     */
    private fun buildBaseQuery(): QueryBuilder<Shift, Long> {
        val queryBuilder = dao.queryBuilder()
        queryBuilder.orderBy("startTStamp", true)
        queryBuilder.orderBy("id", true)
        return queryBuilder
    }

    /**
     * The clauses are chained with and(), which gives endTStamp >= endAfter AND startTStamp >=
     * predFrom AND startTStamp <= predTo, with the first part only when endAfter is set. Both
     * start bounds are inclusive, and a shift that starts before predFrom is excluded even if it
     * overlaps the range.
     */
    private fun addTimeRangeClauses(
        where: Where<Shift, Long>,
        endAfter: Long?,
        predFrom: Long,
        predTo: Long
    ) {
        // and() is placed after the end clause so the start clauses join it. Callers that add more
        // clauses must call where.and() themselves first.
        endAfter?.let {
            where.ge("endTStamp", it)
            where.and()
        }
        where.ge("startTStamp", predFrom)
        where.and()
        where.le("startTStamp", predTo)
    }

    /**
     * Same as the overload below, using the employee link repository held by DatabaseManager.
     */
    fun getActiveShiftIds(employee: Employee, persistence: DatabaseManager): HashSet<Long> =
        getActiveShiftIds(employee, persistence.shiftEmployeeRepository)

    /**
     * Collects the ids of this employee's shifts that are running now, from start through to just
     * before the end.
     */
    fun getActiveShiftIds(employee: Employee, esRepo: ShiftEmployeeRepository): HashSet<Long> {
        val set = HashSet<Long>()
        val current = System.currentTimeMillis() / 1000
        val qb = buildBaseQuery()
        // The start is inclusive and the end exclusive. At now=1000, a shift from 900 to 1000 is
        // left out, while one from 900 to 1001 is included.
        val where = qb.where()
        where.le("startTStamp", current)
        where.and()
        where.gt("endTStamp", current)
        val esb = esRepo.dao.queryBuilder()
        esb.where().eq("employee_id", employee.id)
        val joinedQueryBuilder = qb.join(esb)
        val shifts = joinedQueryBuilder.query()
        val shiftSize = shifts.size
        for (i in 0 until shiftSize) {
            set.add(shifts[i].id)
        }
        return set
    }


    fun getNextShift(
        shiftEmployeeRepository: ShiftEmployeeRepository,
        employee: Employee
    ): Shift? {
        // The current time is taken from the UTC calendar in unix seconds, and only shifts that
        // start strictly later count.
        val currentUnix = DateTimeUtils.getUtcCalendar().timeInMillis / 1000
        val q = dao.queryBuilder()
        val qw = q.where()
        qw.gt("startTStamp", currentUnix)
        q.orderBy("startTStamp", true)
        q.orderBy("id", true)

        val esb = shiftEmployeeRepository.dao.queryBuilder()
        esb.where().eq("employee_id", employee.id)
        // The query runs from the link table side, so queryForFirst returns a ShiftEmployee row or
        // null. The shift is then loaded by its shiftId, or null is returned when no link matched.
        val shiftEmployee = esb.join(q).queryForFirst()
        return shiftEmployee?.let { getById(it.shiftId) }
    }


    fun findNotMeOnShifts(
        shiftEmployeeRepository: ShiftEmployeeRepository,
        permissionHandler: PermissionsManager,
        currentTime: Long,
        predFrom: Long,
        predTo: Long,
        employee: Employee
    ): List<Shift> {
        // The join keeps only link rows for this employee whose on_call_employee value is 0.
        val sharedQueryBuilder1: QueryBuilder<ShiftEmployee, *> =
            shiftEmployeeRepository.dao.queryBuilder()
        val esWhere = sharedQueryBuilder1.where()
        esWhere.eq("employee_id", employee.id)
        esWhere.and()
        esWhere.eq("on_call_employee", 0)
        val queryBuilder = buildBaseQuery()
        val wb = queryBuilder.where()
        // currentTime acts as the end bound, so only shifts ending at or after it are returned,
        // besides the start range.
        addTimeRangeClauses(wb, currentTime, predFrom, predTo)
        if (permissionHandler.getAvailabilityResolver().isShiftPublishEnabled()) {
            wb.and()
            wb.gt("published", 0)
        }
        val queryBuilder2 = queryBuilder.join(sharedQueryBuilder1)
        return queryBuilder2.query()
    }


    // Week queries of the older list in ShiftsPresenter (out-of-build ShiftRepository.java); times in
    // unix seconds, results ordered by start.
    fun getShiftsBetween(startTimeStamp: Long, endTimeStamp: Long): List<Shift> {
        val query = dao.queryBuilder()
        query.where().ge("startTStamp", startTimeStamp).and().le("startTStamp", endTimeStamp)
        return query.orderBy("startTStamp", true).query()
    }

    /**
     * The employee's shifts; the start bound is exclusive here, unlike in getShiftsBetween.
     */
    fun getShiftsForEmployeeBetween(shiftEmployeeRepository: ShiftEmployeeRepository, startTimeStamp: Long, endTimeStamp: Long, employee: Employee): List<Shift> {
        val subQuery = shiftEmployeeRepository.dao.queryBuilder()
        subQuery.where().eq("employee_id", employee.id)
        val query = dao.queryBuilder()
        query.where().gt("startTStamp", startTimeStamp).and().le("startTStamp", endTimeStamp)
        return query.orderBy("startTStamp", true).join(subQuery).query()
    }

    /**
     * Runs getShiftsForEmployeeBetween, which excludes the start bound, and returns just the ids,
     * with duplicates collapsed.
     */
    fun getShiftsSetForEmployee(shiftEmployeeRepository: ShiftEmployeeRepository, startTimeStamp: Long, endTimeStamp: Long, employee: Employee): HashSet<Long> =
        getShiftsForEmployeeBetween(shiftEmployeeRepository, startTimeStamp, endTimeStamp, employee).mapTo(HashSet()) { it.id }

    companion object {

        fun createShiftRequest(
            shift: Shift,
            oldShiftRequest: OldShiftRequestResponse,
            requestType: Int
        ): ShiftRequest {
            // The passed response object is changed in place: its requestType is set before
            // toShiftRequest converts it for this shift.
            oldShiftRequest.requestType = requestType
            return oldShiftRequest.toShiftRequest(shift)
        }
    }
}
