package com.zensato.apps.humandroid.viewmodels

class OneTimeEvent<T>(private val value: T) {
    private var consumed: Boolean = false

    /** Returns the value the first time only; later calls return null. */
    fun consume() : T? {
        // With a nullable T, null can mean consumed or a null value.
        if (consumed) {
            return null
        } else {
            consumed = true

            return value
        }
    }
}
