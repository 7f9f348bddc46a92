/*
 * Keeps only the map's text form, such as {a=b}, under temp.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

open class TempNotification(keys: Map<String, String>) : Notification2() {

    @SerializedName("temp") private val temp = keys.toString()
}
