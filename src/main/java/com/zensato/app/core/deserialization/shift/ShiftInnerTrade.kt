/*
 * Gson model of a trade, in which the JSON id key fills initiatorId rather than tradeId.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class ShiftInnerTrade(
    @SerializedName("trade_id") var tradeId: Long = 0,
    @SerializedName("id") var initiatorId: Long = 0
)
