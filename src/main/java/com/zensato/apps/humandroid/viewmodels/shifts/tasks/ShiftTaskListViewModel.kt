/*
 * Backs a screen that lists the tasks of one shift. It fetches the tasks through the shifts
 * manager, reads them back from the local database and publishes a header row plus one row per
 * task through LiveData. setShift must run first, because shift is lateinit and every load reads
 * its id. Tapping start or finish on a row emits an ActionDialog. That dialog's positive button
 * changes the task status through the use case and, on success, rebuilds the list from the
 * database.
 */
package com.zensato.apps.humandroid.viewmodels.shifts.tasks

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.model.TaskStatus
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskDetailsActivity
import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem
import com.zensato.apps.humandroid.adapter.items.tasks.ShiftTaskItem
import com.zensato.apps.humandroid.adapter.items.tasks.ShiftTaskListener
import com.zensato.apps.humandroid.adapter.items.tasks.TaskItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.ui.ActionCallback
import com.zensato.apps.humandroid.ui.ActionDialog
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ChangeTaskStatusUseCase
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskState
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.TaskActionResolver
import com.zensato.apps.humandroid.use_cases.ui.TimeRangeFormatter
import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.xwray.groupie.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.Locale

class ShiftTaskListViewModel(
    private val persistence: DatabaseManager,
    private val ktShiftsManager: ShiftsManager,
    private val analyticsReporter: AnalyticsTracker,
    private val changeMediator: ChangeMediator
): ViewModel() {

    data class UIState(
        val items: List<Item<*>>
    )

    private lateinit var shift: Shift
    private lateinit var taskItemListener: ShiftTaskListener

    /**
     * Observers read these. Errors from fetching or changing a status go to stringLiveData as the
     * joined message of the failed response.
     */
    val uiStateLiveData by lazy { MutableLiveData<UIState>() }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val stringLiveData by lazy { MutableLiveData<OneTimeEvent<String>>() }
    val intentLiveData by lazy { MutableLiveData<Intent>() }
    val dialogLiveData by lazy { MutableLiveData<ActionDialog?>() }

    private val shiftId get() = shift.id
    /**
     * Read once when the view model is built, so a later change of the stored employee is not seen
     * by this instance.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    private val taskActionResolver = TaskActionResolver()
    private val timeRangeFormatter = TimeRangeFormatter()
    private val changeTaskStatusUseCase = ChangeTaskStatusUseCase(
        ktShiftsManager,
        changeMediator,
        analyticsReporter
    )

    /**
     * Must be called before any refresh or reload. Calling it again replaces the shift, and later
     * loads use the new id. origin is passed only to analytics.
     */
    fun setShift(shift: Shift, origin: String) {
        this.shift = shift
        analyticsReporter.trackShiftTasksLoaded(origin)
    }

    private fun isAssignedToCurrentEmployee(task: ShiftTask): Boolean {
        return task.employeeId == currentEmployee.id
    }

    /**
     * forceRefresh is passed straight to the manager: refreshShiftTasks sends false and
     * reloadShiftTasks sends true. The loading flag is set here on the caller's thread. On
     * success, loadTasksFromDB clears it.
     */
    private fun getShiftTasks(context: Context, forceRefresh: Boolean) {
        loadingLiveData.value = true
        viewModelScope.launch {
            ktShiftsManager.getTasksForShift(context, shiftId, forceRefresh)
                .onSuccess {
                    // taskItemListener is lateinit and is only assigned here. reloadDataFromDb and
                    // performTaskAction read it, so they must run only after one fetch has
                    // succeeded. It keeps the application context, so the screen that asked may go
                    // while the view model stays.
                    taskItemListener = TaskItemClickListener(context.applicationContext)
                    loadTasksFromDB(context, taskItemListener)
                }
                .onError {
                    loadingLiveData.value = false
                    stringLiveData.value = OneTimeEvent(it.joinedMessage)
                }
        }
    }

    fun refreshShiftTasks(context: Context) {
        getShiftTasks(context, false)
    }

    /**
     * Runs on Dispatchers.Default, so results leave through postValue rather than value. The sort
     * puts tasks with no start time last, because false orders before true. Ties go by start time,
     * then by lowercase name. For example, starts of 3600, 600 and null with names "b", "A" give
     * 600, 3600, then null.
     */
    private suspend fun loadTasksFromDB(
        context: Context,
        listener: ShiftTaskListener
    ) {
        withContext(Dispatchers.Default) {
            val tasks = persistence.shiftTaskRepository.findByShiftId(shiftId)
                .sortedWith(
                    compareBy<ShiftTask> { it.startTimeSeconds == null }
                        .thenBy { it.startTimeSeconds }
                        .thenBy { it.name.lowercase(Locale.ROOT) }
                )
            // groupBy keeps the sorted order inside each group. Its first group belongs to the
            // employee of the earliest sorted task, and the fallback below uses that group.
            val groupedTasks = tasks.groupBy { it.employeeId }
            // Prefer the current employee's tasks, otherwise fall back to the first group
            val targetTasks = groupedTasks[currentEmployee.id] ?: groupedTasks.values.firstOrNull() ?: emptyList()

            // Each row gets the action the resolver picks from the current employee, the task, the
            // shift and whether the task is assigned to that employee.
            val taskItems = targetTasks.map { task ->
                val taskIsAssignedToCurrentEmployee = isAssignedToCurrentEmployee(task)
                val shiftTaskAction = taskActionResolver.resolveAction(
                    currentEmployee,
                    task,
                    shift,
                    taskIsAssignedToCurrentEmployee
                )
                ShiftTaskItem(
                    itemData = TaskItem(task, shiftTaskAction),
                    taskItemListener = listener
                )
            }

            // A blank title gives only the time range. A title of "Night" gives "Night " followed
            // by the range.
            val titlePrefix = if (shift.title.isNotBlank()) "${shift.title} " else ""
            val titleItem = SectionHeaderItem().apply {
                setValueText(
                    titlePrefix + timeRangeFormatter.formatTimeRange(
                        context,
                        currentEmployee,
                        Date(shift.startTStampMillis),
                        Date(shift.endTSTampMilis)
                    )
                )
            }

            // The header is always first. A shift with no matching tasks yields a list holding
            // only the header.
            val items = mutableListOf<Item<*>>()
            items.add(titleItem)
            items.addAll(taskItems)

            // Both values are posted, so main-thread observers get the cleared flag and the new
            // list after this block returns.
            loadingLiveData.postValue(false)
            uiStateLiveData.postValue(UIState(items))
        }
    }

    fun reloadShiftTasks(context: Context) {
        getShiftTasks(context, true)
    }

    /**
     * Rebuilds the list from the database without calling the shifts manager. The flag set here is
     * cleared inside loadTasksFromDB.
     */
    fun reloadDataFromDb(context: Context) {
        loadingLiveData.value = true
        viewModelScope.launch {
            loadTasksFromDB(context, taskItemListener)
        }
    }

    private fun performTaskAction(
        context: Context,
        task: ShiftTask,
        status: TaskStatus,
        analyticsAction: String
    ) {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed inside
        // this coroutine.
        viewModelScope.launch {
            loadingLiveData.value = true
            changeTaskStatusUseCase.changeStatus(
                context,
                task,
                status,
                analyticsAction
            ).onSuccess {
                // Only the database is read again, so the row shows the status the use case stored
                // and the action resolved for it.
                loadTasksFromDB(context, taskItemListener)
            }.onError {
                loadingLiveData.value = false
                stringLiveData.value = OneTimeEvent(it.joinedMessage)
            }
        }
    }

    private fun askForAction(
        context: Context,
        task: ShiftTask,
        status: TaskStatus,
        message: String,
        analyticsAction: String
    ) {
        val dialog = ActionDialog(
            ActionDialogConfigurer(
                message,
                context,
                task,
                status,
                analyticsAction
            )
        )
        // The dialog is only set up here. The observer creates it on its own screen and shows it.
        dialogLiveData.value = dialog
    }

    /**
     * Inner, so it can call askForAction and post to this view model's LiveData. Starting and
     * finishing both wait for confirmation, while a tap on the row opens the details screen at
     * once.
     */
    private inner class TaskItemClickListener(private val context: Context) :
        ShiftTaskListener {

        override fun onStartTask(shiftTask: ShiftTask) {
            askForAction(
                context,
                shiftTask,
                TaskStatus.IN_PROGRESS,
                context.getString(R.string.start_task_confirm),
                "start"
            )
        }

        override fun onTaskClicked(shiftTask: ShiftTask, itemStatus: ShiftTaskState) {
            // The intent is built with the listener's application context, and the observer is
            // left to start it.
            intentLiveData.postValue(
                ShiftTaskDetailsActivity.createIntent(
                    context,
                    shiftTask,
                    isAssignedToCurrentEmployee(shiftTask)
                )
            )
        }

        override fun onFinishTask(shiftTask: ShiftTask) {
            askForAction(
                context,
                shiftTask,
                TaskStatus.FINISHED,
                context.getString(R.string.finish_task_confirm),
                "finish"
            )
        }
    }

    /**
     * ActionDialog invokes this function object to set its message and actions. It forwards the
     * task, status and analytics label unchanged to the positive button setup.
     */
    private inner class ActionDialogConfigurer(
        private val message: String,
        private val context: Context,
        private val task: ShiftTask,
        private val status: TaskStatus,
        private val analyticsAction: String
    ) : (ActionDialog) -> Unit {

        override fun invoke(it: ActionDialog) {
            it.setMessage(message)
            it.setActions(context, PositiveButtonConfigurer(context, task, status, analyticsAction))
        }
    }

    private inner class PositiveButtonConfigurer(
        private val context: Context,
        private val task: ShiftTask,
        private val status: TaskStatus,
        private val analyticsAction: String
    ) : (ActionDialog.Action) -> Unit {

        override fun invoke(it: ActionDialog.Action) {
            // Finishing shows the mark_complete string. Any other status, here only IN_PROGRESS,
            // shows the platform OK label.
            it.label = if (status == TaskStatus.FINISHED) context.getString(R.string.mark_complete) else context.getString(android.R.string.ok)
            // The status changes only when this callback runs, that is, after the user confirms in
            // the dialog.
            it.listener = ActionCallback { performTaskAction(context, task, status, analyticsAction) }
        }
    }

}
