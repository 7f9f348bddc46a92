package com.zensato.app.core.interfaces

/**
 * Signals that an operation finished, carrying no result and no error.
 */
interface CompletionListener {
    fun onComplete()
}
