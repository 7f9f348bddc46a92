/*
 * Manages employee break rows that are tied to shifts by shift_id, through an ORMLite DAO. Rows
 * can be deleted for one shift or for many, and looked up by shift ids with an optional employee
 * filter. A shift's breaks can also be rebuilt from a list of EmployeeBreaks items.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.model.EmployeeBreaks
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.Shift
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

class EmployeeBreakRepository(modelDao: Dao<EmployeeBreak, Long>) : BaseRepository2<EmployeeBreak, Long>(modelDao) {

    fun deleteByShiftId(shiftId: Long) {
        val deleteBuilder = dao.deleteBuilder()
        deleteBuilder.where().eq("shift_id", shiftId)
        deleteBuilder.delete()
    }

    @Throws(SQLException::class)
    fun deleteByShifts(shifts: List<Shift>) {
        val shiftIds: MutableList<Long> = ArrayList()

        for (shift in shifts) {
            shiftIds.add(shift.id)
        }

        // The ids are collected first so the base class helper can delete through a shift_id IN
        // filter.
        deleteWhereInBatches("shift_id", shiftIds)
    }

    @Throws(java.sql.SQLException::class)
    fun findByShiftId(shiftId: Long): List<EmployeeBreak> {
        val queryBuilder = dao.queryBuilder()

        queryBuilder.where().eq("shift_id", shiftId)
        return queryBuilder.query()
    }

    fun findByShiftIds(shiftsId: List<Long>): List<EmployeeBreak> {
        val queryBuilder = dao.queryBuilder()


        queryBuilder.where().`in`("shift_id", shiftsId)

        return queryBuilder.query()
    }

    fun findByShiftIdsAndEmployee(shiftsId: List<Long>, employeeId: Long): List<EmployeeBreak> {
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.`in`("shift_id", shiftsId).and().eq("employee_id", employeeId)

        return queryBuilder.query()
    }

    @Throws(java.sql.SQLException::class)
    fun replaceForShift(employeeBreaks: List<EmployeeBreaks>, shiftId: Long) {
        // Old rows for the shift are removed before the new ones are built. Each new row is made
        // from the shift id and one item. These steps are not wrapped in callBatchTasks here.
        deleteByShiftId(shiftId)

        for (employeeBreakInnerObject in employeeBreaks) {
            val employeeBreak = EmployeeBreak(shiftId, employeeBreakInnerObject)
            saveOrUpdate(employeeBreak)
        }
    }

    /**
     * This gives the same result as findByShiftIds.
     */
    fun getBreaksForShifts(shiftIds: List<Long>): List<EmployeeBreak> = findByShiftIds(shiftIds)
}
