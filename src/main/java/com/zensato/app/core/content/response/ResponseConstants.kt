/*
 * Holds one compile-time message constant for a previously requested shift.
 */
package com.zensato.app.core.content.response

class ResponseConstants {
    companion object {
        const val ERROR_REQUESTED_SHIFT_PREVIOUSLY = "You requested this shift previously"
    }
}
