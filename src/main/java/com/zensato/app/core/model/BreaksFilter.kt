/*
 * Holds a ListConflictCheck under the single property filters.
 */
package com.zensato.app.core.model

data class BreaksFilter(
    val filters: ListConflictCheck
)
