/*
 * Plain data class pairing a long record id with a string value, with generated equality and copy.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

data class CustomFieldData(
    val recordIdLong: Long,
    val value: String
)
