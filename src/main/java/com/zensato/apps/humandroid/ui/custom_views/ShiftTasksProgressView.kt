/*
 * Shows the shift-task progress of the employee held in AppPrefs. setShiftTasks counts that
 * employee's tasks. If there are any, it shows a progress holder with the finished percentage. If
 * there are none, it shows only a summary holder with the formatted title. Clicks on either holder
 * go to the same listener with Unit. The two visibility flags are read only inside setShiftTasks,
 * so they must be set before that call to have any effect.
 */
package com.zensato.apps.humandroid.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.model.TaskStatus
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.IdIds
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.databinding.ShiftTasksProgressBinding
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.TaskCountFormatter
import com.selvavik.apps.common.extensions.setVisible

class ShiftTasksProgressView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding = ShiftTasksProgressBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The employee is read once, when the view is created. Every count and every title format uses
     * this employee.
     */
    private val employee: Employee = AppPrefs.getCurrentEmployee()
    private val shiftTaskSummaryFormatter = TaskCountFormatter(employee)
    var seeMoreVisible = true
    var tasksDoneVisible = true

    private var listener: ItemClickListener<Unit>? = null

    init {
        setClickListeners()
    }

    fun setListener(listener: ItemClickListener<Unit>) {
        this.listener = listener
    }

    private fun onSeeMoreClick(view: View) {
        listener?.onItemClicked(Unit)
    }

    private fun onTasksDoneClick(view: View) {
        listener?.onItemClicked(Unit)
    }

    /**
     * Returns a pair of (finished, total) for the tasks whose employeeId matches the current
     * employee. It returns (0, 0) when the list is empty or when no task matches.
     */
    private fun countTasksDone(shiftTasks: List<ShiftTask>): Pair<Int, Int> {
        if (shiftTasks.isEmpty()) {
            return Pair(0, 0)
        }
        val persons = shiftTasks.groupBy { it.employeeId }
        val roleTasks = persons[employee.id]
        var finished = 0
        var total = 0
        roleTasks?.let {
            // A task counts as finished only when its status equals TaskStatus.FINISHED.value.
            finished = roleTasks.count { it.status == TaskStatus.FINISHED.value }
            total = roleTasks.size
        }
        return Pair(finished, total)
    }

    private fun setClickListeners() {
        binding.tasksProgressHolder.setOnClickListener(::onSeeMoreClick)
        binding.tasksSummaryHolder.setOnClickListener(::onTasksDoneClick)
    }

    fun setShiftTasks(shiftTasks: List<ShiftTask>) {
        // The title is formatted from the whole list, not only from the current employee's tasks.
        val titleText = shiftTaskSummaryFormatter.formatCount(context, shiftTasks, true)
        val (taskDone, taskTotal) = countTasksDone(shiftTasks)

        if (taskTotal != 0) {
            binding.tasksProgressHolder.isVisible = true
            binding.tasksSummaryHolder.isVisible = false
            // For example, 3 of 4 finished gives 75.0. The conversion to Int truncates, so 2 of 3
            // gives a progress of 66.
            val percentageDone = 100.0 * (taskDone.toDouble() / taskTotal.toDouble())
            binding.tasksProgressBar.progress = percentageDone.toInt()
            // The value is exactly 100.0 only when every task is finished. The badge then shows
            // only if tasksDoneVisible is also true.
            binding.taskDoneHolder.setVisible(percentageDone == 100.0 && tasksDoneVisible)
            // The plural form of the count text is chosen from the employee's total number of
            // tasks.
            binding.tasksCountText.text = context.resources.getQuantityString(IdIds.shift_tasks, taskTotal)
            binding.tasksProgressTitle.text = titleText
        } else {
            binding.tasksSummaryHolder.isVisible = true
            binding.tasksProgressHolder.isVisible = false
            binding.tasksSummaryTitle.text = titleText
        }
        binding.seeMoreText.setVisible(seeMoreVisible)
    }
}
