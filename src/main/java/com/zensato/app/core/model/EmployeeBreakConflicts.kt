/*
 * Describes one break conflict for an employee's shift, with a type string that the flag
 * properties compare against the constant names.
 */
package com.zensato.app.core.model


data class EmployeeBreakConflicts (
    val type: String,
    val duration: String,
    val employee: Employee,
    val shift: Shift,
    val aBreaks: ArrayList<EmployeeBreaks>?,
    val condition: Condition?
) {
    /**
     * Each flag is an exact, case-sensitive match on type, so at most one is true and an
     * unrecognised type leaves all of them false.
     */
    val isBreakOutOfShift: Boolean
        get() = type == BREAK_OUT_OF_SHIFT

    val isBreakTooLong: Boolean
        get() = type == BREAK_TOO_LONG

    val isBreakTooShort: Boolean
        get() = type == BREAK_TOO_SHORT

    val isMinimumBreakDuration: Boolean
        get() = type == MINIMUM_BREAK_DURATION

    val isOverlappingBreaks: Boolean
        get() = type == OVERLAPPING_BREAKS

    companion object {
        const val BREAK_OUT_OF_SHIFT = "breakOutOfShift"
        const val BREAK_TOO_LONG = "breakTooLong"
        const val BREAK_TOO_SHORT = "breakTooShort"
        const val MINIMUM_BREAK_DURATION = "minimumBreakDuration"
        const val OVERLAPPING_BREAKS = "overlappingBreaks"
    }
}
