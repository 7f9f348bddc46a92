/*
 * Parses a schedule note payload into the note text, the schedule timestamp and the publisher id.
 * ScheduleNoteDetailsActivity.createBundle later copies these into a bundle.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

/**
 * Model class for parsing schedule note notification data.
 */
open class ScheduleNoteNotification(keys: Map<String, String>) : Notification2(keys) {

    var data = hashMapOf<String, String>()

    @SerializedName("schedule_note")
    var scheduleNote: String = ""
        private set

    @SerializedName("schedule_timestamp")
    var scheduleTimestamp: Long = 0L
        private set

    @SerializedName("publisher_id")
    var publisherId: Long = 0L
        private set

    init {
        data.putAll(keys)
        scheduleNote = data["schedule_note"] ?: ""
        scheduleTimestamp = (data["schedule_timestamp"] ?: "0").toLong()
        // Title, body and type are set again from the same keys after the base constructor. Here
        // type uses toInt, so a missing value gives 0 and a non-numeric one throws.
        title = data["title"] ?: ""
        body = data["body"] ?: ""
        type = (data["type"] ?: "0").toInt()
        publisherId = (data["publisher_id"] ?: "0").toLong()
    }
}
