/*
 * Reads a rejection message from a string map. The map is copied into data, slot_ids goes through
 * NotificationFactory.parseStrings, reject_note is kept as text and rejected_by becomes a Long.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import com.zensato.apps.humandroid.notifications.NotificationFactory

import java.util.ArrayList
import java.util.HashMap

open class RejectedSlotsNotification(keys : Map<String, String>) : Notification2(keys) {

    var data: HashMap<String, String> = HashMap()

    @SerializedName("slot_ids")
    private var slotIds : ArrayList<String> = ArrayList()

    @SerializedName("reject_note")
    private var rejectNote : String = ""

    @SerializedName("rejected_by")
    private var rejectedBy : Long = 0

    /**
     * Fields are set once here, so later edits to data do not update them.
     */
    init {
        data.putAll(keys)
        slotIds = NotificationFactory.parseStrings(data["slot_ids"] ?: "")
        rejectNote = data["reject_note"] ?: ""
        // Absent rejected_by gives 0; non-numeric text throws NumberFormatException.
        rejectedBy = java.lang.Long.valueOf(data["rejected_by"] ?: "0")
    }

    fun getRejectedBy() : Long {
        return rejectedBy
    }

    fun getRejectNote() : String {
        return rejectNote
    }

    fun getSlotIds() : ArrayList<String> {
        return slotIds
    }

    companion object
}
