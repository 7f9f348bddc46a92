/*
 * Delivers a reload failure message to the original listener when it is posted to a handler.
 */
package com.zensato.apps.humandroid.presenter

internal class ReloadDetailedItemErrorRunnable(
    val reloadDetailedItemListener: ReloadDetailedItemListener,
    val message: String
) : Runnable {
    override fun run() {
        reloadDetailedItemListener.listener.onError(message)
    }
}
