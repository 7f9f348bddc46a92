/*
 * Holds one process-wide setup flag in the companion object, and every accessor, static or
 * instance, reads or writes that same field.
 */
package com.selvavik.apps.common.setup

class SetupFlag {
    companion object {
        @JvmField
        var enabled = false
        @JvmField
        val instance = SetupFlag()

        val isEnabled: Boolean get() = enabled

        fun enabled(): Boolean = enabled
    }

    var enabled: Boolean
        get() = Companion.enabled
        set(enabled) {
            Companion.enabled = enabled
        }
}
