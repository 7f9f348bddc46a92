/*
 * Holds one date as a raw string, with no parsing or checks.
 */
package com.zensato.app.core.model

data class BlockedLeave(
    val date: String
)
