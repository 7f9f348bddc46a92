/*
 * Maps the JSON "hash" string and "group" ID list, the latter exposed as roles.
 */
package com.zensato.app.core.deserialization

import com.google.gson.annotations.SerializedName

data class SurveyTarget(@SerializedName("hash") val hash: String,
                        @SerializedName("group") val roles: List<Long>)
