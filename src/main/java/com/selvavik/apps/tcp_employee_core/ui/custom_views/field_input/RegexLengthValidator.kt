/*
 * Validates text against an optional full-match pattern and a trimmed length limit, with the same
 * empty-text and error-message rules as the decimal validator but no decimal-point check.
 */
package com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input

import android.content.Context
import com.selvavik.apps.tcp_employee_core.AppStrings

class RegexLengthValidator(
    private val pattern: Regex?,
    private val maxLength: Int,
    private val allowEmpty: Boolean,
    private val errorMessage: String?
) : FieldInputValidator() {
    override fun validate(
        context: Context,
        enteredText: String
    ): FieldValidationData {
        val matchedPattern = pattern == null || pattern.matches(enteredText)
        // Leading and trailing spaces are not counted toward maxLength.
        val matchedLength = enteredText.trim().length <= maxLength
        val isAllowedEmpty = (allowEmpty && enteredText.isEmpty())
        // Empty text is valid only when allowEmpty is set. Otherwise the text must be non-empty,
        // match the pattern and fit the length.
        val isValid = isAllowedEmpty || (enteredText.isNotEmpty() && matchedPattern && matchedLength)
        val shouldBeHighlighted = enteredText.isNotEmpty()
        var displayedErrorMessage: String? = null
        // No message is shown for empty text. Length failures use the too-long message, and other
        // failures use the custom message or the generic invalid message.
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
