package com.zensato.apps.humandroid.presenter

import com.zensato.apps.humandroid.R

/**
 * Lets the [ShiftDetailedItemLoaderListener] know that there was a problem loading the data
 */
internal class ShiftDetailedItemErrorNotifier constructor(
    private val loader: ShiftDetailedItemLoader
) : Runnable {
    override fun run() {
        // Unlike the staff error notifier, this sends a localized message read through the
        // presenter's context.
        loader.listener.onError(loader.presenter.context.getString(R.string.data_load_error))
    }
}
