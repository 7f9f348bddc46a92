/*
 * Gson model that links a shift id to its tag relationships, with the same shape as PositionTag.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class ShiftTagAPI(
    @SerializedName("shift_id") var shiftId: Long,
    @SerializedName("relationships") var tagsRelationship: TagsRelationship
)
