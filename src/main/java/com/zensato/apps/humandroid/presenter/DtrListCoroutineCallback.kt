/*
 * Counts a DTR list load toward a suspended additional-data fetch. On success it passes the shared
 * counter and flag to ShiftsPresenter.resumeIfDoneForward and leaves both the flag and the list
 * untouched. On failure it resumes the continuation with an error result for its week offset.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.DTRObject
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class DtrListCoroutineCallback(
    private val counter: AtomicInteger,
    private val flag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<ShiftsPresenter.AdditionalFetchResult>,
    private val weekOffset: Int
) : ListCallback<DTRObject> {

    override fun onLoaded(list: List<DTRObject>) {
        ShiftsPresenter.resumeIfDoneForward(counter, flag, continuation, weekOffset)
    }

    override fun onError(message: String) {
        // The isActive check stops a second resume if another callback has already resumed this
        // continuation.
        if (continuation.isActive) {
            continuation.resume(ShiftsPresenter.AdditionalFetchResult.error(weekOffset, message))
        }
    }
}
