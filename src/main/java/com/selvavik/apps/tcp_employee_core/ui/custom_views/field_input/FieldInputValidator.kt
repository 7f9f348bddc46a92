/*
 * Base type for field validators: each turns entered text into validity, whether to show an error,
 * and optional error text.
 */
package com.selvavik.apps.tcp_employee_core.ui.custom_views.field_input

import android.content.Context

abstract class FieldInputValidator {
    abstract fun validate(context: Context, enteredText: String): FieldValidationData

    data class FieldValidationData(
        val isValid: Boolean,
        val showAsError: Boolean,
        val errorText: String?
    )
}
