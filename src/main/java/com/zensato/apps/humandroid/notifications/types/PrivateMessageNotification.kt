package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

/**
 * Class that will be responsible for parsing
 * Private message notifications.
 */
open class PrivateMessageNotification(
    keys: Map<String, String>
) : BaseNotification(keys) {

    companion object {
        const val MESSAGE_ID = "message_id"
    }

    private var mKeys = HashMap<String, String>()

    /**
     * The ID of private message conversation.
     */
    @SerializedName(MESSAGE_ID)
    var messageId: Long

    init {
        mKeys.putAll(keys)
        // A missing or non-numeric message_id throws NumberFormatException here, so construction
        // fails rather than leaving messageId unset.
        messageId = java.lang.Long.valueOf(mKeys[MESSAGE_ID])
    }

}
