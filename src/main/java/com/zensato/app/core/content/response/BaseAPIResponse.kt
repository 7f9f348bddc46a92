/*
 * Root response envelope with nullable status and token; status 1 is named success and status 3
 * invalid token.
 */
package com.zensato.app.core.content.response

import com.google.gson.annotations.SerializedName

open class BaseAPIResponse {
    @SerializedName("status")
    val status: Int? = null

    @SerializedName("token")
    val token: String? = null

    companion object {
        const val INVALID_TOKEN_STATUS = 3

        const val SUCCESS_REQUEST_STATUS = 1
    }

}
