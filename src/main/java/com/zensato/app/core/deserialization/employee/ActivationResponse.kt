/*
 * Gson model of an activation reply that holds a token or an ActivationError. getErrors flattens
 * that error into one AppError made of DetailedError entries.
 */
package com.zensato.app.core.deserialization.employee

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.DetailedError

/**
 * The response to an employee activation request.
 */
data class ActivationResponse(
    @SerializedName("token")
    val token: String?,

    @SerializedName("message")
    val message: ActivationError?
) {
    /**
     * Collects all error messages into an AppError, or returns null when there is no message.
     */
    fun getErrors(): AppError? {
        // Without a message the result is null, not an empty AppError.
        message ?: return null
        val detailedErrors = mutableListOf<DetailedError>()

        if (message.activationCodeMessage != null) {
            detailedErrors.add(DetailedError(message.activationCodeMessage))
        }

        // Only map values become errors and the keys are dropped. HashMap iteration gives no fixed
        // order within one field.
        message.firstNameError?.entries?.forEach {
            detailedErrors.add(DetailedError(it.value))
        }

        message.lastNameError?.entries?.forEach {
            detailedErrors.add(DetailedError(it.value))
        }

        message.usernameError?.entries?.forEach {
            detailedErrors.add(DetailedError(it.value))
        }

        message.passwordError?.entries?.forEach {
            detailedErrors.add(DetailedError(it.value))
        }

        message.emailError?.entries?.forEach {
            detailedErrors.add(DetailedError(it.value))
        }

        // Entries follow the order code, first name, last name, username, password, email. If
        // every field is null or empty, the list is empty.
        return AppError(detailedErrors)
    }
}
