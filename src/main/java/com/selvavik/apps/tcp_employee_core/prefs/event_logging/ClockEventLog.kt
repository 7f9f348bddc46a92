/*
 * Keeps a log of events in TcpPrefHelper.loggedEvents and treats the type-two entries as clock
 * events. Each read takes a mutable copy of the stored list, and each change writes a whole list
 * back. Clock events are rebuilt from the stored entries on every access, so lastClockEvent is
 * always the newest type-two entry in the log. The usual update path is to read or amend the last
 * clock event and then store it with replaceLastClockEvent.
 */
package com.selvavik.apps.tcp_employee_core.prefs.event_logging

import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.prefs_data.LoggedEvent
import com.selvavik.apps.tcp_employee_core.extensions.isTypeTwoEvent

class ClockEventLog {

    companion object {

        fun clearLoggedEvents() {
            TcpPrefHelper.loggedEvents = ArrayList()
        }

        /**
         * Appends to the trail with ';' separators. For example, "start" plus "confirm" gives
         * "start;confirm", and a blank history gives just "confirm". Nothing here writes the log
         * back. Returns null when the log holds no clock event.
         */
        fun appendWorkflowCommand(workflowCommand: String): ClockEvent? {
            val result = lastClockEvent
            if (result != null) {
                val flowHistory = result.flowHistory
                val separator = if (flowHistory.isBlank()) "" else ";"
                result.setFlowHistory("$flowHistory$separator$workflowCommand")
            }
            return result
        }

        val clockEvents: List<ClockEvent> get() {
            val events = loggedEvents.filter { it.isTypeTwoEvent }
            // Each type-two entry is converted through fromLoggedEvent, and log order is kept.
            return if (events.isEmpty()) ArrayList() else events.map {
                ClockEvent.fromLoggedEvent(it)
            }.toMutableList()
        }

        val lastClockEvent: ClockEvent? get() {
           return clockEvents.lastOrNull()
        }

        /**
         * The copy means callers can edit the list freely; the stored log changes only when a list
         * is assigned back.
         */
        val loggedEvents get() = TcpPrefHelper.loggedEvents.toMutableList()

        fun addLoggedEvent(event: LoggedEvent) {
            val list = loggedEvents
            list.add(event)
            TcpPrefHelper.loggedEvents = list
        }

        /**
         * Needs at least one type-two event in the log, because indexOfLast returns -1 otherwise
         * and removeAt then throws. The new event is appended at the end rather than put in the
         * old position.
         */
        fun replaceLastClockEvent(tcpClockEvent: ClockEvent) {
            val loggedEvents = loggedEvents ?: ArrayList()
            val index = loggedEvents.indexOfLast {
                it.isTypeTwoEvent
            }
            loggedEvents.removeAt(index)
            loggedEvents.add(tcpClockEvent)
            TcpPrefHelper.loggedEvents = loggedEvents
        }

        fun addOperation(operation: String) {
            addLoggedEvent(ClockEvent(operation))
        }
    }
}
