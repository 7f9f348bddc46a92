/*
 * Accepts text whose numeric value lies within the inclusive range, and always returns no error
 * text.
 */
package com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input

import android.content.Context

class NumberRangeValidator(
    private val minValue: Double,
    private val maxValue: Double,
    private val allowEmpty: Boolean = false
) : FieldInputValidator() {
    override fun validate(
        context: Context,
        enteredText: String
    ): FieldValidationData {
        // Unparsable or blank text is treated as 0.0 for the range check. Blank text with
        // allowEmpty therefore passes only when 0 lies in the range, and the last clause rejects
        // non-blank unparsable text such as "abc".
        val currentValue = enteredText.toDoubleOrNull() ?: 0.0
        val isValid = (currentValue <= maxValue && currentValue >= minValue &&
                (allowEmpty || enteredText.isNotBlank()) &&
                (enteredText.isBlank() || enteredText.toDoubleOrNull() != null))
        return FieldValidationData(
            isValid,
            enteredText.isNotEmpty(),
            null
        )
    }
}
