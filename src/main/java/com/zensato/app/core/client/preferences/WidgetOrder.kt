/*
 * Gson model for a widget's name, position index, type and on/off flag.
 */
package com.zensato.app.core.client.preferences

import com.google.gson.annotations.SerializedName

class WidgetOrder(
    @SerializedName("widget_name") var widgetName: String,
    @SerializedName("index") var index: Int,
    @SerializedName("type") var type: Int
) {
    /**
     * Not a constructor parameter, so a new instance starts switched on.
     */
    @SerializedName("widget_on")
    var isWidgetOn: Boolean = true
}
