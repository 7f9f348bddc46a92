/*
 * Snapshot of a shift and its editing context, built so that two snapshots, one before an edit and
 * one after, can be compared. convert checks the fields one by one against another ShiftState and
 * passes each equality result to ChangeFlags under a field name. It then wraps the flags in a
 * ShiftEditEvent that carries the other snapshot's shift id and this snapshot's operation, origin,
 * draft and create-mode values. equals and hashCode cover the shift fields and the editing
 * options, but leave out origin, isDraft and createMode.
 */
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
    /**
     * Shift properties are read once at construction, so reassigning them on the Shift afterwards
     * does not change this snapshot.
     */
    private val shiftId = shift.id
    private val startTime = shift.startTStamp
    private val endTime = shift.endTStamp
    private val position = shift.position
    private val remoteLocationId = shift.remoteLocationId
    /**
     * Trimmed and defaulted on null, so a null title and a whitespace-only title compare equal,
     * and "Night " matches "Night"; notes are treated the same way.
     */
    private val title: String = shift.title?.trim() ?: ""
    private val notes: String = shift.notes?.trim() ?: ""
    private val openSlots = shift.openSlots
    private val published = shift.published
    private val shiftRepeat: ShiftRepeat? = shift.shiftRepeat
    private val edited = shift.edited

    /**
     * Each flag receives true when the value is unchanged. Input that is not a ShiftState yields a
     * ShiftEditEvent from its default constructor. assigned and onCall are sets, so they compare
     * regardless of order. tags, tasks and the break lists are Lists and compare in order, so
     * reordering tags counts as a change.
     */
    override fun convert(other: Any): ShiftEditEvent = if (other is ShiftState) {
        val flags = HashMap<String, Int>()

        ChangeFlags.putChangeFlag(flags, "start_time", other.startTime == startTime)
        ChangeFlags.putChangeFlag(flags, "end_time", other.endTime == endTime)
        ChangeFlags.putChangeFlag(flags, "lock_duration", other.lockDuration == lockDuration)
        ChangeFlags.putChangeFlag(flags, "start_time", other.startTime == startTime)
        ChangeFlags.putChangeFlag(flags, "position", other.position == position)
        ChangeFlags.putChangeFlag(flags, "remote_location", other.remoteLocationId == remoteLocationId)
        ChangeFlags.putChangeFlag(flags, "title", other.title == title)
        ChangeFlags.putChangeFlag(flags, "notes", other.notes == notes)
        ChangeFlags.putChangeFlag(flags, "tags", other.tags == tags)
        ChangeFlags.putChangeFlag(flags, "open_slots", other.openSlots == openSlots)
        ChangeFlags.putChangeFlag(flags, "assigned_employees", other.assigned == assigned)
        // This state's useEmployeeBreaks chooses which break list is compared; for this flag the
        // other list is ignored even if it changed.
        ChangeFlags.putChangeFlag(flags, 
            "breaks",
            if (useEmployeeBreaks) {
                other.employeeBreaks == employeeBreaks
            } else {
                other.employeeScheduleBreaks == employeeScheduleBreaks
            }
        )
        ChangeFlags.putChangeFlag(flags, "publish", other.published == published)
        ChangeFlags.putChangeFlag(flags, "on_call_employees", other.onCall == onCall)
        ChangeFlags.putChangeFlag(flags, "repeat_options", other.shiftRepeat == shiftRepeat)
        ChangeFlags.putChangeFlag(flags, "tasks", other.tasks == tasks)
        ChangeFlags.putChangeFlag(flags, "resend_acknowledge", other.resendAcknowledge == resendAcknowledge)
        ChangeFlags.putChangeFlag(flags, "edited", other.edited == edited)

        // The shift id comes from other, while operation, origin, isDraft and createMode come from
        // this instance, so the argument order of convert matters.
        ShiftEditEvent(other.shiftId, operation, origin, isDraft, createMode, flags)
    } else ShiftEditEvent()

    /**
     * Structural equality over every field except origin, isDraft and createMode; two snapshots
     * that differ only in those three compare equal.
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
     * Combines the same fields as equals with the multiply-by-31 scheme, so equal states get equal
     * hashes. Nullable fields that are null contribute 0, and openSlots, an Int, is added
     * directly.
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
        result = 31 * result + openSlots
        result = 31 * result + published.hashCode()
        result = 31 * result + (shiftRepeat?.hashCode() ?: 0)
        result = 31 * result + (tasks?.hashCode() ?: 0)
        result = 31 * result + edited.hashCode()
        return result
    }
}
