/*
 * Adds a nullable metadata field of type M alongside data and errors.
 */
package com.zensato.app.core.content.response

import com.google.gson.annotations.SerializedName

class AdvancedMetadataAPIResponse<T, M> : AdvancedAPIResponse<T>() {

    @SerializedName("metadata")
    val metadata: M? = null
}
