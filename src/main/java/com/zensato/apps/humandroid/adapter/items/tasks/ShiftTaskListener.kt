/*
 * Callbacks from ShiftTaskItem: a row tap with the task and its state, and start and finish button
 * taps.
 */
package com.zensato.apps.humandroid.adapter.items.tasks

import com.zensato.app.core.model.ShiftTask
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskState

interface ShiftTaskListener {

    fun onTaskClicked(task: ShiftTask, state: ShiftTaskState)

    fun onStartTask(task: ShiftTask)

    fun onFinishTask(task: ShiftTask)

}
