/*
 * Keeps availability rows in step with incoming lists through an ORMLite DAO, looked up by
 * employee, a start_time window and optionally by type. Each replace method runs inside
 * dao.callBatchTasks. The companion task first deletes what the matching find query returns, then
 * calls setDeserializedValues on each new item and saves it. Every find matches on start_time
 * alone, inclusive at both ends, and sorts the results ascending. The companion helpers are
 * static, so the repository is passed to them explicitly.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.model.Availability
import com.j256.ormlite.dao.Dao

class AvailabilityRepository(modelDao: Dao<Availability, String>) :
    BaseRepository2<Availability, String>(modelDao) {
    fun replaceAvailabilities(
        employeeId: List<Long>,
        list: List<Availability>,
        startTime: Long,
        endTime: Long
    ) {
        // Inside the lambda, this is the enclosing repository, which the task needs in order to
        // call the find and delete methods.
        dao.callBatchTasks { replaceAvailabilitiesTask(this, startTime, endTime, employeeId, list) }
    }

    fun replaceAvailabilitiesByType(
        employeeId: Long,
        list: List<Availability>,
        startTime: Long,
        endTime: Long,
        types: List<Int>
    ) {
        dao.callBatchTasks { replaceAvailabilitiesByTypeTask(this, employeeId, startTime, endTime, types, list) }
    }

    fun findAvailabilities(startTime: Long, endTime: Long, employeeIds: List<Long>): List<Availability> {
        val qb = dao.queryBuilder()
        // Only the start counts: with startTime 100 and endTime 200, rows starting at 100 or 200
        // match, but a row starting at 99 does not, even if it lasts into the window.
        qb.where().ge("start_time", startTime)
            .and()
            .le("start_time", endTime)
            .and()
            .`in`("employee_id", employeeIds)
        return qb.orderBy("start_time", true).query()
    }

    fun findAvailabilitiesByType(
        employee: Long,
        startTime: Long,
        endTime: Long,
        types: List<Int>
    ): List<Availability> {
        val qb = dao.queryBuilder()
        qb.where().ge("start_time", startTime)
            .and()
            .le("start_time", endTime)
            .and()
            .eq("employee_id", employee)
            .and()
            .`in`("type", types)
        return qb.orderBy("start_time", true).query()
    }

    fun findActiveAvailabilities(startTime: Long, endTime: Long, employeeIds: List<Long>): List<Availability> {
        val qb = dao.queryBuilder()
        // This is the same window and employee filter as findAvailabilities, but rows whose status
        // equals 2 are left out.
        qb.where().ge("start_time", startTime)
            .and()
            .le("start_time", endTime)
            .and()
            .`in`("employee_id", employeeIds)
            .and()
            .ne("status", 2)
        return qb.orderBy("start_time", true).query()
    }

    fun updateAvailabilities(availability: List<Availability>) {
        dao.callBatchTasks { updateAvailabilitiesTask(availability, this) }
    }

    fun updateAvailability(availability: Availability) {
        // Every save path in this class calls setDeserializedValues on a row before saving it.
        availability.setDeserializedValues()
        saveOrUpdate(availability)
    }

    /**
     * Only rows of this series with start_time at or after fromDate are removed, so earlier
     * occurrences stay.
     */
    fun deleteSeriesFrom(id: String, fromDate: Long) {
        val db = dao.deleteBuilder()
        val where = db.where()
        where.ge("start_time", fromDate)
            .and()
            .eq("series_id", id)
        db.delete()
    }

    companion object {
        private fun updateAvailabilitiesTask(
            availability: List<Availability>,
            availabilityRepository: AvailabilityRepository
        ) {
            for (a in availability) availabilityRepository.updateAvailability(a)
        }

        private fun replaceAvailabilitiesTask(
            availabilityRepository: AvailabilityRepository,
            startTime: Long,
            endTime: Long,
            employeeId: List<Long>,
            list: List<Availability>
        ) {
            // The rows deleted are those in the window for all listed employees. The rows saved
            // afterwards are the given list, whether or not each one falls inside that window.
            availabilityRepository.deleteAllInBatches(
                availabilityRepository.findAvailabilities(
                    startTime,
                    endTime, employeeId
                )
            )
            for (a in list) {
                a.setDeserializedValues()
                availabilityRepository.saveOrUpdate(a)
            }
        }

        private fun replaceAvailabilitiesByTypeTask(
            availabilityRepository: AvailabilityRepository,
            employeeId: Long, startTime: Long,
            endTime: Long, types: List<Int>,
            list: List<Availability>
        ) {
            // Only rows of the listed types are removed, so rows of other types for the same
            // employee and window remain.
            availabilityRepository.deleteAllInBatches(
                availabilityRepository.findAvailabilitiesByType(
                    employeeId,
                    startTime, endTime, types
                )
            )
            for (a in list) {
                a.setDeserializedValues()
                availabilityRepository.saveOrUpdate(a)
            }
        }
    }
}
