package com.zensato.apps.humandroid.adapter.items.tasks

import com.zensato.app.core.model.ShiftTask
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskState

/**
 * A task and the state its row shows, as ShiftTaskItem binds them.
 */
data class TaskItem(val task: ShiftTask, val state: ShiftTaskState)
