/*
 * Counts one loading task as finished in the shared completion tracker once the list loads,
 * ignoring its contents; on error it posts the message to the listener on the main thread instead
 * of counting down.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper

import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.model.DTRObject

class ShiftsLoadCompletionListener internal constructor(
    private val checkTasks: AdditionalDataCompletion,
    private val listener: KtShiftsPresenter.AdditionalShiftsDataListener
) : BaseListLoadListener<DTRObject> {

    override fun onListLoaded(entities: List<DTRObject>?) {
        checkTasks.checkCompleted()
    }

    override fun onError(message: String) {
        Handler(Looper.getMainLooper()).post {
            listener.onError(message)
        }
    }
}
