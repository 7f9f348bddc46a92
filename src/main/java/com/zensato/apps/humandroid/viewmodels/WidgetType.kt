package com.zensato.apps.humandroid.viewmodels

/**
 * The partner web widgets the app can open; the name travels in intents and fragment arguments.
 */
enum class WidgetType {
    PUNCH,
    TIMECARD,
    LEAVE_REQUEST
}
