/*
 * Groupie row for one shift task that writes the task name, an optional start-to-due time range
 * and one state-specific control, and forwards taps to a ShiftTaskListener. A row tap always
 * reports the task with its current state. The start and finish buttons get listeners only in the
 * CAN_START and IN_PROGRESS states. bind clears every state holder before showing the one for
 * itemData.state, so a recycled view never shows two states.
 */
package com.zensato.apps.humandroid.adapter.items.tasks

import android.content.Context
import android.view.View
import com.zensato.app.core.model.ShiftTask
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.ShiftTaskBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskState
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.show
import com.xwray.groupie.viewbinding.BindableItem

class ShiftTaskItem(
    private val itemData: TaskItem,
    private val taskItemListener: ShiftTaskListener
) : BindableItem<ShiftTaskBinding>() {

    override fun getLayout(): Int = R.layout.shift_task

    override fun bind(viewBinding: ShiftTaskBinding, position: Int) {
        val context = viewBinding.root.context
        val task = itemData.task
        with(viewBinding) {
            titleText.text = task.name
            root.setOnClickListener {
                taskItemListener.onTaskClicked(task, itemData.state)
            }

            val startTimeSeconds = task.startTimeSeconds
            val dueTimeSeconds = task.dueTimeSeconds

            // The range needs both times; if either is null, for example a start time with no due
            // time, the text view is hidden rather than showing half a range.
            if (startTimeSeconds == null || dueTimeSeconds == null) {
                timeDurationTextView.hide()
            } else {
                // Both ends go through formatTime and are joined as start, space, dash, space,
                // due.
                timeDurationTextView.text =
                    "${formatTime(context, startTimeSeconds)} - ${
                        formatTime(
                            context,
                            dueTimeSeconds
                        )
                    }"
                timeDurationTextView.show()
            }

            hideAllHolders(viewBinding)
            when (itemData.state) {
                ShiftTaskState.TO_DO -> {
                    toDoHolder.show()
                }

                // CAN_START has no holder of its own; the start button itself is what gets shown.
                ShiftTaskState.CAN_START -> {
                    startAction.show()
                    startAction.setOnClickListener {
                        taskItemListener.onStartTask(task)
                    }
                }

                ShiftTaskState.IN_PROGRESS -> {
                    inProgressHolder.show()
                    inProgressAction.setOnClickListener {
                        taskItemListener.onFinishTask(task)
                    }
                }

                ShiftTaskState.INCOMPLETE -> {
                    incompleteHolder.show()
                }

                ShiftTaskState.DONE -> {
                    doneHolder.show()
                }

                else -> {}
            }
        }
    }

    private fun hideAllHolders(binding: ShiftTaskBinding) {
        with(binding) {
            toDoHolder.hide()
            startAction.hide()
            inProgressHolder.hide()
            incompleteHolder.hide()
            doneHolder.hide()
        }
    }

    companion object {
        /**
         * Kept in the companion so callers can format seconds the same way without an item; it
         * only delegates to DateViewUtils.formatTimeInContext.
         */
        fun formatTime(context: Context, timeSeconds: Long): String {
            return DateViewUtils.formatTimeInContext(context, timeSeconds)
        }
    }

    override fun initializeViewBinding(view: View): ShiftTaskBinding {
        return ShiftTaskBinding.bind(view)
    }
}
