/*
 * API listener that adds a no-argument completion signal to error reporting.
 */
package com.zensato.app.core.interfaces.api

interface ApiCompletionListener : ApiErrorListener {
    fun onComplete()
}
