/*
 * Copies the string map into data and keeps slot_id and reject_note as text, each an empty string
 * when absent; only slot_id has a getter.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import java.util.HashMap

open class SlotRejectNotification(keys : Map<String, String>) : Notification2(keys) {

    var data: HashMap<String, String> = HashMap()

    @SerializedName("slot_id")
    private var slotId : String = ""

    @SerializedName("reject_note")
    private var rejectNote : String = ""

    init {
        data.putAll(keys)
        slotId = data["slot_id"] ?: ""
        rejectNote = data["reject_note"] ?: ""
    }

    fun getSlotId() : String {
        return slotId
    }

    companion object
}
