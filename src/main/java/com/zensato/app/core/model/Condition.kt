/*
 * Holds a rule's time window and exposes its bounds as Unix seconds.
 */
package com.zensato.app.core.model

import java.util.Date

data class Condition(
    val id: Long,
    val duration: Int,
    val start: Date,
    val end: Date,
    val paid: Int,
    val rule_name: String
) {
    /**
     * Integer division truncates milliseconds, for example 1500 ms becomes 1 second.
     */
    fun endTimestamp() = end.time / 1000
    fun startTimestamp() = start.time / 1000
}
