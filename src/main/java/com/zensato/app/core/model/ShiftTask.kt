/*
 * Models one task within a shift as a row persisted with ORMLite that can also be passed between
 * Android components as a Parcelable. The integer status is resolved into a TaskStatus. That
 * status, a time range from ShiftTaskRangeCalculator and the employee's calendar together decide
 * whether the task can start or counts as incomplete. Parceling writes and reads the constructor
 * fields in one fixed order.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.zensato.app.core.use_cases.shifts.shift_tasks.ShiftTaskRangeCalculator
import com.zensato.app.core.use_cases.shifts.shift_tasks.TaskTimeRangeChecker
import com.zensato.app.core.util.DateTimeUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.concurrent.TimeUnit

@DatabaseTable
data class ShiftTask(
    @DatabaseField(columnName = TASK_ID)
    var taskId: String,

    @DatabaseField(columnName = TASK_SHIFT_TASK_ID)
    var shiftTaskId: String,

    @DatabaseField(columnName = TASK_SHIFT_ID)
    var shiftId: Long,

    @DatabaseField
    var startedAtTS: Long,

    @DatabaseField
    var endedAtTS: Long,

    @DatabaseField
    var status: Int,

    @DatabaseField(columnName = TASK_EMPLOYEE_ID)
    var employeeId: Long,

    @DatabaseField
    var name: String = "",

    @DatabaseField
    var description: String = "",

    @DatabaseField
    val startedBy: Long,

    @DatabaseField
    val endedBy: Long,

    @DatabaseField
    var startTimeSeconds: Long? = null,

    @DatabaseField
    var dueTimeSeconds: Long? = null
) : Parcelable {

    @DatabaseField(
        columnName = TASK_GENERATED_ID,
        generatedId = true
    )
    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode, copy and
     * toString. It is also not written to the parcel, so an unparceled task has 0 here.
     */
    var generatedId: Long = 0

    /**
     * One checker instance per task, shared by canStartTask and isIncomplete.
     */
    private val isInAllowedTimeRangeUseCase = TaskTimeRangeChecker()

    data class TaskTimeRange(val start: Long, val end: Long)

    /**
     * Fills in empty strings, zeros and null times, because ORMLite needs a no-arg constructor to
     * build objects before it sets the annotated fields.
     */
    constructor() : this("", "", 0, 0, 0, 0, 0, "", "", 0, 0, null, null)

    /**
     * True only when the resolved status is TO_DO and the range checker accepts the employee and
     * range. Any other status returns false without calling the checker.
     */
    fun canStartTask(
        current: Employee,
        taskTimeRange: TaskTimeRange
    ): Boolean =
        taskStatus == TaskStatus.TO_DO && isInAllowedTimeRangeUseCase.isWithinRange(
            current,
            taskTimeRange
        )

    override fun describeContents(): Int {
        return 0
    }

    // Unknown status values fall back to TO_DO
    val taskStatus: TaskStatus
        get() = TaskStatus.entries.firstOrNull { it.value == status } ?: TaskStatus.TO_DO

    /**
     * Builds a new calculator on every call, and the result depends only on the shift, not on this
     * task's fields.
     */
    fun getTaskTimeRange(shift: Shift): TaskTimeRange =
        ShiftTaskRangeCalculator().getTaskTimeRange(shift)

    /**
     * Uses the employee's calendar time. An IN_PROGRESS task is incomplete once the checker
     * rejects the range, and a TO_DO task once now is past the range end. For example, end 1,000
     * and now 1,001 give true, while now equal to end gives false. Every other status gives false.
     */
    fun isIncomplete(
        current: Employee,
        taskTimeRange: TaskTimeRange
    ): Boolean =
        DateTimeUtils.getEmployeeCalendar(current).timeInMillis.let { currentTimeInMillis ->
            when (taskStatus) {
                TaskStatus.IN_PROGRESS -> isInAllowedTimeRangeUseCase.isWithinRange(
                    current,
                    taskTimeRange
                ).not()

                TaskStatus.TO_DO -> currentTimeInMillis > taskTimeRange.end
                else -> false
            }
        }

    /**
     * The field order here must match the argument order in CREATOR.createFromParcel exactly,
     * because Parcel values carry no names.
     */
    override fun writeToParcel(
        out: Parcel,
        i: Int
    ) = out.run {
        writeString(taskId)
        writeString(shiftTaskId)
        writeLong(shiftId)
        writeLong(startedAtTS)
        writeLong(endedAtTS)
        writeInt(status)
        writeLong(employeeId)
        writeString(name)
        writeString(description)
        writeLong(startedBy)
        writeLong(endedBy)
        // Nullable times are written as a 0/1 presence flag, followed by the value only when
        // present. So null writes just 0, and 5 writes 1 and then 5.
        if (startTimeSeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(startTimeSeconds!!)
        }

        if (dueTimeSeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(dueTimeSeconds!!)
        }
    }

    companion object {

        const val TASK_ID = "taskId"
        const val TASK_SHIFT_TASK_ID = "shiftTaskId"
        const val TASK_SHIFT_ID = "shiftId"
        const val TASK_EMPLOYEE_ID = "employeeId"
        const val TASK_GENERATED_ID = "taskGeneratedId"

        /**
         * Three hours in milliseconds, which is 10,800,000.
         */
        val shiftStartEndAllowedTaskRange = TimeUnit.HOURS.toMillis(3)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShiftTask> {
            override fun createFromParcel(parcel: Parcel): ShiftTask = parcel.run {
                // Reads the presence flag before each optional time, so a 0 flag yields null
                // without consuming a long. The !! on each string throws if a null string was
                // read.
                ShiftTask(
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readLong(),
                    readLong(),
                    readInt(),
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readLong(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong()
                )
            }

            override fun newArray(size: Int): Array<ShiftTask?> {
                return arrayOfNulls(size)
            }
        }
    }
}
