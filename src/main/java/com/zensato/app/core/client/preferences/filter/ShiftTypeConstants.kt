/*
 * Integer codes for the shift type filter, with the lists of codes that managers and employees may
 * choose from.
 */
package com.zensato.app.core.client.preferences.filter

class ShiftTypeConstants {
    companion object {
        const val TYPE_ALL = 1
        const val TYPE_OPEN = 2
        const val TYPE_ON_CALL = 3
        const val TYPE_UNPUBLISHED = 4
        const val TYPE_NEEDS_TO_BE_REPUBLISHED = 5

        val managerTypes = listOf(
            TYPE_ALL,
            TYPE_OPEN,
            TYPE_ON_CALL,
            TYPE_UNPUBLISHED,
            TYPE_NEEDS_TO_BE_REPUBLISHED
        )

        /**
         * Leaves out the unpublished and needs-republishing codes, which only managerTypes
         * includes.
         */
        val employeeTypes = listOf(
            TYPE_ALL,
            TYPE_OPEN,
            TYPE_ON_CALL
        )
    }
}
