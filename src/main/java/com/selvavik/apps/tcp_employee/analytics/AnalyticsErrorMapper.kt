/*
 * Turns an AppError into short analytics strings and maps flow step numbers to step labels,
 * holding no state.
 */
package com.selvavik.apps.tcp_employee.analytics

import com.selvavik.apps.common.content.AppError

object AnalyticsErrorMapper {

    fun getFailureReason(appErrorObject: AppError): String {

        val codes = appErrorObject.errors.map { it.code }
        // Codes are checked in fixed order, so an error carrying both 55 and 1002 reports
        // session_expired; no listed code, or an empty errors list, gives server_error.
        return when {
            codes.contains(55) -> "session_expired"
            codes.contains(1001) -> "unsupported_workflow"
            codes.contains(1002) -> "location_service_failure"
            else -> "server_error"
        }
    }

    fun describeError(appErrorObject: AppError): String {

        return appErrorObject.joinedMessage
    }

    fun stepName(step: Int): String {

        // Any step outside 1 to 9 yields an empty string.
        return when (step) {
                1 -> "clock in"
                2 -> "clock out"
                3 -> "leave on break"
                4 -> "return from break"
                5 -> "select job code"
                6 -> "select cost code"
                7 -> "missed clock in"
                8 -> "missed clock out"
                9 -> "qr scanner"
                else -> ""
        }
    }
}
