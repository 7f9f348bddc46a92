/*
 * Gson-mapped vendor id, together with whether that vendor is enabled.
 */
package com.zensato.app.core.model

import com.google.gson.annotations.SerializedName

data class IntegrationVendor(
        @SerializedName("id") val id: Int,
        @SerializedName("enabled") val isEnabled: Boolean
)
