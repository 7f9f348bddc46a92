/*
 * When run, reads the errorMessage string from ResourceIds2 through the stored context and hands
 * it to the callback's onError.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import com.zensato.apps.humandroid.ResourceIds2

internal class ErrorCallbackRunnable(
    private val callback: ShiftsPresenter.ShiftActionCallback,
    private val context: Context
) : Runnable {
    override fun run() {
        val msg = context.getString(ResourceIds2.errorMessage)
        callback.onError(msg)
    }
}
