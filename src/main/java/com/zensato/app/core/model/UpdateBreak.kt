/*
 * Immutable break update holding an id, start and end as strings, and paid as an integer.
 */
package com.zensato.app.core.model

data class UpdateBreak(
    val id: Long,
    val start: String,
    val end: String,
    val paid: Int
)
