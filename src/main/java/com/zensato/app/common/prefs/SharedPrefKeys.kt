/*
 * File names passed to getSharedPreferences, where each distinct name opens a separate store, so
 * clearing one store leaves the others untouched.
 */
package com.zensato.app.common.prefs

internal object SharedPrefKeys {
    const val HUMANITY_USER_SHARED_PREFS = "application_preferences"
    const val HUMANITY_DEVICE_SHARED_PREFS = "device_preferences"
    const val HUMANITY_TCP_EMPLOYEE_SHARED_PREFS = "tcp_preferences"
    const val TCP_SECURE_MANAGER_PREFS_KEY = "tcp_secure_manager_preferences"
    const val TCP_MANAGER_PREFS_KEY = "tcp_manager_preferences"
    const val TCP_SESSION_PREFS_KEY = "tcp_session_preferences"
}
