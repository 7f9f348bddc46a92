/*
 * When run, passes the working and on-call groups, in that order, to the owning loader's listener.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.apps.humandroid.adapter.items.RecyclerItem

internal class OnShiftEmployeesRunnable(
    private val owner: EmployeeBreaksOnShiftLoader,
    private val working: RecyclerItem,
    private val onCall: RecyclerItem
) : Runnable {
    override fun run() {
        owner.listener.onLoadedEmployees(working, onCall)
    }
}
