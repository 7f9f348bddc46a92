package com.zensato.apps.humandroid.notifications

/**
 * Callback with one method, asking an implementer to clear all notifications.
 */
interface DeleteNotificationListener {
    fun clearAllNotifications()
}
