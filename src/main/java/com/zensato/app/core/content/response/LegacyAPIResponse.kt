/*
 * Adds a single nullable error string to DefaultAPIResponse, in place of an errors list.
 */
package com.zensato.app.core.content.response

import com.google.gson.annotations.SerializedName

class LegacyAPIResponse<T> : DefaultAPIResponse<T>() {

    @SerializedName("error")
    val error: String? = null

}
