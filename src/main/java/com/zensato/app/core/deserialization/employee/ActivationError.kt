/*
 * Gson model of the field errors in an activation reply. The activation code gets a single
 * message, and each other field gets a map of messages.
 */
package com.zensato.app.core.deserialization.employee

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Every property is nullable, so a field missing from the JSON stays null.
 */
data class ActivationError(
    @SerializedName("activation_code")
    val activationCodeMessage: String?,
    @SerializedName("first_name")
    val firstNameError: HashMap<String, String>?,
    @SerializedName("last_name")
    val lastNameError: HashMap<String, String>?,
    @SerializedName("username")
    val usernameError: HashMap<String, String>?,
    @SerializedName("password")
    val passwordError: HashMap<String, String>?,
    @SerializedName("email")
    val emailError: HashMap<String, String>?
)
