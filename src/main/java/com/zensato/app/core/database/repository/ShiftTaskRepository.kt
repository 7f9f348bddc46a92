/*
 * Stores shift tasks in a local table and keeps them in step with the remote copy. Reads filter on
 * shiftId or taskId, and findVisibleByShiftIds also asks PermissionsManager whether shift tasks
 * are enabled before grouping the rows by shift. Replacement runs in one DAO batch:
 * replaceShiftTasks deletes the tasks of the given shifts, then saves a ShiftTask built from each
 * ShiftTaskAPI.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.deserialization.shift.ShiftTaskAPI
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.permissions.PermissionsManager
import com.j256.ormlite.dao.Dao
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

class ShiftTaskRepository(
    modelDao: Dao<ShiftTask, Long>
) : BaseRepository2<ShiftTask, Long>(modelDao) {

    fun findByShiftId(shiftId: Long): List<ShiftTask> {
        return findByShiftIds(listOf(shiftId))
    }

    fun findByShiftIds(shiftIds: List<Long>): List<ShiftTask> {
        // Return list of tasks for the given shift ids
        val builder = dao.queryBuilder()
        builder.where()
            .`in`("shiftId", shiftIds)
        return builder.query()
    }

    /**
     * Rows are deleted by taskGeneratedId rather than by shiftId: the matching tasks are read
     * first and their generatedId values collected.
     */
    fun deleteByShiftIds(shiftIds: List<Long>) {
        // Find Related Tasks
        val taskList = dao.queryBuilder().where()
            .`in`("shiftId", shiftIds)
            .query()

        val taskGeneratedIds: MutableList<Long> = mutableListOf()
        taskList.forEach { task ->
            taskGeneratedIds.add(task.generatedId)
        }

        // Remove entire Related Task
        this.deleteWhereIn("taskGeneratedId", taskGeneratedIds)
    }

    fun findVisibleByShiftIds(
        permissionHandler: PermissionsManager,
        shiftIds: List<Long>
    ): Map<Long, List<ShiftTask>> {
        // An empty map is returned both when shift tasks are disabled and when the query throws
        // SQLException, which is logged.
        return if (permissionHandler.getAvailabilityResolver().isShiftTasksEnabled()) {
            try {
                val tasks = findByShiftIds(shiftIds)
                tasks.groupBy { it.shiftId }
            } catch (ex: SQLException) {
                Logger.logException(ex)
                emptyMap()
            }
        } else emptyMap()
    }

    fun findByTaskIds(ids: List<String>): List<ShiftTask> {
        return dao.queryBuilder().where()
            .`in`("taskId", ids).query()
    }

    /**
     * Clears out existing shift tasks and then saves the state found on the
     * remote. If a shift task subsequently no longer exists on the remote,
     * then it will be removed locally.
     */
    fun replaceTasksForShifts(shiftIds: List<Long>, shiftTasksAPI: List<ShiftTaskAPI>) {
        dao.callBatchTasks {
            replaceShiftTasks(
                repo = this@ShiftTaskRepository,
                shiftIds = shiftIds,
                shiftTasksAPI = shiftTasksAPI
            )
        }
    }

    /**
     * A row with this taskId must exist, since first() throws NoSuchElementException on an empty
     * result; when several rows match, only the first is changed.
     */
    fun updateTaskStatus(taskId: String, status: Int) {
        // Find the first shift task with the given task id
        val shiftTaskRecord = dao.queryBuilder().where()
            .eq("taskId", taskId).query().first()

        // Update its status
        shiftTaskRecord.status = status
        update(shiftTaskRecord)
    }

    /**
     * Calls update for each task inside one batch, instead of the saveOrUpdate used by
     * replaceShiftTasks, so each task is written as an update of its existing row.
     */
    fun saveTaskList(tasks: List<ShiftTask>) {
        dao.callBatchTasks {
            saveTasks(tasks, this@ShiftTaskRepository)
        }
    }

    fun getTasksByShiftIds(permissionHandler: PermissionsManager, shiftIds: List<Long>): Map<Long, List<ShiftTask>> =
        findVisibleByShiftIds(permissionHandler, shiftIds)
}

/**
 * Called from replaceTasksForShifts inside callBatchTasks; tasks of the given shifts that are
 * missing from shiftTasksAPI are removed and not re-created.
 */
private fun replaceShiftTasks(
    repo: ShiftTaskRepository,
    shiftIds: List<Long>,
    shiftTasksAPI: List<ShiftTaskAPI>
) {
    // Clear out existing shift tasks
    repo.deleteByShiftIds(shiftIds = shiftIds)

    // Prepare updated shift tasks
    val tasks = mutableListOf<ShiftTask>()
    // A null startedAt or endedAt becomes a 0 timestamp and a null startedBy or endedBy becomes 0;
    // name and description are stored empty, and the start and due seconds are stored as null.
    shiftTasksAPI.forEach { taskAPI ->
        val taskStatusAPI = taskAPI.taskStatusAPI

        tasks.add(
            ShiftTask(
                taskId = taskAPI.id,
                shiftTaskId = taskAPI.shiftTaskId,
                shiftId = taskAPI.shiftId,
                startedAtTS = taskStatusAPI.startedAt?.time ?: 0,
                endedAtTS = taskStatusAPI.endedAt?.time ?: 0,
                status = taskStatusAPI.status,
                employeeId = taskAPI.employeeId,
                name = "",
                description = "",
                startedBy = taskStatusAPI.startedBy ?: 0,
                endedBy = taskStatusAPI.endedBy ?: 0,
                startTimeSeconds = null,
                dueTimeSeconds = null,
            )
        )
    }

    // Save shift tasks
    tasks.forEach { task ->
        repo.saveOrUpdate(task)
    }
}

private fun saveTasks(tasks: List<ShiftTask>, repo: ShiftTaskRepository) {
    tasks.forEach { task ->
        repo.update(task)
    }
}
