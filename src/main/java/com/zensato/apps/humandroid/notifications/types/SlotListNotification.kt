/*
 * Copies the string map into data and turns slot_ids into a list through
 * NotificationFactory.parseStrings, passing an empty string when the key is absent.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import com.zensato.apps.humandroid.notifications.NotificationFactory

import java.util.ArrayList
import java.util.HashMap

open class SlotListNotification(keys : Map<String, String>) : Notification2(keys) {

    var data: HashMap<String, String> = HashMap()

    @SerializedName("slot_ids")
    private var slotIds : ArrayList<String> = ArrayList()

    init {
        data.putAll(keys)
        // The list is parsed once, so editing data later leaves it unchanged.
        slotIds = NotificationFactory.parseStrings(data["slot_ids"] ?: "")
    }

    fun getSlotIds() : ArrayList<String> {
        return slotIds
    }

    companion object
}
