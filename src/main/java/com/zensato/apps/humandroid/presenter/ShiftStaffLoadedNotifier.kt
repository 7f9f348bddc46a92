package com.zensato.apps.humandroid.presenter

import com.zensato.apps.humandroid.adapter.items.StaffItem

/**
 * Gives the [ShiftStaffLoaderListener] the results of the loading
 * from the [ShiftStaffLoader]
 */
internal class ShiftStaffLoadedNotifier constructor(
    private val loader: ShiftStaffLoader,
    private val workingItems: ArrayList<StaffItem>,
    private val onCallItems: ArrayList<StaffItem>
) : Runnable {
    /**
     * Runs on the main thread, and the lists arrive already sorted by name.
     */
    override fun run() {
        // Notify the listener that the background work is completed
        loader.listener.onLoadedEmployees(this.workingItems, this.onCallItems)
    }
}
