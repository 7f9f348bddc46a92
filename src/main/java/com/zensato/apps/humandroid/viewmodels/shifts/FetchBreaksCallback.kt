/*
 * Adapts a list callback to a suspended coroutine: a loaded list resumes it with the items, and an
 * error resumes it with an exception.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.EmployeeScheduleBreak
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Each instance must fire once only, since resuming a continuation twice throws
 * IllegalStateException.
 */
internal class FetchBreaksCallback(
    private val continuation: Continuation<List<EmployeeScheduleBreak>>
) : ListCallback<EmployeeScheduleBreak> {
    override fun onLoaded(items: List<EmployeeScheduleBreak>) {
        continuation.resume(items)
    }

    override fun onError(message: String) {
        // The awaiting caller receives the message as a thrown plain Throwable.
        continuation.resumeWithException(Throwable(message))
    }
}
