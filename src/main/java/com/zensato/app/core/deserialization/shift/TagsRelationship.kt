/*
 * Wraps the JSON "tags" array as a list of InnerTag.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName

data class TagsRelationship(
    @SerializedName("tags")
    var innerTag: List<InnerTag>
)
