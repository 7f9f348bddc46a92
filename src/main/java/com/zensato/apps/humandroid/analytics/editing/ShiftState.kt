package com.zensato.apps.humandroid.analytics.editing

import com.zensato.app.core.deserialization.shift.ShiftRepeat
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.EmployeeScheduleBreak
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTag

/**
 * State used to compare values in editing process in [ShiftEditEvent]
 */
internal class ShiftState(
    shift: Shift,
    private val operation: String,
    private val useEmployeeBreaks: Boolean,
    private val lockDuration: Boolean?,
    private val tags: List<ShiftTag>,
    private val assigned: HashSet<Long>,
    private val onCall: HashSet<Long>,
    private val employeeScheduleBreaks: List<EmployeeScheduleBreak>,
    private val employeeBreaks: List<EmployeeBreak>,
    private val resendAcknowledge: Boolean?,
    private val tasks: List<Long>?,
    private val origin: String,
    private val isDraft: Boolean,
    private val createMode: String
) : EditingStateConverter {
    private val shiftId = shift.id
    private val startTime = shift.startTStamp
    private val endTime = shift.endTStamp
    private val position = shift.position
    private val remoteLocationId = shift.remoteLocationId
    /**
     * Null and whitespace-only titles both become "", so " Morning " and "Morning" count as
     * unchanged, as do null and "".
     */
    private val title: String = shift.title?.trim() ?: ""
    private val notes: String = shift.notes?.trim() ?: ""
    private val openSlots = shift.openSlots
    private val published = shift.published
    private val shiftRepeat: ShiftRepeat? = shift.shiftRepeat
    private val edited = shift.edited

    /**
     * Returns an empty ShiftEditEvent when other is not a ShiftState. The event's shift id is
     * taken from other, while operation, origin, draft flag and create mode come from this state.
     */
    override fun diff(other: Any): ShiftEditEvent = if (other is ShiftState) {
        val flags = HashMap<String, Int>()

        // Each flag records whether the value is unchanged between the two states.
        flags.putChangeFlag("start_time", other.startTime == startTime)
        flags.putChangeFlag("end_time", other.endTime == endTime)
        flags.putChangeFlag("lock_duration", other.lockDuration == lockDuration)
        flags.putChangeFlag("start_time", other.startTime == startTime)
        flags.putChangeFlag("position", other.position == position)
        flags.putChangeFlag("remote_location", other.remoteLocationId == remoteLocationId)
        flags.putChangeFlag("title", other.title == title)
        flags.putChangeFlag("notes", other.notes == notes)
        // Tags are compared as an ordered list, so the same tags in a different order count as a
        // change.
        flags.putChangeFlag("tags", other.tags == tags)
        flags.putChangeFlag("open_slots", other.openSlots == openSlots)
        // Assigned and on-call employees are sets, so order is ignored and duplicate ids collapse.
        flags.putChangeFlag("assigned_employees", other.assigned == assigned)
        flags.putChangeFlag(
            "breaks",
            if (useEmployeeBreaks) {
                other.employeeBreaks == employeeBreaks
            } else {
                other.employeeScheduleBreaks == employeeScheduleBreaks
            }
        )
        flags.putChangeFlag("publish", other.published == published)
        flags.putChangeFlag("on_call_employees", other.onCall == onCall)
        flags.putChangeFlag("repeat_options", other.shiftRepeat == shiftRepeat)
        flags.putChangeFlag("tasks", other.tasks == tasks)
        flags.putChangeFlag("resend_acknowledge", other.resendAcknowledge == resendAcknowledge)
        flags.putChangeFlag("edited", other.edited == edited)

        ShiftEditEvent(other.shiftId, operation, origin, isDraft, createMode, flags)
    } else ShiftEditEvent()

    /**
     * Origin, draft flag and create mode are not compared, so states differing only in those are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShiftState

        if (operation != other.operation) return false
        if (useEmployeeBreaks != other.useEmployeeBreaks) return false
        if (lockDuration != other.lockDuration) return false
        if (tags != other.tags) return false
        if (assigned != other.assigned) return false
        if (onCall != other.onCall) return false
        if (employeeScheduleBreaks != other.employeeScheduleBreaks) return false
        if (employeeBreaks != other.employeeBreaks) return false
        if (resendAcknowledge != other.resendAcknowledge) return false

        if (shiftId != other.shiftId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (position != other.position) return false
        if (remoteLocationId != other.remoteLocationId) return false
        if (title != other.title) return false
        if (notes != other.notes) return false
        if (openSlots != other.openSlots) return false
        if (published != other.published) return false
        if (shiftRepeat != other.shiftRepeat) return false
        if (tasks != other.tasks) return false
        if (edited != other.edited) return false

        return true
    }

    /**
     * Hashes exactly the fields compared in equals, so equal states always share a hash code.
     */
    override fun hashCode(): Int {
        var result = operation.hashCode()
        result = 31 * result + useEmployeeBreaks.hashCode()
        result = 31 * result + (lockDuration?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + assigned.hashCode()
        result = 31 * result + onCall.hashCode()
        result = 31 * result + employeeScheduleBreaks.hashCode()
        result = 31 * result + employeeBreaks.hashCode()
        result = 31 * result + (resendAcknowledge?.hashCode() ?: 0)
        result = 31 * result + shiftId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + remoteLocationId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + notes.hashCode()
        // openSlots is an Int and is added directly instead of through hashCode().
        result = 31 * result + openSlots
        result = 31 * result + published.hashCode()
        result = 31 * result + (shiftRepeat?.hashCode() ?: 0)
        result = 31 * result + (tasks?.hashCode() ?: 0)
        result = 31 * result + edited.hashCode()
        return result
    }
}
