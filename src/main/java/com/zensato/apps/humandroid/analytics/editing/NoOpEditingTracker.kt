/*
 * EditStateHandler that ignores every call: sendResult never invokes its listener, and save stores
 * nothing.
 */
package com.zensato.apps.humandroid.analytics.editing

import com.zensato.app.core.interfaces.ValueCallback2

class NoOpEditingTracker: EditStateHandler() {

    override fun <T> sendResult(value: T, listener: ValueCallback2<EditingEvent>) {
        // no-op
    }

    override fun <T> save(value: T) {
        // no-op
    }
}
