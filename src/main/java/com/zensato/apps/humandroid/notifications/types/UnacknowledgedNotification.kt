/*
 * Copies the string map into data, turns unacknowledged_ids into a list of Longs through
 * NotificationFactory.parseIds and parses unacknowledged_count with toInt.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import com.zensato.apps.humandroid.notifications.NotificationFactory

import java.util.ArrayList
import java.util.HashMap

open class UnacknowledgedNotification(keys: Map<String, String>) : Notification2(keys) {

    var data: HashMap<String, String> = HashMap()

    @SerializedName("unacknowledged_ids")
    private var unacknowledgedIds : ArrayList<Long> = ArrayList()

    @SerializedName("unacknowledged_count")
    private var unacknowledgedCount : Int = 0

    init {
        data.putAll(keys)
        unacknowledgedIds = NotificationFactory.parseIds(data["unacknowledged_ids"] ?: "")
        // An absent count becomes 0, and non-numeric text throws NumberFormatException. The count
        // is read from its own key and is not checked against the size of the id list.
        unacknowledgedCount = (data["unacknowledged_count"] ?: "0").toInt()
    }

    fun getUnacknowledgedCount() : Int {
        return unacknowledgedCount
    }

    fun getUnacknowledgedIds() : ArrayList<Long> {
        return unacknowledgedIds
    }

    companion object
}
