/*
 * Drives a screen that shows one shift task and lets the user start or finish it. bindTask must
 * run first to set the task and whether it may be edited, then getShiftAndLoadData loads the
 * owning shift on the IO dispatcher and, if it is found, builds the rows that are posted through
 * uiStateLiveData. Start and finish each publish a confirmation dialog through dialogLiveData.
 * Confirming calls ChangeTaskStatusUseCase, and on success the task is read again from the
 * database, the rows are rebuilt and refreshEventLiveData fires. refresh syncs the shift's tasks
 * through ShiftsManager first and then does the same reload; failures in these flows become
 * one-time messages.
 */
package com.zensato.apps.humandroid.viewmodels.shifts.tasks

import android.app.Dialog
import android.content.Context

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
import com.zensato.app.core.util.DurationFormatter
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.items.tasks.InfoItem
import com.zensato.apps.humandroid.adapter.items.tasks.TaskStatusItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.ui.ActionCallback
import com.zensato.apps.humandroid.ui.ActionDialog
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ChangeTaskStatusUseCase
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskState
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.TaskActionResolver
import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.logging.Logger
import com.xwray.groupie.Item

import java.sql.SQLException
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShiftTaskDetailsViewModel(
    private val persistence: DatabaseManager,
    private val analyticsReporter: AnalyticsTracker,
    private val ktShiftsManager: ShiftsManager,
    private val changeMediator: ChangeMediator,
) : ViewModel() {

    /**
     * status is the same resolved value that the header row is built from.
     */
    data class UIState(
        val items: List<Item<*>>,
        val status: ShiftTaskState
    )

    val uiStateLiveData: MutableLiveData<UIState> by lazy { MutableLiveData() }
    val messageLiveData: MutableLiveData<OneTimeEvent<String>> by lazy { MutableLiveData() }
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val dialogLiveData: MutableLiveData<Dialog> by lazy { MutableLiveData() }
    val refreshEventLiveData: MutableLiveData<Unit> by lazy { MutableLiveData() }

    /**
     * Every loader reads this, so a call before bindTask throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shiftTask: ShiftTask
    /**
     * Read once at construction; the !! throws if no current employee is stored.
     */
    private val employee = AppPrefs.getCurrentEmployee()!!
    private var isEditable = false
    private var shift: Shift? = null
    private val statusResolver = TaskActionResolver()
    /**
     * Throws until getShiftAndLoadData has stored a shift, so loadData and refresh depend on that
     * call having succeeded.
     */
    private val shiftRequired: Shift
        get() = shift!!
    private val taskActionUseCase = ChangeTaskStatusUseCase(ktShiftsManager, changeMediator, analyticsReporter)

    /**
     * The task stamps are in milliseconds, but formatDateTime is given seconds, as with
     * startTimeSeconds below, so 1_700_000_000_500 ms becomes 1_700_000_000 and the fraction is
     * dropped.
     */
    private fun formatTimestamp(context: Context, timestampMillis: Long): String =
        DateViewUtils.formatDateTime(context, timestampMillis / 1000)

    // Empty when nobody is set or the current employee did it
    private fun resolveEmployeeName(context: Context, employee: Employee?): String {
        val target = employee?.takeUnless { it.id == this.employee.id }
        return target?.let { "${context.getString(ResourceIds2.performedByPrefix)} ${it.fullName}" } ?: ""
    }

    private fun loadData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingLiveData.postValue(true)
            val items = mutableListOf<Item<*>>()
            // A zero stamp means "not yet", which gives null so that no started or finished text
            // is built.
            val taskStartTimestamp = shiftTask.startedAtTS.takeIf { it != 0L }?.let { formatTimestamp(context, it) }
            val taskEndTimestamp = shiftTask.endedAtTS.takeIf { it != 0L }?.let { formatTimestamp(context, it) }

            val startedByEmployee = resolveEmployeeName(
                context,
                persistence.getEmployeeRepository().getById(shiftTask.startedBy)
            )

            val finishedByEmployee = resolveEmployeeName(
                context,
                persistence.getEmployeeRepository().getById(shiftTask.endedBy)
            )

            // Produces label, time and performer text, for example "label 10:00 prefix Name", or
            // label and time followed by a trailing space when the current employee did it.
            val startedAt = taskStartTimestamp
                ?.let { "${context.getString(ResourceIds2.startedAtLabel)} $it $startedByEmployee" }

            val finishedAt = taskEndTimestamp
                ?.let { "${context.getString(ResourceIds2.finishedAtLabel)} $it $finishedByEmployee" }

            val status = statusResolver.resolveAction(employee, shiftTask, shiftRequired, isEditable)

            // With start 1000, no end and now 5000, the duration covers 1000 to 5000; with start 0
            // both ends are 0.
            val totalTime = shiftTask.let { task ->
                val startTimestamp = task.startedAtTS
                // While the task is still open, its duration runs up to the current time.
                // A task that has not started yet shows a zero duration.
                val endTimestamp = if (startTimestamp == 0L) 0L else task.endedAtTS.takeIf { it != 0L } ?: Date().time
                DurationFormatter.formatDuration(startTimestamp, endTimestamp)
            }

            // Index 0 keeps the status header above the info rows.
            items.add(0, TaskStatusItem(shiftTask.name, status, totalTime))

            items.add(
                InfoItem(
                    StyleIds.startTimeIcon,
                    startedAt,
                    context.getString(ResourceIds2.startTimeTitle),
                    DateViewUtils.formatDateTime(context, (shiftTask.startTimeSeconds ?: shiftRequired.startTStamp))
                )
            )

            items.add(
                InfoItem(
                    StyleIds.dueTimeIcon,
                    finishedAt,
                    context.getString(ResourceIds2.dueTimeTitle),
                    DateViewUtils.formatDateTime(context, (shiftTask.dueTimeSeconds ?: shiftRequired.endTStamp))
                )
            )

            // A description row is added only when the text is not blank.
            if (shiftTask.description.isNotBlank()) {
                items.add(
                    InfoItem(
                        StyleIds.descriptionIcon,
                        bottomText = shiftTask.description,
                        leadingText = context.getString(ResourceIds2.descriptionTitle)
                    )
                )
            }
            // Both updates are posted because this coroutine runs on the IO dispatcher.
            loadingLiveData.postValue(false)
            uiStateLiveData.postValue(
                UIState(
                    items = items,
                    status = status
                )
            )
        }
    }

    fun bindTask(shiftTask: ShiftTask, isEditable: Boolean) {
        this.shiftTask = shiftTask
        this.isEditable = isEditable
        analyticsReporter.trackShiftTasksDetailsLoaded()
    }

    /**
     * The outer coroutine runs on the main dispatcher, so setting value directly is allowed;
     * submitAction runs in a separate coroutine launched in the same scope.
     */
    private fun launchAction(context: Context, task: ShiftTask, status: TaskStatus, analyticsAction: String) {
        viewModelScope.launch {
            loadingLiveData.value = true
            viewModelScope.launch { submitAction(context, task, status, analyticsAction) }
        }
    }

    fun getShiftAndLoadData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // A database error is logged and then handled like a missing shift.
            shift = try {
                persistence.getShiftRepository().getById(shiftTask.shiftId)
            } catch (exception: SQLException) {
                Logger.logException(exception)
                null
            }
            if (shift == null) {
                messageLiveData.postValue(OneTimeEvent(context.getString(ResourceIds2.shiftNotFoundMessage)))
                return@launch
            }
            loadData(context)
        }
    }

    /**
     * Runs on the main dispatcher, so the LiveData value assignments here are allowed.
     */
    private suspend fun submitAction(context: Context, task: ShiftTask, status: TaskStatus, analyticsAction: String) {
        loadingLiveData.value = true
        taskActionUseCase.changeStatus(context, task, status, analyticsAction)
            .onSuccess {
                // Loading stays on here and is cleared by the reload that loadData posts.
                loadTaskFromDb(context)
            }
            .onError {
                loadingLiveData.value = false
                messageLiveData.value = OneTimeEvent(it.joinedMessage)
            }
    }

    fun showActionDialog(context: Context, task: ShiftTask, status: TaskStatus, message: String, analyticsAction: String) {
        // The dialog's only action is the confirm label; choosing it starts the status change.
        dialogLiveData.value = ActionDialog {
            setMessage(message)
            setActions(context, {
                label = context.getString(ResourceIds2.confirmActionLabel)
                listener = ActionCallback {
                    launchAction(context, task, status, analyticsAction)
                }
            })
        }.create(context)
    }

    private suspend fun loadTaskFromDb(context: Context) {
        withContext(Dispatchers.IO) {
            // The task is fetched again by taskId so that the stamps and performers written by the
            // status change are shown. When no row comes back, nothing is posted.
            val tasks = persistence.getShiftTaskRepository().findByTaskIds(listOf(shiftTask.taskId))
            if (tasks.isNotEmpty()) {
                shiftTask = tasks.first()
                // loadData only launches its own coroutine, so the refresh event is posted before
                // the rebuilt rows are.
                loadData(context)
                refreshEventLiveData.postValue(Unit)
            }
        }
    }

    /**
     * The "finish" string is passed through to the use case as the analytics action.
     */
    fun finishTask(context: Context) {
        showActionDialog(
            context,
            shiftTask,
            TaskStatus.FINISHED,
            context.getString(ResourceIds2.finishTaskConfirmation),
            "finish"
        )
    }

    fun startTask(context: Context) {
        showActionDialog(
            context,
            shiftTask,
            TaskStatus.IN_PROGRESS,
            context.getString(ResourceIds2.startTaskConfirmation),
            "start"
        )
    }

    fun refresh(context: Context) {
        // setValue requires the main thread, so refresh must be called from it.
        loadingLiveData.value = true
        viewModelScope.launch {
            ktShiftsManager.getTasksForShift(
                context,
                shift!!.id,
                true
            )
                .onSuccess {
                    loadTaskFromDb(context)
                }
                .onError {
                    loadingLiveData.postValue(false)
                    messageLiveData.postValue(OneTimeEvent(it.joinedMessage))
                }
        }
    }
}
