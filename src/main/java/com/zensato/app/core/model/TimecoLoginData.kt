/*
 * Immutable pair of string ids serialized by Gson under the keys companyId and employeeId.
 */
package com.zensato.app.core.model

import com.google.gson.annotations.SerializedName

data class TimecoLoginData(
        @SerializedName("companyId")
        val companyId: String,
        @SerializedName("employeeId")
        val employeeId: String
)
