package com.zensato.apps.humandroid.ui

import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The password policy rows of PasswordFormView, and the error and valid styles of the form
 * fields. The code names the field a caller checks; every field takes the same style.
 */
object PasswordRules {

    private val commonPasswords = setOf(
        "password", "password1", "password123", "12345678", "123456789", "1234567890",
        "qwerty123", "qwertyuiop", "iloveyou", "11111111", "00000000", "abc12345",
        "letmein1", "welcome1", "sunshine", "football", "baseball", "trustno1"
    )

    fun containsNumber(input: String): Boolean = input.any { it.isDigit() }

    fun containsUppercase(input: String): Boolean = input.any { it.isUpperCase() }

    /**
     * True when four or more characters in a row run up or down by one, as "1234", "abcd" or
     * "4321" do.
     */
    fun hasSequentialCharacters(input: String): Boolean {
        var up = 1
        var down = 1
        for (i in 1 until input.length) {
            val step = input[i] - input[i - 1]
            up = if (step == 1) up + 1 else 1
            down = if (step == -1) down + 1 else 1
            if (up >= 4 || down >= 4) {
                return true
            }
        }
        return false
    }

    fun isCommonlyUsed(input: String): Boolean = input.lowercase() in commonPasswords

    /**
     * Shows the message under the field; the field keeps its text and focus.
     */
    fun applyErrorStyle(context: Context?, code: Int, layout: TextInputLayout, message: String, input: EditText) {
        layout.isErrorEnabled = true
        layout.error = message
    }

    /**
     * Clears the field's error.
     */
    fun applyValidStyle(context: Context?, code: Int, layout: TextInputLayout, input: EditText) {
        layout.error = null
        layout.isErrorEnabled = false
    }
}
