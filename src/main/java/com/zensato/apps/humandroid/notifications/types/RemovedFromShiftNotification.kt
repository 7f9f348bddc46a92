/*
 * Turns a string key map into a removed-from-shift notification. The removed ids arrive as one
 * text value, which is cleaned and parsed into longs. The count is parsed as an int. The
 * @SerializedName names let Gson write both fields under the keys they were read from.
 */
package com.zensato.apps.humandroid.notifications.types

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.client.logging.Dump

open class RemovedFromShiftNotification(keys: Map<String, String>) : BaseNotification(keys) {

    companion object {
        const val REMOVED_COUNT = "removed_count"
        const val REMOVED_IDS = "removed_ids"
    }

    /**
     * Private copy of the incoming map. Later changes to the caller's map do not reach it.
     */
    private var mKeys: HashMap<String, String> = HashMap()

    @SerializedName(REMOVED_IDS)
    var removedIds: ArrayList<Long> = ArrayList()

    @SerializedName(REMOVED_COUNT)
    var removedCount = 0

    init {
        mKeys.putAll(keys)
        var removedIdsString = mKeys[REMOVED_IDS] ?: ""

        removedIds = ArrayList()
        // An absent or empty id string leaves removedIds empty. For example, ["12", "34"] is
        // stripped to 12, 34, split into "12" and " 34", and trimmed to 12 and 34.
        if (!TextUtils.isEmpty(removedIdsString)) {
            // Strip brackets and quotes, then parse the comma-separated ids
            removedIdsString = removedIdsString.replace("[", "").replace("]", "").replace("\"", "")
            if (!TextUtils.isEmpty(removedIdsString)) {
                val ids = removedIdsString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (id in ids) {
                    try {
                        // A blank or non-numeric token, such as the empty middle one in 1,,2, is
                        // logged and skipped. The list can therefore be shorter than the token
                        // count.
                        removedIds.add(id.trim { it <= ' ' }.toLong())
                    } catch (e: NumberFormatException) {
                        Dump.error(e.localizedMessage)
                    }
                }
            }
        }
        // The count key must be present and numeric, or parseInt throws and construction fails.
        // The count is never checked against the size of removedIds.
        removedCount = Integer.parseInt(mKeys[REMOVED_COUNT])
    }
}
