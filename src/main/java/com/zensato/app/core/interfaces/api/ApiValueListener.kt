/*
 * API listener that delivers one result value of type T alongside error reporting.
 */
package com.zensato.app.core.interfaces.api

interface ApiValueListener<T> : ApiErrorListener {
    fun onValue(value: T)
}
