/*
 * Read-only Groupie row showing a task title and a status block chosen from ShiftTaskState, with
 * no listeners attached. bind hides every holder and then shows only the one matching status, so
 * recycled views never keep an old state.
 */
package com.zensato.apps.humandroid.adapter.items.tasks

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.TaskStatusBinding
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskState
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.show
import com.xwray.groupie.viewbinding.BindableItem

/**
 * duration is a preformatted string; this item does not compute it.
 */
class TaskStatusItem(
    private val title: String,
    private val status: ShiftTaskState,
    private val duration: String
) : BindableItem<TaskStatusBinding>() {

    override fun getLayout(): Int = R.layout.task_status

    override fun bind(viewBinding: TaskStatusBinding, position: Int) {
        with(viewBinding) {
            titleText.text = title

            hideAllHolders(viewBinding)
            when (status) {
                // TO_DO and CAN_START share one holder here, unlike ShiftTaskItem, which gives
                // them separate views.
                ShiftTaskState.TO_DO, ShiftTaskState.CAN_START -> {
                    todoHolder.show()
                }

                // duration is written only for IN_PROGRESS and DONE; in the other states it is
                // ignored.
                ShiftTaskState.IN_PROGRESS -> {
                    inProgressHolder.show()
                    inProgressDurationText.text = duration
                }

                ShiftTaskState.INCOMPLETE -> {
                    incompleteHolder.show()
                }

                ShiftTaskState.DONE -> {
                    doneHolder.show()
                    doneDurationText.text = duration
                }

                else -> {}
            }
        }
    }

    private fun hideAllHolders(binding: TaskStatusBinding) {

        with(binding) {
            todoHolder.hide()
            inProgressHolder.hide()
            incompleteHolder.hide()
            doneHolder.hide()
        }
    }

    override fun initializeViewBinding(view: View) = TaskStatusBinding.bind(view)
}
