/*
 * Links a skill id to an employee as a database row whose own id is generated on insert.
 */
package com.zensato.app.core.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class EmployeeSkill : CoreModel {

    @SuppressWarnings("unused")
    @DatabaseField(generatedId = true)
    internal var id: Long = 0

    @DatabaseField(columnName = SKILL_ID)
    var skillId: Long = 0

    /**
     * Stored as the employee's key in employee_id, and foreignAutoRefresh loads the full Employee
     * on query; reading this before it is set throws.
     */
    @DatabaseField(columnName = "employee_id", foreign = true, foreignAutoRefresh = true)
    lateinit var employee: Employee

    constructor() : super()

    constructor(skillId: Long, employee: Employee) : super() {
        this.skillId = skillId
        this.employee = employee
    }

    companion object {
        const val SKILL_ID = "skill_id"
    }
}
