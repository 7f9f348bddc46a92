/*
 * Copies the string map into data and keeps slot_id as unparsed text, or an empty string when the
 * key is absent.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import java.util.HashMap

open class SlotNotification(keys : Map<String, String>) : Notification2(keys) {

    var data: HashMap<String, String> = HashMap()

    @SerializedName("slot_id")
    private var slotId : String = ""

    init {
        data.putAll(keys)
        slotId = data["slot_id"] ?: ""
    }

    fun getSlotId() : String {
        return slotId
    }

    companion object
}
