package com.selvavik.apps.tcp_employee_core.use_cases.field_validation

import java.math.RoundingMode

/**
 * Rounds an entered number to the field's number of decimal places, half up: with precision 2,
 * "3.14159" becomes "3.14" and "2.5" becomes "2.50". Text that is not a number is left as typed.
 */
class PrecisionFieldValueFix(private val precision: Int) : FieldValueFixUseCase {
    override fun fixValue(value: String): String? =
        value.trim().toBigDecimalOrNull()?.setScale(maxOf(precision, 0), RoundingMode.HALF_UP)?.toPlainString()
}
