/*
 * Remembers, for each SessionKey, which session ID was current when that holder last recorded it.
 * A later check compares that ID with the current one in TcpSessionPrefs and also asks
 * SessionValidityChecker. checkAndUpdate re-records the current ID after checking; hasChanged only
 * looks.
 */
package com.selvavik.apps.tcp_employee_core.session

import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SessionValidityChecker

class SessionTracker {

    private var holderSessions: MutableMap<SessionKey, String?> = LinkedHashMap()
    private val authValidator: SessionValidityChecker = SessionValidityChecker()

    private fun getCurrentSessionId(): String? {
        return TcpSessionPrefs.getSessionID()
    }

    fun checkAndUpdate(holder: SessionKey): Boolean {
        return validateSession(holder, true)
    }

    fun recordSession(holder: SessionKey) {
        holderSessions[holder] = getCurrentSessionId()
    }

    fun hasChanged(holder: SessionKey): Boolean {
        return !validateSession(holder, false)
    }

    fun storeSession(holder: SessionKey) {
        holderSessions[holder] = getCurrentSessionId()
    }

    private fun validateSession(holder: SessionKey, storeNewSession: Boolean): Boolean {
        val currentSessionId = getCurrentSessionId()
        // A holder with no entry is compared as "", as is a recorded null.
        val sameSession = (holderSessions[holder] ?: "") == currentSessionId
        val sessionValid = sameSession && authValidator.isSessionValid()

        // update
        if (storeNewSession) {
            // The ID is stored even when the check fails. For example, recorded "A" and current
            // "B": checkAndUpdate returns false but records "B", so the next call passes if the
            // validator agrees.
            holderSessions[holder] = currentSessionId
        }

        return sessionValid
    }
}
