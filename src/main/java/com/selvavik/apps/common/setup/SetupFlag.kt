package com.selvavik.apps.common.setup

class SetupFlag {
    /**
     * state lives in the companion, so every instance reads and writes one shared flag.
     */
    companion object {
        @JvmField
        var enabled = false
        @JvmField
        val instance = SetupFlag()
    }

    fun getEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        SetupFlag.enabled = enabled
    }
}
