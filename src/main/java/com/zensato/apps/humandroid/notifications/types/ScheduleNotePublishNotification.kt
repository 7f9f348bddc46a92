/*
 * Fills a schedule-note notification from a string key map. The note text, timestamp and publisher
 * id go into Gson-named fields. Title, body and type are assigned from the same map.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

open class ScheduleNotePublishNotification(keys: Map<String, String>) : BaseNotification(keys) {

    companion object {
        const val SCHEDULE_NOTE = "schedule_note"
        const val SCHEDULE_TIMESTAMP = "schedule_timestamp"
        const val PUBLISHER_ID = "publisher_id"
    }

    private var mKeys: HashMap<String, String> = HashMap()

    @SerializedName(SCHEDULE_NOTE)
    var scheduleNote: String = ""

    @SerializedName(SCHEDULE_TIMESTAMP)
    var timestamp: Long = 0

    @SerializedName(PUBLISHER_ID)
    var publisherId: Long = 0

    init {
        mKeys.putAll(keys)
        // Text values fall back to empty when their key is missing. The numeric keys have no
        // fallback: a missing timestamp, type or publisher id makes the parse throw.
        scheduleNote = mKeys[SCHEDULE_NOTE] ?: ""
        timestamp = java.lang.Long.valueOf(mKeys[SCHEDULE_TIMESTAMP])
        title = mKeys["title"] ?: ""
        body = mKeys["body"] ?: ""
        type = Integer.parseInt(mKeys["type"])
        publisherId = java.lang.Long.valueOf(mKeys[PUBLISHER_ID])
    }
}
