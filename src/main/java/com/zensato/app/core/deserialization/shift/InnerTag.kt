/*
 * Gson model of a tag, with a string id, a name and an integer level.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class InnerTag(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("level") var level: Int
)
