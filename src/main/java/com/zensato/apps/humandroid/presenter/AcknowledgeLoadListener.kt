/*
 * Writes whether a loaded count is positive into the shared acknowledge flag, then counts down the
 * completion tracker; errors are posted to the listener on the main thread.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper

import com.zensato.app.core.interfaces.BaseObjectLoadListener

import kotlin.jvm.internal.Ref

class AcknowledgeLoadListener internal constructor(
    private val openAcknowledge: Ref.BooleanRef,
    private val checkTasks: AdditionalDataCompletion,
    private val listener: KtShiftsPresenter.AdditionalShiftsDataListener
) : BaseObjectLoadListener<Long> {

    override fun onEntityLoaded(entity: Long?) {
        // Set before counting down, since the final count-down reads this flag; null counts as
        // zero.
        openAcknowledge.element = (entity ?: 0L) > 0L
        checkTasks.checkCompleted()
    }

    override fun onError(message: String) {
        Handler(Looper.getMainLooper()).post {
            listener.onError(message)
        }
    }
}
