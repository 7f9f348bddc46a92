/*
 * Parses slot_ids with NotificationFactory.parseStrings, passing an empty string when the key is
 * absent; unlike the sibling types, it keeps no copy of the map.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import com.zensato.apps.humandroid.notifications.NotificationFactory

import java.util.ArrayList

open class SlotIdsNotification(keys : Map<String, String>) : Notification2(keys) {

    @SerializedName("slot_ids")
    private var slotIds : ArrayList<String> = ArrayList()

    init {
        slotIds = NotificationFactory.parseStrings(keys["slot_ids"] ?: "")
    }

    fun getSlotIds() : ArrayList<String> {
        return slotIds
    }

    companion object
}
