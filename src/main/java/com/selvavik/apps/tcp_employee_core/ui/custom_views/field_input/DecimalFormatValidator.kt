/*
 * Checks entered text against an optional pattern and a trimmed length limit. It also requires
 * that the first decimal point has a digit on each side. Empty text is valid only when allowEmpty
 * is set. An error message is produced only for non-empty invalid text, and the too-long message
 * takes precedence over the format message.
 */
package com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input

import android.content.Context
import com.selvavik.apps.tcp_employee_core.AppStrings

class DecimalFormatValidator(
    private val pattern: Regex?,
    private val maxLength: Int,
    private val allowEmpty: Boolean,
    private val errorMessage: String?
) : FieldInputValidator() {
    override fun validate(
        context: Context,
        enteredText: String
    ): FieldValidationData {
        // A null pattern accepts any text, leaving only the decimal-point and length checks.
        var hasGoodFormat = pattern == null || pattern.matches(enteredText)
        if (hasGoodFormat) {
            // The first decimal point must have a digit on each side
            val formatIndex = enteredText.indexOfFirst { it == '.' }
            if (formatIndex >= 0) {
                val nodeBeforeFormat = if (formatIndex > 0) enteredText[formatIndex - 1] else null
                val nodeAfterFormat =
                    if (formatIndex < enteredText.length - 1) enteredText[formatIndex + 1] else null
                hasGoodFormat =
                    ((nodeBeforeFormat != null && nodeBeforeFormat.isDigit()) && (nodeAfterFormat != null && nodeAfterFormat.isDigit()))
            }
        }
        // Length is measured after trimming, so "12  " with maxLength 2 still fits.
        val matchedLength = enteredText.trim().length <= maxLength
        val isAllowedEmpty = (allowEmpty && enteredText.isEmpty())
        val isValid = isAllowedEmpty || (enteredText.isNotEmpty() && hasGoodFormat && matchedLength)
        val shouldBeHighlighted = enteredText.isNotEmpty()
        var displayedErrorMessage: String? = null
        // Empty text is never flagged. Too-long input gets the length message even if its format
        // is also wrong.
        if (!isValid && shouldBeHighlighted) {
            if (!matchedLength) {
                displayedErrorMessage = context.getString(AppStrings.fieldTooLongError)
            } else {
                displayedErrorMessage = errorMessage ?: context.getString(AppStrings.fieldInvalidError)
            }
        }
        return FieldValidationData(
            isValid,
            enteredText.isNotEmpty(),
            displayedErrorMessage
        )
    }
}
