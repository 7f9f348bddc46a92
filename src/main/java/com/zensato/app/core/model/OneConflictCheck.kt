/*
 * Value holder pairing an employee id with start, end and paid fields.
 */
package com.zensato.app.core.model

data class OneConflictCheck(
    val employeeId: Long,
    val start: String,
    val end: String,
    val paid: Int
)
