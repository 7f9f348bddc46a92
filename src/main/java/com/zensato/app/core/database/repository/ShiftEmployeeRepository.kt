/*
 * Maintains the link rows between shifts and people, keyed by shift_id, through an ORMLite DAO.
 * Deleting by shifts is split into IN queries of at most 500 ids. replaceForShift can first clear
 * a shift's rows. It then saves one row per distinct employee with type 0 and one per distinct
 * on-call person with type 1.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftEmployee
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

class ShiftEmployeeRepository(dao: Dao<ShiftEmployee, Long>?) : BaseRepository<ShiftEmployee>(dao) {

    fun deleteByShiftsInBatches(existing: List<Shift>) {
        // Above 499 shifts the work is split. For 1201 shifts: 1201 / 500 gives 2, and the
        // remainder of 201 raises that to 3 batches.
        if (existing.size < 500) {
            deleteByShiftIds(existing)
        } else {
            var batches = existing.size / 500
            if (existing.size % 500 != 0) {
                batches++
            }

            var i = 0
            while (i < batches) {
                val first = i * 500
                var last = first + 500
                // The last batch is clipped to the list end, so with 1201 shifts the batches cover
                // 0 to 500, 500 to 1000 and 1000 to 1201.
                if (last > existing.size) {
                    last = existing.size
                }
                deleteByShiftIds(existing.subList(first, last))
                i++
            }
        }
    }

    fun deleteByShiftIds(shifts: List<Shift>) {
        val deleteBuilder = dao.deleteBuilder()
        val shiftIds: MutableList<Long?> = ArrayList<Long?>()
        var i = 0
        val n = shifts.size
        while (i < n) {
            shiftIds.add(shifts[i].id)
            i++
        }

        val where = deleteBuilder.where()
        where.`in`("shift_id", shiftIds)
        deleteBuilder.delete()
    }

    fun findByShiftIds(shiftIds: List<Long>): List<ShiftEmployee> {
        // An empty id list returns at once without running a query.
        if (shiftIds.isEmpty()) {
            return emptyList()
        }

        val queryBuilder = dao.queryBuilder()
        queryBuilder.setWhere(buildInWhere("shift_id", shiftIds))
        return queryBuilder.query()
    }

    fun findByShift(shift: Shift): List<ShiftEmployee> {
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("shift_id", shift.id)
        return queryBuilder.query()
    }

    fun replaceForShift(shift: Shift, deletePreviousShiftEmployees: Boolean = false) {
        // Without the flag, existing rows for the shift remain, and the rows saved below are added
        // alongside them.
        if (deletePreviousShiftEmployees) {
            val deleteBuilder = dao.deleteBuilder()
            val where = deleteBuilder.where()
            where.eq("shift_id", shift.id)
            deleteBuilder.delete()
        }

        //We have to manually check and prevent duplicates
        val addedEmployees: MutableSet<Long?> = HashSet<Long?>()
        // Employees and contractors use separate sets, so the same id can appear once in each
        // role.
        val addedContractors: MutableSet<Long?> = HashSet<Long?>()
        val employees = shift.getShiftEmployees()
        val contractors = shift.getOnCallEmployees()
        // Because this return comes after the optional delete, passing true for a shift with
        // nobody on it clears its rows.
        if ((employees == null || employees.size == 0) && (contractors == null || contractors.isEmpty())) {
            return
        }

        if (employees != null) {
            for (i in employees.indices) {
                val id = employees[i].id
                if (!addedEmployees.contains(id)) {
                    // Employees are stored with type 0 and keep their paid time.
                    saveOrUpdate(ShiftEmployee(shift, id, 0, employees[i].paidTime))
                    addedEmployees.add(id)
                }
            }
        }

        if (contractors != null) {
            for (j in contractors.indices) {
                val id = contractors[j].id
                if (!addedContractors.contains(id)) {
                    // On-call people are stored with type 1 and a paid time of 0.0.
                    saveOrUpdate(ShiftEmployee(shift, id, 1, 0.0))
                    addedContractors.add(id)
                }
            }
        }
    }

    @Throws(SQLException::class)
    fun getShiftEmployeesByShift(shift: Shift): List<ShiftEmployee> = findByShift(shift)

    @Throws(SQLException::class)
    fun getShiftEmployees(shift: Shift): List<ShiftEmployee> = findByShift(shift)
}
