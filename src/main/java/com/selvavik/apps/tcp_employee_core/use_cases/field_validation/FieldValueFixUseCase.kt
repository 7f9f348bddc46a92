package com.selvavik.apps.tcp_employee_core.use_cases.field_validation

/**
 * Puts an entered field value into the form the field stores. null leaves the text as typed.
 */
interface FieldValueFixUseCase {
    fun fixValue(value: String): String?
}
