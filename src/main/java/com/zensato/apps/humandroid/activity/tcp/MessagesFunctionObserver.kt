/*
 * Adapts a lambda to a LiveData Observer, forwarding every change to it. Equality and hashing are
 * taken from the wrapped function rather than from the wrapper.
 */
package com.zensato.apps.humandroid.activity.tcp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MessagesFunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(x: T) {
        function(x)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Any Observer that is also a FunctionAdapter with the same delegate counts as equal, whatever
     * its concrete class.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
