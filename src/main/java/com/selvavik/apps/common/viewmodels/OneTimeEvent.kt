package com.selvavik.apps.common.viewmodels

/**
 * Used that specific events will only be trigger once
 *
 * This class simply has a function which will take the contents, but IF it hasn't been consumed
 * Specifically useful for events where if something is already emitted but the subscribing fragment is not
 * active yet, it won't try to trigger it until it is active again
 */
open class OneTimeEvent<T>(val content: T) {

    /**
     * Public and writable, so setting it to true elsewhere also makes consume return null.
     */
    var handled = false

    fun consume(): T? =
        if (handled) {
            null
        } else {
            // Marked before returning, so only the first consume call gets the content; later
            // calls return null.
            handled = true
            content
        }

}
