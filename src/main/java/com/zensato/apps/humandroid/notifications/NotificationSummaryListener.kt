/*
 * Single-method callback; implementers react when onAction is invoked.
 */
package com.zensato.apps.humandroid.notifications

interface NotificationSummaryListener {
    fun onAction()
}
