/*
 * Gson wrapper that serializes a list of LoggedEvent under the "events" key.
 */
package com.selvavik.apps.common.prefs.prefs_data

import com.google.gson.annotations.SerializedName

class LoggedEvents(
    @SerializedName("events")
    val events: List<LoggedEvent>
)
