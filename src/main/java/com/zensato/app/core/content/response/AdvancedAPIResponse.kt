/*
 * Adds an optional errors list of ResponseError entries to the data-carrying response.
 */
package com.zensato.app.core.content.response

import com.google.gson.annotations.SerializedName

open class AdvancedAPIResponse<T> : DefaultAPIResponse<T>() {

    @SerializedName("errors")
    val errors: List<ResponseError>? = null
}
