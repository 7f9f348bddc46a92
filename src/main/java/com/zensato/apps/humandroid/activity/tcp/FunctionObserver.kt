/*
 * Wraps a plain Kotlin function as a LiveData Observer. Each onChanged call passes the value
 * straight to the function, and equality and hashing follow the wrapped function.
 */
package com.zensato.apps.humandroid.activity.tcp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(x: T) {
        function(x)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two wrappers around the same function instance compare equal, and hashCode uses the same
     * delegate, so equal wrappers also hash alike.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
