/*
 * Records a Long result for a suspended additional-data fetch. A positive result sets the shared
 * flag, and control then passes to ShiftsPresenter.resumeIfDoneForward together with the shared
 * counter.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.interfaces.ResultCallback
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class CoroutineLongListener(
    private val flag: Ref.BooleanRef,
    private val counter: AtomicInteger,
    private val continuation: CancellableContinuation<ShiftsPresenter.AdditionalFetchResult>,
    private val weekOffset: Int
) : ResultCallback<Long> {

    override fun onResult(entity: Long?) {
        // A null result counts as 0, so only values above zero set the flag to true.
        flag.element = (entity ?: 0L) > 0
        ShiftsPresenter.resumeIfDoneForward(counter, flag, continuation, weekOffset)
    }

    override fun onError(message: String) {
        // The isActive check stops a second resume, which would throw, if another callback has
        // already resumed this continuation.
        if (continuation.isActive) {
            continuation.resume(ShiftsPresenter.AdditionalFetchResult.error(weekOffset, message))
        }
    }
}
