package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.ShiftRequest
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem

/**
 * Passes the loaded [CustomShiftItem] and its related data to the listener
 */
internal class ShiftDetailedItemLoadedNotifier constructor(
    private val loader: ShiftDetailedItemLoader,
    private val item: CustomShiftItem,
    private val workingIds: HashSet<Long>,
    private val onCallIds: HashSet<Long>,
    private val shiftRequest: ShiftRequest?,
    private val dtrObject: DTRObject?,
    private val tradeReceiverItems: RecyclerItem
) : Runnable {
    /**
     * Runs on the thread whose Handler posted it. shiftRequest and dtrObject are nullable and
     * forwarded unchanged, so the listener must handle their absence.
     */
    override fun run() {
        // Notify the listener that the background work is completed
        loader.listener.onLoaded(item, workingIds, onCallIds, shiftRequest, dtrObject, tradeReceiverItems)
    }
}
