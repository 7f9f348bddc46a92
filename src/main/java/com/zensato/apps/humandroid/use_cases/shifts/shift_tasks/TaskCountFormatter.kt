/*
 * Builds a task-count label for a list of shift tasks by grouping them by employee id. If the
 * current employee has tasks, the label shows finished against total for that employee. Otherwise
 * it shows a pluralized count of another group's tasks, and an empty list gives an empty string.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_tasks

import android.content.Context
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.model.TaskStatus
import com.zensato.apps.humandroid.IdIds

class TaskCountFormatter(private val employee: Employee) {
    fun formatCount(context: Context, tasks: List<ShiftTask>, forCard: Boolean): String {
        if (tasks.isEmpty()) {
            return ""
        }

        // The key type is nullable, so tasks with no employee id form their own group.
        val tasksByEmployee = mutableMapOf<Long?, MutableList<ShiftTask>>()

        for (task in tasks) {
            if (!tasksByEmployee.containsKey(task.employeeId)) {
                tasksByEmployee[task.employeeId] = mutableListOf()
            }

            tasksByEmployee[task.employeeId]!!.add(task)
        }

        // Example: 3 tasks for this employee with 1 FINISHED gives "1/3" on a card, otherwise
        // "1/3" followed by the tasks_count plural for 3.
        return if (tasksByEmployee.containsKey(employee.id)) {
            val employeeTasks = tasksByEmployee[employee.id]!!

            // Status is compared against the enum's raw value.
            val finished = employeeTasks.filter { it.status == TaskStatus.FINISHED.value }
            val finishedCount = finished.size
            val allCount = employeeTasks.size
            val finishedTasksFormatted =
                context.resources.getQuantityString(IdIds.tasks_count, allCount, allCount)

            if (forCard) {
                "$finishedCount/$allCount"
            } else {
                "$finishedCount/$allCount $finishedTasksFormatted"
            }
        } else {
            // The current employee has no tasks here; show the count of the first group instead
            val allCount = tasksByEmployee.entries.first().value.size
            // The map is non-empty because tasks was, so first() finds a group; mutableMapOf keeps
            // insertion order, making it the first task's employee group.
            context.resources.getQuantityString(IdIds.other_tasks_count, allCount, allCount)
        }
    }
}
