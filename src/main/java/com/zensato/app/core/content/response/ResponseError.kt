/*
 * One error entry whose text comes from the JSON field named detail.
 */
package com.zensato.app.core.content.response

import com.google.gson.annotations.SerializedName

class ResponseError(

    @SerializedName("detail")
    val detail: String
)
