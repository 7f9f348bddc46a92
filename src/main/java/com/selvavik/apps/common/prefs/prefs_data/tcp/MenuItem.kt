package com.selvavik.apps.common.prefs.prefs_data.tcp

/**
 * item in a TCP menu, with its command and whether it is shown.
 */
data class MenuItem(
    val menuCommand: String,
    var isVisible: Boolean = false
)
