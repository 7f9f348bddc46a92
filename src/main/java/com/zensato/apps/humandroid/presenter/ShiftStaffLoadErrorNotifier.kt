package com.zensato.apps.humandroid.presenter

/**
 * Lets the [ShiftStaffLoaderListener] know that there was a problem loading the data
 */
internal class ShiftStaffLoadErrorNotifier constructor(
    private val loader: ShiftStaffLoader
) : Runnable {
    override fun run() {
        // The message is always empty, so the listener gets no error text.
        loader.listener.onError("")
    }
}
