/*
 * Wraps the delivery of one ItemGroup as a Runnable so it can be posted, and calls the listener's
 * onResult with the stored item when run.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.apps.humandroid.adapter.items.ItemGroup

class ItemDeliveryRunnable(
    private val listener: ResultCallback<ItemGroup>,
    private val item: ItemGroup
) : Runnable {

    override fun run() {
        listener.onResult(item)
    }
}
