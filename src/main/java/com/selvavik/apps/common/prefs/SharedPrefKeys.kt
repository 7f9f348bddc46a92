/*
 * Names of the SharedPreferences files the app opens by name; TcpPrefHelper and TcpSessionPrefs
 * each open one of them in private mode.
 */
package com.selvavik.apps.common.prefs

@SuppressWarnings("unused", "EmptyClassBlock")
object SharedPrefKeys
    {
    const val HUMANITY_DEVICE_SHARED_PREFS                                  :String = "device_preferences"
    // The file opened by TcpPrefHelper, which also holds the device keys behind baseUrl and
    // loggedEvents.
    const val HUMANITY_TCP_EMPLOYEE_SHARED_PREFS                            :String = "tcp_preferences"
    const val HUMANITY_USER_SHARED_PREFS                                    :String = "application_preferences"
    const val TCP_DEVICE_SHARED_PREFS                                       :String = "tcp_device_preferences"
    const val TCP_MANAGER_PREFS_KEY                                         :String = "tcp_manager_preferences"
    const val TCP_SECURE_MANAGER_PREFS_KEY                                  :String = "tcp_secure_manager_preferences"
    // The file opened by TcpSessionPrefs.
    const val TCP_SESSION_PREFS_KEY                                         :String = "tcp_session_preferences"
    }
