/*
 * Copies the key map and reads shift_id into a private Gson-named field. The id must be present
 * and numeric, or Long.valueOf throws.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

open class ShiftsNotification(keys: Map<String, String>) : BaseNotification(keys) {
    companion object {
        const val SHIFT_ID = "shift_id"
    }

    private var mKeys: HashMap<String, String> = HashMap()

    @SerializedName(SHIFT_ID)
    private var shiftId: Long = 0

    init {
        mKeys.putAll(keys)
        shiftId = java.lang.Long.valueOf(mKeys[SHIFT_ID])
    }
}
