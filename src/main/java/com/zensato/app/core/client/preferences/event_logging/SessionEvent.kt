/*
 * Logged event that carries a session length under a fixed key.
 */
package com.zensato.app.core.client.preferences.event_logging

import com.google.gson.annotations.SerializedName

class SessionEvent(@SerializedName("length") val length: Double) : LoggedEvent(
    1,
    "g_session_length",
    hashMapOf("session_length" to length)
)
