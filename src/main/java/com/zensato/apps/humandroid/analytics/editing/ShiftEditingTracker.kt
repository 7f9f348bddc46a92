/*
 * Builds and stores snapshots of a shift being created or edited, and turns a stored snapshot into
 * an editing event. save either stores a blank "create" ShiftState at once, or first gathers the
 * shift's breaks, tags and assigned employees and then stores an "edit" ShiftState. sendResult
 * gathers the same data and asks the caretaker to restore the "shift_editing" entry against it,
 * passing the event to the listener. Data loading runs on a new thread and results come back on
 * the main looper, so callbacks arrive asynchronously and never arrive after a database error.
 */
package com.zensato.apps.humandroid.analytics.editing

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeScheduleBreak
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

class ShiftEditingTracker(
    private val persistence: DatabaseManager, private val shiftsManager: ShiftSyncManager,
    private val stateCaretaker: StateCaretaker
): EditStateHandler() {

    /**
     * Read once at construction; it selects the break-loading path and is also the flag stored in
     * each ShiftState.
     */
    private val breakRulesEnabled: Boolean = AppPrefs.getBusinessPrefs().isBreakRulesEnabled

    override fun <T> sendResult(value: T, listener: ValueCallback2<EditingEvent>) {

        // Any other value, including null, returns without calling the listener.
        if (value !is ShiftCompareData) {
            return
        }

        resolveBreaks(value, object : ValueCallback2<EditingStateConverter>{
            override fun onValue(entity: EditingStateConverter) {

                // Uses the same "shift_editing" key that save writes, with the freshly built state
                // as the argument.
                val editingEvent = stateCaretaker.restore("shift_editing", entity)

                listener.onValue(editingEvent)

            }

        })
    }

    override fun <T> save(value: T) {

        // Create path: a null value, or a ShiftCompareData without a shift, stores a blank
        // ShiftState synchronously with no database reads. For example, save(null) stores a new
        // Shift with origin "", createMode "" and fabUsed true.
        if (value == null || (value is ShiftCompareData && value.shift == null)) {

            val shift = Shift()

            val resendAcknowledge: Boolean? =
                if (value is ShiftCompareData) value.resendAcknowledge else null

            val employee = AppPrefs.getCurrentEmployee()
            // False when the current employee has no settings.
            val linkedShiftTime =
                if (employee.getEmployeeSettings() != null) employee.getEmployeeSettings().isLinkedShiftTime else false

            val origin: String
            val fabUsed: Boolean
            val createMode: String

            if (value is ShiftCompareData) {
                origin = value.origin
                fabUsed = value.fabUsed
                createMode = value.createMode
            } else {
                origin = ""
                createMode = ""
                fabUsed = true
            }

            val state =
                ShiftState(
                    shift,
                    "create",
                    breakRulesEnabled,
                    linkedShiftTime,
                    emptyList(),
                    HashSet(),
                    HashSet(),
                    emptyList(),
                    emptyList(),
                    resendAcknowledge,
                    emptyList(),
                    origin,
                    fabUsed,
                    createMode
                )

            val stateResolver = EditingStateResolver(state)
            stateCaretaker.save("shift_editing", stateResolver)
            return
        }

        // Any other non-null value is ignored.
        if (value !is ShiftCompareData) {
            return
        }

        // Edit path: the state is stored only when the listener fires, which happens later and on
        // the main looper, and not at all if loading fails.
        resolveBreaks(value, object : ValueCallback2<EditingStateConverter>{
            override fun onValue(entity: EditingStateConverter) {

                val stateResolver = EditingStateResolver(entity)

                stateCaretaker.save("shift_editing", stateResolver)
            }

        })
    }

    fun resolveBreaks(
        compareData: ShiftCompareData,
        listener: ValueCallback2<EditingStateConverter>
    ) {
        val shift: Shift?

        shift = compareData.shift

        // When the shift is missing, neither the listener nor the caller is told anything.
        if (shift == null) {
            return;
        }

        // With break rules enabled the scheduled breaks are not fetched.
        if (breakRulesEnabled) {
            loadShiftState(shift,compareData, listener)
        } else {
            // Schedule breaks are fetched only on this path. If the fetch fails, loading continues
            // with an empty break list, so the listener still gets a state.
            shiftsManager.fetchShiftBreaks(
                    shift.id, object : ListCallback<EmployeeScheduleBreak> {
                        override fun onLoaded(entities: List<EmployeeScheduleBreak>) {
                            loadShiftState(
                                shift,
                                compareData,
                                listener,
                                entities
                            )
                        }
                        override fun onError(message: String)
                        {
                            loadShiftState(shift, compareData, listener)
                        }
                    })
        }
    }

    private fun loadShiftState(
        shift: Shift,
        compareData: ShiftCompareData,
        listener: ValueCallback2<EditingStateConverter>,
        employeeBreaks: List<EmployeeScheduleBreak> = emptyList()
    ) {
        // Repository reads run on a new thread, off the caller's thread.
        Thread(Runnable { buildEditState(shift, employeeBreaks, compareData, listener) }).start()
    }

    private fun buildEditState(
        shift: Shift, scheduleBreaks: List<EmployeeScheduleBreak>, compareData: ShiftCompareData,
        listener: ValueCallback2<EditingStateConverter>
    ) {
        val employee: Employee?
        try {

            val tags = persistence.getShiftTagRepository().findTagsByShiftId(shift.id)
            employee = AppPrefs.getCurrentEmployee()
            val linkedShiftTime = if (employee.employeeSettings != null)
                employee.employeeSettings.isLinkedShiftTime
            else
                false

            val shiftEmployees = persistence.getShiftEmployeeRepository().findByShift(shift)
            val employeeIds: HashSet<Long> = HashSet()
            val onCallEmployeeIds: HashSet<Long> = HashSet()

            // Each assigned employee goes into exactly one set, chosen by its on-call flag; the
            // sets drop duplicate ids.
            for (scheduled in shiftEmployees)
            {
                if (scheduled.isOnCallEmployee) {
                    onCallEmployeeIds.add(scheduled.employeeId)
                } else {
                    employeeIds.add(scheduled.employeeId)
                }
            }

            val employeeBreaks = persistence.getEmployeeBreakRepository().findByShiftId(shift.id)

            // scheduleBreaks come from the sync manager and employeeBreaks from the local
            // repository; the state keeps both.
            val state = ShiftState(
                shift,
                "edit",
                breakRulesEnabled,
                linkedShiftTime,
                tags,
                employeeIds,
                onCallEmployeeIds,
                scheduleBreaks,
                employeeBreaks,
                compareData.resendAcknowledge,
                compareData.selectedTasks,
                compareData.origin,
                compareData.fabUsed,
                compareData.createMode
            )

            // Posted so the listener always runs on the main thread.
            Handler(Looper.getMainLooper()).post { notifyListener(listener, state) }

        } catch (ex: SQLException) {
            // On failure nothing is posted, so the listener is never called.
            Logger.logException(ex)
        }
    }

    private
    /**
     * Passes the ShiftState as the EditingStateConverter that sendResult restores against and that
     * save wraps in an EditingStateResolver.
     */
    fun notifyListener(listener: ValueCallback2<EditingStateConverter>, entityState: ShiftState) {
        listener.onValue(entityState)
    }
}
