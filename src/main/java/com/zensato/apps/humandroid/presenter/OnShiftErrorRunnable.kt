/*
 * When run, reports an error with an empty message to the owner's listener.
 */
package com.zensato.apps.humandroid.presenter

internal class OnShiftErrorRunnable(private val owner: EmployeeBreaksOnShiftLoader) : Runnable {
    override fun run() {
        owner.listener.onError("")
    }
}
