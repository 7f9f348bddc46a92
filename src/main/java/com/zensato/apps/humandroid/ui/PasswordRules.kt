package com.zensato.apps.humandroid.ui

import android.content.Context
import android.util.TypedValue
import android.widget.EditText
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.textfield.TextInputLayout
import com.zensato.apps.humandroid.R

/**
 * The password policy checks and the error marks of the sign-up and password forms. Field code 3
 * is the password field: its visibility toggle gives way to the error mark.
 */
object PasswordRules {

    private val commonPasswords = arrayOf("password", "password1", "Password1", "admin", "root", "toor", "qwerty", "asdf")

    fun containsNumber(password: String): Boolean = password.any { it.isDigit() }

    fun containsUppercase(password: String): Boolean = password.any { it.isUpperCase() }

    /**
     * Case-sensitive substring test against the common passwords: "mypassword9" is common,
     * "PASSWORD" is not.
     */
    fun isCommonlyUsed(password: String): Boolean = commonPasswords.any { password.contains(it) }

    /**
     * True when an ascending or descending run of consecutive characters covers at least half of
     * the password, as "abc123" (the run 1-2-3 is 3 of 6).
     */
    fun hasSequentialCharacters(password: String): Boolean {
        var longestAsc = 0
        var longestDesc = 0
        var ascCounter = 0
        var descCounter = 0
        for (i in 1 until password.length) {
            if (password[i] == password[i - 1] + 1) {
                ascCounter++
                if (ascCounter > longestAsc) longestAsc = ascCounter
            } else {
                ascCounter = 1
            }
            if (password[i] == password[i - 1] - 1) {
                descCounter++
                if (descCounter > longestDesc) longestDesc = descCounter
            } else {
                descCounter = 1
            }
        }
        return password.length - longestAsc <= longestAsc || password.length - longestDesc <= longestDesc
    }

    /**
     * Shows message on the layout and the red mark at the end of the field.
     */
    fun applyErrorStyle(context: Context?, field: Int, layout: TextInputLayout, message: String, input: EditText) {
        if (field == 3) {
            // The toggle and the mark share the end of the field, so the toggle goes and the
            // right padding makes room for the mark.
            layout.isPasswordVisibilityToggleEnabled = false
            input.setPadding(dpToPx(context, 4f), 0, dpToPx(context, 12f), 0)
        }
        val mark = context?.let { VectorDrawableCompat.create(it.resources, R.drawable.ic_alert_red, it.theme) }
        input.setCompoundDrawablesWithIntrinsicBounds(null, null, mark, null)
        layout.showInputError(message)
    }

    /**
     * Clears the error and the mark; the password field gets its toggle back.
     */
    fun applyValidStyle(context: Context?, field: Int, layout: TextInputLayout, input: EditText) {
        input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        if (field == 3) {
            input.setPadding(dpToPx(context, 4f), 0, 0, 0)
            layout.isPasswordVisibilityToggleEnabled = true
        }
        layout.hideInputError()
    }

    private fun dpToPx(context: Context?, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context?.resources?.displayMetrics).toInt()
}
