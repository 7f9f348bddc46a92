/*
 * Keeps a growing list of logged events, saved through AppPrefs.
 */
package com.zensato.app.core.client.preferences.event_logging

import com.zensato.app.core.util.AppPrefs

class EventLogging {
    companion object {
        @JvmStatic
        fun logEvent(event: LoggedEvent) {
            // Each call loads the whole stored list, appends one event and saves it back, so an
            // empty store starts a new list.
            val events = AppPrefs.getLoggedEvents() ?: ArrayList()
            events.add(event)
            AppPrefs.saveLoggedEvents(events)
        }

        fun clearLoggedEvents() = AppPrefs.saveLoggedEvents(listOf<LoggedEvent>())
        fun loadLoggedEvents(): List<LoggedEvent> =
            AppPrefs.getLoggedEvents() ?: listOf<LoggedEvent>()
    }
}
