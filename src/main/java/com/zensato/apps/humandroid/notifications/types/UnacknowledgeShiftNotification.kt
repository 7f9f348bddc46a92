/*
 * Builds an unacknowledged-shift notification from a string key map. The ids come as one text
 * value such as ["5","7"], which is stripped of brackets and quotes, split on commas and parsed
 * into longs. The count is read separately. Both fields are private and carry Gson names matching
 * their keys.
 */
package com.zensato.apps.humandroid.notifications.types

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.client.logging.Dump

open class UnacknowledgeShiftNotification(keys: Map<String, String>) : BaseNotification(keys) {

    companion object {
        const val UNACKNOWLEDGED_COUNT = "unacknowledged_count"
        const val UNACKNOWLEDGED_IDS = "unacknowledged_ids"
    }

    private var mKeys: HashMap<String, String> = HashMap()

    @SerializedName(UNACKNOWLEDGED_IDS)
    private var unacknowledgedIds: ArrayList<Long> = ArrayList()

    @SerializedName(UNACKNOWLEDGED_COUNT)
    private var unacknowledgedCount = 0

    init {
        mKeys.putAll(keys)
        var unacknowledgedIdsString = mKeys[UNACKNOWLEDGED_IDS] ?: ""

        unacknowledgedIds = ArrayList()
        // If the key is absent or empty, unacknowledgedIds stays empty. The second emptiness check
        // covers a value like [] that is empty after stripping.
        if (!TextUtils.isEmpty(unacknowledgedIdsString)) {
            // Strip brackets and quotes, then parse the comma-separated ids
            unacknowledgedIdsString = unacknowledgedIdsString.replace("[", "").replace("]", "").replace("\"", "")
            if (!TextUtils.isEmpty(unacknowledgedIdsString)) {
                // dropLastWhile removes trailing empty pieces, so 5,7, gives 5 and 7. Empty pieces
                // in the middle still reach the parse below.
                val ids = unacknowledgedIdsString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (id in ids) {
                    try {
                        // Each token is trimmed of spaces and control characters. One that still
                        // fails to parse is logged and dropped, and parsing continues with the
                        // rest.
                        unacknowledgedIds.add(id.trim { it <= ' ' }.toLong())
                    } catch (e: NumberFormatException) {
                        Dump.error(e.localizedMessage)
                    }
                }
            }
        }
        // The count must be present and numeric, or parseInt throws. It is not compared with the
        // number of ids parsed.
        unacknowledgedCount = Integer.parseInt(mKeys[UNACKNOWLEDGED_COUNT])
    }
}
