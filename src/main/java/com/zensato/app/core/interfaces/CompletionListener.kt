/*
 * Single-method callback signalling that an operation finished, usable as a lambda.
 */
package com.zensato.app.core.interfaces

fun interface CompletionListener {
    fun onComplete()
}
