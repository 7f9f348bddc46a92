/*
 * Push-payload model for shift acknowledgements. The base constructor first reads title, body and
 * type from the same key map, then init parses a bracketed, quoted, comma-separated ID string into
 * longs and reads the count as an integer.
 */
package com.zensato.apps.humandroid.notifications.types

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.client.logging.Dump

/**
 * AcknowledgeShiftNotification is created and populated from the data received in the push
 * notification payload.
 */
open class AcknowledgeShiftNotification(keys: Map<String, String>) : BaseNotification(keys) {
    private val mKeys = HashMap<String, String>()
    @SerializedName(ACKNOWLEDGEMENT_IDS)
    var acknowledgementIds : ArrayList<Long> = ArrayList()

    @SerializedName(ACKNOWLEDGEMENT_COUNT)
    var acknowledgementCount = 0

    init {
        mKeys.putAll(keys)
        val ids : String = mKeys[ACKNOWLEDGEMENT_IDS] ?: ""
        acknowledgementIds = ArrayList()
        if (!TextUtils.isEmpty(ids)) {
            // Example: ["12", "34"] becomes 12, 34, which splits into "12" and " 34" and trims to
            // 12 and 34.
            val sanitizeList = ids.replace("[", "").replace("]", "").replace("\"", "")
            if (!TextUtils.isEmpty(sanitizeList)) {
                val list = sanitizeList.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                for (s in list) {
                    try {
                        // A bad entry is logged and skipped, so the list can hold fewer IDs than
                        // the payload.
                        acknowledgementIds.add(java.lang.Long.valueOf(s.trim { it <= ' ' }))
                    } catch (ex: NumberFormatException) {
                        Dump.error(ex.localizedMessage)
                    }
                }
            }
        }
        // Unlike the IDs, a missing or non-numeric count throws NumberFormatException out of the
        // constructor.
        acknowledgementCount = Integer.parseInt(mKeys[ACKNOWLEDGEMENT_COUNT])
    }

    companion object {
        const val ACKNOWLEDGEMENT_IDS = "acknowledgement_ids"
        const val ACKNOWLEDGEMENT_COUNT = "acknowledgement_count"
    }

}
