/*
 * Gson model that links a position id to its tag relationships.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class PositionTag(
    @SerializedName("position_id") var positionId: Long,
    @SerializedName("relationships") var tagsRelationship: TagsRelationship
)
