/*
 * Reads, counts, deletes and saves employee notes through the ORMLite DAO held by the base
 * repository, always filtering on the employee_id column. Finding and counting share one
 * where-clause built by buildEmployeeQuery, so both see the same rows.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeNote
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder

class EmployeeNoteRepository(
    modelDao: Dao<EmployeeNote, Long>
) : BaseRepository2<EmployeeNote, Long>(modelDao) {

    fun deleteByEmployeeId(employeeId: Long) {
        val builder = dao.deleteBuilder()
        builder.where().run {
            eq("employee_id", employeeId)
        }
        builder.delete()
    }

    /**
     * Delete notes for the given employee IDs.
     */
    fun deleteByEmployeeIds(deletionIds: List<Long>) {
        this.deleteWhereIn("employee_id", deletionIds)
    }

    /**
     * Find notes of the given employee
     */
    fun findByEmployee(employee: Employee): List<EmployeeNote> {
        val builder = buildEmployeeQuery(employee)
        return builder.query()
    }

    fun countByEmployee(employee: Employee): Long {
        return buildEmployeeQuery(employee).countOf()
    }

    /**
     * Returns the builder without running it, so callers choose query() for the rows or countOf()
     * for their number, and can still extend it before running.
     */
    fun buildEmployeeQuery(employee: Employee): QueryBuilder<EmployeeNote, Long> {
        val builder = dao.queryBuilder()
        builder.where().run {
            eq("employee_id", employee.id)
        }

        return builder
    }

    fun saveAll(notes: List<EmployeeNote>) {
        notes.forEach {
            saveOrUpdate(it)
        }
    }
}
