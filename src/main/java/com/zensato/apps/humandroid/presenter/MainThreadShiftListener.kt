/*
 * Wraps a Shift ResultCallback so that results and errors are posted to the main looper and reach
 * the wrapped listener on the main thread, whichever thread called in.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.model.Shift

/**
 * ResultCallback that delivers results on the main thread.
 */
class MainThreadShiftListener(
    private val listener: ResultCallback<Shift>
) : ResultCallback<Shift> {

    override fun onResult(entity: Shift) {
        // A new Handler is created for each call. Posting only queues the delivery, so onResult
        // returns before the wrapped listener runs.
        Handler(Looper.getMainLooper()).post { deliverEntity(listener, entity) }
    }

    override fun onError(message: String) {
        Handler(Looper.getMainLooper()).post { deliverError(listener, message) }
    }

    private companion object {
        @JvmStatic
        fun deliverEntity(listener: ResultCallback<Shift>, entity: Shift) {
            listener.onResult(entity)
        }

        @JvmStatic
        fun deliverError(listener: ResultCallback<Shift>, message: String) {
            listener.onError(message)
        }
    }
}
