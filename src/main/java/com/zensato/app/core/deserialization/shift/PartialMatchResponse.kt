/*
 * Gson model of one match, holding the matched request ids and a leftover count.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class PartialMatchResponse(
    @SerializedName("request_ids") val requestIds: List<Long>,
    @SerializedName("leftover") val leftover: Int
)
