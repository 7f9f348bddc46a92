/*
 * Turns a payload map of string keys into a published-shift notification with three id lists,
 * three counts, a message and the publisher's id. Each id list arrives as a bracketed,
 * comma-separated string that is stripped, split, trimmed and parsed entry by entry, so one bad
 * entry is logged and skipped. The counts and the publisher id are parsed strictly, so if one of
 * them is missing or not a number, the init block throws.
 */
package com.zensato.apps.humandroid.notifications.types

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.zensato.app.core.client.logging.Dump

/**
 * Class that will be responsible for parsing
 * Publish shift notifications.
 *
 * "on-call ids", "pickup ids" and "scheduled ids"
 * will return a string in the following format: "[1,2,3]" - str
 *
 * @param keys - Map of Strings of parameters from payload.
 */
open class PublishShiftNotification(keys: Map<String, String>) : BaseNotification(keys) {

    /**
     * These are the payload key names; the same constants name the Gson fields.
     */
    companion object {
        const val BUSINESS_ID = "business_id"
        const val ON_CALL_IDS = "on_call_ids"
        const val PICKUP_IDS = "pickup_ids"
        const val SCHEDULED_IDS = "scheduled_ids"
        const val ON_CALL_COUNT = "on_call_count"
        const val PICKUP_COUNT = "pickup_count"
        const val SCHEDULED_COUNT = "scheduled_count"
        const val MESSAGE = "message"
        const val USER_ID = "user_id"
    }

    private var mKeys = HashMap<String, String>()

    @SerializedName(ON_CALL_IDS)
    var onCallIds = ArrayList<Long>()
    @SerializedName(PICKUP_IDS)
    var pickupIds = ArrayList<Long>()
    @SerializedName(SCHEDULED_IDS)
    var scheduledIds = ArrayList<Long>()
    @SerializedName(MESSAGE)
    var message: String = ""
    @SerializedName(ON_CALL_COUNT)
    var onCallCount: Int = 0
    @SerializedName(PICKUP_COUNT)
    var pickupCount: Int = 0
    @SerializedName(SCHEDULED_COUNT)
    var scheduleCount: Int = 0
    @SerializedName(USER_ID)
    var publisherId: Long

    init {
        mKeys.putAll(keys)

        /* Get parameters and clean from "[", "]", "\"" in string before parsing to id lists */

        val onCallString = mKeys[ON_CALL_IDS] ?: ""
        val pickupString = mKeys[PICKUP_IDS] ?: ""
        val scheduledString = mKeys[SCHEDULED_IDS] ?: ""

        // The lists start empty, so a missing or empty key leaves its list empty rather than
        // failing.
        onCallIds = ArrayList()
        pickupIds = ArrayList()
        scheduledIds = ArrayList()

        if (!TextUtils.isEmpty(onCallString)) {
            // Worked example: "[\"4\", 7,]" becomes "4, 7,", splits into "4", " 7" and "", and the
            // trailing empty piece is dropped, giving [4, 7].
            val onCallPure = onCallString.replace("[", "").replace("]", "").replace("\"", "")
            if (!TextUtils.isEmpty(onCallPure)) {
                for (v in onCallPure.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    try {
                        // The trim removes spaces and control characters up to ' ', so " 7" parses
                        // as 7. An empty middle piece, as in "1,,2", throws here and is skipped.
                        onCallIds.add(v.trim { it <= ' ' }.toLong())
                    } catch (e: NumberFormatException) {
                        Dump.error(e.localizedMessage)
                    }
                }
            }
        }

        // Pickup ids are parsed the same way as on-call ids.
        if (!TextUtils.isEmpty(pickupString)) {
            val pickupPure = pickupString.replace("[", "").replace("]", "").replace("\"", "")
            if (!TextUtils.isEmpty(pickupPure)) {
                for (v in pickupPure.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    try {
                        pickupIds.add(v.trim { it <= ' ' }.toLong())
                    } catch (e: NumberFormatException) {
                        Dump.error(e.localizedMessage)
                    }
                }
            }

        }

        // Scheduled ids are parsed the same way again.
        if (!TextUtils.isEmpty(scheduledString)) {
            val scheduledPure = scheduledString.replace("[", "").replace("]", "").replace("\"", "")
            if (!TextUtils.isEmpty(scheduledPure)) {
                for (v in scheduledPure.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    try {
                        scheduledIds.add(v.trim { it <= ' ' }.toLong())
                    } catch (e: NumberFormatException) {
                        Dump.error(e.localizedMessage)
                    }
                }
            }
        }

        // The counts are read from their own keys and are never checked against the list sizes.
        onCallCount = Integer.parseInt(mKeys[ON_CALL_COUNT])
        pickupCount = Integer.parseInt(mKeys[PICKUP_COUNT])
        scheduleCount = Integer.parseInt(mKeys[SCHEDULED_COUNT])
        message = mKeys[MESSAGE] ?: ""
        // The user_id key is stored as publisherId.
        publisherId = java.lang.Long.valueOf(mKeys[USER_ID])

    }
}
