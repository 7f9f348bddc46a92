/*
 * Pairs a start datetime string with an integer type in one value object.
 */
package com.zensato.app.core.model

data class DeleteAvailabilityBody (val start_datetime: String, val type: Int)
