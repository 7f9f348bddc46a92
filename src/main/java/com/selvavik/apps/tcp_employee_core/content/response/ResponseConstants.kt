/*
 * Holds the start of two error messages, each ending in a space so further text can follow.
 */
package com.selvavik.apps.tcp_employee_core.content.response

class ResponseConstants {
    companion object {
        const val ERROR_NO_ACCESS_TO_MOBILE_CLOCK = "You do not have access to "
        const val ERROR_NOT_LICENSED_FOR_MOBILE_CLOCK = "This company is not licensed to access "
    }
}
