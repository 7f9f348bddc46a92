/*
 * Push-payload model for deleted shifts, built after BaseNotification reads title, body and type
 * from the same map. init turns the deleted-IDs string into a list of longs, skipping unparseable
 * entries, and then parses the deleted count.
 */
package com.zensato.apps.humandroid.notifications.types

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.client.logging.Dump

/**
 * DeletedShiftNotification is created and populated from the data received in the push
 * notification payload.
 */
open class DeletedShiftNotification(keys: Map<String, String>) : BaseNotification(keys) {
    private val mKeys = HashMap<String, String>()
    @SerializedName(DELETED_IDS)
    var deletedIds : ArrayList<Long> = ArrayList()

    @SerializedName(DELETED_COUNT)
    var deletedCount = 0

    init {
        mKeys.putAll(keys)
        val ids : String = mKeys[DELETED_IDS] ?: ""
        deletedIds = ArrayList()
        if (!TextUtils.isEmpty(ids)) {
            // Brackets and double quotes are removed anywhere in the string, not just at the ends.
            val sanitizeList = ids.replace("[", "").replace("]", "").replace("\"", "")
            if (!TextUtils.isEmpty(sanitizeList)) {
                // Only trailing empties are dropped: "1,2," gives 1 and 2, while "1,,2" leaves an
                // empty middle entry that fails parsing.
                val list = sanitizeList.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                for (s in list) {
                    try {
                        deletedIds.add(java.lang.Long.valueOf(s.trim { it <= ' ' }))
                    } catch (ex: NumberFormatException) {
                        Dump.error(ex.localizedMessage)
                    }

                }
            }
        }
        // A missing or non-numeric count throws NumberFormatException, so construction fails even
        // when the IDs parsed.
        deletedCount = Integer.parseInt(mKeys[DELETED_COUNT])
    }

    companion object {
        const val DELETED_IDS = "deleted_shifts_ids"
        const val DELETED_COUNT = "deleted_shifts_count"
    }

}
