/*
 * Gson maps the snake_case JSON keys onto nullable profile fields, plus an optional activation
 * error.
 */
package com.zensato.app.core.deserialization.employee

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.common.content.AppError

data class EmployeeInfoResponse(
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("username")
        val username: String?,
        @SerializedName("message")
        val message: ActivationError?
) {
    /**
     * Built anew on each read: null when message or its activationCodeMessage is null.
     */
    val errors: AppError?
        get() = message?.activationCodeMessage?.let {
            AppError(it)
        }
}
