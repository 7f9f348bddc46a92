/*
 * Keeps the whole key map only as its toString text, in one Gson field named temp.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

open class TempNotificationHolder(keys: Map<String, String>) : BaseNotification() {

    @SerializedName("temp")
    private val temp: String = keys.toString()
}
