package com.zensato.app.core.database.repository

import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeSkill
import com.j256.ormlite.dao.Dao

class EmployeeSkillRepository(
    dao: Dao<EmployeeSkill, Long>
) : BaseRepository<EmployeeSkill>(dao) {

    /**
     * Delete the skills assigned for the employees provided in the list
     */
    fun deleteForEmployees(employees: List<Employee>) {
        val ids = employees.map { it.id }
        this.deleteWhereIn("employee_id", ids)
    }

    /**
     * Get a list of employee ids by skill
     */
    fun findEmployeeIdsBySkills(
        skillsLong: ArrayList<Long>,
        employees: List<Long>
    ): List<Long> {
        val builder = dao.queryBuilder()
        builder.where().run {
            `in`("skill_id", skillsLong)
            // An empty employees list drops the employee filter, so every employee holding any
            // listed skill matches.
            if (employees.isNotEmpty()) {
                and()
                `in`("employee_id", employees)
            }
        }

        // One id per matching row, so an employee with several matching skills appears more than
        // once.
        return builder.query().map { it.employee.id }
    }

    /**
     * Assign skills to the employee
     */
    fun saveForEmployee(employee: Employee, skills: List<Long>) {
        // Existing assignments are neither removed nor checked before each row is created.
        for (skill in skills) {
            this.create(EmployeeSkill(skill, employee))
        }
    }

}
