package com.zensato.apps.humandroid.presenter

import com.zensato.apps.humandroid.adapter.items.RecyclerItem

/**
 * Gives the [KtShiftsPresenter.EmployeeBreaksLoaderListener] the rows built by the
 * [EmployeeBreaksOnShiftLoader]
 */
internal class EmployeeBreaksLoadedNotifier constructor(
    private val loader: EmployeeBreaksOnShiftLoader,
    private val workingItems: RecyclerItem,
    private val onCallItems: RecyclerItem
) : Runnable {
    override fun run() {
        loader.listener.onLoadedEmployees(workingItems, onCallItems)
    }
}
