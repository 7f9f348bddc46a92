/*
 * Single-method callback that signals an operation has finished, carrying no result.
 */
package com.zensato.app.core.interfaces

interface BaseCompletionListener {
    fun onComplete()
}
