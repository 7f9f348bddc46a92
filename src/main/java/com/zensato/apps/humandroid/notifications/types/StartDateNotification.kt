/*
 * Parses a start date payload by passing the raw start_date value to a Gson instance built with
 * DateAdapter. The accepted date format is therefore whatever that adapter reads.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.content.adapters.DateAdapter
import com.selvavik.apps.common.content.GsonProvider
import java.util.Date

/**
 * Model class for parsing start date notification data.
 */
class StartDateNotification(keys: Map<String, String>) : Notification2(keys) {

    lateinit var data: HashMap<String, String>

    @SerializedName("start_date")
    var startDate: Date?
        private set

    init {
        data = HashMap()
        data.putAll(keys)
        // A new Gson is built for each notification instance.
        val gson: Gson = GsonProvider.createBuilderWithDateAdapter(DateAdapter()).create()
        // Gson returns null for a null string, so a missing key leaves startDate null.
        startDate = gson.fromJson(data["start_date"], Date::class.java)
    }
}
