/*
 * Wraps a numeric load status with an optional message; the companion factories build each status,
 * and error states carry text from a caller or from a throwable.
 */
package com.zensato.apps.humandroid.datasource

class LoadingState(val status: Int) {
    var message: String? = null
        private set

    constructor(status: Int, message: String) : this(status) {
        this.message = message
    }

    override fun toString() = "LoadingState(status=$status message=$message)"

    // Status values: 0 loading, 1 success, -2 idle (nothing to show), -1 error
    companion object {
        fun loading() = LoadingState(0)
        fun success() = LoadingState(1)
        fun idle() = LoadingState(-2)
        fun error(message: String) = LoadingState(-1, message)
        /**
         * A throwable without a message yields an empty message, not a null one.
         */
        fun fromThrowable(throwable: Throwable) = LoadingState(
            -1,
            throwable.message ?: ""
        )
    }
}
