/*
 * Gson wrapper for a list of logged events.
 */
package com.zensato.app.core.client.preferences.event_logging

import com.google.gson.annotations.SerializedName

class LoggedEvents(@SerializedName("events") val events: List<LoggedEvent>)
