/*
 * Keeps leave rows for employees and replaces them by overlap with a time window. A leave
 * qualifies when any part of it meets the window and its status is in the given list.
 * replaceLeaves runs inside dao.callBatchTasks: it deletes the overlapping leaves, then runs
 * setDeserializedValues on each new leave and saves it.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.model.Leave
import com.j256.ormlite.dao.Dao

class LeaveRepository(modelDao: Dao<Leave, Long>) : BaseRepository<Leave>(modelDao) {

    /**
     * Deletes every stored leave of these employees.
     */
    fun deleteByIds(employeeIds: List<Long>) {
        deleteWhereIn(Leave.EMPLOYEE, employeeIds)
    }

    fun replaceLeaves(
        employeeIds: List<Long>,
        leaves: List<Leave>,
        startTime: Long,
        endTime: Long,
        status: ArrayList<Int>
    ) {
        dao.callBatchTasks { replaceLeavesTask(this, startTime, endTime, employeeIds, status, leaves) }
    }

    fun findOverlappingLeaves(
        startTime: Long,
        endTime: Long,
        employeeIds: List<Long>,
        status: ArrayList<Int>
    ): List<Leave> {
        val qb = dao.queryBuilder()
        val where = qb.where()
        // Leave starts in the range, ends in the range, or spans the whole range
        where.or(
            where.ge("startTStamp", startTime).and().le("startTStamp", endTime),
            where.ge("endTStamp", startTime).and().le("endTStamp", endTime),
            where.le("startTStamp", startTime).and().ge("endTStamp", endTime)
        )
            .and()
            .`in`("employee", employeeIds)
            .and()
            .`in`("status", status)
        // Results are sorted by ascending start time.
        return qb.orderBy("startTStamp", true).query()
    }

    companion object {
        private fun replaceLeavesTask(
            leaveRepository: LeaveRepository,
            startTime: Long,
            endTime: Long,
            employeeIds: List<Long>,
            status: ArrayList<Int>,
            leaves: List<Leave>
        ) {
            // Leaves whose status is not in the list stay in place even when they overlap the
            // window.
            leaveRepository.deleteInBatches(
                leaveRepository.findOverlappingLeaves(
                    startTime, endTime,
                    employeeIds, status
                )
            )
            for (leave in leaves) {
                leave.setDeserializedValues()
                leaveRepository.saveOrUpdate(leave)
            }
        }
    }
}
