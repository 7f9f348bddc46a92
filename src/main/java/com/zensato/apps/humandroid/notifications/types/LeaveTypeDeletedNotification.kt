/*
 * Push-payload model for a deleted leave type: after the base class reads title, body and type,
 * init parses the bracketed leave-ID list into longs and copies the leave type name.
 */
package com.zensato.apps.humandroid.notifications.types

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.client.logging.Dump

/**
 * LeaveTypeDeletedNotification is created and populated from the data received in the push
 * notification payload.
 */
open class LeaveTypeDeletedNotification(keys: Map<String, String>): BaseNotification(keys) {
    private val mKeys = HashMap<String, String>()
    @SerializedName(LEAVE_ID)
    var leaveIds: ArrayList<Long> = ArrayList()
    @SerializedName(LEAVE_TYPE_NAME)
    var leaveTypeName: String = ""

    init {
        mKeys.putAll(keys)
        val ids: String = mKeys[LEAVE_ID] ?: ""
        leaveIds = ArrayList()
        if (!TextUtils.isEmpty(ids)) {
            // Example: ["7","8"] becomes 7,8 and then the IDs 7 and 8.
            val sanitizeList = ids.replace("[", "").replace("]", "").replace("\"", "")
            if (!TextUtils.isEmpty(sanitizeList)) {
                val list = sanitizeList.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                for (s in list) {
                    try {
                        // Each entry is trimmed of spaces and control characters before parsing;
                        // failures are logged and dropped.
                        leaveIds.add(java.lang.Long.valueOf(s.trim { it <= ' ' }))
                    } catch (ex: NumberFormatException) {
                        Dump.error(ex.localizedMessage)
                    }
                }
            }
        }
        // This type has no count, and a missing name falls back to an empty string instead of
        // throwing.
        leaveTypeName = mKeys[LEAVE_TYPE_NAME] ?: ""
    }

    companion object {
        const val LEAVE_ID = "leave_ids"
        const val LEAVE_TYPE_NAME = "leave_type_name"
    }
}
