/*
 * Adds the nullable payload field data, of type T, to BaseAPIResponse.
 */
package com.zensato.app.core.content.response

import com.google.gson.annotations.SerializedName

open class DefaultAPIResponse<T> : BaseAPIResponse() {

    @SerializedName("data")
    val data: T? = null

}
