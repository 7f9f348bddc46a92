/*
 * Gson model of a tag change: entries under add fill added and entries under remove fill removed,
 * each wrapping a String.
 */
package com.zensato.app.core.deserialization.shift

import com.google.gson.annotations.SerializedName
import com.zensato.app.core.deserialization.KtInnerObject

data class ShiftTagPatchData(
    @SerializedName("add") val added: List<KtInnerObject<String>>,
    @SerializedName("remove") val removed: List<KtInnerObject<String>>
)
