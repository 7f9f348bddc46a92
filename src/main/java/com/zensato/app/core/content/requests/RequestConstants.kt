/*
 * Shared string keys: the Authorization header name with its Bearer scheme, plus event-type and
 * wall-post-type identifiers.
 */
package com.zensato.app.core.content.requests

class RequestConstants {
    companion object {
        const val AUTHORIZATION = "Authorization"
        /**
         * Holds no trailing space, so a separator must go before the token.
         */
        const val BEARER = "Bearer"

        const val EVENT_BREAK_IN = "breakin"
        const val EVENT_BREAK_OUT = "breakout"
        const val EVENT_LOCATION = "location"
        const val EVENT_NOTES = "notes"
        const val EVENT_POSITION = "position"
        const val EVENT_TIPS = "tips"

        const val WALL_COMMENT = "comment"
        const val WALL_MESSAGE = "message"
    }
}
