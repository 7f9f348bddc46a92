/*
 * Gson model holding whether a tooltip has been shown.
 */
package com.zensato.app.core.client.preferences

import com.google.gson.annotations.SerializedName

data class TooltipDisplay(
    @SerializedName("shown") var shown: Boolean
)
