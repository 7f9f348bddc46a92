/*
 * Holds the widget URL that Gson maps from the "widgetUrl" JSON key.
 */
package com.zensato.app.core.model

import com.google.gson.annotations.SerializedName

data class Clair(
    @SerializedName("widgetUrl")
    val widgetUrl: String
)
