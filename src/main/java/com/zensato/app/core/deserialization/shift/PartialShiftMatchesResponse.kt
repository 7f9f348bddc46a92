/*
 * Gson wrapper for the matching list, which is null when the JSON omits it.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class PartialShiftMatchesResponse(
    @SerializedName("matching") var matching: List<PartialMatchResponse>?
)
